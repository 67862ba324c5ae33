/*
 * Builds a vocabulary test on a background thread behind a non-cancelable progress dialog, then
 * passes the filled Test to the taodeinter callback's taodefinish. The Test's mode decides where
 * the words come from: a slice of GloableVariable.listWord1, a random set of distinct words from
 * that list, or the previous test's words read back from shared preferences and the database. Each
 * chosen word then becomes a WordTest with two distractors drawn from the same chosen words, and
 * the result is stored in the Test through setmListWord. Modes 1 and 2 read the shared global
 * list, so it has to be filled before the task runs.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.inter.taodeinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.model.WordTest;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TaoDeKiemTraTask extends AsyncTask<String, Integer, Integer> {

	private ProgressDialog mProgressDialog;
	private Context mActivity;
	private List<Word>listWord;
	private List<Word>listWord1;
	private boolean isShow=false;
	taodeinter mCon;
	private String mCatalogyId;
	private String TAG="TaoDeKiemTraTask";
	private Test mTest;
	public TaoDeKiemTraTask(Context activity,Test test,taodeinter con) {
		mActivity = activity;
        mCon=con;
        mTest=test;
	}
	@Override
	protected void onPreExecute() {
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage(mActivity.getString(R.string.taodekiemtra));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected void onPostExecute(final Integer result) {
		// Runs on the UI thread after doInBackground, so the dialog is closed before the callback
		// gets the finished Test.
		mProgressDialog.dismiss();
		Log.v(TAG, "mTest.getmListWord().size() = " + mTest.getmListWord().size());
		mCon.taodefinish(mTest);
	}

	@Override
	protected Integer doInBackground(final String... args) {
		taode();
		// The result is always null; onPostExecute does not use it.
		return null;
	}

	// Mode 1: in order, 2: random, 0: previous test
	private void taode() {
		// Any other mode value leaves mTest's word list as it was.
		if (mTest.getMode() == 1) {
			taodethutu();
		}
		if (mTest.getMode() == 2) {
			taodengaunhien();
		}
		if (mTest.getMode() == 0) {
			taodentruocday();
		}
	}

	private void taodethutu() {
		List<Word> listW = new ArrayList<Word>();
		Log.v(TAG, "mTest.getVtStart() = " + mTest.getVtStart());
		Log.v(TAG, "mTest.getVtEnd() = " + mTest.getVtEnd());
		// The range is half-open, start included and end excluded: start 10 and end 20 give the
		// words at indices 10 to 19, ten in all. If the check fails, createDapan is not called and
		// the Test keeps the word list it already had.
		if (mTest.getVtStart() < mTest.getVtEnd()
				&& mTest.getVtEnd() <= GloableVariable.listWord1.size()) {
			for (int i = mTest.getVtStart(); i < mTest.getVtEnd(); i++) {
				listW.add(GloableVariable.listWord1.get(i));
			}
			createDapan(listW);

		}
	}

	private void createDapan(List<Word> listW) {
		List<WordTest> listWT = new ArrayList<WordTest>();
		int size = listW.size();
		Random randomGenerator =  new Random(); //seeded to current time
		for (int i = 0; i < listW.size(); i++) {
			WordTest WT = new WordTest();
			WT.setTugoc(listW.get(i));
			// Starting j and k at i makes each loop draw at least once whenever there are enough
			// words.
			int j = i;
			int k = i;
			// Draws fall in 0..size-1. A test of fewer than three words has too few others, so a
			// distractor may repeat the word or the other distractor.
			while (j == i && size > 1) {
				j = randomGenerator.nextInt(size);
			}
			// Example with three words and i = 0: j is redrawn until it is not 0, say 2, and then
			// k is redrawn until it is neither 0 nor 2, so k is 1.
			while ((k == i || k == j) && size > 2) {
				k = randomGenerator.nextInt(size);
			}
			WT.setDapan1(listW.get(j));
			WT.setDapan2(listW.get(k));
			listWT.add(WT);
		}
		Log.v(TAG, "createDapan listWT.size() = "+listWT.size());
		mTest.setmListWord(listWT);
	}

	private void taodengaunhien() {
		List<Word> listW = new ArrayList<Word>();
		Random randomGenerator =  new Random();
		int max = GloableVariable.listWord1.size();
		int count = 0;
		Log.v(TAG,"mTest.getSlMax()= " + mTest.getSlMax());
		Log.v(TAG, "GloableVariable.listWord1.size()= "
				+ GloableVariable.listWord1.size());
		// When the requested count equals the whole list size, every word is taken in list order
		// and no random sampling is done.
		if (mTest.getSlMax() == GloableVariable.listWord1.size()) {
			for (int i = 0; listW.size() < mTest.getSlMax()
					&& i < GloableVariable.listWord1.size(); i++) {
				listW.add(GloableVariable.listWord1.get(i));
			}
		} else {

			// count holds the number of draws since the last word was added. After 100 draws in a
			// row that only hit duplicates, the loop stops, so the test can hold fewer than slMax
			// words.
			while (listW.size() < mTest.getSlMax() && count < 100) {
				Log.v(TAG, "mTest.getSlMax()= " + mTest.getSlMax());
				int index = 0;
				try {
					index = randomGenerator.nextInt(max);
					count++;
				} catch (Exception e) {

				}
				Word w = GloableVariable.listWord1.get(index);
				boolean flag = true;
				for (int i = 0; i < listW.size(); i++) {
					Word w1 = listW.get(i);
					// Duplicates are found by comparing server IDs parsed as integers, so a server
					// ID that is not numeric throws here.
					if (Integer.parseInt(w.getServerid()) == Integer
							.parseInt(w1.getServerid())) {
						flag = false;
					}
				}
				if (flag) {
					listW.add(w);
					// Resetting count on each added word means the limit of 100 applies only to
					// consecutive failed draws.
					count=0;
				}
			}
		}

		createDapan(listW);
	}

	private void taodentruocday() {
		MySharedPref ref = new MySharedPref(mActivity.getSharedPreferences(
				"com.talnotro.learnword.n5.util", Context.MODE_PRIVATE));
		// The previous test's server IDs are stored as one string joined by '#'. Each ID is looked
		// up, only the first matching row is used, and IDs with no row are dropped.
		String[] dataarray = ref.getString(GloableVariable.listwordoftest)
				.split("#");
		List<Word> wList = new ArrayList<Word>();
		WordDao wd = new WordDao(mActivity);
		wd.open();
		for (int i = 0; i < dataarray.length; i++) {
			List<Word> rW = wd.findByServerId(dataarray[i]);
			if (rW.size() > 0) {
				Word w = rW.get(0);
				wList.add(w);
			}
		}
		// The database stays open only for the lookups and is closed before the answers are built.
		wd.close();
		createDapan(wList);
	}
}
