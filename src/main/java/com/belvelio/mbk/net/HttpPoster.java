/*
 * Sends a byte array as the body of an HTTP or HTTPS POST and returns the response text, carrying
 * one session cookie across calls through the shared CommonUtils.cookie field. A stored non-empty
 * cookie goes out with each request; status 200 saves the new cookie and returns the joined body
 * lines, while any other status disconnects and yields null.
 */
package com.belvelio.mbk.net;

import com.belvelio.mbk.tools.CommonUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 发送HTTP POST请求
 */
public final class HttpPoster {

	public static BankServiceClient httpsHelper;
	
	public static String post(String urlStr, byte[] params) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection conn;
		String urlSub = url.getProtocol().toLowerCase();
		if (urlSub.equals("https")) {
			// Each HTTPS call replaces the shared static httpsHelper with a new instance; the
			// connection itself still comes from URL.openConnection.
			httpsHelper = new BankServiceClient();
			conn = (HttpsURLConnection)url.openConnection();
		} else {
			conn = (HttpURLConnection)url.openConnection();
		}
		conn.setRequestMethod("POST");
		conn.setUseCaches(false);
		conn.setInstanceFollowRedirects(true);
		conn.setReadTimeout(120 * 1000);
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Content-Type", "text/xml");
		conn.setRequestProperty("Charset", "utf-8");
		if (!CommonUtils.cookie.equals("")) {
			conn.setRequestProperty("Cookie", CommonUtils.cookie);  
		}
		conn.connect();
		DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
		outStream.write(params);
		outStream.flush();
		outStream.close();
		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			String header = conn.getHeaderField("Set-Cookie");
			String response = "";
			if (header != null && !header.equals("")) {
				// Keeps only the text before the first semicolon, e.g. "id=7; Path=/" becomes
				// "id=7", which later posts send back as their Cookie header.
				CommonUtils.cookie = header.split(";")[0];
			}
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so the returned text is all lines joined with
				// no separators.
				response += line;
			}
			return response;
		} else {
			conn.disconnect();
		}
		return null;
	}
		
}
