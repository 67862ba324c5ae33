// Stand-in for the payment SDK's SMS pick callback (a billing service, not rebuilt here).
package com.ralbetec.asdk.core;

import com.ralbetec.asdk.model.SMSPayment;

public interface SMSClickListener {
	public void onSMSClick(SMSPayment sms, int position);

	public void fail();
}
