/*
 * Runs a vocabulary study screen that shows one Word at a time from one of two lists. Dahoc marks
 * a listWord word with "1" and moves it to listWord1, and Quentu marks a listWord1 word with "0"
 * and moves it back; WordDao saves each change. The lists come from GloableVariable when it
 * already holds words, otherwise from a LoadDataLocalTask whose result arrives in loaddatafinish.
 * Each move ends in showData, which reads index and modeView to refresh the text, field visibility
 * and seek bar, while a Handler timer counts elapsed time and, in play mode, advances words.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.inter.mutitouch;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.sycndata.LoadDataLocalTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MutiTouchUtil;

import java.util.ArrayList;
import java.util.List;

public class HoctuvungActivity extends Activity implements View.OnClickListener,
		loaddata, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
		View.OnTouchListener,mutitouch{

	private static final String TAG = "HoctuvungAcitivy";
	private LinearLayout backbtn, okbtn, deletebtn, playbtn, nextbtn,
			previousbtn;
	private CheckBox cb_tugoc, cb_nghia1, cb_nghia2, cb_nghia3, cb_nghia4,
			cb_time;
	private TextView tv_time, tv_tugoc, tv_nghia1, tv_nghia2, tv_nghia3,
			tv_nghia4;
	private TextView tv_tugoc_lbl, tv_nghia1_lbl, tv_nghia2_lbl, tv_nghia3_lbl,
			tv_nghia4_lbl;
	private LinearLayout modeview1, modeview2;
	private SeekBar progressbar;
	/**
	 * modeView true means listWord is shown and false means listWord1; playMode makes every timer
	 * tick call Next.
	 */
	private boolean modeView, playMode;
	/**
	 * index is the position in the list being shown; index1 keeps the listWord position while
	 * listWord1 is shown and index2 the reverse; time is elapsed milliseconds, grown by m_interval
	 * per tick.
	 */
	private int index, index1, index2, time;
	/**
	 * True only while the user drags the seek bar, from onStartTrackingTouch to
	 * onStopTrackingTouch.
	 */
	private boolean touchChanger;

	private List<Word> listWord, listWord1;
	private Handler m_handler;
	private LinearLayout touchLayout,comboboxLayout;
	private MutiTouchUtil mutitoch;
	
	/**
	 * Start time and position of a touch, set on ACTION_DOWN and compared on ACTION_UP to detect a
	 * swipe.
	 */
	private long timeTouchBegin ;
	private float touchX ,touchY ;
	private float zoomlevel = 1;
	/**
	 * The callbacks are removed so the timer stops reposting itself once the screen finishes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			ChangeScreen.goToScreen(HoctuvungActivity.this, "MainActivity",
					ChangeScreen.LoginActivity);
			m_handler.removeCallbacks(m_statusChecker);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The screen closes whenever the system saves its state, so it is never rebuilt from a
		// Bundle, and its timer stops.
		m_handler.removeCallbacks(m_statusChecker);
		finish();
	};

	/**
	 * Timer period in milliseconds; in play mode the next and previous buttons change it in 1000
	 * ms steps, so it also sets how long each word stays on screen.
	 */
	private int m_interval = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hoctuvunglayout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		backbtn = (LinearLayout) findViewById(R.id.hoctu_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.hoctuok_btn);
		deletebtn = (LinearLayout) findViewById(R.id.hoctudelete_btn);
		playbtn = (LinearLayout) findViewById(R.id.hoctu_play_btn);
		nextbtn = (LinearLayout) findViewById(R.id.hoctu_next_btn);
		previousbtn = (LinearLayout) findViewById(R.id.hoctu_previous_btn);

		tv_time = (TextView) findViewById(R.id.lbl_time);
		tv_tugoc = (TextView) findViewById(R.id.lbl_tuhoc_content);
		tv_nghia1 = (TextView) findViewById(R.id.lbl_nghia1_content);
		tv_nghia2 = (TextView) findViewById(R.id.lbl_nghia2_content);
		tv_nghia3 = (TextView) findViewById(R.id.lbl_nghia3_content);
		tv_nghia4 = (TextView) findViewById(R.id.lbl_nghia4_content);

		tv_tugoc_lbl = (TextView) findViewById(R.id.lbl_tuhoc);
		tv_nghia1_lbl = (TextView) findViewById(R.id.lbl_nghia1);
		tv_nghia2_lbl = (TextView) findViewById(R.id.lbl_nghia2);
		tv_nghia3_lbl = (TextView) findViewById(R.id.lbl_nghia3);
		tv_nghia4_lbl = (TextView) findViewById(R.id.lbl_nghia4);

		cb_tugoc = (CheckBox) findViewById(R.id.cb_tuhoc);
		cb_nghia1 = (CheckBox) findViewById(R.id.cb_nghia1);
		cb_nghia2 = (CheckBox) findViewById(R.id.cb_nghia2);
		cb_nghia3 = (CheckBox) findViewById(R.id.cb_nghia3);
		cb_nghia4 = (CheckBox) findViewById(R.id.cb_nghia4);
		cb_time = (CheckBox) findViewById(R.id.cb_time);
		progressbar = (SeekBar) findViewById(R.id.progressBar1);
		modeview1 = (LinearLayout) findViewById(R.id.hoctumodeview1);
		modeview2 = (LinearLayout) findViewById(R.id.hoctumodeview2);
		touchLayout = (LinearLayout) findViewById(R.id.touchlayout);
		comboboxLayout = (LinearLayout) findViewById(R.id.comboboxLayout);
		touchLayout.setOnTouchListener(this);
		// The boxes are checked before their listeners are attached, so these calls never reach
		// showData while listWord is still null.
		cb_tugoc.setChecked(true);
		cb_nghia1.setChecked(true);
		cb_nghia2.setChecked(true);
		cb_nghia3.setChecked(true);
		cb_nghia4.setChecked(true);
		cb_time.setChecked(true);
		cb_tugoc.setOnCheckedChangeListener(this);
		cb_nghia1.setOnCheckedChangeListener(this);
		cb_nghia2.setOnCheckedChangeListener(this);
		cb_nghia3.setOnCheckedChangeListener(this);
		cb_nghia4.setOnCheckedChangeListener(this);
		cb_time.setOnCheckedChangeListener(this);
		modeview1.setOnClickListener(this);
		modeview2.setOnClickListener(this);
		playbtn.setOnClickListener(this);
		okbtn.setOnClickListener(this);
		deletebtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		nextbtn.setOnClickListener(this);
		previousbtn.setOnClickListener(this);
		progressbar.setOnSeekBarChangeListener(this);
		
		m_handler = new Handler();
		mutitoch = new MutiTouchUtil();
		// Each tick reposts itself with the current m_interval, so a changed interval applies from
		// the next tick. Example: time 124000 plus 1000 gives 125 s, shown as "2P:5S".
		m_statusChecker = new Runnable() {
			public void run() {
				// increment the timer
				time = time + m_interval;
				int mTime = time / 1000;
				tv_time.setText(String.valueOf(mTime / 60) + "P:"
						+ String.valueOf(mTime % 60) + "S");
				m_handler.postDelayed(m_statusChecker, m_interval);

				if (playMode) {
					Next();
				}
			}
		};
		listWord = new ArrayList<Word>();
		listWord1 = new ArrayList<Word>();
		// These assignments share GloableVariable's list objects, so Dahoc and Quentu also change
		// the global lists.
		if (GloableVariable.listWord != null
				&& GloableVariable.listWord.size() > 0) {
			listWord = GloableVariable.listWord;
			listWord1 = GloableVariable.listWord1;
			resetShow();
			showData();
		} else {
			LoadDataLocalTask mloadTask = new LoadDataLocalTask(
					HoctuvungActivity.this, "", true, HoctuvungActivity.this);
			mloadTask.execute(new String[0]);
		}
	}

	Runnable m_statusChecker;

	/**
	 * Starts over at the first listWord word. Calling run directly makes the first tick happen at
	 * once and starts the repost chain, so tv_time reads "0P:1S" immediately, replacing the text
	 * set here.
	 */
	private void resetShow() {
		Log.v(TAG, "listWord.size() = " + listWord.size());
		index = 0;
		time = 0;
		touchChanger = false;
		
		modeView = true;
		modeview1.setEnabled(false);
		modeview2.setEnabled(true);
		deletebtn.setEnabled(false);
		tv_time.setText("0H:0s");
		// Max is size minus one because progress is the 0-based index; a single word gives max 0.
		progressbar.setMax(listWord.size() - 1);
		Log.v(TAG, "progressbar.getMax() = " + progressbar.getMax());
		m_statusChecker.run();
	}

	@Override
	public void onClick(View v) {
		// v is compared with each control in turn, so at most one branch acts on a click.
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(HoctuvungActivity.this, "MainActivity",
					ChangeScreen.LoginActivity);
			m_handler.removeCallbacks(m_statusChecker);
			finish();
		}
		if (v.equals(okbtn)) {
			Dahoc();
		}
		if (v.equals(deletebtn)) {
			Quentu();
		}
		if (v.equals(playbtn)) {
			Play();
		}
		// In play mode next lengthens the interval, slowing playback, instead of moving to another
		// word.
		if (v.equals(nextbtn)) {
			if (playMode) {
				m_interval = m_interval + 1000;
			} else {
				Next();
			}
		}
		if (v.equals(previousbtn)) {
			if (playMode) {
				// keep the timer interval positive
				if (m_interval > 1000) {
					m_interval = m_interval - 1000;
				}
			} else {
				Previousbtn();
			}
		}
		if (v.equals(modeview1)) {
			modeView = true;
			switchModeView();
		}
		if (v.equals(modeview2)) {
			modeView = false;
			switchModeView();
		}
	}

	/**
	 * Leaving a list stores index in that list's slot and restores the other list's saved
	 * position. setProgress may clamp against the old max here, but showData sets the progress
	 * again at its end.
	 */
	private void switchModeView() {
		if (modeView) {
			modeview1.setEnabled(false);
			modeview2.setEnabled(true);
			index2 = index;
			index = index1;
			progressbar.setProgress(index);
			progressbar.setMax(listWord.size() - 1);
			deletebtn.setEnabled(false);
			okbtn.setEnabled(true);
		} else {
			// With no words in listWord1, the view stays on listWord at the same word.
			if(listWord1.size()==0){
				modeView = true;
				return;
			}
			modeview1.setEnabled(true);
			modeview2.setEnabled(false);
			index1 = index;
			index = index2;
			progressbar.setProgress(index);
			progressbar.setMax(listWord1.size() - 1);
			deletebtn.setEnabled(true);
			okbtn.setEnabled(false);
		}
		showData();
	}

	/**
	 * Wraps from 0 to the last index of the active list; with an empty list index becomes -1,
	 * which showData renders as a blank Word.
	 */
	private void Previousbtn() {
		if (index > 0) {
			index--;
		} else {
			if (modeView) {
				index = listWord.size() - 1;
			} else {
				index = listWord1.size() - 1;
			}
		}
		showData();
	}

	/**
	 * Wraps to 0 past the end: with three words, index 2 goes to 0.
	 */
	private void Next() {
		if (modeView) {
			if (index < (listWord.size() - 1)) {
				index++;
			} else {
				index = 0;
			}
		} else {
			if (index < (listWord1.size() - 1)) {
				index++;
			} else {
				index = 0;
			}
		}
		showData();
	}

	/**
	 * The timer keeps running either way; this only decides whether its ticks call Next.
	 */
	private void Play() {
		if (!playMode) {
			playbtn.setBackgroundResource(R.xml.pausebtn);
			playMode = true;
		} else {
			playbtn.setBackgroundResource(R.xml.playbtn);
			playMode = false;
		}
	}

	/**
	 * The word is saved before it moves to the end of listWord. If it was the last entry index
	 * wraps: size 3 at index 2 becomes size 2, and index 2 equals the size, so index is 0. An
	 * empty list gives only the toast.
	 */
	private void Quentu() {
		if (index < listWord1.size()) {
			// We check tu daco ton tai khong???
			Word w = listWord1.get(index);
			w.setDahoc("0");
			// Xoa tu nay khoi list.
			WordDao wDao = new WordDao(this);
			wDao.open();
			wDao.update(w);
			wDao.close();
			listWord1.remove(index);
			listWord.add(w);
			progressbar.setMax(listWord1.size() - 1);
			if (index == listWord1.size()) {
				index = 0;
			}
			showData();
		} else {
			Toast.makeText(this, getString(R.string.hettudequen),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * solanhoc must hold a decimal integer, or parseInt throws NumberFormatException before
	 * anything is saved. The database is updated before the word leaves listWord.
	 */
	private void Dahoc() {
		if (index < listWord.size()) {
			// We check tu daco ton tai khong???
			Word w = listWord.get(index);
			w.setDahoc("1");
			int solan = Integer.parseInt(w.getSolanhoc());
			w.setSolanhoc(String.valueOf(solan + 1));
			WordDao wDao = new WordDao(this);
			wDao.open();
			wDao.update(w);
			wDao.close();
			if (listWord.size() > index) {
				listWord.remove(index);
				listWord1.add(w);
				progressbar.setMax(listWord.size() - 1);
				// Example: four words at index 3 leave size 3, equal to index, so it wraps to 0;
				// otherwise the following word slides into the same index.
				if (index == listWord.size()) {
					index = 0;
				}
				showData();
			}
		} else {
			Toast.makeText(this, getString(R.string.hettudehoc),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Replaces both lists with the loaded ones, then starts the timer and shows the first word.
	 */
	@Override
	public void loaddatafinish(List<Word> list, List<Word> list1) {
		listWord = list;
		listWord1 = list1;
		resetShow();
		showData();
	}

	/**
	 * An index outside the active list, as with an empty list or -1, shows a new blank Word
	 * instead of throwing.
	 */
	private void showData() {
		Word w = null;
		if (modeView) {
			if ((index < 0) || (index >= listWord.size())) {
				w = new Word();
			} else {
				w = listWord.get(index);
			}
		} else {
			if ((index < 0) || (index >= listWord1.size())) {
				w = new Word();
			} else {
				w = listWord1.get(index);
			}
		}
		// cb_time hides or shows only the five field checkboxes; cb_time itself stays visible so
		// they can be brought back.
		if(cb_time.isChecked()){
			showTitle();
		}else{
			hideTitle();
		}
		if (cb_tugoc.isChecked()) {
			tv_tugoc.setVisibility(View.VISIBLE);
			tv_tugoc_lbl.setVisibility(View.VISIBLE);
			tv_tugoc.setText(w.getTugoc());
		} else {
			tv_tugoc_lbl.setVisibility(View.GONE);
			tv_tugoc.setVisibility(View.GONE);
		}
		if (cb_nghia1.isChecked()) {
			tv_nghia1.setVisibility(View.VISIBLE);
			tv_nghia1_lbl.setVisibility(View.VISIBLE);
			tv_nghia1.setText(w.getNghia1());
		} else {
			tv_nghia1.setVisibility(View.GONE);
			tv_nghia1_lbl.setVisibility(View.GONE);
		}
		if (cb_nghia2.isChecked()) {
			tv_nghia2.setText(w.getNghia2());
			tv_nghia2.setVisibility(View.VISIBLE);
			tv_nghia2_lbl.setVisibility(View.VISIBLE);
		} else {
			tv_nghia2.setVisibility(View.GONE);
			tv_nghia2_lbl.setVisibility(View.GONE);
		}
		if (cb_nghia3.isChecked()) {
			tv_nghia3.setText(w.getNghia3());
			tv_nghia3.setVisibility(View.VISIBLE);
			tv_nghia3_lbl.setVisibility(View.VISIBLE);
		} else {
			tv_nghia3.setVisibility(View.GONE);
			tv_nghia3_lbl.setVisibility(View.GONE);
		}
		if (cb_nghia4.isChecked()) {
			tv_nghia4.setText(w.getNghia4());
			tv_nghia4.setVisibility(View.VISIBLE);
			tv_nghia4_lbl.setVisibility(View.VISIBLE);
		} else {
			tv_nghia4.setVisibility(View.GONE);
			tv_nghia4_lbl.setVisibility(View.GONE);
		}
		// Keeps the seek bar on the current index after every move.
		progressbar.setProgress(index);
	}
	private void hideTitle(){
		cb_tugoc.setVisibility(View.GONE);
		cb_nghia1.setVisibility(View.GONE);
		cb_nghia2.setVisibility(View.GONE);
		cb_nghia3.setVisibility(View.GONE);
		cb_nghia4.setVisibility(View.GONE);
	}
	private void showTitle(){
		cb_tugoc.setVisibility(View.VISIBLE);
		cb_nghia1.setVisibility(View.VISIBLE);
		cb_nghia2.setVisibility(View.VISIBLE);
		cb_nghia3.setVisibility(View.VISIBLE);
		cb_nghia4.setVisibility(View.VISIBLE);
	}
	/**
	 * Any checkbox change, cb_time included, redraws the current word.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		showData();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.v(TAG, "onProgressChanged arg1 = " + progress);
		// The word number replaces the time only until the timer's next tick rewrites tv_time.
		if (touchChanger) {
			tv_time.setText(getString(R.string.tuthu) + String.valueOf(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		touchChanger = true;
		Log.v(TAG, "onStartTrackingTouch arg0.getProgress() = "
				+ seekBar.getProgress());
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Log.v(TAG,
				"onStopTrackingTouch seekBar.getProgress() = "
						+ seekBar.getProgress());
		// Progress maps straight to a 0-based index in the active list because max was set to size
		// minus one.
		index = seekBar.getProgress();
		touchChanger = false;
		showData();
	}

	@Override
	public void onread(int pesent) {
		
	}

	/**
	 * Example: down at (200,300), up 250 ms later at (120,310) gives dx -80 and dy 10, so Next
	 * runs; a rightward swipe over 50 px runs Previousbtn. DOWN, MOVE and UP are forwarded to
	 * comboboxLayout and consumed; any other action value returns false.
	 */
	private boolean localOnTouch(View v,MotionEvent event){
		float eventX = event.getX();
		float eventY = event.getY();
		boolean duplicated=true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = eventX;
			touchY = eventY;
			timeTouchBegin = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			
			break;
		case MotionEvent.ACTION_UP:
			long detaltime = System.currentTimeMillis() - timeTouchBegin;
			// a short horizontal swipe switches to the previous or next word
			if(detaltime < 500 && detaltime > 100){
				int dx = (int) (eventX - touchX);
				int dy = (int) (eventY - touchY);
				Log.v(TAG, "onTouch dx=" + dx);
				Log.v(TAG, "onTouch dy=" + dy);
				if(Math.abs(dy)<30){
					if(dx>50){
						Previousbtn();
					}
					if(dx<(-50)){
						Next();
					}
				}
			}

			break;
		default:
			duplicated = false;
		}
		if(duplicated){
			Log.v(TAG, "452 onTouch return false");
			comboboxLayout.dispatchTouchEvent(event);
			return true;
		} 
		return false;
	
	}
	
	/**
	 * Swipe handling runs only when mutitoch.onTouch returns true; otherwise the event is consumed
	 * here with no further handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(mutitoch.onTouch(this, event))
			return localOnTouch(v,event);
		else 
			return true;
	}

	@Override
	public void updatelist(List<Word> list) {
		
	}

	/**
	 * Each call lowers zoomlevel by 0.1 down to 0.5: from 0.55 it becomes 0.5, giving 6 sp.
	 */
	@Override
	public void zoomin() {
		
		// Text size is 12 sp times zoomlevel, which starts at 1 and stays at 0.5 or more.
		zoomlevel = Math.max(0.5f, zoomlevel - 0.1f);
		float testzise = 12*zoomlevel;
		tv_tugoc.setTextSize(testzise);
		tv_nghia1.setTextSize(testzise);
		tv_nghia2.setTextSize(testzise);
		tv_nghia3.setTextSize(testzise);
		tv_nghia4.setTextSize(testzise);
	}

	

	/**
	 * zoomlevel grows by 0.1 per call with no upper bound: from 1 it becomes 1.1, giving 13.2 sp.
	 */
	@Override
	public void zoomout() {
		zoomlevel += 0.1;
		float testzise = 12*zoomlevel;
		tv_tugoc.setTextSize(testzise);
		tv_nghia1.setTextSize(testzise);
		tv_nghia2.setTextSize(testzise);
		tv_nghia3.setTextSize(testzise);
		tv_nghia4.setTextSize(testzise);
		
	}

}
