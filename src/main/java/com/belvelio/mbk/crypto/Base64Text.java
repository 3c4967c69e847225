/*
 * Decodes strict Base64 through Base64Codec.decode and reads the bytes as UTF-8, returning null
 * only if that charset is unsupported.
 */
package com.belvelio.mbk.crypto;

import java.io.UnsupportedEncodingException;

public final class Base64Text {
	public static String decodeToString(String encodedText) {
		byte[] byteArray = Base64Codec.decode(encodedText);
		String result = null;
		try {
			result = new String(byteArray, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}
}
