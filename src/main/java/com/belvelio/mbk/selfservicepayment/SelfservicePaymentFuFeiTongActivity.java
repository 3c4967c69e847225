/*
 * Runs a payment screen where the user either types or scans a merchant barcode, or searches by
 * card number and month, and then starts the next payment step. onCreate reads the selected item
 * from ChargeItemParser.items and the merchant from FeeItemListParser.currentItem, decides which
 * input modes are offered, and routes every control to onClick. In barcode mode the next button
 * runs submitBarcode, which validates the barcode with one of six check routines chosen by
 * merchant code and writes slices of it into the shared CommonUtils.transferData array before
 * calling RequestController. In search mode it validates the form fields and runs a
 * FuFeiTongListTask. The date field is filled through a managed DatePickerDialog whose listener
 * stores the picked values back into this activity's fields.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.Zxing.CaptureActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.ItemRecord;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.parser.FeeItemListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.Calendar;

/**
 * Acts as the click listener for its own views, so every button, label and image tap registered in
 * onCreate ends up in onClick, which dispatches on the view id.
 */
public class SelfservicePaymentFuFeiTongActivity extends BaseActivity implements View.OnClickListener
{
	Button backButton, homeButton;
	TextView barcodeText;
	TextView searchNumberText;
	ImageView barcodeImg;
	ImageView searchNumberImg;
	RelativeLayout barcodeLayout;
	RelativeLayout searchNumberLayout;
	ImageButton barcodeSelectButton;
	/**
	 * Static and public, so submitBarcode reads the barcode through the class name. onCreate
	 * reassigns it on each creation, and onActivityResult writes scan results into it.
	 */
	public static EditText barcodeEdit;
	Button nextButton;
	TextView merchantText;
	ImageView barcodeImage;
	EditText cardEdit;
	EditText dateEdit;
	TextView cardLabel;
	ImageView cardImage;
	RelativeLayout pwdLayout;
	TextView pwdLabel;
	EditText pwdEdit;
	ImageView pwdImage;
	TextView aboutText;
	Intent intent;
	FuFeiTongListTask paymentTask;
	String[] initResult;
	String[] bankNames = null;
	String[] accounts = null;
	String[] merchantCodes = null;
	int count = 0;
	String[] payeeNames = null;
	String[] payeeCodes = null;
	int payeeIndex = 0;
	String[] payeeIds = null;
	int accountIndex = 0;
	String startDateCompact = "";
	String startDateDashed = "";
	String endDateCompact = "";
	String endDateDashed = "";
	int startYear, startMonth, startDay, endYear, endMonth, endDay;

	/**
	 * Scratch result shared by all six check routines. Each one overwrites it before returning, so
	 * it only ever holds the outcome of the most recent check call.
	 */
	String checkResult;
	/**
	 * Set to the newly created activity in onCreate, which makes the latest instance reachable
	 * statically.
	 */
	public static SelfservicePaymentFuFeiTongActivity instance;
	/**
	 * These defaults stay in place unless onCreate finds SelfservicePaymentActivity.paymentNames
	 * with "161" as its third entry. In that case entries 0, 1 and 3 replace latitude, longitude
	 * and locationDetail. Because the fields are static, the values carry over to later instances.
	 */
	public static String latitude = "31.257681";
	public static String longitude = "121.680558";
	public static String locationDetail = "";
	/**
	 * 0 shows barcode entry, and the next button then runs submitBarcode. 1 shows the card-number
	 * search form.
	 */
	int inputMode = 0;
	/**
	 * 0 allows barcode only, 1 allows search only, and 2 allows both. onCreate always replaces the
	 * initial 3, because its three branches cover every paymentModes value.
	 */
	int allowedMode = 3;
	/**
	 * Set to true when initResult[5] is "1". The search path then rejects an empty password.
	 */
	private boolean pwdRequired = false;
	/**
	 * Per-position multipliers for mod97Check. Its 32 entries match the 32 digits that are summed
	 * for a 34-character barcode, whose last two characters are the check value.
	 */
	int[] weights = { 28, 61, 74, 85, 57, 93, 19, 31, 71, 75, 56, 25, 51, 73, 17, 89, 38,
			62, 45, 53, 15, 50, 5, 49, 34, 81, 76, 27, 90, 9, 30, 3 };

	/**
	 * Selects the barcode tab by swapping the marker drawables, showing the barcode layout and
	 * hiding the search layout. showSearchMode does the same in reverse.
	 */
	private void showBarcodeMode()
	{
		barcodeImg.setBackgroundResource(R.drawable.point_down);
		searchNumberImg.setBackgroundResource(R.drawable.point);
		barcodeLayout.setVisibility(View.VISIBLE);
		searchNumberLayout.setVisibility(View.GONE);
	}

	// Shows the chosen start month as yyyy-MM in the date field
	void showStartDate()
	{
		// Calendar months are 0-based, so indices 0 to 8 become 1 to 9 and need a leading zero.
		// Month index 2 gives "03", and the field shows the year, a dash and "03". This yyyy-MM
		// form is what onClick later reduces to six digits.
		String month = startMonth < 9 ? "0" + (startMonth + 1) : String.valueOf(startMonth + 1);
		String day = startDay < 10 ? "0" + startDay : String.valueOf(startDay);
		dateEdit.setText(startYear + "-" + month);
	}

	private void showSearchMode()
	{
		barcodeImg.setBackgroundResource(R.drawable.point);
		searchNumberImg.setBackgroundResource(R.drawable.point_down);
		barcodeLayout.setVisibility(View.GONE);
		searchNumberLayout.setVisibility(View.VISIBLE);
	}

	// Formats the chosen end date; the result is not shown anywhere
	void showEndDate()
	{
		// Uses the same 0-based month padding as showStartDate.
		String month = endMonth < 9 ? "0" + (endMonth + 1) : String.valueOf(endMonth + 1);
		String day = endDay < 10 ? "0" + endDay : String.valueOf(endDay);
	}

	// Validates the barcode for the current merchant and extracts its period and amount
	private void submitBarcode() {
	// Empty or whitespace-only input shows the nobarcode1 message and sends nothing. The timer
	// restart at the end of the method still runs.
	if (SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim() == null ||
		SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim().equals(""))
	{
		CommonUtils.showMessage(this, R.string.nobarcode1);
	}
	else {
		// The trimmed barcode is stored in transferData[3] first because every check routine reads
		// it from there rather than taking a parameter. A check that ran before this assignment
		// would validate a stale value.
		CommonUtils.transferData[3] = SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim();
		// Each branch matches one merchant code and encodes that merchant's layout: a required
		// length, a check routine compared with the trailing check character or characters, and
		// the index ranges copied into transferData[4] and [5]. A merchant code that matches no
		// branch does nothing except the timer restart at the end.
		if (FeeItemListParser.currentItem.getMerchantCode().equals("888880000502900")) {
			// The length test comes first and && short-circuits, so computeCheckDigitA and
			// substring(23) run only on exactly 24 characters. A wrong length or a mismatched last
			// digit falls through to the else and shows the tiaoxingma message.
			if (CommonUtils.transferData[3].length() == 24
			&& CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Builds a six-character value from the literal "201" and the three characters at
				// indices 2 to 4. transferData[5] then takes the eight characters at indices 15 to
				// 22, stopping just before the check digit at index 23.
				CommonUtils.transferData[4] = "201" + CommonUtils.transferData[3].substring(2, 5);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(15, 23);
				String[] inputParams = new String[] {ChargeItemParser.items.get(accountIndex).getPaymentCode(),CommonUtils.transferData[7],
				CommonUtils.transferData[2],SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),CommonUtils.transferData[4],
				CommonUtils.transferData[5]};

				RequestController rc = new RequestController();

				// The array passed to startTransfer is the same fixed array in every branch. What
				// differs per merchant is only what was just written into
				// CommonUtils.transferData.
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });
			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880000512900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Here transferData[4] is "20" plus the four characters at indices 9 to 12. The
				// nine-character slice runs from 14 to 22, so index 13 is not copied.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(9, 13);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4],
				CommonUtils.transferData[5],
				CommonUtils.transferData[13]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });
			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880000522900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(9, 13);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4],
				CommonUtils.transferData[5],
				CommonUtils.transferData[13]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });
			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002302900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(9, 13);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4],
				CommonUtils.transferData[5],
				CommonUtils.transferData[13]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002102900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Same shape as the branches above, except the four copied characters start one
				// position later, at indices 10 to 13. They end exactly where the nine-character
				// transferData[5] slice begins.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(10, 14);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4],
				CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002702900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(10, 14);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4],
				CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002502900")) {
			if (CommonUtils.transferData[3].length() == 24
			&& CommonUtils.transferData[3].substring(23).equals(
			  computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(9, 13);
				// This merchant also stores the single character at index 13 in transferData[13].
				// That is the position the neighbouring 9-to-13 layouts skip.
				CommonUtils.transferData[13] = CommonUtils.transferData[3].substring(13, 14);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5], CommonUtils.transferData[13]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });
			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002202900")) {
			// Uses computeCheckDigitB, which differs from computeCheckDigitA only when the
			// weighted sum is a multiple of ten. In that case the expected last digit is 1 instead
			// of 0.
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitB())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitB())) {
				CommonUtils.transferData[4] = "201" + CommonUtils.transferData[3].substring(2, 5);
				// transferData[5] takes ten characters, indices 13 to 22, so it starts two
				// positions earlier than in the other "201" branches.
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(13, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002212900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitB())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitB())) {
				// Four characters at indices 2 to 5 follow the "20" literal, and transferData[5]
				// takes indices 15 to 22.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(2, 6);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(15, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002402900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Reads indices 12 to 15 after "20", then the seven characters at 16 to 22.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(12, 16);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 23);
				// Appends "0" to the seven-character slice to make eight characters. A slice of
				// "1234567" is stored as "12345670".
				CommonUtils.transferData[5] = CommonUtils.transferData[5] + "0";

				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002602900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Takes the first four characters, indices 0 to 3, so the period comes from the
				// very start of the barcode.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(0, 4);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(15, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002802900")) {
			// A thirty-four-character layout whose last two characters, indices 32 and 33, must
			// equal mod97Check. For a numeric barcode mod97Check always returns exactly two
			// characters, so substring(32) is compared like with like.
			if (CommonUtils.transferData[3].length() == 34
				&& CommonUtils.transferData[3].substring(32)
				   .equals(mod97Check())) {
			if (CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
				// Indices 16 to 19 follow "20", and the ten characters at 22 to 31 go to
				// transferData[5]. Indices 20 and 21 are not copied.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002812900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(10, 14);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880002902900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(10, 14);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(14, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004102900")) {
			if (CommonUtils.transferData[3].length() == 24
				&& CommonUtils.transferData[3].substring(23).equals(
				computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "201" + CommonUtils.transferData[3].substring(2, 5);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(15, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004202900")) {
			// Twenty-five characters with the check digit at index 24, verified by
			// computeCheckDigitC. That routine triples the odd-index digits instead of the
			// even-index ones.
			if (CommonUtils.transferData[3].length() == 25
					&& CommonUtils.transferData[3].substring(24).equals(computeCheckDigitC())){
			if (CommonUtils.transferData[3].substring(24).equals(computeCheckDigitC())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(2, 6);
				// Eight characters, indices 16 to 23, ending just before the check digit at 24.
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 24);
				String[] inputParams = new String[] {
					((ItemRecord) ChargeItemParser.items
					 .get(accountIndex)).getPaymentCode(),
					CommonUtils.transferData[7],
					CommonUtils.transferData[2],
					SelfservicePaymentFuFeiTongActivity.barcodeEdit
					.getText().toString().trim(),
					CommonUtils.transferData[4], CommonUtils.transferData[5] };

					RequestController rc = new RequestController();
					rc.startTransfer(this, "ImmediatePaymentActivity",
						new String[] { "5", "1", "", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004302900")) {
			if (CommonUtils.transferData[3].length() == 24
					&& CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(2, 6);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(15, 23);
				String[] inputParams = new String[] {
					((ItemRecord) ChargeItemParser.items
					 .get(accountIndex)).getPaymentCode(),
					CommonUtils.transferData[7],
					CommonUtils.transferData[2],
					SelfservicePaymentFuFeiTongActivity.barcodeEdit
					.getText().toString().trim(),
					CommonUtils.transferData[4], CommonUtils.transferData[5] };

					RequestController rc = new RequestController();
					rc.startTransfer(this, "ImmediatePaymentActivity",
						new String[] { "5", "1", "", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004312900")) {
			// Also 25 characters long, but checked with computeCheckDigitA over the first 24
			// digits, not with computeCheckDigitC.
			if (CommonUtils.transferData[3].length() == 25
					&& CommonUtils.transferData[3].substring(24).equals(computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(24).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(2, 6);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 24);
				String[] inputParams = new String[] {
					((ItemRecord) ChargeItemParser.items
					 .get(accountIndex)).getPaymentCode(),
					CommonUtils.transferData[7],
					CommonUtils.transferData[2],
					SelfservicePaymentFuFeiTongActivity.barcodeEdit
					.getText().toString().trim(),
					CommonUtils.transferData[4], CommonUtils.transferData[5] };

					RequestController rc = new RequestController();
					rc.startTransfer(this, "ImmediatePaymentActivity",
						new String[] { "5", "1", "", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004322900")) {
			if (CommonUtils.transferData[3].length() == 25
					&& CommonUtils.transferData[3].substring(24).equals(computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(24).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(2, 6);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 24);
				String[] inputParams = new String[] {
					((ItemRecord) ChargeItemParser.items
					 .get(accountIndex)).getPaymentCode(),
					CommonUtils.transferData[7],
					CommonUtils.transferData[2],
					SelfservicePaymentFuFeiTongActivity.barcodeEdit
					.getText().toString().trim(),
					CommonUtils.transferData[4], CommonUtils.transferData[5] };

					RequestController rc = new RequestController();
					rc.startTransfer(this, "ImmediatePaymentActivity",
						new String[] { "5", "1", "", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880004402900")) {
			if (CommonUtils.transferData[3].length() == 24
					&& CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Same slices as the 12-to-16 layout earlier, but the seven-character
				// transferData[5] is stored without an appended zero.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(12, 16);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 23);
				String[] inputParams = new String[] {
					((ItemRecord) ChargeItemParser.items
					 .get(accountIndex)).getPaymentCode(),
					CommonUtils.transferData[7],
					CommonUtils.transferData[2],
					SelfservicePaymentFuFeiTongActivity.barcodeEdit
					.getText().toString().trim(),
					CommonUtils.transferData[4], CommonUtils.transferData[5] };

					RequestController rc = new RequestController();
					rc.startTransfer(this, "ImmediatePaymentActivity",
						new String[] { "5", "1", "", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001102900")) {
			if (CommonUtils.transferData[3].length() == 24
					&& CommonUtils.transferData[3].substring(23).equals(
					computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// No literal prefix here: transferData[4] is the six characters at indices 4 to 9,
				// copied as they are.
				CommonUtils.transferData[4] = CommonUtils.transferData[3].substring(4, 10);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001302900")) {
			if (CommonUtils.transferData[3].length() == 24
					&& CommonUtils.transferData[3].substring(23).equals(
					computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = CommonUtils.transferData[3].substring(4, 10);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001502900")) {
			if (CommonUtils.transferData[3].length() == 24
					&& CommonUtils.transferData[3].substring(23).equals(
					computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				// Indices 11 to 14 follow "20". transferData[5] is the seven characters at 16 to
				// 22, and index 15 is not copied.
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(11, 15);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(16, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001602900")) {
			// Twenty-eight characters whose last digit, at index 27, must equal xorCheck taken
			// over the first 27 digits.
			if (CommonUtils.transferData[3].length() == 28
					&& CommonUtils.transferData[3].substring(27).equals(xorCheck())) {
			if (CommonUtils.transferData[3].substring(27).equals(xorCheck())) {
				CommonUtils.transferData[4] = CommonUtils.transferData[3].substring(4, 10);
				// transferData[5] takes the seven characters at indices 20 to 26, and
				// transferData[4] takes the six characters at 4 to 9.
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(20, 27);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880001302900")) {
			if (CommonUtils.transferData[3].length() == 24
					&& CommonUtils.transferData[3].substring(23).equals(
					computeCheckDigitA())) {
			if (CommonUtils.transferData[3].substring(23).equals(computeCheckDigitA())) {
				CommonUtils.transferData[4] = "201" + CommonUtils.transferData[3].substring(2, 5);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(15, 23);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","","0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003102900")) {
			if (CommonUtils.transferData[3].length() == 34
					&& CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
			if (CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003302900")) {
			// Thirty characters whose final two, indices 28 and 29, must equal checksumLast2,
			// which is the last two digits of the plain sum of the first 28 digits.
			if (CommonUtils.transferData[3].length() == 30
					&& CommonUtils.transferData[3].substring(28).equals(checksumLast2())) {
			if (CommonUtils.transferData[3].substring(28).equals(checksumLast2())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(14, 18);
				// Ten characters at indices 18 to 27, with transferData[4] built from the four
				// characters at 14 to 17.
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(18, 28);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003202900")) {
			if (CommonUtils.transferData[3].length() == 34
					&& CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
			if (CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003602900")) {
			if (CommonUtils.transferData[3].length() == 34
					&& CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
			if (CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003402900")) {
			if (CommonUtils.transferData[3].length() == 34
					&& CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
			if (CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003802900")) {
			// This merchant's barcode is only checked for length
			if (CommonUtils.transferData[3].length() != 34) {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			} else{
			// Uses the same slices as the 34-character mod97 layouts: indices 16 to 19 after "20",
			// and 22 to 31 for transferData[5].
			CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
			CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
			String[] inputParams = new String[] {
			ChargeItemParser.items.get(accountIndex).getPaymentCode(),
			CommonUtils.transferData[7],
			CommonUtils.transferData[2],
			SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
			CommonUtils.transferData[4], CommonUtils.transferData[5] };
			RequestController rc = new RequestController();
			rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });
	   }

		} else if (FeeItemListParser.currentItem.getMerchantCode().equals("888880003502900")) {
			if (CommonUtils.transferData[3].length() == 34
					&& CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
			if (CommonUtils.transferData[3].substring(32).equals(mod97Check())) {
				CommonUtils.transferData[4] = "20" + CommonUtils.transferData[3].substring(16, 20);
				CommonUtils.transferData[5] = CommonUtils.transferData[3].substring(22, 32);
				String[] inputParams = new String[] {
				ChargeItemParser.items.get(accountIndex).getPaymentCode(),
				CommonUtils.transferData[7],
				CommonUtils.transferData[2],
				SelfservicePaymentFuFeiTongActivity.barcodeEdit.getText().toString().trim(),
				CommonUtils.transferData[4], CommonUtils.transferData[5]
				};

				RequestController rc = new RequestController();
				rc.startTransfer(this,"ImmediatePaymentActivity", new String[] {"5","1","", "0", null, null, null, null, null, null });

			}
			} else {
			CommonUtils.showMessage(this, R.string.tiaoxingma);
			}
		}

	}

	// Runs on every path through submitBarcode, including the empty-barcode and rejected-barcode
	// messages. Every press of the next button in barcode mode therefore ends with the timer
	// cancelled and restarted.
	if (CommonUtils.timer != null)
	{
	  CommonUtils.timer.cancel();
	}
	CommonUtils.restartTimer(this);
	}

	// Weighted mod-10 check digit over all but the last digit (even positions weight 3); 10 becomes 0
	private String computeCheckDigitA()
	{
		// A barcode with any non-digit makes this return "", which never equals the one-character
		// substring it is compared with, so the barcode is rejected. The test also keeps
		// Integer.parseInt below from throwing a NumberFormatException.
		if (!CommonUtils.transferData[3].matches("[0-9]*"))
		{
			return "";
		}
		int sum = 0;
		int result = 0;
		int t = 0;

		// Skips the final character, because that is the check digit being verified. Digits at
		// even indices (0, 2, …) go into t and are tripled, while odd indices go into sum.
		// Example: 23 leading digits that are all 1 give t = 12 and sum = 11, so (11 + 36) % 10 =
		// 7 and 10 - 7 = 3, and the barcode must end in 3.
		for (int i = 0; i < (CommonUtils.transferData[3].length() - 1); i++)
		{
			if (i % 2 == 0)
			{
				t += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
			}
			else if (i % 2 == 1)
			{
				sum += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
			}
		}
		result = (sum + t * 3) % 10;
		result = 10 - result;

		checkResult = result + "";

		// A sum ending in 0 gives 10 - 0 = 10, which cannot match one character, so it is mapped
		// to "0". Every result is then a single digit from 0 to 9.
		if (checkResult.equals("10"))
		{
			checkResult = "0";
		}

		return checkResult;
	}

	// Same as computeCheckDigitA, but 10 becomes 1
	private String computeCheckDigitB()
	{
		if (!CommonUtils.transferData[3].matches("[0-9]*"))
		{
			return "";
		}
		int sum = 0;
		int result = 0;
		int t = 0;

		for (int i = 0; i < (CommonUtils.transferData[3].length() - 1); i++)
		{
			if (i % 2 == 0)
			{
				t += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
			}
			else if (i % 2 == 1)
			{
				sum += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
			}
		}
		result = (sum + t * 3) % 10;
		result = 10 - result;

		checkResult = result + "";

		// When sum + 3t is a multiple of ten the expected digit here is 1. A barcode ending in 0
		// that passes computeCheckDigitA therefore fails this check.
		if (checkResult.equals("10"))
		{
			checkResult = "1";
		}

		return checkResult;
	}

	// Last two digits of the plain digit sum over all but the last two digits
	private String checksumLast2()
	{
		if (!CommonUtils.transferData[3].matches("[0-9]*"))
		{
			return "";
		}
       int sum = 0;

		// Stops two characters short of the end, because the last two characters are the check
		// value. Example: if the first 28 digits sum to 135, the string is "135" and "35" is
		// expected.
		for (int i = 0; i < (CommonUtils.transferData[3].length() - 2); i++)
		{
			sum += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
		}

		checkResult = sum + "";
		// Keeps only the final two characters of the decimal sum, so sums of 100 or more lose
		// their hundreds digit: 210 and 110 both give "10".
		checkResult = checkResult.substring(checkResult.length() - 2);

		return checkResult;
	}

	// Two-digit check: 98 - (weighted digit sum mod 97), zero-padded
	private String mod97Check()
	{
		if (!CommonUtils.transferData[3].matches("[0-9]*"))
		{
			return "";
		}
		int sum = 0;

		// Multiplies each of the first length - 2 digits by the weight at the same index. For the
		// 34-character layouts that covers indices 0 to 31, which is every entry of weights.
		for (int i = 0; i < (CommonUtils.transferData[3].length() - 2); i++)
		{
			sum += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1)) * weights[i];
		}

		// sum % 97 lies between 0 and 96, so the result lies between 2 and 98. Results 2 to 9 get
		// a leading zero: a remainder of 90 gives 98 - 90 = 8, which is stored as "08".
		checkResult = 98 - sum % 97 + "";
		if (checkResult.length() == 1) {
			checkResult = 0 + checkResult;
		}

		return checkResult;
	}

	// Weighted mod-10 check digit with odd positions weighted 3; 10 becomes 0
	private String computeCheckDigitC()
	{
		if (!CommonUtils.transferData[3].matches("[0-9]*"))
		{
			return "";
		}
		int sum = 0;
		int result = 0;
		int t = 0;

		for (int i = 0; i < (CommonUtils.transferData[3].length() - 1); i++)
		{
			if (i % 2 == 0)
			{
				t += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
			}
			else if (i % 2 == 1)
			{
				sum += Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
			}
		}
		// The weights are swapped compared with computeCheckDigitA, so odd-index digits are
		// tripled. Example: 24 leading digits that are all 1 give t = 12 and sum = 12, so (12 +
		// 36) % 10 = 8 and the expected digit is 2.
		result = (t + sum * 3) % 10;
		result = 10 - result;

		checkResult = result + "";

		if (checkResult.equals("10"))
		{
			checkResult = "0";
		}

		return checkResult;
	}

	// XOR of all but the last digit, mod 10
	private String xorCheck()
	{
		if (!CommonUtils.transferData[3].matches("[0-9]*"))
		{
			return "";
		}
		int sum = 0;

		for (int i = 0; i < (CommonUtils.transferData[3].length() - 1); i++)
		{
			// XOR of digits 0 to 9 stays within 0 to 15, and % 10 folds 10 to 15 onto 0 to 5.
			// Example: digits 7 and 9 give 7 ^ 9 = 14, so the expected last digit is 4. Unlike a
			// weighted sum, reordering the digits does not change the result.
			sum ^= Integer.parseInt(CommonUtils.transferData[3].substring(i, i + 1));
		}
		checkResult = sum % 10 + "";

		return checkResult;
	}

		/**
		 * Receives the date picked in the dialog created for id 0, stores it in the start fields
		 * and rewrites dateEdit through showStartDate. monthOfYear is 0-based, like
		 * Calendar.MONTH.
		 */
		private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				startYear = year;
				startMonth = monthOfYear;
				startDay = dayOfMonth;
				showStartDate();
			}
		};

		/**
		 * Receives the date from the id 1 dialog and stores it in the end fields. showEndDate
		 * writes to no view.
		 */
		private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				endYear = year;
				endMonth = monthOfYear;
				endDay = dayOfMonth;
				showEndDate();
			}
		};

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent intent)
		{
			// Switches on resultCode alone, so any RESULT_OK is treated as a scan. The only
			// startActivityForResult call here is the CaptureActivity launch with request code 0.
			// The scanned text arrives in the "erweima" extra and replaces the barcode field,
			// ready for submitBarcode.
			switch (resultCode)
			{
			case RESULT_OK:
				Bundle b = intent.getExtras();
				String s = b.getString("erweima");
				barcodeEdit.setText(s);
				break;
			default:
				break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// requestWindowFeature has to be called before setContentView, otherwise Android
			// throws an AndroidRuntimeException.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.selfservicepaymentfufeitong);
			// Assigned before any view lookup, so the static instance points at this activity as
			// soon as creation begins.
			instance = this;
			backButton = (Button) findViewById(R.id.selfservicepaymentsecond_back);
			homeButton = (Button) findViewById(R.id.selfservicepaymentsecond_home);
			barcodeText = (TextView) findViewById(R.id.barcode_text1);
			searchNumberText = (TextView) findViewById(R.id.searchnumber_text);
			barcodeImg = (ImageView) findViewById(R.id.barcode_img);
			searchNumberImg = (ImageView) findViewById(R.id.searchnumber_img);
			barcodeLayout = (RelativeLayout) findViewById(R.id.barcode_re);
			searchNumberLayout = (RelativeLayout) findViewById(R.id.searchnumber_re);
			barcodeSelectButton = (ImageButton) findViewById(R.id.barcodeselect_btn);
			barcodeEdit = (EditText) findViewById(R.id.barcodeselect_edit);
			nextButton = (Button) findViewById(R.id.selectyouraccount_next);
			merchantText = (TextView) findViewById(R.id.tollmerchant_txt);
			// Every tappable control reports to this activity's onClick. dateEdit is registered
			// further down, once it has been looked up.
			backButton.setOnClickListener(this);
			homeButton.setOnClickListener(this);
			barcodeText.setOnClickListener(this);
			searchNumberText.setOnClickListener(this);
			barcodeSelectButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			barcodeImg.setOnClickListener(this);
			searchNumberImg.setOnClickListener(this);
			barcodeImage = (ImageView) findViewById(R.id.barcodeselect_image);
			cardEdit = (EditText) findViewById(R.id.searchnumber_card_edit);
			dateEdit = (EditText) findViewById(R.id.startime_edit);
			cardLabel = (TextView) findViewById(R.id.searchnumber_card_text);
			cardImage = (ImageView) findViewById(R.id.searchnumber_card_image);
			dateEdit.setOnClickListener(this);
			pwdLayout = (RelativeLayout) findViewById(R.id.searchnumber_pwd_re);
			pwdLabel = (TextView) findViewById(R.id.searchnumber_pwd_text);
			pwdEdit = (EditText) findViewById(R.id.searchnumber_pwd_edit);
			pwdImage = (ImageView) findViewById(R.id.searchnumber_pwd_image);
			aboutText = (TextView) findViewById(R.id.about_text);

			// initResult comes from the launching Intent. Entries 5 and 6 are read below, so it
			// must hold at least seven entries.
			initResult = getIntent().getStringArrayExtra("initResult");

			// accountIndex is copied from a static on SelfServicePaymentSecondActivityOne. It
			// selects the ChargeItemParser.items entry that supplies the merchant name and card
			// label here, and the payment or query codes in both submit paths.
			accountIndex = SelfServicePaymentSecondActivityOne.selectedProvinceIndex2;
			merchantText.setText(ChargeItemParser.items.get(accountIndex).getMerchantName());
			cardLabel.setText(ChargeItemParser.items.get(accountIndex).getCardLabel() + ":");
			nextButton.setVisibility(View.VISIBLE);

			// A non-empty initResult[6] makes the agreement text visible and clickable through
			// FuFeiTongAboutClickListener. Otherwise aboutText keeps its layout visibility.
			if (!initResult[6].equals(""))
			{
				aboutText.setVisibility(View.VISIBLE);
				aboutText.setText(R.string.read_self_payment_agreement);
				aboutText.setOnClickListener(new FuFeiTongAboutClickListener(this));
			}

			// The merchant decides whether barcode entry, number search, or both are offered
			if (FeeItemListParser.currentItem.getPaymentModes().equals("01000000"))
			{
				// "01000000" offers search only. The barcode label and marker are hidden, and
				// allowedMode 1 makes onClick ignore any barcode-tab tap.
				allowedMode = 1;
				inputMode = 1;
				showSearchMode();
				barcodeImg.setVisibility(View.GONE);
				barcodeText.setVisibility(View.GONE);
				searchNumberText.setVisibility(View.VISIBLE);
				searchNumberImg.setVisibility(View.VISIBLE);
			}
			else if (FeeItemListParser.currentItem.getPaymentModes().equals("10000000"))
			{
				// "10000000" offers barcode only: the search label and marker are hidden, and
				// allowedMode 0 makes onClick ignore search-tab taps.
				allowedMode = 0;
				inputMode = 0;
				showBarcodeMode();
				searchNumberText.setVisibility(View.GONE);
				searchNumberImg.setVisibility(View.GONE);
				barcodeImg.setVisibility(View.VISIBLE);
				barcodeText.setVisibility(View.VISIBLE);
			}
			else
			{
				// Any other paymentModes value offers both tabs and starts in barcode entry.
				allowedMode = 2;
				inputMode = 0;
				showBarcodeMode();
				barcodeImg.setVisibility(View.VISIBLE);
				barcodeText.setVisibility(View.VISIBLE);
				searchNumberText.setVisibility(View.VISIBLE);
				searchNumberImg.setVisibility(View.VISIBLE);
			}
			// The password row is shown, and pwdRequired is set, only when initResult[5] is
			// exactly "1".
			if (initResult[5].equals("1"))
			{
				pwdLayout.setVisibility(View.VISIBLE);
				pwdRequired = true;
			}
			else
			{
				pwdLayout.setVisibility(View.GONE);
				pwdRequired = false;
			}

			// Start and end fields are both seeded from the current date, so the first date picker
			// opens on today.
			Calendar c = Calendar.getInstance();
			startYear = c.get(Calendar.YEAR);
			startMonth = c.get(Calendar.MONTH);
			startDay = c.get(Calendar.DAY_OF_MONTH);
			endYear = c.get(Calendar.YEAR);
			endMonth = c.get(Calendar.MONTH);
			endDay = c.get(Calendar.DAY_OF_MONTH);

			// The four branches cover every combination of a month index below 9 or not and a day
			// below 10 or not, padding each part to two digits. Example: month index 8 and day 5
			// give "09" and "05", so the compact form is the year followed by "0905". The dashed
			// start form always ends in "-01", the first day of the month.
			if (startMonth < 9 && startDay >= 10)
			{
				startDateCompact = startYear + "0" + (startMonth + 1) + startDay;
				startDateDashed = startYear + "-0" + (startMonth + 1) + "-01";
			}
			else if (startMonth >= 9 && startDay < 10)
			{
				startDateCompact = startYear + "" + (startMonth + 1) + "0" + startDay;
				startDateDashed = startYear + "-" + (startMonth + 1) + "-01";
			}
			else if (startMonth < 9 && startDay < 10)
			{
				startDateCompact = startYear + "0" + (startMonth + 1) + "0" + startDay;
				startDateDashed = startYear + "-0" + (startMonth + 1) + "-01";
			}
			else if (startMonth >= 9 && startDay >= 10)
			{
				startDateCompact = startYear + "" + (startMonth + 1) + startDay;
				startDateDashed = startYear + "-" + (startMonth + 1) + "-01";
			}

			// This unpadded value never survives, because the four branches below cover every
			// month and day combination and each one reassigns it.
			endDateCompact = endYear + "" + endMonth + endDay;
			if (endMonth < 9 && endDay >= 10)
			{
				endDateCompact = endYear + "0" + (endMonth + 1) + endDay;
				// Unlike the start date, the dashed end date keeps the actual day, so day 5
				// becomes "-05" and day 17 stays "-17".
				endDateDashed = endYear + "-0" + (endMonth + 1) + "-" + endDay;
			}
			else if (endMonth >= 9 && endDay < 10)
			{
				endDateCompact = endYear + "" + (endMonth + 1) + "0" + endDay;
				endDateDashed = endYear + "-" + (endMonth + 1) + "-0" + endDay;
			}
			else if (endMonth < 9 && endDay < 10)
			{
				endDateCompact = endYear + "0" + (endMonth + 1) + "0" + endDay;
				endDateDashed = endYear + "-0" + (endMonth + 1) + "-0" + endDay;
			}
			else if (endMonth >= 9 && endDay >= 10)
			{
				endDateCompact = endYear + "" + (endMonth + 1) + endDay;
				endDateDashed = endYear + "-" + (endMonth + 1) + "-" + endDay;
			}

			// paymentNames is a static on SelfservicePaymentActivity that may be null. When it is
			// null, the static location defaults declared above stay unchanged.
			String[] paymentId2s = SelfservicePaymentActivity.paymentNames;
			if (paymentId2s != null)
			{
				if ((paymentId2s[2].equals("161")))
				{
					latitude = paymentId2s[0];
					longitude = paymentId2s[1];
					locationDetail = paymentId2s[3];
				}

			}
			// Each bound edit field gets its own icon view. pwdEdit and dateEdit are not bound.
			ClearIconBinder.bindClearIcon(barcodeEdit, barcodeImage);
			ClearIconBinder.bindClearIcon(cardEdit, cardImage);
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.selfservicepaymentsecond_back:
				finish();
				break;

			case R.id.selfservicepaymentsecond_home:
				// Home starts FirstActivity and finishes this screen, so pressing back from there
				// does not return here.
				intent = new Intent(SelfservicePaymentFuFeiTongActivity.this, FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.barcode_text1:
				// Tab taps switch mode only when allowedMode permits it. The image cases below
				// repeat the same checks, so a tap on the label and a tap on the marker behave the
				// same way.
				if (allowedMode == 0 || allowedMode == 2)
				{
					inputMode = 0;
					showBarcodeMode();
				}
				break;
			case R.id.searchnumber_text:
				if (allowedMode == 1 || allowedMode == 2)
				{
					inputMode = 1;
					showSearchMode();
				}
				break;
			case R.id.barcodeselect_btn:
				intent = new Intent(SelfservicePaymentFuFeiTongActivity.this, CaptureActivity.class);
				// Launched with request code 0. The result arrives in onActivityResult, which
				// fills barcodeEdit.
				startActivityForResult(intent, 0);
				break;
			case R.id.selectyouraccount_next:
				// CommonUtils.isFastClick makes this case exit early on rapid repeat taps, so a
				// quick double press does not submit twice.
				if (CommonUtils.isFastClick())
				{
					break;
				}
				if (inputMode == 0)
				{
					submitBarcode();
				}
				else
				{
					// Fields are checked in the order card, password (only when pwdRequired), then
					// date. The first empty one shows its message, and nothing is sent until all
					// of them pass.
					if (cardEdit.getText().toString().trim() == null || cardEdit.getText().toString().trim().equals(""))
					{
						CommonUtils.showMessage(this, R.string.nosearchcard1);
					}
					else if (pwdRequired && pwdEdit.getText().toString().trim().equals(""))
					{
						CommonUtils.showMessage(this, R.string.noselectpwd);
					}
					else if (dateEdit.getText().toString().trim() == null || dateEdit.getText().toString().trim().equals(""))
					{
						CommonUtils.showMessage(this, R.string.noselectstartime);
					}
					else
					{
						// Card and password are kept in transferData[20] and [16]. The password is
						// stored even when its row is hidden and the field is empty.
						CommonUtils.transferData[20] = cardEdit.getText().toString().trim();
						CommonUtils.transferData[16] = pwdEdit.getText().toString().trim();
						// Ten parameters: query code, merchant code, query type, card, a six-digit
						// month, four blanks and the password. The month comes from dateEdit:
						// removing the dash from the yyyy-MM text that showStartDate writes leaves
						// six characters, and substring(0, 6) keeps exactly those.
						String[] inputParams = new String[] {
								ChargeItemParser.items.get(accountIndex).getQueryCode(),
								FeeItemListParser.currentItem.getMerchantCode(),
								ChargeItemParser.items.get(accountIndex).getQueryType(), cardEdit.getText().toString().trim(),
								dateEdit.getText().toString().trim().replace("-", "").substring(0, 6), "", "", "", "",
								pwdEdit.getText().toString().trim() };
						paymentTask = new FuFeiTongListTask(this);
						paymentTask.execute(inputParams);
						if (CommonUtils.timer != null)
						{
							CommonUtils.timer.cancel();
						}
						CommonUtils.restartTimer(this);
					}
				}

				break;
			case R.id.barcode_img:
				if (allowedMode == 0 || allowedMode == 2)
				{
					inputMode = 0;
					showBarcodeMode();
				}
				break;
			case R.id.searchnumber_img:
				if (allowedMode == 1 || allowedMode == 2)
				{
					inputMode = 1;
					showSearchMode();
				}
				break;
			case R.id.startime_edit:
				// showDialog is Android's managed-dialog call. onCreateDialog runs only the first
				// time for each id, and later calls show that same dialog again rather than
				// re-reading the start fields.
				showDialog(0);
				break;
			case R.id.endtime_edit:
				showDialog(1);
				break;
			}
		}

		@Override
		protected Dialog onCreateDialog(int id)
		{
			// Stays null for any id other than 0 or 1, so showDialog has nothing to display for
			// those ids.
			DatePickerDialog dialog = null;
			switch (id)
			{
			case 0:
				// Seeded with the current start fields. Unless a date has already been picked,
				// these are the values onCreate took from the Calendar.
				dialog = new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
				break;
			case 1:
				dialog = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
				break;
			}
			return dialog;
		}
	}
