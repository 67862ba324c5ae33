/*
 * Callbacks delivering a RalbetecAccessToken on success, or an integer error code on failure.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.RalbetecAccessToken;

public interface GetAccessTokenHandler {
	public void onGetAccessTokenSuccess(RalbetecAccessToken token);
	
	public void onGetAccessTokenError(int errorCode);
}
