/*
 * Turns an HTTP response entity into a string, a stream, a JSON array or a JSON object, chosen by
 * the type given at construction, and passes it to the matching onSuccess overload. All callbacks
 * are empty by default, so a subclass overrides only those it needs. Read and parse errors go to
 * onFailure, as do errors delivered directly through the Throwable overload.
 */
package net.renvonia.common.http;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbstractAsyncResponseListener implements
		AsyncResponseListener {
	private static final Logger logger = LoggerFactory.getLogger();

	public static final int RESPONSE_TYPE_STRING = 1;
	public static final int RESPONSE_TYPE_JSON_ARRAY = 2;
	public static final int RESPONSE_TYPE_JSON_OBJECT = 3;
	public static final int RESPONSE_TYPE_STREAM = 4;

	/**
	 * The no-argument constructor leaves this at JSON object.
	 */
	private int responseType = RESPONSE_TYPE_JSON_OBJECT;
	
	public AbstractAsyncResponseListener(){
		
	}
	
	public AbstractAsyncResponseListener(int type){
		responseType = type;
	}
	
	@Override
	public void onResponseReceived(HttpEntity response) {
		try{
			InputStream inputStream;
			switch(responseType){
				// RESPONSE_TYPE_STRING has no case of its own, so it lands here together with any
				// unknown type, and the whole body is read as a string.
				default:
					onSuccess(EntityUtils.toString(response));
					break;
				case RESPONSE_TYPE_STREAM:
					// The stream is handed over unread, so the onSuccess override must consume and
					// close it.
					inputStream = response.getContent();
					onSuccess(inputStream);
					break;
				case RESPONSE_TYPE_JSON_ARRAY:
					String jsonArray = EntityUtils.toString(response);
					logger.debug("Return JSON String: " + jsonArray);
					// An empty or whitespace-only body gives onSuccess with a null JSONArray,
					// because the ternary's type picks the overload. A body whose first value is
					// not an array throws ClassCastException, which neither catch below handles.
					onSuccess((jsonArray!=null && jsonArray.trim().length()>0) ? (JSONArray)new JSONTokener(jsonArray).nextValue() : null);
					break;
				case RESPONSE_TYPE_JSON_OBJECT:
					String jsonObject = EntityUtils.toString(response);
					logger.debug("Return JSON String: " + jsonObject);
					onSuccess((jsonObject!=null && jsonObject.trim().length()>0) ? (JSONObject)new JSONTokener(jsonObject).nextValue() : null);
					break;
			}
		}catch(IOException e){
			logger.debug("onResponseReceived IOException "+e.getMessage());
			onFailure(e);
		}catch(JSONException e){
			logger.debug("onResponseReceived JSONException "+e.getMessage());
			onFailure(e);
		}
	}
	
	@Override
	public void onResponseReceived(Throwable throwable) {
		onFailure(throwable);
	}

	/**
	 * The default success and failure hooks do nothing, so an unhandled result is silently
	 * dropped.
	 */
	protected void onSuccess(String content) {

	}
	
	protected void onSuccess(InputStream inputstream){
		
	}
	
	protected void onSuccess(JSONArray array){
		
	}
	
	protected void onSuccess(JSONObject object){
		
	}
    
	protected void onFailure(Throwable throwable) {

	}

}
