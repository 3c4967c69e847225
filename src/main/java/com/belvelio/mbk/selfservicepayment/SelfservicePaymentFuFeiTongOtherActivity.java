/*
 * Lets the user pay the fee record picked on the previous list screen, either by typing or
 * scanning a barcode or by querying with a card number and a month. onCreate reads that record
 * from AppData.records at the index published by SelfServiceMyPayFeesListActivity, plus the
 * launching intent's initResult array, and from them decides which input tabs, password row and
 * agreement link appear. On the barcode path, submitBarcode chooses a barcode layout by the
 * record's getText2() value, validates length and check characters with one of the calc methods,
 * writes slices into the shared static CommonUtils.fields and calls
 * RequestController.startTransfer. On the number path, onClick validates the inputs and starts
 * FuFeiTongOtherListTask.
 */
package com.belvelio.mbk.selfservicepayment;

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
import com.belvelio.mbk.parser.AppData;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.Calendar;

public class SelfservicePaymentFuFeiTongOtherActivity extends BaseActivity
        implements View.OnClickListener {
    String[] cardNumbers = null;
    String[] merchantNames = null;
    String[] merchantCodes = null;
    int selectionIndex = 0;
    /**
     * Array passed in the launching intent under "initResult". onCreate reads index 5 to decide
     * whether a password is required and index 6 to decide whether the agreement link is shown.
     */
    String[] initResult;
    String[] paymentAmounts = null;
    String[] paymentItems = null;
    /**
     * Start and end picker values in Calendar terms: the month fields are zero-based (0 is the
     * first month) and the day fields are one-based. onCreate sets all six to today, and
     * onCreateDialog seeds the two date pickers with them.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;
    int tabIndex = 0;
    String[] paymentFlags = null;
    /**
     * Index into AppData.records of the record being paid, copied in onCreate from
     * SelfServiceMyPayFeesListActivity.selectedIndex. Every record lookup in this class goes
     * through it, so it must name an existing record.
     */
    int accountIndex = 0;
    /**
     * Filled once in onCreate from today's date. The code forms are the year followed by a
     * two-digit month and day with no separators. The start display always ends in day 01, while
     * the end display uses today's day.
     */
    String startDateCode = "";
    String startDateDisplay = "";
    String endDateCode = "";
    String endDateDisplay = "";
    /**
     * The next button branches on this value: 0 runs submitBarcode, and any other value runs the
     * card-number query.
     */
    int inputMode = 0; // 0=barcode 1=search by number
    /**
     * The initial 3 never outlasts onCreate, whose if/else chain assigns 0, 1 or 2 in every case.
     * The tab click handlers test this value so that a hidden tab cannot be activated.
     */
    int pageMode = 3; // 0=barcode only 1=number only 2=both
    /**
     * Mirrors initResult[5] being "1". When true, the card-number query is refused while the
     * password field is empty.
     */
    private boolean passwordRequired = false;

    /**
     * Highlights the barcode tab with the point_down background and shows only the barcode panel.
     * showSearchNumberMode is its mirror image. Both methods set both tabs and both panels, so
     * after either call exactly one panel is visible.
     */
    private void showBarcodeMode() {
        barcodeTab.setBackgroundResource(R.drawable.point_down);
        searchNumberTab.setBackgroundResource(R.drawable.point);
        barcodeLayout.setVisibility(View.VISIBLE);
        searchNumberLayout.setVisibility(View.GONE);
    }

    // 以“年-月”格式显示开始日期
    static void updateStartDateText(SelfservicePaymentFuFeiTongOtherActivity activity) {
        // The test is < 9 rather than < 10 because the month field is zero-based. Index 8 shows as
        // "09" and index 9 as "10", so with month index 4 the text becomes the year followed by
        // "-05".
        String month = activity.startMonth < 9 ? "0" + (activity.startMonth + 1)
                : String.valueOf(activity.startMonth + 1);
        String day;
        if (activity.startDay < 10) {
            day = "0" + activity.startDay;
        } else {
            day = String.valueOf(activity.startDay);
        }
        activity.dateEdit.setText(new StringBuilder().append(activity.startYear).append("-" + month));
    }

    private void showSearchNumberMode() {
        barcodeTab.setBackgroundResource(R.drawable.point);
        searchNumberTab.setBackgroundResource(R.drawable.point_down);
        barcodeLayout.setVisibility(View.GONE);
        searchNumberLayout.setVisibility(View.VISIBLE);
    }

    // 计算结束日期的月、日字符串
    static void updateEndDateText(SelfservicePaymentFuFeiTongOtherActivity activity) {
        String month;
        // Applies the same zero-based padding rule to the end date: end month 3 becomes "04" and
        // 10 becomes "11". Days are one-based, so only values below 10 get a leading zero, for
        // example 7 becomes "07".
        if (activity.endMonth < 9) {
            month = "0" + (activity.endMonth + 1);
        } else {
            month = String.valueOf(activity.endMonth + 1);
        }
        String day;
        if (activity.endDay < 10) {
            day = "0" + activity.endDay;
        } else {
            day = String.valueOf(activity.endDay);
        }
    }

    /**
     * For a non-empty trimmed barcode, fills fields 3, 7 and 2, then walks an else-if chain keyed
     * on the selected record's getText2() value. A matching branch whose length and check tests
     * pass writes fields 4 and 5 and calls startTransfer; one that fails shows tiaoxingma. If the
     * value matches no branch, nothing is shown and the screen stays as it is. The loading dialog
     * is dismissed on every path.
     */
    private void submitBarcode() {
        // 按商户代码校验条码（长度、检查位）并进入下一步页面
        if (barcodeEdit.getText().toString().trim() != null
                && !barcodeEdit.getText().toString().trim().equals("")) {
            // fields[3] must be written before any calc method runs, because every check method
            // reads the barcode from this slot rather than from the view.
            CommonUtils.fields[3] = barcodeEdit.getText().toString().trim(); // 条码内容
            // fields[7] and fields[2] come from the selected record's getText5() and getText3().
            // Every successful branch leaves them set for the next screen.
            CommonUtils.fields[7] = AppData.records.get(accountIndex).getText5();
            CommonUtils.fields[2] = AppData.records.get(accountIndex).getText3();

            if (AppData.records.get(accountIndex).getText2()
                    .equals("888880000502900")) {
                // && short-circuits, so the check method runs only once the length is right, and
                // substring(23) is then the single last character. This layout uses the
                // even-index-times-3 check. fields[4] becomes "201" plus characters 2–4, and
                // fields[5] takes characters 15–22, eight characters in all. For example, if
                // characters 2–4 are "905", fields[4] becomes "201905".
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "201" + CommonUtils.fields[3].substring(2, 5);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(15, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        // Every branch passes this same fixed ten-element array together with the
                        // name "ImmediatePaymentActivity". Only the values written into
                        // CommonUtils.fields beforehand differ from one layout to the next.
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    // Reached when the length is wrong or the last character differs from the
                    // computed check. The user stays on this screen and can correct the barcode.
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880000512900")) {
                // 24 characters with the same check as above. fields[4] is "20" plus characters
                // 9–12, and fields[5] is characters 14–22, nine characters. Character 13 falls
                // between the two slices and is used by neither. For example, characters 9–12
                // "4321" give "204321".
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(9, 13);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5],
                                                CommonUtils.fields[13] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880000522900")) {
                // Same length, check and slices as the branch just above.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(9, 13);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5],
                                                CommonUtils.fields[13] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002302900")) {
                // Same length, check and slices as the two branches above: "20" plus characters
                // 9–12, then characters 14–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(9, 13);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5],
                                                CommonUtils.fields[13] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002102900")) {
                // 24 characters with the even-index-times-3 check. fields[4] is "20" plus
                // characters 10–13, and fields[5] is characters 14–22. The two slices are
                // adjacent, so no character between them is skipped.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(10, 14);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002702900")) {
                // Same layout as the branch above: "20" plus characters 10–13, then characters
                // 14–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(10, 14);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002502900")) {
                // The only layout that also writes fields[13], from character 13, which sits
                // between the fields[4] slice (characters 9–12) and the fields[5] slice
                // (characters 14–22). For example, a barcode with "4321" at 9–12 and "7" at 13
                // yields fields[4] "204321" and fields[13] "7".
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(9, 13);
                        CommonUtils.fields[13] = CommonUtils.fields[3].substring(13, 14);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5],
                                                CommonUtils.fields[13] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002202900")) {
                // Uses calcLuhnCheckDigitAlt, which expects "1" rather than "0" when the weighted
                // sum ends in 0. fields[4] is "201" plus characters 2–4, and fields[5] is the ten
                // characters 13–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigitAlt())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigitAlt())) {
                        CommonUtils.fields[4] = "201" + CommonUtils.fields[3].substring(2, 5);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(13, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002212900")) {
                // Also uses the alternate check. fields[4] is "20" plus characters 2–5, and
                // fields[5] is characters 15–22, eight characters.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigitAlt())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigitAlt())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(2, 6);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(15, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002402900")) {
                // 24 characters with the standard check. fields[4] is "20" plus characters 12–15,
                // and fields[5] starts as the seven characters 16–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(12, 16);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 23);
                        // Pads the seven-character slice to eight by appending "0". For example,
                        // "1234567" becomes "12345670".
                        CommonUtils.fields[5] = CommonUtils.fields[5] + "0";
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002602900")) {
                // fields[4] is "20" plus the first four characters, 0–3, and fields[5] is
                // characters 15–22. The check character is the last one, as in the other
                // 24-character layouts.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(0, 4);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(15, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002802900")) {
                // 34 characters, and here the check is the last two characters, 32–33, computed by
                // calcMod97Check. fields[4] is "20" plus characters 16–19, and fields[5] is the
                // ten characters 22–31. Characters 20 and 21 are skipped.
                if (CommonUtils.fields[3].length() == 34
                        && CommonUtils.fields[3].substring(32).equals(
                                calcMod97Check())) {
                    if (CommonUtils.fields[3].substring(32).equals(calcMod97Check())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002812900")) {
                // Same layout as the earlier branches using characters 10–13 and 14–22 under the
                // standard check.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(10, 14);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880002902900")) {
                // Identical to the branch above: standard check, then "20" plus characters 10–13
                // and characters 14–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(10, 14);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(14, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880004102900")) {
                // Same slices as the first branch: "201" plus characters 2–4, then characters
                // 15–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "201" + CommonUtils.fields[3].substring(2, 5);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(15, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880004202900")) {
                // 25 characters, with the last one checked by calcWeightedCheck, whose 3× weight
                // falls on odd indexes. fields[4] is "20" plus characters 2–5, and fields[5] is
                // characters 16–23.
                if (CommonUtils.fields[3].length() == 25
                        && CommonUtils.fields[3].substring(24).equals(
                                calcWeightedCheck())) {
                    if (CommonUtils.fields[3].substring(24).equals(
                            calcWeightedCheck())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(2, 6);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 24);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880004302900")) {
                // 24 characters, standard check. fields[4] is "20" plus characters 2–5, and
                // fields[5] is characters 15–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(2, 6);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(15, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880004312900")) {
                // 25 characters verified with the standard check. That method works over the first
                // 24 characters, so it computes the digit expected at index 24. fields[4] is "20"
                // plus characters 2–5, and fields[5] is characters 16–23.
                if (CommonUtils.fields[3].length() == 25
                        && CommonUtils.fields[3].substring(24).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(24).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(2, 6);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 24);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880004322900")) {
                // Same 25-character layout and check as the branch above.
                if (CommonUtils.fields[3].length() == 25
                        && CommonUtils.fields[3].substring(24).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(24).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(2, 6);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 24);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880004402900")) {
                // Takes the same slices as the layout that appends "0", namely characters 12–15
                // and 16–22, but here fields[5] keeps its seven characters unchanged.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(12, 16);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880001102900")) {
                // fields[4] is taken directly as the six characters 4–9, with no "20" or "201"
                // prefix. fields[5] is characters 16–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = CommonUtils.fields[3].substring(4, 10);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880001302900")) {
                // Same layout as the branch above: six characters 4–9 without a prefix, then
                // characters 16–22.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = CommonUtils.fields[3].substring(4, 10);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880001502900")) {
                // fields[4] is "20" plus characters 11–14, and fields[5] is characters 16–22.
                // Character 15 is skipped.
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(11, 15);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(16, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880001602900")) {
                // 28 characters, with the last one checked by calcXorCheck. fields[4] is the six
                // characters 4–9 with no prefix, and fields[5] is the seven characters 20–26.
                if (CommonUtils.fields[3].length() == 28
                        && CommonUtils.fields[3].substring(27).equals(
                                calcXorCheck())) {
                    if (CommonUtils.fields[3].substring(27)
                            .equals(calcXorCheck())) {
                        CommonUtils.fields[4] = CommonUtils.fields[3].substring(4, 10);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(20, 27);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880001302900")) {
                if (CommonUtils.fields[3].length() == 24
                        && CommonUtils.fields[3].substring(23).equals(
                                calcLuhnCheckDigit())) {
                    if (CommonUtils.fields[3].substring(23).equals(
                            calcLuhnCheckDigit())) {
                        CommonUtils.fields[4] = "201" + CommonUtils.fields[3].substring(2, 5);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(15, 23);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003102900")) {
                // Same 34-character layout as the earlier two-character check branch: check at
                // 32–33, then "20" plus characters 16–19 and characters 22–31.
                if (CommonUtils.fields[3].length() == 34
                        && CommonUtils.fields[3].substring(32).equals(
                                calcMod97Check())) {
                    if (CommonUtils.fields[3].substring(32).equals(calcMod97Check())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003302900")) {
                // 30 characters whose last two, 28–29, must equal calcDigitSumTail. fields[4] is
                // "20" plus characters 14–17, and fields[5] is the ten characters 18–27.
                if (CommonUtils.fields[3].length() == 30
                        && CommonUtils.fields[3].substring(28).equals(
                                calcDigitSumTail())) {
                    if (CommonUtils.fields[3].substring(28).equals(
                            calcDigitSumTail())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(14, 18);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(18, 28);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003202900")) {
                // Same 34-character layout as the other calcMod97Check branches.
                if (CommonUtils.fields[3].length() == 34
                        && CommonUtils.fields[3].substring(32).equals(
                                calcMod97Check())) {
                    if (CommonUtils.fields[3].substring(32).equals(calcMod97Check())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003602900")) {
                // Same 34-character layout as the other calcMod97Check branches.
                if (CommonUtils.fields[3].length() == 34
                        && CommonUtils.fields[3].substring(32).equals(
                                calcMod97Check())) {
                    if (CommonUtils.fields[3].substring(32).equals(calcMod97Check())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003402900")) {
                // Same 34-character layout as the other calcMod97Check branches.
                if (CommonUtils.fields[3].length() == 34
                        && CommonUtils.fields[3].substring(32).equals(
                                calcMod97Check())) {
                    if (CommonUtils.fields[3].substring(32).equals(calcMod97Check())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
            // 此类条码只校验长度，不校验检查位
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003802900")) {
                if (CommonUtils.fields[3].length() != 34) {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                } else {
                    // Uses the same slices as the 34-character layouts: "20" plus characters
                    // 16–19, then characters 22–31.
                    CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                    CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                    String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                            CommonUtils.fields[7], CommonUtils.fields[2],
                                            barcodeEdit.getText().toString().trim(),
                                            CommonUtils.fields[4], CommonUtils.fields[5] };
                    new RequestController().startTransfer(this,
                            "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                    "0", null, null, null, null, null, null });
                }
            }
            else if (AppData.records.get(accountIndex).getText2()
                    .equals("888880003502900")) {
                // Same 34-character layout with the two-character check at 32–33.
                if (CommonUtils.fields[3].length() == 34
                        && CommonUtils.fields[3].substring(32).equals(
                                calcMod97Check())) {
                    if (CommonUtils.fields[3].substring(32).equals(calcMod97Check())) {
                        CommonUtils.fields[4] = "20" + CommonUtils.fields[3].substring(16, 20);
                        CommonUtils.fields[5] = CommonUtils.fields[3].substring(22, 32);
                        String[] initParams = { AppData.records.get(accountIndex).getText1(),
                                                CommonUtils.fields[7], CommonUtils.fields[2],
                                                barcodeEdit.getText().toString().trim(),
                                                CommonUtils.fields[4], CommonUtils.fields[5] };
                        new RequestController().startTransfer(this,
                                "ImmediatePaymentActivity", new String[] { "5", "1", "",
                                        "0", null, null, null, null, null, null });
                    }
                } else {
                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                }
            }
        } else {
            // Shown for an empty or all-whitespace field, before any CommonUtils.fields slot is
            // written.
            CommonUtils.showMessage(this, R.string.nobarcode1);
        }
        // Runs after every outcome, whether a handoff, an error message or an unmatched code, so
        // any loading dialog left open is closed.
        if (CommonUtils.loadingDialog != null) {
            CommonUtils.loadingDialog.cancel();
        }
        CommonUtils.dismissLoading(this);
    }

    /**
     * Check digit over every character except the last: digits at even indexes (0, 2, ...) weigh 3
     * and odd indexes weigh 1, and the result is 10 - sum % 10, with 10 mapped to "0". Example:
     * "1234" checks "123": even 1+3=4, odd 2, 2 + 4*3 = 14, 10 - 4 = "6". Any non-digit
     * character gives "", which matches no check digit.
     */
    private String calcLuhnCheckDigit() {
        // Returning "" for any non-digit text lets the parsing below assume single digits. The
        // pattern also accepts the empty string.
        if (!CommonUtils.fields[3].matches("[0-9]*")) {
            return "";
        }
        int count1 = 0;
        int count2 = 0;
        // Stops one short of the end, because the last character is the position being verified.
        for (int i = 0; i < CommonUtils.fields[3].length() - 1; i++) {
            if (i % 2 == 0) {
                count2 = count2
                        + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
            } else if (i % 2 == 1) {
                count1 = count1
                        + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
            }
        }
        // (count1 + count2 * 3) % 10 lies in 0..9, so the result lies in 1..10, and only 10 needs
        // remapping. The value is also left in the shared checkDigit field.
        checkDigit = String.valueOf(10 - (count1 + count2 * 3) % 10);
        if (checkDigit.equals("10")) {
            checkDigit = "0";
            return "0";
        } else {
            return checkDigit;
        }
    }

    /**
     * Same weighting as calcLuhnCheckDigit, with even indexes times 3, but a result of 10 becomes
     * "1" instead of "0". So when the weighted sum ends in 0, this expects "1" as the last
     * character. For example, "1904" checks "190": (1 + 0) * 3 + 9 = 12, 10 - 2 = 8, giving "8".
     * Only two barcode layouts in submitBarcode call it.
     */
    private String calcLuhnCheckDigitAlt() {
        if (!CommonUtils.fields[3].matches("[0-9]*")) {
            return "";
        }
        int count1 = 0;
        int count2 = 0;
        for (int i = 0; i < CommonUtils.fields[3].length() - 1; i++) {
            if (i % 2 == 0) {
                count2 = count2
                        + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
            } else if (i % 2 == 1) {
                count1 = count1
                        + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
            }
        }
        checkDigit = String.valueOf(10 - (count1 + count2 * 3) % 10);
        if (checkDigit.equals("10")) {
            checkDigit = "1";
            return "1";
        } else {
            return checkDigit;
        }
    }

    /**
     * Plain sum of every digit except the last two, which form the check pair. The check is the
     * last two decimal digits of that sum: a sum of 123 gives "23", and a sum of 305 gives "05".
     * Only the 30-character layout uses it.
     */
    private String calcDigitSumTail() {
        if (!CommonUtils.fields[3].matches("[0-9]*")) {
            return "";
        }
        int count = 0;
        for (int i = 0; i < CommonUtils.fields[3].length() - 2; i++) {
            count = count
                    + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
        }
        checkDigit = String.valueOf(count).substring(String.valueOf(count).length() - 2);
        return checkDigit;
    }

    /**
     * Each character except the final two is multiplied by checkWeights at its own index. The
     * result is 98 - sum % 97, which lies in 2..98 and is padded to two characters. For example, a
     * sum of 1000 gives 1000 % 97 = 30, so the check is "68". A remainder of 94 gives 4, padded to
     * "04".
     */
    private String calcMod97Check() {
        if (!CommonUtils.fields[3].matches("[0-9]*")) {
            return "";
        }
        int count = 0;
        // i runs up to length - 3, so a 34-character barcode uses all 32 weights. The callers
        // reach here only after their length-34 test.
        for (int i = 0; i < CommonUtils.fields[3].length() - 2; i++) {
            count = count
                    + checkWeights[i]
                    * Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
        }
        checkDigit = String.valueOf(98 - (count % 97));
        if (checkDigit.length() == 1) {
            checkDigit = String.valueOf(0) + checkDigit;
        }
        return checkDigit;
    }

    /**
     * Mirror of calcLuhnCheckDigit with the weights swapped: odd indexes weigh 3 and even indexes
     * weigh 1. For example, "12345" checks "1234": even 1 + 3 = 4, odd (2 + 4) * 3 = 18, total 22,
     * so 10 - 2 gives "8". A total ending in 0 maps to "0".
     */
    private String calcWeightedCheck() {
        if (!CommonUtils.fields[3].matches("[0-9]*")) {
            return "";
        }
        int count1 = 0;
        int count2 = 0;
        for (int i = 0; i < CommonUtils.fields[3].length() - 1; i++) {
            if (i % 2 == 0) {
                count2 = count2
                        + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
            } else if (i % 2 == 1) {
                count1 = count1
                        + Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
            }
        }
        checkDigit = String.valueOf(10 - (count2 + count1 * 3) % 10);
        if (checkDigit.equals("10")) {
            checkDigit = "0";
            return "0";
        } else {
            return checkDigit;
        }
    }

    /**
     * XORs the digits before the last one and keeps the last decimal digit of the result. XOR of
     * single digits stays within 0..15, so % 10 folds 10..15 onto 0..5. For example, "831" checks
     * "83": 8 ^ 3 = 11, giving "1".
     */
    private String calcXorCheck() {
        if (!CommonUtils.fields[3].matches("[0-9]*")) {
            return "";
        }
        int num = 0;
        for (int i = 0; i < CommonUtils.fields[3].length() - 1; i++) {
            num = num
                    ^ Integer.parseInt(CommonUtils.fields[3].substring(i, i + 1));
        }
        checkDigit = String.valueOf(num % 10);
        return checkDigit;
    }

    /**
     * The scanner started from the barcodeselect_btn click is the only activity this class starts
     * for a result, so requestCode is not examined. A RESULT_OK reply's "erweima" extra replaces
     * the barcode text; any other result code leaves the field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
        case RESULT_OK:
            Bundle bundle = data.getExtras();
            barcodeEdit.setText(bundle.getString("erweima"));
            break;
        default:
            break;
        }
    }

    Button backButton, homeButton;
    TextView barcodeTitle, searchNumberText;
    ImageView barcodeTab, searchNumberTab;
    RelativeLayout barcodeLayout, searchNumberLayout;
    ImageButton barcodeSelectButton;
    /**
     * Static so it can be reached through the class name. onCreate reassigns it on every creation,
     * so it refers to the view of the most recently created instance.
     */
    public static EditText barcodeEdit;
    Button nextButton;
    TextView merchantText;
    ImageView barcodeSelectImage;
    EditText cardNumberEdit;
    EditText dateEdit;
    TextView cardNumberText;
    ImageView cardImage;
    RelativeLayout passwordLayout;
    TextView passwordText;
    EditText passwordEdit;
    ImageView passwordImage;
    TextView agreementText;
    Intent intent;
    /**
     * A new task object is created for each card-number query in onClick.
     */
    FuFeiTongOtherListTask queryTask;

    /**
     * Single click handler for the buttons, tabs and date field, dispatching on the view id. Ids
     * without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.selfservicepaymentsecond_back:
            SelfservicePaymentFuFeiTongOtherActivity.this.finish();
            break;
        case R.id.selfservicepaymentsecond_home:
            // Opens FirstActivity and finishes this screen, so Back from there does not return
            // here.
            intent = new Intent(SelfservicePaymentFuFeiTongOtherActivity.this,
                    FirstActivity.class);
            startActivity(intent);
            finish();
            break;
        case R.id.barcode_img:
            // Barcode-tab clicks take effect only when the barcode input is allowed (pageMode 0 or
            // 2). Setting inputMode here keeps the next button in step with the visible panel.
            if (pageMode == 0 || pageMode == 2) {
                inputMode = 0;
                showBarcodeMode();
            }
            break;
        case R.id.barcode_text1:
            if (pageMode == 0 || pageMode == 2) {
                inputMode = 0;
                showBarcodeMode();
            }
            break;
        case R.id.searchnumber_text:
            // The number tab is honoured only when number input is allowed (pageMode 1 or 2).
            if (pageMode == 1 || pageMode == 2) {
                inputMode = 1;
                showSearchNumberMode();
            }
            break;
        case R.id.searchnumber_img:
            if (pageMode == 1 || pageMode == 2) {
                inputMode = 1;
                showSearchNumberMode();
            }
            break;
        case R.id.barcodeselect_btn:
            intent = new Intent(SelfservicePaymentFuFeiTongOtherActivity.this,
                    CaptureActivity.class);
            // Request code 0. The scanned text comes back through onActivityResult into
            // barcodeEdit.
            startActivityForResult(intent, 0);
            break;
        case R.id.selectyouraccount_next:
            // Nothing happens while CommonUtils.isBusy() returns true, so repeated taps during a
            // request are ignored.
            if (!CommonUtils.isBusy()) {
                // 根据不同输入方式分别处理
                if (inputMode == 0) {
                    submitBarcode();
                } else {
                    // Checks run in this order: card number, then password only when required,
                    // then month. The first failure shows its own message and stops there.
                    if (cardNumberEdit.getText().toString().trim() != null
                            && !cardNumberEdit.getText().toString().trim().equals("")) {
                        if (passwordRequired) {
                            if (passwordEdit.getText().toString().trim().equals("")) {
                                CommonUtils.showMessage(this, R.string.noselectpwd);
                                return;
                            }
                        }
                        if (dateEdit.getText().toString().trim() != null
                                && !dateEdit.getText().toString().trim().equals("")) {
                            // Stores the card number in fields[20] and the password in fields[16]
                            // for later screens. The password is "" when its row is hidden.
                            CommonUtils.fields[20] = cardNumberEdit.getText().toString().trim();
                            CommonUtils.fields[16] = passwordEdit.getText().toString().trim();
                            // Ten parameters: the record's getText20(), getText2() and getText6(),
                            // the card number, the month text with hyphens removed and cut to six
                            // characters ("YYYY-MM" becomes "YYYYMM"), four empty strings, and the
                            // password.
                            String[] initParams = {
                                    AppData.records.get(accountIndex).getText20(),
                                    AppData.records.get(accountIndex).getText2(),
                                    AppData.records.get(accountIndex).getText6(), cardNumberEdit
                                            .getText().toString().trim(), dateEdit.getText()
                                            .toString().trim().replace("-", "").substring(0, 6),
                                    "", "", "", "",
                                    passwordEdit.getText().toString().trim() };
                            queryTask = new FuFeiTongOtherListTask(this);
                            queryTask.execute(initParams);
                            // The loading dialog is dismissed right after execute returns, on the
                            // same click.
                            if (CommonUtils.loadingDialog != null) {
                                CommonUtils.loadingDialog.cancel();
                            }
                            CommonUtils.dismissLoading(this);
                        } else {
                            CommonUtils.showMessage(this, R.string.noselectstartime);
                        }
                    } else {
                        CommonUtils.showMessage(this, R.string.nosearchcard1);
                    }
                }
            }
            break;
        case R.id.startime_edit:
            // showDialog uses the framework's managed dialogs: onCreateDialog runs only the first
            // time an id is shown, and later calls reuse the same dialog. The picker therefore
            // keeps its own last selection instead of re-reading the start fields.
            showDialog(0);

            break;
        case R.id.endtime_edit:
            // Id 1 builds the end-date picker in onCreateDialog.
            showDialog(1);
            break;
        }
    }

    /**
     * Binds the views, reads initResult and the selected record, then configures the tabs,
     * password row, agreement link, today's dates and the location fields. Every click handler
     * depends on the views and accountIndex set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; calling it afterwards makes the
        // framework throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selfservicepaymentfufeitong);
        // Publishes this instance through the static field before any view setup.
        instance = this;
        backButton = (Button) findViewById(R.id.selfservicepaymentsecond_back);
        homeButton = (Button) findViewById(R.id.selfservicepaymentsecond_home);
        barcodeTitle = (TextView) findViewById(R.id.barcode_text1);
        searchNumberText = (TextView) findViewById(R.id.searchnumber_text);
        barcodeTab = (ImageView) findViewById(R.id.barcode_img);
        searchNumberTab = (ImageView) findViewById(R.id.searchnumber_img);
        barcodeLayout = (RelativeLayout) findViewById(R.id.barcode_re);
        searchNumberLayout = (RelativeLayout) findViewById(R.id.searchnumber_re);
        barcodeSelectButton = (ImageButton) findViewById(R.id.barcodeselect_btn);
        barcodeEdit = (EditText) findViewById(R.id.barcodeselect_edit);
        nextButton = (Button) findViewById(R.id.selectyouraccount_next);
        merchantText = (TextView) findViewById(R.id.tollmerchant_txt);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        barcodeTitle.setOnClickListener(this);
        searchNumberText.setOnClickListener(this);
        barcodeSelectButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        barcodeTab.setOnClickListener(this);
        searchNumberTab.setOnClickListener(this);
        barcodeSelectImage = (ImageView) findViewById(R.id.barcodeselect_image);
        // 按卡号查询
        cardNumberEdit = (EditText) findViewById(R.id.searchnumber_card_edit);
        dateEdit = (EditText) findViewById(R.id.startime_edit);
        cardNumberText = (TextView) findViewById(R.id.searchnumber_card_text);
        cardImage = (ImageView) findViewById(R.id.searchnumber_card_image);
        dateEdit.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.searchnumber_pwd_re);
        passwordText = (TextView) findViewById(R.id.searchnumber_pwd_text);
        passwordEdit = (EditText) findViewById(R.id.searchnumber_pwd_edit);
        passwordImage = (ImageView) findViewById(R.id.searchnumber_pwd_image);
        agreementText = (TextView) findViewById(R.id.about_text);
        // The launching intent must carry an "initResult" array with at least seven entries,
        // because indexes 5 and 6 are read below without a null check.
        initResult = getIntent().getStringArrayExtra("initResult");
        accountIndex = SelfServiceMyPayFeesListActivity.selectedIndex;
        merchantText.setText(AppData.records.get(accountIndex).getText3());
        // The card label is the record's getText7() followed by a colon.
        cardNumberText.setText(AppData.records.get(accountIndex).getText7() + ":");

        nextButton.setVisibility(View.VISIBLE);
        // 同意书
        if (!initResult[6].equals("")) {
            agreementText.setVisibility(View.VISIBLE);
            agreementText.setText(R.string.read_self_payment_agreement);
            agreementText.setOnClickListener(new FuFeiTongOtherAboutClickListener(this));
        }

        // 输入方式
        if (AppData.records.get(accountIndex).getText18().equals("01000000")) { // number only
            // The mode string from getText18() selects the layout: "01000000" gives number only,
            // "10000000" gives barcode only, and any other value, including "", gives both tabs
            // with the number tab active. Each case sets pageMode and inputMode together so that
            // the tab guards and the next button agree.
            pageMode = 1;
            inputMode = 1;
            showSearchNumberMode();
            barcodeTab.setVisibility(View.GONE);
            barcodeTitle.setVisibility(View.GONE);
            searchNumberText.setVisibility(View.VISIBLE);
            searchNumberTab.setVisibility(View.VISIBLE);
            // Since getText18() equals "01000000" in this branch, the card field is always
            // prefilled with getText19().
            if (AppData.records.get(accountIndex).getText18().equals("")) {
                cardNumberEdit.setText("");
            } else {
                cardNumberEdit.setText(AppData.records.get(accountIndex).getText19());
            }
        } else if (AppData.records.get(accountIndex).getText18().equals("10000000")) { // barcode only
            pageMode = 0;
            inputMode = 0;
            showBarcodeMode();
            searchNumberText.setVisibility(View.GONE);
            searchNumberTab.setVisibility(View.GONE);
            barcodeTab.setVisibility(View.VISIBLE);
            barcodeTitle.setVisibility(View.VISIBLE);
            // Since getText18() equals "10000000" in this branch, the barcode field is always
            // prefilled with getText19().
            if (AppData.records.get(accountIndex).getText18().equals("")) {
                SelfservicePaymentFuFeiTongOtherActivity.barcodeEdit.setText("");
            } else {
                SelfservicePaymentFuFeiTongOtherActivity.barcodeEdit
                        .setText(AppData.records.get(accountIndex).getText19());
            }
        } else { // both
            pageMode = 2;
            inputMode = 1;
            showSearchNumberMode();
            barcodeTab.setVisibility(View.VISIBLE);
            barcodeTitle.setVisibility(View.VISIBLE);
            searchNumberText.setVisibility(View.VISIBLE);
            searchNumberTab.setVisibility(View.VISIBLE);
            // In the fallback branch getText18() may be empty. In that case the card field is
            // cleared; otherwise it is prefilled with getText19().
            if (AppData.records.get(accountIndex).getText18().equals("")) {
                cardNumberEdit.setText("");
            } else {
                cardNumberEdit.setText(AppData.records.get(accountIndex).getText19());
            }
        }

        // 输入密码
        if (initResult[5].equals("1")) {
            // Hiding the row also leaves passwordEdit empty, so the query sends "" as its
            // password.
            passwordLayout.setVisibility(View.VISIBLE);
            passwordRequired = true;
        } else {
            passwordLayout.setVisibility(View.GONE);
            passwordRequired = false;
        }

        // 页面初始化 for android
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 and the < 9 tests below. Index 8 is the ninth
        // month, the last one that needs a leading zero.
        startYear = c.get(Calendar.YEAR); // 当前年
        startMonth = c.get(Calendar.MONTH); // 当前月
        startDay = c.get(Calendar.DAY_OF_MONTH); // 获取当前月第几天
        endYear = c.get(Calendar.YEAR); // 当前年
        endMonth = c.get(Calendar.MONTH); // 当前月
        endDay = c.get(Calendar.DAY_OF_MONTH); // 获取当前月第几天

        // code
        if (startMonth < 9 && startDay >= 10) {
            // The four branches cover every month and day combination. For month index 2 and day
            // 5, the third branch gives a code of year + "0305" and a display of year + "-03-01".
            // For month index 10 and day 20, the last branch gives year + "1120" and year +
            // "-11-01".
            startDateCode = startYear + "0" + (startMonth + 1) + startDay;
            // display
            startDateDisplay = startYear + "-0" + (startMonth + 1) + "-01";
        } else if (startMonth >= 9 && startDay < 10) {
            startDateCode = startYear + "" + (startMonth + 1) + "0" + startDay;
            // display
            startDateDisplay = startYear + "-" + (startMonth + 1) + "-01";
        } else if (startMonth < 9 && startDay < 10) {
            startDateCode = startYear + "0" + (startMonth + 1) + "0" + startDay;
            // display
            startDateDisplay = startYear + "-0" + (startMonth + 1) + "-01";
        } else if (startMonth >= 9 && startDay >= 10) {
            startDateCode = startYear + "" + (startMonth + 1) + startDay;
            // display
            startDateDisplay = startYear + "-" + (startMonth + 1) + "-01";
        }
        // code
        endDateCode = endYear + "" + endMonth + endDay; // 当前年+月+日
        // Same padding as the start code, but the display keeps today's day. Month index 2 and day
        // 5 give year + "0305" and year + "-03-05".
        if (endMonth < 9 && endDay >= 10) {
            endDateCode = endYear + "0" + (endMonth + 1) + endDay;
            // display
            endDateDisplay = endYear + "-0" + (endMonth + 1) + "-" + endDay;
        } else if (endMonth >= 9 && endDay < 10) {
            endDateCode = endYear + "" + (endMonth + 1) + "0" + endDay;
            // display
            endDateDisplay = endYear + "-" + (endMonth + 1) + "-0" + endDay;
        } else if (endMonth < 9 && endDay < 10) {
            endDateCode = endYear + "0" + (endMonth + 1) + "0" + endDay;
            // display
            endDateDisplay = endYear + "-0" + (endMonth + 1) + "-0" + endDay;
        } else if (endMonth >= 9 && endDay >= 10) {
            endDateCode = endYear + "" + (endMonth + 1) + endDay;
            // display
            endDateDisplay = endYear + "-" + (endMonth + 1) + "-" + endDay;
        }

        // 类型为 "161" 时沿用其位置信息
        String[] tmpDesc = SelfservicePaymentActivity.paymentNames;
        // paymentNames is a static array on SelfservicePaymentActivity. When it is present and
        // holds "161" at index 2, its entries 0, 1 and 3 replace the static latitude, longitude
        // and locationName. Otherwise those fields keep their current values, which carry over
        // between instances because they are static.
        if (tmpDesc != null) {
            if (tmpDesc[2].equals("161")) {
                latitude = tmpDesc[0];
                longitude = tmpDesc[1];
                locationName = tmpDesc[3];
            }
        }

        // clear icon for barcode and card number
        ClearIconBinder.bindClearIcon(SelfservicePaymentFuFeiTongOtherActivity.barcodeEdit,
                barcodeSelectImage);
        // Pairs each editable field with the image view next to it through ClearIconBinder, for
        // both the barcode and the card number.
        ClearIconBinder.bindClearIcon(cardNumberEdit, cardImage);
    }

    /**
     * Called by the framework for showDialog ids. Id 0 builds the start picker and id 1 the end
     * picker, each seeded from its own year, month and day fields. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case 0:
            dialog = new DatePickerDialog(this, startDateListener, startYear,
                    startMonth, startDay);
            ;
            break;
        case 1:
            dialog = new DatePickerDialog(this, endDateListener, endYear,
                    endMonth, endDay);
            ;
            break;
        }
        return dialog;
    }

    /**
     * Instance initialisers like this run while the object is constructed, before onCreate, so the
     * listener receives this activity before any of its views exist.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new FuFeiTongOtherStartDateListener(
            this);

    private DatePickerDialog.OnDateSetListener endDateListener = new FuFeiTongOtherEndDateListener(
            this);

    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static SelfservicePaymentFuFeiTongOtherActivity instance;

    /**
     * Static defaults that onCreate overwrites only when paymentNames carries "161" at index 2.
     */
    public static String latitude = "31.257681";

    public static String longitude = "121.680558";

    public static String locationName = "";

    /**
     * One weight per character position, 0 to 31, read only by calcMod97Check. That method relies
     * on submitBarcode's 34-character test to stay within these 32 entries.
     */
    int[] checkWeights = { 28, 61, 74, 85, 57, 93, 19, 31, 71, 75, 56, 25, 51, 73,
            17, 89, 38, 62, 45, 53, 15, 50, 5, 49, 34, 81, 76, 27, 90, 9, 30, 3 };

    /**
     * Scratch result written by each calc method on every call, so it holds only the most recently
     * computed check. Each method also returns the same value.
     */
    String checkDigit; // global for the check methods
}
