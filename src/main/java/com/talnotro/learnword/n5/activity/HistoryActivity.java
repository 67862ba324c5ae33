/*
 * Lists past tests in a ListView through a HistoryListAdapter, whose data is filled asynchronously
 * by a local paging load task. onCreate binds the adapter to an empty list and then starts the
 * task, passing this activity, which implements loadtest. updatestlist swaps in the delivered list
 * and refreshes the view, and loadtestfinish refreshes it again. The back key and the back button
 * both return to the main screen.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.adapter.HistoryListAdapter;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.inter.loadtest;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.sycndata.LoadTestLocalByPagdingTask;
import com.talnotro.learnword.n5.util.ChangeScreen;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity implements View.OnClickListener,
		gameplayinter, loadtest, AdapterView.OnItemClickListener {
	private static final String TAG = "HistoryActivity";

	private ListView mListView;
	private List<Test> listTest;
	private HistoryListAdapter mHistoryAdapter;
	private LinearLayout backbtn,gamekanji,gametuvung;
	
	/**
	 * Finishing when the system saves state means this screen is not kept for restoring; opening
	 * it again reloads the history through the task.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(this,"MainActivity", ChangeScreen.LoginActivity);
			this.finish();

			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historylayout);
		backbtn = (LinearLayout) findViewById(R.id.game_backbtn);
		
		mListView = (ListView) findViewById(R.id.historylistview);
		// Starts empty so that the adapter has a list before the task delivers one; the log below
		// therefore reports 0.
		listTest = new ArrayList<Test>();

		mHistoryAdapter = new HistoryListAdapter(this, listTest, this);
		mListView.setAdapter(mHistoryAdapter);
		mListView.setOnItemClickListener(this);
		backbtn.setOnClickListener(this);
		Log.v(TAG, "onCreate listTest.size() = " + listTest.size());
		// The task starts only after the adapter is attached, so its callbacks always have an
		// adapter to update.
		LoadTestLocalByPagdingTask tx = new LoadTestLocalByPagdingTask(this,
				this);
		tx.execute();
	}

	@Override
	public void onClick(View view) {
		if (view.equals(backbtn)) {
			ChangeScreen.goToScreen(this,"MainActivity",ChangeScreen.LoginActivity);
			this.finish();
		}
	}

	/**
	 * The removal callbacks from gameplayinter do nothing on this screen.
	 */
	@Override
	public void reomveword(int i, int postion) {

	}

	@Override
	public void reomvekanji(int i, int postion) {

	}

	/**
	 * This redraws with whatever listTest holds now: the last list from updatestlist, or the empty
	 * initial one.
	 */
	@Override
	public void loadtestfinish() {
		Log.v(TAG, "loadtestfinish listTest.size() = " + listTest.size());
		mHistoryAdapter.setListData(listTest);
		mHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void updatestlist(List<Test> _listTest) {
		// Replaces the reference rather than copying it, so loadtestfinish later redraws this same
		// list.
		listTest = _listTest;
		Log.v(TAG, "updatestlist listTest.size() = " + listTest.size());
		mHistoryAdapter.setListData(listTest);
		// Without this call the ListView keeps drawing the old rows after the data is swapped.
		mHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		
	}
}
