/*
 * Runs the network requests behind the login, registration and password-recovery screens, and
 * chooses one by the task id the caller sets before execute. doInBackground builds a query URL
 * from the positional request arguments, URL-encoding each, and sends it as a POST through
 * HttpConnection. It puts one result in a one-element array. That result is a parsed TUsers for
 * login, the raw reply string for register and find-password, "1" or "0" for chat account
 * creation, or a list of Makters for id 1026. A null or "0" reply to login or 1026 leaves the slot
 * null, and so does an unknown id.
 */
package com.zalmero.electricmall.load.task;

import android.content.Context;

import com.framework.android.Task;
import com.framework.base.HttpConnection;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.Makters;
import com.zalmero.electricmall.entity.Mater;
import com.zalmero.electricmall.entity.TUsers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTask extends Task<Object, Object>
{

	public LoadTask(TaskListener listener, Context context)
	{
		super(listener);

	}

	@Override
	protected Object[] doInBackground(Object... requests)
	{
		// There is exactly one slot, and every branch fills only index 0, which is the slot the
		// screens read.
		Object[] ob = new Object[1];
		String url = "";

		// getId() returns the id the caller set with setId before execute. Ids not listed here
		// leave ob[0] null.
		switch (getId())
		{
			case 1016:									//登录
				// requests[0] and requests[1] are the user name and password. Their toString is
				// encoded, so Editable values from EditText work, while Common.circleid is
				// appended unencoded.
				url = Common.App_LOAD + "username=" + encodeParam(requests[0]) + "&password=" + encodeParam(requests[1]) +"&circleid="+Common.circleid;
				try
				{
					// A JSONException from a malformed reply is caught here and leaves ob[0] null,
					// which the login screen reports as a failure.
					ob[0] = load(url);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			case 1017:									//注册
				// Five positional arguments are needed, and a shorter array throws
				// ArrayIndexOutOfBoundsException. model is always android.
				url = Common.App_REGIST + "username=" + encodeParam(requests[0]) + "&password=" + encodeParam(requests[1])+ "&mobile=" + encodeParam(requests[2])+ "&email=" + encodeParam(requests[3])+ "&fromid=" + encodeParam(requests[4])+ "&model=android";
				ob[0] = register(url);
				break;
			case 1018:									//找回密码
				// Both parameters are always sent. The find-password screen puts an empty string
				// in the unused one, so a phone request sends mobile=...&email= with nothing after
				// email.
				url = Common.App_FIND + "mobile=" + encodeParam(requests[0]) + "&email=" + encodeParam(requests[1]);
				// Reuses register because both only need the raw reply string, which the screen
				// compares to "1".
				ob[0] = register(url);
				break;
			case 1022:									//xmpp注册
				// These arguments are converted with toString but not URL-encoded, because they go
				// to the XMPP account manager rather than into a URL.
				ob[0] = RegToOpenfire(requests[0].toString(), requests[1].toString());
				break;
			case 1026:									//商家信息
				try
				{
					// App_SP is posted as it is, with no parameters.
					ob[0] = loadmakter(Common.App_SP);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
		}
		return ob;

	}

	private Object loadmakter(String url)
	{
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		Makters makter;
		ArrayList<Mater> mate;
		ArrayList<Makters> makters = null;
		// A null reply or the literal "0" returns null rather than an empty list.
		if (result != null && !result.equals("0"))
		{
			makters = new ArrayList<Makters>();
			// A JSONException stops parsing but keeps the categories already added. A bad entry at
			// index 2 returns a list holding entries 0 and 1.
			try
			{
				JSONObject jsons = new JSONObject(result);
				JSONObject jsObject = jsons.getJSONObject("CircleCategory");
				JSONArray jsonarray = jsObject.getJSONArray("CircleCategoryList");
				for (int i = 0; i < jsonarray.length(); i++)
				{
					makter = new Makters();
					JSONObject jsonchild = jsonarray.getJSONObject(i);
					String headid = jsonchild.getString("headid");
					String name = jsonchild.getString("name");
					String srcdetail = jsonchild.getString("srcdetail");

					// Every category needs a Childrens array, which may be empty. A missing key
					// throws and ends the whole parse as above.
					JSONArray jsonArray2 = jsonchild.getJSONArray("Childrens");
					mate = new ArrayList<Mater>();
					for (int j = 0; j < jsonArray2.length(); j++)
					{
						Mater mate2 = new Mater();
						JSONObject jsonObject = jsonArray2.getJSONObject(j);
						String matename = jsonObject.getString("name");
						String matesrcdetail = jsonObject.getString("srcdetail");
						String mateFartherId = jsonObject.getString("FartherId");
						String mateheadid = jsonObject.getString("headid");

						mate2.setName(matename);
						mate2.setFartherId(mateFartherId);
						mate2.setSrcdetail(matesrcdetail);
						mate2.setHeadid(mateheadid);

						mate.add(mate2);
					}
					// The category is only added after all of its children parse, so a failing
					// child leaves the whole category out.
					makter.setName(name);
					makter.setHeadid(headid);
					makter.setSrcdetail(srcdetail);
					makter.setMakter(mate);
					makters.add(makter);
				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return makters;

	}

	/**
	 * Returns "1" once createAccount succeeds. It returns "0" on any XMPPException, whether thrown
	 * by connect or by createAccount.
	 */
	public String RegToOpenfire(String userName, String password)

	{

		try
		{
			 
			// 创建到XMPP服务器的链接. 连接openfire
			ConnectionConfiguration config = new ConnectionConfiguration(Common.XMPP_HOST, Common.XMPP_PORT, Common.XMPP_DOMAIN);
			Connection connection = new XMPPConnection(config);

			connection.connect();

			AccountManager amgr = connection.getAccountManager();

			amgr.createAccount(userName, password);
			return "1";

		}
		catch (XMPPException e)
		{

			e.printStackTrace();

		}

		return "0";
	}

	private static String encodeParam(Object value)
	{
		try
		{
			// For example, "a b&c" becomes "a+b%26c". Every Java platform supports UTF-8, and
			// wrapping the checked exception keeps callers free of it. A null value throws
			// NullPointerException from toString.
			return URLEncoder.encode(value.toString(), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private String register(String url)
	{
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		// The reply is returned unparsed. The find-password and register screens check result[0]
		// for null before comparing it.
		return http.execute();
	}

	private TUsers load(String url) throws JSONException
	{
		TUsers tUsers = null;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		if (result != null && !result.equals("0"))
		{

			// Every listed key must be present. getString throws JSONException for a missing key,
			// and doInBackground catches it.
			JSONObject jsons = new JSONObject(result);
			tUsers = new TUsers();
			String id = jsons.getString("id");
			String grade = jsons.getString("grade");
			String username = jsons.getString("username");
			// The password is read from the server reply and stored in the TUsers.
			String password = jsons.getString("password");
			String mobile = jsons.getString("mobile");
			String imghead = jsons.getString("imghead");
			String buy_num = jsons.getString("buy_num");

			tUsers.setUid(id);
			tUsers.setuName(username);
			tUsers.setuClass(grade);
			tUsers.setPassword(password);
			tUsers.setTel(mobile);
			tUsers.setHead(imghead);
			tUsers.setBuy_num(buy_num);
		}
		return tUsers;
	}

}
