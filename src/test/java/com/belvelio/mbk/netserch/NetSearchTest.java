/*
 * Walks the outlet search that the home screen's net-search button opens: the map screen, the city
 * and nearby outlet lists, an outlet's detail, and the map with its markers. Tests plant a device
 * fix with deviceAt before the home screen starts, because the button passes the position on as
 * the "loc" string-array extra. Each later screen is started from the intent the previous one
 * produced, and the test server supplies the answers. LookMapActivity and FirstActivity keep
 * position data in static fields, which noOldFix clears before every test.
 */
package com.belvelio.mbk.netserch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.OverlayItem;
import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.heabk.mbk.R;

import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NetSearchTest extends AppTestBase {

	@Before
	public void noOldFix() {
		// Static fields outlive a single test in one run, so without this a fix left by an earlier
		// test could satisfy a test that expects none.
		FirstActivity.sharedGroup = null;
		LookMapActivity.latitude = null;
		LookMapActivity.address = "";
	}

	/** The device's fix from a provider, as the location service would report it. */
	static void deviceAt(String provider, double lat, double lon) throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(provider);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		// Only the provider's last-known location is set; no update is delivered to listeners.
		shadowOf(manager).setLastKnownLocation(provider, fix);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "北京市朝阳区建国门外大街1号");
		// The app's LocationClient keeps its own Geocoder in a private field, so that instance is
		// fetched by reflection and its shadow gets the one address; ApplicationBELVELIO.instance
		// must already exist.
		java.lang.reflect.Field geocoder = LocationClient.class.getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		shadowOf((Geocoder) geocoder.get(ApplicationBELVELIO.instance.locationClient)).setFromLocation(Collections.singletonList(address));
	}

	/** The home screen's net-search button, with the device at Beijing's Guomao. */
	Intent netSearch() throws Exception {
		deviceAt(LocationManager.NETWORK_PROVIDER, 39.9087, 116.4599);
		FirstActivity home = startHome();
		tap(home.findViewById(R.id.home_net_search));
		return nextScreen(home);
	}

	@Test
	public void homeNetSearchOpensTheMapScreenWithTheDevicesPosition() throws Exception {
		Intent next = netSearch();
		assertEquals(LookMapActivity.class.getName(), next.getComponent().getClassName());
		// The fix travels as text, so the doubles appear in their Double.toString form.
		assertEquals("39.9087", next.getStringArrayExtra("loc")[0]);
		assertEquals("116.4599", next.getStringArrayExtra("loc")[1]);
		// The last request the server received after the home tap must be the city lookup.
		assertEquals("city_websitFind", server.received.get(server.received.size() - 1));
	}

	@Test
	public void aGpsFixIsNotKeptSoNearbySearchAsksForAPosition() throws Exception {
		deviceAt(LocationManager.GPS_PROVIDER, 39.9087, 116.4599);
		FirstActivity home = startHome();
		tap(home.findViewById(R.id.home_net_search));
		Intent next = nextScreen(home);
		// With only a GPS fix the intent carries no position, and the nearby search then shows the
		// no-location message instead of opening a list.
		assertNull(next.getStringArrayExtra("loc"));
		LookMapActivity look = start(next, LookMapActivity.class);
		tap(look.findViewById(R.id.lookmap_nearby));
		assertEquals(look.getString(R.string.lookmap_nolocation), dialogText());
	}

	@Test
	public void cityPickedFromTheListShowsItsSelfServiceMachines() throws Exception {
		LookMapActivity look = start(netSearch(), LookMapActivity.class);
		tap(look.findViewById(R.id.lookmap_selfservice));
		tap(look.findViewById(R.id.lookmap_city_btn));
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("北京", picker.getListView().getAdapter().getItem(0));
		shadowOf(picker).clickOnItem(0);
		tap(look.findViewById(R.id.lookmap_citysearch));
		Intent next = nextScreen(look);
		// selectBankType 1 marks the self-service search chosen through lookmap_selfservice; the
		// nearby search below expects 2.
		assertEquals(1, next.getIntExtra("selectBankType", -1));
		BankAddressListActivity list = start(next, BankAddressListActivity.class);
		assertEquals("自助银行", text(list, R.id.bankaddresslist_title));
		// The header combines the picked city with the outlet count the server returned, here
		// four.
		assertEquals("北京共搜索到4个网点", text(list, R.id.bankaddresslist_group));
		View row = list.adapter.getView(0, null, null);
		assertEquals("王府井自助银行", text(row, R.id.accountdetail_cardtype_content));
		assertEquals("北京市东城区王府井大街138号", text(row, R.id.bankaddresslist_gridview_account_balance_content));
	}

	@Test
	public void anUnknownCityShowsTheServersMessage() throws Exception {
		LookMapActivity look = start(netSearch(), LookMapActivity.class);
		((EditText) look.findViewById(R.id.lookmap_city_edit)).setText("拉萨");
		tap(look.findViewById(R.id.lookmap_citysearch));
		// Waits until the progress dialog is gone and the latest dialog names the typed city,
		// which is how the server's message for an unknown city appears.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && String.valueOf(dialogText()).contains("拉萨"));
		assertNull(shadowOf(look).getNextStartedActivity());
	}

	@Test
	public void nearbyOutletsWithinFiveTenAndTwentyKilometres() throws Exception {
		LookMapActivity look = start(netSearch(), LookMapActivity.class);
		tap(look.findViewById(R.id.lookmap_nearby));
		Intent next = nextScreen(look);
		assertEquals(2, next.getIntExtra("selectBankType", -1));
		BankAddressListActivity list = start(next, BankAddressListActivity.class);
		TextView group = (TextView) list.findViewById(R.id.bankaddresslist_group);
		// from Guomao: Guomao 0 m, Wangfujing 4.2 km, Xidan 7.3 km, Wangjing 10.7 km, Zhongguancun 14.8 km, Tongzhou 16.8 km
		assertEquals("5公里内共搜索到2个网点", group.getText().toString());
		View row = list.adapter.getView(0, null, null);
		assertEquals("北京国贸支行", text(row, R.id.accountdetail_cardtype_content));
		assertEquals("距离您：0米", text(row, R.id.bankaddresslist_gridview_distance_content));
		// Index 0 is unused because the 5 km range is already shown. Picks 1 and 2 widen the range
		// to 10 km and then 20 km, first adding the outlet at 7.3 km and then the three between 10
		// and 20 km, so the count goes 2, 3, 6.
		String[] expected = { null, "10公里内共搜索到3个网点", "20公里内共搜索到6个网点" };
		for (int which = 1; which <= 2; which++) {
			pick(list, R.id.bankaddresslist_distance, which);
			String text = expected[which];
			// The widened list arrives after pick returns, so the loop waits for the header text
			// instead of asserting at once.
			waitFor(() -> group.getText().toString().equals(text));
		}
		assertEquals(6, list.adapter.getCount());
	}

	@Test
	public void aBranchsDetailShowsItOnTheMapBesideTheDevice() throws Exception {
		LookMapActivity look = start(netSearch(), LookMapActivity.class);
		BankAddressListActivity list = open(look, R.id.lookmap_nearby, BankAddressListActivity.class);
		// Row 1 is the second-nearest outlet, 4.2 km from the fix.
		list.adapter.getView(1, null, null).performClick();
		BankAddressDetailActivity detail = start(nextScreen(list), BankAddressDetailActivity.class);
		assertEquals("北京王府井支行", text(detail, R.id.bankaddressdetail_name));
		assertEquals("010-55550101", text(detail, R.id.bankaddressdetail_phone));
		assertEquals("距离您：4.2公里", text(detail, R.id.bankaddressdetail_distance));
		MapResultActivity map = open(detail, R.id.bankaddressdetail_map, MapResultActivity.class);
		// Two overlays: the chosen outlet at index 0, and the device's own marker.
		assertEquals(2, MapResultActivity.mapView.getOverlays().size());
		MarkerOverlay branch = (MarkerOverlay) MapResultActivity.mapView.getOverlays().get(0);
		OverlayItem item = branch.getItem(0);
		assertEquals(39914900 + 6167, item.getPoint().getLatitudeE6());
		assertEquals(116410800 + 6474, item.getPoint().getLongitudeE6());
		// The map screen shows a single outlet at zoom level 17.
		assertEquals(17, MapResultActivity.mapView.getZoomLevel());
		Point at = MapResultActivity.mapView.getProjection().toPixels(item.getPoint(), null);
		// Converts the marker's point to screen pixels and sends a single ACTION_UP 2 px above it;
		// that event alone opens the bubble.
		MapResultActivity.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - 2, 0));
		assertEquals(View.VISIBLE, map.popupView.getVisibility());
		assertEquals("北京王府井支行", text(map, R.id.map_bubbleTitle));
		// Tapping the bubble itself hides it again.
		map.popupView.performClick();
		assertEquals(View.GONE, map.popupView.getVisibility());
	}

	@Test
	public void theCityListOnTheMap() throws Exception {
		LookMapActivity look = start(netSearch(), LookMapActivity.class);
		((EditText) look.findViewById(R.id.lookmap_city_edit)).setText("上海");
		BankAddressListActivity list = open(look, R.id.lookmap_citysearch, BankAddressListActivity.class);
		tap(list.findViewById(R.id.bankaddresslist_map));
		// mapView is static, so the overlays read below belong to the map screen built on this
		// line.
		Robolectric.buildActivity(MapResultActivity.class, nextScreen(list)).setup();
		// two Shanghai outlets and the device's own position
		assertEquals(3, MapResultActivity.mapView.getOverlays().size());
		assertTrue(((MarkerOverlay) MapResultActivity.mapView.getOverlays().get(2)).title.equals("我的位置"));
	}
}
