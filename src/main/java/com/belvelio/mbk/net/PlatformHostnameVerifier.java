/*
 * Checks host names by deferring to the verifier that was the HttpsURLConnection default when this
 * object was created; if there was none, every host is rejected.
 */
package com.belvelio.mbk.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {

	final BankServiceClient	client;

	private final HostnameVerifier	platformVerifier;

	PlatformHostnameVerifier ( BankServiceClient client ) {
		this.client = client;
		// 在替换默认校验器之前取得系统的校验器
		this.platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier ();
	}

	@Override
	public final boolean verify ( String hostname, SSLSession session ) {
		return platformVerifier != null && platformVerifier.verify ( hostname, session );
	}

}
