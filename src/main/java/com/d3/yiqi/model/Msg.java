package com.d3.yiqi.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One message of a conversation: the friend it is with, its text (for a received file, the file's
 * name), when, and whether it came in or went out.
 */
public class Msg {
	/**
	 * These strings are stored as they are in the msg_from column. ChatActivity treats anything
	 * but FROM_IN as sent.
	 */
	public static final String FROM_IN = "IN";
	public static final String FROM_OUT = "OUT";
	public String userid;	//好友
	public String msg;		//内容
	public String date;		//时间
	public String from;		//收到或发出

	public Msg(String userid, String msg, String from) {
		this.userid = userid;
		this.msg = msg;
		this.from = from;
		// Stamped with the device's local time at creation. This format sorts correctly as text.
		// DbHelper overwrites it with the stored date.
		this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
