/*
 * Reads and writes the local SQLite tables created by WSQDataAccess: categories, areas, delivery
 * addresses, favourited goods and shops, and browsing footprints. Each method opens its own
 * database with getReadableDatabase or getWritableDatabase and runs one query or batch. It copies
 * cursor columns by name into entity setters and closes the database before returning, so no
 * connection or cursor outlives a call. List selects return an empty list when nothing matches.
 * Inserts return the row id narrowed to int, and address deletes and updates return the number of
 * rows changed.
 */
package com.zalmero.electricmall.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalmero.electricmall.entity.ArriveAddr;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.TFoldSeller;

import java.util.ArrayList;

public class BaseDB extends WSQDataAccess {

	public BaseDB(Context context) {
		super(context);
	}

	/**
	 * 查询所有的常使用的类别
	 * 
	 * @return 常使用的类别
	 */
	public ArrayList<TClassify> selectClassify(String mtype) {
		// mtype is bound as a query argument, and each column is looked up by name, so the column
		// order in T_Classify does not matter here.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from T_Classify where S_Mode=?";
		ArrayList<TClassify> list = new ArrayList<TClassify>();
		TClassify obj;

		Cursor cursor = db.rawQuery(sql, new String[] { mtype });
		if (cursor != null) {
			// The count check only skips the loop; an empty cursor is still closed and the empty
			// list is returned.
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new TClassify();
					obj.setsId(cursor.getString(cursor.getColumnIndex("S_Id")));
					obj.setsName(cursor.getString(cursor.getColumnIndex("S_Name")));
					obj.setsMode(cursor.getString(cursor.getColumnIndex("S_Mode")));
					obj.setpId(cursor.getString(cursor.getColumnIndex("P_Id")));
					obj.setIsChild(cursor.getString(cursor.getColumnIndex("Is_Child")));
					obj.setPic(cursor.getString(cursor.getColumnIndex("Pic")));
					list.add(obj);
				}
			}

			cursor.close();
		}

		// The list is fully built before the database closes, so callers get plain objects with no
		// link to a live cursor.
		db.close();

		return list;
	}

	/**
	 * 查询所有的常使用的地址
	 * 
	 * @return 常使用的地址
	 */
	public ArrayList<TArea> selectArea() {
		// No ORDER BY, so rows come back in whatever order SQLite yields them.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from T_Area";
		ArrayList<TArea> list = new ArrayList<TArea>();
		TArea obj;

		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new TArea();
					obj.setaName(cursor.getString(cursor.getColumnIndex("A_Name")));
					obj.setaId(cursor.getString(cursor.getColumnIndex("A_Id")));
					obj.setpId(cursor.getString(cursor.getColumnIndex("P_Id")));
					obj.setIsChild(cursor.getString(cursor.getColumnIndex("Is_Child")));
					list.add(obj);
				}
			}
			cursor.close();
		}

		db.close();

		return list;
	}

	/**
	 * 查询所有的常使用的收货地址
	 * 
	 * @return 常使用的收货地址
	 */
	public ArrayList<ArriveAddr> selectAddr(String User_Id) {
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from Arrive_Addr where User_Id=?";
		ArrayList<ArriveAddr> list = new ArrayList<ArriveAddr>();
		ArriveAddr obj;

		Cursor cursor = db.rawQuery(sql, new String[] { User_Id });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new ArriveAddr();
					obj.setUserId(cursor.getString(cursor.getColumnIndex("User_Id")));
					obj.setId(cursor.getString(cursor.getColumnIndex("Id")));
					obj.setName(cursor.getString(cursor.getColumnIndex("Name")));
					obj.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
					obj.setZipCode(cursor.getString(cursor.getColumnIndex("Zip_Code")));
					obj.setAddress(cursor.getString(cursor.getColumnIndex("address")));
					list.add(obj);
				}
			}
			cursor.close();
		}

		db.close();

		return list;
	}

	/**
	 * 查询常使用的收货地址
	 * 
	 * @return 常使用的收货地址
	 */
	public ArriveAddr selectAddr(String User_Id, String id) {
		// obj stays null when no row matches. Id is the primary key of Arrive_Addr, so at most one
		// row can match, and the loop sets obj at most once.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from Arrive_Addr where User_Id=? and Id=?";

		ArriveAddr obj = null;

		Cursor cursor = db.rawQuery(sql, new String[] { User_Id, id });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new ArriveAddr();
					obj.setUserId(cursor.getString(cursor.getColumnIndex("User_Id")));
					obj.setId(cursor.getString(cursor.getColumnIndex("Id")));
					obj.setName(cursor.getString(cursor.getColumnIndex("Name")));
					obj.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
					obj.setZipCode(cursor.getString(cursor.getColumnIndex("Zip_Code")));
					obj.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				}
			}
			cursor.close();
		}

		db.close();

		return obj;
	}

	/**
	 * 查询所有收藏的商品
	 * 
	 * @return 所有收藏的商品获店铺
	 */
	public ArrayList<CollectGoods> selectGoods(String User_Id, String type) {
		// Only three columns are mapped: Bg_Id goes into id, and User_Id is not copied into the
		// result.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from COLLECT where User_Id=? and Bg_type=?";
		ArrayList<CollectGoods> list = new ArrayList<CollectGoods>();
		CollectGoods obj;

		Cursor cursor = db.rawQuery(sql, new String[] { User_Id, type });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new CollectGoods();
					obj.setId(cursor.getString(cursor.getColumnIndex("Bg_Id")));
					obj.setPic(cursor.getString(cursor.getColumnIndex("Bg_Pic")));
					obj.setType(cursor.getString(cursor.getColumnIndex("Bg_type")));
					list.add(obj);
				}
			}

			cursor.close();
		}

		db.close();

		return list;
	}

	/**
	 * 查询 收藏的商品
	 * 
	 * @param User_Id
	 * @param Bg_Id
	 */
	public boolean selectGoodsItem(String User_Id, String Bg_Id, String type) {
		// Returns true when at least one COLLECT row matches the user, item and type together; if
		// rawQuery gave no cursor, the result stays false.
		boolean isflag = false;
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from COLLECT where User_Id=? and Bg_Id=? and Bg_type=?";

		Cursor cursor = db.rawQuery(sql, new String[] { User_Id, Bg_Id, type });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				isflag = true;
			} else {
				isflag = false;
			}

			cursor.close();
		}

		db.close();

		return isflag;
	}

	/**
	 * 查询所有收藏的店铺商品
	 * 
	 * @return 所有收藏的店铺商品
	 */
	public ArrayList<TFoldSeller> selectShop(String userId) {
		// Maps all 19 columns of COLLECT_SHOP; these names must stay in step with insertShop and
		// with the table definition in WSQDataAccess.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from COLLECT_SHOP where User_Id=?";
		ArrayList<TFoldSeller> list = new ArrayList<TFoldSeller>();
		TFoldSeller obj;

		Cursor cursor = db.rawQuery(sql, new String[] { userId });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new TFoldSeller();
					obj.setUserId(cursor.getString(cursor.getColumnIndex("User_Id")));
					obj.setbId(cursor.getString(cursor.getColumnIndex("bId")));
					obj.setBrandName(cursor.getString(cursor.getColumnIndex("brandName")));
					obj.setIsVip(cursor.getString(cursor.getColumnIndex("isVip")));
					obj.setsId(cursor.getString(cursor.getColumnIndex("sId")));
					obj.setbClass(cursor.getString(cursor.getColumnIndex("bClass")));
					obj.setbPic(cursor.getString(cursor.getColumnIndex("bPic")));
					obj.setbLon(cursor.getString(cursor.getColumnIndex("bLon")));
					obj.setbLat(cursor.getString(cursor.getColumnIndex("bLat")));
					obj.setbDescript(cursor.getString(cursor.getColumnIndex("bDescript")));
					obj.setbTime(cursor.getString(cursor.getColumnIndex("bTime")));
					obj.setbName(cursor.getString(cursor.getColumnIndex("bName")));
					obj.setaId(cursor.getString(cursor.getColumnIndex("aId")));
					obj.setbTel(cursor.getString(cursor.getColumnIndex("bTel")));
					obj.setLinkMan(cursor.getString(cursor.getColumnIndex("linkMan")));
					obj.setbHead(cursor.getString(cursor.getColumnIndex("bHead")));
					obj.setgPic(cursor.getString(cursor.getColumnIndex("gPic")));
					obj.setLandlogin(cursor.getString(cursor.getColumnIndex("landlogin")));
					obj.setIs_tj(cursor.getString(cursor.getColumnIndex("is_tj")));
					list.add(obj);
				}
			}

			cursor.close();
		}

		db.close();

		return list;
	}

	/**
	 * 查询所有的足迹
	 * 
	 * @return 足迹列表
	 */
	public ArrayList<TClassify> selectFoot() {
		// Footprints reuse TClassify: Class_Id goes into sId and Class_Name into sName, and the
		// other fields are left unset.
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from T_Foot";
		ArrayList<TClassify> list = new ArrayList<TClassify>();
		TClassify obj;
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					obj = new TClassify();
					obj.setsId(cursor.getString(cursor.getColumnIndex("Class_Id")));
					obj.setsName(cursor.getString(cursor.getColumnIndex("Class_Name")));
					list.add(obj);
				}
			}
			cursor.close();
		}
		db.close();
		return list;
	}

	/**
	 * 批量插入或更新T_Classify表中数据
	 * 
	 * @param lstClassify
	 *            数据集合
	 */
	public void insertClassify(ArrayList<TClassify> lstClassify) {
		// REPLACE keys on the S_Id primary key, so an incoming category overwrites the stored row
		// with the same S_Id. The whole batch runs in one transaction, so if an SQLException
		// occurs, endTransaction runs without setTransactionSuccessful and none of the rows are
		// kept. The exception is printed, not rethrown.
		SQLiteDatabase db = getWritableDatabase();

		String sql = "Replace into T_Classify (S_Id, S_Name, S_Mode, P_Id, Is_Child, Pic) VALUES(?,?,?,?,?,?)";
		TClassify obj = new TClassify();
		try {
			db.beginTransaction();

			for (int ii = 0; ii < lstClassify.size(); ++ii) {
				obj = lstClassify.get(ii);

				db.execSQL(
						sql,
						new String[] { obj.getsId(), obj.getsName(),
								obj.getsMode(), obj.getpId(), obj.getIsChild(),
								obj.getPic() });

			}

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		db.close();
	}

	/**
	 * 批量插入或更新T_Area表中数据
	 * 
	 * @param lstArea
	 *            数据集合
	 */
	public void insertArea(ArrayList<TArea> lstArea) {
		// Same transactional REPLACE pattern as insertClassify, keyed on the A_Id primary key of
		// T_Area.
		SQLiteDatabase db = getWritableDatabase();

		String sql = "Replace into T_Area (A_Name, A_Id, P_Id, Is_Child) VALUES(?,?,?,?)";
		TArea obj = new TArea();
		try {
			db.beginTransaction();

			for (int ii = 0; ii < lstArea.size(); ++ii) {
				obj = lstArea.get(ii);
				db.execSQL(
						sql,
						new String[] { obj.getaName(), obj.getaId(),
								obj.getpId(), obj.getIsChild() });
			}

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		db.close();
	}

	/**
	 * 新增Arrive_Addr表中数据
	 * 
	 * @param obj
	 *            收货地址
	 */
	public int insertAddr(String User_Id, ArriveAddr obj) {
		// The row's Id is the current time in milliseconds as a string, and Id is the table's
		// primary key. The User_Id argument is stored rather than obj.getUserId().
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted, and that value passes
		// through the int cast unchanged.
		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("User_Id", User_Id);
		cv.put("Id", System.currentTimeMillis() + "");
		cv.put("Name", obj.getName());
		cv.put("Phone", obj.getPhone());
		cv.put("Zip_Code", obj.getZipCode());
		cv.put("address", obj.getAddress());

		long rowId = db.insert("Arrive_Addr", null, cv);

		db.close();

		return (int) rowId;
	}

	/**
	 * 新增收藏表中数据
	 */
	public int insertGoods(String userId, String id, String pic, String type) {
		// COLLECT has no key, so inserting the same user, id and type twice stores two rows;
		// selectGoodsItem reports whether a match already exists.
		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("User_Id", userId);
		cv.put("Bg_Id", id);
		cv.put("Bg_Pic", pic);
		cv.put("Bg_type", type);

		long rowId = db.insert("COLLECT", null, cv);

		db.close();

		return (int) rowId;
	}

	/**
	 * 新增收藏表中数据
	 * 
	 * @param obj
	 *            店铺数据
	 */
	public int insertShop(String userId, TFoldSeller obj) {
		// COLLECT_SHOP has no key either, so repeated calls for the same bId and user add
		// duplicate rows.
		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("User_Id", userId);
		cv.put("bId", obj.getbId());
		cv.put("brandName", obj.getBrandName());
		cv.put("isVip", obj.getIsVip());
		cv.put("sId", obj.getsId());
		cv.put("bClass", obj.getbClass());
		cv.put("bPic", obj.getbPic());
		cv.put("bLon", obj.getbLon());
		cv.put("bLat", obj.getbLat());
		cv.put("bDescript", obj.getbDescript());
		cv.put("bTime", obj.getbTime());
		cv.put("bName", obj.getbName());
		cv.put("aId", obj.getaId());
		cv.put("bTel", obj.getbTel());
		cv.put("linkMan", obj.getLinkMan());
		cv.put("bHead", obj.getbHead());
		cv.put("gPic", obj.getgPic());
		cv.put("landlogin", obj.getLandlogin());
		cv.put("is_tj", obj.getIs_tj());

		long rowId = db.insert("COLLECT_SHOP", null, cv);

		db.close();

		return (int) rowId;
	}

	/**
	 * 新增或更新T_Foot表中足迹数据
	 * 
	 * @param obj
	 *            足迹数据
	 */
	public void insertFoot(TClassify obj) {
		// REPLACE on the Class_Id primary key means revisiting a class overwrites its stored name
		// instead of adding a row. This single statement runs without an explicit transaction.
		SQLiteDatabase db = getWritableDatabase();
		String sql = "Replace into T_Foot (Class_Id, Class_Name) VALUES(?,?)";
		db.execSQL(sql, new String[] { obj.getsId(), obj.getsName() });
		db.close();
	}

	/**
	 * 删除T_Classify表中一组或一条数据
	 * 
	 * @param id
	 *            相关数据的父类ID
	 */
	public void deleteClassify(String id) {
		// Deletes the direct children (rows whose P_Id equals id), then the row itself. For
		// example, id "10" with children "11" and "12" removes 11, 12 and 10, but a row whose P_Id
		// is "11" is left in place.
		SQLiteDatabase db = getWritableDatabase();

		String sql = "select S_Id from T_Classify where P_Id=?";

		Cursor cursor = db.rawQuery(sql, new String[] { id });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String sid = cursor.getString(cursor.getColumnIndex("S_Id"));
					db.delete("T_Classify", "S_Id=?", new String[] { sid });
				}
			}

			cursor.close();
		}
		// Runs even when no children were found, so a leaf category is removed as well.
		db.delete("T_Classify", "S_Id=?", new String[] { id });
		db.close();
	}

	/**
	 * 删除T_Area表中一组或一条数据(地址只能接收两个级别数据)
	 * 
	 * @param id
	 *            相关数据的ID
	 */
	public void deleteArea(String id) {
		// Same two-level delete as deleteClassify, applied to T_Area through P_Id and A_Id.
		SQLiteDatabase db = getWritableDatabase();

		String sql = "select A_Id from T_Area where P_Id=?";

		Cursor cursor = db.rawQuery(sql, new String[] { id });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String sid = cursor.getString(cursor.getColumnIndex("A_Id"));
					db.delete("T_Area", "A_Id=?", new String[] { sid });
				}
			}

			cursor.close();
		}

		db.delete("T_Area", "A_Id=?", new String[] { id });

		db.close();
	}

	/**
	 * 删除Arrive_Addr表中一条数据
	 * 
	 * @param id
	 *            ID
	 */
	public int deleteAddr(String User_Id, String id) {
		// Both Id and User_Id must match, so an Id stored under a different User_Id deletes
		// nothing and the method returns 0.
		SQLiteDatabase db = getWritableDatabase();

		int count = db.delete("Arrive_Addr", "Id=? AND User_Id=?", new String[] { id,
				User_Id });

		db.close();

		return count;
	}

	/**
	 * 删除收藏一组数据
	 * 
	 * @param bgId
	 *            商品ID
	 */
	public void deleteGoods(String bgId, String userId) {
		// Bg_type is not part of the WHERE clause, so every favourite type stored under this Bg_Id
		// for the user is removed.
		SQLiteDatabase db = getWritableDatabase();

		db.delete("COLLECT", "Bg_Id=? and User_Id=?", new String[] { bgId,
				userId });

		db.close();
	}

	/**
	 * 删除店铺一组数据
	 * 
	 * @param bgId
	 *            店铺ID
	 */
	public void deleteShop(String bgId, String userId) {
		SQLiteDatabase db = getWritableDatabase();

		db.delete("COLLECT_SHOP", "bId=? and User_Id=?", new String[] { bgId,
				userId });

		db.close();
	}

	/**
	 * 修改Arrive_Addr表中一条数据
	 * 
	 * @param obj
	 *            收货地址
	 */
	public int updateAddr(String User_Id, ArriveAddr obj) {
		// The row is found by obj.getId() and the User_Id argument, but the written User_Id comes
		// from obj.getUserId(). For example, argument "7" with obj user "8" moves user 7's row to
		// user 8. Returns 0 when no row matched.
		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("User_Id", obj.getUserId());
		cv.put("Id", obj.getId());
		cv.put("Name", obj.getName());
		cv.put("Phone", obj.getPhone());
		cv.put("Zip_Code", obj.getZipCode());
		cv.put("address", obj.getAddress());
		int count = db.update("Arrive_Addr", cv, "Id=? and User_Id=?", new String[] {
				obj.getId(), User_Id });

		db.close();

		return count;
	}

}
