/*
 * Wraps a SharedPreferences supplied by the caller with typed get and put calls. Each put opens a
 * new editor, and commit writes it synchronously before returning, so the next get sees the stored
 * value right away.
 */
package com.talnotro.learnword.n5.util;

import android.content.SharedPreferences;
import android.util.Log;

public class MySharedPref {
	public static final String PREFS_NAME = "com.talnotro.learnword.n5.util";
	public static String FIRSTTIME = "firstime";
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	public final String emailaccount = "emailaccount";
	public String INDEX_YEAR="YEAR";
	public String INDEX_MONTH="MONTH";
	public String emailaccount1 = "emailaccount1";
	private String TAG = "MySharedPref";

	public MySharedPref(SharedPreferences pref) {
		this.settings = pref;
	}

	public void putBoolean(String key, boolean value) {
		editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * A missing key reads as false here, as "" for strings and as 0 for ints, so an absent key
	 * can't be told apart from a stored default.
	 */
	public boolean getBoolean(String key) {
		boolean v = settings.getBoolean(key, false);
		return v;
	}

	public void putString(String key, String value) {
		Log.v(TAG, "putString " + key + ":" + value);
		editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key) {
		String v = settings.getString(key, "");
		return v;
	}

	public void putInt(String key, int value) {
		editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int getInt(String key) {
		int v = settings.getInt(key, 0);
		return v;
	}

	/**
	 * Removes every key in this preferences file, not only the keys written through this class.
	 */
	public void clearAll() {
		editor = settings.edit();
		editor.clear();
		editor.commit();
	}
}
