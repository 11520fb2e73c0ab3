package net.renvonia.common.http;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.util.EntityUtils;

public class AsyncHttpSender extends
		AsyncTask<InputHolder, Void, OutputHolder> {
	private static final Logger logger = LoggerFactory.getLogger();

	/**
	 * This static manager is shared by all senders. Cookies from every successful HTTPS response
	 * accumulate here and are sent on later HTTPS requests.
	 */
	public static CookieManager s_CookieManager = new CookieManager();
	
	private static final String COOKIES_KEY = "Set-Cookie";  

	
	@Override
	protected OutputHolder doInBackground(InputHolder... inputs) {
		// Only the first holder is used. Any extra inputs are ignored.
		InputHolder inputHolder = inputs[0];
		return inputHolder.getUrl().indexOf("https://") != -1 ?  doHttps(inputHolder) : doHttp(inputHolder);
	}

	protected OutputHolder doHttps(InputHolder inputHolder) {
		OutputHolder holder = null;
		try {
			URL url = new URL(inputHolder.getUrl());
			HttpURLConnection httpsConn = (HttpURLConnection) url.openConnection();
			if (httpsConn instanceof HttpsURLConnection) { 
				// The SSLContext is rebuilt from the assets on every request. If loading fails,
				// context stays null and the connection keeps its default socket factory.
				SSLContext context = null; 
				AssetManager assetManager = AsyncHttpClient.s_context.getAssets();
				InputStream certificate=null;
				InputStream caCertificate=null;
				try {
					certificate = assetManager.open(AsyncHttpClient.s_certificalName);
					caCertificate = assetManager.open(AsyncHttpClient.s_caCertificate);
					context = SSLContextFactory.getInstance().makeContext(certificate, 
							AsyncHttpClient.s_cerPassword, caCertificate);
				}catch (Exception e) {  
					e.printStackTrace();  
				}finally{
					try{
						certificate.close();
					}catch(Exception ex){
						
					}
					try{
						caCertificate.close();
					}catch(Exception ex){
						
					}
				}
				if(context!=null){
					((HttpsURLConnection) httpsConn).setSSLSocketFactory(context.getSocketFactory());  
				}
			}
			httpsConn.setRequestMethod("POST");  
			httpsConn.setConnectTimeout(inputHolder.getConnectTimeout());
			httpsConn.setReadTimeout(inputHolder.getSocketTimeout());
			// Set the cookies in the header
			if (s_CookieManager.getCookieStore().getCookies().size() > 0) {
				List<HttpCookie> cookies = s_CookieManager.getCookieStore().getCookies();
				StringBuilder cookies_builder=new StringBuilder();
				
	            for( HttpCookie cookie : cookies ){
	            	String key = cookie.getName();
	            	String value = cookie.getValue();
	            	cookies_builder.append(key);
	            	cookies_builder.append("=");
	            	cookies_builder.append(value);
	            	cookies_builder.append(";");
	            }
	            httpsConn.setRequestProperty("Cookie",cookies_builder.toString());
			}  
			// The method, timeouts and Cookie header must all be set before connect, because
			// request properties cannot change after the connection is made.
			httpsConn.connect();   
			if(inputHolder.getEntity()!=null){
				DataOutputStream wr = new DataOutputStream(httpsConn.getOutputStream());  
				// The whole entity is buffered into memory before it is written.
				byte[] bs = EntityUtils.toByteArray(inputHolder.getEntity());
				wr.write(bs, 0, bs.length);
				wr.flush();  
				wr.close(); 
			}
			int responseCode = httpsConn.getResponseCode();
			// Any 3xx, 4xx or 5xx status becomes an exception with a fixed message. The body and
			// the Set-Cookie headers are then ignored.
			if(responseCode>=300){
				holder = new OutputHolder(
						new HttpResponseException(responseCode, "code >= 300"),
						inputHolder.getResponseListener());
			}else{
				Map<String, List<String>> headerFields = httpsConn.getHeaderFields();  
			    // Save the COOKIES  
			    List<String> list_cookies = headerFields.get(COOKIES_KEY);   
			    if(list_cookies!=null){
				    HttpCookie cookie = null;
				    for (String string : list_cookies) {
				    	// Only the first cookie parsed from each header is kept. Adding with a
				    	// null URI stores the cookie without associating it with a host.
				    	cookie = HttpCookie.parse(string).get(0);
				    	s_CookieManager.getCookieStore().add(null, cookie);
					}
			    }
				// This runs after the new cookies are stored, so a JSESSIONID from this response
				// is picked up.
				AsyncHttpClient.saveJsessionID(getJsession());
				// The body is read into a string and re-wrapped as a UTF-8 StringEntity, so the
				// listener can read it after the connection is gone.
				String ret = SSLContextFactory.readFully(httpsConn.getInputStream());
				holder = new OutputHolder(new StringEntity(ret, "UTF-8"),
						inputHolder.getResponseListener());
			}
			
		// catching some runtime exceptions which then transform to an exception occurred event
		}catch (Exception e) {
			// A cancelled task yields null. AsyncTask then calls onCancelled instead of
			// onPostExecute, so the listener is not told.
			holder =  isCancelled() ? null : new OutputHolder(e, inputHolder.getResponseListener());
		}
		return holder;
	}
	
	protected OutputHolder doHttp(InputHolder inputHolder) {
		OutputHolder holder = null;
		HttpEntity entity = null;
		try{
			// Every request on this path is a POST. The entity is attached only when one was
			// given.
			HttpPost httpPost = new HttpPost(inputHolder.getUrl());
			if(inputHolder.getEntity()!=null){
				httpPost.setEntity(inputHolder.getEntity());
			}
			HttpClient httpClient = AsyncHttpClient.getClient(inputHolder);
			HttpResponse response =httpClient.execute(httpPost);
			StatusLine status = response.getStatusLine();
			// Cancellation is checked only after execute returns, so a cancelled request still
			// runs to completion but its result is discarded.
			if (!this.isCancelled()){
	            if (status.getStatusCode() < 300){
	            	HttpEntity bufferedEntity =  response.getEntity();
	            	entity = bufferedEntity;
	            	if(bufferedEntity!=null){
						try {
							// Buffering reads the body into memory, so it can be read on the UI
							// thread independently of the connection. If buffering fails, the
							// original streaming entity is kept.
							bufferedEntity = new BufferedHttpEntity(bufferedEntity);
							entity = bufferedEntity;
						}
						catch (Exception e) {
							logger.error(e.getMessage() + e);
						}
	            	}
                    //save cookies to static cookiestore
                    AsyncHttpClient.saveCookieStore(((AbstractHttpClient)httpClient).getCookieStore());
	            }else{
	            	holder = new OutputHolder(new HttpResponseException(
	            			status.getStatusCode(), status.getReasonPhrase()),
	            			inputHolder.getResponseListener());
	            }
	        }else{
                return null;
            }
		}catch (IllegalArgumentException e) {
			logger.error(e.getMessage() + e);
			return isCancelled() ? null :  new OutputHolder(e, inputHolder.getResponseListener());
        }catch (ClientProtocolException e){
        	logger.error(e.getMessage() + e);
        	return isCancelled() ? null : new OutputHolder(e, inputHolder.getResponseListener());
        }catch (IOException e){
        	logger.error(e.getMessage() + e);
        	return isCancelled() ? null : new OutputHolder(e, inputHolder.getResponseListener());
        }
		
		// On success the holder carries the entity. If the response had no body, the entity is
		// null, so onPostExecute calls onResponseReceived with a null Throwable.
		if (holder==null){
			holder = new OutputHolder(entity,
					inputHolder.getResponseListener());
		}
        return holder;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(OutputHolder result) {
		super.onPostExecute(result);
		// A cancelled task reports nothing to the listener.
		if(this.isCancelled()){
			logger.error("AsyncHttpSender.onPostExecute(): isCancelled() is true");
			return;
		}

		AsyncResponseListener responseListener = result.getResponseListener();
		HttpEntity entity = result.getResponse();
		Throwable exception = result.getException();
		// With no listener, the result is dropped. An entity takes precedence over the exception
		// when both are present.
		if (responseListener != null){
			if (entity != null){
				responseListener.onResponseReceived(entity);
			}else{
				responseListener.onResponseReceived(exception);
			}

		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	/**
	 * This reads this class's CookieManager, not the Apache cookie store that
	 * AsyncHttpClient.getJsession reads, and returns "" when there is no JSESSIONID cookie.
	 */
	public static String getJsession() {
		String jsessionID = "";
		List<HttpCookie> cookies = s_CookieManager.getCookieStore()
				.getCookies();
		for (HttpCookie cookie : cookies) {
			if (cookie.getName().equals("JSESSIONID")) {
				jsessionID = cookie.getValue();
				break;
			}
		}
		return jsessionID;
	}

}
