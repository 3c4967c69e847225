/*
 * Checks certificates by delegating to the platform's default X509 trust manager, built from the
 * system key store. If that manager cannot be obtained, every client and server chain is rejected
 * and no issuers are reported, so a missing manager blocks connections rather than allowing them.
 */
package com.belvelio.mbk.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {

	final BankServiceClient	client;

	private X509TrustManager	platformManager;

	PlatformTrustManager ( BankServiceClient client ) {
		this.client = client;
		// 使用系统默认的证书校验
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance ( TrustManagerFactory.getDefaultAlgorithm () );
			// A null KeyStore makes the factory use the system's default trusted certificates.
			factory.init ( ( KeyStore ) null );
			// The first X509TrustManager returned is used. If none has that type, platformManager
			// stays null and the checks below reject everything.
			for ( TrustManager manager : factory.getTrustManagers () ) {
				if ( manager instanceof X509TrustManager ) {
					platformManager = ( X509TrustManager ) manager;
					break;
				}
			}
		} catch ( GeneralSecurityException e ) {
			platformManager = null;
		}
	}

	@Override
	public final void checkClientTrusted ( X509Certificate[] chain, String authType ) throws CertificateException {
		if ( platformManager == null ) {
			throw new CertificateException ( "No platform trust manager" );
		}
		platformManager.checkClientTrusted ( chain, authType );
	}

	@Override
	public final void checkServerTrusted ( X509Certificate[] chain, String authType ) throws CertificateException {
		if ( platformManager == null ) {
			throw new CertificateException ( "No platform trust manager" );
		}
		platformManager.checkServerTrusted ( chain, authType );
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers () {
		if ( platformManager == null ) {
			// Returns an empty array rather than null when there is no platform manager.
			return new X509Certificate[0];
		}
		return platformManager.getAcceptedIssuers ();
	}
}
