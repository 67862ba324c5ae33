/*
 * Stores test results in tb_test through the db handle inherited from BaseDao, one row per Test
 * with email, start time, end time, score and mode. insert and update copy the same five fields
 * into ContentValues. Reads go through getTest, which takes columns by position, so each query
 * must return them in the order of COLUMNS. GetAllTestByPagding returns twenty rows per page,
 * ordered by the auto-increment key.
 */
package com.talnotro.learnword.n5.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talnotro.learnword.n5.model.Test;

import java.util.ArrayList;
import java.util.List;

public class TestDao extends BaseDao 
{
    public final static String TAG = "TestDao";

    // Table
    public final static String TABLE_NAME = "tb_test";

    // Column
    public final static String TESTID = "user_id";
    public final static String USER_EMAIL = "user_email";
    public final static String START_TIME = "start_time";
    public final static String END_TIME = "end_time";
    public final static String DIEM = "diem";
    public final static String MODE = "mode";


    private static final String[] COLUMNS = {TESTID,
    		USER_EMAIL,
    		START_TIME,
    		END_TIME,
    		DIEM,
    		MODE };
    
    
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
        + TESTID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
        + USER_EMAIL + " TEXT  ,"
        + START_TIME + " TEXT  ,"
        + END_TIME + " DATETIME ,"
        + DIEM + " TEXT ,"
        + MODE + " TEXT );";
    
    
    public TestDao(Context context) {
        super(context);
    }
    
    /**
     * Leaves the key out so SQLite assigns it, and returns the new row id, or -1 when the insert
     * fails.
     */
    public long insert(Test user) {
    	Log.v(TAG, "insert user.getStartime()" + user.getStartime());

    	ContentValues values = new ContentValues();
    	values.put(USER_EMAIL, user.getEmail());
    	values.put(START_TIME, user.getStartime());
    	values.put(END_TIME, user.getEndtime());
        values.put(DIEM, user.getDiemso());
        values.put(MODE, user.getMode());

    	return db.insert(TABLE_NAME, null, values);
    }
    
    /**
     * Overwrites the row whose key equals user.getId() and returns the number of rows changed,
     * which is 0 when no row has that id.
     */
    public long update(Test user) {
    	
    	ContentValues values = new ContentValues();
        
        String whereClause = TESTID + " = ?";
        values.put(USER_EMAIL, user.getEmail());
        values.put(START_TIME, user.getStartime());
        values.put(END_TIME, user.getEndtime());
        values.put(DIEM, user.getDiemso());
        values.put(MODE, user.getMode());

        return db.update(TABLE_NAME, values, whereClause,
                new String[]{ String.valueOf(user.getId()) });
    }
    
    public int deleteById(int id) {

        String whereClause = TESTID + " == '" + id + "'";

        return db.delete(TABLE_NAME, whereClause, null);
    }
    
    public List<Test> getAllUser()
    {
        List<Test> list = new ArrayList<Test>();
        
        Cursor cursor = db.query(TABLE_NAME, COLUMNS,
                null, null, null, null, null);
        
        try {
            
            while (cursor.moveToNext()) 
            {
                list.add(getTest(cursor));
            }
        } 
        finally 
        {
            if (cursor != null) 
            {
                cursor.close();
            }
        }
        
        Log.v(TAG, "size"+list.size());
        
        return list;
    }

    /**
     * page is zero-based: page 2 gives LIMIT 40, 20, which is rows 41 to 60 in key order, and a
     * page past the end returns an empty list.
     */
    public List<Test> GetAllTestByPagding(int page){
        String sql = "SELECT * FROM " + TABLE_NAME
                + " ORDER BY " + TESTID
                + " LIMIT " + String.valueOf(page * 20) + ", " + 20;

        Log.v("TestDao", "sql = " + sql);


        List<Test> list = new ArrayList<Test>();

        Cursor cursor = db.rawQuery(sql, null);

        try {

            while (cursor.moveToNext())
            {
                list.add(getTest(cursor));
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return list;
    }

    
    /**
     * Reads by index in COLUMNS order, which SELECT * also gives because CREATE_TABLE declares the
     * same order; mode is read with getInt even though the column is TEXT.
     */
    private Test getTest(Cursor cursor) {
    	
    	Test test = new Test();

        int i = 0;

        test.setId(cursor.getString(i++));
        test.setEmail(cursor.getString(i++));
        test.setStartime(cursor.getString(i++));
        test.setEndtime(cursor.getString(i++));
        test.setDiemso(cursor.getString(i++));
        test.setMode(cursor.getInt(i++));

        return test;
    }
    
}
