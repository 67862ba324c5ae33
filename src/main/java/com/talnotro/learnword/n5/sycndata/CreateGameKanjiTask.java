/*
 * Builds a list of single-character tiles off the UI thread. onPreExecute shows a progress dialog
 * that cannot be cancelled, doInBackground runs taode, and onPostExecute dismisses the dialog and
 * hands listWord1 to the taogameinter callback. Each tile pairs one character of a source word's
 * nghia1 with the matching space-separated token of its nghia4.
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
import com.talnotro.learnword.n5.util.NihonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateGameKanjiTask extends AsyncTask<String, Integer, Integer> {

	private boolean isShow = false;
	private String TAG = "CreateGameKanjiTask";
	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private String mCatalogyId;
	private Test mTest;
	taogameinter mCon;
	private List<Word> listWord;
	private List<Word> listWord1;
	private int mMax = 0;
	public CreateGameKanjiTask(Context activity, List<Word> mListWord,int Max,
			taogameinter con) {
		mActivity = activity;
		mCon = con;
		this.listWord = mListWord;
		this.mMax = Max;
	}

	@Override
	protected void onPreExecute() {
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage(mActivity.getString(R.string.dangtaogame));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	@Override
	protected Integer doInBackground(String... params) {
		taode();
		return null;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		try {
			mProgressDialog.dismiss();
			mCon.taogamekanjifinish(listWord1);
		} catch (Exception e) {

		}
	}
	private void taode()
	{
		
		listWord1 = new ArrayList<Word>();
		int count = 0;
		int i = 0;
		int size = listWord.size();
		Random rd = new Random();
		// i counts tiles added and count counts draws since the last addition, so the loop ends
		// after mMax tiles or after 100 draws in a row that add nothing; i can pass mMax because
		// every character of one word is handled in a single pass.
		while (i < mMax && count < 100) {
				int ii = 0;
				try {
					ii = rd.nextInt(size);
					count++;
				} catch (Exception e) {

				}
				Word w = listWord.get(ii);
				if(w.getNghia1().length()>0 && w.getNghia4().length()>0)
				{
				String[] arrastring = w.getNghia4().split(" ");
				// Only words whose character count equals their token count are split; two
				// characters with nghia4 "ab, cd" give tiles carrying "ab" and "cd", with the
				// comma removed.
				if(w.getNghia1().length() == arrastring.length)
				{
					for(int j=0;j<arrastring.length;j++)
					{
						Word wnew = new Word();
						wnew.setTugoc(String.valueOf(w.getNghia1().charAt(j)));
						wnew.setNghia3(arrastring[j].replace(",", ""));
						wnew.setServerid(w.getServerid());
						boolean found = true;
						if(NihonUtil.isHiragana(wnew.getTugoc()))
						{
							continue;
						}
						// found turns false when the character is already in listWord1, so each
						// character is added at most once.
						for(int k=0;k<listWord1.size();k++)
						{
							if(listWord1.get(k).getTugoc().compareTo(wnew.getTugoc())==0)
							{
								found = false;
								break;
							}
						}
						if(found)
						{	count=0;
							Log.v(TAG, "listWord1.add(wnew)"+wnew.getTugoc());
							listWord1.add(wnew);
							i++;
						}
					}
				}
				}
		}

	}
}
