/*
 * Home screen that shows eight grid entries, ids 0 to 7, through MainViewListAdapter. It then
 * checks purchase flags stored in shared preferences. If the user has agreed to buy but no
 * purchase is recorded, checkTransactionTask runs. If the user has not agreed, showBuyDialog shows
 * the purchase dialog or, on a first run, starts RegisterTransactionTask. thanhtoanxong is the
 * purchase callback and only shows a thank-you toast.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.adapter.MainViewListAdapter;
import com.talnotro.learnword.n5.dialog.MuathemgiaodichDialog;
import com.talnotro.learnword.n5.inter.thanhtoaninter;
import com.talnotro.learnword.n5.model.MainItem;
import com.talnotro.learnword.n5.sycndata.RegisterTransactionTask;
import com.talnotro.learnword.n5.sycndata.checkTransactionTask;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements thanhtoaninter {

	private GridView mGridview;
	private List<MainItem> listItem;
	private MainViewListAdapter mAdapter;
	MySharedPref mySharedPref;
	private String TAG="MainActivity";

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	       super.onSaveInstanceState(outState);
	       // The system calls this before the activity may be destroyed, for example on rotation.
	       // Finishing here means the screen is closed rather than restored with its state.
	       finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean vl= false;
	   if ( keyCode == KeyEvent.KEYCODE_BACK)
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
		setContentView(R.layout.main_layout);
		mGridview = (GridView) findViewById(R.id.gridviewmain);
		listItem=new ArrayList<MainItem>();
		// The grid items carry only their index; the adapter builds each cell from that id.
		for (int i=0;i<8;i++)
		{
			MainItem m=new MainItem();
			m.setId(i);
			listItem.add(m);			
		}
		
		mAdapter = new MainViewListAdapter(this, listItem);
		mGridview.setAdapter(mAdapter);
		mySharedPref=new MySharedPref(getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE));
		
		Log.v(TAG, "GloableVariable.listWord.size() = "+GloableVariable.listWord.size());		
		
		Log.v(TAG, "GloableVariable.listWord1.size() = "+GloableVariable.listWord1.size());
			
		String tie1=mySharedPref.getString(GloableVariable.nguoidungdongymuathem);
		// A non-empty agreement flag skips the dialog. The store is then queried only while the
		// purchase flag is still empty, so a recorded purchase means no network check.
		if(tie1.length()>0)
		{
			String buyed=mySharedPref.getString(GloableVariable.buyedapp);
			if(buyed.length()<=0)
				checkBuyedApp();
		}	
		else 
		{
			showBuyDialog();
		}	
		
	}
	
	private void showBuyDialog()
	{
		String check=mySharedPref.getString(GloableVariable.firstTime);
		// With firstTime already set the purchase dialog is shown; with it empty,
		// RegisterTransactionTask runs instead and no dialog appears.
		if(check.length()>0)
		{
			MuathemgiaodichDialog dialog=new MuathemgiaodichDialog(this, this);
			dialog.show();
		}	
		else
		{
			RegisterTransactionTask task=new RegisterTransactionTask(this);
			task.execute();
		}		
	}

	@Override
	public void thanhtoanxong() {
		// Only confirms to the user; no flag is written here.
		Toast.makeText(this, getString(R.string.camonbandamua), Toast.LENGTH_LONG).show();
		
	}

	private void checkBuyedApp()
	{
		checkTransactionTask task=new checkTransactionTask(this);
		task.execute();
	}
}
