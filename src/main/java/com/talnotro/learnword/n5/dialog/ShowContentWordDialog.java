/*
 * Popup that shows a Word's base form and its four meanings in the showcontentworddialog layout
 * and closes as soon as the layout is touched. It also implements Runnable, whose run only
 * dismisses, so a caller can post the dialog to a Handler to close it after a delay.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.model.Word;

public class ShowContentWordDialog extends Dialog implements Runnable,
		OnTouchListener {
	private String TAG = "ShowContentWordDialog";

	private Context mContext;
	private TextView tv_tugoc;
	private TextView tv_nghia1;
	private TextView tv_nghia2;
	private TextView tv_nghia3;
	private TextView tv_nghia4;
	LinearLayout dialog_layout;
	private Handler mHandler;
	private Word seletedWord;
	long time;

	public ShowContentWordDialog(Context context, Word word, long time) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.showcontentworddialog);
		seletedWord = word;
		this.time = time;
		// Appending "" turns a null base form into the text "null" for the log; seletedWord itself
		// must be non-null or this line throws.
		Log.v(TAG, seletedWord.getTugoc() + "");
		tv_tugoc = (TextView) findViewById(R.id.lbl_tuhoc_content_dl);
		tv_nghia1 = (TextView) findViewById(R.id.lbl_nghia1_content_dl);
		tv_nghia2 = (TextView) findViewById(R.id.lbl_nghia2_content_dl);
		tv_nghia3 = (TextView) findViewById(R.id.lbl_nghia3_content_dl);
		tv_nghia4 = (TextView) findViewById(R.id.lbl_nghia4_content_dl);
		dialog_layout = (LinearLayout) findViewById(R.id.dialog_layout);
		// Each TextView takes its Word field directly; a null value shows as empty text, since
		// TextView.setText treats null as empty.
		tv_tugoc.setText(seletedWord.getTugoc());
		tv_nghia1.setText(seletedWord.getNghia1());
		tv_nghia2.setText(seletedWord.getNghia2());
		tv_nghia3.setText(seletedWord.getNghia3());
		tv_nghia4.setText(seletedWord.getNghia4());
		// The listener sits on the root layout, so a touch anywhere on the dialog content closes
		// it.
		dialog_layout.setOnTouchListener(this);

	}

	@Override
	public void run() {
		this.dismiss();
	}

	public boolean onTouch(View v, MotionEvent event) {
		Log.v(TAG, "onTouch");

		this.dismiss();
		// Returning false leaves the event unconsumed, so normal handling continues after the
		// dismiss is requested.
		return false;
	}
}
