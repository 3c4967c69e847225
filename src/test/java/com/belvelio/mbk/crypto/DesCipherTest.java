/*
 * Seals request and response text with DesCipher under session keys from createSessionKey and
 * opens it again: once with the right key, once with a different one.
 */
package com.belvelio.mbk.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.belvelio.mbk.tools.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DesCipher (DESede) with a session key made by CommonUtils.createSessionKey, through Base64Codec. */
@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

	@Test
	public void roundTripWithSessionKey() {
		String key = CommonUtils.createSessionKey();
		// 24 bytes is the DESede key length, three 8-byte DES keys.
		assertEquals(24, key.getBytes().length);
		String xml = "<request action=\"init_client\" name=\"张三\"/>";
		byte[] sealed = DesCipher.encryptString(xml, key);
		assertNotNull(sealed);
		// as on the wire: Base64 without line breaks, decoded leniently
		String wire = Base64Codec.encodeChunked(sealed).replaceAll("\t|\r|\n", "");
		assertEquals(xml, DesCipher.decryptToString(Base64Codec.decodeLenient(wire), key.getBytes()));
	}

	@Test
	public void otherKeyDoesNotOpen() {
		String key = CommonUtils.createSessionKey();
		String other = CommonUtils.createSessionKey();
		assertFalse(key.equals(other));
		byte[] sealed = DesCipher.encryptString("<response respCode=\"CSMB010001\"/>", key);
		// Stays null when decryption throws, which the assertion below also accepts.
		String opened = null;
		try {
			opened = DesCipher.decryptToString(sealed, other.getBytes());
		} catch (NullPointerException e) {
			// a wrong key mostly fails the padding check and yields no plaintext at all
		}
		// Passes both when no plaintext came back and when garbled text did; only the exact
		// original would fail.
		assertFalse("<response respCode=\"CSMB010001\"/>".equals(opened));
	}
}
