/*
 * Opens the app's local SQLite database at version 1. When the file is first created, it builds
 * two tables: a draft table keyed by a text ID, and a download table with an autoincrement key
 * that records each file's ID, URL, name, type, size and completed size.
 */
package com.framework.DatabaseAccess;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccess extends SQLiteOpenHelper{

	// 标准数据库连接
	private SQLiteDatabase db;
	private final String  CREATE_DRAFT_BOX_TABLE = "CREATE TABLE DRAFTBOX ( "    
			  + "ID      VARCHAR2( 32 )    NOT NULL PRIMARY KEY, " 	    
			  + "REMPID    VARCHAR2( 256 ), " 	    
			  + "DATE    VARCHAR2( 32 ), " 	    
			  + "INNERRECEIVER    VARCHAR2( 256 ), "	    
			  + "OUTERRECEIVER   VARCHAR2( 256 ), " 	    
			  + "SENDER   VARCHAR2( 32 ), " 	    
			  + "TITLE VARCHAR2( 256 ), " 
			  + "CONTENT VARCHAR2( 128 ) );";
	
	public DatabaseAccess(Context context) {
		// The helper receives version 1, so onUpgrade runs only if this number is later raised
		// above the version stored in an existing file.
		super(context, "anyuan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try 
		{
			// Both statements share one try, so if the first throws, the second is skipped and the
			// error is only printed.
			db.execSQL(CREATE_DRAFT_BOX_TABLE);
			db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT," +
					   "file_id char,url char,file_name char, file_type char,file_size Long," +
					   "compelete_size Long )");
			
		} catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		return db != null ? db : super.getReadableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return db != null ? db : super.getWritableDatabase();
	}
}
