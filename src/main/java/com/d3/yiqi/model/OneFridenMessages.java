/*
 * Mutable holder pairing one contact's message list with an unread-message counter.
 */
package com.d3.yiqi.model;

import java.util.ArrayList;
import java.util.List;

public class OneFridenMessages {
	//聊天记录聊天单结构类
	public List<Msg> MessageList = new ArrayList<Msg>();
	//最近新通信记录
	public int NewMessageCount = 0;
}
