/*
 * Lets the user set a game time and a word count with two seek bars, each mirrored into a text
 * field, and saves both to private shared preferences when OK is tapped. onCreate wires the views
 * and listeners and reads the screen to return to from the "parameter" extra. It then calls
 * loadSetting, which fills time and sotumax, and resetShow, which puts those values on the bars,
 * so these two calls must stay in that order. The back key, the back button and OK all return to
 * the calling screen and finish.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.taodeinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

public class GameSettingActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, taodeinter {
	private static final String TAG = "GameSettingActivity";

	private LinearLayout backbtn;
	/**
	 * Name of the screen to return to; set once in onCreate and passed to every
	 * ChangeScreen.goToScreen call here.
	 */
	private String preActivity;
	private LinearLayout okbtn;
	private MySharedPref ref;
	private SeekBar sbar_time, sbar_soluong;
	private EditText edt_soluong;
	private EditText sdt_time;

	/**
	 * Raw stored values, filled by loadSetting and read only by resetShow; the bars, not these
	 * fields, hold the value that is saved.
	 */
	private int time = 0;
	private int sotumax = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Returning true consumes the back key, so the default handling does not run as well as
		// the explicit screen change.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(this, preActivity,
					"MainActivity");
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
		setContentView(R.layout.gamesettinglayout);
		backbtn = (LinearLayout) findViewById(R.id.gamesetting_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.gamesettingok_btn);
		ref = new MySharedPref(this.getSharedPreferences(
				"com.talnotro.learnword.n5.util", Context.MODE_PRIVATE));

		sbar_time = (SeekBar) findViewById(R.id.seb_settingthoigian);
		sbar_soluong = (SeekBar) findViewById(R.id.seb_settingsoluong);

		sbar_time.setOnSeekBarChangeListener(this);
		sbar_soluong.setOnSeekBarChangeListener(this);

		edt_soluong = (EditText) findViewById(R.id.ett_batdau);
		sdt_time = (EditText) findViewById(R.id.settingthoigian);
		okbtn.setOnClickListener(this);

		// getExtras() returns null when the intent carries no extras, so the chained call throws
		// and the catch supplies "MainActivity".
		try {
			preActivity = this.getIntent().getExtras().getString("parameter");
		} catch (Exception ex) {
			preActivity = "MainActivity";
		}

		backbtn.setOnClickListener(this);

		loadSetting();
		resetShow();
	}

	private void loadSetting() {
		time = ref.getInt(GloableVariable.gameTime);
		sotumax = ref.getInt(GloableVariable.gameMax);
	}

	private void resetShow() {
		sbar_time.setMax(100);
		// A stored value of 0 means no setting yet, so use the default
		if (time == 0)
			sbar_time.setProgress(15);
		else
			sbar_time.setProgress(time);
		sdt_time.setText(String.valueOf(sbar_time.getProgress()));

		// The word bar's maximum is the size of the shared word list, so that list must be loaded
		// before this screen opens. SeekBar.setProgress clamps to the maximum, so with 100 words
		// the default of 150 shows as 100.
		sbar_soluong.setMax(GloableVariable.listWord.size());
		if (sotumax == 0)
			sbar_soluong.setProgress(150);
		else
			sbar_soluong.setProgress(sotumax);
		// The field shows the bar's progress after clamping, not the raw stored value.
		edt_soluong.setText(String.valueOf(sbar_soluong.getProgress()));
	}

	@Override
	public void onClick(View v) {
		// The two checks run one after the other; each branch navigates away and finishes.
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(this, preActivity,
					"MainActivity");
			this.finish();
		}

		// A field that holds no whole number falls back to its bar's value.
		if (v.equals(okbtn)) {
			ref.putInt(GloableVariable.gameMax,
					UiUntil.readNumber(edt_soluong, sbar_soluong));
			ref.putInt(GloableVariable.gameTime,
					UiUntil.readNumber(sdt_time, sbar_time));
			ChangeScreen.goToScreen(this, preActivity,
					"MainActivity");
			this.finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This also fires for the setProgress calls in resetShow, which keeps the fields in step
		// with the bars. Typing in a field does not move its bar; the typed text is read only when
		// OK is tapped.
		if (seekBar.equals(sbar_time)) {
			sdt_time.setText(String.valueOf(sbar_time.getProgress()));
		}
		if (seekBar.equals(sbar_soluong)) {
			edt_soluong.setText(String.valueOf(sbar_soluong.getProgress()));
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void taodefinish(Test test) {

	}
}
