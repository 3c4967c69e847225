/*
 * Static holder for one key string. getKey returns null until setKey stores a value.
 */
package com.belvelio.mbk.flash;

/**
 * 服务器公钥（由本地库提供，供会话密钥加密使用）
 */
public final class KeyManager {
	private static String key;

	public static void setKey(String value) {
		key = value;
	}

	public static String getKey() {
		return key;
	}
}
