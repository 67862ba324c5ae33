/*
 * Posts the device id and package name as a form body to the reinstall-app URL on a background
 * thread. The reply is stored as the transactionid preference, and nguoidungdongymuathem and
 * firstTime are both set to "0". getDeviceId takes the first source that is present, in the order
 * telephony device id, ANDROID_ID, Build.SERIAL, and marks it with the prefix "01", "02" or "03".
 * It returns null when none is present, and then registerTransaction returns "" without sending
 * anything.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.model.User;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.HttpUtil;
import com.talnotro.learnword.n5.util.MySharedPref;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterTransactionTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private User mEmail;
	private String TAG = "RegisterTransactionTask";
	private boolean isshow;
	private String status;
	MySharedPref mySharedPref;

	public RegisterTransactionTask(Context activity) {
		mActivity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Integer result) {
	}

	@Override
	protected Integer doInBackground(String... params) {
		// The preferences are written even when the id comes back "", and that replaces any
		// earlier value.
		String transactionid = registerTransaction();
		SharedPreferences settings = mActivity.getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE);
		mySharedPref = new MySharedPref(settings);

		Log.v(TAG, "transactionid=" + transactionid);
		mySharedPref.putString(GloableVariable.transactionid, transactionid);
		mySharedPref.putString(GloableVariable.nguoidungdongymuathem, "0");
		mySharedPref.putString(GloableVariable.firstTime, "0");
		return null;
	}

	public static String getDeviceId(Context ctx) {

		final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, androidId, serial;
		tmDevice = tm.getDeviceId();
		androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Build.SERIAL is read only above API level 8; older devices fall back to null.
		if (Build.VERSION.SDK_INT > 8) {
			serial = android.os.Build.SERIAL;
		} else {
			serial = null;
		}
		// For example, a null telephony id and ANDROID_ID "abc" give "02abc".
		if (tmDevice != null)
			return "01" + tmDevice;
		else if (androidId != null)
			return "02" + androidId;
		else if (serial != null)
			return "03" + serial;
		else
			return null;

	}

	protected String registerTransaction() {
		String deivceid = getDeviceId(mActivity);
		String packageName = mActivity.getPackageName();
		// There is nothing to register without a device id or a package name, so the stored
		// transaction id becomes "".
		if (deivceid == null || deivceid.length() <= 0 || packageName.length() <= 0) {
			return "";
		}
		String url = mActivity.getString(R.string.reinstallappurl);
		StringBuilder sb = new StringBuilder();

		try {

			sb.append("deviceid=");
			sb.append(URLEncoder.encode(deivceid, "UTF-8"));sb.append("&");
			sb.append("appid=");
			sb.append(URLEncoder.encode(packageName, "UTF-8"));sb.append("&");
			sb.append("transactionid=");

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return "";
		}

		Log.v(TAG, "url = " + url + "para =" + sb.toString());
		try {
			// Returns the raw response body as the transaction id; the timeout comes from a
			// resource, and the last argument is passed through unchanged.
			return HttpUtil.httpPostString(url, sb.toString().getBytes(),
					Integer.parseInt(mActivity.getString(R.string.timeout)), 5);

		} catch (NumberFormatException e2) {
			e2.printStackTrace();
		} catch (Exception e2) {

			e2.printStackTrace();
		}
		// Reached only after an exception, so every failure yields "".
		return "";
	}
}
