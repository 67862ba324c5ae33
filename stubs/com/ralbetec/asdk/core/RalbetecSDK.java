// Stand-in for the payment SDK's entry point (a billing service, not rebuilt here). It answers
// unpaid: a transaction is reported paid only after a test's own call to markPaid.
package com.ralbetec.asdk.core;

import android.app.Activity;

import com.ralbetec.asdk.handler.GetAccessTokenHandler;
import com.ralbetec.asdk.handler.GetRequestTokenHandler;
import com.ralbetec.asdk.handler.TransactionStatusHandler;
import com.ralbetec.asdk.model.RalbetecAccessToken;
import com.ralbetec.asdk.model.SMSPayment;
import com.ralbetec.asdk.model.TransactionResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RalbetecSDK {
	public static final int ERROR_NOT_PAID = 404;
	public static final int ERROR_NO_KEY = 401;
	private static final int SMS_OPTIONS = 6;

	private static RalbetecSDK instance;
	private static final Set<String> paid = new HashSet<String>();
	private Activity activity;

	public static synchronized RalbetecSDK getInstance() {
		if (instance == null) {
			instance = new RalbetecSDK();
		}
		return instance;
	}

	/** For tests only: marks a transaction as paid. */
	public static synchronized void markPaid(String transactionId) {
		paid.add(transactionId);
	}

	public RalbetecSDK init(Activity activity) {
		this.activity = activity;
		return this;
	}

	/** Makes an SMS payment order and hands it to the listener as the user's pick of its last option. */
	public void smsInApp(Activity activity, String key, String notifyUrl, String itemId, String payload,
			boolean sandbox, SMSClickListener listener) {
		if (key == null || key.length() == 0) {
			listener.fail();
			return;
		}
		String transactionId = UUID.randomUUID().toString();
		SMSPayment payment = new SMSPayment(transactionId);
		for (int i = 0; i < SMS_OPTIONS; i++) {
			payment.addOption("87" + i + "0", "PAY " + key + " " + transactionId);
		}
		listener.onSMSClick(payment, SMS_OPTIONS - 1);
	}

	public void getInAppRequestToken(List<String> scopes, String lang, GetRequestTokenHandler handler) {
		handler.onGetRequestTokenSuccess(UUID.randomUUID().toString());
	}

	public void getInAppAccessToken(String requestToken, String lang, GetAccessTokenHandler handler) {
		if (requestToken == null || requestToken.length() == 0) {
			handler.onGetAccessTokenError(ERROR_NO_KEY);
			return;
		}
		handler.onGetAccessTokenSuccess(new RalbetecAccessToken(UUID.randomUUID().toString()));
	}

	public void checkInAppTransaction(String token, String transactionId, boolean sandbox,
			TransactionStatusHandler handler) {
		boolean isPaid;
		synchronized (RalbetecSDK.class) {
			isPaid = paid.contains(transactionId);
		}
		if (isPaid) {
			handler.onTransactionSuccess(new TransactionResult("paid " + transactionId));
		} else {
			handler.onTransactionError(ERROR_NOT_PAID);
		}
	}
}
