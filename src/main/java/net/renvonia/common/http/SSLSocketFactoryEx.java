/*
 * Adds no behaviour of its own. It only forwards the key store, its password and the trust store
 * to HttpClient's SSLSocketFactory constructor.
 */
package net.renvonia.common.http;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HttpClient socket factory for the https scheme of AsyncHttpClient: presents the client
 * certificate of keyStore (unlocked with keyPassword) and trusts the CAs of trustStore, the same
 * material SSLContextFactory gives the HttpsURLConnection path. Only the (KeyStore, String,
 * KeyStore) constructor is used, the one both the platform's legacy SSLSocketFactory and
 * httpclient 4.5 have.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

	public SSLSocketFactoryEx(KeyStore keyStore, String keyPassword, KeyStore trustStore)
			throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		// The checked exceptions of the super constructor reach the caller unchanged. For example,
		// a keyPassword that does not unlock keyStore fails here rather than when a connection is
		// made.
		super(keyStore, keyPassword, trustStore);
	}
}
