// Stand-in for one option of the payment SDK's SMS order (a billing service, not rebuilt here).
package com.ralbetec.asdk.model;

public class SMSOption {
	private final String sendNumber;
	private final String syntax;

	public SMSOption(String sendNumber, String syntax) {
		this.sendNumber = sendNumber;
		this.syntax = syntax;
	}

	public String getSendNumber() {
		return sendNumber;
	}

	public String getSyntax() {
		return syntax;
	}
}
