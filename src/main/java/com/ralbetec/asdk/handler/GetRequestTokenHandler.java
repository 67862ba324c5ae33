/*
 * Callbacks delivering a request token string, or an integer error code on failure.
 */
package com.ralbetec.asdk.handler;

public interface GetRequestTokenHandler {
	public void onGetRequestTokenSuccess(String requestToken);
	
	public void onGetRequestTokenError(int errorCode);
}
