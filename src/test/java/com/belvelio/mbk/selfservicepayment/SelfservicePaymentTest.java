/*
 * Robolectric tests for self-service payments. They cover paying a new payee by typed number or by
 * scanned barcode, barcode validation, paying a saved payee, the paged payment and top-up
 * histories, a company user being refused, and a phone top-up for a contact's number. Each test
 * logs in as a personal user through menu() and moves from screen to screen by tapping, then
 * starting the Intent the previous screen fired (nextScreen followed by start). It then checks
 * both the screen text and the fake bank in server.bank, whose balances, bills, SMS codes and
 * payment records the tests read and sometimes change. Fake device services supply what a phone
 * would give: locateInBeijing feeds a network fix, BeijingGeocoder turns any position into one
 * fixed address, frame draws a barcode into a camera preview frame, and Contacts answers contact
 * queries. Several tests rely on the order of records in the fake bank, taking the first or last
 * matching bill or payment.
 */
package com.belvelio.mbk.selfservicepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvelio.mbk.Zxing.CaptureActivity;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.publicactivity.TransferTestBase;
import com.belvelio.mbk.tools.ErrorDialogActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import bankserver.Bank;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Registers the geocoder shadow for every test in the class, so each Geocoder.getFromLocation call
 * in the app gets the fixed address.
 */
@Config(shadows = SelfservicePaymentTest.BeijingGeocoder.class)
public class SelfservicePaymentTest extends TransferTestBase {

	/** The payment menu as the home screen opens it after 张三's login. */
	SelfservicePaymentActivity menu() throws InterruptedException {
		// The personal login happens before the menu opens, so the payment screens see a personal
		// session.
		return open(personalHome("13800000001", "111111"), R.id.home_selfservice_payment, SelfservicePaymentActivity.class);
	}

	@Test
	public void aCompanyUserIsToldToSwitch() throws Exception {
		personalHome("13800000001", "111111");
		// The company login comes after the personal one, so the session is a company one when the
		// menu is built directly below.
		companyLogin("13900000001", "888888");
		SelfservicePaymentActivity menu = Robolectric.buildActivity(SelfservicePaymentActivity.class).setup().get();
		tap(menu.findViewById(R.id.selfservicepayment_selfservicepayment));
		assertEquals(menu.getString(R.string.qingqiehuangeren), dialogText());
		// The phone-pay tile is refused as well: no activity is started.
		tap(menu.findViewById(R.id.selfservicepayment_phonepay));
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	/** The device stands in 北京 (network fix, geocoded address). */
	static void locateInBeijing() {
		Context app = RuntimeEnvironment.getApplication();
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Only an enabled provider delivers fixes, so the network provider is switched on before
		// the fix is fed in.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.91);
		fix.setLongitude(116.40);
		fix.setTime(System.currentTimeMillis());
		// Hands the fix to the shadow location manager, which reports it to the app's location
		// listeners.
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
		// The location is fed in before any payment screen opens, so it is already there when the
		// merchant screen asks for it.
		locateInBeijing();
		SelfservicePaymentProjectActivity projects = open(menu(), R.id.selfservicepayment_selfservicepayment, SelfservicePaymentProjectActivity.class);
		GridView grid = (GridView) projects.findViewById(R.id.project_grid);
		// Clicks the grid position whose loaded item carries the given name; if no name matches,
		// nothing is clicked.
		for (int i = 0; i < projects.items.size(); i++) {
			if (projects.items.get(i).getName().equals(project)) {
				// No view is passed; the position and id are both the item index.
				grid.performItemClick(null, i, i);
			}
		}
		SelfServicePaymentSecondActivityOne second = start(nextScreen(projects), SelfServicePaymentSecondActivityOne.class);
		// Lets the merchant screen's pending work finish before the caller reads its fields.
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
		// The fake bank holds two bills for this number, and both are listed.
		assertEquals(2, grid.getAdapter().getCount());
		// getView with no recycled view builds a fresh row for position 0, and tapping it selects
		// that bill.
		tap(grid.getAdapter().getView(0, null, grid));
		ImmediatePaymentTwoActivity pay = start(nextScreen(bills), ImmediatePaymentTwoActivity.class);
		assertEquals("236.50", text(pay, R.id.invoiceamount_context));
		assertEquals("张三", text(pay, R.id.coustomer_name_context));
		// This bill's payment shows the SMS row, so the first payment attempt without a code is
		// refused with a toast.
		assertEquals(View.VISIBLE, pay.findViewById(R.id.immediatepayment_sendnumber_re).getVisibility());
		choose(pay, R.id.payaccount_btn, 0);
		tap(pay.findViewById(R.id.immediatepayment_payment));
		assertEquals(pay.getString(R.string.getmobilemac), ShadowToast.getTextOfLatestToast());
		tap(pay.findViewById(R.id.immediatepayment_sendnumber_btn));
		// The code is sent in the background, so waitFor polls until the fake bank records it
		// under the logged-in phone number.
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) pay.findViewById(R.id.immediatepayment_sendnumber_edit)).setText(server.bank.smsCodes.get("13800000001"));
		// The balance is read before paying so the exact debit can be checked afterwards.
		BigDecimal before = server.bank.customer("13800000001").accounts.get(0).balance;
		tap(pay.findViewById(R.id.immediatepayment_payment));
		TransactionAnthorActivity receipt = start(nextScreen(pay), TransactionAnthorActivity.class);
		assertEquals("236.50", text(receipt, R.id.selfservicepayment_paymoney_content));
		// The 236.50 comes off account 0, the one picked by choose(pay, ..., 0).
		assertEquals(before.subtract(new BigDecimal("236.50")), server.bank.customer("13800000001").accounts.get(0).balance);
		// The server side must also mark the bill with this number and amount as paid.
		assertTrue(server.bank.bills.stream().anyMatch(b -> b.number.equals("1100098765") && b.paid && b.amount.toString().equals("236.50")));
	}

	static android.hardware.Camera camera(CaptureActivity scanner) {
		// The scanner keeps its camera in a private field, so it is read by reflection.
		return ReflectionHelpers.getField(scanner, "camera");
	}

	/** A camera preview frame (NV21) of the size the camera gives, showing this code as a CODE 128 barcode. */
	static byte[] frame(CaptureActivity scanner, String code) {
		// With a preview size of W by H, the bars are W - 40 wide and H / 3 tall.
		android.hardware.Camera.Size size = camera(scanner).getParameters().getPreviewSize();
		BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, size.width - 40, size.height / 3);
		// NV21 holds W*H luminance bytes followed by half as many chroma bytes; only the luminance
		// part is drawn, and the chroma bytes stay zero.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Each pixel is shifted into bar coordinates: black where a bar is set and white
				// elsewhere. For a 640x480 preview, the 600x160 barcode spans x 20..619 and y
				// 160..319, leaving 20-pixel margins and centring it vertically.
				int bx = x - 20, by = y - size.height / 3;
				frame[y * size.width + x] = (byte) (bx >= 0 && by >= 0 && bx < bars.getWidth() && by < bars.getHeight() && bars.get(bx, by) ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void newPayeeByScannedBarcodePaysTheBill() throws Exception {
		SelfServicePaymentSecondActivityOne second = merchantScreen("水费");
		assertEquals("北京自来水集团", text(second, R.id.tollmerchant_edit));
		SelfservicePaymentFuFeiTongActivity fufeitong = open(second, R.id.selectyouraccount_next, SelfservicePaymentFuFeiTongActivity.class);
		tap(fufeitong.findViewById(R.id.barcodeselect_btn));
		Intent scan = nextScreen(fufeitong);
		CaptureActivity scanner = start(scan, CaptureActivity.class);
		// Picks the unpaid bill for this number; its barcode is what the camera will see.
		Bank.FeeBill bill = server.bank.bills.stream().filter(b -> b.number.equals("0100012345") && !b.paid).findFirst().get();
		// Delivers the drawn frame to the scanner's preview callback as if the camera had captured
		// it.
		shadowOf(camera(scanner)).invokePreviewCallback(frame(scanner, bill.barcode));
		// A successful decode makes the scanner finish with a result.
		assertTrue(scanner.isFinishing());
		// Passes the scanner's result back to the waiting screen, as the system would when the
		// scanner closes.
		shadowOf(fufeitong).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals(bill.barcode, text(fufeitong, R.id.barcodeselect_edit));
		// The latitude of the simulated fix is kept as a static string on the screen.
		assertEquals("39.91", SelfservicePaymentFuFeiTongActivity.latitude);
		tap(fufeitong.findViewById(R.id.selectyouraccount_next));
		ImmediatePaymentActivity pay = start(nextScreen(fufeitong), ImmediatePaymentActivity.class);
		assertEquals("86.40", text(pay, R.id.invoiceamount_context));
		// No SMS row appears for this payment, so it goes through without a code.
		assertEquals(View.GONE, pay.findViewById(R.id.immediatepayment_sendnumber_re).getVisibility());
		choose(pay, R.id.payaccount_btn, 0);
		tap(pay.findViewById(R.id.immediatepayment_payment));
		TransactionAnthorActivity receipt = start(nextScreen(pay), TransactionAnthorActivity.class);
		assertEquals("86.40", text(receipt, R.id.selfservicepayment_paymoney_content));
		// The test holds the fake bank's own bill object, so its paid flag shows the server-side
		// state.
		assertTrue(bill.paid);
	}

	@Test
	public void barcodeWithAWrongCheckDigitIsRefusedAndAPaidBillIsNotPaidTwice() throws Exception {
		SelfservicePaymentFuFeiTongActivity fufeitong = open(merchantScreen("水费"), R.id.selectyouraccount_next, SelfservicePaymentFuFeiTongActivity.class);
		Bank.FeeBill paid = server.bank.bills.stream().filter(b -> b.number.equals("0100012345") && b.paid).findFirst().get();
		// Keeps the first 23 characters and replaces the digit at index 23 with (d + 1) mod 10, so
		// 9 becomes 0 and any other d becomes d + 1; any characters after index 23 are dropped.
		String wrong = paid.barcode.substring(0, 23) + (char) ('0' + (paid.barcode.charAt(23) - '0' + 1) % 10);
		EditText barcode = (EditText) fufeitong.findViewById(R.id.barcodeselect_edit);
		barcode.setText(wrong);
		tap(fufeitong.findViewById(R.id.selectyouraccount_next));
		// The wrong barcode is refused in a dialog before anything is sent for payment.
		assertEquals(fufeitong.getString(R.string.tiaoxingma), dialogText());
		// The correct barcode of an already paid bill passes the screen's check, so the refusal
		// below comes from the server when paying.
		barcode.setText(paid.barcode);
		tap(fufeitong.findViewById(R.id.selectyouraccount_next));
		ImmediatePaymentActivity pay = start(nextScreen(fufeitong), ImmediatePaymentActivity.class);
		choose(pay, R.id.payaccount_btn, 0);
		BigDecimal before = server.bank.customer("13800000001").accounts.get(0).balance;
		tap(pay.findViewById(R.id.immediatepayment_payment));
		Intent error = nextScreen(pay);
		assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
		assertEquals("该账单已缴费，请勿重复缴费", error.getStringExtra("errorContext"));
		// The refused payment leaves the balance untouched.
		assertEquals(before, server.bank.customer("13800000001").accounts.get(0).balance);
	}

	@Test
	public void barcodeWithALetterIsRefused() throws Exception {
		SelfservicePaymentFuFeiTongActivity fufeitong = open(merchantScreen("水费"), R.id.selectyouraccount_next, SelfservicePaymentFuFeiTongActivity.class);
		Bank.FeeBill bill = server.bank.bills.stream().filter(b -> b.number.equals("0100012345") && !b.paid).findFirst().get();
		((EditText) fufeitong.findViewById(R.id.barcodeselect_edit)).setText(bill.barcode.substring(0, 10) + "A" + bill.barcode.substring(11));
		tap(fufeitong.findViewById(R.id.selectyouraccount_next));
		assertEquals(fufeitong.getString(R.string.tiaoxingma), dialogText());
	}

	@Test
	public void theOtherMerchantScreenAsksForTheBarcode() throws Exception {
		// Run only for the login and location it sets up; the other merchant screen is then built
		// directly.
		merchantScreen("水费");
		// nothing in the app opens this screen
		SelfServicePaymentSecondActivity other = Robolectric.buildActivity(SelfServicePaymentSecondActivity.class).setup().get();
		((EditText) other.findViewById(R.id.selectpaymentsaddress_edit)).setText("北京市");
		((EditText) other.findViewById(R.id.tollmerchant_edit)).setText("北京自来水集团");
		tap(other.findViewById(R.id.selectyouraccount_next));
		// Province and merchant are filled in but no barcode is, so the next button only shows a
		// toast.
		assertEquals(other.getString(R.string.nobarcode1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedPayeeIsPaidByItsNumberWithTheSmsCode() throws Exception {
		// Raises the amount of the 86.40 bill under this number, so the pay screen showing 286.40
		// proves that this particular bill was chosen.
		Bank.FeeBill bill = server.bank.bills.stream().filter(b -> b.number.equals("0100012345") && b.amount.toString().equals("86.40")).findFirst().get();
		bill.amount = new BigDecimal("286.40");
		SelfservicePaymentProjectActivity projects = open(menu(), R.id.selfservicepayment_selfservicepayment, SelfservicePaymentProjectActivity.class);
		SelfServiceMyPayFeesListActivity payees = open(projects, R.id.my_pay_fees_btn, SelfServiceMyPayFeesListActivity.class);
		GridView grid = (GridView) payees.findViewById(R.id.mypayfees_grid);
		// The logged-in customer has exactly one saved payee.
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		SelfservicePaymentFuFeiTongOtherActivity lookup = start(nextScreen(payees), SelfservicePaymentFuFeiTongOtherActivity.class);
		assertEquals("0100012345", text(lookup, R.id.searchnumber_card_edit));
		((EditText) lookup.findViewById(R.id.startime_edit)).setText(java.time.LocalDate.now().toString().substring(0, 7));
		SelfservicePaymentListActivity bills = open(lookup, R.id.selectyouraccount_next, SelfservicePaymentListActivity.class);
		GridView rows = (GridView) bills.findViewById(R.id.selfservicepaymentlist_gridview);
		// Three bills are listed for this payee in the current month.
		assertEquals(3, rows.getAdapter().getCount());
		tap(rows.getAdapter().getView(0, null, rows));
		ImmediatePaymentActivity pay = start(nextScreen(bills), ImmediatePaymentActivity.class);
		assertEquals("286.40", text(pay, R.id.invoiceamount_context));
		choose(pay, R.id.payaccount_btn, 0);
		tap(pay.findViewById(R.id.immediatepayment_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) pay.findViewById(R.id.immediatepayment_sendnumber_edit)).setText(server.bank.smsCodes.get("13800000001"));
		tap(pay.findViewById(R.id.immediatepayment_payment));
		start(nextScreen(pay), TransactionAnthorActivity.class);
		assertTrue(bill.paid);
	}

	/** Lays the list out tall enough to show every row, then scrolls to its end as a finger would. */
	static void scrollToEnd(GridView grid) throws InterruptedException {
		// Exact specs of 480 by 20000 pixels give the grid room to lay out every row at once.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 20000);
		// GridView has no public getter for its scroll listener, so the one the screen set is read
		// by reflection.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(grid, "mOnScrollListener");
		int count = grid.getAdapter().getCount();
		// Reports every row as visible from row 0, so the first visible row plus the visible count
		// equals the total and the list looks scrolled to its end.
		listener.onScroll(grid, 0, count, count);
		// The idle state follows, as it would after a finger lifts.
		listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	@Test
	public void unreachableServerOnSavedPayeesShowsOnlyTheNetworkError() throws Exception {
		SelfservicePaymentProjectActivity projects = open(menu(), R.id.selfservicepayment_selfservicepayment, SelfservicePaymentProjectActivity.class);
		// The server is stopped only after the project screen has loaded, so only the saved-payees
		// request fails.
		server.stop();
		tap(projects.findViewById(R.id.my_pay_fees_btn));
		// The network error opens one error screen; after settle no further screen has started.
		assertEquals(ErrorDialogActivity.class.getName(), nextScreen(projects).getComponent().getClassName());
		settle();
		assertNull(shadowOf(projects).getNextStartedActivity());
	}

	@Test
	public void paymentHistoryPagesOnScrollAndShowsARecord() throws Exception {
		PaymentDetailActivity history = open(menu(), R.id.transfermoney_paymentdetail, PaymentDetailActivity.class);
		settle();
		GridView grid = (GridView) history.findViewById(R.id.paymentdetail_gridview);
		// The default range shows one row.
		assertEquals(1, grid.getAdapter().getCount());
		tap(history.findViewById(R.id.paymentdetail_threemonth_text));
		settle();
		// Three months shows ten rows at first, and the remaining two arrive once the list is
		// scrolled to its end.
		assertEquals(10, grid.getAdapter().getCount());
		scrollToEnd(grid);
		assertEquals(12, grid.getAdapter().getCount());
		// Row 11 is the last row, and it must match the first bill payment in the fake bank's
		// list, so the list runs from newest to oldest.
		tap(grid.getAdapter().getView(11, null, grid));
		SelfservicePaymentDetailActivity detail = start(nextScreen(history), SelfservicePaymentDetailActivity.class);
		Bank.Payment oldest = server.bank.customer("13800000001").payments.stream().filter(p -> p.bill != null).findFirst().get();
		assertEquals(oldest.flow, text(detail, R.id.transaction_serial_number_context));
		assertEquals(oldest.bill.item.merName, text(detail, R.id.tolltomerchant_context));
	}

	@Test
	public void paymentHistoryHidesTheOldRowsWhenTheNewRangeCannotBeLoaded() throws Exception {
		PaymentDetailActivity history = open(menu(), R.id.transfermoney_paymentdetail, PaymentDetailActivity.class);
		settle();
		GridView grid = (GridView) history.findViewById(R.id.paymentdetail_gridview);
		assertEquals(1, grid.getAdapter().getCount());
		// The server stops after the first range has loaded, so only the three-month request
		// fails.
		server.stop();
		tap(history.findViewById(R.id.paymentdetail_threemonth_text));
		settle();
		// the week's row would stay on screen over the emptied list (tapping it opens a record that is gone)
		assertFalse(grid.isShown());
	}

	@Test
	public void topUpHistoryPagesOnScrollAndShowsARecord() throws Exception {
		SelfservicePhonePaymentDetailActivity history = open(menu(), R.id.transfermoney_phonepaymentdetail, SelfservicePhonePaymentDetailActivity.class);
		settle();
		GridView grid = (GridView) history.findViewById(R.id.paymentdetail_gridview);
		tap(history.findViewById(R.id.paymentdetail_threemonth_text));
		settle();
		assertEquals(10, grid.getAdapter().getCount());
		scrollToEnd(grid);
		assertEquals(12, grid.getAdapter().getCount());
		// Row 0 must match the last payment without a bill, the newest top-up, which shows the
		// same newest-first order.
		tap(grid.getAdapter().getView(0, null, grid));
		PhonePaymentDetailActivity detail = start(nextScreen(history), PhonePaymentDetailActivity.class);
		List<Bank.Payment> all = server.bank.customer("13800000001").payments;
		Bank.Payment newest = all.stream().filter(p -> p.bill == null).reduce((a, b) -> b).get();
		assertEquals(newest.flow, text(detail, R.id.transaction_serial_number_context));
		assertEquals(newest.phone, text(detail, R.id.phonenumber_context));
	}

	/** The device's contacts: one person, 李四, with one number written the way people store it. */
	public static class Contacts extends ContentProvider {
		/**
		 * Queries under the phone content URI get one number, and any other URI gets one contact
		 * with id 7. The stored number carries a country prefix, spaces and dashes, and the test
		 * expects the screen to reduce it to 13800000002.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				phones.addRow(new Object[] { "+86 138-0000-0002" });
				return phones;
			}
			MatrixCursor people = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
			people.addRow(new Object[] { "7", "李四" });
			return people;
		}

		/**
		 * Returning true marks the provider as loaded.
		 */
		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void topUpOfAContactsNumberNeedsTheSmsAndWithdrawalCodes() throws Exception {
		// Registers the fake provider under the contacts authority, so the screen's contact
		// queries reach it.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		SelfservicePaymentActivity menu = menu();
		tap(menu.findViewById(R.id.selfservicepayment_phonepay));
		SelfservicePhonePaymentActivity topUp = start(nextScreen(menu), SelfservicePhonePaymentActivity.class);
		// The top-up screen starts with the logged-in user's own number.
		assertEquals("13800000001", text(topUp, R.id.selectpaymentphone_mun_edit));
		assertEquals("49.0", text(topUp, R.id.facevalue_t3));
		assertEquals("98.0", text(topUp, R.id.facevalue_t21));
		assertEquals("294.0", text(topUp, R.id.facevalue_t221));
		tap(topUp.findViewById(R.id.selectpaymentlinkmain_btn));
		Intent pick = nextScreen(topUp);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker's result is the URI of contact 7, which the Contacts provider answers.
		shadowOf(topUp).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		settle();
		assertEquals("13800000002", text(topUp, R.id.selectpaymentphone_mun_edit));
		assertEquals("北京移动", text(topUp, R.id.selectphonepayaddress_text));
		// Topping up another person's number shows the SMS row.
		assertEquals(View.VISIBLE, topUp.findViewById(R.id.selfservicephonepay_sendnumber_re).getVisibility());
		tap(topUp.findViewById(R.id.facevalue_iv1));
		settle();
		choose(topUp, R.id.payaccount_btn, 0);
		// Choosing the paying account makes the withdrawal code row appear.
		assertEquals(View.VISIBLE, topUp.findViewById(R.id.withdrawal_code_re).getVisibility());
		tap(topUp.findViewById(R.id.selfservicephonepay_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) topUp.findViewById(R.id.selfservicephonepay_sendnumber_edit)).setText(server.bank.smsCodes.get("13800000001"));
		// The withdrawal code is entered through the app's image keyboard, not through a text
		// field.
		typeOnImageKeyboard(topUp.findViewById(R.id.withdrawal_code_value), "123456");
		BigDecimal before = server.bank.customer("13800000001").accounts.get(0).balance;
		tap(topUp.findViewById(R.id.selfservicerphonpaymen_btn));
		start(nextScreen(topUp), TransactionAnthorActivity.class);
		// Choosing the first face-value tile debits 49.00 from the paying account.
		assertEquals(before.subtract(new BigDecimal("49.00")), server.bank.customer("13800000001").accounts.get(0).balance);
	}
}
