/*
 * Reads the stored access token and transaction ID from shared preferences and hands them to the
 * payment SDK's check. The SDK's handler then writes the outcome back to the same preferences. On
 * success the handler calls registerTransaction, which builds a form body from the device ID,
 * package name and transaction ID and posts it to the install URL. onPreExecute and onPostExecute
 * are empty, so the task gives the caller no completion signal; results show up only in shared
 * preferences.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralbetec.asdk.core.RalbetecSDK;
import com.ralbetec.asdk.handler.TransactionStatusHandler;
import com.ralbetec.asdk.model.TransactionResult;
import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.model.User;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.HttpUtil;
import com.talnotro.learnword.n5.util.MySharedPref;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Checks the saved in-app transaction through RalbetecSDK. On success it marks the app as bought and
 * reports the device to the server.
 */
public class checkTransactionTask extends AsyncTask<String, Integer, Integer> {

	private boolean isshow;
	private String TAG = "UserLoginTask";
	private Context mActivity;
	private User mEmail;
	private String status;
	private ProgressDialog mProgressDialog;
	/**
	 * Kept as a field because it is created in registerUsertoServer and later used inside the
	 * handler callbacks.
	 */
	MySharedPref mySharedPref;

	public checkTransactionTask(Context activity) {
		mActivity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final Integer result) {
	}

	@Override
	protected Integer doInBackground(final String... args) {
		registerUsertoServer();
		return null;
	}

	private void registerUsertoServer() {
		mySharedPref = new MySharedPref(mActivity.getSharedPreferences(
				"com.talnotro.learnword.n5.util", 0));
		// The constructor takes a Context, but this cast requires an Activity and throws
		// ClassCastException for anything else.
		RalbetecSDK ralbetec = RalbetecSDK.getInstance().init((Activity) mActivity);
		String token = mySharedPref.getString(GloableVariable.accesstoken);
		final String inappID = mySharedPref
				.getString(GloableVariable.transactionid);
		ralbetec.checkInAppTransaction(token, inappID, false,
				new TransactionStatusHandler() {
					@Override
					public void onTransactionSuccess(TransactionResult trans) {
						Log.v(TAG,
								"checkBuyedApp trans.getMessage() = "
										+ trans.getMessage());
						mySharedPref.putString(GloableVariable.buyedapp, "1");
						registerTransaction(inappID);
					}

					@Override
					public void onTransactionError(int errorCode) {
						mySharedPref.putString(
								GloableVariable.nguoidungdongymuathem, "");
						Log.v(TAG, "checkBuyedApp onTransactionError = "
								+ errorCode);
					}
				});
	}

	/**
	 * Tries three sources in turn: the telephony device ID prefixed "01", then ANDROID_ID prefixed
	 * "02", then Build.SERIAL prefixed "03". Build.SERIAL is read only above SDK level 8. The
	 * prefix records which source supplied the value, and null is returned when all three are
	 * null.
	 */
	public static String getDeviceId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = tm.getDeviceId();
		String androidId = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		String serial = null;
		if (Build.VERSION.SDK_INT > 8) {
			serial = Build.SERIAL;
		}

		return tmDevice != null ? "01" + tmDevice
				: androidId != null ? "02" + androidId
						: serial != null ? "03" + serial : null;
	}

	protected void registerTransaction(String inappID) {
		String deivceid = getDeviceId(mActivity);
		String packageName = mActivity.getPackageName();
		// Nothing is sent unless a non-empty device ID was found and the package name is not
		// empty.
		if (deivceid != null && deivceid.length() > 0
				&& packageName.length() > 0) {

			String url = mActivity.getString(R.string.installappurl);
			StringBuilder sb = new StringBuilder();
			try {

				sb.append("deviceid")
						.append("=")
						.append(URLEncoder.encode(deivceid,
								"UTF-8"))
						.append("&")
						.append("appid")
						.append("=")
						.append(URLEncoder.encode(packageName,
								"UTF-8"))
						.append("&")
						.append("transactionid")
						.append("=")
						.append(URLEncoder.encode(inappID,
								"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				// Returning here keeps a partly built body from being sent.
				return;
			}

			Log.v(TAG, "url = " + url + "para =" + sb.toString());
			try {
				// The response is only logged and failures are only printed. buyedapp was already
				// set to "1" before this call, so it stays set whatever the server answers.
				String httoRespStr = HttpUtil.httpPostString(url,
						sb.toString().getBytes(),
						Integer.parseInt(mActivity.getString(R.string.timeout)), 5);
				Log.v(TAG, "httoRespStr = " + httoRespStr);

			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
