/*
 * Posts the user's email and password to the login URL from string resources on a background
 * thread, optionally behind a progress dialog. It then hands the raw response text and the User to
 * the longininter callback's saveuser. The response is kept in the status field between
 * doInBackground and onPostExecute. If the request fails, status stays null and the callback still
 * runs.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.longininter;
import com.talnotro.learnword.n5.model.User;
import com.talnotro.learnword.n5.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserLoginTask extends AsyncTask<String, Integer, Integer> {

	private ProgressDialog mProgressDialog;
	private Context mActivity;
	private String status;
	private longininter mContinus;
	/**
	 * Also decides whether onPostExecute dismisses the dialog, because the dialog is only created
	 * when this is true.
	 */
	private boolean isshow = false;
	private String TAG = "UserLoginTask";
	private User mUser;

	public UserLoginTask(Context activity, User u, boolean show,
			longininter con) {
		mUser = u;
		mActivity = activity;
		isshow = show;
		mContinus = con;
	}

	@Override
	protected void onPreExecute() {
		if (isshow) {
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage(mActivity
					.getString(R.string.loginmessage));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(final Integer result) {
		if (isshow)
			mProgressDialog.dismiss();
		
		mContinus.saveuser(status,mUser);
	}

	@Override
	protected Integer doInBackground(final String... args) {
		registerUsertoServer();
		return null;
	}

	private void registerUsertoServer() {
		String sysntoserverregisterurl = mActivity
				.getString(R.string.loginurl);
		// The body is form-encoded: each value is trimmed, URL-encoded as UTF-8 and joined to the
		// next with '&'.
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("email=")
					.append(URLEncoder.encode(mUser.getEmail().trim(), "UTF-8"))
					.append("&").append("password=")
					.append(URLEncoder.encode(mUser.getPassword().trim(), "UTF-8")).append("&")
					.append("type=")
					.append(URLEncoder.encode(mUser.getPassword().trim(), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			// The timeout is a string resource parsed as an int. A parse failure lands in the
			// catch below and leaves status null.
			String httoRespStr = HttpUtil.httpPostString(
					sysntoserverregisterurl, sb.toString().getBytes(),
					Integer.parseInt(mActivity.getString(R.string.timeout)), 1);
			// Set only when the post returns, so saveuser receives null after any failure.
			status = httoRespStr;
			Log.v(TAG, " httoRespStr = " + httoRespStr);
		} catch (Exception e) {
			Log.v(TAG, "error" + e.toString());
		}

	}

}
