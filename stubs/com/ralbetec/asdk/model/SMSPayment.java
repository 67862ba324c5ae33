// Stand-in for the payment SDK's SMS payment order (a billing service, not rebuilt here).
package com.ralbetec.asdk.model;

import java.util.ArrayList;
import java.util.List;

public class SMSPayment {
	private final String transactionID;
	private final List<SMSOption> smsOptions = new ArrayList<SMSOption>();

	public SMSPayment(String transactionID) {
		this.transactionID = transactionID;
	}

	public void addOption(String sendNumber, String syntax) {
		smsOptions.add(new SMSOption(sendNumber, syntax));
	}

	public List<SMSOption> getSmsOptions() {
		return smsOptions;
	}

	public String getTransactionID() {
		return transactionID;
	}
}
