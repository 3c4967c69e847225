/*
 * Collects either a scanned or typed barcode, or a card number with a start and end month, for the
 * merchant and charge item chosen earlier, then validates the input and passes it on. On the
 * barcode path, submitPayment checks that the required fields are filled. It then picks a length
 * and check-digit rule by the merchant code of FeeItemListParser.currentItem, cuts fixed character
 * ranges of the barcode into the shared static array CommonUtils.inputValues, and calls
 * RequestController.startTransfer. On the card-number path, onClick validates the card, password
 * and month fields, fills a ten-slot argument array and runs a SubmitPaymentTask. Month values
 * come from DatePickerDialogs that showDialog and onCreateDialog create, and the date listeners
 * write them back through showStartDate and showEndDate. The fields tabState and searchMode decide
 * which tab answers a tap and which path the Next button takes.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.Zxing.CaptureActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.parser.FeeItemListParser;
import com.belvelio.mbk.parser.ProvinceListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.Calendar;

/**
 * One onClick method serves every view that onCreate registers, and it switches on the view id.
 * The three choice listeners and the two date listeners are built at field initialisation with
 * this activity, so they exist before onCreate runs.
 */
public class SelfServicePaymentSecondActivity extends BaseActivity implements View.OnClickListener {
	Intent intent;
	MerchantListTask numberPaymentTask;
	/**
	 * The dialog opened from the address field or button starts on the index returned by
	 * addressSelector.getSelectedIndex(), and the dialog reports each tap to this listener.
	 */
	private ProductChoiceListener addressSelector = new ProductChoiceListener(this);
	String[] addressItems = null;
	String[] addressNames = null;
	String[] addressCodes = null;
	String[] provinceItems = null;
	int selectedAddressIndex = 0;
	private PeriodChoiceListener provinceSelector = new PeriodChoiceListener(this);
	String[] provinceNames = null;
	String[] provinceCodes = null;
	int selectedProvinceIndex = 0;
	/**
	 * The merchant dialog uses this selector for both its initial checked item and its tap
	 * handling. selectedMerchantIndex is the index that later picks the entry from
	 * ChargeItemParser.items.
	 */
	private ProviderChoiceListener merchantSelector = new ProviderChoiceListener(this);
	String[] merchantNames = null;
	int selectedMerchantIndex = 0;
	/**
	 * onCreate fills these four fields from today's date. endDateText is the upper bound that the
	 * card-number search compares the chosen end month against.
	 */
	String startDateCompact = "";
	String startDateText = "";
	String endDateCompact = "";
	String endDateText = "";
	/**
	 * A value of 0 sends the Next button to submitPayment, and any other value runs the
	 * card-number checks. onClick sets it to 0 or 1 when a tab is tapped.
	 */
	int searchMode = 0;
	/**
	 * onClick reads this as a gate. With 0 only the barcode tab answers, with 1 only the number
	 * tab, with 2 both, and with 3, the value set at start and by resetView, neither tab answers.
	 */
	int tabState = 3;
	/**
	 * When true, the card-number path refuses an empty password field. resetView sets it back to
	 * false.
	 */
	boolean passwordRequired = false;
	/**
	 * These are public static, so they are shared by every instance of the class. onCreate
	 * overwrites all three from SelfservicePaymentActivity.paymentNames when that array qualifies.
	 */
	public static String defaultLatitude = "31.257681";
	public static String defaultLongitude = "121.680558";
	public static String defaultPlace = "";
	/**
	 * This field is static, so it refers to the barcode EditText of the instance that ran onCreate
	 * last. onActivityResult writes scan results into it.
	 */
	public static EditText barcodeEdit;
	ImageView barcodeSelectImage;
	EditText cardEdit;
	TextView cardText;
	ImageView cardImage;
	RelativeLayout barcodePanel;
	RelativeLayout numberPanel;
	RelativeLayout passwordPanel;
	Button nextButton;
	ImageButton provinceButton;
	EditText provinceEdit;
	ImageButton addressButton;
	EditText addressEdit;
	ImageButton merchantButton;
	EditText merchantEdit;
	EditText startDateEdit;
	EditText endDateEdit;
	TextView passwordLabel;
	EditText passwordEdit;
	ImageView passwordImage;
	TextView numberTitle;
	TextView barcodeTitle;
	ImageView barcodeDot;
	ImageView numberDot;
	TextView aboutText;
	/**
	 * Each check-digit method writes its result here and also returns it. The callers compare only
	 * the returned value, so this field just holds whatever the last computation produced.
	 */
	String checkDigit;
	/**
	 * The table has 32 weights, one for each of the 32 digits before the two-digit check in a
	 * 34-character code. checkDigitMod97 indexes it by digit position.
	 */
	int[] checkWeights = {28, 61, 74, 85, 57, 93, 19, 31, 71, 75, 56, 25, 51, 73,
			17, 89, 38, 62, 45, 53, 15, 50, 5, 49, 34, 81, 76, 27, 90, 9, 30, 3};
	SubmitPaymentTask submitTask;
	FeeDetailsQueryTask sendPaymentTask;
	/**
	 * These six fields are seeded in onCreate from Calendar with a zero-based month. They set the
	 * initial dates shown by the two DatePickerDialogs.
	 */
	int startYear;
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;
	CategoryListTask barcodePaymentTask;
	/**
	 * Both listeners receive this activity. onCreateDialog hands them to the start and end
	 * pickers, with id 0 for the start picker and id 1 for the end picker.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new FirstDateSetListener(this);
	private DatePickerDialog.OnDateSetListener endDateListener = new SecondDateSetListener(this);
	Button backButton;
	Button homeButton;

	// Shows the chosen start date as year and month only.
	static void showStartDate(SelfServicePaymentSecondActivity activity) {
		// startMonth is zero-based, so index 8 and below are months one to nine and need a leading
		// zero. For example, index 2 gives "03" and index 10 gives "11".
		String month = activity.startMonth < 9 ? "0" + (activity.startMonth + 1)
				: new StringBuilder(String.valueOf(activity.startMonth + 1)).toString();
		if (activity.startDay < 10) {
			String day = "0" + activity.startDay;
		} else {
			new StringBuilder(String.valueOf(activity.startDay)).toString();
		}
		// The text has the form year, hyphen, two-digit month. The card-number search removes the
		// hyphen and takes the first six characters, so this layout must stay a four-digit year
		// followed by a two-digit month.
		activity.startDateEdit.setText(new StringBuilder().append(activity.startYear).append("-" + month));
	}

	// Shows the chosen end date as year and month only.
	static void showEndDate(SelfServicePaymentSecondActivity activity) {
		// This is the same zero-based padding as the start month. For example, endMonth 0 becomes
		// "01" and endMonth 11 becomes "12".
		String month = activity.endMonth < 9 ? "0" + (activity.endMonth + 1)
				: new StringBuilder(String.valueOf(activity.endMonth + 1)).toString();
		if (activity.endDay < 10) {
			String day = "0" + activity.endDay;
		} else {
			new StringBuilder(String.valueOf(activity.endDay)).toString();
		}
		// The end field gets the same year-hyphen-month layout. onClick compares it numerically
		// with the start field after removing the hyphen.
		activity.endDateEdit.setText(new StringBuilder().append(activity.endYear).append("-" + month));
	}

	/**
	 * Empties the barcode, card, password and both month fields. The address and merchant fields,
	 * the selector indices and CommonUtils.inputValues keep their values. resetView calls this as
	 * its last step.
	 */
	final void clearInputs() {
		barcodeEdit.setText("");
		cardEdit.setText("");
		passwordEdit.setText("");
		startDateEdit.setText("");
		endDateEdit.setText("");
	}

	/**
	 * This is the barcode path of the Next button. It checks the required fields in order and
	 * shows a toast for the first empty one, and in that case nothing is copied or sent. Otherwise
	 * the merchant code of FeeItemListParser.currentItem, which must be set before this runs,
	 * chooses a barcode length, a check-digit method and the character ranges copied into
	 * CommonUtils.inputValues.
	 */
	private void submitPayment() {
		// trim() turns a field of only spaces into "", so a blank entry is treated as empty.
		if (addressEdit.getText().toString().trim() == null || addressEdit.getText().toString().trim().equals("")) {
			CommonUtils.showToast(this, R.string.nopaymentsaddress1);
		} else if (addressEdit.getText().toString().trim() == null
				|| addressEdit.getText().toString().trim().equals("")) {
			CommonUtils.showToast(this, R.string.nopaymentsprovince1);
		} else if (merchantEdit.getText().toString().trim() == null
				|| merchantEdit.getText().toString().trim().equals("")) {
			CommonUtils.showToast(this, R.string.notollmerchant1);
		} else if (barcodeEdit.getText().toString().trim() == null
				|| barcodeEdit.getText().toString().trim().equals("")) {
			CommonUtils.showToast(this, R.string.nobarcode1);
		} else {
			// Slots 0 to 3 of the shared static array are written before the barcode is checked. A
			// barcode that then fails the check still leaves these slots overwritten.
			CommonUtils.inputValues[0] = addressEdit.getText().toString().trim();
			CommonUtils.inputValues[1] = addressEdit.getText().toString().trim();
			CommonUtils.inputValues[2] = merchantEdit.getText().toString().trim();
			CommonUtils.inputValues[3] = barcodeEdit.getText().toString().trim();
			// The branches compare the merchant code with fixed literals through equals, and the
			// first match wins. A code that matches none of them does nothing except close the
			// progress dialog at the end.
			if (FeeItemListParser.currentItem.getMerchantCode().equals("888880000502900")) {
				// Because || short-circuits, substring(23) only runs on a 24-character code, where
				// it is the single last character, the check digit. A non-digit code makes the
				// check method return "", which never equals a one-character suffix, so it ends in
				// the toast.
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Slot 4 becomes "201" plus characters 2 to 4, and slot 5 becomes characters
					// 15 to 22. For example, if characters 2 to 4 are "456", slot 4 is "201456".
					// Characters 5 to 14 are not copied.
					CommonUtils.inputValues[4] = "201" + CommonUtils.inputValues[3].substring(2, 5);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(15, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					// The hand-off goes to RequestController with this activity, the name
					// "ImmediatePaymentActivity" and a fixed ten-element array. None of the
					// barcode values are in that array; they sit in CommonUtils.inputValues.
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002302900")) {
				// This branch also requires 24 characters and uses the standard mod-10 check digit
				// at index 23.
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// This layout writes three slots. Slot 4 is "20" plus characters 9 to 12, slot
					// 13 is the single character at index 13, and slot 5 is characters 14 to 22.
					// For example, "4521" at 9 to 12 gives "204521".
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(9, 13);
					CommonUtils.inputValues[13] = CommonUtils.inputValues[3].substring(13, 14);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(14, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5], CommonUtils.inputValues[13]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002102900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Slot 4 is "20" plus characters 10 to 13, and slot 5 is the nine characters
					// 14 to 22, the last ones before the check digit.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(10, 14);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(14, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002702900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// This uses the same layout as the branch above: four characters from index 10
					// after "20", then characters 14 to 22.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(10, 14);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(14, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002502900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// This splits the code exactly as the three-slot branch does, including the
					// single character at index 13 that goes into slot 13.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(9, 13);
					CommonUtils.inputValues[13] = CommonUtils.inputValues[3].substring(13, 14);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(14, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5], CommonUtils.inputValues[13]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002202900")) {
				// This merchant and the next one use checkDigitMod10Alt, which differs only when
				// the weighted total is a multiple of ten. In that case the expected last
				// character is "1" instead of "0".
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10Alt())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10Alt())) {
					// Slot 4 is "201" plus characters 2 to 4, as in the first branch. Slot 5,
					// however, starts earlier at index 13 and takes ten characters up to index 22.
					CommonUtils.inputValues[4] = "201" + CommonUtils.inputValues[3].substring(2, 5);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(13, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002212900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10Alt())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10Alt())) {
					// Slot 4 is "20" plus the four characters 2 to 5, and slot 5 is characters 15
					// to 22.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(2, 6);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(15, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002402900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Slot 4 is "20" plus characters 12 to 15. Slot 5 is the seven characters 16
					// to 22.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(12, 16);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002602900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Here slot 4 comes from the very start of the code, "20" plus characters 0 to
					// 3. Slot 5 is characters 15 to 22.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(0, 4);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(15, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002802900")) {
				// This code is 34 characters long with a two-character check at indexes 32 and 33.
				// The length test runs first, so checkDigitMod97 never indexes checkWeights past
				// its 32 entries.
				if ((CommonUtils.inputValues[3].length() != 34)
						|| !CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					// Slot 4 is "20" plus characters 16 to 19, and slot 5 is the ten characters 22
					// to 31. Characters 20 and 21 and the first sixteen characters are not copied.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002812900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// The 24-character code is split the same way as the earlier branches that use
					// index 10: "20" plus characters 10 to 13, then characters 14 to 22.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(10, 14);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(14, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002902900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(10, 14);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(14, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004102900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Slot 4 is "201" plus characters 2 to 4, and slot 5 is characters 15 to 22.
					CommonUtils.inputValues[4] = "201" + CommonUtils.inputValues[3].substring(2, 5);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(15, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004202900")) {
				// This 25-character code has its check digit at index 24, computed by
				// checkDigitWeighted over the 24 digits before it. That method puts the weight of
				// 3 on odd positions instead of even ones.
				if ((CommonUtils.inputValues[3].length() != 25)
						|| !CommonUtils.inputValues[3].substring(24).equals(checkDigitWeighted())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(24).equals(checkDigitWeighted())) {
					// Slot 4 is "20" plus characters 2 to 5. Slot 5 is the eight characters 16 to
					// 23, which end just before the check digit at 24.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(2, 6);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 24);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004302900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(2, 6);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(15, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004312900")) {
				// This 25-character code uses checkDigitMod10. Its loop stops before the last
				// character, so all 24 digits before index 24 are summed.
				if ((CommonUtils.inputValues[3].length() != 25)
						|| !CommonUtils.inputValues[3].substring(24).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(24).equals(checkDigitMod10())) {
					// Slot 4 is "20" plus characters 2 to 5, and slot 5 is characters 16 to 23.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(2, 6);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 24);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004322900")) {
				if ((CommonUtils.inputValues[3].length() != 25)
						|| !CommonUtils.inputValues[3].substring(24).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(24).equals(checkDigitMod10())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(2, 6);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 24);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004402900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// This uses the same split as the earlier branch that reads index 12: "20"
					// plus characters 12 to 15, then characters 16 to 22.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(12, 16);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001102900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Slot 4 here is the six characters 4 to 9 taken as they stand, with no "20"
					// prefix. Slot 5 is characters 16 to 22.
					CommonUtils.inputValues[4] = CommonUtils.inputValues[3].substring(4, 10);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001302900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.inputValues[4] = CommonUtils.inputValues[3].substring(4, 10);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001502900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					// Slot 4 is "20" plus characters 11 to 14. Slot 5 is characters 16 to 22, so
					// the character at index 15 is not copied.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(11, 15);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(16, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001602900")) {
				// This 28-character code ends in one check digit at index 27, produced by
				// checkDigitXor from the 27 digits before it.
				if ((CommonUtils.inputValues[3].length() != 28)
						|| !CommonUtils.inputValues[3].substring(27).equals(checkDigitXor())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(27).equals(checkDigitXor())) {
					// Slot 4 is the six characters 4 to 9 without a prefix, and slot 5 is the
					// seven characters 20 to 26.
					CommonUtils.inputValues[4] = CommonUtils.inputValues[3].substring(4, 10);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(20, 27);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001302900")) {
				if ((CommonUtils.inputValues[3].length() != 24)
						|| !CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(23).equals(checkDigitMod10())) {
					CommonUtils.inputValues[4] = "201" + CommonUtils.inputValues[3].substring(2, 5);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(15, 23);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003102900")) {
				if ((CommonUtils.inputValues[3].length() != 34)
						|| !CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003302900")) {
				// This 30-character code ends in a two-character check at indexes 28 and 29.
				// checkDigitSum100 takes it from the last two decimal digits of a plain digit sum.
				if ((CommonUtils.inputValues[3].length() != 30)
						|| !CommonUtils.inputValues[3].substring(28).equals(checkDigitSum100())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(28).equals(checkDigitSum100())) {
					// Slot 4 is "20" plus characters 14 to 17. Slot 5 is the ten characters 18 to
					// 27, which end just before the two check characters.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(14, 18);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(18, 28);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003202900")) {
				if ((CommonUtils.inputValues[3].length() != 34)
						|| !CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					// This uses the same 34-character layout as the other mod-97 merchants: "20"
					// plus characters 16 to 19, then characters 22 to 31.
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003602900")) {
				if ((CommonUtils.inputValues[3].length() != 34)
						|| !CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003402900")) {
				if ((CommonUtils.inputValues[3].length() != 34)
						|| !CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003802900")) {
				// For this merchant only the length is tested. Any 34-character entry, digits or
				// not, passes, and the same slots as the mod-97 layout are filled.
				if (CommonUtils.inputValues[3].length() != 34) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003502900")) {
				if ((CommonUtils.inputValues[3].length() != 34)
						|| !CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.showToast(this, R.string.tiaoxingma);
				} else if (CommonUtils.inputValues[3].substring(32).equals(checkDigitMod97())) {
					CommonUtils.inputValues[4] = "20" + CommonUtils.inputValues[3].substring(16, 20);
					CommonUtils.inputValues[5] = CommonUtils.inputValues[3].substring(22, 32);
					final String[] args = {ChargeItemParser.items.get(selectedMerchantIndex).getItemCode(),
							barcodeEdit.getText().toString().trim(), merchantEdit.getText().toString().trim(),
							barcodeEdit.getText().toString().trim(), CommonUtils.inputValues[4],
							CommonUtils.inputValues[5]};
					final RequestController controller = new RequestController();
					controller.startTransfer(SelfServicePaymentSecondActivity.this,
							"ImmediatePaymentActivity", new String[] {"5", "1", "", "0", null, null, null, null, null, null});
				}
			}
			// This runs after whichever branch was taken, including a toast, a hand-off or no
			// matching merchant, so any progress dialog is closed in every case.
			if (CommonUtils.progressDialog != null) {
				CommonUtils.progressDialog.cancel();
			}
			CommonUtils.dismissProgress(this);
		}
	}

	/**
	 * Sums every character except the last: characters at even indexes 0, 2, 4 and so on get a
	 * weight of 3, and characters at odd indexes get a weight of 1. The expected digit is 10 minus
	 * the total modulo 10, with 10 written as "0". For a 24-character code that means 12 digits on
	 * each side.
	 */
	private String checkDigitMod10() {
		if (!CommonUtils.inputValues[3].matches("[0-9]*")) {
			return "";
		}
		int oddSum = 0;
		int evenSum = 0;
		// A code with any non-digit gives "", which matches no check digit.
		for (int i = 0; i < CommonUtils.inputValues[3].length() - 1; i++) {
			if (i % 2 == 0) {
				evenSum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
			} else if (i % 2 == 1) {
				oddSum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
			}
		}
		// Example: evenSum 12 and oddSum 11 give a total of 3·12 + 11 = 47, and 10 − 7 = 3, so the
		// code must end in "3". A total of 50 gives 10, which the next line turns into "0".
		checkDigit = new StringBuilder(String.valueOf(10 - (3 * evenSum + oddSum) % 10)).toString();
		return checkDigit.equals("10") ? (checkDigit = "0") : checkDigit;
	}

	/**
	 * The arithmetic is identical to checkDigitMod10, with weight 3 on even indexes and weight 1
	 * on odd ones, over all characters but the last. The one difference is that a total that is a
	 * multiple of ten yields "1". For example, a total of 40 gives "1" here but "0" in
	 * checkDigitMod10.
	 */
	private String checkDigitMod10Alt() {
		if (!CommonUtils.inputValues[3].matches("[0-9]*")) {
			return "";
		}
		int oddSum = 0;
		int evenSum = 0;
		for (int i = 0; i < CommonUtils.inputValues[3].length() - 1; i++) {
			if (i % 2 == 0) {
				evenSum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
			} else if (i % 2 == 1) {
				oddSum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
			}
		}
		checkDigit = new StringBuilder(String.valueOf(10 - (3 * evenSum + oddSum) % 10)).toString();
		return checkDigit.equals("10") ? (checkDigit = "1") : checkDigit;
	}

	/**
	 * Adds the unweighted values of all digits except the last two and returns the last two
	 * decimal characters of the sum. For example, a sum of 137 gives "37" and a sum of 105 gives
	 * "05". The callers compare this two-character result with substring(28) of a 30-character
	 * code.
	 */
	private String checkDigitSum100() {
		if (!CommonUtils.inputValues[3].matches("[0-9]*")) {
			return "";
		}
		int sum = 0;
		for (int i = 0; i < CommonUtils.inputValues[3].length() - 2; i++) {
			sum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
		}
		checkDigit = new StringBuilder(String.valueOf(sum)).toString().substring(
				new StringBuilder(String.valueOf(sum)).toString().length() - 2);
		return checkDigit;
	}

	/**
	 * Multiplies each of the leading digits by the checkWeights entry at the same index, then
	 * returns 98 minus the sum modulo 97. The result lies between 1 and 98, and single digits get
	 * a leading zero so the result always has two characters. For example, a remainder of 90 gives
	 * "08" and a remainder of 0 gives "98". The largest possible sum, 32·93·9 = 26784, fits easily
	 * in an int.
	 */
	private String checkDigitMod97() {
		if (!CommonUtils.inputValues[3].matches("[0-9]*")) {
			return "";
		}
		int sum = 0;
		// The loop bound is length − 2. The callers only reach this with a 34-character code,
		// which gives exactly 32 iterations, matching the 32 entries of checkWeights.
		for (int i = 0; i < CommonUtils.inputValues[3].length() - 2; i++) {
			sum += checkWeights[i]
					* Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
		}
		checkDigit = new StringBuilder(String.valueOf(98 - sum % 97)).toString();
		if (checkDigit.length() == 1) {
			checkDigit = new StringBuilder(String.valueOf(0)).append(checkDigit).toString();
		}
		return checkDigit;
	}

	/**
	 * This uses the mirror weighting of checkDigitMod10: weight 1 on even indexes and weight 3 on
	 * odd ones, over every character but the last. A result of 10 becomes "0". Example: evenSum 12
	 * and oddSum 11 give 12 + 33 = 45, so the expected digit is 5.
	 */
	private String checkDigitWeighted() {
		if (!CommonUtils.inputValues[3].matches("[0-9]*")) {
			return "";
		}
		int oddSum = 0;
		int evenSum = 0;
		for (int i = 0; i < CommonUtils.inputValues[3].length() - 1; i++) {
			if (i % 2 == 0) {
				evenSum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
			} else if (i % 2 == 1) {
				oddSum += Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
			}
		}
		checkDigit = new StringBuilder(String.valueOf(10 - (evenSum + 3 * oddSum) % 10)).toString();
		return checkDigit.equals("10") ? (checkDigit = "0") : checkDigit;
	}

	/**
	 * XORs the values of every digit except the last. Each digit is 0 to 9, so the running value
	 * stays between 0 and 15, and the modulo 10 folds it to one digit. For example, the digits 9
	 * and 5 give 9 ^ 5 = 12, which becomes "2".
	 */
	private String checkDigitXor() {
		if (!CommonUtils.inputValues[3].matches("[0-9]*")) {
			return "";
		}
		int checkSum = 0;
		for (int i = 0; i < CommonUtils.inputValues[3].length() - 1; i++) {
			checkSum ^= Integer.parseInt(CommonUtils.inputValues[3].substring(i, i + 1));
		}
		checkDigit = new StringBuilder(String.valueOf(checkSum % 10)).toString();
		return checkDigit;
	}

	/**
	 * Highlights the barcode dot and shows only the barcode panel. It does not change searchMode;
	 * onClick sets that before calling this.
	 */
	public final void showBarcodeMode() {
		barcodeDot.setBackgroundResource(R.drawable.point_down);
		numberDot.setBackgroundResource(R.drawable.point);
		barcodePanel.setVisibility(View.VISIBLE);
		numberPanel.setVisibility(View.GONE);
	}

	/**
	 * Starts a new CategoryListTask with the given arguments. Any progress dialog is then closed
	 * straight after execute returns.
	 */
	public final void runBarcodePayment(String[] args) {
        barcodePaymentTask =new CategoryListTask(this);
        barcodePaymentTask.execute(args);

        if(CommonUtils.progressDialog!=null)
        	CommonUtils.progressDialog.cancel();
        CommonUtils.dismissProgress(this);
	}

	/**
	 * Highlights the number dot and swaps the panels so only the card-number panel shows.
	 */
	public final void showNumberMode() {
		barcodeDot.setBackgroundResource(R.drawable.point);
		numberDot.setBackgroundResource(R.drawable.point_down);
		barcodePanel.setVisibility(View.GONE);
		numberPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs a new MerchantListTask with the arguments and then closes any progress dialog, the same
	 * way runBarcodePayment does.
	 */
	public final void runNumberPayment(String[] args) {
        numberPaymentTask =new MerchantListTask(this);
        numberPaymentTask.execute(args);

        if(CommonUtils.progressDialog!=null)
        	CommonUtils.progressDialog.cancel();
        CommonUtils.dismissProgress(this);
	}


	/**
	 * Returns the screen to the state where no tab is selected. Both tab titles and dots become
	 * visible but unhighlighted. tabState 3 makes onClick ignore taps on either tab, and the two
	 * panels, the password panel, the Next button and the about text are hidden. passwordRequired
	 * is cleared, and the text inputs are emptied last.
	 */
	public final void resetView() {
		barcodeDot.setVisibility(View.VISIBLE);
		barcodeTitle.setVisibility(View.VISIBLE);
		numberTitle.setVisibility(View.VISIBLE);
		numberDot.setVisibility(View.VISIBLE);
		tabState = 3;
		numberPanel.setVisibility(View.GONE);
		barcodePanel.setVisibility(View.GONE);
		passwordPanel.setVisibility(View.GONE);
		passwordRequired = false;
		nextButton.setVisibility(View.GONE);
		barcodeDot.setBackgroundResource(R.drawable.point);
		numberDot.setBackgroundResource(R.drawable.point);
		aboutText.setVisibility(View.GONE);
		clearInputs();
	}

	/**
	 * Creates a FeeDetailsQueryTask for this call, runs it with the arguments and then closes any
	 * progress dialog.
	 */
	public final void runSendPayment(String[] args) {
        sendPaymentTask =new FeeDetailsQueryTask(this);
        sendPaymentTask.execute(args);

        if(CommonUtils.progressDialog!=null)
        	CommonUtils.progressDialog.cancel();
        CommonUtils.dismissProgress(this);
	}
	
	 /**
	  * Switches on resultCode only; requestCode is not checked. The one launch shown here is the
	  * CaptureActivity scan with request code 0. On RESULT_OK the scanner's string extra replaces
	  * the barcode text, and any other result, such as a cancelled scan, leaves the field as it
	  * was.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)   
	 {  
	        switch (resultCode)   
	        {  
	        case RESULT_OK:   
	            Bundle bundle = data.getExtras();  
	            String strscanResult = bundle.getString("erweima");  
	            barcodeEdit.setText(strscanResult);  
	        break;  
	        }  
	  }  

	/**
	 * Dispatches on the id of the tapped view. The same case often covers both an EditText and its
	 * button, so either one opens the same dialog or action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// showDialog(0) and showDialog(1) reach onCreateDialog. Activity keeps the dialog it made
		// for each id, so later opens reuse the same picker.
		case R.id.startime_edit:
			showDialog(0);
			break;
		case R.id.endtime_edit:
			showDialog(1);
			break;
		case R.id.selfservicepaymentsecond_back:
			finish();
			break;
		case R.id.selfservicepaymentsecond_home:
			// Opens FirstActivity and finishes this screen, so the back key does not return here.
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.barcode_img:
		case R.id.barcode_text:
			// A tap on the barcode tab is ignored unless tabState is 0 or 2. When it is accepted,
			// searchMode becomes 0, so Next takes the barcode path.
			if (tabState == 0 || tabState == 2) {
				searchMode = 0;
				showBarcodeMode();
			}
			break;
		case R.id.searchnumber_img:
		case R.id.searchnumber_text:
			// The number tab only answers when tabState is 1 or 2. It sets searchMode to 1 so Next
			// runs the card-number checks below.
			if (tabState == 1 || tabState == 2) {
				searchMode = 1;
				showNumberMode();
			}
			break;
		case R.id.barcodeselect_btn:
			// Request code 0 launches the scanner. Its result comes back through onActivityResult,
			// which only looks at the result code.
			intent =new Intent(this, CaptureActivity.class);
			startActivityForResult(intent,0);
			break;
		case R.id.selectyouraccount_next:
			// While CommonUtils.isBusy() is true, tapping Next does nothing at all, with no toast
			// and no task.
			if (!CommonUtils.isBusy()) {
				// Mode 0 goes to submitPayment. Otherwise the checks run in order: address,
				// merchant, card, then the password when passwordRequired is set, then both
				// months, then the order of the months. The first failure shows its toast and
				// stops.
				if (searchMode == 0) {
					submitPayment();
				} else if (addressEdit.getText().toString().trim() == null
						|| addressEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.nopaymentsaddress1);
				} else if (merchantEdit.getText().toString().trim() == null || merchantEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.notollmerchant1);
				} else if (cardEdit.getText().toString().trim() == null || cardEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.nosearchcard1);
				} else if (passwordRequired && passwordEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.noselectpwd);
				} else if (startDateEdit.getText().toString().trim() == null
						|| startDateEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.noselectstartime);
				} else if (endDateEdit.getText().toString().trim() == null || endDateEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.noselectendtime);
				} else if (Double.parseDouble(startDateEdit.getText().toString().trim().replace("-", "")) > Double
						.parseDouble(endDateEdit.getText().toString().trim().replace("-", ""))) {
					CommonUtils.showToast(this, R.string.enddatanostartdata);
				} else if (Double.parseDouble(endDateEdit.getText().toString().trim().replace("-", "")) > Double
						.parseDouble(endDateText.replace("-", ""))) {
					CommonUtils.showToast(this, R.string.enddatenonewdata);
				} else {
					// The card-number path writes slots 0, 2, 3 and 16 of the shared array and
					// leaves slot 1 unchanged. Slot 3 now holds the card number instead of a
					// barcode.
					CommonUtils.inputValues[0] = addressEdit.getText().toString().trim();
					CommonUtils.inputValues[2] = merchantEdit.getText().toString().trim();
					CommonUtils.inputValues[3] = cardEdit.getText().toString().trim();
					CommonUtils.inputValues[16] = passwordEdit.getText().toString().trim();
					// The argument layout is as follows. Slot 0 is the item id and slot 2 the item
					// name of the selected merchant entry. Slot 1 is the current merchant code,
					// slot 3 the card number, slots 4 and 5 the six-digit start and end months,
					// slots 6 and 7 are empty strings, and slot 8 is the password. Slot 9 stays
					// null.
					final String[] args = new String[10];
					args[0] = ChargeItemParser.items.get(selectedMerchantIndex).getItemId();
					args[1] = FeeItemListParser.currentItem.getMerchantCode();
					args[2] = ChargeItemParser.items.get(selectedMerchantIndex).getItemName();
					args[3] = cardEdit.getText().toString().trim();
					// substring(0, 6) needs at least six characters after the hyphen is removed.
					// Text set by showStartDate and showEndDate always has a four-digit year plus
					// a two-digit month, which is exactly six.
					final String startDateValue = startDateEdit.getText().toString().trim().replace("-", "").substring(0,
							6);
					final String endDateValue = endDateEdit.getText().toString().trim().replace("-", "").substring(0, 6);
					args[4] = startDateValue;
					args[5] = endDateValue;
					args[6] = "";
					args[7] = "";
					args[8] = passwordEdit.getText().toString().trim();
                    // Each Next tap builds a new SubmitPaymentTask. The progress dialog is closed
                    // right after execute returns.
                    submitTask =new SubmitPaymentTask(this);
                    submitTask.execute(args);

                    if(CommonUtils.progressDialog!=null)
                    	CommonUtils.progressDialog.cancel();
                    CommonUtils.dismissProgress(this);
				}
				
			}
			break;
		case R.id.selectpaymentsaddress_edit:
		case R.id.selectpaymentsaddress_btn:
			// When the list is null or empty, only a toast is shown. Otherwise a single-choice
			// dialog opens on the selector's current index and sends each tap to addressSelector.
			if (addressItems == null || addressItems.length <= 0) {
				CommonUtils.showToast(this, R.string.nopaymentsaddress);
			} else {
				new AlertDialog.Builder(this).setTitle(R.string.selectpaymentcity)
						.setSingleChoiceItems(addressItems, addressSelector.getSelectedIndex(), addressSelector).create()
						.show();
			}
			break;
		case R.id.tollmerchant_edit:
		case R.id.tollmerchant_btn:
			// The merchant list follows the same pattern as the address list. With no names there
			// is a toast; otherwise a single-choice dialog backed by merchantSelector opens.
			if (merchantNames == null || merchantNames.length <= 0) {
				CommonUtils.showToast(this, R.string.notollmerchant);
			} else {
				new AlertDialog.Builder(this).setTitle(R.string.selectpaymentmerchant)
						.setSingleChoiceItems(merchantNames, merchantSelector.getSelectedIndex(), merchantSelector).create()
						.show();
			}
			break;
		}
	}

	/**
	 * Builds the view references and listeners, then works out today's date strings. It applies
	 * the location defaults and fills the parallel address arrays. Every view cast here must match
	 * the type declared in the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selfservicepaymentsecond);
		
		backButton=(Button)findViewById(R.id.selfservicepaymentsecond_back);
		homeButton=(Button)findViewById(R.id.selfservicepaymentsecond_home);
		nextButton = (Button) findViewById(R.id.selectyouraccount_next);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		provinceButton = (ImageButton) findViewById(R.id.selectpaymentsprovince_btn);
		provinceEdit = (EditText) findViewById(R.id.selectpaymentsprovince_edit);
		addressButton = (ImageButton) findViewById(R.id.selectpaymentsaddress_btn);
		addressEdit = (EditText) findViewById(R.id.selectpaymentsaddress_edit);
		merchantButton = (ImageButton) findViewById(R.id.tollmerchant_btn);
		merchantEdit = (EditText) findViewById(R.id.tollmerchant_edit);
		barcodeSelectImage=(ImageView) findViewById(R.id.barcodeselect_image);
		barcodeEdit = (EditText) findViewById(R.id.barcodeselect_edit);
		barcodePanel = (RelativeLayout) findViewById(R.id.barcode_re);
		numberPanel = (RelativeLayout) findViewById(R.id.searchnumber_re);
		barcodeDot = (ImageView) findViewById(R.id.barcode_img);
		numberDot = (ImageView) findViewById(R.id.searchnumber_img);
		barcodeTitle = (TextView) findViewById(R.id.barcode_text);
		numberTitle = (TextView) findViewById(R.id.searchnumber_text);
		// setOnClickListener keeps a single listener per view, so registering the same listener
		// again only replaces it with itself.
		addressButton.setOnClickListener(this);
		
		addressButton.setOnClickListener(this);
		merchantButton.setOnClickListener(this);

		addressEdit.setOnClickListener(this);
		
		addressEdit.setOnClickListener(this);
		merchantEdit.setOnClickListener(this);

		
		cardEdit = (EditText) findViewById(R.id.searchnumber_card_edit);
		
		startDateEdit = (EditText) findViewById(R.id.startime_edit);
		endDateEdit = (EditText) findViewById(R.id.endtime_edit);
		
		cardText = (TextView) findViewById(R.id.searchnumber_card_text);
		cardImage = (ImageView) findViewById(R.id.searchnumber_card_image);
		
		startDateEdit.setOnClickListener(this);
		endDateEdit.setOnClickListener(this);
		
		passwordPanel = (RelativeLayout) findViewById(R.id.searchnumber_pwd_re);
		passwordLabel = (TextView) findViewById(R.id.searchnumber_pwd_text);
		passwordEdit = (EditText) findViewById(R.id.searchnumber_pwd_edit);
		passwordImage = (ImageView) findViewById(R.id.searchnumber_pwd_image);
		
		aboutText = (TextView) findViewById(R.id.about_text);
		// Calendar.get(1), get(2) and get(5) are YEAR, the zero-based MONTH and DAY_OF_MONTH. Both
		// the start and the end pickers start on today.
		final Calendar c = Calendar.getInstance();
		startYear = c.get(1);
		startMonth = c.get(2);
		startDay = c.get(5);
		endYear = c.get(1);
		endMonth = c.get(2);
		endDay = c.get(5);
		// The four branches cover every combination of a one-digit month and a one-digit day and
		// add zero padding where needed. The start text always uses day "-01". For example, month
		// index 2 and day 7 give a compact form ending in "0307" and a text ending in "-03-01".
		if (startMonth < 9 && startDay >= 10) {
			startDateCompact = new StringBuilder(String.valueOf(startYear)).append("0").append(startMonth + 1).append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear)).append("-0").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth >= 9 && startDay < 10) {
			startDateCompact = new StringBuilder(String.valueOf(startYear)).append(startMonth + 1).append("0").append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear)).append("-").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth < 9 && startDay < 10) {
			startDateCompact = new StringBuilder(String.valueOf(startYear)).append("0").append(startMonth + 1).append("0").append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear)).append("-0").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth >= 9 && startDay >= 10) {
			startDateCompact = new StringBuilder(String.valueOf(startYear)).append(startMonth + 1).append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear)).append("-").append(startMonth + 1).append("-01")
					.toString();
		}
		endDateCompact = new StringBuilder(String.valueOf(endYear)).append(endMonth).append(endDay).toString();
		// The end text keeps today's day instead of the first of the month. For example, month
		// index 10 and day 4 give "-11-04" in the text and "1104" at the end of the compact form.
		if (endMonth < 9 && endDay >= 10) {
			endDateCompact = new StringBuilder(String.valueOf(endYear)).append("0").append(endMonth + 1).append(endDay)
					.toString();
			endDateText = new StringBuilder(String.valueOf(endYear)).append("-0").append(endMonth + 1).append("-")
					.append(endDay).toString();
		} else if (endMonth >= 9 && endDay < 10) {
			endDateCompact = new StringBuilder(String.valueOf(endYear)).append(endMonth + 1).append("0").append(endDay)
					.toString();
			endDateText = new StringBuilder(String.valueOf(endYear)).append("-").append(endMonth + 1).append("-0")
					.append(endDay).toString();
		} else if (endMonth < 9 && endDay < 10) {
			endDateCompact = new StringBuilder(String.valueOf(endYear)).append("0").append(endMonth + 1).append("0").append(endDay)
					.toString();
			endDateText = new StringBuilder(String.valueOf(endYear)).append("-0").append(endMonth + 1).append("-0")
					.append(endDay).toString();
		} else if (endMonth >= 9 && endDay >= 10) {
			endDateCompact = new StringBuilder(String.valueOf(endYear)).append(endMonth + 1).append(endDay).toString();
			endDateText = new StringBuilder(String.valueOf(endYear)).append("-").append(endMonth + 1).append("-")
					.append(endDay).toString();
		}
		// The defaults are replaced only when SelfservicePaymentActivity.paymentNames is non-null
		// and its index 2 equals "161". Indexes 0, 1 and 3 are then read, so the array needs at
		// least four entries.
		final String[] paymentHint = SelfservicePaymentActivity.paymentNames;
		if (paymentHint != null && paymentHint[2].equals("161")) {
			defaultLatitude = paymentHint[0];
			defaultLongitude = paymentHint[1];
			defaultPlace = paymentHint[3];
		}
		// The two arrays run in parallel and have the size of ProvinceListParser.provinces, so
		// index i pairs the name of province i with its code.
		addressNames = new String[ProvinceListParser.provinces.size()];
		addressCodes = new String[ProvinceListParser.provinces.size()];
		for (int i = 0; i < ProvinceListParser.provinces.size(); i++) {
			addressNames[i] = ProvinceListParser.provinces.get(i).getName();
			addressCodes[i] = ProvinceListParser.provinces.get(i).getCode();
		}
	}

	/**
	 * Id 0 builds the start picker and id 1 the end picker, each seeded from its year, month and
	 * day fields and wired to its own listener. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
			break;
		case 1:
			dialog = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
			break;
		}
		return dialog;
	}
}
