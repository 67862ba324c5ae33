package com.talnotro.learnword.n5.sycndata;

import android.content.Context;
import android.os.AsyncTask;

import com.talnotro.learnword.n5.database.TestDao;
import com.talnotro.learnword.n5.inter.loadtest;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.util.GloableVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every test page by page and pushes the growing list to the caller after each page.
 */
public class LoadTestLocalByPagdingTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;

	private String TAG = "LoadTestLocalByPagdingTask";
	private List<Test> listPage;
	loadtest mCon;
	private volatile List<Test> listTest;

	public LoadTestLocalByPagdingTask(Context activity, loadtest con) {
		mActivity = activity;
		listTest = new ArrayList<Test>();
		mCon = con;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(Integer result) {

	}

	private void loadLocal() {

		// paging is the same shared static used by LoadDataLocalByPagdingTask.
		GloableVariable.paging = 0;
		TestDao td = new TestDao(mActivity);
		td.open();

		listPage = td.GetAllTestByPagding(GloableVariable.paging);
		// Loading stops at the first empty page.
		while (listPage.size() > 0) {
			// A new list each page: the one handed to the UI thread is never changed again.
			List<Test> pages = new ArrayList<Test>(listTest);
			pages.addAll(listPage);
			listTest = pages;
			publishProgress(GloableVariable.paging);
			GloableVariable.paging++;
			listPage = td.GetAllTestByPagding(GloableVariable.paging);
		}
		td.close();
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
		mCon.updatestlist(listTest);
	}

}
