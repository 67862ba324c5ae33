/*
 * Builds a pairing board off the UI thread. taode picks distinct source words and turns each into
 * two tiles: one shows nghia1 with nghia4 as its nghia3, the other the reverse. The tiles are
 * scattered at random and laid out row-major in GloableVariable.numbercollum columns. The row
 * count is written back to GloableVariable.numberrow, which LWPoint reads for its bottom bound,
 * and filler tiles complete the last row. onPostExecute dismisses the dialog and passes the picked
 * words and the tiles to taogamekanjfinish.
 */
package com.talnotro.learnword.n5.sycndata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.taogamepicachuinter;
import com.talnotro.learnword.n5.model.LWPoint;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateGamePicachuKanjiTask extends AsyncTask<String, Integer, Integer> {

	private boolean isShow = false;
	private String TAG = "CreateGamePicachuKanjiTask";
	private Context mActivity;
	private ProgressDialog mProgressDialog;
	private String mCatalogyId;
	private Test mTest;
	taogamepicachuinter mCon;
	private List<Word> listWord;
	private List<Word> listWord1;
	private List<Word> listWord2;
	private int mMax = 0;
	/**
	 * Read once when the task is constructed, so every layout step in the run uses the same column
	 * count.
	 */
	private int numbercollum = GloableVariable.numbercollum;
	public CreateGamePicachuKanjiTask(Context activity, List<Word> mListWord,int Max,
			taogamepicachuinter con) {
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
			mCon.taogamekanjfinish(listWord1,listWord2);
		} catch (Exception e) {

		}
	}
	private void taode()
	{
		
		listWord1 = new ArrayList<Word>();
		listWord2 = new ArrayList<Word>();
		int soluon = 0;
		int count = 0;
		int size = listWord.size()-1;
		Log.v(TAG, "size="+size);
		// size is one less than the list length, so at least two source words are needed; with
		// fewer, both lists stay empty.
		if(size>0)
		{
			Random rd = new Random();
			// count tracks draws since the last accepted word, so the search ends after mMax picks
			// or 100 rejections in a row.
			while (soluon < mMax && count < 100) {
				int ii = 0;
				try {
					ii = rd.nextInt(listWord.size());
					count++;
				} catch (Exception e) {

				}
				Word w = listWord.get(ii);
				// A word is rejected if its nghia1 or nghia4 is empty or matches an already picked
				// word.
				boolean found = w.getNghia1().length()==0 || w.getNghia4().length()==0;
				for (int j = 0; j < listWord1.size(); j++)
				{
					if (listWord1.get(j).getNghia1().compareTo(w.getNghia1()) == 0) // trung
																			// ngay
																			// game
					{
						found = true;
						break;
					}
					if (listWord1.get(j).getNghia4().compareTo(w.getNghia4()) == 0) // trung
																			// ngay
																			// game
					{
						found = true;
						break;
					}
					
				}
				if (found || w.isFound())
				{
					continue;
				}
				count = 0;
				Log.v(TAG, "76 taode w.getNghia1() = "+w.getNghia1());
				Log.v(TAG, "76 taode w.getNghia4() = "+w.getNghia4());
				listWord1.add(w);
				soluon++;

			}
			// listWord1 holds the picked source objects themselves; the board holds new Word
			// objects, two for each pick.
			int newSize = listWord1.size() * 2;
			Word[] arrayWord = new Word[newSize];
			Log.v(TAG, "85 newSize= "+newSize);
			for (int k = 0; k < listWord1.size(); k++) {
					Word w = listWord1.get(k);
					Word w1 = new Word();
					w1.setTugoc(w.getNghia1());
					w1.setNghia3(w.getNghia4());
					w1.setServerid(w.getServerid());
					Word w2 = new Word();
					w2.setTugoc(w.getNghia4());
					w2.setNghia3(w.getNghia1());
					w2.setServerid(w.getServerid());
					int index = rd.nextInt(newSize);
					while (arrayWord[index] != null) {
						index = rd.nextInt(newSize);
					}
					arrayWord[index] = w1;
					// This loop starts on the slot w1 has just filled, so it always draws again
					// and w2 lands in a different slot; fewer than 2n slots are taken at this
					// point, so a free slot always remains.
					while (arrayWord[index] != null) {
						index = rd.nextInt(newSize);
					}
					arrayWord[index] = w2;
			}

			// With 6 columns and 10 tiles, numberrow is 1, indexsubmax is 6 and tuconthieu is (12
			// - 10) % 6 = 2, so the board gets 2 rows; 12 tiles give tuconthieu 0 and also 2 rows.
			int numberrow = arrayWord.length / numbercollum;
			int indexsubmax = numberrow * numbercollum;
			int tuconthieu = ((numberrow + 1) * numbercollum - arrayWord.length)
					% numbercollum;
			if (tuconthieu == 0) 
			{	GloableVariable.numberrow = numberrow;}
			else 
			{
				GloableVariable.numberrow = numberrow + 1;
			}
			Log.v(TAG, "numberrow = "+numberrow);
			Log.v(TAG, "indexsubmax = "+indexsubmax);
			Log.v(TAG, "tuconthieu = "+tuconthieu);
			for (int i1 = 0; i1 < arrayWord.length; i1++) 
			{
				// Tiles in the first or last column, in the first row, or at an index after
				// indexsubmax get dahoc "1".
				if (i1 % numbercollum == 0 || i1 % numbercollum == numbercollum - 1) {
					Log.v(TAG, "taode i = "+i1);
						arrayWord[i1].setDahoc("1");
				} else {
					if (i1 < numbercollum) {
						Log.v(TAG, "taode i = "+i1);
								arrayWord[i1].setDahoc("1");

					}
					if (i1 > indexsubmax) {
						Log.v(TAG, "taode i = "+i1);
								arrayWord[i1].setDahoc("1");
					}
				}
				LWPoint mP = new LWPoint();
				mP.setX(i1/numbercollum);
				mP.setY(i1%numbercollum);
				arrayWord[i1].setmPoint(mP);
				listWord2.add(arrayWord[i1]);
			}
			// In the 6-column, 10-tile example index is 4, so tiles 4 and 5 are marked, and the
			// fillers get indices 10 and 11 (row 1, columns 4 and 5) with serverid and nghia3 set
			// to "-11" and "-12".
			int index = numbercollum * numberrow - tuconthieu;
			int mindexx = listWord2.size();
			Log.v(TAG, "index = "+index);
			for (int kk = 0; kk < tuconthieu; kk++) 
			{
				Log.v(TAG, "index index+kk= "+index+kk);
				// The tile above the filler; a board of one row has none.
				if (index + kk >= 0)
					listWord2.get(index + kk).setDahoc("1");
				Word w = new Word();
				LWPoint mP = new LWPoint();
				mP.setX(mindexx/numbercollum);
				mP.setY(mindexx%numbercollum);
				w.setmPoint(mP);
				w.setServerid(String.valueOf(-(mindexx+1)));
				w.setFound(true);
				w.setDahoc("1");
				w.setNghia3(String.valueOf(-(mindexx+1)));
				listWord2.add(w);
				mindexx++;
			}

		}
	}
}
