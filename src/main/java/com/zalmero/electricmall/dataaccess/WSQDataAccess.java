/*
 * SQLiteOpenHelper for the database file "wsq.sqlite" at schema version 1. On first creation,
 * onCreate runs the six CREATE TABLE statements in one transaction. getWritableDatabase and
 * getReadableDatabase return upgragingInstance whenever it is set, instead of the helper's own
 * connection. closeDatabase closes any database except that shared instance.
 */
package com.zalmero.electricmall.dataaccess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressLint("SdCardPath")
public class WSQDataAccess extends SQLiteOpenHelper {

	private Context context;
	public SQLiteDatabase upgragingInstance;

	public WSQDataAccess(Context context) {
		// onUpgrade runs only when this version number is higher than the one stored in the file.
		super(context, "wsq.sqlite", null, 1);
		this.context = context;
	}

	/**
	 * SQLite accepts VARCHAR2 and NUMBER through type affinity and does not enforce the lengths.
	 * The primary keys on S_Id, A_Id, Id and Class_Id are what BaseDB's REPLACE statements key on;
	 * the two COLLECT tables have none.
	 */
	public String[] createTableSql = new String[] {
			"CREATE TABLE T_Classify (  S_Id NUMBER( 16 ) primary key,  S_Name VARCHAR2( 64 ), S_Mode VARCHAR2( 8 ), P_Id VARCHAR2( 16 ), Is_Child  VARCHAR2( 2 ), Pic  VARCHAR2( 256 ))",
			"CREATE TABLE T_Area ( A_Name VARCHAR2( 16 ), A_Id  NUMBER( 16 ) primary key, P_Id  NUMBER( 16 ),  Is_Child  VARCHAR2( 256 ))",
			"CREATE TABLE Arrive_Addr (  User_Id NUMBER( 16 ),  Id NUMBER( 16 ) primary key,  Name VARCHAR2( 64 ), Phone VARCHAR2( 16 ), Zip_Code VARCHAR2( 16 ), address  VARCHAR2( 256 ))",
			"CREATE TABLE COLLECT (  User_Id VARCHAR2( 16 ),  Bg_Id VARCHAR2( 16 ), Bg_Pic VARCHAR2( 256 ), Bg_type VARCHAR2( 16 ))",
			"CREATE TABLE COLLECT_SHOP (  User_Id VARCHAR2( 16 ),  bId VARCHAR2( 16 ), brandName VARCHAR2( 256 ), isVip VARCHAR2( 16 ), sId  VARCHAR2( 16 ), bClass NUMBER( 16 ),  bPic VARCHAR2( 256 ), bLon VARCHAR2( 16 ), bLat VARCHAR2( 16 ), bDescript  VARCHAR2( 1024 ), bTime VARCHAR2( 32 ),  bName VARCHAR2( 128 ), aId VARCHAR2( 16 ), bTel VARCHAR2( 16 ), linkMan VARCHAR2( 16 ), bHead  VARCHAR2( 256 ), gPic VARCHAR2( 256 ),  landlogin VARCHAR2( 16 ), is_tj VARCHAR2( 16 ))",
			"CREATE TABLE T_Foot ( Class_Id  VARCHAR2( 16 ) primary key , Class_Name  VARCHAR2( 64 ))" };

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			// If any statement fails, the exception is printed and the transaction ends unmarked,
			// so every table created earlier in this call is rolled back.
			int count = createTableSql.length;
			db.beginTransaction();

			for (int ii = 0; ii < count; ++ii) {
				db.execSQL(createTableSql[ii]);
			}

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		if (upgragingInstance != null) {
			return upgragingInstance;
		}
		return super.getWritableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (upgragingInstance != null) {
			return upgragingInstance;
		}
		return super.getReadableDatabase();
	}

	synchronized void closeDatabase(SQLiteDatabase database) {
		// Leaves the shared upgragingInstance open, and ignores any error thrown while closing
		// another database.
		if (database != upgragingInstance) {
			try {
				database.close();
			} catch (Exception e) {
				// Do nothing
			}
		}
	}
}
