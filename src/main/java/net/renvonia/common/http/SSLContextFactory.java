/*
 * Turns certificate streams into TLS material. makeContext loads the client key store from a
 * PKCS12 stream and the trust store from a PEM stream. createContext then wraps their key and
 * trust managers in one TLS SSLContext. The same password unlocks both the PKCS12 file and the
 * private key inside it. The singleton holds no state of its own, and readFully is an independent
 * helper for reading a stream to text.
 */
package net.renvonia.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the TLS material for mutual-certificate https: the client key store from a PKCS12 file,
 * the trust store from the CA's PEM certificates, and the SSLContext made of both.
 */
public class SSLContextFactory {
	/**
	 * Created on the first getInstance call; the synchronized method makes concurrent first calls
	 * share one instance.
	 */
	private static SSLContextFactory s_instance = null;

	private SSLContextFactory() {
	}

	public static synchronized SSLContextFactory getInstance() {
		if (s_instance == null) {
			s_instance = new SSLContextFactory();
		}
		return s_instance;
	}

	/**
	 * Loads a PKCS12 key store (client certificate and private key) protected by password.
	 */
	public KeyStore loadPKCS12KeyStore(InputStream certificate, String password)
			throws GeneralSecurityException, IOException {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// A null password is passed on as a null char array, not turned into an empty one.
		keyStore.load(certificate, password == null ? null : password.toCharArray());
		return keyStore;
	}

	/**
	 * Reads every X.509 certificate of a PEM file into a new trust store, one entry per certificate.
	 */
	public KeyStore loadPEMTrustStore(InputStream caCertificate)
			throws GeneralSecurityException, IOException {
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		Collection<? extends Certificate> certificates = factory.generateCertificates(caCertificate);
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null, null) initialises an empty store, which setCertificateEntry requires; an
		// uninitialised KeyStore rejects entries.
		trustStore.load(null, null);
		int index = 0;
		for (Certificate certificate : certificates) {
			// Aliases run ca0, ca1 and so on in file order, so every certificate gets its own
			// entry. A file with no certificates gives an empty store.
			trustStore.setCertificateEntry("ca" + index, certificate);
			index++;
		}
		return trustStore;
	}

	/**
	 * SSLContext presenting the PKCS12 client certificate and trusting only the PEM CA.
	 */
	public SSLContext makeContext(InputStream certificate, String password, InputStream caCertificate)
			throws GeneralSecurityException, IOException {
		return createContext(loadPKCS12KeyStore(certificate, password), password,
				loadPEMTrustStore(caCertificate));
	}

	private SSLContext createContext(KeyStore keyStore, String password, KeyStore trustStore)
			throws GeneralSecurityException {
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
				.getDefaultAlgorithm());
		// The password must be the one the PKCS12 key entry was stored with, otherwise init fails
		// with an UnrecoverableKeyException.
		keyManagerFactory.init(keyStore, password == null ? null : password.toCharArray());
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
				.getDefaultAlgorithm());
		trustManagerFactory.init(trustStore);
		SSLContext context = SSLContext.getInstance("TLS");
		// A null SecureRandom lets the provider choose its default source.
		context.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
		return context;
	}

	/**
	 * Reads the stream to its end and returns the bytes as UTF-8 text. The stream is closed.
	 */
	public static String readFully(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			// Closing in finally means the caller's stream is closed even when a read throws.
			inputStream.close();
		}
		// All bytes are collected before decoding, so a multi-byte UTF-8 character split across
		// two 4096-byte reads still decodes correctly.
		return out.toString("UTF-8");
	}
}
