/*
 * Help popup for a game screen that shows the given content text and writes a flag under the given
 * key when its checkbox becomes checked. Touching the layout forwards the event to the checkbox
 * and then closes the dialog. run also closes it, so the dialog can be posted to a Handler as a
 * timeout.
 */
package com.talnotro.learnword.n5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.util.MySharedPref;

public class ShowHelpForGameDialog extends Dialog implements Runnable,
		OnTouchListener, OnCheckedChangeListener {
	private String TAG = "ShowHelpForGameDialog";

	private Context mContext;
	private CheckBox cb;
	private TextView tv;

	LinearLayout dialog_layout;
	private Handler mHandler;

	long time;
	private String key;

	public ShowHelpForGameDialog(Context context, String content, String key) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showhelpdialog);
		// key is the preference name the flag is stored under, so each caller can keep its own
		// separate flag.
		this.key=key;
		tv = (TextView) findViewById(R.id.helpdialog_content_tv);
		tv.setText(content);
		cb = (CheckBox) findViewById(R.id.helpdialog_vb);
		dialog_layout = (LinearLayout) findViewById(R.id.dialog_layout);
		cb.setOnCheckedChangeListener(this);
		dialog_layout.setOnTouchListener(this);

	}

	@Override
	public void run() {
		this.dismiss();
	}

	public boolean onTouch(View v, MotionEvent event) {
		Log.v(TAG, "onTouch");
		// The same event is handed to the checkbox, so a tap on it can still toggle it and store
		// the flag before the dialog closes.
		cb.dispatchTouchEvent(event);

		this.dismiss();
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Remember that the help for this key should not be shown again
		if(isChecked){
			// A new MySharedPref is built on each check, over the same file MuathemgiaodichDialog
			// uses.
			MySharedPref sh=new MySharedPref(mContext.getSharedPreferences("com.talnotro.learnword.n5.util",
					Context.MODE_PRIVATE));
			// Unchecking writes nothing, so once "1" is stored it stays even if the box is cleared
			// again.
			sh.putString(key, "1");
		}
		
	}
}
