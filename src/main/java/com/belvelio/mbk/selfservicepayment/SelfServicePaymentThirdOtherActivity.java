/*
 * Collects either a payment barcode or an account number, plus up to four configured extra fields,
 * for the fee item picked on the list screen, then starts the next step. onCreate reads the item's
 * query mode and field rules from AppData.records, decides which panel and which field widgets are
 * visible, and prepares the date strings and picker defaults. onClick routes the Next button by
 * mode. Barcode mode checks the length and check digit for each merchant code, copies fixed slices
 * into CommonUtils.transferParams and hands off to RequestController. Account mode validates the
 * extra fields in validateAndSubmit and runs a ThirdOtherQueryTask. onCreate must run before any
 * click, because every handler reads the widgets, rule arrays and productIndex it fills in.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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
import com.belvelio.mbk.parser.FeeItemListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.Calendar;

/**
 * Account-query screen for one fee item. Everything is driven by the ConfigRecord at productIndex in
 * AppData.records. A scanned or typed barcode is parsed on the spot and handed to
 * RequestController. An account query is sent as a ThirdOtherQueryTask.
 */
public class SelfServicePaymentThirdOtherActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Single-choice listeners for cbi fields 1 to 4, each built with this activity. onClick passes
     * each listener's getSelectedIndex to its dialog, so reopening a field's dialog shows the
     * earlier pick as checked. The field names province, account, product and branch map to fields
     * 1, 2, 3 and 4 in that order.
     */
    private ThirdOtherActivityFirstChoiceDialogListener provinceListener = new ThirdOtherActivityFirstChoiceDialogListener(
            this);
    private ThirdOtherActivitySecondChoiceDialogListener accountListener = new ThirdOtherActivitySecondChoiceDialogListener(
            this);
    private ThirdOtherActivityThirdChoiceDialogListener productListener = new ThirdOtherActivityThirdChoiceDialogListener(
            this);
    private ThirdOtherActivityFourthChoiceDialogListener branchListener = new ThirdOtherActivityFourthChoiceDialogListener(
            this);
    
    /**
     * Header and tab views, bound in onCreate. merchantNameText shows the merchantName intent
     * extra. cardLabelText shows the record's account label followed by a full-width colon.
     */
    Button backButton;
    Button homeButton;
    TextView tollMerchantText;
    TextView merchantNameText;
    TextView barcodeText;
    TextView searchNumberText;
    ImageView barcodeImage;
    ImageView searchNumberImage;
    TextView cardLabelText;
    
    /**
     * Date strings built in onCreate from the current date. todayCompact is yyyyMMdd and
     * todayDashed is the first of the month as yyyy-MM-01. nowCompact is yyyyMMdd and nowDashed is
     * yyyy-MM-dd. yearMonth stays empty unless account mode with a billing period sets it from the
     * end-date box; validateAndSubmit sends it as params[4].
     */
    String todayCompact = "";
    String todayDashed = "";
    String nowCompact = "";
    String yearMonth = "";
    String nowDashed = "";
    
    /**
     * mode says which panel the Next button reads. modeCode records what the item's query mode
     * allows. modeCode starts at 3, but onCreate always replaces it with 0, 1 or 2. The account
     * tab switches mode to 1 only when modeCode is 1 or 2.
     */
    int mode = 0;// 0:条码；1:账号查询
    int modeCode = 3;// 0:仅条码；1:仅账号；2:条码和账号
    
    /**
     * Barcode and account panels. After onCreate exactly one of them is visible: the barcode panel
     * for barcode-only items, the account panel otherwise through showSearchNumberPanel.
     */
    RelativeLayout barcodeLayout;
    RelativeLayout searchNumberLayout;
    
    Button nextButton;
    
    EditText startTimeEdit;
    EditText endTimeEdit;
    
    /**
     * Replaced with a new task on every submit that passes validation in validateAndSubmit.
     */
    ThirdOtherQueryTask paymentTask;
    
    public static String latitude = "31.257681";
    public static String longitude = "121.680558";

    /**
     * Picker state in java.util.Calendar form: months are zero-based (0 is January) and days are
     * one-based. onCreate seeds both ends with today. onCreateDialog passes these values to
     * DatePickerDialog, and the update methods format them for the start and end boxes.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;

    /**
     * barcodeSelectButton opens the scanner. barcodeSelectEdit holds the barcode that Next
     * validates in mode 0. searchNumberCardEdit holds the account number that mode 1 sends.
     */
    ImageButton barcodeSelectButton;
    EditText searchNumberCardEdit;
    EditText barcodeSelectEdit;
    /**
     * Set from the record's account label in onCreate for the two modes that allow account entry,
     * and also copied into CommonUtils.transferParams[19]. Because it is static, it holds the
     * label of the most recently opened item.
     */
    public static String currentLabel;//当前输入账号的tag
    private boolean isSearching = false;
    
    public static String pendingValue = "";
    
    /**
     * Values read from the launching intent in onCreate. byDate comes from the extra named isDate,
     * not byDate.
     */
    String flag;
    
    String isImprest;
    
    String byDate;
    
    /**
     * 商户名称
     */
    String merchantName;
    
    /**
     * Index into AppData.records. It stays 0 until onCreate copies it from the list screen.
     */
    int productIndex = 0;
    
    Intent intent;
    
    /**
     * Static reference assigned at the start of onCreate. It points at the most recently created
     * instance of this screen.
     */
    public static SelfServicePaymentThirdOtherActivity instance;
    
    ImageView barcodeImage1;
    ImageView searchNumberCardImage;
    /**
     * 商户缴费协议
     */
    TextView aboutText;
    
    /**
     * Shown only when cbi field 1 is empty and the record's period flag is "1". In that case the
     * end-date box becomes a required billing month.
     */
    RelativeLayout endTimeLayout;
    /**
     * String array from the intent. A non-empty index 6 makes the agreement link visible. The link
     * passes index 6 in barcode mode and index 2 in account mode as the jfdetail extra.
     */
    String[] initResult;
    
    RelativeLayout searchNumberPwdLayout;
    TextView searchNumberPwdText;
    EditText searchNumberPwdEdit;
    ImageView searchNumberPwdImage;
    
    /**
     * Values of cbi fields 1 to 4, sent as params[5] to params[8]. validateAndSubmit fills them
     * from the INPUT and DATE boxes. For a field whose rule is empty, or whose type is SELECT, the
     * value stays as it was, starting from the empty string.
     */
    String inputValue1 = "";
    String inputValue2 = "";
    String inputValue3 = "";
    String inputValue4 = "";

    //################ cbi filed start ######################

    RelativeLayout selectLayout;
    TextView selectText;
    EditText selectEdit;
    ImageButton selectButton;

    RelativeLayout selectLayout1;
    TextView selectText1;
    EditText selectEdit1;
    ImageButton selectButton1;

    RelativeLayout selectLayout2;
    TextView selectText2;
    EditText selectEdit2;
    ImageButton selectButton2;

    RelativeLayout selectLayout3;
    TextView selectText3;
    EditText selectEdit3;
    ImageButton selectButton3;

    /**
     * INPUT widgets. The unsuffixed set is field 1, the 1 set is field 2 and the 2 set is field 3.
     * Field 4 uses the Alt set below. Each label is set to the rule's label plus a full-width
     * colon. The validation alert strips only ASCII ':' from that label.
     */
    RelativeLayout inputLayout;
    TextView inputText;
    EditText inputEdit;

    RelativeLayout inputLayout1;
    TextView inputText1;
    EditText inputEdit1;

    RelativeLayout inputLayout2;
    TextView inputText2;
    EditText inputEdit2;

    /**
     * The label and edit box of cbi field 4 when it is INPUT.
     */
    RelativeLayout inputLayout2Alt;
    TextView inputText2Alt;
    EditText inputEdit2Alt;

    /**
     * Containers for cbi fields 1 to 4. Each is made visible only when its field's rule is
     * non-empty. Inside each, only the select, input or date widget that matches the rule's type
     * is shown.
     */
    RelativeLayout cbiLayout1;
    RelativeLayout cbiLayout2;
    RelativeLayout cbiLayout3;
    RelativeLayout cbiLayout4;

    /**
     * Raw rule strings for cbi fields 1 to 4 (accountRule is field 1) and their ':'-split parts.
     * Part 0 is the type (SELECT, INPUT or DATE). Part 1 is the label, or the date format for
     * DATE. For SELECT, part 2 is the option list. The type is copied into inputType to
     * inputType3; a field whose rule is empty leaves these null, so every use below sits behind
     * that field's non-empty check.
     */
    String accountRule;
    String rule1;
    String rule2;
    String rule3;
    String[] ruleParts;
    String[] ruleParts1;
    String[] ruleParts2;
    String[] ruleParts3;
    String inputType;
    String inputType1;
    String inputType2;
    String inputType3;
    
    /**
     * Parallel arrays for each SELECT field. values[i] is the code before '=' and labels[i] the
     * text after it, for the i-th ';'-separated option. Only labels are shown in the choice
     * dialog. The arrays stay null for non-SELECT fields, and the click handlers test for that
     * before opening a dialog.
     */
    String[] values;
    String[] labels;
    String[] values1;
    String[] labels1;
    String[] values2;
    String[] labels2;
    String[] values3;
    String[] labels3;

    /**
     * DATE widgets for cbi fields 1 to 4. The hint shows the format taken from the rule.
     * validateAndSubmit only requires a non-empty box and sends the trimmed text unchanged.
     */
    RelativeLayout dateLayout;
    EditText dateEdit;
    RelativeLayout dateLayout1;
    EditText dateEdit1;
    RelativeLayout dateLayout2;
    EditText dateEdit2;
    RelativeLayout dateLayout3;
    EditText dateEdit3;
    
    /**
     * Switches the screen to the account panel by swapping the tab marker images and hiding the
     * barcode layout. It does not change mode; each caller sets mode to 1 itself.
     */
    private void showSearchNumberPanel() {
        barcodeImage.setBackgroundResource(R.drawable.point);
        searchNumberImage.setBackgroundResource(R.drawable.point_down);
        barcodeLayout.setVisibility(View.GONE);
        searchNumberLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Date-set callbacks for the start and end pickers, each built with this activity.
     * onCreateDialog hands them to the matching DatePickerDialog.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new ThirdOtherActivityStartDateListener(
            this);
    
    private DatePickerDialog.OnDateSetListener endDateListener = new ThirdOtherActivityEndDateListener(
            this);
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the two pickers for showDialog: id 0 edits the start date, id 1 the end date, and
        // any other id gets null. A managed dialog is created once per id and then reused, so the
        // seed year, month and day are read only the first time each picker opens.
        Dialog dialog = null;
        switch (id) {
            case 0:
                dialog = new DatePickerDialog(this, startDateListener,
                        startYear, startMonth, startDay);
                break;
            case 1:
                dialog = new DatePickerDialog(this, endDateListener,
                        endYear, endMonth, endDay);
                break;
        }
        return dialog;
    }
    
    /**
     * 以 yyyy-MM 显示开始日期
     */
    static void updateStartDateText(SelfServicePaymentThirdOtherActivity activity) {
        // Calendar months are zero-based, so startMonth < 9 covers January to September, which get
        // a leading zero. For example, startMonth 2 gives "03" and startMonth 10 gives "11". The
        // text set is the year, a dash and the month only, such as yyyy-03.
        String month = activity.startMonth < 9 ? "0" + (activity.startMonth + 1)
                : String.valueOf(activity.startMonth + 1);
        String day = activity.startDay < 10 ? "0" + activity.startDay
                : String.valueOf(activity.startDay);
        activity.startTimeEdit.setText(new StringBuilder().append(activity.startYear).append("-" + month));
    }
    
    /**
     * 以 yyyy-MM 显示结束日期
     */
    static void updateEndDateText(SelfServicePaymentThirdOtherActivity activity) {
        // Uses the same padding rule as the start date. The end box's yyyy-MM text is what the
        // Next button later turns into yearMonth, by removing the dash and keeping six characters.
        String month = activity.endMonth < 9 ? "0" + (activity.endMonth + 1)
                : String.valueOf(activity.endMonth + 1);
        String day = activity.endDay < 10 ? "0" + activity.endDay
                : String.valueOf(activity.endDay);
        activity.endTimeEdit.setText(new StringBuilder().append(activity.endYear).append("-" + month));
    }
    
    /**
     * Set by each check-digit method to the value it returns. The non-numeric early return leaves
     * it unchanged.
     */
    String checkDigit;
    
    /**
     * Mod 10, even positions weighted 3; 10 becomes 0
     */
    private String checkDigitWeighted() {
        // Non-numeric input returns the empty string. That never equals the one-character tail the
        // caller compares against, so such a barcode is rejected with the barcode message.
        if (!CommonUtils.transferParams[3].matches("[0-9]*")) {
            return "";
        }
        String c = "";
        int cDigit;
        int i = 0;
        int even = 0;
        int odd = 0;
        // Adds up every digit except the last one, which is the check digit itself. Digits at
        // 0-based even indexes go into even and those at odd indexes into odd.
        for (i = 0; i < CommonUtils.transferParams[3].length() - 1; i++) {
            if (i % 2 == 0) {
                even += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
            } else if (i % 2 == 1) {
                odd += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
            }
        }
        // Even-index digits weigh 3. With digits 1, 2, 3 before the check digit: even is 1 + 3 = 4
        // and odd is 2, so 10 - (2 + 12) % 10 = 6. When the weighted sum ends in 0 this gives 10,
        // which is mapped to "0" below.
        cDigit = 10 - (odd + even * 3) % 10;
        c = cDigit + "";
        checkDigit = c;
        
        if (c.equals("10")) {
            c = "0";
            checkDigit = c;
        }
        
        return c;
    }
    
    /**
     * Mod 10, even positions weighted 3; 10 becomes 1
     */
    private String checkDigitAlt() {
        // Non-numeric input returns the empty string, which never equals the compared tail
        // character.
        if (!CommonUtils.transferParams[3].matches("[0-9]*")) {
            return "";
        }
        String c = "";
        int cDigit;
        int i = 0;
        int even = 0;
        int odd = 0;
        // Uses the same split and weighting as checkDigitWeighted: even indexes weigh 3 and the
        // last digit is excluded.
        for (i = 0; i < CommonUtils.transferParams[3].length() - 1; i++) {
            if (i % 2 == 0) {
                even += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
            } else if (i % 2 == 1) {
                odd += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
            }
        }
        cDigit = 10 - (odd + even * 3) % 10;
        c = cDigit + "";
        checkDigit = c;

        // The only difference from checkDigitWeighted. For example, digits 1 and 7 before the
        // check digit give 7 + 1 * 3 = 10, and 10 % 10 = 0, so cDigit is 10 and the expected check
        // digit is "1" here instead of "0".
        if (c.equals("10")) {
            c = "1";
            checkDigit = c;
        }

        return c;
    }

    /**
     * Last two digits of the digit sum
     */
    private String sumTailDigits() {
        // Non-numeric input returns the empty string, so the two-character tail comparison in
        // onClick fails.
        if (!CommonUtils.transferParams[3].matches("[0-9]*")) {
            return "";
        }
        String c = "";
        int i = 0;
        int sum = 0;

        // Skips the final two characters, which form the two-digit check, and adds the rest
        // without weights.
        for (i = 0; i < CommonUtils.transferParams[3].length() - 2; i++) {
            sum += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
        }

        c = String.valueOf(sum);
        // Keeps the last two decimal digits of the sum. For example, a sum of 137 gives "37",
        // which onClick compares with characters 28 and 29 of a 30-character barcode.
        checkDigit = c.substring(c.length() - 2);

        return checkDigit;
    }
    
    /**
     * Mod 97 weights
     */
    int[] testw = { 28, 61, 74, 85, 57, 93, 19, 31, 71, 75, 56, 25, 51, 73,
            17, 89, 38, 62, 45, 53, 15, 50, 5, 49, 34, 81, 76, 27, 90, 9, 30,
            3 };

    /**
     * Mod 97, two digits
     */
    private String mod97CheckDigit() {
        // Non-numeric input returns the empty string, which never equals the two-character tail.
        if (!CommonUtils.transferParams[3].matches("[0-9]*")) {
            return "";
        }
        String c = "";
        int cDigit;
        int i = 0;
        int sum = 0;
        // Weighted sum of every digit except the final two, each multiplied by testw at the same
        // position.
        for (i = 0; i < CommonUtils.transferParams[3].length() - 2; i++) {
            sum += testw[i] * Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
        }
        // sum % 97 lies between 0 and 96, so cDigit lies between 2 and 98. Single-digit results
        // are padded to two characters to match substring(32). For example, a remainder of 95
        // gives 3, which is compared as "03".
        cDigit = 98 - sum % 97;
        c = cDigit + "";
        checkDigit = c;
        if (c.length() == 1) {
            c = "0" + c;
            checkDigit = c;
        }
        return c;
    }

    /**
     * Mod 10, odd positions weighted 3; 10 becomes 0
     */
    private String checkDigitV2() {
        // Non-numeric input returns the empty string, which never equals the compared tail
        // character.
        if (!CommonUtils.transferParams[3].matches("[0-9]*")) {
            return "";
        }
        String c = "";
        int ceven = 0;
        int codd = 0;
        int i = 0;
        int cDigit;
        int even = 0;
        int odd = 0;

        // Same index split as checkDigitWeighted, but the weight of 3 is applied to the odd-index
        // sum instead.
        for (i = 0; i < CommonUtils.transferParams[3].length() - 1; i++) {
            if (i % 2 == 0) {
                even += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
            } else if (i % 2 == 1) {
                odd += Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
            }
        }
        ceven = even;
        codd = odd * 3;

        // Example with digits 1, 2, 3, 4 before the check digit: even is 1 + 3 = 4, odd is 2 + 4 =
        // 6, weighted to 18, so 10 - 22 % 10 = 8. A total ending in 0 gives 10, mapped to "0"
        // below.
        cDigit = 10 - (ceven + codd) % 10;

        c = cDigit + "";
        checkDigit = c;

        if (c.equals("10")) {
            c = "0";
            checkDigit = c;
        }

        return c;
    }
    
    /**
     * XOR
     */
    private String xorCheckDigit() {
        // Non-numeric input returns the empty string, which never equals the compared tail
        // character.
        if (!CommonUtils.transferParams[3].matches("[0-9]*")) {
            return "";
        }
        String c = "";
        int cDigit;
        int i = 0;
        int eighth = 0;
        // XORs every digit except the last. Digits 0 to 9 combine to a value from 0 to 15, and %
        // 10 folds 10 to 15 down to 0 to 5. For example, 1 ^ 2 ^ 4 = 7 gives "7", and 9 ^ 3 = 10
        // gives "0".
        for (i = 0; i < CommonUtils.transferParams[3].length() - 1; i++) {
            eighth ^= Integer.parseInt(CommonUtils.transferParams[3].substring(i, i + 1));
        }
        cDigit = eighth % 10;
        c = cDigit + "";
        checkDigit = c;
        return c;
    }

    /**
     * Checks cbi fields 1 to 4 in order and stops at the first empty one with an alert saying it
     * cannot be empty. The alert names the label text without its ':' (INPUT), the rule label
     * (SELECT), or shows a fixed billing-period message (DATE). When every field passes, it packs
     * the record's business type, merchant code and item code, the typed account, yearMonth and
     * the four field values into params[0..8], starts a ThirdOtherQueryTask, and restarts the
     * shared timeout timer. Each field is checked only when its rule is non-empty, matching
     * onCreate, which parses types only for those fields.
     */
    private void validateAndSubmit() {
        if (!(AppData.records.get(productIndex)).getCbiField1().equals("")) {
            if (inputType.equals("INPUT")) {
                if (inputEdit.getText().toString().equals("") || inputEdit.getText() == null) {
                    CommonUtils.showAlert(this,
                            inputText.getText().toString().replace(":", "") + "不能为空", "");
                    return;
                }
                inputValue1 = inputEdit.getText().toString().trim();
            } else if (inputType.equals("DATE")) {
                if (dateEdit.getText().toString().equals("")) {
                    CommonUtils.showAlert(this, "账期不能为空", "");
                    return;
                }
                inputValue1 = dateEdit.getText().toString().trim();
            } else if (inputType.equals("SELECT")
                    && (selectEdit.getText().toString().equals("") || selectEdit.getText() == null)) {
                // SELECT fields only need a non-empty choice box here. ruleParts[1] is the field's
                // label from its rule.
                CommonUtils.showAlert(this, ruleParts[1].toString() + "不能为空", "");
                return;
            }
        }
        if (!(AppData.records.get(productIndex)).getCbiField2().equals("")) {
            if (inputType1.equals("INPUT")) {
                if (inputEdit1.getText().toString().equals("") || inputEdit1.getText() == null) {
                    CommonUtils.showAlert(this,
                            inputText1.getText().toString().replace(":", "") + "不能为空", "");
                    return;
                }
                inputValue2 = inputEdit1.getText().toString().trim();
            } else if (inputType1.equals("DATE")) {
                if (dateEdit1.getText().toString().equals("")) {
                    CommonUtils.showAlert(this, "账期不能为空", "");
                    return;
                }
                inputValue2 = dateEdit1.getText().toString().trim();
            } else if (inputType1.equals("SELECT")
                    && (selectEdit1.getText().toString().equals("") || selectEdit1.getText() == null)) {
                CommonUtils.showAlert(this, ruleParts1[1].toString() + "不能为空", "");
                return;
            }
        }
        if (!(AppData.records.get(productIndex)).getCbiField3().equals("")) {
            if (inputType2.equals("INPUT")) {
                if (inputEdit2.getText().toString().equals("") || inputEdit2.getText() == null) {
                    CommonUtils.showAlert(this,
                            inputText2.getText().toString().replace(":", "") + "不能为空", "");
                    return;
                }
                inputValue3 = inputEdit2.getText().toString().trim();
            } else if (inputType2.equals("DATE")) {
                if (dateEdit2.getText().toString().equals("")) {
                    // DATE on field 3 shows both the period alert and the R.string.nosearchcard1
                    // message before returning. The other fields show only the alert.
                    CommonUtils.showAlert(this, "账期不能为空", "");
                    CommonUtils.showMessage(this, R.string.nosearchcard1);
                    return;
                }
                inputValue3 = dateEdit2.getText().toString().trim();
            } else if (inputType2.equals("SELECT")
                    && (selectEdit2.getText().toString().equals("") || selectEdit2.getText() == null)) {
                CommonUtils.showAlert(this, ruleParts2[1].toString() + "不能为空", "");
                return;
            }
        }
        if (!(AppData.records.get(productIndex)).getCbiField4().equals("")) {
            if (inputType3.equals("INPUT")) {
                // Field 4 INPUT reads inputEdit2Alt, the separate box shown for field 4, not
                // inputEdit2, which belongs to field 3.
                if (!inputEdit2Alt.getText().toString().equals("") && inputEdit2Alt.getText() != null) {
                    inputValue4 = inputEdit2Alt.getText().toString().trim();
                } else {
                    CommonUtils.showAlert(this,
                            inputText2Alt.getText().toString().replace(":", "") + "不能为空", "");
                    return;
                }
            } else if (inputType3.equals("DATE")) {
                if (dateEdit3.getText().toString().equals("")) {
                    CommonUtils.showAlert(this, "账期不能为空", "");
                    return;
                } else {
                    inputValue4 = dateEdit3.getText().toString().trim();
                }
            } else if (inputType3.equals("SELECT")
                    && (selectEdit3.getText().toString().equals("") || selectEdit3.getText() == null)) {
                CommonUtils.showAlert(this, ruleParts3[1] + "不能为空", "");
                return;
            }
        }
        {
            // The account is read from the account box and stored in shared slot 3 right before
            // sending. The query therefore uses the current text even if an earlier barcode
            // attempt wrote slot 3.
            CommonUtils.transferParams[3] = searchNumberCardEdit.getText().toString().trim();
            // Ten slots are allocated. Slots 0 to 8 are filled below and slot 9 stays null.
            String[] params = new String[10];
            params[0] = (AppData.records.get(productIndex)).getBusinessType();
            params[1] = (AppData.records.get(productIndex)).getMerchantCode();
            params[2] = (AppData.records.get(productIndex)).getItemCode();
            params[3] = CommonUtils.transferParams[3];
            // Empty string unless the billing-period branch in onClick set yearMonth before
            // calling this method.
            params[4] = yearMonth;
            params[5] = inputValue1;
            params[6] = inputValue2;
            params[7] = inputValue3;
            params[8] = inputValue4;
            paymentTask = new ThirdOtherQueryTask(this);
            paymentTask.execute(params);
            // Cancel first and then restart, so the timeout countdown begins again from this
            // submit.
            if (CommonUtils.timeoutTimer != null) {
                CommonUtils.timeoutTimer.cancel();
            }
            CommonUtils.restartTimeoutTimer(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked and the request code is ignored. The scanner is the one
        // activity started for a result here. The scan is only put into the barcode box; the user
        // still has to press Next to validate it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // On RESULT_OK the returned intent must carry extras with the erweima string.
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("erweima");
                barcodeSelectEdit.setText(scanResult);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectyouraccount_next:
                // Next is handled only when CommonUtils.isFastDoubleClick returns false.
                if (!CommonUtils.isFastDoubleClick()) {
                    // Barcode mode: the trimmed barcode box must be non-empty. Its text then goes
                    // to transferParams[3] and is checked against the rule for the record's
                    // merchant code.
                    if (mode == 0) {
                        if (barcodeSelectEdit.getText().toString().trim() == null
                                || barcodeSelectEdit.getText().toString().trim()
                                        .equals("")) {
                            CommonUtils.showMessage(this, R.string.nobarcode1);
                        } else {
                            // Each merchant-code branch below follows the same pattern. It rejects
                            // the code unless the length is exact and the tail matches that
                            // branch's check-digit method. Otherwise it writes a six-character
                            // value into transferParams[4] and a slice into transferParams[5],
                            // then starts ImmediatePaymentTwoActivity through RequestController. A
                            // merchant code that matches no branch does nothing apart from the
                            // timer restart.
                            CommonUtils.transferParams[3] = barcodeSelectEdit.getText().toString().trim();
                            if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880000502900")) {
                                // The || short-circuits, so checkDigitWeighted runs only on a
                                // 24-character code, and substring(23) is then exactly its last
                                // character.
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    // This point is reached only when both the length and the
                                    // check digit matched.
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // Characters 2 to 4 (0-based) prefixed with "201" give six
                                        // characters; characters 2 to 4 of "345" would give
                                        // "201345". Characters 15 to 22 go into slot 5.
                                        CommonUtils.transferParams[4] = "201"
                                                + CommonUtils.transferParams[3].substring(2, 5);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(15,
                                                23);
                                        RequestController controller = new RequestController();
                                        // The argument array is the same fixed value in every
                                        // branch. The barcode data travels through transferParams
                                        // instead.
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002302900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // This layout also fills transferParams[13] with the
                                        // single character at index 13. Slot 4 is "20" plus
                                        // characters 9 to 12, and slot 5 takes characters 14 to
                                        // 22.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(9, 13);
                                        CommonUtils.transferParams[13] = CommonUtils.transferParams[3].substring(13,
                                                14);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(14,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002102900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // "20" plus characters 10 to 13 again makes six
                                        // characters. Slot 5 takes the nine characters 14 to 22.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(10, 14);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(14,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002702900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(10, 14);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(14,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002502900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // Same slicing as the earlier layout that also fills slot
                                        // 13: "20" plus characters 9 to 12, character 13 into slot
                                        // 13, and characters 14 to 22 into slot 5.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(9, 13);
                                        CommonUtils.transferParams[13] = CommonUtils.transferParams[3].substring(13,
                                                14);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(14,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002202900")) {
                                // This merchant uses checkDigitAlt, so a weighted sum ending in 0
                                // expects "1" as the final character instead of "0".
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitAlt())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitAlt())) {
                                        // "201" plus characters 2 to 4 gives slot 4. Slot 5 takes
                                        // the ten characters 13 to 22.
                                        CommonUtils.transferParams[4] = "201"
                                                + CommonUtils.transferParams[3].substring(2, 5);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(13,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002212900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitAlt())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitAlt())) {
                                        // Also checked with checkDigitAlt. Slot 4 is "20" plus
                                        // characters 2 to 5, and slot 5 is characters 15 to 22.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(2, 6);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(15,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002402900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // "20" plus characters 12 to 15 makes slot 4. Slot 5 is
                                        // the seven characters 16 to 22.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(12, 16);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002602900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // Here the period prefix comes from the first four
                                        // characters, indexes 0 to 3.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(0, 4);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(15,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002802900")) {
                                // 34-character codes end in two check digits from mod97CheckDigit,
                                // compared through substring(32). The length test runs first, so
                                // the 32-entry weight table always fits.
                                if (CommonUtils.transferParams[3].length() != 34
                                        || !CommonUtils.transferParams[3].substring(32).equals(
                                                mod97CheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(32).equals(
                                            mod97CheckDigit())) {
                                        // "20" plus characters 16 to 19 makes slot 4. Slot 5 is
                                        // the ten characters 22 to 31, just before the two check
                                        // digits.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002812900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(10, 14);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(14,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880002902900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(10, 14);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(14,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880004102900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "201"
                                                + CommonUtils.transferParams[3].substring(2, 5);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(15,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880004202900")) {
                                // A 25-character code checked with checkDigitV2, where odd indexes
                                // weigh 3. The check digit is at index 24.
                                if (CommonUtils.transferParams[3].length() != 25
                                        || !CommonUtils.transferParams[3].substring(24).equals(
                                                checkDigitV2())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(24).equals(
                                            checkDigitV2())) {
                                        // "20" plus characters 2 to 5 makes slot 4. Slot 5 is
                                        // characters 16 to 23.
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(2, 6);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                24);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880004302900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(2, 6);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(15,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880004312900")) {
                                // 25 characters with checkDigitWeighted. That method's loop stops
                                // before the last character, so it covers indexes 0 to 23 here.
                                if (CommonUtils.transferParams[3].length() != 25
                                        || !CommonUtils.transferParams[3].substring(24).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(24).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(2, 6);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                24);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880004322900")) {
                                if (CommonUtils.transferParams[3].length() != 25
                                        || !CommonUtils.transferParams[3].substring(24).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(24).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(2, 6);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                24);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880004402900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(12, 16);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880001102900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        // Slot 4 is taken directly as characters 4 to 9, six
                                        // characters with no "20" prefix.
                                        CommonUtils.transferParams[4] = CommonUtils.transferParams[3].substring(4,
                                                10);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880001302900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = CommonUtils.transferParams[3].substring(4,
                                                10);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880001502900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(11, 15);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(16,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880001602900")) {
                                // 28 characters, with the final one checked by xorCheckDigit. Slot
                                // 4 is characters 4 to 9 as they stand, and slot 5 is characters
                                // 20 to 26.
                                if (CommonUtils.transferParams[3].length() != 28
                                        || !CommonUtils.transferParams[3].substring(27).equals(
                                                xorCheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(27).equals(
                                            xorCheckDigit())) {
                                        CommonUtils.transferParams[4] = CommonUtils.transferParams[3].substring(4,
                                                10);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(20,
                                                27);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880001302900")) {
                                if (CommonUtils.transferParams[3].length() != 24
                                        || !CommonUtils.transferParams[3].substring(23).equals(
                                                checkDigitWeighted())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(23).equals(
                                            checkDigitWeighted())) {
                                        CommonUtils.transferParams[4] = "201"
                                                + CommonUtils.transferParams[3].substring(2, 5);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(15,
                                                23);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003102900")) {
                                if (CommonUtils.transferParams[3].length() != 34
                                        || !CommonUtils.transferParams[3].substring(32).equals(
                                                mod97CheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(32).equals(
                                            mod97CheckDigit())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003302900")) {
                                // 30 characters ending in the two-digit tail from sumTailDigits.
                                // Slot 4 is "20" plus characters 14 to 17, and slot 5 is
                                // characters 18 to 27.
                                if (CommonUtils.transferParams[3].length() != 30
                                        || !CommonUtils.transferParams[3].substring(28).equals(
                                                sumTailDigits())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(28).equals(
                                            sumTailDigits())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(14, 18);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(18,
                                                28);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003202900")) {
                                if (CommonUtils.transferParams[3].length() != 34
                                        || !CommonUtils.transferParams[3].substring(32).equals(
                                                mod97CheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(32).equals(
                                            mod97CheckDigit())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003602900")) {
                                if (CommonUtils.transferParams[3].length() != 34
                                        || !CommonUtils.transferParams[3].substring(32).equals(
                                                mod97CheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(32).equals(
                                            mod97CheckDigit())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003402900")) {
                                if (CommonUtils.transferParams[3].length() != 34
                                        || !CommonUtils.transferParams[3].substring(32).equals(
                                                mod97CheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(32).equals(
                                            mod97CheckDigit())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003802900")) {
                                // This merchant's rule checks only the 34-character length. No
                                // check digit is compared before the slices are taken.
                                if (CommonUtils.transferParams[3].length() != 34) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                }
                            } else if (AppData.records.get(productIndex).getMerchantCode().equals(
                                    "888880003502900")) {
                                if (CommonUtils.transferParams[3].length() != 34
                                        || !CommonUtils.transferParams[3].substring(32).equals(
                                                mod97CheckDigit())) {
                                    CommonUtils.showMessage(this, R.string.tiaoxingma);
                                } else {
                                    if (CommonUtils.transferParams[3].substring(32).equals(
                                            mod97CheckDigit())) {
                                        CommonUtils.transferParams[4] = "20"
                                                + CommonUtils.transferParams[3].substring(16, 20);
                                        CommonUtils.transferParams[5] = CommonUtils.transferParams[3].substring(22,
                                                32);
                                        RequestController controller = new RequestController();
                                        controller.startTransfer(this,
                                                "ImmediatePaymentTwoActivity", new String[] {
                                                        "5", "1", "", "0", null, null, null, null, null, null });
                                    }
                                }
                            }

                        }
                        // Runs after every barcode attempt, including an empty box or a rejected
                        // code, so any Next press in barcode mode resets the timeout.
                        if(CommonUtils.timeoutTimer !=null)
                        	CommonUtils.timeoutTimer.cancel();
                        CommonUtils.restartTimeoutTimer(this);
                    } else {
                        // Account mode: the trimmed account box must be non-empty before anything
                        // else is checked.
                        if (searchNumberCardEdit.getText().toString().trim() == null
                                || searchNumberCardEdit.getText().toString().trim()
                                .equals("")) {
                            CommonUtils.showMessage(this, R.string.nosearchcard1);
                        } else {
                            // When cbi field 1 is unused and the record's period flag is "1", the
                            // end-date box that onCreate showed becomes a required billing month.
                            if ((AppData.records.get(
                                    productIndex)).getCbiField1().equals("")
                                    && (AppData.records.get(
                                            productIndex)).getPeriodFlag().equals("1")
                                    && endTimeEdit.getText().toString().equals("")) {
                                CommonUtils.showAlert(
                                        this, "", "账期不能为空");
                            } else if ((AppData.records.get(
                                    productIndex)).getCbiField1().equals("")
                                    && (AppData.records.get(
                                            productIndex)).getPeriodFlag().equals("1")
                                    && !endTimeEdit.getText().toString().equals("")) {
                                // The box holds yyyy-MM from updateEndDateText. Removing the dash
                                // and keeping six characters gives yyyyMM, which is stored in
                                // yearMonth (sent as params[4]) and in transferParams[4].
                                yearMonth = endTimeEdit.getText().toString().trim()
                                        .replace("-", "").substring(0, 6);
                                CommonUtils.transferParams[4] = yearMonth;
                                validateAndSubmit();
                            } else {
                                // Every other case goes straight to field validation, and
                                // yearMonth keeps whatever value it already had.
                                validateAndSubmit();
                            }
                        }
                    }
                }
                break;
            case R.id.startime_edit:
                // Opens the managed pickers built in onCreateDialog: id 0 for the start box, id 1
                // for the end box.
                showDialog(0);
                break;
            case R.id.endtime_edit:
                showDialog(1);
                break;
            case R.id.selfservicepaymentthird_back:
                // Back closes this screen. Home below opens FirstActivity and then closes this
                // screen too.
                finish();

                break;
            case R.id.selfservicepaymentthird_home:
                intent = new Intent(this, FirstActivity.class);
                startActivity(intent);

                finish();
                break;
            case R.id.barcode_img:
            case R.id.barcode_text:
                    // Tapping the barcode tab only shows a message and does not switch panels. The
                    // barcode panel appears only when onCreate sees the barcode-only query mode.
                    CommonUtils.showMessage(
                            this, R.string.nonsupportbarcode);

                break;
            case R.id.searchnumber_img:
            case R.id.searchnumber_text:
                // The account tab switches panels only when the item allows account queries, that
                // is, when modeCode is 1 or 2.
                if (modeCode == 1 || modeCode == 2) {
                    mode = 1;
                    showSearchNumberPanel();
                }
                break;

			case R.id.barcodeselect_btn:
				// Starts the scanner for a result. onActivityResult puts the scanned text into the
				// barcode box.
				intent = new Intent(this, CaptureActivity.class);
				startActivityForResult(intent,0);
				break;

            case R.id.about_text:
                // onCreate makes the link visible only when initResult[6] is non-empty, and this
                // check mirrors that rule. Both branches also pass the whole initResult array.
                if (!initResult[6].equals("")) {
                    if (mode == 0) {
                        Intent intent = new Intent(this,
                                SelfServicePaymentAboutActivity.class);
                        intent.putExtra("initResult", initResult);
                        intent.putExtra("jfdetail", initResult[6]);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this,
                                SelfServicePaymentAboutActivity.class);
                        intent.putExtra("initResult", initResult);
                        intent.putExtra("jfdetail", initResult[2]);
                        startActivity(intent);
                    }
                }
                break;

			// ###########================== cbifiled start
			// ================##########

			case R.id.select_edit:
				// Field 1's choice dialog, opened from either its box or its button. The title is
				// the rule label and the checked row is the listener's remembered index. labels
				// stays null unless field 1 is SELECT, in which case the message is shown instead.
				if (labels != null && labels.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts[1])
							.setSingleChoiceItems(labels, provinceListener.getSelectedIndex(),
									provinceListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;


			case R.id.select_btn1:
				// Field 1's button opens the same dialog as its box.
				if (labels != null && labels.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts[1])
							.setSingleChoiceItems(labels, provinceListener.getSelectedIndex(),
									provinceListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;

			case R.id.select_edit1:
				// Field 2's choice dialog, using labels1, the field 2 rule label and
				// accountListener. The same dialog opens from select_btn11.
				if (labels1 != null && labels1.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts1[1])
							.setSingleChoiceItems(labels1, accountListener.getSelectedIndex(),
									accountListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;

			case R.id.select_btn11:
				if (labels1 != null && labels1.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts1[1])
							.setSingleChoiceItems(labels1, accountListener.getSelectedIndex(),
									accountListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;

			case R.id.select_edit2:
				// Field 3's choice dialog, using labels2 and productListener. The same dialog
				// opens from select_btn12.
				if (labels2 != null && labels2.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts2[1])
							.setSingleChoiceItems(labels2, productListener.getSelectedIndex(),
									productListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;

			case R.id.select_btn12:
				if (labels2 != null && labels2.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts2[1])
							.setSingleChoiceItems(labels2, productListener.getSelectedIndex(),
									productListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;

			case R.id.select_edit3:
				// Field 4's choice dialog, using labels3 and branchListener. The same dialog opens
				// from select_btn13.
				if (labels3 != null && labels3.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts3[1])
							.setSingleChoiceItems(labels3, branchListener.getSelectedIndex(),
									branchListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;

			case R.id.select_btn13:
				if (labels3 != null && labels3.length > 0) {
					new AlertDialog.Builder(this).setTitle(ruleParts3[1])
							.setSingleChoiceItems(labels3, branchListener.getSelectedIndex(),
									branchListener).create().show();
				} else {
					CommonUtils.showMessage(this,
							R.string.nopaymentsprovince);
				}
				break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android throws if it
        // comes after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selfservicepaymentthird);
        // Assigned before any other setup, so the static reference is available as soon as
        // onCreate starts.
        instance=this;
        backButton = (Button) findViewById(R.id.selfservicepaymentthird_back);
        homeButton = (Button) findViewById(R.id.selfservicepaymentthird_home);
        tollMerchantText = (TextView) findViewById(R.id.tollmerchant_text);
        merchantNameText = (TextView) findViewById(R.id.tollmerchant_txt);
        barcodeText = (TextView) findViewById(R.id.barcode_text);
        searchNumberText = (TextView) findViewById(R.id.searchnumber_text);
        barcodeImage = (ImageView) findViewById(R.id.barcode_img);
        searchNumberImage = (ImageView) findViewById(R.id.searchnumber_img);
        barcodeLayout = (RelativeLayout) findViewById(R.id.barcode_re);
        searchNumberLayout = (RelativeLayout) findViewById(R.id.searchnumber_re);
        barcodeSelectButton = (ImageButton) findViewById(R.id.barcodeselect_btn);
        barcodeSelectEdit = (EditText) findViewById(R.id.barcodeselect_edit);
        nextButton = (Button) findViewById(R.id.selectyouraccount_next);
        endTimeLayout = (RelativeLayout) findViewById(R.id.endtime_re);
        barcodeImage1 = (ImageView) findViewById(R.id.barcodeselect_image1);

        // ###########============= cbifiled start ============###########

        cbiLayout1 = (RelativeLayout) findViewById(R.id.cbifiled_layout1);
        cbiLayout2 = (RelativeLayout) findViewById(R.id.cbifiled_layout2);
        cbiLayout3 = (RelativeLayout) findViewById(R.id.cbifiled_layout3);
        cbiLayout4 = (RelativeLayout) findViewById(R.id.cbifiled_layout4);

        selectLayout = (RelativeLayout) findViewById(R.id.select);
        selectText = (TextView) findViewById(R.id.select_text);
        selectEdit = (EditText) findViewById(R.id.select_edit);
        selectButton = (ImageButton) findViewById(R.id.select_btn1);
        // Both the choice box and its button of each select field send clicks to onClick, which
        // opens the same dialog for either.
        selectEdit.setOnClickListener(this);
        selectButton.setOnClickListener(this);

        selectLayout1 = (RelativeLayout) findViewById(R.id.select1);
        selectText1 = (TextView) findViewById(R.id.select_text1);
        selectEdit1 = (EditText) findViewById(R.id.select_edit1);
        selectButton1 = (ImageButton) findViewById(R.id.select_btn11);
        selectEdit1.setOnClickListener(this);
        selectButton1.setOnClickListener(this);

        selectLayout2 = (RelativeLayout) findViewById(R.id.select2);
        selectText2 = (TextView) findViewById(R.id.select_text2);
        selectEdit2 = (EditText) findViewById(R.id.select_edit2);
        selectButton2 = (ImageButton) findViewById(R.id.select_btn12);
        selectEdit2.setOnClickListener(this);
        selectButton2.setOnClickListener(this);

        selectLayout3 = (RelativeLayout) findViewById(R.id.select3);
        selectText3 = (TextView) findViewById(R.id.select_text3);
        selectEdit3 = (EditText) findViewById(R.id.select_edit3);
        selectButton3 = (ImageButton) findViewById(R.id.select_btn13);
        selectEdit3.setOnClickListener(this);
        selectButton3.setOnClickListener(this);

        inputLayout = (RelativeLayout) findViewById(R.id.input_re);
        inputText = (TextView) findViewById(R.id.input_text);
        inputEdit = (EditText) findViewById(R.id.input_edit);

        inputLayout1 = (RelativeLayout) findViewById(R.id.input_re1);
        inputText1 = (TextView) findViewById(R.id.input_text1);
        inputEdit1 = (EditText) findViewById(R.id.input_edit1);

        inputLayout2 = (RelativeLayout) findViewById(R.id.input_re2);
        inputText2 = (TextView) findViewById(R.id.input_text2);
        inputEdit2 = (EditText) findViewById(R.id.input_edit2);

        inputLayout2Alt = (RelativeLayout) findViewById(R.id.input_re3);
        inputText2Alt = (TextView) findViewById(R.id.input_text3);
        inputEdit2Alt = (EditText) findViewById(R.id.input_edit3);

        dateLayout = (RelativeLayout) findViewById(R.id.date_re);
        dateEdit = (EditText) findViewById(R.id.date_edit);

        dateLayout1 = (RelativeLayout) findViewById(R.id.date_re1);
        dateEdit1 = (EditText) findViewById(R.id.date_edit1);

        dateLayout2 = (RelativeLayout) findViewById(R.id.date_re2);
        dateEdit2 = (EditText) findViewById(R.id.date_edit2);

        dateLayout3 = (RelativeLayout) findViewById(R.id.date_re3);
        dateEdit3 = (EditText) findViewById(R.id.date_edit3);

        // ###########================= cbifiled over ================##########

        // 对按钮进行点击事件监听
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        barcodeText.setOnClickListener(this);
        searchNumberText.setOnClickListener(this);
        barcodeSelectButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        barcodeImage.setOnClickListener(this);
        searchNumberImage.setOnClickListener(this);
        searchNumberCardEdit = (EditText) findViewById(R.id.searchnumber_card_edit);
        startTimeEdit = (EditText) findViewById(R.id.startime_edit);
        endTimeEdit = (EditText) findViewById(R.id.endtime_edit);
        cardLabelText = (TextView) findViewById(R.id.searchnumber_card_text);
        searchNumberCardImage = (ImageView) findViewById(R.id.searchnumber_card_image);
        startTimeEdit.setOnClickListener(this);
        endTimeEdit.setOnClickListener(this);
        searchNumberPwdLayout = (RelativeLayout) findViewById(R.id.searchnumber_pwd_re);
        searchNumberPwdText = (TextView) findViewById(R.id.searchnumber_pwd_text);
        searchNumberPwdEdit = (EditText) findViewById(R.id.searchnumber_pwd_edit);
        searchNumberPwdImage = (ImageView) findViewById(R.id.searchnumber_pwd_image);
        aboutText = (TextView) findViewById(R.id.about_text);
        // The item index comes from a static in the list screen. Every AppData.records lookup in this
        // class depends on it.
        productIndex = SelfServiceMyPayFeesListActivity.selectedIndex;

      
        
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        // Today is the default for both pickers until the user changes them.
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds yyyyMMdd and the month's first day as yyyy-MM-01, padding month and day below 10.
        // The four branches cover every month and day combination. For example, month index 2 and
        // day 5 take the third branch: todayCompact is yyyy0305 and todayDashed is yyyy-03-01.
        if (startMonth < 9 && startDay >= 10) {
            todayCompact = "" + startYear + "0" + (startMonth + 1)
                    + startDay;
            todayDashed = "" + startYear + "-0" + (startMonth + 1)
                    + "-01";
        } else if (startMonth >= 9 && startDay < 10) {
            todayCompact = "" + startYear + (startMonth + 1)
                    + "0" + startDay;
            todayDashed = "" + startYear + "-" + (startMonth + 1)
                    + "-01";
        } else if (startMonth < 9 && startDay < 10) {
            todayCompact = ("" + startYear + "0" + (startMonth + 1)
                    + "0" + startDay);
            todayDashed = "" + startYear + "-0" + (startMonth + 1)
                    + "-01";
        } else if (startMonth >= 9 && startDay >= 10) {
            todayCompact = ("" + startYear + (startMonth + 1)
                    + startDay);
            todayDashed = "" + startYear + "-" + (startMonth + 1)
                    + "-01";
        }
        nowCompact = "" + endYear + endMonth + endDay;
        // Same padding, this time for yyyyMMdd and yyyy-MM-dd with the real day kept. For example,
        // month index 10 and day 7 give yyyy1107 and yyyy-11-07.
        if (endMonth < 9 && endDay >= 10) {
            nowCompact = "" + endYear + "0" + (endMonth + 1) + endDay;
            nowDashed = "" + endYear + "-0" + (endMonth + 1) + "-"
                    + endDay;
        } else if (endMonth >= 9 && endDay < 10) {
            nowCompact = "" + endYear + (endMonth + 1) + "0" + endDay;
            nowDashed = "" + endYear + "-" + (endMonth + 1) + "-0"
                    + endDay;
        } else if (endMonth < 9 && endDay < 10) {
            nowCompact = ("" + endYear + "0" + (endMonth + 1) + "0" + endDay);
            nowDashed = "" + endYear + "-0" + (endMonth + 1) + "-0"
                    + endDay;
        } else if (endMonth >= 9 && endDay >= 10) {
            nowCompact = ("" + endYear + (endMonth + 1) + endDay);
            nowDashed = "" + endYear + "-" + (endMonth + 1) + "-"
                    + endDay;
        }
        intent = getIntent();
        flag = intent.getStringExtra("flag");
        isImprest = intent.getStringExtra("isImprest");
        byDate = intent.getStringExtra("isDate");
        // initResult must be present and hold at least seven entries, since the debug print and
        // the check below both read index 6.
        initResult = intent.getStringArrayExtra("initResult");
        System.out.println("---AAAAAAA----"+initResult[6]);
        merchantName = intent.getStringExtra("merchantName");
        merchantNameText.setText(merchantName);
        
        // When initResult[6] is empty, the agreement text keeps its layout state and gets no click
        // listener here.
        if (!initResult[6].equals("")) {
        	aboutText.setVisibility(View.VISIBLE);
	    	aboutText.setText(R.string.read_self_payment_agreement);
			aboutText.setOnClickListener(new ThirdOtherActivityInfoClickListener(this));
        }
        
        // 查询方式：01000000 仅账号，10000000 仅条码，其余条码和账号
        if((AppData.records.get(
        		productIndex)).getQueryMode().equals("01000000")) {
        	// Account-only query mode: mode and panel are set to account and the barcode tab is
        	// hidden. The record's label and any saved account number prefill the account box, and
        	// the label is also stored in transferParams[19].
        	modeCode = 1;

            mode = 1;
            showSearchNumberPanel();
            barcodeImage.setVisibility(View.GONE);
            barcodeText.setVisibility(View.GONE);
            
            searchNumberText.setVisibility(View.VISIBLE);
            currentLabel = (AppData.records.get(
                    productIndex)).getAccountLabel();
			cardLabelText.setText(currentLabel + "：");
			CommonUtils.transferParams[19] = currentLabel;
			if ((AppData.records.get(
                    productIndex)).getAccountNo().equals("")) {
				searchNumberCardEdit.setText("");
			} else {
				searchNumberCardEdit.setText((AppData.records.get(
                        productIndex)).getAccountNo());
			}
			searchNumberImage.setVisibility(View.VISIBLE);
			
        }else if((AppData.records.get(
        		productIndex)).getQueryMode().equals("10000000")) {
        	// Barcode-only query mode: the barcode panel is visible and the account tab hidden.
        	// With mode 0, Next runs the merchant-code barcode checks.
        	modeCode = 0;

            mode = 0;
            barcodeImage.setBackgroundResource(R.drawable.point_down);
            searchNumberImage.setBackgroundResource(R.drawable.point);
            barcodeLayout.setVisibility(View.VISIBLE);
            searchNumberLayout.setVisibility(View.GONE);
            searchNumberText.setVisibility(View.GONE);
        	searchNumberImage.setVisibility(View.GONE);
        	barcodeImage.setVisibility(View.VISIBLE);
        	barcodeText.setVisibility(View.VISIBLE);
        }else {
        	// Any other query mode allows both. The screen still starts on the account panel with
        	// the same prefill as account-only, and the barcode tab stays visible.
        	modeCode = 2;

            mode = 1;
            showSearchNumberPanel();
        	barcodeImage.setVisibility(View.VISIBLE);
            barcodeText.setVisibility(View.VISIBLE);
            currentLabel = (AppData.records.get(
                    productIndex)).getAccountLabel();
			cardLabelText.setText(currentLabel + "：");
			CommonUtils.transferParams[19] = currentLabel;
			if ((AppData.records.get(
                    productIndex)).getAccountNo().equals("")) {
				searchNumberCardEdit.setText("");
			} else {
				searchNumberCardEdit.setText((AppData.records.get(
                        productIndex)).getAccountNo());
			}
            searchNumberText.setVisibility(View.VISIBLE);
            searchNumberImage.setVisibility(View.VISIBLE);
        }
        
        /** cbi field 1 - start **/
        if (!(AppData.records.get(
                productIndex)).getCbiField1().equals("")) {
            // Rule format is TYPE:label[:options]. For SELECT, options are ';'-separated
            // value=label pairs; "SELECT:Name:01=A;02=B" gives values {"01","02"} and labels
            // {"A","B"}. A rule needs at least two ':' parts, three for SELECT, and every option
            // needs an '='.
            accountRule = (AppData.records.get(
                    productIndex)).getCbiField1();
			cbiLayout1.setVisibility(View.VISIBLE);

            ruleParts = accountRule.split(":");
            inputType = ruleParts[0];
            if (inputType.equals("SELECT")) {
                selectLayout.setVisibility(View.VISIBLE);

                selectText.setText(ruleParts[1]);

                String[] dd = ruleParts[2].split(";");
                values = new String[dd.length];
                labels = new String[dd.length];
                
                for (int i = 0; i < dd.length; i++) {
                    String[] temp = dd[i].split("=");
                    values[i] = temp[0];
                    labels[i] = temp[1];
                }
            } else if (inputType.equals("INPUT")) {
                inputLayout.setVisibility(View.VISIBLE);

                inputText.setText(ruleParts[1] + "：");
            } else if (inputType.equals("DATE")) {
                dateLayout.setVisibility(View.VISIBLE);
                // The hint shows part 1 as the expected date format. validateAndSubmit only checks
                // that the box is non-empty.
                String temp = "请输入\"" + ruleParts[1] +"\"格式的日期";
                dateEdit.setHint(temp);
            }
        } else if ((AppData.records.get(
                productIndex)).getCbiField1().equals("")&& (AppData.records.get(
                        productIndex)).getPeriodFlag().equals("1")) {
            // With no field 1 and a period flag of "1", the end-date month picker takes field 1's
            // place, and onClick then requires it.
            endTimeLayout.setVisibility(View.VISIBLE);
        }
        /** cbi field 1 - end **/
        
        /** cbi field 2 - start **/
        if (!(AppData.records.get(
                productIndex)).getCbiField2().equals("")) {
            // Field 2 follows the same rule format and fills ruleParts1, inputType1, values1 and
            // labels1.
            rule1 = (AppData.records.get(
                    productIndex)).getCbiField2();
			cbiLayout2.setVisibility(View.VISIBLE);
            ruleParts1 = rule1.split(":");
            inputType1 = ruleParts1[0];
            if (inputType1.equals("SELECT")) {
                selectLayout1.setVisibility(View.VISIBLE);

                selectText1.setText(ruleParts1[1]);

                String[] dd = ruleParts1[2].split(";");
                values1 = new String[dd.length];
                labels1 = new String[dd.length];
                for (int i = 0; i < dd.length; i++) {
                    String[] temp = dd[i].split("=");
                    values1[i] = temp[0];
                    labels1[i] = temp[1];
                }

            } else if (inputType1.equals("INPUT")) {
                inputLayout1.setVisibility(View.VISIBLE);

                inputText1.setText(ruleParts1[1] + "：");
                // Logs inputValue2, which at this point still holds its initial empty string.
                Log.d("cbiFiled2Id------", inputValue2);
            } else if (inputType1.equals("DATE")) {
                dateLayout1.setVisibility(View.VISIBLE);
                String temp = "请输入\"" + ruleParts1[1] +"\"格式的日期";
                dateEdit1.setHint(temp);
            }
        }
        /** cbi field 2 - end **/
        
        /** cbi field 3 - start **/
        if (!(AppData.records.get(
                productIndex)).getCbiField3().equals("")) {
            // Field 3 follows the same rule format and fills ruleParts2, inputType2, values2 and
            // labels2.
            rule2 = (AppData.records.get(
                    productIndex)).getCbiField3();
			cbiLayout3.setVisibility(View.VISIBLE);
            ruleParts2 = rule2.split(":");
            inputType2 = ruleParts2[0];
            if (inputType2.equals("SELECT")) {
                selectLayout2.setVisibility(View.VISIBLE);

                selectText2.setText(ruleParts2[1]);
                String[] dd = ruleParts2[2].split(";");
                values2 = new String[dd.length];
                labels2 = new String[dd.length];
                for (int i = 0; i < dd.length; i++) {
                    String[] temp = dd[i].split("=");
                    values2[i] = temp[0];
                    labels2[i] = temp[1];
                }

            } else if (inputType2.equals("INPUT")) {
                inputLayout2.setVisibility(View.VISIBLE);

                inputText2.setText(ruleParts2[1] + "：");
            } else if (inputType2.equals("DATE")) {
                dateLayout2.setVisibility(View.VISIBLE);
                String temp = "请输入\"" + ruleParts2[1] +"\"格式的日期";
                dateEdit2.setHint(temp);
            }
        }
        /** cbi field 3 - end **/
        
        /** cbi field 4 - start **/
        if (!(AppData.records.get(
                productIndex)).getCbiField4().equals("")) {
            // Field 4 follows the same rule format and fills ruleParts3, inputType3, values3 and
            // labels3.
            rule3 = (AppData.records.get(
                    productIndex)).getCbiField4();
			cbiLayout4.setVisibility(View.VISIBLE);
            ruleParts3 = rule3.split(":");
            inputType3 = ruleParts3[0];
            if (inputType3.equals("SELECT")) {
                selectLayout3.setVisibility(View.VISIBLE);

                selectText3.setText(ruleParts3[1]);
                String[] dd = ruleParts3[2].split(";");
                values3 = new String[dd.length];
                labels3 = new String[dd.length];
                for (int i = 0; i < dd.length; i++) {
                    String[] temp = dd[i].split("=");
                    values3[i] = temp[0];
                    labels3[i] = temp[1];
                }

            } else if (inputType3.equals("INPUT")) {
                inputLayout2Alt.setVisibility(View.VISIBLE);

                inputText2Alt.setText(ruleParts3[1] + "：");
                // Reads field 1's box while the screen is being created. validateAndSubmit later
                // replaces inputValue4 with the text from inputEdit2Alt before sending.
                inputValue4 = inputEdit.getText().toString().trim();
            } else if (inputType3.equals("DATE")) {
                dateLayout3.setVisibility(View.VISIBLE);

                String temp = "请输入\"" + ruleParts3[1] +"\"格式的日期";
                dateEdit3.setHint(temp);
            }
        }
        /** cbi field 4 - end **/
        
        // 以下商户的账号允许输入文本
        if((AppData.records.get(productIndex)).getMerchantCode().equals("592513002") || 
           (AppData.records.get(productIndex)).getMerchantCode().equals("592513007") ||
           (AppData.records.get(productIndex)).getMerchantCode().equals("755064103") ||
           (AppData.records.get(productIndex)).getMerchantCode().equals("755064102") ||
           (AppData.records.get(productIndex)).getMerchantCode().equals("020001718") ||
           (AppData.records.get(productIndex)).getMerchantCode().equals("028004203")
           ) {
            // For these merchant codes the account box accepts free text instead of the input type
            // set in the layout.
            searchNumberCardEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Hands each edit box, with the image next to it, to ClearIconBinder: the barcode box with
        // barcodeImage1 and the account box with searchNumberCardImage.
        ClearIconBinder.bindClearIcon(barcodeSelectEdit, barcodeImage1);
        ClearIconBinder.bindClearIcon(searchNumberCardEdit, searchNumberCardImage);
    }    
    
}
