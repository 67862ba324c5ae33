/*
 * Submit-confirmation dialog whose title is the bancomuonnobai string with the diem text appended
 * right after it, so a diem of "8/10" ends the title with "8/10". Confirming calls
 * taodefinish(null) on the taodeinter callback and then dismisses; the other button only
 * dismisses.
 */
package com.talnotro.learnword.n5.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.taodeinter;

public class NopbaiActionDialog extends Dialog implements OnClickListener {

	private Activity mContext;
	private int mDataType;
	private Button deleteRoom;
	private Button editRoom;
	private Button closeBtn;
	private TextView mTitelTextView;
	private TextView mMessageTextView;
	taodeinter mCon;

	String mDiem;

	public NopbaiActionDialog(Activity context, String diem, taodeinter taide) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.finishactiondialog);
		this.mContext = context;
		// mDiem is read only once, when building the title, so later changes to it do not alter
		// the text shown.
		this.mDiem = diem;

		this.mCon = taide;
		deleteRoom = (Button) findViewById(R.id.btn_deletedialog);
		closeBtn = (Button) findViewById(R.id.btn_editdialog);
		mTitelTextView = (TextView) findViewById(R.id.txt_name);
		deleteRoom.setOnClickListener(this);
		closeBtn.setOnClickListener(this);

		mTitelTextView.setText(mContext.getString(R.string.bancomuonnobai)
				+ mDiem);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == deleteRoom) {
			// null is passed as the argument, so the callback has to accept it.
			mCon.taodefinish(null);
			dismiss();
		}
		if (arg0 == closeBtn) {
			this.dismiss();
		}

	}
}
