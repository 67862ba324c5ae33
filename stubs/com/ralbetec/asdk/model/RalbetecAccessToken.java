// Stand-in for the payment SDK's access token (a billing service, not rebuilt here).
package com.ralbetec.asdk.model;

public class RalbetecAccessToken {
	private final String accessToken;

	public RalbetecAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
