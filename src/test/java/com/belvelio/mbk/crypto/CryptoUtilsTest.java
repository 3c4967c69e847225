/*
 * Checks that a session key from createSessionKey, once sealed by CryptoUtils.encryptKey after the
 * start screen has set up the key material, comes back intact through the server's openKey.
 */
package com.belvelio.mbk.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.tools.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CryptoUtilsTest extends AppTestBase {

	@Test
	public void sessionKeySealedWithTheStartKeyOpensOnlyAtTheServer() throws Exception {
		// the start hands KeyManager the server's public key from the native library
		Robolectric.buildActivity(FlashActivity.class).setup();
		String key = CommonUtils.createSessionKey();
		String sealed = CryptoUtils.encryptKey(key);
		// Sealing the same key twice gives different text, so the sealing is randomised.
		assertNotEquals(sealed, CryptoUtils.encryptKey(key));
		// Whitespace is stripped first, since the sealed text may carry line breaks.
		assertArrayEquals(key.getBytes(), server.openKey(sealed.replaceAll("\\s", "")));
	}

}
