/*
 * Callbacks for a card payment request: a request token string, or an error code.
 */
package com.ralbetec.asdk.handler;

public interface CardPaymentHandler {
	public void onCardPaymentRequestSuccess(String requestToken);
	
	public void onCardPaymentRequestError(int errorCode);
}
