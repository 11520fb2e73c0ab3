/*
 * Starts one AsyncHttpSender per request and stores it under a caller tag so cancelRequest can
 * stop it later. Also holds process-wide state that the senders read: asset names and a password
 * for the client certificate and CA, default timeouts, the Android Context, and the session
 * cookies. s_context and the certificate fields must be set before any HTTPS request. getClient
 * builds a fresh Apache HttpClient on every call. It reuses the cookie store saved from earlier
 * successful responses, so session cookies carry over between requests.
 */
package net.renvonia.common.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class AsyncHttpClient {
	private static final Logger logger = LoggerFactory.getLogger();

	/**
	 * These are asset file names and a password, opened through s_context by getClient and by
	 * AsyncHttpSender.doHttps.
	 */
	public static String s_certificalName;
	public static String s_caCertificate;
	public static String s_cerPassword;

	/**
	 * Values are in milliseconds (60 s). They are public and mutable, and are read by the shortest
	 * sendRequest overload at call time.
	 */
	public static int CONNECTION_TIMEOUT = 60000;
	public static int SOCKET_TIMEOUT = 60000;
	public static Context s_context = null;

	public static String s_jsessionID = "";

	private static CookieStore s_cookieStore = null;

	/**
	 * Maps a tag to its latest sender. Sending again with the same tag replaces the earlier entry,
	 * so the earlier task can no longer be cancelled by tag.
	 */
	private static ConcurrentHashMap<Object, AsyncHttpSender> tasks = new ConcurrentHashMap<Object, AsyncHttpSender>();

	public static void sendRequest(Object tag, String url, HttpEntity entity, AsyncResponseListener listener){
		sendRequest(tag, url, entity, listener, CONNECTION_TIMEOUT, SOCKET_TIMEOUT);
	}

	public static void sendRequestEx(Object tag, String url, HttpEntity entity, AsyncResponseListener listener, int connectimeout, int sockettimeout){
		sendRequest(tag, url, entity, listener, connectimeout, sockettimeout);
	}

	/**
	 * 发送Http请求
	 *
	 * @param url 请求Url
	 * @param entity 要提交的实体数据
	 * @param listener 响应数据返回事件
	 */
	public static void sendRequest(Object tag, String url, HttpEntity entity, AsyncResponseListener listener, int connectimeout, int sockettimeout) {
		InputHolder inputs = new InputHolder(url, entity, listener, connectimeout, sockettimeout);
		AsyncHttpSender asyncHttp = new AsyncHttpSender();
		asyncHttp.execute(inputs);
		// The task is already running before this put. ConcurrentHashMap rejects null keys, so a
		// null tag throws here after the request has started.
		tasks.put(tag, asyncHttp);
	}

	/**
	 * 根据tag取消http请求
	 * @param tag
	 */
	public static void cancelRequest(Object tag){
		if(tasks == null || tasks.size()==0)
			return;

		for (Object key : tasks.keySet()) {
			// Keys are compared by reference, so an equal but distinct String tag does not match.
			// Removing inside this loop is allowed because ConcurrentHashMap iterators are weakly
			// consistent.
			if(tag == key){
				AsyncHttpSender sender = tasks.get(key);
				// A finished task is only removed from the map. An unfinished one is cancelled
				// with interruption first.
				if(sender.getStatus() != null && sender.getStatus() != AsyncTask.Status.FINISHED){
					logger.debug("AsyncTask of "+sender + " cancelled.");
					sender.cancel(true);
				}
				tasks.remove(key);
			}
		}

	}

	public static synchronized HttpClient getClient(InputHolder inputHolder) {
		BasicHttpParams params = new BasicHttpParams();
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// This checks whether the URL contains the text anywhere, not whether it starts with it.
		if (inputHolder.getUrl().indexOf("https://") != -1) {
			SSLSocketFactoryEx socketFactory = null;
			AssetManager assetManager = s_context.getAssets();
			InputStream certificate = null;
			InputStream caCertificate = null;
			try {
				certificate = assetManager.open(s_certificalName);
				caCertificate = assetManager.open(s_caCertificate);
				KeyStore clientStore = SSLContextFactory.getInstance()
						.loadPKCS12KeyStore(certificate, s_cerPassword);
				KeyStore caStore = SSLContextFactory.getInstance()
						.loadPEMTrustStore(caCertificate);
				socketFactory = new SSLSocketFactoryEx(clientStore,
						s_cerPassword, caStore);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each stream is closed in its own try, so a failed or never-opened stream does
				// not stop the other from being closed.
				try {
					certificate.close();
				} catch (Exception ex) {

				}
				try {
					caCertificate.close();
				} catch (Exception ex) {

				}
			}
			registry.register(new Scheme("https", socketFactory, 443));
		}
		// The connection timeout and read timeout come from the per-request holder, not from the
		// static defaults.
		HttpConnectionParams.setConnectionTimeout(params,
				inputHolder.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(params, inputHolder.getSocketTimeout());
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params,
				registry);
		DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
		// Sharing the saved store makes cookies from earlier responses go out with this client's
		// requests.
		if(s_cookieStore!=null)
			httpClient.setCookieStore(s_cookieStore);
		return httpClient;
	}

	public static synchronized void saveCookieStore(CookieStore cookieStore) {
		s_cookieStore = cookieStore;
		// The session id is recomputed from the newly saved store and becomes "" if that store has
		// no JSESSIONID cookie.
		s_jsessionID = getJsession();
	}

	public static synchronized CookieStore getCookieStore() {
		return s_cookieStore;
	}
	
	/**
	 * Returns the value of the first cookie named exactly JSESSIONID (case-sensitive), or "" when
	 * there is no store or no such cookie.
	 */
	public static String getJsession(){
		String jsessionID="";
		CookieStore cookieStore = getCookieStore();
		if(cookieStore !=null){
			List<org.apache.http.cookie.Cookie> cookies = cookieStore
					.getCookies();
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals("JSESSIONID")) {
					jsessionID = cookie.getValue();
					break;
				}
			}
		}
		return jsessionID;
	}
	
	/**
	 * AsyncHttpSender's HTTPS path writes here from its own CookieManager, so both request paths
	 * overwrite the same field.
	 */
	public static synchronized void saveJsessionID(String jsessionID){
		s_jsessionID = jsessionID;
	}
}
