/*
 * Lets the user choose how a vocabulary test is built from the words already placed in
 * GloableVariable.listWord1: in order over a start/end range, at random up to a count, or a retest
 * of the last saved test. Three checkboxes behave like one radio group and set modeView, and
 * switchModeView shows the detail panel for that mode. Each seek bar copies its position into the
 * matching text field. Pressing OK packs the mode and the three numbers into a Test and runs
 * TaoDeKiemTraTask. The task's taodefinish callback stores the finished test globally and moves
 * on. An empty GloableVariable.listWord1 sends the user straight back instead.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.inter.taodeinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.sycndata.TaoDeKiemTraTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

import java.util.List;

public class KiemtraChooseActivity extends Activity implements View.OnClickListener,loaddata,CompoundButton.OnCheckedChangeListener,SeekBar.OnSeekBarChangeListener,taodeinter {

	Runnable m_statusChecker;
	private static final String TAG="KiemtraChooseActivity";
	private List<Word> listWord1;	
	private LinearLayout backbtn,okbtn;
	private CheckBox cb_thutu, cb_ngaunhien,cb_kiemtralai;
	private LinearLayout detailView1, detailView2;
	private SeekBar sbar_soluong, sb_start, sb_end;
	private EditText edt_soluong, edt_start, edt_end;
	/**
	 * Follows whichever checkbox was last checked and is passed to Test.setMode when OK is
	 * pressed.
	 */
	private int modeView;
	
	private MySharedPref ref;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean vl= false;
	   // Back is consumed (returns true) and replaced by a jump to MainActivity, so the system's
	   // default back handling never runs here.
	   if   (keyCode == KeyEvent.KEYCODE_BACK) 
	   {
		   vl=true;
		   ChangeScreen.goToScreen(this, "MainActivity", ChangeScreen.LoginActivity);
			finish(); 
	   } 
	   else
		   vl=super.onKeyDown(keyCode, event);
	   return vl;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kiemtrachooselayout);
		backbtn=(LinearLayout) findViewById(R.id.kiemtrachoose_backbtn);
		okbtn=(LinearLayout) findViewById(R.id.ktchooseok_btn);
		cb_thutu=(CheckBox) findViewById(R.id.cb_ktthutu);
		cb_ngaunhien=(CheckBox) findViewById(R.id.cb_ktnguaunhien);
		cb_kiemtralai=(CheckBox) findViewById(R.id.cb_ktlai);
		detailView1 = (LinearLayout) findViewById(R.id.ktc_viewdetailthutu);
		detailView2 = (LinearLayout) findViewById(R.id.ktc_viewdetailngaunhien);
		sbar_soluong = (SeekBar) findViewById(R.id.seb_nhapsoluong);
		sb_start = (SeekBar) findViewById(R.id.seb_batdau);
		sb_end = (SeekBar) findViewById(R.id.seb_ketthuc);
		edt_soluong = (EditText) findViewById(R.id.ett_nhapsoluong);
		edt_start = (EditText) findViewById(R.id.ett_batdau);
		edt_end = (EditText) findViewById(R.id.ett_kethuc);
		sbar_soluong.setOnSeekBarChangeListener(this);
		sb_start.setOnSeekBarChangeListener(this);
		sb_end.setOnSeekBarChangeListener(this);
		cb_thutu.setOnCheckedChangeListener(this);
		cb_ngaunhien.setOnCheckedChangeListener(this);
		cb_kiemtralai.setOnCheckedChangeListener(this);
		okbtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		// finish() does not stop this method, so the setChecked call below still runs for an empty
		// list; resetShow is skipped, and listWord1 and ref stay unset.
		if(GloableVariable.listWord1.size()==0)
		{
			Toast.makeText(this, getString(R.string.banphaichontu), Toast.LENGTH_LONG).show();
			ChangeScreen.goToScreen(this, "MainActivity", ChangeScreen.LoginActivity);
			finish();
		}	
		else 	
		{
			listWord1=GloableVariable.listWord1;
			resetShow();
		}	
		// This runs after resetShow set modeView to 0, so the listener switches it to 1 and shows
		// the in-order panel; in-order is therefore the starting mode.
		cb_thutu.setChecked(true);		
		
	}
	
	private void resetShow()
	{		
		// Same preferences file that LoginActivity and MainActivity open, so the last test id
		// saved elsewhere is visible here.
		ref=new MySharedPref(getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE));
		modeView=0;
		detailView1.setVisibility(LinearLayout.GONE);
		detailView2.setVisibility(LinearLayout.GONE);
		// Every bar spans 0 to the word count: with 30 words the count starts at 30, start at 0
		// and end at 30, covering the whole list.
		sbar_soluong.setMax(listWord1.size());		
		sbar_soluong.setProgress(listWord1.size());				
		edt_soluong.setText(String.valueOf(sbar_soluong.getProgress()));
		sb_start.setMax(listWord1.size());
		sb_start.setProgress(0);
		edt_start.setText(String.valueOf(sb_start.getProgress()));
		sb_end.setMax(listWord1.size());
		sb_end.setProgress(listWord1.size());
		edt_end.setText(String.valueOf(sb_end.getProgress()));
		String lastTestId=ref.getString(GloableVariable.lasttestid);
		// Retest can only be picked once a last test id has been saved; otherwise the checkbox is
		// greyed out.
		if(lastTestId.length()==0)
		{
			cb_kiemtralai.setEnabled(false);
		}
		else
		{
			cb_kiemtralai.setEnabled(true);
		}		
	}
	@Override
	public void onClick(View v) 
	{
		if (v.equals(backbtn)) 
		{
			ChangeScreen.goToScreen(this, "MainActivity", ChangeScreen.LoginActivity);
			finish();
		}	
		// Not an else branch, but backbtn and okbtn are different views, so at most one block runs
		// per click.
		if (v.equals(okbtn)) 
		{
			Test test=new Test();
			test.setMode(modeView);
			// The seek bars normally fill these fields. Hand-typed text that is no whole number
			// falls back to the bar's value.
			test.setSlMax(UiUntil.readNumber(edt_soluong, sbar_soluong));
			test.setVtStart(UiUntil.readNumber(edt_start, sb_start));
			test.setVtEnd(UiUntil.readNumber(edt_end, sb_end));
			
			// Runs asynchronously; this screen stays open until the task calls taodefinish.
			TaoDeKiemTraTask task=new TaoDeKiemTraTask(this,test,this);
			task.execute();
		}	 	  
	}
	
	// Mode 0: retest, 1: in order, 2: random
	private void switchModeView()
	{
		if (modeView == 0) 
		{
			detailView1.setVisibility(LinearLayout.GONE);
			detailView2.setVisibility(LinearLayout.GONE);
		}
		if (modeView == 1) 
		{
			detailView1.setVisibility(LinearLayout.VISIBLE);
			detailView2.setVisibility(LinearLayout.GONE);
		}
		if (modeView == 2) 
		{
			detailView1.setVisibility(LinearLayout.GONE);
			detailView2.setVisibility(LinearLayout.VISIBLE);
		}
	}

	/**
	 * Left empty; the word list comes from GloableVariable.listWord1 in onCreate rather than from
	 * this callback.
	 */
	@Override
	public void loaddatafinish(List<Word> listWord1, List<Word> listWord2) 
	{
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// Checking one box unchecks the other two. Those unchecks call back into this method with
		// isChecked false, which only reruns switchModeView. Unchecking the active box by hand
		// sets no new mode, so modeView keeps its last value while no box shows as checked.
		if (buttonView.equals(cb_thutu) && isChecked==true) 
		{
			modeView = 1;
			cb_ngaunhien.setChecked(false);
			cb_kiemtralai.setChecked(false);			
		}
		if (buttonView.equals(cb_ngaunhien) && isChecked==true) 
		{
			modeView = 2;
			cb_thutu.setChecked(false);
			cb_kiemtralai.setChecked(false);			
		}
		if (buttonView.equals(cb_kiemtralai) && isChecked==true) 
		{
			modeView = 0;
			cb_thutu.setChecked(false);
			cb_ngaunhien.setChecked(false);		
		}
		switchModeView();
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) 
	{
		// fromUser is ignored, so resetShow's setProgress calls also fill the text fields, not
		// only drags by the user.
		if (seekBar.equals(sbar_soluong)) 
		{
			edt_soluong.setText(String.valueOf(progress));						
		}
		if (seekBar.equals(sb_start)) 
		{
			edt_start.setText(String.valueOf(progress));						
		}
		if (seekBar.equals(sb_end)) 
		{
			edt_end.setText(String.valueOf(progress));						
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
		
	}

	@Override
	public void onread(int pesent) {
		
	}
	@Override
	public void taodefinish(Test test) 
	{
		Log.v("KiemtraChooseActivity", "227 taodefinish test.getmListWord().size() = "+test.getmListWord().size());
		// The test is stored globally before the screen change, and this activity then closes
		// itself.
		GloableVariable.currenttest=test;
		ChangeScreen.goToScreen(this, ChangeScreen.KiemtraActivity,"MainActivity");
		finish();
		
	}

	@Override
	public void updatelist(List<Word> listWord) {
		
	}
	
	
}
