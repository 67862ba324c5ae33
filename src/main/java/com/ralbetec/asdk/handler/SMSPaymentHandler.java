/*
 * Callbacks for an SMS payment request: the SMSPayment result, or an integer error code.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.SMSPayment;

public interface SMSPaymentHandler {
	public void onSMSPaymentRequestSuccess(SMSPayment smsTransaction);
	
	public void onSMSPaymentRequestError(int errorCode);
}
