/*
 * Encrypts and decrypts with Triple DES ("DESede") through javax.crypto, using the caller's raw
 * key bytes for a SecretKeySpec. The private helpers catch every exception and return null, so
 * callers of encryptString must check for a null result. decryptToString turns the decrypted bytes
 * into a UTF-8 string.
 */
package com.belvelio.mbk.crypto;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
	
	public static String decryptToString(byte[] value, byte[] secretKey) {
		String value2 = null;
		// decryptBytes takes the key first, which is the reverse of this method's parameter order.
		byte[] value1 = decryptBytes(secretKey, value);
		try {
			value2 = new String(value1, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			value2 = "";
		}
		return value2;
	}
	
	public static byte[] encryptString(String content, String secretKey) {
		byte[] bytes = null;
		// The key uses the platform default charset, while the content is encoded as UTF-8.
		byte[] secretKeyBytes = secretKey.getBytes();
        try {
        	byte[] contentBytes = content.getBytes("utf-8");
			bytes = encryptBytes(secretKeyBytes, contentBytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytes;
		
	}
	
	private static byte[] encryptBytes(byte[] key, byte[] content) {
		byte encryptedContent[] = null;
		try {
			
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DESede");
			Cipher cipher = Cipher.getInstance("DESede");
			// 1 is Cipher.ENCRYPT_MODE; the decrypt helper below uses 2, Cipher.DECRYPT_MODE.
			cipher.init(1, secretKeySpec);
			encryptedContent = cipher.doFinal(content);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedContent;
	}
	
	private static byte[] decryptBytes(byte[] key, byte[] value) {
    	byte[] dValue = null;
    	try {
    		SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DESede");
    		Cipher cipher = Cipher.getInstance("DESede");
    		cipher.init(2, secretKeySpec);
    		dValue = cipher.doFinal(value);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		return dValue;
	}
}
