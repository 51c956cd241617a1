/*
 * Stores chat messages in one SQLite table in chat.db, one row per message. One shared instance
 * serves both the listener threads that write and the screens that read.
 */
package com.d3.yiqi.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.d3.yiqi.model.Msg;

import java.util.ArrayList;
import java.util.List;

//本地聊天记录
public class DbHelper extends SQLiteOpenHelper {
	private static DbHelper instance;

	private DbHelper(Context context) {
		super(context, "chat.db", null, 1);
	}

	public static synchronized DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table chat_msg (_id integer primary key autoincrement, userid text, msg text, date text, msg_from text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	//保存一条消息
	public void saveMsg(Msg msg) {
		getWritableDatabase().execSQL("insert into chat_msg (userid, msg, date, msg_from) values (?, ?, ?, ?)",
				new Object[] { msg.userid, msg.msg, msg.date, msg.from });
	}

	//与好友的聊天记录，先后为序
	public List<Msg> getMsgs(String userid) {
		List<Msg> list = new ArrayList<Msg>();
		// Ordering by the autoincrement _id, not by the date text, keeps messages saved within the
		// same second in the order they were saved.
		Cursor cursor = getReadableDatabase().rawQuery("select msg, date, msg_from from chat_msg where userid = ? order by _id",
				new String[] { userid });
		while (cursor.moveToNext()) {
			// The constructor stamps the current time, so the stored date is put back on the next
			// line.
			Msg msg = new Msg(userid, cursor.getString(0), cursor.getString(2));
			msg.date = cursor.getString(1);
			list.add(msg);
		}
		cursor.close();
		return list;
	}
}
