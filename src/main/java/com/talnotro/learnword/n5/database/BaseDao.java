/*
 * Gives each DAO its own DBHelper; open() must run before a subclass uses db, which stays null
 * until then, and close() closes the helper.
 */
package com.talnotro.learnword.n5.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens learnword.db through DBHelper for the DAOs that extend it.
 */
public class BaseDao {

	protected SQLiteDatabase db;

	private DBHelper dbHelper;

	public BaseDao(Context context) {
		dbHelper = new DBHelper(context);
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
}
