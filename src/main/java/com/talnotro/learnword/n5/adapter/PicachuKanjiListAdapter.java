/*
 * Feeds a ListView with one row per Word in the static listData. Each row always shows its
 * getTugoc text, in white or in grey once found, with a blue background at seletedPostion. Text
 * size follows zoomlevel, which zoomout and zoomin change in 0.1 steps, and both of them redraw
 * the list. The constructor replaces the static list and resets the static listTaget to a new
 * empty list, so every instance shares the latest data. setFound and setSeletedPostion only update
 * state and leave the refresh to the caller.
 */
package com.talnotro.learnword.n5.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.model.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PicachuKanjiListAdapter extends BaseAdapter {
	private String TAG = "PicachuKanjiListAdapter";
	
	private Context mContext;
	private LayoutInflater mInflater;
	public static List<Word> listData;
	public static List<Word> listTaget;
	public static int seletedPostion;
	private Word seletedWord;
	private ViewHolder selectedViewHolder;
	private gameplayinter mgameinter;
	private String mUserId;
	private Random myRandom;
	private boolean editmode;
	private boolean modeview;
	/**
	 * Starts at 1, giving a text size of 12.
	 */
	private float zoomlevel;
	
	public PicachuKanjiListAdapter(Activity context, List<Word> _listData, gameplayinter gameinter) {
		editmode = false;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		listData = _listData;
		mgameinter = gameinter;
		listTaget = new ArrayList<Word>();
		modeview = true;
		zoomlevel = 1;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

 
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;

		if (view == null) {

			view = mInflater.inflate(R.layout.game_list_item, null);
			holder = new ViewHolder();

			holder.wordTextView = (TextView) view.findViewById(R.id.gwordTextViewView);
			holder.wordLinerLayout = (LinearLayout) view.findViewById(R.id.gwordLinerlayoutView);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Word c = listData.get(position);
		holder.wordTextView.setText(c.getTugoc());

		// Both branches set a colour because a recycled row keeps the colour of the word it showed
		// last.
		if (!c.isFound()) {
			holder.wordTextView.setTextColor(Color.WHITE);

		} else
			holder.wordTextView.setTextColor(Color.GRAY);

		holder.wordTextView.setTextSize(12*zoomlevel);
		// Compares with the static field, so the highlight follows whichever instance set it last.
		if (position == seletedPostion) {

			holder.wordLinerLayout.setBackgroundColor(Color.BLUE);
		} else {
			holder.wordLinerLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		return view;
	}

	public void setListData(List<Word> mListData) {
		listData = mListData;
	}

	/**
	 * Removes the first word whose server id compares equal and redraws; any duplicates after it
	 * stay.
	 */
	public void removeData(Word mWord) {
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).getServerid()
					.compareTo(mWord.getServerid()) == 0) {
				listData.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView wordTextView;
		LinearLayout wordLinerLayout;

	}
	public boolean isEditmode() {
		return editmode;
	}

	public void setModeView(boolean editmode) {
		modeview = editmode;
	}	

	public void setTaget(List<Word> listPlay1) {
		listTaget = listPlay1;
	}

	public void setSeletedPostion(int position) {
		seletedPostion = position;
	}
	
	public void setFound(int position){
		
		// Changes the Word inside the caller's list; the grey colour shows on the next getView.
		listData.get(position).setFound(true);
	}
	
	/**
	 * The level stays at 0.5 or more, so the text stays readable.
	 */
	public void zoomin(){
		
		zoomlevel = (float) Math.max(0.5, zoomlevel-0.1);	
		notifyDataSetChanged();
	}	
	public void zoomout(){
		// Adds 0.1 with no upper bound, e.g. going from 1.0 to 1.1 changes the text size from 12
		// to 13.2.
		zoomlevel = (float) (zoomlevel+0.1);	
		notifyDataSetChanged();
	}
}
