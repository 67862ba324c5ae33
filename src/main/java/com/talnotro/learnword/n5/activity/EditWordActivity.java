/*
 * Edits the single word held in GloableVariable.editWord. onResume fills five EditTexts from that
 * word. OK writes the texts back into the word, updates the database through WordDao, replaces the
 * matching entry in the shared listWord or listWord1 cache, and returns to the list screen. The
 * word and its combined-list position editIndex are set by the list screen's item click; if no
 * word is set on resume, the screen navigates away through ChangeScreen.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;

public class EditWordActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "EditWordActivity";
	private LinearLayout backbtn;
	private LinearLayout okbtn;
	private EditText tv_tugoc;
	private EditText tv_nghia1;
	private EditText tv_nghia2;
	private EditText tv_nghia3;
	private EditText tv_nghia4;
	
	private int index;

	Runnable m_statusChecker;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Finishes as soon as state is saved, so this screen is never restored with stale fields.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns toward the list screen without saving, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(EditWordActivity.this,
					ChangeScreen.DanhsachActivity, ChangeScreen.LoginActivity);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editlayout);
		backbtn = (LinearLayout) findViewById(R.id.edit_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.edit_ok_btn);
		tv_tugoc = (EditText) findViewById(R.id.edit_tuhoc_content);
		tv_nghia1 = (EditText) findViewById(R.id.edit_nghia1_content);
		tv_nghia2 = (EditText) findViewById(R.id.edit_nghia2_content);
		tv_nghia3 = (EditText) findViewById(R.id.edit_nghia3_content);
		tv_nghia4 = (EditText) findViewById(R.id.edit_nghia4_content);
		okbtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked in onResume, so the fields are refilled each time the screen comes to the front;
		// a null editWord leaves nothing to show.
		if (GloableVariable.editWord != null) {
			showData();

		} else {
			ChangeScreen.goToScreen(EditWordActivity.this,
					"MainActivity", ChangeScreen.HelloActivity);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(EditWordActivity.this,
					ChangeScreen.DanhsachActivity, ChangeScreen.LoginActivity);
			finish();
		}

		if (v.equals(okbtn)) {
			// Save before navigating, so the list screen, rebuilt from the cache, already holds
			// the edited word.
			saveData();
			ChangeScreen.goToScreen(EditWordActivity.this,
					ChangeScreen.DanhsachActivity, "MainActivity");
			finish();
		}

	}

	private void saveData() {
		WordDao wDao = new WordDao(this);
		// The shared Word object is changed in place, and that same object is then written to the
		// database and into the cache.
		GloableVariable.editWord.setTugoc(tv_tugoc.getText().toString());
		GloableVariable.editWord.setNghia1(tv_nghia1.getText().toString());
		GloableVariable.editWord.setNghia2(tv_nghia2.getText().toString());
		GloableVariable.editWord.setNghia3(tv_nghia3.getText().toString());
		GloableVariable.editWord.setNghia4(tv_nghia4.getText().toString());
		// The DAO is opened only for this single update and closed straight after it.
		wDao.open();
		wDao.update(GloableVariable.editWord);
		wDao.close();
		// the list screen shows listWord followed by listWord1
		if (GloableVariable.editIndex < GloableVariable.listWord.size()) {
			// Keeps the in-memory cache in step with the database, so DanhsachActivity's cached
			// path shows the edit without reloading.
			GloableVariable.listWord.set(GloableVariable.editIndex,
					GloableVariable.editWord);
		} else {
			// An index past listWord falls into listWord1: listWord size 50 and editIndex 53 gives
			// newindex 3.
			int newindex = GloableVariable.editIndex
					- GloableVariable.listWord.size();
			GloableVariable.listWord1.set(newindex, GloableVariable.editWord);

		}
	}

	private void showData() {
		// Only reached after onResume has confirmed that editWord is not null.
		tv_tugoc.setText(GloableVariable.editWord.getTugoc());
		tv_nghia1.setText(GloableVariable.editWord.getNghia1());
		tv_nghia2.setText(GloableVariable.editWord.getNghia2());
		tv_nghia3.setText(GloableVariable.editWord.getNghia3());
		tv_nghia4.setText(GloableVariable.editWord.getNghia4());
	}

}
