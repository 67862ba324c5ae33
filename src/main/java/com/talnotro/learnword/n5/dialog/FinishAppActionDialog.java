/*
 * Confirmation dialog for leaving the app: the constructor inflates the shared finishactiondialog
 * layout and wires both buttons to onClick, which either finishes the host activity and ends the
 * process or only closes the dialog.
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

public class FinishAppActionDialog extends Dialog implements OnClickListener {

	private Activity mContext;
	private int mDataType;
	private Button deleteRoom;
	private Button editRoom;
	private Button closeBtn;
	private TextView mTitelTextView;
	private TextView mMessageTextView;

	public FinishAppActionDialog(Activity context) {
		super(context);
		mContext = context;
		// The title feature has to be turned off before setContentView, because Android rejects
		// window feature requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.finishactiondialog);
		this.mContext = context;
		deleteRoom = (Button) findViewById(R.id.btn_deletedialog);
		// The btn_editdialog button acts as the cancel button here.
		closeBtn = (Button) findViewById(R.id.btn_editdialog);
		deleteRoom.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == deleteRoom) {
			// Confirmed: close the activity and terminate the process
			((Activity) mContext).finish();
			System.exit(0);
		}
		if (arg0 == closeBtn) {
			this.dismiss();
		}

	}
}
