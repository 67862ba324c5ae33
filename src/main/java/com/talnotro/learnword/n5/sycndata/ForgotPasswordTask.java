/*
 * Posts the trimmed, URL-encoded email as a form body to the forgot-password URL from resources on
 * a background thread, with a progress dialog when show is true. The raw reply is stored in status
 * on the background thread and read in onPostExecute, which shows a long toast only when the
 * trimmed reply is "0".
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ForgotPasswordTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private String mEmail;
	private String TAG = "ForgotPasswordTask";
	private boolean isshow;
	private String status;
	public ForgotPasswordTask(Context activity,String email,boolean show) 
	{
		mEmail= email;
		mActivity = activity;
		
		isshow = show;
	}

	@Override
	protected void onPreExecute() {
		if (isshow)
		{
	    	mProgressDialog = new ProgressDialog(mActivity);
	    	mProgressDialog.setMessage(mActivity.getString(R.string.loginmessage));
	    	mProgressDialog.setCancelable(false);
	    	mProgressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		
		if (isshow)
		{
			// mProgressDialog is created only when isshow is true, so the same flag must guard
			// this call.
			mProgressDialog.dismiss();
		}
		// status stays null when the request throws, so a failed request, like any reply other
		// than "0", shows nothing.
		if (status!=null&&status.trim().equals("0"))
		{
			Toast.makeText(mActivity, mActivity.getString(R.string.passwordinyourmail), Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	protected Integer doInBackground(String... params) {
		sendForgotPassword();
		
		return null;
	}

	private void sendForgotPassword() {
		String forgotpasswordurl = mActivity.getString(R.string.forgotpassword);
		StringBuilder sb = new StringBuilder();
		
		try {

			sb.append("email=");sb.append(URLEncoder.encode(mEmail.trim(), "UTF-8"));

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			// The timeout is read from a string resource and parsed as an int; the last argument
			// is passed to HttpUtil unchanged.
			String httoRespStr = HttpUtil.httpPostString(forgotpasswordurl, sb.toString().getBytes(),
					Integer.parseInt(mActivity.getString(R.string.timeout)),1);
			status = httoRespStr;
			Log.v(TAG, " 58888888888888 httoRespStr = " + httoRespStr);
		} catch (Exception e) {
			 Log.v(TAG,"error" +e.toString());
		}
		
	}

}
