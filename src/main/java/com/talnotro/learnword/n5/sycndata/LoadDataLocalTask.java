/*
 * Loads words from the local database on a background thread and passes two lists to
 * loaddatafinish on the UI thread: listWord from the Chuahoc queries and listWord1 from the Dahoc
 * queries. When the buyedapp preference is non-empty, both lists are read without a limit.
 * Otherwise the Limit queries are used, and listWord stays empty once listWord1 has reached
 * MAXSOTU. When both lists come back empty, the database is seeded from the listtu.txt asset, and
 * onread gets a percentage as each line is inserted.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LoadDataLocalTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private String mEmail;
	private String mCatalogyId;
	private String TAG = "LoadDataLocalTask";
	private boolean isShow;
	private List<Word> listWord, listWord1;
	loaddata mCon;

	public LoadDataLocalTask(Context activity, String email, boolean show, loaddata con) {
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
		mCon.loaddatafinish(listWord, listWord1);

	}

	private void loadLocal() {
		SharedPreferences settings = mActivity.getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE);
		MySharedPref ref = new MySharedPref(settings);
		String tie = ref.getString(GloableVariable.buyedapp);
		listWord = new ArrayList<Word>();
		listWord1 = new ArrayList<Word>();
		WordDao wDao = new WordDao(mActivity);
		wDao.open();
		
		if (tie.length()>0)
		{
			listWord = wDao.GetWordChuahoc();
			listWord1 = wDao.GetWordDahoc();
		}
		else
		{
			listWord1 =wDao.GetWordDahocLimit();
			if (listWord1.size()<GloableVariable.MAXSOTU)
			{
				listWord = wDao.GetWordChuahocLimit();
			}else
			{
				listWord = new ArrayList<Word>();
			}
		}
		wDao.close();

		// Seeding happens only when both lists are empty, so a database that holds any word is
		// never seeded again.
		if (listWord.size() == 0 && listWord1.size() == 0) {

			AssetManager assetManager = mActivity.getAssets();
			try {
				InputStream is = assetManager.open("listtu.txt");
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String link;
				int i = 0;
				// The DAO was closed above, so it must be opened again before the inserts.
				wDao.open();
				while ((link = br.readLine()) != null) {
					// Each line is split on '#' into nghia1, tugoc, nghia2, nghia3 and nghia4, in
					// that order. Fields past the fifth are ignored and missing ones stay unset;
					// for example, "a#b#c" sets only nghia1, tugoc and nghia2.
					String[] arraystring = link.split("#");
					i++;
					Word w = new Word();
					if (arraystring.length > 0) {
						w.setNghia1(arraystring[0]);
					}
					if (arraystring.length > 1) {
						w.setTugoc(arraystring[1]);
					}
					if (arraystring.length > 2) {
						w.setNghia2(arraystring[2]);
					}
					if (arraystring.length > 3) {
						w.setNghia3(arraystring[3]);
					}
					if (arraystring.length > 4) {
						w.setNghia4(arraystring[4]);
					}
					w.setDahoc("0");

					w.setSolanhoc("0");

					// The server id is the 1-based number of the line in the asset, so the first
					// line gets "1".
					w.setServerid(String.valueOf(i));
					wDao.insert(w);
					publishProgress(i);
					Log.v(TAG, "loadLocal i= " + i);
					// Seeded words go only into listWord, so listWord1 reaches the callback empty.
					listWord.add(w);

				}

				wDao.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		loadLocal();

		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		super.onProgressUpdate(values);
		float f = (float) values[0] / 1790;
		mCon.onread((int)(f * 100));
		Log.v(TAG, "onProgressUpdate f =" + f);
	}

}
