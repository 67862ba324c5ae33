package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every word page by page and pushes the growing list to the caller after each page.
 */
public class LoadDataLocalByPagdingTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;
	private ProgressDialog mProgressDialog;

	private String TAG = "LoadDataLocalByPagdingTask";
	private boolean isShow;
	private List<Word> listWord;
	loaddata mCon;
	private volatile List<Word> listWord1;

	public LoadDataLocalByPagdingTask(Context activity, loaddata con) {
		mActivity = activity;
		listWord1 = new ArrayList<Word>();
		mCon = con;
	}

	@Override
	protected void onPreExecute() {
		// Hands the caller two empty lists before loading starts.
		mCon.loaddatafinish(new ArrayList<Word>(), new ArrayList<Word>());
	}

	@Override
	protected void onPostExecute(Integer result) {

	}

	private void loadLocal() {

		// paging is a shared static that LoadTestLocalByPagdingTask also resets and advances.
		GloableVariable.paging = 0;
		WordDao wDao = new WordDao(mActivity);
		wDao.open();

		listWord = wDao.GetAllWordByPagding(GloableVariable.paging);
		// Loading stops at the first empty page.
		while (listWord.size() > 0) {
			// A new list each page: the one handed to the UI thread is never changed again.
			List<Word> pages = new ArrayList<Word>(listWord1);
			pages.addAll(listWord);
			listWord1 = pages;
			publishProgress(GloableVariable.paging);
			GloableVariable.paging++;
			listWord = wDao.GetAllWordByPagding(GloableVariable.paging);
		}
		wDao.close();
	}

	@Override
	protected Integer doInBackground(String... params) {
		loadLocal();

		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Passes the whole accumulated list each time, not just the newest page. The background
		// thread never adds to a list once it stands here.
		mCon.updatelist(listWord1);
	}

}
