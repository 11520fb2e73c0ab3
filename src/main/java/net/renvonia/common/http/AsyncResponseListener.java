/*
 * A callback pair for one request. The overload taking an HttpEntity receives a success, and the
 * overload taking a Throwable receives the failure.
 */
package net.renvonia.common.http;

import org.apache.http.HttpEntity;

/**
 * Receives the outcome of one AsyncHttpSender request on the UI thread: the response entity of a
 * successful request, or the exception that ended it.
 */
public interface AsyncResponseListener {
	public void onResponseReceived(HttpEntity response);

	public void onResponseReceived(Throwable throwable);
}
