/*
 * Shows the word list, filled from the shared GloableVariable.listWord and listWord1 cache when it
 * holds words, otherwise from a background LoadDataLocalByPagdingTask that reports through
 * loaddatafinish. The seek bar's maximum tracks the row count, and dragging it jumps the list to
 * that row. Tapping a row stores its position and word in GloableVariable.editIndex and editWord
 * and hands off to EditWordActivity; that screen's save maps the index back into the two cached
 * lists. The two mode buttons set the static GloableVariable.danhsachModeView, which showData
 * applies to the adapter and the buttons.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.adapter.WordListAdapter;
import com.talnotro.learnword.n5.inter.gameoverinter;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.inter.taogameinter;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.sycndata.LoadDataLocalByPagdingTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;

import java.util.ArrayList;
import java.util.List;

public class DanhsachActivity extends Activity implements View.OnClickListener,
		loaddata, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, taogameinter, gameplayinter, gameoverinter, AdapterView.OnItemClickListener {

	private static final String TAG = "DanhsachActivity";
	private WordListAdapter mWordAdapter;
	private LinearLayout backbtn;
	private LinearLayout okbtn;
	private LinearLayout gametuvung;
	private LinearLayout gamekanji;
	private List<Word> listWord;
	private MySharedPref ref;
	private SeekBar mSeekBar;
	private ListView mListView;
	private ProgressBar progressbar;
	private int sotumax;
	private boolean playMode;
	/**
	 * lựa chọn hiển thị chữ kanji hay từ vựng
	 */
	private boolean modeView;
	/**
	 * Set while the user is dragging the seek bar, cleared when the drag ends.
	 */
	private boolean touchChanger;


	/**
	 * Extra rows added to the scroll target in updatelist.
	 */
	private int offset = 10;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled through ChangeScreen and this screen finishes instead of the default
		// back behaviour; returning true marks the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(DanhsachActivity.this,
					"MainActivity", ChangeScreen.LoginActivity);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Finishes as soon as state is saved, so this screen is closed rather than kept for later
		// restoration.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.danhsachlayout);
		backbtn = (LinearLayout) findViewById(R.id.game_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.gamesetting_btn);
		mListView = (ListView) findViewById(R.id.wordlistview);
		gamekanji = (LinearLayout) findViewById(R.id.gamekanji);
		mSeekBar = (SeekBar) findViewById(R.id.progressBar1);
		gametuvung = (LinearLayout) findViewById(R.id.gametuvung);

		listWord = new ArrayList<Word>();

		/**
		 * khởi tạo adapter
		 */
		mWordAdapter = new WordListAdapter(this, listWord, this);

		/**
		 * set Adapter
		 */
		mListView.setAdapter(mWordAdapter);

		mListView.setOnItemClickListener(this);

		backbtn.setOnClickListener(this);
		okbtn.setOnClickListener(this);

		gamekanji.setOnClickListener(this);
		gametuvung.setOnClickListener(this);

		mSeekBar.setOnSeekBarChangeListener(this);

		ref = new MySharedPref(getSharedPreferences("com.talnotro.learnword.n5.util",
				Context.MODE_PRIVATE));

		// Reuse the cache when it already holds words instead of reloading: listWord first, then
		// listWord1, the same order EditWordActivity.saveData relies on to map editIndex back to a
		// list.
		if (GloableVariable.listWord != null
				&& GloableVariable.listWord.size() > 0) {
			listWord.addAll(GloableVariable.listWord);
			listWord.addAll(GloableVariable.listWord1);

			mWordAdapter.setListData(listWord);
			mWordAdapter.notifyDataSetChanged();

			// Seek positions map to rows, so the maximum is the row count; for example, 120 words
			// gives progress 0 to 120.
			mSeekBar.setMax(listWord.size());
			// Scroll back to the word last edited; index 0 is skipped because the list already
			// starts there.
			if (GloableVariable.editIndex > 0) {
				mListView.smoothScrollToPosition(GloableVariable.editIndex);

			}

		} else {
			// No cached words: load from local storage in the background, passing this activity,
			// which implements loaddata, so the results arrive in loaddatafinish.
			LoadDataLocalByPagdingTask task = new LoadDataLocalByPagdingTask(
					this, this);
			task.execute();
		}
		// Runs on both paths, so the adapter mode and the button states follow danhsachModeView
		// even before asynchronous data arrives.
		showData();
	}

	/**
	 * chế độ hiển thị
	 */
	private void showData() {
		// When the flag is true the adapter is in mode true and gametuvung is disabled, so only
		// gamekanji can switch modes; false is the reverse. Because the flag is static, the choice
		// survives the screen being recreated.
		if (GloableVariable.danhsachModeView) {
			mWordAdapter.setModeView(true);
			gametuvung.setEnabled(false);
			gamekanji.setEnabled(true);
		} else {
			mWordAdapter.setModeView(false);
			gametuvung.setEnabled(true);
			gamekanji.setEnabled(false);
		}
		mWordAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Each branch compares against one stored view; back and OK both navigate through
		// ChangeScreen and then finish this screen.
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(DanhsachActivity.this,
					"MainActivity", ChangeScreen.LoginActivity);
			finish();
		}
		if (v.equals(okbtn)) {
			ChangeScreen.goToScreen(this, ChangeScreen.GameSettingActivity,
					ChangeScreen.GameActivity);
			finish();

		}
		if (v.equals(gamekanji)) {
			// gamekanji selects mode false; showData then disables gamekanji itself until
			// gametuvung is pressed.
			GloableVariable.danhsachModeView = false;
			showData();

		}
		if (v.equals(gametuvung)) {
			GloableVariable.danhsachModeView = true;
			showData();
		}

	}

	/**
	 * Change mode view word type
	 */
	private void switchModeView() {
		// Toggles the per-instance modeView flag, which is separate from the static
		// GloableVariable.danhsachModeView that showData uses.
		if (modeView) {
			mWordAdapter.setModeView(false);
			modeView = false;
		} else {
			mWordAdapter.setModeView(true);
			modeView = true;
		}
		mWordAdapter.notifyDataSetChanged();
	}

	@Override
	public void loaddatafinish(List<Word> words1, List<Word> words2) {
		// The same order as the cached lists: unlearned words, then learned ones.
		listWord.addAll(words1);
		listWord.addAll(words2);
		mWordAdapter.setListData(listWord);
		mWordAdapter.notifyDataSetChanged();

		// Resize the seek bar to the new row count so its positions keep matching rows.
		mSeekBar.setMax(listWord.size());
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

	}

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
		Log.v(TAG, "onProgressChanged arg1 = " + arg1);
		// Jumps the list to the row matching the seek position; the fromUser flag is ignored, so
		// programmatic progress changes also move the list.
		mListView.setSelection(arg1);

	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		touchChanger = true;
		Log.v(TAG,
				"onStartTrackingTouch arg0.getProgress() = "
						+ arg0.getProgress());
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		Log.v(TAG, "onStopTrackingTouch seekBar.getProgress() = "
				+ arg0.getProgress());
		touchChanger = false;
	}

	/**
	 * This and the empty callbacks below satisfy the implemented interfaces; this screen does
	 * nothing on these events.
	 */
	@Override
	public void onread(int pesent) {

	}

	@Override
	public void gamecrerate() {


	}

	@Override
	public void taogamewordfinish(List<Word> list) {

	}

	@Override
	public void taogamekanjifinish(List<Word> list) {

	}

	@Override
	public void reomveword(int postion, int index) {

	}

	@Override
	public void reomvekanji(int postion, int index) {

	}

	@Override
	public void onItemClick(AdapterView<?> view, View arg1, int position,
			long id) {
		// position indexes the combined list, so saveData can split it: with 50 words in listWord,
		// position 53 maps to listWord1 index 3.
		GloableVariable.editIndex = position;
		GloableVariable.editWord = listWord.get(position);
		ChangeScreen.goToScreen(this, ChangeScreen.EditWordActivity,
				"MainActivity");
		finish();
	}

	@Override
	public void updatelist(List<Word> list1) {
		// Adopts list1 itself as the backing list, then resyncs the adapter and the seek bar
		// maximum to its size.
		listWord = list1;
		mWordAdapter.setListData(listWord);
		mWordAdapter.notifyDataSetChanged();

		mSeekBar.setMax(listWord.size());
		// Scrolls only for a nonzero index inside the list, aiming offset rows past it; for
		// example, editIndex 30 targets row 40.
		if(GloableVariable.editIndex < listWord.size() && GloableVariable.editIndex > 0){
			mListView.smoothScrollToPosition(GloableVariable.editIndex + offset);

		}
	}

}
