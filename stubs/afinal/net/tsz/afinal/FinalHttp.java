package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Stands in for afinal's FinalHttp: a GET with HttpClient off the main thread; the callback is
 * told on the main thread.
 */
public class FinalHttp {
	private Handler handler = new Handler(Looper.getMainLooper());

	public void get(final String url, final AjaxCallBack<String> callBack) {
		handler.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		new Thread() {
			public void run() {
				try {
					HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
					final int status = response.getStatusLine().getStatusCode();
					final String body = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (status == 200) {
						handler.post(new Runnable() {
							public void run() {
								callBack.onSuccess(body);
							}
						});
					} else {
						fail(callBack, new HttpResponseException(status, body), status, body);
					}
				} catch (Exception e) {
					fail(callBack, e, 0, e.getMessage());
				}
			}
		}.start();
	}

	private void fail(final AjaxCallBack<String> callBack, final Throwable t, final int errorNo, final String strMsg) {
		handler.post(new Runnable() {
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
