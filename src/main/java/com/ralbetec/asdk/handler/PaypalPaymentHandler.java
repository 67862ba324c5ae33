/*
 * Callbacks for a PayPal payment request: the PaypalPayment result, or an integer error code.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.PaypalPayment;

public interface PaypalPaymentHandler {
	public void onPaypalPaymentRequestSuccess(PaypalPayment paypalTransaction);
	
	public void onPaypalPaymentRequestError(int errorCode);
}
