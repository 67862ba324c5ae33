/*
 * Purchase dialog for buying more transactions through an SMS in-app payment SDK. Confirming shows
 * a non-cancelable progress dialog, initialises the SDK and calls newInAppSMS, which asks the SDK
 * to show its SMS options using the inapp_api_key string. When the user picks an option, the SMS
 * composer opens prefilled, and the transaction id plus a "0" flag are stored in shared
 * preferences before both dialogs close. getNonUserAccessToken1 and inAppSMS form a second chain:
 * request token, then access token saved in preferences, then inAppSMS reads it back and reports
 * success through thanhtoaninter.thanhtoanxong.
 */
package com.talnotro.learnword.n5.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetec.asdk.core.RalbetecSDK;
import com.ralbetec.asdk.core.SMSClickListener;
import com.ralbetec.asdk.handler.GetAccessTokenHandler;
import com.ralbetec.asdk.handler.GetRequestTokenHandler;
import com.ralbetec.asdk.model.RalbetecAccessToken;
import com.ralbetec.asdk.model.SMSPayment;
import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.thanhtoaninter;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;

import java.util.ArrayList;
import java.util.List;

public class MuathemgiaodichDialog extends Dialog implements OnClickListener {
	private Activity mContext;
	private Button deleteRoom;
	private Button closeBtn;
	private TextView mTitelTextView;
	private MySharedPref mySharedPref;
	private EditText name, sotien;
	private Button ok, btncane;
	ListView listView;
	protected static final String TAG = "Mua them giao dich";
	private RalbetecSDK ralbetec;

	/**
	 * Created in onClick and dismissed by the SDK callbacks, so those callbacks rely on a confirm
	 * click having happened first.
	 */
	private ProgressDialog mProgressDialog;
	private String accessToken;
	private thanhtoaninter mView;

	public MuathemgiaodichDialog(Activity context, thanhtoaninter view) {
		super(context);
		mContext = context;
		mView = view;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.finishactiondialog);
		// The same preference file that ShowHelpForGameDialog writes its help flags to.
		mySharedPref = new MySharedPref(
				mContext.getSharedPreferences("com.talnotro.learnword.n5.util",
						Context.MODE_PRIVATE));
		deleteRoom = (Button) findViewById(R.id.btn_deletedialog);
		closeBtn = (Button) findViewById(R.id.btn_editdialog);
		mTitelTextView = (TextView) findViewById(R.id.txt_name);
		String m1 = mContext.getString(R.string.muathemgiaodich);
		mTitelTextView.setText(m1);
		deleteRoom.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(deleteRoom)) {

			mProgressDialog = new ProgressDialog(mContext);

			mProgressDialog.setMessage(mContext.getString(R.string.syncmessage));
			// Not cancelable, so the user cannot back out while the SDK works; only the callbacks
			// close it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			// ralbetec is assigned only here, so newInAppSMS, getNonUserAccessToken1 and inAppSMS
			// all need a confirm click to have happened before they run.
			ralbetec = RalbetecSDK.getInstance().init(mContext);
			newInAppSMS();
		}
		if (v.equals(closeBtn)) {
			this.dismiss();
		}

	}

	public void newInAppSMS() {
		String key = mContext.getString(R.string.inapp_api_key);
		// The API key string goes where inAppSMS passes a stored access token, and the notify URL
		// argument is left empty.
		ralbetec.smsInApp(mContext, key, "", "", "", false, new SMSClickListener() {
			@Override
			public void onSMSClick(SMSPayment sms, int position) {
				// Open the SMS composer prefilled with the payment option at index 5
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Index 5 is used whatever position was tapped, so the SDK's option list must hold
				// at least six entries or get(5) throws.
				i.putExtra("address", sms.getSmsOptions().get(5).getSendNumber());
				i.putExtra("sms_body", sms.getSmsOptions().get(5).getSyntax());
				i.setType("vnd.android-dir/mms-sms");

				mContext.startActivity(i);
				String s11 = sms.getTransactionID();
				// Both values are written under GloableVariable keys and overwrite whatever a
				// previous purchase stored there.
				mySharedPref.putString(GloableVariable.transactionid, s11);
				mySharedPref.putString( GloableVariable.nguoidungdongymuathem,"0");
				// This path closes both dialogs without calling mView.thanhtoanxong.
				dismiss();
				mProgressDialog.dismiss();

			}

			@Override
			public void fail() {
			}
		});

	};

	public void getNonUserAccessToken1() {
		Log.v(TAG, "getNonUserAccessToken ");
		// The only scope requested is "inapp", with "en" as the language.
		List<String> scopes = new ArrayList<String>();
		scopes.add("inapp");
		ralbetec.getInAppRequestToken(scopes, "en",
				new GetRequestTokenHandler() {

					@Override
					public void onGetRequestTokenSuccess(String requestToken) {
						Log.v(TAG, "onGetRequestTokenSuccess requestToken = "
								+ requestToken);
						// The access token request is made only inside the request-token success
						// callback, so the two calls always run in this order.
						ralbetec.getInAppAccessToken(requestToken, "en",
								new GetAccessTokenHandler() {

									@Override
									public void onGetAccessTokenSuccess(
											RalbetecAccessToken accessToken) {
										// The token is saved rather than passed along, because
										// inAppSMS reads it back from preferences.
										mySharedPref
												.putString(
														GloableVariable.accesstoken,
														accessToken
																.getAccessToken());
										inAppSMS();
									}

									@Override
									public void onGetAccessTokenError(
											int errorCode) {
										Log.v(TAG,
												"getNonUserAccessToken onGetAccessTokenError");
										// On either token error the user sees the loithanhtoan
										// message and both dialogs close.
										Toast.makeText(
												mContext,
												mContext.getString(R.string.loithanhtoan),
												Toast.LENGTH_LONG).show();
										dismiss();
										mProgressDialog.dismiss();

									}
								});
					}

					@Override
					public void onGetRequestTokenError(int errorCode) {
						Toast.makeText(mContext,
								mContext.getString(R.string.loithanhtoan),
								Toast.LENGTH_LONG).show();
						dismiss();
						mProgressDialog.dismiss();
					}

				});

	}

	public void inAppSMS() {
		accessToken = mySharedPref.getString(GloableVariable.accesstoken);
		Log.v(TAG, "inAppSMS accessToken =" + accessToken);
		// The notileappotaurl string goes into the argument that newInAppSMS leaves empty.
		ralbetec.smsInApp(mContext, accessToken, mContext.getString(R.string.notileappotaurl), "",
				"", false, new SMSClickListener() {

					@Override
					public void onSMSClick(SMSPayment sms, int position) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.putExtra("address", sms.getSmsOptions().get(5)
								.getSendNumber());
						i.putExtra("sms_body", sms.getSmsOptions().get(5)
								.getSyntax());
						i.setType("vnd.android-dir/mms-sms");

						mContext.startActivity(i);
						String s11 = sms.getTransactionID();
						mySharedPref
								.putString(GloableVariable.transactionid, s11);
						mySharedPref.putString(
								GloableVariable.nguoidungdongymuathem, "0");
						// Called once the SMS composer has been started, not after the SMS is
						// sent, so it signals only that the purchase was begun.
						mView.thanhtoanxong();
						dismiss();
						mProgressDialog.dismiss();

					}

					@Override
					public void fail() {
						// On failure only the progress dialog closes; the purchase dialog stays
						// open for another try.
						mProgressDialog.dismiss();
						Toast.makeText(mContext,
								mContext.getString(R.string.loithanhtoan),
								Toast.LENGTH_LONG).show();
					}
				});
	}
}
