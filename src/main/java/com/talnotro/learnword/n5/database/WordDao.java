/*
 * Maps Word objects to rows of tb_word through the db handle inherited from BaseDao. Writes copy
 * every field except the auto-increment id into ContentValues, and update and deleteById find rows
 * by serverid instead of by the key. Each read method runs a query, walks the cursor and turns
 * each row into a Word through getWord, which reads columns by position. Reads filter by user_id,
 * by serverid, or by the dahoc text '0' or '1', with paged and 50-row variants ordered by WORD_id.
 */
package com.talnotro.learnword.n5.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talnotro.learnword.n5.model.Word;

import java.util.ArrayList;
import java.util.List;

public class WordDao extends BaseDao
{
    public final static String TAG = "WordDao";
    
    // Table
    public final static String TABLE_NAME = "tb_word";
    
    // Column
    public final static String WORD_ID = "WORD_id";
    public final static String USER_ID = "user_id";   // email
    public final static String WORD_TUGOC = "tugoc";
    public final static String WORD_NGHIA1 = "nghia1";
    public final static String WORD_NGHIA2 = "nghia2";
    public final static String WORD_NGHIA3 = "nghia3";
    public final static String WORD_NGHIA4 = "nghia4";
    /**
     * A text flag that the query methods compare as the strings '0' and '1', not as a number.
     */
    public final static String WORD_DAHOC = "dahoc";
    public final static String WORD_SOLANHOC = "solanhoc";
    /**
     * The identifier that update and deleteById use to find rows; nothing in the table makes it
     * unique.
     */
    public final static String WORD_SERVERID = "serverid";
    public final static String WORD_HOCGANNHAT = "hocgannhat";
    
    
    /**
     * This order must match CREATE_TABLE and the index reads in getWord, because the paging and
     * limit queries use SELECT *.
     */
    private static final String[] COLUMNS = {WORD_ID,
    		USER_ID,
    		WORD_TUGOC,
    		WORD_NGHIA1 ,
    		WORD_NGHIA2,
            WORD_NGHIA3,
            WORD_NGHIA4,
            WORD_DAHOC,
    		WORD_SOLANHOC,
    		WORD_SERVERID,
            WORD_HOCGANNHAT};
    
    
    /**
     * Every column but the key is TEXT, so values such as solanhoc are stored and returned as
     * strings.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
        + WORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
        + USER_ID + " TEXT  ,"
        + WORD_TUGOC + " TEXT ,"
        + WORD_NGHIA1 + " TEXT  ,"
        + WORD_NGHIA2 + " TEXT  ,"
        + WORD_NGHIA3 + " TEXT ,"
        + WORD_NGHIA4 + " TEXT ,"
        + WORD_DAHOC + " TEXT ,"
        + WORD_SOLANHOC + " TEXT ,"
        + WORD_SERVERID + " TEXT ,"
        + WORD_HOCGANNHAT + " TEXT);";
    
    
    public WordDao(Context context) {
        super(context);
    }
    
    /**
     * The id column is left out so SQLite assigns it, and the call returns the new row id, or -1
     * if the insert fails.
     */
    public long insert(Word WORD) {
    	ContentValues values = new ContentValues();
        Log.v(TAG, "insert = WORD.getEmail()" + WORD.getEmail());
    	values.put(USER_ID, WORD.getEmail());
    	values.put(WORD_TUGOC, WORD.getTugoc());
    	values.put(WORD_NGHIA1, WORD.getNghia1());
    	values.put(WORD_NGHIA2, WORD.getNghia2());
        values.put(WORD_NGHIA3, WORD.getNghia3());
        values.put(WORD_NGHIA4, WORD.getNghia4());
        values.put(WORD_DAHOC, WORD.getDahoc());
        values.put(WORD_SOLANHOC, WORD.getSolanhoc());
        values.put(WORD_SERVERID, WORD.getServerid());
        values.put(WORD_HOCGANNHAT, WORD.getHocgannhat());

        return db.insert(TABLE_NAME, null, values);
    }
    
    /**
     * Rewrites every row whose serverid equals the word's and returns the count as a long; 0 means
     * nothing matched, and no row is inserted.
     */
    public long update(Word WORD) {
    	
    	ContentValues values = new ContentValues();
    	
        values.put(USER_ID, WORD.getEmail());
        values.put(WORD_TUGOC, WORD.getTugoc());
        values.put(WORD_NGHIA1, WORD.getNghia1());
        values.put(WORD_NGHIA2, WORD.getNghia2());
        values.put(WORD_NGHIA3, WORD.getNghia3());
        values.put(WORD_NGHIA4, WORD.getNghia4());
        values.put(WORD_DAHOC, WORD.getDahoc());
        values.put(WORD_SERVERID, WORD.getServerid());
        values.put(WORD_SOLANHOC, WORD.getSolanhoc());
        values.put(WORD_HOCGANNHAT, WORD.getHocgannhat());

    	return db.update(TABLE_NAME, values, WORD_SERVERID + " =? ", 
    			new String[]{ String.valueOf(WORD.getServerid()) });
    }
    
    /**
     * Deletes all rows with this serverid and returns how many were removed.
     */
    public int deleteById(String id) {

        String whereClause = WORD_SERVERID + " = ?";

        return db.delete(TABLE_NAME, whereClause, new String[]{ String.valueOf(id) });
    }
    /**
     * Returns the words whose user_id equals userID, lowest key first, or an empty list when none
     * match.
     */
    public   List<Word> findbyEmail(String userID)
    {
        List<Word> list = new ArrayList<Word>();
        String selectStirng;
        
        selectStirng = USER_ID + " = ?";
        Log.v(TAG, "selection = " +selectStirng);

        // String.valueOf turns a null userID into the text "null", so the query then matches only
        // rows holding that text, never rows whose user_id is NULL.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS,
                selectStirng, new String[]{ String.valueOf(userID) }, null, null, WORD_ID);
        
        // The finally block closes the cursor even when getWord throws, so no cursor stays open.
        try {
            
            while (cursor.moveToNext()) 
            {
                list.add(getWord(cursor));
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
     * Indexes 0 to 10 follow COLUMNS; a NULL column leaves that field as a new Word holds it
     * instead of passing null to the setter.
     */
    private Word getWord(Cursor cursor) 
    {
    	Word word = new Word();
        int i = 0;
        String id;
        String email;
        String tugoc;
        String nghia1;
        String nghia2;
        String nghia3;
        String nghia4;

        String dahoc;
        String solanhoc;
        String serverid;
        String hocgannhat;

        id = cursor.getString(i++);
        email = cursor.getString(i++);
        tugoc = cursor.getString(i++);
        nghia1 = cursor.getString(i++);
        nghia2 = cursor.getString(i++);
        nghia3 = cursor.getString(i++);
        nghia4 = cursor.getString(i++);

        dahoc = cursor.getString(i++);
        solanhoc = cursor.getString(i++);
        serverid = cursor.getString(i++);
        hocgannhat = cursor.getString(i++);

        
        if(id!=null )word.setId(id);
        if(email!=null )word.setEmail(email);
        if(tugoc!=null )word.setTugoc(tugoc);
        if(nghia1!=null )word.setNghia1(nghia1);
        if(nghia2!=null )word.setNghia2(nghia2);
        if(nghia3!=null )word.setNghia3(nghia3);
        if(nghia4!=null )word.setNghia4(nghia4);

        if(dahoc!=null )word.setDahoc(dahoc);
        if(solanhoc!=null )word.setSolanhoc(solanhoc);
        if(hocgannhat!= null) word.setHocgannhat(hocgannhat);
        if(serverid!=null )word.setServerid(serverid);

        
        
        return word;
    }

    /**
     * Returns a list because serverid is not unique, and an id with no match gives an empty list.
     */
    public   List<Word> findByServerId(String serverid)
    {
        List<Word> list = new ArrayList<Word>();
        String selectStirng;
        
        selectStirng = WORD_SERVERID + " = ?";
        Log.v(TAG, "selection = " +selectStirng);
        
        
        
        Cursor cursor = db.query(TABLE_NAME, COLUMNS,
                selectStirng, new String[]{ String.valueOf(serverid) }, null, null, WORD_ID);
        
        try {
            
            while (cursor.moveToNext()) 
            {
                list.add(getWord(cursor));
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
     * Every word of every user, ordered by key.
     */
    public List<Word> GetAllWord(){
        List<Word> list = new ArrayList<Word>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS,
                null, null, null, null, WORD_ID);

        try {

            while (cursor.moveToNext())
            {
                list.add(getWord(cursor));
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
     * Zero-based pages of 20 with no user filter: page 0 is rows 1 to 20, and page 3 gives LIMIT
     * 60, 20, which is rows 61 to 80.
     */
    public List<Word> GetAllWordByPagding(int page){
        String sql = "SELECT * FROM " + TABLE_NAME
                + " ORDER BY " + WORD_ID
                + " LIMIT " + String.valueOf(page * 20) + ", " + 20;

        Log.v(TAG, "sql = " + sql);


        List<Word> list = new ArrayList<Word>();

        Cursor cursor = db.rawQuery(sql, null);

        try {

            while (cursor.moveToNext())
            {
                list.add(getWord(cursor));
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
     * Selects rows whose dahoc is the text '0'; rows with NULL, empty or other values fall into
     * neither this list nor GetWordDahoc.
     */
    public List<Word> GetWordChuahoc(){
    	String selectStirng;
        List<Word> list = new ArrayList<Word>();
        selectStirng = "dahoc = '0'";
        Cursor cursor = db.query(TABLE_NAME, COLUMNS,
                selectStirng, null, null, null, WORD_ID);

        try {

            while (cursor.moveToNext())
            {
                list.add(getWord(cursor));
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

    public List<Word> GetWordDahoc(){
        String selectStirng;
        List<Word> list = new ArrayList<Word>();
        selectStirng = "dahoc = '1'";
        Cursor cursor = db.query(TABLE_NAME, COLUMNS,
                selectStirng, null, null, null, WORD_ID);

        try {

            while (cursor.moveToNext())
            {
                list.add(getWord(cursor));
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
     * Uses the same filter as GetWordDahoc but stops at the first 50 rows by key, across all
     * users.
     */
    public List<Word> GetWordDahocLimit(){
        String sql = "SELECT * FROM " + TABLE_NAME
                + " WHERE dahoc = '1'"
                + " ORDER BY " + WORD_ID
                + " LIMIT 0, 50";

        Log.v(TAG, "sql = " + sql);

        List<Word> list = new ArrayList<Word>();

        Cursor cursor = db.rawQuery(sql, null);

        try {

            while (cursor.moveToNext())
            {
                list.add(getWord(cursor));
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
     * Returns the first 50 rows with dahoc '0' by key, or a shorter list when fewer exist.
     */
    public List<Word> GetWordChuahocLimit(){
        String sql = "SELECT * FROM " + TABLE_NAME
                + " WHERE dahoc = '0'"
                + " ORDER BY " + WORD_ID
                + " LIMIT 0, 50";

        Log.v(TAG, "sql = " + sql);

        List<Word> list = new ArrayList<Word>();

        Cursor cursor = db.rawQuery(sql, null);

        try {

            while (cursor.moveToNext())
            {
                list.add(getWord(cursor));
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




}
