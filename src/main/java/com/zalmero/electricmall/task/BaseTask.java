/*
 * Background task whose doInBackground picks a job by the id from getId(). Most jobs POST to a
 * Common URL and parse the JSON reply with the select helpers; the classify and area jobs also
 * store the parsed rows in the local BaseDB and return them from there, and the collection jobs
 * use only BaseDB. Each job puts its result in the first slot of a one-element array; an unknown
 * id, or a JSON failure in the home or push job, leaves that slot null.
 */
package com.zalmero.electricmall.task;

import android.content.Context;

import com.framework.android.Task;
import com.framework.base.HttpConnection;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CommonEntity;
import com.zalmero.electricmall.entity.MallSearchList;
import com.zalmero.electricmall.entity.Push;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.TFoldSeller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共任务：分类、地区、收藏、首页、版本、推送
 */
public class BaseTask extends Task<Object, Object> {

	BaseDB helper;

	public BaseTask(TaskListener listener, Context context) {
		super(listener);
		helper = new BaseDB(context);
	}

	@Override
	protected Object[] doInBackground(Object... params) {
		Object[] ob = new Object[1];
		switch (getId()) {
			// A parse failure is only logged, so the classify rows already stored locally for this
			// mode (params[0]) are still returned.
			case 1000:									//分类：服务器数据存入本地，返回本地该模式的分类
				try {
					helper.insertClassify(selectClassify(Common.App_CLASSIFY + params[0].toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ob[0] = helper.selectClassify(params[0].toString());
				break;
			case 1001:									//地区
				try {
					helper.insertArea(selectArea(Common.App_AREA));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ob[0] = helper.selectArea();
				break;
			case 1003:									//收藏的商品
			case 10031:									//收藏的店铺
				ob[0] = helper.selectGoods(params[0].toString(), params[1].toString());
				break;
			case 1007:									//收藏商品
			case 10070:									//收藏店铺
				// When selectGoodsItem finds a match for params[0], params[1] and params[3],
				// nothing is inserted and the marker 99999 is returned in place of the insert
				// result.
				if (helper.selectGoodsItem(params[0].toString(), params[1].toString(), params[3].toString())) {
					ob[0] = 99999;
				} else {
					ob[0] = helper.insertGoods(params[0].toString(), params[1].toString(), params[2].toString(), params[3].toString());
				}
				break;
			case 1019:									//首页
				try {
					ob[0] = selectHome(Common.App_HOME);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1023:									//最新版本 "x.y.z,apk地址"，取不到为""
				ob[0] = execute(Common.App_VERSION);
				// A null reply and "0" both become an empty string, so callers need to test only
				// for "".
				if (ob[0] == null || ob[0].equals("0")) {
					ob[0] = "";
				}
				break;
			case 6104:									//推送消息
				try {
					ob[0] = selectPush(Common.App_PUSH_LIST + params[0].toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 6105:									//删除推送消息，"0"为失败
				// Returns the raw reply; params[0] is sent as the ids value and params[1] as num.
				ob[0] = execute(Common.App_PUSH_DELETE + "ids=" + params[0].toString() + "&num=" + params[1].toString());
				break;
		}
		return ob;
	}

	private String execute(String url) {
		// Every request is a POST with no body parameters, so all data travels in the URL.
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		return http.execute();
	}

	private ArrayList<TClassify> selectClassify(String url) throws JSONException {
		ArrayList<TClassify> list = new ArrayList<TClassify>();
		String result = execute(url);
		// A null reply or the text "0" means no data; the result is then an empty list, not null.
		if (result != null && !result.equals("0")) {
			JSONArray jsonarray = new JSONObject(result).getJSONObject("Classify").getJSONArray("ClassifyList");
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				TClassify obj = new TClassify();
				obj.setsId(jsonchild.getString("id"));
				obj.setsName(jsonchild.getString("name"));
				obj.setsMode(jsonchild.getString("mode"));
				obj.setpId(jsonchild.getString("parentid"));
				obj.setIsChild(jsonchild.getString("is_child"));
				obj.setPic(jsonchild.getString("pic"));
				list.add(obj);
			}
		}
		return list;
	}

	private ArrayList<TArea> selectArea(String url) throws JSONException {
		ArrayList<TArea> list = new ArrayList<TArea>();
		String result = execute(url);
		if (result != null && !result.equals("0")) {
			JSONArray jsonarray = new JSONObject(result).getJSONObject("Area").getJSONArray("AreaList");
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				TArea obj = new TArea();
				obj.setaId(jsonchild.getString("id"));
				obj.setaName(jsonchild.getString("name"));
				obj.setpId(jsonchild.getString("parentid"));
				obj.setIsChild(jsonchild.getString("is_child"));
				list.add(obj);
			}
		}
		return list;
	}

	private MallSearchList selectHome(String url) throws JSONException {
		MallSearchList mall = null;
		String result = execute(url);
		if (result != null && !result.equals("0")) {
			// Returns null when there is no data; otherwise all four lists are filled, and a
			// missing key throws JSONException.
			JSONObject json = new JSONObject(result).getJSONObject("MallSearchList");
			mall = new MallSearchList();
			mall.setTuijianList(selectCommon(json.getJSONArray("TuijianList")));
			mall.setHotList(selectCommon(json.getJSONArray("HotList")));
			mall.setAdvertList(selectCommon(json.getJSONArray("AdvertList")));
			JSONArray jsonarray = json.getJSONArray("CircleList");
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				TFoldSeller seller = new TFoldSeller();
				seller.setbId(jsonchild.getString("id"));
				seller.setBrandName(jsonchild.getString("comname"));
				seller.setgPic(jsonchild.getString("small_compic"));
				// Sellers are appended to the list MallSearchList already holds, so MallSearchList
				// must create that list itself.
				mall.getCircleList().add(seller);
			}
		}
		return mall;
	}

	private ArrayList<CommonEntity> selectCommon(JSONArray jsonarray) throws JSONException {
		ArrayList<CommonEntity> list = new ArrayList<CommonEntity>();
		for (int i = 0; i < jsonarray.length(); i++) {
			CommonEntity obj = new CommonEntity();
			obj.setImg_small(jsonarray.getJSONObject(i).getString("img_small"));
			list.add(obj);
		}
		return list;
	}

	private ArrayList<Push> selectPush(String url) throws JSONException {
		ArrayList<Push> list = null;
		String result = execute(url);
		// Here no data gives null while an empty PushList gives an empty list, so callers can tell
		// the two apart.
		if (result != null && !result.equals("0")) {
			list = new ArrayList<Push>();
			JSONArray jsonarray = new JSONObject(result).getJSONObject("Push").getJSONArray("PushList");
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				Push push = new Push();
				push.setId(jsonchild.getString("id"));
				push.setTitle(jsonchild.getString("title"));
				push.setContent(jsonchild.getString("content"));
				push.setDatetime(jsonchild.getString("datetime"));
				push.setContadd(jsonchild.getString("contadd"));
				list.add(push);
			}
		}
		return list;
	}
}
