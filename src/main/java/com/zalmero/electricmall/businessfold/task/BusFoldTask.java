/*
 * Runs the business-circle network requests in the background, choosing the request by the task id
 * that the caller set with setId before execute. Each case builds a URL from a Common constant and
 * the positional params, POSTs it through HttpConnection and parses the JSON reply into entity
 * lists. The result is always a one-slot array. The slot stays null for an unknown id, a null or
 * "0" reply, or a JSON error, which is only printed. Callers read result[0] in onPostExecute and
 * cast it by the id they set.
 */
package com.zalmero.electricmall.businessfold.task;

import android.content.Context;

import com.framework.android.Task;
import com.framework.base.HttpConnection;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.MoreWebView;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.entity.TFoldSeller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusFoldTask extends Task<Object, Object> {

	public BusFoldTask(TaskListener listener,Context ctx) {
		super(listener);
	}

	@Override
	protected Object[] doInBackground(Object... params) {
		// One slot, filled by at most one case below.
		Object[] ob = new Object[1];
		
	    String url;
	    switch (getId()) {
	  
		// Seller list: params are area id, order id and page, each turned into text with toString,
		// so a null param throws. The list activity's first call gives
		// "&areaid=&orderid=1&page=1".
		case 1013:			
					
			url = Common.App_CIRCLE_SEARCHLIST
					+ "&areaid=" + params[0].toString()
					+ "&orderid=" + params[1].toString()
					+"&page="+params[2].toString(); 
			try {
				 ob[0] = selectCircleSearchList(url);
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			break;
			
			
		case 1014:			
			
			// Product list: the first param is appended directly after the base URL.
			url = Common.App_PRODUCT+ params[0].toString(); 
			try {
				 ob[0] = selectProductList(url);
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			break;
			
			
		// Recommendation: "userid=" is appended straight after the constant with no leading "&",
		// and the raw reply string is returned, not parsed.
		case 1015:			
					
			url = Common.App_CIRCLE_RECOMMEND
					+ "userid=" + params[0].toString()
					+ "&shopid=" + params[1].toString(); 					
			ob[0] = selectCircleRec(url);
					
			break;
			
		case 1030:
			
			// This request takes no params.
			url = Common.App_MORE_WEBVIEW;
				
			try {
				 ob[0] = selectweb(url);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			
			break;	
			
		default:
			break;
		} 
		
		return ob;
	}	
	
	private Object selectweb(String url) throws JSONException {
		
		ArrayList<MoreWebView> list = null;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST,
				url, null);

		String result = http.execute();
		// A literal "0" reply is treated like no reply, giving a null result; an empty JSON array
		// gives an empty list instead.
		if (result != null && !result.equals("0")) {
			list = new ArrayList<MoreWebView>();

			JSONObject jsons = new JSONObject(result);
			JSONObject json = jsons.getJSONObject("MarketPinglun");
			JSONArray jsonarray = json.getJSONArray("MarketPinglunList");

			for (int i = 0; i < jsonarray.length(); i++) {

				MoreWebView product = new MoreWebView();

				// getString throws JSONException if any key is missing, which abandons the whole
				// list, not just this item.
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				String id = jsonchild.getString("id");
				String micro_website = jsonchild.getString("micro_website");
				String micro_marketing = jsonchild.getString("micro_marketing");
				String camp = jsonchild.getString("camp");
				product.setId(id);
				product.setCamp(camp);
				product.setMicro_marketing(micro_marketing);
				product.setMicro_website(micro_website);
				list.add(product);
			}
		}
		return list;
	}

	/**
	 * 
	*
	* @Title selectCircleRec
	* @Description 提交推荐
	*/
	private String selectCircleRec(String url) {
	

		String recstatus = null;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST,
				url, null);
		
		String result = http.execute();

		// The reply is passed through unchanged except that "0" becomes null; the detail activity
		// treats "1" as success.
		if (result != null && !result.equals("0")) {

			recstatus=result;

		}
		return recstatus;
	}
	
	

	/**
	 * 
	*
	* @Title selectProductList
	* @Description 查询产品列表
	 * @throws JSONException 
	*/
	private ArrayList<ProductEntity> selectProductList(String url) throws JSONException {
	

		ArrayList<ProductEntity> list = null;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST,
				url, null);

		String result = http.execute();

		if (result != null && !result.equals("0")) {

			list = new ArrayList<ProductEntity>();
			JSONObject jsons = new JSONObject(result);
		
			// Products are read from MyProduct.MyProductList; each item takes only id, img_url and
			// ContAdd.
			JSONObject json = jsons.getJSONObject("MyProduct");
			JSONArray jsonarray = json.getJSONArray("MyProductList");
			
			for (int i = 0; i < jsonarray.length(); i++) {

				ProductEntity product = new ProductEntity();

				JSONObject jsonchild = jsonarray.getJSONObject(i);

				String id = jsonchild.getString("id");
				String img_url = jsonchild.getString("img_url");
				String ContAdd = jsonchild.getString("ContAdd");
				
				product.setId(id);
				product.setImg_url(img_url);
				product.setContAdd(ContAdd);
				
				list.add(product);

			}

		}
		

		return list;
	}


	/**
	 * 
	*
	* @Title selectCircleSearchList
	* @Description 商家列表
	 * @throws JSONException 
	*/
	private ArrayList<TFoldSeller> selectCircleSearchList(String url) throws JSONException {
		// Sellers are read from CircleSearch.CircleSearchList, with one TFoldSeller per array
		// element in reply order.
		ArrayList<TFoldSeller> list = null;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST,
				url, null);

		String result = http.execute();

		if (result != null && !result.equals("0")) {

			list = new ArrayList<TFoldSeller>();
			JSONObject jsons = new JSONObject(result);
			
			
			JSONObject json = jsons.getJSONObject("CircleSearch");
			JSONArray jsonarray = json.getJSONArray("CircleSearchList");
			
			for (int i = 0; i < jsonarray.length(); i++) {

				TFoldSeller tFoldSeller = new TFoldSeller();

				JSONObject jsonchild = jsonarray.getJSONObject(i);

				String id = jsonchild.getString("id");
				String areaid = jsonchild.getString("areaid");
				String landlogin = jsonchild.getString("landlogin");
				String is_vip = jsonchild.getString("is_vip");
				String is_tj = jsonchild.getString("is_tj");
				String mobile = jsonchild.getString("mobile");
				String true_name = jsonchild.getString("true_name");
				String avatar = jsonchild.getString("avatar");
				String comname = jsonchild.getString("comname");
				String big_compic = jsonchild.getString("big_compic");
				String small_compic = jsonchild.getString("small_compic");
				String introduction = jsonchild.getString("introduction");
				String reg_time = jsonchild.getString("reg_time");
				// Coordinates stay as strings here; the list adapter parses them with
				// Double.valueOf and skips the distance if they are not numbers.
				String longitude = jsonchild.getString("longitude");
				String latitude = jsonchild.getString("latitude");
				
				String bName = jsonchild.getString("sponsor");
				String user_name = jsonchild.getString("user_name");
				
				tFoldSeller.setbId(id);
				tFoldSeller.setaId(areaid);
				tFoldSeller.setLandlogin(landlogin);
				tFoldSeller.setIsVip(is_vip);
				tFoldSeller.setIs_tj(is_tj);
				
				tFoldSeller.setbTel(mobile);
				tFoldSeller.setLinkMan(true_name);
				tFoldSeller.setbHead(avatar);
				// comname becomes the brand name shown as the row title, and small_compic and
				// big_compic become the list thumbnail (gPic) and the detail picture (bPic).
				tFoldSeller.setBrandName(comname);
				tFoldSeller.setbPic(big_compic);
				tFoldSeller.setgPic(small_compic);
				tFoldSeller.setbDescript(introduction);
				tFoldSeller.setbTime(reg_time);
				tFoldSeller.setbLon(longitude);
				tFoldSeller.setbLat(latitude);
				
				// The "sponsor" field is stored as bName, separate from the displayed brand name.
				tFoldSeller.setbName(bName);
				tFoldSeller.setUser_name(user_name);
				
				list.add(tFoldSeller);

			}

		}
		return list;
	}

	



}
