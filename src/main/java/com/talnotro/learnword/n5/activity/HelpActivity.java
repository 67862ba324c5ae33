/*
 * Shows a help page in a WebView, loading the address held in the helpurl string resource. The
 * back key and the back button both return to the main screen and finish this one.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.util.ChangeScreen;

public class HelpActivity extends Activity implements View.OnClickListener {

	private WebView webView;

	private LinearLayout back;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Consumes the back key so that only the explicit return to the main screen runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(this, "MainActivity",
					ChangeScreen.HelpActivity);
			this.finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helplayout);
		webView = (WebView) findViewById(R.id.id_webviewhelp);

		back = (LinearLayout) findViewById(R.id.help_backbtn);
		back.setOnClickListener(this);

		// The address comes from resources, so changing the help page means changing the string,
		// not this code.
		webView.loadUrl(getString(R.string.helpurl));
	}

	@Override
	public void onClick(View v) {
		// Only the back view registers this listener, so any click here means go back.
		ChangeScreen.goToScreen(this, "MainActivity",
				ChangeScreen.HelpActivity);
		this.finish();
	}

}
