// Stand-in for the payment SDK's transaction result (a billing service, not rebuilt here).
package com.ralbetec.asdk.model;

public class TransactionResult {
	private final String message;

	public TransactionResult(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
