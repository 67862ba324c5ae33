/*
 * Shows one row per Test in the static listData, each with its start time, a score line and a
 * label picked from its mode. The list and the selected position are static, so all instances
 * share them. The constructor loads the four label strings once from resources, so getView only
 * combines them with each Test's values. setListData replaces the list without refreshing, while
 * removeData refreshes after removing.
 */
package com.talnotro.learnword.n5.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;

import java.util.List;
import java.util.Random;

public class HistoryListAdapter extends BaseAdapter {
	private String TAG = "HistoryListAdapter";
	
	private Context mContext;
	private LayoutInflater mInflater;
	public static List<Test> listData;
	public static int seletedPostion;
	private Word seletedWord;
	private ViewHolder selectedViewHolder;
	private gameplayinter mgameinter;
	private String mUserId;
	private Random myRandom;
	private boolean editmode;
	private CharSequence kiemtra;
	private CharSequence game;
	private CharSequence picachu;
	private String diemstring;
	private boolean modeview;
	
	public HistoryListAdapter(Activity context, List<Test> _listData, gameplayinter gameinter) {
		editmode = false;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		listData = _listData;
		mgameinter = gameinter;
		// Reads the labels once here so getView does not look them up for every row.
		kiemtra =mContext.getString(R.string.kiemtra);
		game =mContext.getString(R.string.gamechonchu);
		diemstring =mContext.getString(R.string.diemso);
		picachu =mContext.getString(R.string.gamepicachu);
		modeview = true;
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

		// Inflates history_list_item only when no view is offered for reuse, caching its text
		// views in a ViewHolder tag.
		if (view == null) {

			view = mInflater.inflate(R.layout.history_list_item, null);
			holder = new ViewHolder();

			holder.ngayTextView = (TextView) view.findViewById(R.id.history_date_tv);
			holder.diemTextView = (TextView) view.findViewById(R.id.history_diem_tv);
			holder.typeTextView = (TextView) view.findViewById(R.id.history_type_tv);
			holder.wordLinerLayout = (LinearLayout) view.findViewById(R.id.gwordLinerlayoutView);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Test c = listData.get(position);
		Log.v(TAG, "getView c.getStartime() = "+c.getStartime());
		Log.v(TAG, "getView c.getMode() = "+c.getMode());
		holder.ngayTextView.setText(c.getStartime());
		// Puts the diemso label in front of the score, e.g. the label followed by 8 when getDiemso
		// returns 8.
		holder.diemTextView.setText(diemstring+c.getDiemso());
		Log.v(TAG, "c.getMode() = "+c.getMode());
		// Any mode below 3 gets the kiemtra label, mode 4 gets the gamechonchu label and mode 5
		// gets the gamepicachu label.
		if(c.getMode() <3)
			holder.typeTextView.setText(kiemtra);
		if(c.getMode() ==4)
			holder.typeTextView.setText(game);
		if(c.getMode() ==5)
			holder.typeTextView.setText(picachu);
		
		

		return view;
	}

	public void setListData(List<Test> mListData) {
		listData = mListData;
		// Calling size here means a null list throws at once.
		Log.v(TAG, "listData.size() = "+listData.size());
	}

	public void removeData(Word mWord) {
		// Removes the first Test whose getId compares equal to the given Word's getId, and
		// notifies even when nothing matched.
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).getId()
					.compareTo(mWord.getId()) == 0) {
				listData.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView ngayTextView;
		TextView diemTextView ;
		TextView typeTextView ;
		LinearLayout wordLinerLayout;

	}
	public boolean isEditmode() {
		return editmode;
	}

	public void setModeView(boolean editmode) {
		modeview = editmode;
	}

	
	public void setSeletedPostion(int position) {
		seletedPostion = position;
	}
	

}
