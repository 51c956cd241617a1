/*
 * Loads category rows from the local T_Classify table through the database helper inherited from
 * WSQDataAccess. It copies each row's columns into a TClassify and returns the list.
 */
package com.zalmero.electricmall.shoppe.dataaccess;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalmero.electricmall.dataaccess.WSQDataAccess;
import com.zalmero.electricmall.entity.TClassify;

import java.util.ArrayList;

public class ShopDB extends WSQDataAccess{
	
	public ShopDB(Context context) {
		super(context);
	}

	/* 
	 * 商城分类查询
	 */
	public ArrayList<TClassify> selectShopClassify(String mtype, String pid){
		// Both placeholders are bound by position from the array below: mtype goes to S_Mode and
		// pid goes to P_Id.
		String sql = "select * from T_Classify where S_Mode=? and P_Id=?";
		ArrayList<TClassify> classifys = new ArrayList<TClassify>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[]{mtype,pid});
		
		// When no rows match, the list stays empty rather than null.
		if(cursor != null && cursor.getCount()>0){
			while (cursor.moveToNext()) {
				TClassify classify = new TClassify();
				classify.setsId(cursor.getString(cursor.getColumnIndex("S_Id")));
				classify.setsName(cursor.getString(cursor.getColumnIndex("S_Name")));
				classify.setsMode(cursor.getString(cursor.getColumnIndex("S_Mode")));
				classify.setpId(cursor.getString(cursor.getColumnIndex("P_Id")));
				classify.setIsChild(cursor.getString(cursor.getColumnIndex("Is_Child")));
				classify.setPic(cursor.getString(cursor.getColumnIndex("Pic")));
				classifys.add(classify);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		// The database is closed on each call, so the returned list holds only copied strings and
		// no open handle.
		db.close();
		return classifys;
	}
}
