package net.tsz.afinal.http;

/**
 * Stands in for afinal's AjaxCallBack: told on the main thread when a request starts, and its
 * result: the body on success, or the fault, the HTTP status (0 when there was none) and a message.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
