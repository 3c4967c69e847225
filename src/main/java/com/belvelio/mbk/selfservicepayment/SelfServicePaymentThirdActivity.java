/*
 * Collects the payer's identifier for the fee item in FeeItemListParser.currentItem and starts the
 * next payment step. onCreate reads the item's card mode to offer a barcode panel, a search-number
 * panel or both. It also builds up to four extra fields from the item's colon-separated specs and
 * works out date strings, and it must run before any click because onClick reads the parsed arrays
 * and types. On Next, the barcode path checks the code's length and a project-specific check
 * digit, copies slices into the shared CommonUtils.paramValues and calls
 * RequestController.startTransfer. The search-number path checks the account period and the extra
 * fields in validateAndSubmit and then runs OpenPaymentListTask. Every check-digit helper reads
 * the code from CommonUtils.paramValues[3], so the code is stored there before any of them is
 * called.
 */
package com.belvelio.mbk.selfservicepayment;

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
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.parser.FeeItemListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.Calendar;

public class SelfServicePaymentThirdActivity extends BaseActivity implements View.OnClickListener
{
  Button backButton, homeButton, nextButton;
  EditText barcodeSelectEdit, searchCardEdit, startTimeEdit, endTimeEdit, searchPwdEdit;
  TextView tollMerchantText, tollMerchantTxt, barcodeText, searchNumberText, searchCardText, searchPwdText, aboutText;
  ImageView barcodeImage, searchNumberImage, searchCardImage, barcodeSelectImage, searchPwdImage;
  RelativeLayout barcodeLayout, searchNumberLayout, searchPwdLayout, cbiField1Layout, cbiField2Layout, cbiField3Layout, cbiField4Layout,
    dateLayout, date1Layout, date2Layout, date3Layout, endTimeLayout;
  ImageButton barcodeSelectButton;  
  Intent intent;
  /**
   * Set to this activity in onCreate, so it holds the most recently created instance until another
   * onCreate replaces it.
   */
  public static SelfServicePaymentThirdActivity instance;
  OpenPaymentListTask paymentTask;

  /**
   * Year, zero-based Calendar month (0 to 11) and day of month for the start and end dates.
   * onCreate seeds both sets from one reading of the current date, and onCreateDialog opens the
   * two pickers on them.
   */
  int startYear, startMonth, startDay, endYear, endMonth, endDay;
  EditText dateEdit, date1Edit, date2Edit, date3Edit;
  String byDate;
  String isImprest;
  /**
   * Static label for the search number, copied from the fee item in onCreate into the label text
   * and into CommonUtils.paramValues[19]. Because it is static, every instance of this class
   * shares it.
   */
  public static String searchLabel;

  public static String latitude = "31.257681";
  public static String longitude = "121.680558";
  public static String locationName = "";

  /**
   * Values of extra fields 1 to 4, sent as request params 5 to 8 by validateAndSubmit. INPUT and
   * DATE fields fill them there, and they start as empty strings.
   */
  String inputValue1 = "";
  String inputValue2 = "";
  String inputValue3 = "";
  String inputValue4 = "";

  /**
   * Field 1 spec split on ":". Part 0 is the type (SELECT, INPUT or DATE) and part 1 is the label,
   * or for DATE the date format shown in the hint. For SELECT, part 2 lists the options as
   * key=label pairs separated by ";". Fields 2 to 4 below use the same layout.
   */
  String cbiField1Spec;
  String[] cbiField1Parts;
  String cbiField1Type;
  /**
   * Parallel arrays in which select1Keys[i] is the key for the option shown as select1Labels[i].
   * They stay null unless field 1 is a SELECT, and onClick checks for that before it opens the
   * chooser.
   */
  String[] select1Keys;
  String[] select1Labels;
  EditText select1Edit;
  RelativeLayout select1Layout;
  TextView select1Text;
  ImageButton select1Button;

  String cbiField2Spec;
  String[] cbiField2Parts;
  String cbiField2Type;
  /**
   * The select1b arrays and views serve field 2, select2 serves field 3 and select3 serves field
   * 4, each built the same way as the field 1 arrays.
   */
  String[] select1bKeys;
  String[] select1bLabels;
  EditText select1bEdit;
  RelativeLayout select1bLayout;
  TextView select1bText;
  ImageButton select1bButton;

  String cbiField3Spec;
  String[] cbiField3Parts;
  String cbiField3Type;
  String[] select2Keys;
  String[] select2Labels;
  EditText select2Edit;
  RelativeLayout select2Layout;
  TextView select2Text;
  ImageButton select2Button;

  String cbiField4Spec;
  String[] cbiField4Parts;
  String cbiField4Type;
  String[] select3Keys;
  String[] select3Labels;
  EditText select3Edit;
  RelativeLayout select3Layout;
  TextView select3Text;
  ImageButton select3Button;

  /**
   * Text inputs for INPUT fields: inputEdit serves field 1, input1Edit field 2, input2Edit field 3
   * and input3Edit field 4. The date edits follow the same offset, from dateEdit for field 1 to
   * date3Edit for field 4.
   */
  EditText inputEdit;
  RelativeLayout inputLayout;
  TextView inputText;

  EditText input1Edit;
  RelativeLayout input1Layout;
  TextView input1Text;

  EditText input2Edit;
  RelativeLayout input2Layout;
  TextView input2Text;

  EditText input3Edit;
  RelativeLayout input3Layout;
  TextView input3Text;

  String flag;
  String channel;
  /**
   * Last value computed by any check-digit helper. Each helper overwrites it on every call.
   */
  String checkDigit;

  /**
   * Choice handlers for the four SELECT fields, each built with this activity. onClick passes each
   * listener's getSelectedIndex() as the checked row and the listener itself as the click handler.
   */
  private ThirdActivityFirstChoiceDialogListener select1Listener = new ThirdActivityFirstChoiceDialogListener(this);
  private ThirdActivitySecondChoiceDialogListener select1bListener = new ThirdActivitySecondChoiceDialogListener(this);
  private ThirdActivityThirdChoiceDialogListener select2Listener = new ThirdActivityThirdChoiceDialogListener(this);
  private ThirdActivityFourthChoiceDialogListener select3Listener = new ThirdActivityFourthChoiceDialogListener(this);

  /**
   * Date strings built in onCreate. The compact forms are the year, a two-digit month and a
   * two-digit day; todayDashed uses day 01, while endDashed keeps the real day. accountPeriod is
   * filled from the end-time field on Next and sent as param 4.
   */
  String todayCompact = "";
  String todayDashed = "";
  String endCompact = "";
  String accountPeriod = "";
  String endDashed = "";

  /**
   * Selects which Next path runs: 0 validates the barcode field and 1 validates the search-number
   * field. In this class the value 0 is set only for the barcode-only card mode.
   */
  int cardMode = 0;
  /**
   * Card mode chosen in onCreate: 0 is barcode only, 1 is search number only and 2 offers both.
   * Taps on the search-number icon or text switch panels only in modes 1 and 2. onCreate replaces
   * the initial 3 in every case.
   */
  int modeType = 3;
  /**
   * Index into ChargeItemParser.items whose item code becomes param 0 of the payment request.
   * onCreate copies it from SelfServicePaymentSecondActivityOne.selectedProvinceIndex2.
   */
  int selectedIndex = 0;

  /**
   * String array from the launching intent. A non-empty index 6 enables the agreement link, and
   * index 6 or index 2 is passed on to SelfServicePaymentAboutActivity.
   */
  String[] initResult;

  String merchantName;

  private boolean submitting = false;
  

  /**
   * Date-set callbacks for the pickers that onCreateDialog builds for dialog ids 0 and 1.
   */
  private DatePickerDialog.OnDateSetListener startDateListener = new ThirdActivityStartDateListener(this);
  private DatePickerDialog.OnDateSetListener endDateListener = new ThirdActivityEndDateListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or Android throws. This request
    // removes the title bar.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.selfservicepaymentthird);
    instance = this;

    // Views are looked up only here, and the rest of the class uses these fields without null
    // checks, so the layout has to provide every id.
    this.backButton = ((Button) findViewById(R.id.selfservicepaymentthird_back));
    this.homeButton = ((Button) findViewById(R.id.selfservicepaymentthird_home));

    this.tollMerchantText = ((TextView) findViewById(R.id.tollmerchant_text));
    this.tollMerchantTxt = ((TextView) findViewById(R.id.tollmerchant_txt));
    this.barcodeText = ((TextView) findViewById(R.id.barcode_text));
    this.searchNumberText = ((TextView) findViewById(R.id.searchnumber_text));

    this.barcodeImage = ((ImageView) findViewById(R.id.barcode_img));
    this.searchNumberImage = ((ImageView) findViewById(R.id.searchnumber_img));

    this.barcodeLayout = ((RelativeLayout) findViewById(R.id.barcode_re));
    this.searchNumberLayout = ((RelativeLayout) findViewById(R.id.searchnumber_re));

    this.barcodeSelectButton = ((ImageButton) findViewById(R.id.barcodeselect_btn));
    this.barcodeSelectEdit = ((EditText) findViewById(R.id.barcodeselect_edit));

    this.nextButton = ((Button) findViewById(R.id.selectyouraccount_next));

    this.endTimeLayout = ((RelativeLayout) findViewById(R.id.endtime_re));

    barcodeSelectImage = (ImageView) findViewById(R.id.barcodeselect_image1);

    // The four container rows stay as the layout sets them unless the matching spec is non-empty,
    // in which case they are made visible below.
    this.cbiField1Layout = ((RelativeLayout) findViewById(R.id.cbifiled_layout1));
    this.cbiField2Layout = ((RelativeLayout) findViewById(R.id.cbifiled_layout2));
    this.cbiField3Layout = ((RelativeLayout) findViewById(R.id.cbifiled_layout3));
    this.cbiField4Layout = ((RelativeLayout) findViewById(R.id.cbifiled_layout4));
  
    this.select1Layout = ((RelativeLayout) findViewById(R.id.select));
    this.select1Text = ((TextView) findViewById(R.id.select_text));
    this.select1Edit = ((EditText) findViewById(R.id.select_edit));
    this.select1Button = ((ImageButton) findViewById(R.id.select_btn1));
    // The edit and the arrow button of each SELECT field both open the same chooser in onClick, so
    // both get this activity as click listener.
    this.select1Edit.setOnClickListener(this);
    this.select1Button.setOnClickListener(this);

    this.select1bLayout = ((RelativeLayout) findViewById(R.id.select1));
    this.select1bText = ((TextView) findViewById(R.id.select_text1));
    this.select1bEdit = ((EditText) findViewById(R.id.select_edit1));
    this.select1bButton = ((ImageButton) findViewById(R.id.select_btn11));
    this.select1bEdit.setOnClickListener(this);
    this.select1bButton.setOnClickListener(this);

    this.select2Layout = ((RelativeLayout) findViewById(R.id.select2));
    this.select2Text = ((TextView) findViewById(R.id.select_text2));
    this.select2Edit = ((EditText) findViewById(R.id.select_edit2));
    this.select2Button = ((ImageButton) findViewById(R.id.select_btn12));
    this.select2Edit.setOnClickListener(this);
    this.select2Button.setOnClickListener(this);

    this.select3Layout = ((RelativeLayout) findViewById(R.id.select3));
    this.select3Text = ((TextView) findViewById(R.id.select_text3));
    this.select3Edit = ((EditText) findViewById(R.id.select_edit3));
    this.select3Button = ((ImageButton) findViewById(R.id.select_btn13));
    this.select3Edit.setOnClickListener(this);
    this.select3Button.setOnClickListener(this);

    this.inputLayout = ((RelativeLayout) findViewById(R.id.input_re));
    this.inputText = ((TextView) findViewById(R.id.input_text));
    this.inputEdit = ((EditText) findViewById(R.id.input_edit));

    this.input1Layout = ((RelativeLayout) findViewById(R.id.input_re1));
    this.input1Text = ((TextView) findViewById(R.id.input_text1));
    this.input1Edit = ((EditText) findViewById(R.id.input_edit1));

    this.input2Layout = ((RelativeLayout) findViewById(R.id.input_re2));
    this.input2Text = ((TextView) findViewById(R.id.input_text2));
    this.input2Edit = ((EditText) findViewById(R.id.input_edit2));

    this.input3Layout = ((RelativeLayout) findViewById(R.id.input_re3));
    this.input3Text = ((TextView) findViewById(R.id.input_text3));
    this.input3Edit = ((EditText) findViewById(R.id.input_edit3));
    
    this.dateLayout = ((RelativeLayout) findViewById(R.id.date_re));
    this.dateEdit = ((EditText) findViewById(R.id.date_edit));

    this.date1Layout = ((RelativeLayout) findViewById(R.id.date_re1));
    this.date1Edit = ((EditText) findViewById(R.id.date_edit1));
    
    this.date2Layout = ((RelativeLayout) findViewById(R.id.date_re2));
    this.date2Edit = ((EditText) findViewById(R.id.date_edit2));
    
    this.date3Layout = ((RelativeLayout) findViewById(R.id.date_re3));
    this.date3Edit = ((EditText) findViewById(R.id.date_edit3));
    
    this.backButton.setOnClickListener(this);
    this.homeButton.setOnClickListener(this);
    this.barcodeText.setOnClickListener(this);
    this.searchNumberText.setOnClickListener(this);
    this.barcodeSelectButton.setOnClickListener(this);
    this.nextButton.setOnClickListener(this);
    this.barcodeImage.setOnClickListener(this);
    this.searchNumberImage.setOnClickListener(this);

    this.searchCardEdit = ((EditText) findViewById(R.id.searchnumber_card_edit));
    
    this.startTimeEdit = ((EditText) findViewById(R.id.startime_edit));
    this.endTimeEdit = ((EditText) findViewById(R.id.endtime_edit));

    this.searchCardText = ((TextView) findViewById(R.id.searchnumber_card_text));

    this.searchCardImage = (ImageView) findViewById(R.id.searchnumber_card_image);

    this.startTimeEdit.setOnClickListener(this);

    this.endTimeEdit.setOnClickListener(this);

    this.searchPwdLayout = ((RelativeLayout) findViewById(R.id.searchnumber_pwd_re));
    this.searchPwdText = ((TextView) findViewById(R.id.searchnumber_pwd_text));
    this.searchPwdEdit = ((EditText) findViewById(R.id.searchnumber_pwd_edit));

    this.searchPwdImage = ((ImageView) findViewById(R.id.searchnumber_pwd_image));

    this.aboutText = ((TextView) findViewById(R.id.about_text));

    selectedIndex = SelfServicePaymentSecondActivityOne.selectedProvinceIndex2;

    this.channel = FeeItemListParser.currentItem.getChannel();

    // A single Calendar reading seeds both the start and the end values, so both pickers open on
    // the current date.
    Calendar c = Calendar.getInstance();

    startYear = c.get(Calendar.YEAR);
    startMonth = c.get(Calendar.MONTH);
    startDay = c.get(Calendar.DAY_OF_MONTH);

    endYear = c.get(Calendar.YEAR);
    endMonth = c.get(Calendar.MONTH);
    endDay = c.get(Calendar.DAY_OF_MONTH);

    // Calendar months are zero-based, so index 8 is the ninth month, and any index below 9 needs a
    // leading zero after adding 1. For month index 2 and day 5, the third branch gives the year
    // followed by "0305", and todayDashed gives the year followed by "-03-01".
    if ((startMonth < 9) && (startDay >= 10))
    {
      todayCompact = String.valueOf(startYear) + "0" + (startMonth + 1) + startDay;
      todayDashed = String.valueOf(startYear) + "-0" + (startMonth + 1) + "-01";
    }
    else if ((startMonth >= 9) && (startDay < 10))
    {
      todayCompact = String.valueOf(startYear) + (startMonth + 1) + "0" + startDay;
      todayDashed = String.valueOf(startYear) + "-" + (startMonth + 1) + "-01";
    }
    else if ((startMonth < 9) && (startDay < 10))
    {
      todayCompact = String.valueOf(startYear) + "0" + (startMonth + 1) + "0" + startDay;
      todayDashed = String.valueOf(startYear) + "-0" + (startMonth + 1) + "-01";
    }
    else if ((startMonth >= 9) && (startDay >= 10))
    {
      todayCompact = String.valueOf(startYear) + (startMonth + 1) + startDay;
      todayDashed = String.valueOf(startYear) + "-" + (startMonth + 1) + "-01";
    }

    // Provisional value only. The four branches below cover every month/day combination, so one of
    // them always replaces it.
    endCompact = String.valueOf(endYear) + endMonth + endDay;
    
    // Same padding rules as for the start date, but endDashed keeps the real day. Month index 10
    // and day 7 give the year followed by "1107", and the year followed by "-11-07".
    if ((endMonth < 9) && (endDay >= 10))
    {
      endCompact = String.valueOf(endYear) + "0" + (endMonth + 1) + endDay;
      endDashed = String.valueOf(endYear) + "-0" + (endMonth + 1) + "-" + endDay;
    }
    else if ((endMonth >= 9) && (endDay < 10))
    {
      endCompact = String.valueOf(endYear) + (endMonth + 1) + "0" + endDay;
      endDashed = String.valueOf(endYear) + "-" + (endMonth + 1) + "-0" + endDay;
    }
    else if ((endMonth < 9) && (endDay < 10))
    {
      endCompact = String.valueOf(endYear) + "0" + (endMonth + 1) + "0" + endDay;
      endDashed = String.valueOf(endYear) + "-0" + (endMonth + 1) + "-0" + endDay;
    }
    else if ((endMonth >= 9) && (endDay >= 10))
    {
      endCompact = String.valueOf(endYear) + (endMonth + 1) + endDay;
      endDashed = String.valueOf(endYear) + "-" + (endMonth + 1) + "-" + endDay;
    }
    
    // Extras from the previous screen. initResult must be present with at least seven entries,
    // because index 6 is read straight away.
    this.intent = getIntent();
    flag = this.intent.getStringExtra("Flag");
    isImprest = this.intent.getStringExtra("isImprest");
    byDate = this.intent.getStringExtra("byDate");
    initResult = this.intent.getStringArrayExtra("initResult");
    merchantName = this.intent.getStringExtra("merchantName");
    tollMerchantTxt.setText(merchantName);
    // A non-empty initResult[6] turns on the agreement link, whose taps
    // ThirdActivityInfoClickListener handles.
    if (!initResult[6].equals(""))
    {
      aboutText.setVisibility(View.VISIBLE);
      aboutText.setText(R.string.read_self_payment_agreement);
      aboutText.setOnClickListener(new ThirdActivityInfoClickListener(this));
    }

   // Card mode "01000000" offers only the search-number panel, "10000000" only the barcode panel,
   // and any other value offers both, starting on the search-number panel. modeType records which
   // case applied, and cardMode records which panel Next will validate.
   if (FeeItemListParser.currentItem.getCardMode().equals("01000000"))
    {
      modeType = 1;
      cardMode = 1;
      showSearchNumberPanel();
      this.barcodeImage.setVisibility(View.GONE);
      this.barcodeText.setVisibility(View.GONE);
      this.searchNumberText.setVisibility(View.VISIBLE);
      this.searchLabel = FeeItemListParser.currentItem.getSearchLabel();
      // The label is shown with a full-width colon appended. The bare label is also stored in the
      // shared CommonUtils.paramValues[19].
      this.searchCardText.setText(new StringBuilder(String.valueOf(this.searchLabel)).append("：").toString());
      CommonUtils.paramValues[19] = this.searchLabel;

      this.searchNumberImage.setVisibility(View.VISIBLE);
    }
    else if (FeeItemListParser.currentItem.getCardMode().equals("10000000"))
    {
      this.modeType = 0;
      this.cardMode = 0;
      // point_down marks the active panel and point the inactive one, which is the reverse of what
      // showSearchNumberPanel sets.
      this.barcodeImage.setBackgroundResource(R.drawable.point_down);
      this.searchNumberImage.setBackgroundResource(R.drawable.point);

      this.barcodeLayout.setVisibility(View.VISIBLE);
      this.searchNumberLayout.setVisibility(View.GONE);
      this.searchNumberText.setVisibility(View.GONE);

      this.searchNumberImage.setVisibility(View.GONE);
      this.barcodeImage.setVisibility(View.VISIBLE);
      this.barcodeText.setVisibility(View.VISIBLE);
    }
    else
    {
      // Mixed mode starts on the search-number panel with cardMode 1, while the barcode icon and
      // text stay visible.
      this.modeType = 2;
      this.cardMode = 1;
      showSearchNumberPanel();
      this.barcodeImage.setVisibility(View.VISIBLE);
      this.barcodeText.setVisibility(View.VISIBLE);
      this.searchLabel = FeeItemListParser.currentItem.getSearchLabel();
      CommonUtils.paramValues[19] = searchLabel;
      this.searchCardText.setText(new StringBuilder(String.valueOf(this.searchLabel)).append("：").toString());
      this.searchNumberText.setVisibility(View.VISIBLE);

      this.searchNumberImage.setVisibility(View.VISIBLE);
    }

    // An empty spec leaves field 1 hidden. A non-empty spec must have at least two ":"-separated
    // parts, or three for SELECT; otherwise the indexing below throws
    // ArrayIndexOutOfBoundsException.
    if (!FeeItemListParser.currentItem.getCbiField1Spec().equals(""))
    {
      this.cbiField1Spec = FeeItemListParser.currentItem.getCbiField1Spec();
      cbiField1Layout.setVisibility(View.VISIBLE);
      this.cbiField1Parts = this.cbiField1Spec.split(":");
      this.cbiField1Type = this.cbiField1Parts[0];
      if (this.cbiField1Type.equals("SELECT"))
      {
        select1Layout.setVisibility(View.VISIBLE);
        this.select1Text.setText(this.cbiField1Parts[1]);
        // Example: the options "01=A;02=B" give the keys {01, 02} and the labels {A, B}. An option
        // without "=" would make itemParts[1] throw.
        String[] lItems = this.cbiField1Parts[2].split(";");
        this.select1Keys = new String[lItems.length];
        this.select1Labels = new String[lItems.length];
        for (int i = 0; i < lItems.length; i++)
        {
          String[] itemParts = lItems[i].split("=");
          this.select1Keys[i] = itemParts[0];
          this.select1Labels[i] = itemParts[1];
        }
      }
      else if (this.cbiField1Type.equals("INPUT"))
      {
        inputLayout.setVisibility(View.VISIBLE);
        this.inputText.setText(this.cbiField1Parts[1] + "：");
      }
      else if (this.cbiField1Type.equals("DATE"))
      {
        dateLayout.setVisibility(View.VISIBLE);
        // For DATE, part 1 of the spec is placed in the hint as the expected date format rather
        // than used as a label.
        String hint = "请输入\"" + this.cbiField1Parts[1] + "\"格式的日期";
        this.dateEdit.setHint(hint);
      }
    }
    else if ((FeeItemListParser.currentItem.getCbiField1Spec().equals(""))&&(FeeItemListParser.currentItem.getSearchFlag().equals("1")))
    {
        endTimeLayout.setVisibility(View.VISIBLE);
      }

    // Fields 2 to 4 repeat the field 1 parsing with their own layouts and arrays. Only field 1 has
    // the end-time fallback.
    if (!FeeItemListParser.currentItem.getCbiField2Spec().equals(""))
    {
      this.cbiField2Spec = FeeItemListParser.currentItem.getCbiField2Spec();
      cbiField2Layout.setVisibility(View.VISIBLE);
      this.cbiField2Parts = this.cbiField2Spec.split(":");
      this.cbiField2Type = this.cbiField2Parts[0];
      if (this.cbiField2Type.equals("SELECT"))
      {
        select1bLayout.setVisibility(View.VISIBLE);
        this.select1bText.setText(this.cbiField2Parts[1]);
        String[] lItems = this.cbiField2Parts[2].split(";");
        this.select1bKeys = new String[lItems.length];
        this.select1bLabels = new String[lItems.length];
        for (int i = 0; i < lItems.length; i++)
        {
          String[] itemParts = lItems[i].split("=");
          this.select1bKeys[i] = itemParts[0];
          this.select1bLabels[i] = itemParts[1];
        }
      }
      else if (this.cbiField2Type.equals("INPUT"))
      {
        input1Layout.setVisibility(View.VISIBLE);
        this.input1Text.setText(this.cbiField2Parts[1] + "：");
        
        Log.d("cbiFiled2Id------", inputValue2);
      }
      else if (this.cbiField2Type.equals("DATE"))
      {
        date1Layout.setVisibility(View.VISIBLE);
        String hint = "请输入\"" + this.cbiField2Parts[1] + "\"格式的日期";
        this.date1Edit.setHint(hint);
      }
    }

    if (!FeeItemListParser.currentItem.getCbiField3Spec().equals(""))
    {
      this.cbiField3Spec = FeeItemListParser.currentItem.getCbiField3Spec();
      cbiField3Layout.setVisibility(View.VISIBLE);
      this.cbiField3Parts = this.cbiField3Spec.split(":");
      this.cbiField3Type = this.cbiField3Parts[0];
      if (this.cbiField3Type.equals("SELECT"))
      {
        select2Layout.setVisibility(View.VISIBLE);
        this.select2Text.setText(this.cbiField3Parts[1]);
        String[] lItems = this.cbiField3Parts[2].split(";");
        this.select2Keys = new String[lItems.length];
        this.select2Labels = new String[lItems.length];
        for (int i = 0; i < lItems.length; i++)
        {
          String[] itemParts = lItems[i].split("=");
          this.select2Keys[i] = itemParts[0];
          this.select2Labels[i] = itemParts[1];
        }
      }
      else if (this.cbiField3Type.equals("INPUT"))
      {
        input2Layout.setVisibility(View.VISIBLE);
        this.input2Text.setText(this.cbiField3Parts[1] + "：");
      }
      else if (this.cbiField3Type.equals("DATE"))
      {
        date2Layout.setVisibility(View.VISIBLE);
        String hint = "请输入\"" + this.cbiField3Parts[1] + "\"格式的日期";
        this.date2Edit.setHint(hint);
      }
    }
    
    if (!FeeItemListParser.currentItem.getCbiField4Spec().equals(""))
    {
      this.cbiField4Spec = FeeItemListParser.currentItem.getCbiField4Spec();
      cbiField4Layout.setVisibility(View.VISIBLE);
      this.cbiField4Parts = this.cbiField4Spec.split(":");
      this.cbiField4Type = this.cbiField4Parts[0];
      if (this.cbiField4Type.equals("SELECT"))
      {
        select3Layout.setVisibility(View.VISIBLE);
        this.select3Text.setText(this.cbiField4Parts[1]);
        String[] lItems = this.cbiField4Parts[2].split(";");
        this.select3Keys = new String[lItems.length];
        this.select3Labels = new String[lItems.length];
        for (int i = 0; i < lItems.length; i++)
        {
          String[] itemParts = lItems[i].split("=");
          this.select3Keys[i] = itemParts[0];
          this.select3Labels[i] = itemParts[1];
        }
      }
      else if (this.cbiField4Type.equals("INPUT"))
      {
        input3Layout.setVisibility(View.VISIBLE);
        this.input3Text.setText(this.cbiField4Parts[1] + "：");
          this.inputValue4 = this.inputEdit.getText().toString().trim() ;
      }
      else if (this.cbiField4Type.equals("DATE"))
      {
        date3Layout.setVisibility(View.VISIBLE);
        String hint = "请输入\"" + this.cbiField4Parts[1] + "\"格式的日期";
        this.date3Edit.setHint(hint);
      }
    }
   
    // For these six project ids the search-number field accepts general text instead of the input
    // type the layout declares.
    if((FeeItemListParser.currentItem.getProjectId().equals("592513002"))
        ||(FeeItemListParser.currentItem.getProjectId().equals("592513007"))
        ||(FeeItemListParser.currentItem.getProjectId().equals("755064103"))
        ||(FeeItemListParser.currentItem.getProjectId().equals("755064102"))
        ||(FeeItemListParser.currentItem.getProjectId().equals("020001718"))
        ||(FeeItemListParser.currentItem.getProjectId().equals("028004203")))
    {
      this.searchCardEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }
      // Pairs the barcode and search-number edits with their image views through ClearIconBinder.
      ClearIconBinder.bindClearIcon(barcodeSelectEdit, barcodeSelectImage);
      ClearIconBinder.bindClearIcon(searchCardEdit, searchCardImage);
  }

  
  /**
   * Switches the UI to the search-number panel: its icon gets point_down, the barcode icon gets
   * point, and only the search-number layout stays visible. It leaves cardMode alone, so callers
   * set that themselves.
   */
  private void showSearchNumberPanel()
  {
    barcodeImage.setBackgroundResource(R.drawable.point);
    searchNumberImage.setBackgroundResource(R.drawable.point_down);
    barcodeLayout.setVisibility(View.GONE);
    searchNumberLayout.setVisibility(View.VISIBLE);
   
  }

  // Shows the picked start date as year-month; the day is not displayed.
  void updateStartTimeText()
  {
    // Month index 0 to 8 becomes "01" to "09", and 9 to 11 become "10" to "12". For index 2 the
    // field reads the year followed by "-03".
    String month = startMonth < 9 ? "0" + (startMonth + 1) : String.valueOf(startMonth + 1);
    if (startDay < 10)
    {
      String day = "0" + startDay;
    }
    else
    {
      String.valueOf(startDay);
    }
    startTimeEdit.setText(new StringBuilder().append(startYear).append("-" + month));
  }

  // Shows the picked end date as year-month; the day is not displayed.
  void updateEndTimeText()
  {
    // Same month formatting as updateStartTimeText: month index 11 shows as the year followed by
    // "-12".
    String month = endMonth < 9 ? "0" + (endMonth + 1) : String.valueOf(endMonth + 1);
    if (endDay < 10)
    {
      String day = "0" + endDay;
    }
    else
    {
      String.valueOf(endDay);
    }
    endTimeEdit.setText(new StringBuilder().append(endYear).append("-" + month));
  }

  
  /**
   * Id 0 builds the start-date picker and id 1 the end-date picker, each opened on the stored
   * year, zero-based month and day, and any other id returns null. Through showDialog, Android
   * builds each dialog once per activity and reuses it, so later changes to the fields do not
   * reseed a picker that already exists.
   */
  @Override
  protected Dialog onCreateDialog(int id)
  {
    switch (id)
    {
    case 0:
      return new DatePickerDialog(this, this.startDateListener, this.startYear, this.startMonth, this.startDay);
    case 1:
      return new DatePickerDialog(this, this.endDateListener, this.endYear, this.endMonth, this.endDay);
    }
    return null;
  }

  /**
   * Only resultCode is inspected, so any request that finishes with RESULT_OK lands here. The
   * returned intent must carry extras, and its "erweima" string replaces the barcode field. Other
   * result codes leave the field unchanged.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (resultCode)
    {
    case RESULT_OK:
      Bundle bundle;
      bundle = data.getExtras();
      String text;
      text = bundle.getString("erweima");
      barcodeSelectEdit.setText(text);
      break;
    }
  }
  
  /**
   * Second half of the search-number path. It checks each configured extra field in order from 1
   * to 4 and stops with a message at the first empty one; otherwise it sends the request. INPUT
   * and DATE fields copy their trimmed text into inputValue1 to inputValue4, while SELECT fields
   * are only checked for a non-empty edit here. It relies on onCreate having set the type for
   * every non-empty spec.
   */
  private void validateAndSubmit()
  {
    if (!FeeItemListParser.currentItem.getCbiField1Spec().equals(""))
    {
      if (this.cbiField1Type.equals("INPUT"))
      {
        // Empty INPUT text stops the submission, with a message built from the field's label text
        // followed by a cannot-be-empty notice.
        if (inputEdit.getText().toString().equals("") || inputEdit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,inputText.getText().toString().replace(":", "")+"不能为空", "");
          return;
        }
        inputValue1 = inputEdit.getText().toString().trim();
      }
      else if (this.cbiField1Type.equals("DATE"))
      {
        // DATE fields are only tested for emptiness. The text is not parsed against the format
        // from the spec, so any non-empty value passes.
        if (dateEdit.getText().toString().equals(""))
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,"账期不能为空", "");
          return;
        }
        inputValue1 = dateEdit.getText().toString().trim();
      }
      else if (this.cbiField1Type.equals("SELECT"))
      {
        // For SELECT, the text of the edit is what gets tested, so a choice must have put text
        // into it. The chosen key is not read in this method.
        if (this.select1Edit.getText().toString().equals("") || this.select1Edit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,this.cbiField1Parts[1].toString()+"不能为空", "");
          return;
        }
      }
    }

    // Field 2 mirrors the field 1 checks, using input1Edit, date1Edit and select1bEdit.
    if (!FeeItemListParser.currentItem.getCbiField2Spec().equals(""))
    {
      if (this.cbiField2Type.equals("INPUT"))
      {
        if (input1Edit.getText().toString().equals("") || input1Edit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,input1Text.getText().toString().replace(":", "")+"不能为空", "");
          return;
        }
        inputValue2 = input1Edit.getText().toString().trim();
      }
      else if (this.cbiField2Type.equals("DATE"))
      {
        if (date1Edit.getText().toString().equals(""))
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,"账期不能为空", "");
          return;
        }
        inputValue2 = date1Edit.getText().toString().trim();
      }
      else if (this.cbiField2Type.equals("SELECT"))
      {
        if (this.select1bEdit.getText().toString().equals("" )|| this.select1bEdit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,this.cbiField2Parts[1].toString()+"不能为空", "");
          return;
        }
      }
    }
    
    // Field 3 uses input2Edit, date2Edit and select2Edit. An empty DATE here shows two messages in
    // a row before returning.
    if (!FeeItemListParser.currentItem.getCbiField3Spec().equals(""))
    {
      if (this.cbiField3Type.equals("INPUT"))
      {
        if (input2Edit.getText().toString().equals("") || input2Edit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,input2Text.getText().toString().replace(":", "")+"不能为空", "");
          return;
        }
        inputValue3 = input2Edit.getText().toString().trim();
      }
      else if (this.cbiField3Type.equals("DATE"))
      {
        if (date2Edit.getText().toString().equals(""))
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,"账期不能为空", "");
          CommonUtils.showMessage(this, R.string.nosearchcard1);
          return;
        }
        inputValue3 = date2Edit.getText().toString().trim();
      }
      else if (this.cbiField3Type.equals("SELECT"))
      {
        if (this.select2Edit.getText().toString().equals("") || this.select2Edit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,this.cbiField3Parts[1].toString()+"不能为空", "");
          return;
        }
      }
    }
    
    // Field 4 uses input3Edit, date3Edit and select3Edit.
    if (!FeeItemListParser.currentItem.getCbiField4Spec().equals(""))
    {
      if (this.cbiField4Type.equals("INPUT"))
      {
        if (input3Edit.getText().toString().equals("") || input3Edit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,input3Text.getText().toString().replace(":", "")+"不能为空", "");
          return;
        }
        inputValue4 = input3Edit.getText().toString().trim();
      }
      else if (this.cbiField4Type.equals("DATE"))
      {
        if (date3Edit.getText().toString().equals(""))
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,"账期不能为空", "");
          return;
        }
        inputValue4 = date3Edit.getText().toString().trim();
      }
      else if (this.cbiField4Type.equals("SELECT"))
      {
        if (this.select3Edit.getText().toString().equals("")|| this.select3Edit.getText() == null)
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,this.cbiField4Parts[1]+"不能为空", "");
          return;
        }
      }
    }
    {
          // Reached only when every configured field has passed. The search number goes into
          // CommonUtils.paramValues[3]. params holds ten entries in a fixed order: item code,
          // project id, billing code, search number, account period, the four field values and an
          // empty tenth entry. OpenPaymentListTask receives them in that order.
          CommonUtils.paramValues[3] = searchCardEdit.getText().toString().trim();

          // selectedIndex must be a valid index into ChargeItemParser.items, or get throws
          // IndexOutOfBoundsException.
          String[] params = { ChargeItemParser.items.get(selectedIndex).getItemCode(),
            FeeItemListParser.currentItem.getProjectId(), 
            FeeItemListParser.currentItem.getBillingCode(),
            CommonUtils.paramValues[3], 
            accountPeriod,
            inputValue1, inputValue2, inputValue3, inputValue4, "" };

          paymentTask = new OpenPaymentListTask(SelfServicePaymentThirdActivity.this);
          paymentTask.execute(params);
          // These run as soon as execute(params) returns.
          if(CommonUtils.progressDialog!=null)
          {
            CommonUtils.progressDialog.cancel();
          }
          CommonUtils.hideLoading(SelfServicePaymentThirdActivity.this);
    }

   }
  
  /**
   * Dispatches every click registered in onCreate by view id. Back only finishes, and Home opens
   * FirstActivity and then finishes. The time edits open dialog ids 0 and 1, and each SELECT edit
   * and its button open the same single-choice chooser. Next runs the barcode path or the
   * search-number path, according to cardMode.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.selfservicepaymentthird_back:
      finish();
      break;
    case R.id.selfservicepaymentthird_home:
      intent = new Intent(SelfServicePaymentThirdActivity.this, FirstActivity.class);
      startActivity(intent);
      this.finish();
      break;

    case R.id.startime_edit:
      showDialog(0);
      break;

    case R.id.endtime_edit:
      showDialog(1);
      break;

      // When options exist, the chooser is titled with the field label and pre-checks the
      // listener's current index. When the field is not a SELECT, the labels array is null and a
      // message is shown instead. The next seven cases repeat this for the button and for fields 2
      // to 4.
      case R.id.select_edit:
        if ((this.select1Labels != null) && (this.select1Labels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField1Parts[1]).setSingleChoiceItems(this.select1Labels, this.select1Listener.getSelectedIndex(), this.select1Listener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_btn1:
        if ((this.select1Labels != null) && (this.select1Labels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField1Parts[1]).setSingleChoiceItems(this.select1Labels, this.select1Listener.getSelectedIndex(), this.select1Listener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_edit1:
        if ((this.select1bLabels != null) && (this.select1bLabels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField2Parts[1]).setSingleChoiceItems(this.select1bLabels, this.select1bListener.getSelectedIndex(), this.select1bListener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_btn11:
        if ((this.select1bLabels != null) && (this.select1bLabels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField2Parts[1]).setSingleChoiceItems(this.select1bLabels, this.select1bListener.getSelectedIndex(), this.select1bListener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_edit2:
        if ((this.select2Labels != null) && (this.select2Labels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField3Parts[1]).setSingleChoiceItems(this.select2Labels, this.select2Listener.getSelectedIndex(), this.select2Listener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_btn12:
        if ((this.select2Labels != null) && (this.select2Labels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField3Parts[1]).setSingleChoiceItems(this.select2Labels, this.select2Listener.getSelectedIndex(), this.select2Listener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_edit3:
        if ((this.select3Labels != null) && (this.select3Labels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField4Parts[1]).setSingleChoiceItems(this.select3Labels, this.select3Listener.getSelectedIndex(), this.select3Listener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

      case R.id.select_btn13:
        if ((this.select3Labels != null) && (this.select3Labels.length > 0))
        {
          new AlertDialog.Builder(SelfServicePaymentThirdActivity.this).setTitle(this.cbiField4Parts[1]).setSingleChoiceItems(this.select3Labels, this.select3Listener.getSelectedIndex(), this.select3Listener)
            .create().show();
        }
        else
        {
          CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nopaymentsprovince);
        }
        break;

        
    // Opens CaptureActivity with request code 0, and its result comes back through
    // onActivityResult.
    case R.id.barcodeselect_btn:
      this.intent = new Intent(this, CaptureActivity.class);
      startActivityForResult(this.intent, 0);
      break;

    // Next is ignored while CommonUtils.isLoading() reports a load in progress, so repeated taps
    // do not start another request during that time.
    case R.id.selectyouraccount_next:
       if (!CommonUtils.isLoading())
       {
         // Barcode path. A non-empty trimmed barcode is stored in CommonUtils.paramValues[3]
         // before any check-digit helper runs, because every helper reads the code from there.
         if (this.cardMode == 0)
         {
           if ((this.barcodeSelectEdit.getText().toString().trim() != null)
               && (!this.barcodeSelectEdit.getText().toString().trim().equals("")))
           {
             CommonUtils.paramValues[3] = this.barcodeSelectEdit.getText().toString().trim();

             // Each project id below fixes a code length, a check scheme and the slices to copy.
             // The length test comes first in the &&, so substring never receives a code that is
             // too short. On success, paramValues[4] and paramValues[5] (and for some projects
             // paramValues[13]) get slices of the code, and RequestController.startTransfer opens
             // "ImmediatePaymentTwoActivity". On failure the tiaoxingma message appears. An id
             // that matches no branch only stores the code and hides the loading indicator.
             if (FeeItemListParser.currentItem.getProjectId().equals("888880000502900"))
             {
               // The code must be 24 characters long, and its last character must equal
               // calcCheckDigitZero(). The inner test repeats the outer one, so it always holds
               // here.
               if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
               {
                 if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                 {
                   // Slices use end-exclusive indexes. "201" plus characters 2 to 4 gives a
                   // six-character value, and characters 15 to 22 give an eight-character value.
                   CommonUtils.paramValues[4] = "201" + CommonUtils.paramValues[3].substring(2, 5);
                   CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(15, 23);
                   RequestController requestController = new RequestController();
                   // Ten transfer arguments, the same in every barcode branch: "5", "1", "", "0"
                   // and six nulls.
                   String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                   requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                 }
               }
               else
               {
                 CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
               }
             }
             else if (FeeItemListParser.currentItem.getProjectId().equals("888880002302900"))
             {
              // Here param 4 is "20" plus characters 9 to 12, and param 5 is characters 14 to 22.
              // The single character at index 13 is also stored in paramValues[13].
              if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
              {
                  if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                  {
                    CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(9, 13);
                    CommonUtils.paramValues[13] = CommonUtils.paramValues[3].substring(13, 14);
                    CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(14, 23);
                    RequestController requestController = new RequestController();
                    String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                    requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                  }
                }
                else
                {
                  CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                }
             }
             else if (FeeItemListParser.currentItem.getProjectId().equals("888880002102900"))
             {
               // Same 24-character zero-variant check. Param 4 is "20" plus characters 10 to 13,
               // and param 5 is characters 14 to 22.
               if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
               {
                  if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                  {
                    CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(10, 14);
                    CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(14, 23);
                    RequestController requestController = new RequestController();
                    String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                    requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                  }
                }
               else
               {
                 CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
               }
             }
             else if (FeeItemListParser.currentItem.getProjectId().equals("888880002702900"))
             {
               if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
               {
                 if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                   {
                     CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(10, 14);
                     CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(14, 23);
                     RequestController requestController = new RequestController();
                     String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                     requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                   }
                 }
               else
               {
                 CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
               }
             }
             else if (FeeItemListParser.currentItem.getProjectId().equals("888880002502900"))
             {
               if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
               {
                   if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                   {
                     CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(9, 13);
                     CommonUtils.paramValues[13] = CommonUtils.paramValues[3].substring(13, 14);
                     CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(14, 23);
                     RequestController requestController = new RequestController();
                     String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                     requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                   }
                 }
               else
               {
                 CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
               }
             }
             else if (FeeItemListParser.currentItem.getProjectId().equals("888880002202900"))
              {
              // This project and the next one use calcCheckDigitOne, which turns a computed 10
              // into "1" rather than "0".
              if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitOne())))
              {
                  if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitOne()))
                  {
                    CommonUtils.paramValues[4] = "201" + CommonUtils.paramValues[3].substring(2, 5);
                    CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(13, 23);
                    RequestController requestController = new RequestController();
                    String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                    requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                  }
                }
                else
                 {
                  CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                 }
              }
              else if (FeeItemListParser.currentItem.getProjectId().equals("888880002212900"))
              {
                // Second calcCheckDigitOne project: param 4 is "20" plus characters 2 to 5, and
                // param 5 is characters 15 to 22.
                if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitOne())))
                {
                   if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitOne()))
                    {
                     CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(2, 6);
                     CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(15, 23);
                     RequestController requestController = new RequestController();
                     String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                     requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                   }
                  }
               else
              {
                 CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
              }
              }
              else if (FeeItemListParser.currentItem.getProjectId().equals("888880002402900"))
              {
                // Here the slices are "20" plus characters 12 to 15, and the seven characters from
                // 16 to 22.
                if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                {
                   if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                     {
                       CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(12, 16);
                       CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 23);
                       RequestController requestController = new RequestController();
                       String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                       requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                     }
                   }
                else
                   {
                   CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                   }
                }
                else if (FeeItemListParser.currentItem.getProjectId().equals("888880002602900"))
              {
                  // Param 4 takes "20" plus the first four characters of the code.
                  if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                  {
                       if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                       {
                        CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(0, 4);
                        CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(15, 23);
                        RequestController requestController = new RequestController();
                        String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                          requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                      }
                  }
                 else
                  {
                    CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                  }
                  }
                 else if (FeeItemListParser.currentItem.getProjectId().equals("888880002802900"))
                 {
                  // 34-character codes end in two check digits from calcIbanCheckDigits, compared
                  // via substring(32). The params take "20" plus characters 16 to 19, and
                  // characters 22 to 31.
                  if ((CommonUtils.paramValues[3].length() == 34) && (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits())))
                  {
                      if (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits()))
                         {
                          CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                          CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);
                          RequestController requestController = new RequestController();
                          String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                          requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                        }
                      }
                  else
                         {
                         CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                         }
                       }
                  else if (FeeItemListParser.currentItem.getProjectId().equals("888880002812900"))
               {
                     if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                     {
                      if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                           {
                            CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(10, 14);
                            CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(14, 23);
                            RequestController requestController = new RequestController();
                            String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                            requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                          }

                     }
                    else
                         {
                           CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                         }
                         }
                    else if (FeeItemListParser.currentItem.getProjectId().equals("888880002902900"))
                   {
                      if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                      {
                        if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                           {
                            CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(10, 14);
                            CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(14, 23);
                            RequestController requestController = new RequestController();
                            String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                            requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                          }
                      }
                       else
                           {
                             CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                           }
                      }
                       else if (FeeItemListParser.currentItem.getProjectId().equals("888880004102900"))
                   {
                        if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                        {
                            if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                            {
                              CommonUtils.paramValues[4] = "201" + CommonUtils.paramValues[3].substring(2, 5);
                              CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(15, 23);
                              RequestController requestController = new RequestController();
                              String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                              requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                            }
                          }
                     else
                      {
                             CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                           }
                    }
                      else if (FeeItemListParser.currentItem.getProjectId().equals("888880004202900"))
                    {
                        // A 25-character code checked with calcCheckDigitZeroSwapped, in which odd
                        // positions carry weight 3. The check character is at index 24.
                        if ((CommonUtils.paramValues[3].length() == 25) && (CommonUtils.paramValues[3].substring(24).equals(calcCheckDigitZeroSwapped())))
                        {
                           if (CommonUtils.paramValues[3].substring(24).equals(calcCheckDigitZeroSwapped()))
                             {
                              CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(2, 6);
                              CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 24);
                              RequestController requestController = new RequestController();
                              String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                              requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                            }
                         }
                     else
                                {
                                  CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                }
                         }
                    else if (FeeItemListParser.currentItem.getProjectId().equals("888880004302900"))
                  {
                       if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                       {
                           if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                            {
                            CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(2, 6);
                            CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(15, 23);
                            RequestController requestController = new RequestController();
                            String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                            requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                          }
                       }
                      else
                              {
                            CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                        }
                    }
                     else if (FeeItemListParser.currentItem.getProjectId().equals("888880004312900"))
                   {
                        // Also 25 characters long, but checked with the ordinary
                        // calcCheckDigitZero, which sums the first 24 digits.
                        if ((CommonUtils.paramValues[3].length() == 25) && (CommonUtils.paramValues[3].substring(24).equals(calcCheckDigitZero())))
                         {
                          if (CommonUtils.paramValues[3].substring(24).equals(calcCheckDigitZero()))
                             {
                              CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(2, 6);
                              CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 24);
                              RequestController requestController = new RequestController();
                              String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                              requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                            }
                         }
                      else
                              {
                                CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                              }
                        }
                      else if (FeeItemListParser.currentItem.getProjectId().equals("888880004322900"))
                     {
                       if ((CommonUtils.paramValues[3].length() == 25) && (CommonUtils.paramValues[3].substring(24).equals(calcCheckDigitZero())))
                          {
                           if (CommonUtils.paramValues[3].substring(24).equals(calcCheckDigitZero()))
                              {
                               CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(2, 6);
                               CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 24);
                               RequestController requestController = new RequestController();
                               String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                               requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                             }
                          }
                      else
                               {
                                 CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                               }
                    }
                       else if (FeeItemListParser.currentItem.getProjectId().equals("888880004402900"))
                  {
                       if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                        {
                         if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                               {
                                CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(12, 16);
                                CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 23);
                                RequestController requestController = new RequestController();
                                String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                              }
                          }
                     else
                                   {
                                     CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                   }
                      }
                      else if (FeeItemListParser.currentItem.getProjectId().equals("888880001102900"))
                 {
                        if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                          {
                           if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                                 {
                                  // Param 4 here is six characters copied directly from indexes 4
                                  // to 9, with no "20" prefix.
                                  CommonUtils.paramValues[4] = CommonUtils.paramValues[3].substring(4, 10);
                                  CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 23);
                                  RequestController requestController = new RequestController();
                                  String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                  requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                }
                             }
                      else
                                     {
                                      CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                      }
                        }

                else if (FeeItemListParser.currentItem.getProjectId().equals("888880001302900"))
                  {
                         if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                            {
                              if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                                 {
                                   CommonUtils.paramValues[4] = CommonUtils.paramValues[3].substring(4, 10);
                                   CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 23);
                                   RequestController requestController = new RequestController();
                                   String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                   requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                 }
                             }
                         else
                                   {
                                     CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                   }
                          }

          else if (FeeItemListParser.currentItem.getProjectId().equals("888880001502900"))
                     {
                                // The slices are "20" plus characters 11 to 14, and characters 16
                                // to 22.
                                if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                                  {
                                    if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                                      {
                                        CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(11, 15);
                                        CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(16, 23);
                                        RequestController requestController = new RequestController();
                                        String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                        requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                      }
                                   }
                                else
                                          {
                                            CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                          }
                     }
                               else if (FeeItemListParser.currentItem.getProjectId().equals("888880001602900"))
                        {
                                     // A 28-character code whose last character must equal
                                     // calcXorCheckDigit(). Param 4 is characters 4 to 9 without a
                                     // prefix, and param 5 is characters 20 to 26.
                                     if ((CommonUtils.paramValues[3].length() == 28) && (CommonUtils.paramValues[3].substring(27).equals(calcXorCheckDigit())))
                             {
                                        if (CommonUtils.paramValues[3].substring(27).equals(calcXorCheckDigit()))
                              {
                                       CommonUtils.paramValues[4] = CommonUtils.paramValues[3].substring(4, 10);
                                       CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(20, 27);
                                       RequestController requestController = new RequestController();
                                       String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                       requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                    }
                                    }
                                    else
                                              {
                                                  CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                              }
                          }

           else if (FeeItemListParser.currentItem.getProjectId().equals("888880001302900"))
                          {
                                     if ((CommonUtils.paramValues[3].length() == 24) && (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero())))
                             {
                                   if (CommonUtils.paramValues[3].substring(23).equals(calcCheckDigitZero()))
                                    {
                                      CommonUtils.paramValues[4] = "201" + CommonUtils.paramValues[3].substring(2, 5);
                                      CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(15, 23);
                                      RequestController requestController = new RequestController();
                                      String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                      requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                   }
                                }
                           else
                                     {
                                         CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                        }
                        }

           else if (FeeItemListParser.currentItem.getProjectId().equals("888880003102900"))
                          {
                                 // Same 34-character layout and slices as project 888880002802900.
                                 // The 34-character branches that follow share it.
                                 if ((CommonUtils.paramValues[3].length() == 34) && (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits())))
                              {
                                    if (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits()))
                                     {
                                      CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                                      CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);
                                      RequestController requestController = new RequestController();
                                      String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                      requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                    }
                             }
                              else
                                    {
                                         CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                        }
                             }
                         else if (FeeItemListParser.currentItem.getProjectId().equals("888880003302900"))
                    {
                            // A 30-character code whose last two characters must equal
                            // calcLastTwoDigitSum(), which is the low two digits of the sum of the
                            // first 28 digits.
                            if ((CommonUtils.paramValues[3].length() == 30) && (CommonUtils.paramValues[3].substring(28).equals(calcLastTwoDigitSum())))
                               {
                               if (CommonUtils.paramValues[3].substring(28).equals(calcLastTwoDigitSum()))
                                   {
                                    CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(14, 18);
                                     CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(18, 28);
                                     RequestController requestController = new RequestController();
                                     String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                     requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                   }
                              }
                             else
                               {
                               CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                     }
                               }
                                else if (FeeItemListParser.currentItem.getProjectId().equals("888880003202900"))
                        {
                                 if ((CommonUtils.paramValues[3].length() == 34) && (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits())))
                            {
                                   if (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits()))
                                    {
                                      CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                                      CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);
                                      RequestController requestController = new RequestController();
                                      String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                      requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                    }
                               }
                             else
                                    {
                                  CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                    }
                                   }
                          else if (FeeItemListParser.currentItem.getProjectId().equals("888880003602900"))
                                {
                                   if ((CommonUtils.paramValues[3].length() == 34) && (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits())))
                                 {
                                    if (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits()))
                                     {
                                    CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                                      CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);
                                       RequestController requestController = new RequestController();
                                       String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                       requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                    }
                                }
                                else
                                     {
                                    CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                     }
                                 }
                            else if (FeeItemListParser.currentItem.getProjectId().equals("888880003402900"))
                           {

                              if ((CommonUtils.paramValues[3].length() == 34) && (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits())))
                           {
                                    if (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits()))
                                {
                                   CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                                     CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);
                                     RequestController requestController = new RequestController();
                                   String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                   requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                  }
                               }
                           else
                                   {
                                    CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                  }
                           }
                           else if (FeeItemListParser.currentItem.getProjectId().equals("888880003802900"))
                                  {
                                    // For this project only the length of 34 is tested. No check
                                    // digit is compared before the slices are copied.
                                    if (CommonUtils.paramValues[3].length() != 34)
                                       {
                                           CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                       }
                                else
                                      {
                                           CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                                           CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);

                                          RequestController requestController = new RequestController();
                                          String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                          requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                    }
                             }
                                else if (FeeItemListParser.currentItem.getProjectId().equals("888880003502900"))
                                                  {

                                        if ((CommonUtils.paramValues[3].length() == 34) && (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits())))
                                          {
                                        if (CommonUtils.paramValues[3].substring(32).equals(calcIbanCheckDigits()))
                                           {
                                                 CommonUtils.paramValues[4] = "20" + CommonUtils.paramValues[3].substring(16, 20);
                                                 CommonUtils.paramValues[5] = CommonUtils.paramValues[3].substring(22, 32);
                                                 RequestController requestController = new RequestController();
                                                 String[] params = { "5", "1", "", "0", null, null, null, null, null, null };
                                                 requestController.startTransfer(this, "ImmediatePaymentTwoActivity", params);
                                            }
                                        }
                                        else
                                                   {
                                                       CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.tiaoxingma);
                                                   }
                                         }
                  }
             else
             {
               // Shown when the barcode field is empty after trimming.
               CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nobarcode1);
             }
             // Runs after every barcode outcome, including the error messages and project ids that
             // match no branch.
             if(CommonUtils.progressDialog!=null)
             {
                CommonUtils.progressDialog.cancel();
             }
             CommonUtils.hideLoading(SelfServicePaymentThirdActivity.this);
          }
         else
         {
           // Search-number path. The number must be non-empty after trimming, and then the
           // account-period checks decide whether validateAndSubmit runs.
           if ((this.searchCardEdit.getText().toString().trim() != null)
               && (!this.searchCardEdit.getText().toString().trim().equals("")))
           {
            //判断业务是否要输入缴费账期
            if((FeeItemListParser.currentItem.getCbiField1Spec().equals("")) && 
               (FeeItemListParser.currentItem.getSearchFlag().equals("1")) &&
                (endTimeEdit.getText().toString().equals("")))
            {
              // With no field 1 and search flag "1", onCreate showed the end-time row, so an empty
              // period stops here.
              CommonUtils.showMessage(SelfServicePaymentThirdActivity.this,"","账期不能为空");
              return;
            }
            else if ((FeeItemListParser.currentItem.getCbiField1Spec().equals("")) && 
                (FeeItemListParser.currentItem.getSearchFlag().equals("1")) && 
                (!endTimeEdit.getText().toString().equals("")))
            {
              // Dashes are removed and the first six characters kept, so a field showing YYYY-MM
              // becomes YYYYMM. The result is stored both in accountPeriod and in
              // CommonUtils.paramValues[4] before validation continues.
              accountPeriod = endTimeEdit.getText().toString().trim().replace("-", "").substring(0, 6);
              CommonUtils.paramValues[4] = accountPeriod;
              validateAndSubmit();    
            }else
            {
              // Other items skip the period check, and accountPeriod keeps its current value,
              // which is empty at first.
              validateAndSubmit();    
            }
           }
           else
           {
             CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nosearchcard1);
             return;
           }
         }
       }
       break;
    // Tapping the barcode icon or text never switches to the barcode panel; it only shows the
    // nonsupportbarcode message.
    case R.id.barcode_img :
        CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nonsupportbarcode);
        break;
    case R.id.barcode_text:
        CommonUtils.showMessage(SelfServicePaymentThirdActivity.this, R.string.nonsupportbarcode);
        break;
    // Switches to the search-number panel only in modes 1 and 2. In barcode-only mode the tap is
    // ignored.
    case R.id.searchnumber_img :
      if ((this.modeType == 1) || (this.modeType == 2))
        {
          this.cardMode = 1;
          showSearchNumberPanel();
        }
      break;
    case R.id.searchnumber_text :
      if ((this.modeType == 1) || (this.modeType == 2))
      {
        this.cardMode = 1;
        showSearchNumberPanel();
      }
      break;
    // The agreement link acts only when initResult[6] is non-empty. It opens
    // SelfServicePaymentAboutActivity with the whole initResult and, as "jfdetail", initResult[6]
    // in barcode mode or initResult[2] in search-number mode.
    case R.id.about_text:
      if (!this.initResult[6].equals(""))
      {
        if (this.cardMode == 0)
        {
           Intent intent = new Intent(this, SelfServicePaymentAboutActivity.class);
           intent.putExtra("initResult", this.initResult);
           intent.putExtra("jfdetail", this.initResult[6].toString());

          startActivity(intent);
        }
        else
        {
          Intent intent = new Intent(this, SelfServicePaymentAboutActivity.class);
          intent.putExtra("initResult", this.initResult);
          intent.putExtra("jfdetail", this.initResult[2].toString());

          startActivity(intent);
        } 
      }
      break;   
    }
  }

  // Mod-10 check digit over all but the last digit: even positions weigh 3, odd positions 1; a result of 10 becomes "0".
  private String calcCheckDigitZero()
  {
    // A code containing any non-digit returns "". That can never equal the one-character suffix it
    // is compared with, so such codes fail the check.
    if (!CommonUtils.paramValues[3].matches("[0-9]*"))
    {
      return "";
    }
    int oddSum = 0;
    int evenSum = 0;
    // Sums every digit except the last, which is the check digit itself. Indexes 0, 2, 4 and so on
    // go to evenSum, and indexes 1, 3, 5 and so on go to oddSum.
    for (int i = 0; i < CommonUtils.paramValues[3].length() - 1; i++)
    {
      if (i % 2 == 0)
     {
        evenSum += Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
      }
     else if (i % 2 == 1)
     {
        oddSum += Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
      }
    }
    // Even-index digits weigh 3. For "1230": evenSum is 1+3=4 and oddSum is 2, so 2+4*3=14, 14 mod
    // 10 = 4, and the check is 10-4 = "6". A total ending in 0 yields "10", which is handled
    // below.
    this.checkDigit = String.valueOf(10 - (oddSum + evenSum * 3) % 10);

    String result;
    if (this.checkDigit.equals("10"))
    {
      result = "0";
      this.checkDigit = "0";
    }
    else
    {
      result = this.checkDigit;
    }

    return result;
  }

      // Same as calcCheckDigitZero, but a result of 10 becomes "1".
      private String calcCheckDigitOne()
      {
        if (!CommonUtils.paramValues[3].matches("[0-9]*"))
        {
          return "";
        }
        int oddSum = 0;
        int evenSum = 0;
        for (int i = 0; i < CommonUtils.paramValues[3].length() - 1; i++)
        {
          if (i % 2 == 0)
          {
              evenSum += Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
            }
          else if (i % 2 == 1)
          {
              oddSum += Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
            }
         }
        // Example for "17x": evenSum is 1 and oddSum is 7, so 7+1*3 = 10. That is 0 mod 10, so the
        // raw value is "10" and the method returns "1".
        this.checkDigit = String.valueOf(10 - (oddSum + evenSum * 3) % 10);
    
        String result;
        if (this.checkDigit.equals("10"))
        {
          result = "1";
          this.checkDigit = "1";
        }
        else
        {
          result = this.checkDigit;
        }
    
        return result;
      }

        // Last two digits of the sum of all digits except the final two.
        private String calcLastTwoDigitSum()
        {
          if (!CommonUtils.paramValues[3].matches("[0-9]*"))
          {
            return "";
          }
          int sum = 0;
          // The loop stops two characters before the end, so the two trailing check digits are
          // left out of the sum.
          for (int i = 0; i < CommonUtils.paramValues[3].length() - 2; i++)
         {
            int num = Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
            sum += num;
         }

          // Keeps the last two decimal characters, so a sum of 137 gives "37". A sum under 10 has
          // one character, which makes the start index -1, and substring then throws
          // StringIndexOutOfBoundsException.
          this.checkDigit = String.valueOf(sum).substring(String.valueOf(sum).length() - 2);

          return this.checkDigit;
        }

        // Position weights for the two mod-97 check digits.
        int[] weights =
        { 28, 61, 74, 85, 57, 93, 19, 31, 71, 75, 56, 25, 51, 73, 17, 89, 38, 62, 45, 53, 15, 50, 5, 49, 34, 81, 76, 27, 90, 9, 30, 3 };
    
        /**
         * Weighted mod-97 check over all but the last two digits. weights has 32 entries, so the
         * code may be at most 34 characters long, and callers test for length 34 first. The result
         * is 98 minus the sum mod 97, which lies between 1 and 98.
         */
        private String calcIbanCheckDigits()
        {
          if (!CommonUtils.paramValues[3].matches("[0-9]*"))
          {
            return "";
          }
          int sum = 0;
          for (int i = 0; i < CommonUtils.paramValues[3].length() - 2; i++)
          {            
              sum += weights[i] * Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
              
          }
            // Example: a weighted sum of 291 gives 291 mod 97 = 0 and a check of "98". A sum of
            // 187 gives 90, and 98-90 = 8, which is padded to "08" below.
            this.checkDigit = String.valueOf(98 - sum % 97);

            // Pads a one-digit result with a leading zero so it can equal the two-character
            // suffix.
            if (this.checkDigit.length() == 1) {
	             this.checkDigit = String.valueOf(0) + this.checkDigit;
           }

              return this.checkDigit;
    }

// Mod-10 check digit over all but the last digit: odd positions weigh 3, even positions 1; a result of 10 becomes "0".
private String calcCheckDigitZeroSwapped()
{
  if (!CommonUtils.paramValues[3].matches("[0-9]*"))
  {
    return "";
  }
  int oddSum = 0;
  int evenSum = 0;
  for (int i = 0; i < CommonUtils.paramValues[3].length() - 1; i++)
  {
    if (i % 2 == 0)
    {
        evenSum += Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
      }
    else if (i % 2 == 1)
    {
        oddSum += Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
      }
    }
  // Example for "1230": evenSum is 4 and oddSum is 2, so 2*3+4 = 10. That is 0 mod 10, so the raw
  // value is "10" and the method returns "0".
  this.checkDigit = String.valueOf(10 - (oddSum * 3 + evenSum) % 10);

  String result;
  if (this.checkDigit.equals("10"))
  {
    result = "0";
    this.checkDigit = "0";
  }
  else
  {
    result = this.checkDigit;
  }

  return result;
}

        // XOR of all but the last digit, modulo 10.
        private String calcXorCheckDigit()
        {
          if (!CommonUtils.paramValues[3].matches("[0-9]*"))
          {
            return "";
          }
          // Starts at zero, the identity value for XOR.
          int result = 00;
          for (int i = 0; i < CommonUtils.paramValues[3].length() - 1; i++)
          {
            int num = Integer.parseInt(CommonUtils.paramValues[3].substring(i, i + 1));
            result ^= num;
          }
          // An XOR of decimal digits can reach 15, so mod 10 folds the values 10 to 15 onto 0 to
          // 5. For example, 9 ^ 6 gives 15 and the check "5".
          this.checkDigit = String.valueOf(result % 10);
          return this.checkDigit;
  }
}
