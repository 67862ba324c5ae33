/*
 * Binds Word rows from the static listData into game_list_item views. Rows show getTugoc while
 * modeview is true and getNghia3 otherwise, with green text for found words and a blue background
 * for the row at seletedPostion. The rules match GameKanjiListAdapter but use different row ids,
 * and these static fields belong to this class alone. The constructor overwrites the static list
 * and resets listTaget to a new empty list, so all instances see the latest one. Only removeData,
 * zoomin and zoomout trigger notifyDataSetChanged; the setters leave the refresh to the caller.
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

public class GameTuvungListAdapter extends BaseAdapter {
	private String TAG = "GameTuvungListAdapter";
	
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
	private float zoomlevel;
	private boolean modeview;
	/**
	 * Starts false and is only read back through isEditmode.
	 */
	private boolean editmode;
	
	public GameTuvungListAdapter(Activity context, List<Word> _listData, gameplayinter gameinter) {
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

		// Reuses the ViewHolder stored as the view's tag when a row is recycled, skipping the
		// findViewById lookups.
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
		if (modeview == true) {
			holder.wordTextView.setText(c.getTugoc());
		} else {
			holder.wordTextView.setText(c.getNghia3());
		}

		// Text size is 12 scaled by zoomlevel, e.g. 12 × 1.2 = 14.4 after two zoomout calls from
		// the start.
		holder.wordTextView.setTextSize(12*zoomlevel);

		if (c.isFound())
			holder.wordTextView.setTextColor(Color.GREEN);
		else
			holder.wordTextView.setTextColor(Color.WHITE);

		// Both branches set a background so a recycled row never keeps the blue highlight of the
		// row it showed before.
		if (position == GameTuvungListAdapter.seletedPostion) {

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
	 * Stops at the first word with an equal server id, so later duplicates stay in the list.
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

	/**
	 * The parameter feeds modeview, not editmode.
	 */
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
		
		listData.get(position).setFound(true);
	}

	public void zoomout(){
		zoomlevel = (float) (zoomlevel+0.1);	
		notifyDataSetChanged();
	}
	
	public void zoomin(){
		// Math.max returns a double, hence the float cast; from 0.55 the next call yields 0.5
		// rather than 0.45.
		zoomlevel = (float) Math.max(0.5, zoomlevel-0.1);	
		notifyDataSetChanged();
	}
	
	public boolean getModeView(){
		return modeview;
		
	}

}
