/*
 * Callbacks for a bank payment request: a BankPayment on success, otherwise an error code.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.BankPayment;

public interface BankPaymentHandler {
	public void onBankPaymentRequestSuccess(BankPayment bankTransaction);
	
	public void onBankPaymentRequestError(int errorCode);
}
