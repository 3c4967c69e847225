package com.belvelio.mbk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test public void app() { assertEquals("手机银行", RuntimeEnvironment.getApplication().getString(com.heabk.mbk.R.string.app_name)); }
}
