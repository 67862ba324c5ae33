/*
 * Picks up to mMax distinct words at random from the given list on a background thread while a
 * progress dialog that cannot be cancelled is shown, then hands the picked list to
 * taogamewordfinish on the UI thread. A word is picked only when its tugoc and nghia3 are
 * non-empty, its isFound() is false, and no word already picked has the same server id.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.taogameinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateGameWordTask extends AsyncTask<String, Integer, Integer> {

	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private String mCatalogyId;
	private Test mTest;
	private String TAG = "CreateGameWordTask";
	private boolean isShow;
	private int mMax;
	private List<Word> listWord, listWord1;
	taogameinter mCon;

	public CreateGameWordTask(Context activity, List<Word> list, int max, taogameinter con) {
		mActivity = activity;
		mCon = con;
		listWord = list;
		mMax = max;

	}

	@Override
	protected void onPreExecute() {
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage(mActivity.getString(R.string.dangtaogame));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected void onPostExecute(Integer result) {
		try {
			mProgressDialog.dismiss();
			// listWord1 can hold fewer than mMax words, or none, when not enough words qualify.
			mCon.taogamewordfinish(listWord1);
		} catch (Exception e) {
		}
	}


	private void taode() {
		
		listWord1 = new ArrayList<Word>();
		int soluon = 0;
		Word w = null;
		int count = 0;
		// With no words the loop is skipped and an empty list is returned.
		int size = listWord.size();
		Log.v(TAG, "size = " + size);
		if (size > 0) {
			
			Random rd = new Random();
			// stop after 100 draws in a row without adding a word
			while (soluon < mMax) {
				if (count >= 100)
					break;
				int i = 0;
				try {
					// nextInt(size) gives 0 to size-1, and size is above zero here because of the
					// check above.
					i = rd.nextInt(size);
					count++;
				} catch (Exception e) {
				}
				
				w = listWord.get(i);
				Log.v(TAG, "72 count = " + count + "listWord1.size() = " + listWord1.size());
				boolean found = true;
				for (int j = 0; j < listWord1.size(); j++) {
					Log.v(TAG, "listWord1.get(j).getServerid() = " + listWord1.get(j).getServerid());
					Log.v(TAG, "w.getServerid() = " + w.getServerid());
					// Duplicates are found by server id, so two different Word objects with the
					// same id count as one word.
					if (listWord1.get(j).getServerid().compareTo(w.getServerid()) == 0) {
						found = false;
						break;
					}
				}
				boolean bbb = (w.getTugoc().length() > 0 && w.getNghia3().length() > 0
						&& found && !w.isFound());
				Log.v(TAG, "85 getTugoc() = " + w.getTugoc() + ":w.getNghia3() = " + w.getNghia3() + "found = "
						+ found + "w.isFound() = " + w.isFound());
				Log.v(TAG, "bbb == " + bbb);
				if (bbb) {
					count = 0;
					Log.v(TAG, "add w.getTugoc() = " + w.getTugoc());
					listWord1.add(w);
					soluon++;
				}
			}
		}
		
	}

	@Override
	protected Integer doInBackground(String... params) {
		taode();

		// The result is not used: onPostExecute reads listWord1 from the field instead.
		return null;
	}

}
