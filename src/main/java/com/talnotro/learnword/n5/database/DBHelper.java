/*
 * Opens the SQLite file learnword.db at version 1 and builds the word and test tables from the
 * CREATE_TABLE strings of the two DAO classes. A version change drops both tables and creates them
 * again, so every stored row is lost on upgrade.
 */
package com.talnotro.learnword.n5.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper
{
	private Context context;
	private static final String TAG = DBHelper.class.getSimpleName();

	public static final int DB_VERSION = 1;
    public static final String DB_NAME = "learnword.db";
    
    
    private static final String[] CREATE_TABLE = new String[] {
    	WordDao.CREATE_TABLE,
    	TestDao.CREATE_TABLE,
    };
    
    private static final String[] DROP_TABLE = new String[] {
    	WordDao.TABLE_NAME,
    	TestDao.TABLE_NAME
    };
    
    private static final String DROP_TABLE_HEADER = "DROP TABLE IF EXISTS ";
    
	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		Log.d(TAG, "onCreate()");

		// Both tables are created in one transaction, so if either statement throws,
		// endTransaction rolls back and neither table is kept.
		db.beginTransaction();
		try {
			for (String table : CREATE_TABLE) {
				Log.v(TAG, "table="+table);
				db.execSQL(table);
			}

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.d(TAG, "onUpgrade()");
		for(String table : DROP_TABLE) {
            db.execSQL(DROP_TABLE_HEADER + table);
        }
        
        // Re-Create tables
        onCreate(db);
	}

	
	/**
	 * Removes the whole learnword.db file through the Context, tables and rows together.
	 */
	public void deleteDatabase() {
		context.deleteDatabase(DB_NAME);
	}
}
