/*
 * Maps a screen name string to an activity class and starts that activity, passing one string
 * argument along as an intent extra. Callers pass one of the public String fields as the name.
 * goToScreen checks the name against each field in turn and fires an Intent for each match. The
 * fields are shared, mutable static state, so reassigning one changes which string opens its
 * screen for every caller.
 */
package com.talnotro.learnword.n5.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnotro.learnword.n5.activity.DanhsachActivity;
import com.talnotro.learnword.n5.activity.EditWordActivity;
import com.talnotro.learnword.n5.activity.GameActivity;
import com.talnotro.learnword.n5.activity.GameSettingActivity;
import com.talnotro.learnword.n5.activity.HelpActivity;
import com.talnotro.learnword.n5.activity.HistoryActivity;
import com.talnotro.learnword.n5.activity.HoctuvungActivity;
import com.talnotro.learnword.n5.activity.KiemtraActivity;
import com.talnotro.learnword.n5.activity.KiemtraChooseActivity;
import com.talnotro.learnword.n5.activity.LoginActivity;
import com.talnotro.learnword.n5.activity.MainActivity;
import com.talnotro.learnword.n5.activity.PicachuGameActivity;

public class ChangeScreen {
	/**
	 * Only MainActivity is final; the other names can be reassigned at run time. Matching is
	 * case-sensitive and uses these exact values, so LoginActivity must be passed as the lowercase
	 * string it holds, not as the class's simple name.
	 */
	public static final String MainActivity = "MainActivity";
	public static String HelloActivity = "HelloActivity";
	public static String HelpActivity = "HelpActivity";
	public static String HoctuvungActivity = "HoctuvungActivity";
	public static String KiemtraActivity = "KiemtraActivity";
	public static String DanhsachActivity = "DanhsachActivity";
	public static String SplashScreenActivity = "SplashScreenActivity";
	public static String AccountListActivity = "accountlistactivity";
	public static String HistoryActivity = "HistoryActivity";
	private static String TAG="ChangeScreen";
	
	public static String LoginActivity = "loginactivity";
	public static String ChooseMonthActivity="ChooseMonthActivity";
	public static String EditScheduleActivity="EditScheduleActivity";
	public static String ScheduleListActivity="ScheduleListActivity";
	public static String KiemtraChooseActivity="KiemtraChooseActivity";
	public static String GameActivity = "GameActivity";
	public static String PicachuGameActivity = "picachuGameActivity";
	public static String GameSettingActivity = "GameSettingActivity";
	
	public static String EditWordActivity = "EditWordActivity";
	
	
	/**
	 * A name that matches no branch starts nothing and raises no error, while a null name throws
	 * NullPointerException at the first compareTo. The checks are separate ifs, not else-ifs, so
	 * every field holding an equal string would start its own activity; today all values differ,
	 * so at most one starts.
	 */
	public static void goToScreen(Context mContext, String activity,
			String parameter) {
		Log.v(TAG, "activity = "+ activity);
		// compareTo returning 0 means the strings are equal. Example: goToScreen(ctx,
		// ChangeScreen.HistoryActivity, "3") matches here, fails every later test, and opens
		// HistoryActivity with extra parameter = "3". The bare name in the condition reads the
		// String field, while the name before .class refers to the imported activity type.
		if (activity.compareTo(HistoryActivity) == 0) {
			Intent intent = new Intent(mContext, HistoryActivity.class);
			// Every branch stores the argument under the same key "parameter", so the started
			// screen reads it by that key whichever screen it is.
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		if (activity.compareTo(EditWordActivity) == 0) {
			Intent intent = new Intent(mContext, EditWordActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		
		if (activity.compareTo(DanhsachActivity) == 0) {
			Intent intent = new Intent(mContext, DanhsachActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		
		if (activity.compareTo(GameActivity) == 0) {
			Intent intent = new Intent(mContext, GameActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		
		if (activity.compareTo(PicachuGameActivity) == 0) {
			Intent intent = new Intent(mContext, PicachuGameActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		
		if (activity.compareTo(GameSettingActivity) == 0) {
			Intent intent = new Intent(mContext, GameSettingActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		
		if (activity.compareTo(MainActivity) == 0) {
			Intent intent = new Intent(mContext, MainActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		if (activity.compareTo(LoginActivity) == 0) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		if (activity.compareTo(HoctuvungActivity) == 0) {
			Intent intent = new Intent(mContext, HoctuvungActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		if (activity.compareTo(KiemtraChooseActivity) == 0) {
			Intent intent = new Intent(mContext, KiemtraChooseActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		if (activity.compareTo(KiemtraActivity) == 0) {
			Intent intent = new Intent(mContext, KiemtraActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
		
		if (activity.compareTo(HelpActivity) == 0) {
			Intent intent = new Intent(mContext, HelpActivity.class);
			intent.putExtra("parameter", parameter);
			mContext.startActivity(intent);
		}
	}

}
