package com.belvelio.mbk.selfservicepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.GridView;

import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.publicactivity.TransferTestBase;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

@Config(shadows = SelfservicePaymentTest.BeijingGeocoder.class)
public class SelfservicePaymentTest extends TransferTestBase {

	/** The payment menu as the home screen opens it after 张三's login. */
	SelfservicePaymentActivity menu() throws InterruptedException {
		return open(home(), R.id.home_selfservice_payment, SelfservicePaymentActivity.class);
	}

	/** The device stands in 北京 (network fix, geocoded address). */
	static void locateInBeijing() {
		Context app = RuntimeEnvironment.getApplication();
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.91);
		fix.setLongitude(116.40);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
	}

	/** The device's geocoder: every position lies at this address. */
	@Implements(Geocoder.class)
	public static class BeijingGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "北京市东城区东长安街1号");
			return List.of(address);
		}
	}

	/** Tile "自助缴费", the project of this name, then the merchant screen with province and city from the location. */
	SelfServicePaymentSecondActivityOne merchantScreen(String project) throws InterruptedException {
		locateInBeijing();
		SelfservicePaymentProjectActivity projects = open(menu(), R.id.selfservicepayment_selfservicepayment, SelfservicePaymentProjectActivity.class);
		GridView grid = (GridView) projects.findViewById(R.id.project_grid);
		for (int i = 0; i < projects.items.size(); i++) {
			if (projects.items.get(i).getName().equals(project)) {
				grid.performItemClick(null, i, i);
			}
		}
		SelfServicePaymentSecondActivityOne second = start(nextScreen(projects), SelfServicePaymentSecondActivityOne.class);
		settle();
		return second;
	}

	@Test
	public void newPayeeByNumberPaysTheBillWithTheSmsCode() throws Exception {
		SelfServicePaymentSecondActivityOne second = merchantScreen("电费");
		assertEquals("北京", text(second, R.id.selectpaymentsprovince_edit));
		assertEquals("北京", text(second, R.id.selectpaymentsaddress_edit));
		assertEquals("北京电力公司", text(second, R.id.tollmerchant_edit));
		SelfServicePaymentThirdActivity third = open(second, R.id.selectyouraccount_next, SelfServicePaymentThirdActivity.class);
		((EditText) third.findViewById(R.id.searchnumber_card_edit)).setText("1100098765");
		SelfservicePaymentListActivity2 bills = open(third, R.id.selectyouraccount_next, SelfservicePaymentListActivity2.class);
		GridView grid = (GridView) bills.findViewById(R.id.selfservicepaymentlist_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		tap(grid.getAdapter().getView(0, null, grid));
		ImmediatePaymentTwoActivity pay = start(resolve(nextScreen(bills)), ImmediatePaymentTwoActivity.class);
		assertEquals("236.50", text(pay, R.id.invoiceamount_context));
		assertEquals("张三", text(pay, R.id.coustomer_name_context));
		choose(pay, R.id.payaccount_btn, 0);
		tap(pay.findViewById(R.id.immediatepayment_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) pay.findViewById(R.id.immediatepayment_sendnumber_edit)).setText(server.bank.smsCodes.get("13800000001"));
		settle();
		tap(pay.findViewById(R.id.immediatepayment_payment));
		Intent receipt = nextScreen(pay);
		assertEquals(TransactionAnthorActivity.class.getName(), receipt.getComponent().getClassName());
		System.out.println(java.util.Arrays.toString(receipt.getStringArrayExtra("result")));
		System.out.println(server.bank.customer("13800000001").accounts.get(0).balance);
	}

	/** The activity an implicit intent names, resolved as the system does. */
	static Intent resolve(Intent next) {
		android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
		return next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}
}
