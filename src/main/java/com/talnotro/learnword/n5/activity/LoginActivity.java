/*
 * Signs the user in with an email and password, or skips the form when an account email is already
 * saved in shared preferences. Pressing Login runs UserLoginTask, which reports back through
 * saveuser. On a status of "ln:0" or "rg:0", saveuser saves the email, sets
 * GloableVariable.currentUserEmail and opens MainActivity. The help button opens HelpActivity, and
 * the forgot-password button runs ForgotPasswordTask with the typed email.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.longininter;
import com.talnotro.learnword.n5.model.User;
import com.talnotro.learnword.n5.sycndata.ForgotPasswordTask;
import com.talnotro.learnword.n5.sycndata.UserLoginTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

public class LoginActivity extends Activity implements View.OnClickListener,longininter  {

	EditText tf_Email;
	EditText tf_Pass;
	Button btn_Login,btn_help,forget;

	private String preActivity;
	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * Created in onCreate and reused by saveuser to store the signed-in email.
	 */
	MySharedPref mySharedPref=null;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean vl= false;
	   // Back is consumed and turned into the finish-app dialog rather than closing this screen
	   // directly.
	   if   (keyCode == KeyEvent.KEYCODE_BACK) 
	   {
			vl=true;
			UiUntil.showDialogForFinishApp(this);
	   } 
	   else
	   {
		   vl=super.onKeyDown(keyCode, event);
	   }	   
	   return vl;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		Bundle b = getIntent().getExtras();
		tf_Email = (EditText) findViewById(R.id.email);
		tf_Pass = (EditText) findViewById(R.id.password);
		btn_Login = (Button) findViewById(R.id.btn_Login);
		btn_help = (Button) findViewById(R.id.btn_help);
		forget=(Button) findViewById(R.id.btn_forgotpasss);
		// The same preferences file that MainActivity and KiemtraChooseActivity read, so the saved
		// email links the screens.
		mySharedPref=new MySharedPref(getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE));
		GloableVariable.currentUserEmail = mySharedPref.getString(mySharedPref.emailaccount1);							
		Log.v(TAG, "GloableVariable.currentUserEmail="+GloableVariable.currentUserEmail);
		// A saved account skips the login form
		if (GloableVariable.currentUserEmail.length() > 0) 
		{
			// finish() does not end onCreate, so the listeners below are still attached on this
			// path.
			ChangeScreen.goToScreen(this, ChangeScreen.AccountListActivity, ChangeScreen.LoginActivity);
			finish();

		} 
		else 
		{
			// Only read when the form is shown; the saved-account path never touches the extras.
			preActivity = b.getString("parameter");
			tf_Email.setText(GloableVariable.currentUserEmail);
		}
		//Event click button.
		btn_Login.setOnClickListener(this);
		btn_help.setOnClickListener(this);
		forget.setOnClickListener(this);
		Log.v(TAG, "onCreate()");
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btn_Login:
		{
			String email = tf_Email.getText().toString();
			String pass = tf_Pass.getText().toString();
			// The task runs when at least one field is filled, e.g. an email with an empty
			// password; only two empty fields do nothing.
			if (!email.equals("") || !pass.equals(""))
			{
				User u = new User(email,pass);
				UserLoginTask task=new UserLoginTask(this,u,true,this);
				task.execute();
			}
			Log.v(TAG, "onClick()");
			break;
		}
		case R.id.btn_help:
			ChangeScreen.goToScreen(this, ChangeScreen.HelpActivity, ChangeScreen.LoginActivity);
			break;
		case R.id.btn_forgotpasss:
		{
			// This posts the email typed in tf_Email.
			ForgotPasswordTask task=new ForgotPasswordTask(this, tf_Email.getText().toString(), true);
			task.execute();
			break;	
		}
		default:
			break;			
		}
	}

	@Override
	public void saveuser(String status, User mUser) 
	{
		// A null status is treated as a network failure: a toast is shown and the login screen
		// closes.
		if(status==null)
		{
			Toast.makeText(this, getString(R.string.interneterror), Toast.LENGTH_LONG).show();
			finish();
		}			
		else
		{
			Log.v(TAG, status);
			// Only these two status strings count as success; any other string leaves the user on
			// the form with an error toast.
			if (status.equals("ln:0") || status.equals("rg:0")) 
			{			
				mySharedPref.putString(mySharedPref.emailaccount1, mUser.getEmail());				
				GloableVariable.currentUserEmail = mUser.getEmail();
				ChangeScreen.goToScreen(this, "MainActivity", ChangeScreen.LoginActivity);
				finish();
		 	}
			else
			{
				Toast.makeText(this, getString(R.string.passwordoremailwrong), Toast.LENGTH_LONG).show();
			}
				
		}
		
	}
}
