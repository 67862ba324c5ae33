/*
 * Feeds a ListView with one row per Word in listData. Each row shows either its getTugoc or its
 * getNghia3 text, depending on modeview. Found words are coloured green, and the row at the
 * selected position gets a blue background. The list, the target list and the selected position
 * are static, so every instance of the class shares one copy, and each constructor call replaces
 * the list and resets the targets. setListData, setSeletedPostion, setFound and setModeView change
 * state without refreshing the rows, while removeData and the zoom methods call
 * notifyDataSetChanged themselves.
 */
package com.talnotro.learnword.n5.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class GameKanjiListAdapter extends BaseAdapter {
	private String TAG = "GameKanjiListAdapter";
	
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's own list object, so removeData removes from that same list.
	 */
	public static List<Word> listData;
	public static List<Word> listTaget;
	/**
	 * As a static int it starts at 0, so row 0 is highlighted until a position is set.
	 */
	public static int seletedPostion;
	private Word seletedWord;
	private ViewHolder selectedViewHolder;
	private gameplayinter mgameinter;
	private String mUserId;
	private Random myRandom;
	/**
	 * Scales the base text size of 12, so at the initial value of 1 rows use size 12.
	 */
	private float zoomlevel;
	private boolean modeview;
	
	public GameKanjiListAdapter(Activity context, List<Word> _listData, gameplayinter gameinter) {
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

			view = mInflater.inflate(R.layout.kajigame_list_item, null);
			holder = new ViewHolder();

			holder.wordTextView = (TextView) view.findViewById(R.id.gkanjiTextViewView);
			holder.wordLinerLayout = (LinearLayout) view.findViewById(R.id.gkanjiLinerlayoutView);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Word c = listData.get(position);
		
		// True shows getTugoc and false shows getNghia3; the value is changed through setModeView.
		if (modeview == true) {
			holder.wordTextView.setText(c.getTugoc());
		} else {
			holder.wordTextView.setText(c.getNghia3());
		}

		holder.wordTextView.setTextSize(12*zoomlevel);

		// Both colours are set on every call because a recycled row keeps whatever colour its
		// previous word had.
		if (c.isFound())
			holder.wordTextView.setTextColor(Color.GREEN);
		else
			holder.wordTextView.setTextColor(Color.WHITE);

		if (position == GameKanjiListAdapter.seletedPostion) {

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
	 * Removes only the first word whose server id compares equal, and notifies even when nothing
	 * matched.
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

	public void setTaget(List<Word> listPlay1) {
		listTaget = listPlay1;
	}

	public void setSeletedPostion(int position) {
		seletedPostion = position;
	}
	
	/**
	 * Marks the word without redrawing, so the green colour appears on the next getView.
	 */
	public void setFound(int position){
		
		listData.get(position).setFound(true);
	}

	public void setModeView(boolean playMode) {
		modeview = playMode;
	}
	
	public void zoomout(){
		Log.v(TAG,"zoomout");
		// Each call adds 0.1, so from 1 the text size goes from 12 to 13.2, and there is no upper
		// bound.
		zoomlevel = (float) (zoomlevel+0.1);	
		notifyDataSetChanged();
	}
	
	/**
	 * The level stays at 0.5 or more, so the text stays readable.
	 */
	public void zoomin(){
		Log.v(TAG,"zoomin");
		zoomlevel = (float) Math.max(0.5, zoomlevel-0.1);	
		notifyDataSetChanged();
	}
	
	public boolean getModeView(){
		return modeview;
		
	}


}
