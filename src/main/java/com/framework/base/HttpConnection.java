/*
 * Sends one HTTP GET or POST request built from the method, url and data fields and returns the
 * response body as a string, or null. Both execute methods follow the same path: a fresh client
 * with a 25-second socket read timeout, a request chosen by method, then the body read only on
 * status 200. They differ only in the charset used to decode that body. The fields are set by the
 * three-argument constructor and read on each call, so one instance can be executed again with the
 * same request.
 */
package com.framework.base;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 功能: Http请求基类
 */

public class HttpConnection {

	/**
	 * Replaced by a new client on every execute call; only the most recent one is kept.
	 */
	private HttpClient httpClient;

	private Method method;

	private String url;

	private String data;

	public enum Method {
		GET, POST
	}

	public enum Status {
		START, ERROR, SUCEEED
	}

	// 开始请求
	public final static int DID_START = 0;
	// 请求出错
	public final static int DID_ERROR = 1;
	// 请求完成
	public final static int DID_SUCCEED = 2;

	/**
	 * Leaves method, url and data unset, so both execute methods return null for an instance built
	 * this way.
	 */
	public HttpConnection() {

	}

	public HttpConnection(Method httpMethod, String httpUrl, String httpData) {
		method = httpMethod;
		url = httpUrl;
		data = httpData;
	}

	/**
	 * @功能说明 执行Http请求，按UTF-8解码响应
	 */
	public String execute() {
		// Returns null both for a status other than 200 and for any exception while building,
		// sending or reading the request, so callers cannot tell these cases apart.
		HttpResponse httpResponse = null;
		httpClient = new DefaultHttpClient();
		// SO_TIMEOUT of 25000 ms bounds only how long a read waits for data on the socket.
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 25000);
		try {
			// A null method makes the switch throw NullPointerException; the catch takes it and
			// execute returns null.
			switch (method) {
			case GET:
				Log.e("--httprequest--",url);
				httpResponse = httpClient.execute(new HttpGet(url));
				break;
			case POST:
				Log.e("httprequest",url);
				HttpPost httpRequest = new HttpPost(url);
				// The data field, when given, goes out as a form-encoded body.
				if (data != null) {
					// The request body is encoded as UTF-8 in both execute methods, whatever
					// charset the response is later decoded with.
					httpRequest.setEntity(new StringEntity(data, HTTP.UTF_8));
					httpRequest.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
				}
				httpResponse = httpClient.execute(httpRequest);
				break;
			default:
				break;
			}
			// Any other status, including other 2xx codes, skips reading the body and ends in
			// return null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String retString = EntityUtils.toString(
						httpResponse.getEntity(), HTTP.UTF_8);
				Log.e("httpresponse",retString);
				return retString;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
	

	/**
	 * @功能说明 执行Http请求，按GB2312解码响应
	 */
	public String executeForGB2312() {
		// Same steps as execute; only the 200 response body is decoded as GB2312 instead of UTF-8.
		HttpResponse httpResponse = null;
		httpClient = new DefaultHttpClient();
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 25000);
		try {
			switch (method) {
			case GET:
				Log.e("--httprequest--",url);
				httpResponse = httpClient.execute(new HttpGet(url));
				break;
			case POST:
				Log.e("httprequest",url);
				HttpPost httpRequest = new HttpPost(url);
				if (data != null) {
					httpRequest.setEntity(new StringEntity(data, HTTP.UTF_8));
					httpRequest.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
				}
				httpResponse = httpClient.execute(httpRequest);
				break;
			default:
				break;
			}
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String retString = EntityUtils.toString(
						httpResponse.getEntity(), "GB2312");
				Log.e("httpresponse",retString);
				return retString;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
}
