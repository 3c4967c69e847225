/*
 * Two static helpers for outgoing messages. encryptKey RSA-encrypts a session key with the public
 * key from KeyManager and returns it Base64-encoded. digest returns a hex MD5 string of a message.
 */
package com.belvelio.mbk.crypto;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.belvelio.mbk.flash.KeyManager;

/**
 * 报文加密：会话密钥用服务器公钥（RSA）加密，报文摘要用MD5
 */
public final class CryptoUtils {

	// 用服务器公钥加密会话密钥，返回Base64
	public static String encryptKey(String sessionKey) throws Exception {
		// KeyManager.setKey must already have stored the Base64 X.509 key, or there is nothing
		// here to decode.
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64Codec.decodeLenient(KeyManager.getKey())));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// getBytes() without an argument uses the platform default charset, unlike digest, which
		// uses UTF-8.
		return Base64Codec.encodeChunked(cipher.doFinal(sessionKey.getBytes()));
	}

	// 报文摘要（MD5，小写十六进制）
	public static String digest(String xml) throws Exception {
		byte[] bytes = MessageDigest.getInstance("MD5").digest(xml.getBytes("utf-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Each byte is masked to 0..255 and printed as two digits, e.g. 0x0F gives "0f", so
			// the 16 MD5 bytes give 32 characters.
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}
}
