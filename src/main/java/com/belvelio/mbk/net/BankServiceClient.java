/*
 * Sends an encrypted request to the bank server and returns the decrypted reply. query creates a
 * session key, packs the key and the payload into a pipe-separated message, and passes it to
 * sendRequest; ResponseParser then turns the result into fields by request type. Creating an
 * instance installs TLS checks for every HttpsURLConnection in the process. State is static and
 * shared between calls: the context for error screens, the last response, and the session key in
 * CommonUtils. query writes that key and sendRequest reads it, so they must run in that order.
 */
package com.belvelio.mbk.net;

import android.content.Context;
import android.content.Intent;

import com.belvelio.mbk.crypto.Base64Codec;
import com.belvelio.mbk.crypto.CryptoUtils;
import com.belvelio.mbk.crypto.DesCipher;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.ErrorDialogActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.ClientProtocolException;

/**
 * 数据请求（数据发送至服务器，服务器返回数据后，对其进行解析，获得预期想要的信息）
 */

public final class BankServiceClient {
	X509TrustManager trustManager;

	HostnameVerifier hostnameVerifier;

	static Context	 context;

	/** 报文发送失败计数 **/
	static int		 failureCount	= 0;

	static String	 response;

	/**
	 * Changes process-wide defaults, so every later HttpsURLConnection is affected. The verifier
	 * is created before setDefaultHostnameVerifier so that it can capture the platform's verifier
	 * first.
	 */
	public BankServiceClient() {
		trustManager = new PlatformTrustManager ( this );
		hostnameVerifier = new PlatformHostnameVerifier ( this );
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance ( "TLS" );
			sslContext.init ( null, new X509TrustManager[] { trustManager }, new SecureRandom() );
		} catch ( GeneralSecurityException e ) {}
		// If TLS setup throws, the existing default socket factory is left in place.
		if ( sslContext != null ) {
			HttpsURLConnection.setDefaultSSLSocketFactory ( sslContext.getSocketFactory () );
		}
		HttpsURLConnection.setDefaultHostnameVerifier ( hostnameVerifier );
	}

	/**
	 * 发送请求
	 */
	@SuppressWarnings ( "deprecation" )
	private static String sendRequest(String requestData) {
		String result = null;
		// 服务器地址
		String url = System.getProperty ( "mbk.server.url", "https://mobile.bank.example/MobileBankServer/main.action" );
		try {
			// 发起POST
			response = HttpPoster.post ( url, requestData.getBytes ( "utf-8" ) );
			// A null reply gets one more attempt with the same bytes.
			if ( response == null ) {
				response = HttpPoster.post ( url, requestData.getBytes ( "utf-8" ) );
			}
			// 过滤报文中的“|”为 ,
			response = response.replace ( "|", "," );
			String[] data = response.split ( "," );
			if ( data[0].equals ( "1" ) ) {
				response = DesCipher.decryptToString ( Base64Codec.decodeLenient ( data[1] ),
						CommonUtils.sessionKey.getBytes () );
				result = response;
			} else {
				Intent intent = new Intent ( context, ErrorDialogActivity.class );
				context.startActivity ( intent );
			}
		} catch ( UnsupportedEncodingException e ) {
		} catch ( ClientProtocolException e ) {
		} catch ( IOException e ) {
			// When retryCount is 1, the loading task is cancelled and the count is reset without
			// the error screen. Otherwise the error screen opens and failureCount is reset to 0.
			// In both cases the result is null.
			if ( CommonUtils.retryCount == 1 ) {
				if ( CommonUtils.loadingTask != null ) {
					CommonUtils.loadingTask.cancel ();
				}
				CommonUtils.retryCount = 0;
			} else {
				if ( CommonUtils.loadingTask != null ) {
					CommonUtils.loadingTask.cancel ();
				}
				Intent intent = new Intent ( context, ErrorDialogActivity.class );
				context.startActivity ( intent );
				failureCount = 0;
			}
		} catch ( Exception e ) {
			e.printStackTrace ();
			Intent intent = new Intent ( context, ErrorDialogActivity.class );
			context.startActivity ( intent );
		}
		return result;
	}

	/**
	 * 发送请求
	 */
	public static String[] query(int type, String requestData, Context context) {
		// Stored statically so that sendRequest can start the error screen.
		BankServiceClient.context = context;
		// 加密请求
		String request = "";
		String dc_version;
		String dk_certificate;
		try {
			// A new session key is made on every call. sendRequest decrypts the reply with it, so
			// the key must not change until that call returns.
			CommonUtils.sessionKey = CommonUtils.createSessionKey ();
			// Types 1 and 77 send version "1" with the embedded certificate; every other type
			// sends version "0" with CommonUtils.defaultCertificate.
			if ( type == 1 || type == 77 ) {
				dc_version = "1";
				dk_certificate = "MIIC7jCCAlegAwIBAgIBATANBgkqhkiG9w0BAQUFADCBhTELMAkGA1UEBhMCY24xCzAJBgNVBAgTAmhiMQwwCgYDVQQHEwNzanoxEzARBgNVBAoTCnFpYW5kYWliYW8xEzARBgNVBAsTCmthaWZhc2hpYnUxDDAKBgNVBAMTA2hjbDEjMCEGCSqGSIb3DQEJARYUaHVhY2hhbmdsaUBuZXc0Zy5jb20wHhcNMTQwMjExMDI0MDA2WhcNMTUwMjExMDI0MDA2WjB3MQswCQYDVQQGEwJjbjELMAkGA1UECBMCaGIxEzARBgNVBAoTCnFpYW5kYWliYW8xEzARBgNVBAsTCmthaWZhc2hpYnUxDDAKBgNVBAMTA2hjbDEjMCEGCSqGSIb3DQEJARYUaHVhY2hhbmdsaUBuZXc0Zy5jb20wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAMAcRFdW4TFirvsDoCYy25MBbsGjxVKVnLCPt0TnZZM89M7y28ow58AEbm2uqZcs1EFhDHEVdIZNdPHS5FX/2lm6Uli2+5Rvkf7wzaPhYJVBDrIunk3K3b6egNZPr/rsjwtRKKde7QvaC3sVvdZHzQD9vmXi2VoaqEwdEJ6kB9fRAgMBAAGjezB5MAkGA1UdEwQCMAAwLAYJYIZIAYb4QgENBB8WHU9wZW5TU0wgR2VuZXJhdGVkIENlcnRpZmljYXRlMB0GA1UdDgQWBBRagSdOnZRPyH2aI+Lz/9hr1l1YCjAfBgNVHSMEGDAWgBR8pt/01hnygIVexHpMvAXAAd7YqTANBgkqhkiG9w0BAQUFAAOBgQCOsAsH03g8AxjgdM4D4uxZeCETjs7Yxik38PYxPjy6HOGajhPDh+tVMzBMKp7BFrC6UAyk86E2Kxsqlve9drh/P1EheAwsYZY8FsHDS0yo/ri5wy9/IPX2nL/scY5ikcWwP+3emA9m90bbG2L8UXwsZuQzFlMr1NtdtOWRQwzPtw==";
			} else {
				dc_version = "0";
				dk_certificate = CommonUtils.defaultCertificate;
			}
			StringBuilder sb1 = new StringBuilder ();
			sb1.append ( "A,31," );
			sb1.append ( CommonUtils.terminalPhysicalNo + "," );
			sb1.append ( dc_version + "," );
			sb1.append ( dk_certificate );
			// Four parts joined by '|': Base64 of the header "A,31,terminal,version,certificate";
			// the session key encrypted by CryptoUtils; the DES-encrypted payload in chunked
			// Base64; and Base64 of the payload digest.
			request = Base64Codec.encodeString ( sb1.toString () ) +
					  "|" +
					  CryptoUtils.encryptKey ( CommonUtils.sessionKey ) +
					  "|" +
					  Base64Codec.encodeChunked ( DesCipher.encryptString ( requestData.toString (),
							  CommonUtils.sessionKey ) ) +
					  "|" +
					  Base64Codec.encodeString ( CryptoUtils.digest ( requestData.toString () ) );
			// Removes tabs, carriage returns and line feeds, such as chunked encoding may insert,
			// so the message goes out as one line.
			Pattern pt = Pattern.compile ( "\t|\r|\n" );
			Matcher mc = pt.matcher ( request );

			request = mc.replaceAll ( "" );
		} catch ( Exception e ) {
			e.printStackTrace ();
		}
		return ResponseParser.parse ( sendRequest ( request ), type );
	}

}
