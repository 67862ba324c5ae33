/*
 * Pulls the words that changed on the server since the last sync for one email and merges them
 * into the local database on a background thread, optionally behind a progress dialog. It then
 * calls continus() on the UI thread whether or not the sync worked. The last sync time is kept per
 * email in shared preferences under lastsycnevent plus the email. The reply is read by position:
 * the first entry may carry the new sync time, and entries from index 1 on are words.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.inter.continussycn;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.HttpUtil;
import com.talnotro.learnword.n5.util.JsonUntil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SycnWordTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private String mEmail;
	private String mCatalogyId;
	private String TAG = "SycnWordTask";
	private boolean isShow;
	continussycn mCon;

	public SycnWordTask(Context activity, String email, boolean show, continussycn con) {
		mActivity = activity;
		mEmail = email;
		isShow = show;
		mCon = con;
	}

	@Override
	protected void onPreExecute() {
		if (isShow) {
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage(mActivity.getString(R.string.syncmessage));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

	}

	@Override
	protected void onPostExecute(Integer result) {

		if (isShow) {
			mProgressDialog.dismiss();
		}
		// Errors in the sync are caught and dropped, so this call is what lets the caller go on in
		// every case.
		mCon.continus();

	}

	private void sysneventtoServer() {

	}

	private void sysneventfromServer() {
		SharedPreferences settings = mActivity.getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE);
		// An email that has never synced sends "1970-01-01" as its last sync time.
		String loastsynsforuserid = settings.getString(GloableVariable.lastsycnevent + mEmail, "1970-01-01");
		String getwordurl = mActivity.getString(R.string.getwordurl1);
		StringBuilder sb = new StringBuilder();
		try {

			sb.append("email=");
			sb.append(URLEncoder.encode(mEmail, "UTF-8"));sb.append("&");
			sb.append("lastsyns=");
			sb.append(URLEncoder.encode(loastsynsforuserid, "UTF-8"));

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return;
		}
		Log.v(TAG, sb.toString());
		try {
			String httoRespStr = HttpUtil.httpPostString(getwordurl, sb.toString().getBytes(),
					Integer.parseInt(mActivity.getString(R.string.timeout)),0);
			Log.v(TAG, " 74 httoRespStr = " + httoRespStr);
			ArrayList<Word> listWord = JsonUntil.parseWordFromServer(httoRespStr);
			if (listWord.size() > 0) {
				// A server id that is not numeric makes parseInt throw, and the outer catch then
				// skips the whole merge, time included.
				if (Integer.parseInt(listWord.get(0).getServerid()) < 0) {
					// a first record with a negative server id carries the last sync time
					String time = listWord.get(0).getTugoc();
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(GloableVariable.lastsycnevent + mEmail, time);
					editor.commit();
				}

				// A reply with a single entry only updates the sync time, since index 0 is never
				// stored as a word.
				if (listWord.size() > 1) {

					// dong bo du lieu tu server cho nguoi dung nay
					WordDao wDao = new WordDao(mActivity);
					wDao.open();
					// Starts at 1 even when the first entry has a non-negative id, so that entry
					// is never merged.
					for (int i = 1; i < listWord.size(); i++) {
						// When several local rows share the id, only the first one's progress is
						// copied.
						List<Word> listLocal = wDao.findByServerId(listWord.get(i).getServerid());
						if (listLocal.size() > 0) {
							// An updated word keeps the learner's progress.
							listWord.get(i).setDahoc(listLocal.get(0).getDahoc());
							listWord.get(i).setSolanhoc(listLocal.get(0).getSolanhoc());
							wDao.update(listWord.get(i));
						} else {
							// A new word starts unlearned, as a seeded one does.
							listWord.get(i).setDahoc("0");
							listWord.get(i).setSolanhoc("0");
							wDao.insert(listWord.get(i));
						}
					}
					wDao.close();

				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Only the pull from the server runs; sysneventtoServer is not called.
		sysneventfromServer();
		return null;
	}

}
