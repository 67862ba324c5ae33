/*
 * Splash screen that starts a word sync task on creation, shows its progress as a percentage, and
 * then stores the loaded word lists in shared static fields before moving on to the main screen.
 * The sync task receives this activity as its continussycn callback. continus then starts a local
 * load task that receives it as its loaddata callback, and loaddatafinish ends the screen.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.continussycn;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.sycndata.LoadDataLocalTask;
import com.talnotro.learnword.n5.sycndata.SycnWordTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;

import java.util.List;

public class HelloActivity extends Activity implements continussycn, loaddata {

	private long time = 0;
	/**
	 * An empty address, passed unchanged to both tasks.
	 */
	private String email = "";

	private TextView loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		loading = (TextView) findViewById(R.id.loaddata);
		LoadData();
	}

	private void LoadData() {
		SycnWordTask _load = new SycnWordTask(this, email, false, this);
		_load.execute();
	}

	private void Login() {
		ChangeScreen.goToScreen(this, ChangeScreen.LoginActivity,
				ChangeScreen.HelloActivity);
		this.finish();
	}

	private void Ketthuc() {
		Toast.makeText(this, getString(R.string.interneterror), Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void updatelist(List<Word> _listWord) {

	}

	@Override
	public void loaddatafinish(List<Word> listWord, List<Word> listWord1) {
		// Other screens read these static lists; GameSettingActivity, for example, sizes its
		// word-count bar from listWord.
		GloableVariable.listWord = listWord;
		GloableVariable.listWord1 = listWord1;
		long newtime = System.currentTimeMillis();
		long delta = newtime - time;
		// Both branches open the main screen and finish. The second branch first blocks the
		// calling thread for delta milliseconds.
		if (delta > 3 * 1000)
		{
			ChangeScreen.goToScreen(this,
					"MainActivity",
					ChangeScreen.LoginActivity);
			this.finish();
		} else {
			try {
				Thread.sleep(delta);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ChangeScreen.goToScreen(this,
					"MainActivity",
					ChangeScreen.LoginActivity);
			this.finish();
		}
	}

	@Override
	public void onread(int pesent) {
		// Shows the text of the loading string resource followed by the percentage; a value of 40
		// appears as that text plus " 40%".
		loading.setText(getString(R.string.loading) + " "
				+ String.valueOf(pesent) + "%");
	}

	@Override
	public void continus() {
		LoadDataLocalTask task = new LoadDataLocalTask(this, email, false, this);
		task.execute();
	}
}
