/*
 * Runs a timed multiple-choice vocabulary test over the WordTest list held by
 * GloableVariable.currenttest. onCreate wires the views and builds a self-reposting one-second
 * Runnable that updates the elapsed-time label, then resetShow loads the list and calls showData.
 * For the current word, showData blanks one field, chosen by five mutually exclusive mode boxes,
 * and puts that field of the right word and of two distractors into three answer boxes in random
 * order. Ticking an answer box records its text and the mode on that WordTest. nopbai scores the
 * list out of 10 and opens a dialog, passing this activity as its taodeinter; taodefinish saves
 * the test and its word ids and leaves the screen.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.database.TestDao;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.inter.taodeinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.model.WordTest;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.DateUtil;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

import java.util.List;
import java.util.Random;

public class KiemtraActivity extends Activity implements View.OnClickListener,
		loaddata, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,taodeinter {

	private static final String TAG = "KiemtraActivity";
	private LinearLayout backbtn;
	private LinearLayout okbtn;
	private LinearLayout nextBtn;
	private LinearLayout previousBtn;
	private TextView tv_time;
	private int modeView = 0;

	private List<WordTest> listWord;
	private TextView timeTv;

	private CheckBox cb_dapan1;
	private CheckBox cb_dapan2;
	private CheckBox cb_dapan3;
	private EditText edt_start;

	private EditText edt_end;
	private EditText edt_soluong;
	private CheckBox hiencb;
	private CheckBox cb_tugoc;

	private CheckBox cb_nghia1;
	private CheckBox cb_nghia2;
	private CheckBox cb_nghia3;
	private CheckBox cb_nghia4;
	private TextView tv_tugoc;

	private TextView tv_nghia1;
	private TextView tv_nghia2;
	private TextView tv_nghia3;
	private TextView tv_nghia4;
	private SeekBar progressbar;
	private Handler m_handler;
	/**
	 * Tick period in milliseconds, and also the amount added to time on each tick, so time counts
	 * elapsed milliseconds.
	 */
	private int m_interval = 1000;
	/**
	 * Position in listWord of the word on screen; next and previous wrap it so it stays within
	 * 0..size-1.
	 */
	private int index;

	private boolean touchChanger;
	/**
	 * Created in resetShow, so taodefinish depends on resetShow having run first.
	 */
	private MySharedPref ref;
	/**
	 * Elapsed milliseconds since resetShow set it to 0; the runnable converts it to minutes and
	 * seconds.
	 */
	private int time;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The activity closes rather than surviving a state save, so a test is never restored
		// halfway through, and its timer stops.
		m_handler.removeCallbacks(m_statusChecker);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rs = false;
		// Back goes to the test chooser, stops the timer chain and consumes the key by returning
		// true; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(this, ChangeScreen.KiemtraChooseActivity,
					"MainActivity");
			m_handler.removeCallbacks(m_statusChecker);
			finish();
			rs = true;
		} else {
			rs = super.onKeyDown(keyCode, event);
		}

		return rs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kiemtralayout);
		backbtn = (LinearLayout) findViewById(R.id.kiemtras_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.hoctuok_btn);
		tv_time = (TextView) findViewById(R.id.lbl_time);
		cb_tugoc = (CheckBox) findViewById(R.id.cb_tuhoc);
		cb_nghia1 = (CheckBox) findViewById(R.id.cb_nghia1);
		cb_nghia2 = (CheckBox) findViewById(R.id.cb_nghia2);
		cb_nghia3 = (CheckBox) findViewById(R.id.cb_nghia3);
		cb_nghia4 = (CheckBox) findViewById(R.id.cb_nghia4);
		cb_dapan1 = (CheckBox) findViewById(R.id.cb_dapan1);
		cb_dapan2 = (CheckBox) findViewById(R.id.cb_dapan2);
		cb_dapan3 = (CheckBox) findViewById(R.id.cb_dapan3);
		hiencb = (CheckBox) findViewById(R.id.cb_hiencb);

		nextBtn = (LinearLayout) findViewById(R.id.kiemtra_next_btn);
		previousBtn = (LinearLayout) findViewById(R.id.kiemtra_previous_btn);

		tv_tugoc = (TextView) findViewById(R.id.lbl_tuhoc_content);
		tv_nghia1 = (TextView) findViewById(R.id.lbl_nghia1_content);
		tv_nghia2 = (TextView) findViewById(R.id.lbl_nghia2_content);
		tv_nghia3 = (TextView) findViewById(R.id.lbl_nghia3_content);
		tv_nghia4 = (TextView) findViewById(R.id.lbl_nghia4_content);
		sbar_soluong = (SeekBar) findViewById(R.id.seb_nhapsoluongs);
		sbar_soluong.setOnSeekBarChangeListener(this);
		okbtn.setOnClickListener(this);

		backbtn.setOnClickListener(this);

		nextBtn.setOnClickListener(this);
		previousBtn.setOnClickListener(this);

		cb_tugoc.setOnCheckedChangeListener(this);
		cb_nghia1.setOnCheckedChangeListener(this);
		cb_nghia2.setOnCheckedChangeListener(this);
		cb_nghia3.setOnCheckedChangeListener(this);
		cb_nghia4.setOnCheckedChangeListener(this);

		cb_dapan1.setOnCheckedChangeListener(this);
		cb_dapan2.setOnCheckedChangeListener(this);
		cb_dapan3.setOnCheckedChangeListener(this);
		hiencb.setOnCheckedChangeListener(this);
		// A test must be prepared before this screen opens; without a word list the user is told
		// to start again and sent away, and the handler and runnable are never created.
		if (GloableVariable.currenttest.getmListWord() == null) {
			Toast.makeText(this, getString(R.string.banphaibatdaulaikiemtra),
					Toast.LENGTH_LONG).show();
			ChangeScreen.goToScreen(this, "MainActivity",
					ChangeScreen.LoginActivity);
			finish();
		} else {
			m_handler = new Handler();

			// Each run re-posts itself after m_interval, so a single run starts an endless chain
			// that only removeCallbacks ends; e.g. at time 125000 mTime is 125 and the label reads
			// "2P:5S".
			m_statusChecker = new Runnable() {
				public void run() {
					time += m_interval;
					int mTime = time / 1000;
					tv_time.setText(String.valueOf(mTime / 60) + "P:"
							+ String.valueOf(mTime % 60) + "S");
					m_handler.postDelayed(m_statusChecker, m_interval);
				}
			};
			// Must come after m_statusChecker is assigned, because resetShow calls its run method
			// directly.
			resetShow();
		}
	}

	/**
	 * runnable update time
	 */
	Runnable m_statusChecker;

	/**
	 * reset screen show to word
	 */
	private void resetShow() {
		ref = new MySharedPref(getSharedPreferences(
				"com.talnotro.learnword.n5.util", MODE_PRIVATE));
		index = 0;
		time = 0;
		// The start time is stamped on the shared test; taodefinish later stamps the end time on
		// the same object.
		GloableVariable.currenttest.setStartime(DateUtil.getDate(System
				.currentTimeMillis()));
		modeView = 0;
		listWord = GloableVariable.currenttest.getmListWord();
		// Calling run directly shows the first tick at once (time becomes 1000, label "0P:1S") and
		// schedules the rest.
		m_statusChecker.run();
		// If this changes the box's state, the listener unchecks the other modes and calls
		// showData, so the first word may be drawn twice; mode 0 hides the base word itself.
		cb_tugoc.setChecked(true);
		// The seek bar only mirrors position: max is the word count and progress is index.
		sbar_soluong.setMax(listWord.size());
		sbar_soluong.setProgress(index);
		showData();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(this, ChangeScreen.KiemtraChooseActivity,
					"MainActivity");
			m_handler.removeCallbacks(m_statusChecker);
			finish();
		}
		if (v.equals(okbtn)) {
			nopbai();
		}
		if (v.equals(nextBtn)) {
			next();
		}
		if (v.equals(previousBtn)) {
			previous();
		}
	}

	/**
	 * show previous word
	 */
	private void previous() {
		// Wraps backwards; with 5 words, stepping back from index 0 lands on 4.
		if (index > 0)
			index--;
		else
			index = listWord.size() - 1;
		showData();
	}

	/**
	 * show next word
	 */
	private void next() {
		// Wraps forwards; with 5 words, stepping on from index 4 lands on 0.
		if (index < listWord.size() - 1)
			index++;
		else
			index = 0;
		showData();
	}

	private void showData() {
		// An empty list cannot be tested, so the timer is stopped and the screen closes, once.
		if (listWord.size() == 0) {
			// Stops a second call during closing from navigating and toasting again.
			if (isFinishing())
				return;
			ChangeScreen.goToScreen(this, ChangeScreen.HoctuvungActivity,
					"MainActivity");
			Toast.makeText(this, getString(R.string.banphaibatdaulaikiemtra),
					Toast.LENGTH_LONG).show();
			m_handler.removeCallbacks(m_statusChecker);
			finish();
		} else {
			Log.v(TAG, "182 showData index =" + index + "listWord.size() = "
					+ listWord.size());
			sbar_soluong.setProgress(index);
			WordTest wt = listWord.get(index);
			// check picks the box that gets the correct value: 0 puts it in box 1, 1 in box 2 and
			// 2 in box 3, while the distractors keep the order dapan1 then dapan2; nextInt(100) %
			// 3 yields 0 for 34 of the 100 values and 1 or 2 for 33 each.
			Random r = new Random();
			int check = r.nextInt(100);
			check = check % 3;
			// Each mode block blanks one field of the base word and offers that same field of the
			// right word and both distractors; if no mode box is checked, no block runs and the
			// labels keep the previous word's text.
			if (cb_tugoc.isChecked()) {
				tv_tugoc.setText("");
				tv_nghia1.setText(wt.getTugoc().getNghia1());
				tv_nghia2.setText(wt.getTugoc().getNghia2());
				tv_nghia3.setText(wt.getTugoc().getNghia3());
				tv_nghia4.setText(wt.getTugoc().getNghia4());
				if (check == 0) {
					cb_dapan1.setText(wt.getTugoc().getTugoc());
					cb_dapan2.setText(wt.getDapan1().getTugoc());
					cb_dapan3.setText(wt.getDapan2().getTugoc());
				}
				if (check == 1) {
					cb_dapan1.setText(wt.getDapan1().getTugoc());
					cb_dapan2.setText(wt.getTugoc().getTugoc());
					cb_dapan3.setText(wt.getDapan2().getTugoc());
				}
				if (check == 2) {
					cb_dapan1.setText(wt.getDapan1().getTugoc());
					cb_dapan2.setText(wt.getDapan2().getTugoc());
					cb_dapan3.setText(wt.getTugoc().getTugoc());
				}
			}
			if (cb_nghia1.isChecked()) {
				tv_tugoc.setText(wt.getTugoc().getTugoc());
				tv_nghia1.setText("");
				tv_nghia2.setText(wt.getTugoc().getNghia2());
				tv_nghia3.setText(wt.getTugoc().getNghia3());
				tv_nghia4.setText(wt.getTugoc().getNghia4());
				if (check == 0) {
					cb_dapan1.setText(wt.getTugoc().getNghia1());
					cb_dapan2.setText(wt.getDapan1().getNghia1());
					cb_dapan3.setText(wt.getDapan2().getNghia1());
				}
				if (check == 1) {
					cb_dapan1.setText(wt.getDapan1().getNghia1());
					cb_dapan2.setText(wt.getTugoc().getNghia1());
					cb_dapan3.setText(wt.getDapan2().getNghia1());
				}
				if (check == 2) {
					cb_dapan1.setText(wt.getDapan1().getNghia1());
					cb_dapan2.setText(wt.getDapan2().getNghia1());
					cb_dapan3.setText(wt.getTugoc().getNghia1());
				}
			}
			if (cb_nghia2.isChecked()) {
				tv_tugoc.setText(wt.getTugoc().getTugoc());
				tv_nghia1.setText(wt.getTugoc().getNghia1());
				tv_nghia2.setText("");
				tv_nghia3.setText(wt.getTugoc().getNghia3());
				tv_nghia4.setText(wt.getTugoc().getNghia4());
				if (check == 0) {
					cb_dapan1.setText(wt.getTugoc().getNghia2());
					cb_dapan2.setText(wt.getDapan1().getNghia2());
					cb_dapan3.setText(wt.getDapan2().getNghia2());
				}
				if (check == 1) {
					cb_dapan1.setText(wt.getDapan1().getNghia2());
					cb_dapan2.setText(wt.getTugoc().getNghia2());
					cb_dapan3.setText(wt.getDapan2().getNghia2());
				}
				if (check == 2) {
					cb_dapan1.setText(wt.getDapan1().getNghia2());
					cb_dapan2.setText(wt.getDapan2().getNghia2());
					cb_dapan3.setText(wt.getTugoc().getNghia2());
				}
			}
			if (cb_nghia3.isChecked()) {
				tv_tugoc.setText(wt.getTugoc().getTugoc());
				tv_nghia1.setText(wt.getTugoc().getNghia1());
				tv_nghia2.setText(wt.getTugoc().getNghia2());
				tv_nghia3.setText("");
				tv_nghia4.setText(wt.getTugoc().getNghia4());
				if (check == 0) {
					cb_dapan1.setText(wt.getTugoc().getNghia3());
					cb_dapan2.setText(wt.getDapan1().getNghia3());
					cb_dapan3.setText(wt.getDapan2().getNghia3());
				}
				if (check == 1) {
					cb_dapan1.setText(wt.getDapan1().getNghia3());
					cb_dapan2.setText(wt.getTugoc().getNghia3());
					cb_dapan3.setText(wt.getDapan2().getNghia3());
				}
				if (check == 2) {
					cb_dapan1.setText(wt.getDapan1().getNghia3());
					cb_dapan2.setText(wt.getDapan2().getNghia3());
					cb_dapan3.setText(wt.getTugoc().getNghia3());
				}
			}
			if (cb_nghia4.isChecked()) {
				tv_tugoc.setText(wt.getTugoc().getTugoc());
				tv_nghia1.setText(wt.getTugoc().getNghia1());
				tv_nghia2.setText(wt.getTugoc().getNghia2());
				tv_nghia3.setText(wt.getTugoc().getNghia3());
				tv_nghia4.setText("");
				if (check == 0) {
					cb_dapan1.setText(wt.getTugoc().getNghia4());
					cb_dapan2.setText(wt.getDapan1().getNghia4());
					cb_dapan3.setText(wt.getDapan2().getNghia4());
				}
				if (check == 1) {
					cb_dapan1.setText(wt.getDapan1().getNghia4());
					cb_dapan2.setText(wt.getTugoc().getNghia4());
					cb_dapan3.setText(wt.getDapan2().getNghia4());
				}
				if (check == 2) {
					cb_dapan1.setText(wt.getDapan1().getNghia4());
					cb_dapan2.setText(wt.getDapan2().getNghia4());
					cb_dapan3.setText(wt.getTugoc().getNghia4());
				}
			}
			// Checking a box here fires onCheckedChanged, which stores that box's text and the
			// current mode on this word. Simply showing an unanswered word can therefore record
			// cb_dapan1 as its answer. The boxes are cleared first, so that a box still ticked
			// for the previous word fires for this one too.
			cb_dapan1.setChecked(false);
			cb_dapan2.setChecked(false);
			cb_dapan3.setChecked(false);
			// A word with no answer yet gets box 1 ticked, which records it through the listener.
			// A stored answer is restored by matching box texts, so an answer saved under a
			// different mode may match no box and leave all three clear.
			if (wt.getUseDapAn() == null || wt.getUseDapAn().length() <= 0)
				cb_dapan1.setChecked(true);
			else {
				if (cb_dapan1.getText().toString()
						.compareTo(wt.getUseDapAn()) == 0)
					cb_dapan1.setChecked(true);
				if (cb_dapan2.getText().toString()
						.compareTo(wt.getUseDapAn()) == 0)
					cb_dapan2.setChecked(true);
				if (cb_dapan3.getText().toString()
						.compareTo(wt.getUseDapAn()) == 0)
					cb_dapan3.setChecked(true);
			}
		}
	}

	/**
	 * no bai thi
	 */
	private void nopbai() {
		float diem = 0;
		// A word with no stored answer scores nothing; the words after it still count.
		for (int i = 0; i < listWord.size(); i++) {
			WordTest wt = listWord.get(i);
			if (wt.getUseDapAn() == null) {
				continue;
			}
			// An answer scores only against the field that its own stored mode hid, so switching
			// modes after answering does not change how an earlier answer is judged.
			if (wt.getUserMode() == 0
					&& (wt.getUseDapAn().compareTo(wt.getTugoc().getTugoc()) == 0))
				diem++;
			if (wt.getUserMode() == 1
					&& (wt.getUseDapAn().compareTo(wt.getTugoc().getNghia1()) == 0))
				diem++;
			if (wt.getUserMode() == 2
					&& (wt.getUseDapAn().compareTo(wt.getTugoc().getNghia2()) == 0))
				diem++;
			if (wt.getUserMode() == 3
					&& (wt.getUseDapAn().compareTo(wt.getTugoc().getNghia3()) == 0))
				diem++;
			if (wt.getUserMode() == 4
					&& (wt.getUseDapAn().compareTo(wt.getTugoc().getNghia4()) == 0))
				diem++;
		}
		// Float division, e.g. 7 correct out of 20 gives 7 / 20 * 10 = 3.5, formatted as "3.50 "
		// with two decimals and a trailing space.
		diem = (diem / listWord.size()) * 10;
		String diems = String.format("%.2f ", diem);

		// The formatted score is stored on the shared test before the dialog opens, so taodefinish
		// saves it with the row.
		GloableVariable.currenttest.setDiemso(diems);
		Log.v(TAG, "nopbai diem=" + diem);
		UiUntil.showNopbaiDialog(this, diems, this);
	}

	/**
	 * Assigned in onCreate; resetShow sets its max, and showData moves it to index on every
	 * redraw.
	 */
	SeekBar sbar_soluong;

	/**
	 * Required by loaddata; this screen gets its words from the shared test, so nothing is done
	 * here.
	 */
	@Override
	public void loaddatafinish(List<Word> list, List<Word> otherList) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// hiencb only shows or hides the five mode boxes; their checked state, and so the current
		// mode, is untouched.
		if (buttonView.equals(hiencb)) {
			if (isChecked) {
				cb_tugoc.setVisibility(View.VISIBLE);
				cb_nghia1.setVisibility(View.VISIBLE);
				cb_nghia2.setVisibility(View.VISIBLE);
				cb_nghia3.setVisibility(View.VISIBLE);
				cb_nghia4.setVisibility(View.VISIBLE);
			} else {
				cb_tugoc.setVisibility(View.GONE);
				cb_nghia1.setVisibility(View.GONE);
				cb_nghia2.setVisibility(View.GONE);
				cb_nghia3.setVisibility(View.GONE);
				cb_nghia4.setVisibility(View.GONE);
			}
		}
		// The mode boxes behave as a radio group: checking one unchecks the other four, whose
		// unchecks re-enter this method with isChecked false and do nothing, and then redraws.
		// Unchecking the checked box leaves no mode selected and no redraw.
		if (buttonView.equals(cb_tugoc)) {
			if (isChecked) {
				cb_nghia1.setChecked(false);
				cb_nghia2.setChecked(false);
				cb_nghia3.setChecked(false);
				cb_nghia4.setChecked(false);
				showData();
			}
		}
		if (buttonView.equals(cb_nghia1)) {
			if (isChecked) {
				cb_tugoc.setChecked(false);
				cb_nghia2.setChecked(false);
				cb_nghia3.setChecked(false);
				cb_nghia4.setChecked(false);
				showData();
			}
		}
		if (buttonView.equals(cb_nghia2)) {
			if (isChecked) {
				cb_nghia1.setChecked(false);
				cb_tugoc.setChecked(false);
				cb_nghia3.setChecked(false);
				cb_nghia4.setChecked(false);
				showData();
			}
		}
		if (buttonView.equals(cb_nghia3)) {
			if (isChecked) {
				cb_nghia1.setChecked(false);
				cb_tugoc.setChecked(false);
				cb_nghia2.setChecked(false);
				cb_nghia4.setChecked(false);
				showData();
			}
		}
		if (buttonView.equals(cb_nghia4)) {
			if (isChecked) {
				cb_nghia1.setChecked(false);
				cb_tugoc.setChecked(false);
				cb_nghia2.setChecked(false);
				cb_nghia3.setChecked(false);
				showData();
			}
		}
		// The answer boxes are also exclusive. Checking one records its text on the word at index,
		// and the mode of whichever mode box is checked; with none checked, userMode keeps its
		// earlier value.
		if (buttonView.equals(cb_dapan1)) {
			if (isChecked) {
				cb_dapan2.setChecked(false);
				cb_dapan3.setChecked(false);
				WordTest wt = listWord.get(index);
				wt.setUseDapAn(cb_dapan1.getText().toString());
				if (cb_tugoc.isChecked())
					wt.setUserMode(0);
				if (cb_nghia1.isChecked())
					wt.setUserMode(1);
				if (cb_nghia2.isChecked())
					wt.setUserMode(2);
				if (cb_nghia3.isChecked())
					wt.setUserMode(3);
				if (cb_nghia4.isChecked())
					wt.setUserMode(4);
			}
		}
		if (buttonView.equals(cb_dapan2)) {
			if (isChecked) {
				cb_dapan1.setChecked(false);
				cb_dapan3.setChecked(false);
				WordTest wt = listWord.get(index);
				wt.setUseDapAn(cb_dapan2.getText().toString());
				if (cb_tugoc.isChecked())
					wt.setUserMode(0);
				if (cb_nghia1.isChecked())
					wt.setUserMode(1);
				if (cb_nghia2.isChecked())
					wt.setUserMode(2);
				if (cb_nghia3.isChecked())
					wt.setUserMode(3);
				if (cb_nghia4.isChecked())
					wt.setUserMode(4);
			}
		}
		if (buttonView.equals(cb_dapan3)) {
			if (isChecked) {
				cb_dapan1.setChecked(false);
				cb_dapan2.setChecked(false);
				WordTest wt = listWord.get(index);
				wt.setUseDapAn(cb_dapan3.getText().toString());
				if (cb_tugoc.isChecked())
					wt.setUserMode(0);
				if (cb_nghia1.isChecked())
					wt.setUserMode(1);
				if (cb_nghia2.isChecked())
					wt.setUserMode(2);
				if (cb_nghia3.isChecked())
					wt.setUserMode(3);
				if (cb_nghia4.isChecked())
					wt.setUserMode(4);
			}
		}
	}

	/**
	 * The seek bar listener methods are empty, so dragging the bar does not change index; the bar
	 * snaps back on the next showData.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Required by loaddata; progress reports are not used here.
	 */
	@Override
	public void onread(int pesent) {

	}

	@Override
	public void taodefinish(Test test) {
		// Called back from the submit dialog; it stamps the end time, then saves and leaves.
		GloableVariable.currenttest.setEndtime((DateUtil.getDate(System.currentTimeMillis())));
		String id = "";
		// Server ids are joined with '#'. The loop stops one short of the end, and the last id is
		// appended before the whole list is saved.
		for (int i = 0; i < listWord.size() - 1; i++) {
			WordTest wr = listWord.get(i);
			id += wr.getTugoc().getServerid() + "#";
		}
		
		WordTest wr = listWord.get(listWord.size() - 1);
		id += wr.getTugoc().getServerid();
		// The joined ids are kept in shared preferences under listwordoftest, separate from the
		// database row.
		ref.putString(GloableVariable.listwordoftest, id);
		// The DAO is opened for the insert and closed afterwards; the new row id returned by
		// insert is kept as a string under lasttestid.
		TestDao td = new TestDao(this);
		td.open();
		long tbid = td.insert(GloableVariable.currenttest);
		ref.putString(GloableVariable.lasttestid, String.valueOf(tbid));
		td.close();
		// Navigation is started before the timer chain is removed and the activity finishes.
		ChangeScreen.goToScreen(this, "MainActivity", ChangeScreen.HelloActivity);
		m_handler.removeCallbacks(m_statusChecker);
		finish();
	}

	/**
	 * Required by taodeinter; list updates are not used by this screen.
	 */
	@Override
	public void updatelist(List<Word> list) {
		
	}
}
