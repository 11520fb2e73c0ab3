/*
 * Holds one request's inputs, set once in the constructor and read only through getters, with no
 * setters. A holder therefore keeps the url, entity, listener and timeouts it was built with for
 * as long as AsyncHttpSender uses it.
 */
package net.renvonia.common.http;

import org.apache.http.HttpEntity;

/**
 * What AsyncHttpSender needs for one request: the url, the entity to post (may be null), the
 * listener that gets the result and the connect and socket timeouts in milliseconds.
 */
public class InputHolder {
	private String url;
	private HttpEntity entity;
	private AsyncResponseListener responseListener;
	/**
	 * Both timeouts are stored exactly as given, in milliseconds, with no range check here.
	 */
	private int connectTimeout;
	private int socketTimeout;

	public InputHolder(String url, HttpEntity entity, AsyncResponseListener responseListener,
			int connectTimeout, int socketTimeout) {
		this.url = url;
		this.entity = entity;
		this.responseListener = responseListener;
		this.connectTimeout = connectTimeout;
		this.socketTimeout = socketTimeout;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public String getUrl() {
		return url;
	}

	public HttpEntity getEntity() {
		return entity;
	}

	public AsyncResponseListener getResponseListener() {
		return responseListener;
	}
}
