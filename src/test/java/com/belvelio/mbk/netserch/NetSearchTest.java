package com.belvelio.mbk.netserch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NetSearchTest extends AppTestBase {

	/** The device's network fix, as the location service would report it. */
	static void deviceAt(double lat, double lon) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	@Test
	public void homeNetSearchOpensTheMapScreenWithTheDevicesPosition() throws Exception {
		deviceAt(39.9087, 116.4599);
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		home.findViewById(R.id.home_net_search).performClick();
		Intent next = nextScreen(home);
		assertEquals(LookMapActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("39.9087", next.getStringArrayExtra("loc")[0]);
		assertEquals("city_websitFind", server.received.get(server.received.size() - 1));
	}
}
