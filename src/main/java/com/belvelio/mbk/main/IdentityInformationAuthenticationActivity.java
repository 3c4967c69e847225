package com.belvelio.mbk.main;

import android.app.AlertDialog;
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
import android.widget.Toast;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.SimpleItemListParser;
import com.belvelio.mbk.model.PairRecord;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CaptchaLoader;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.InputWatcherBinder;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.RequestController;

import java.util.Calendar;

/**
 * Screen that collects identity details through one of two tabs, debit card (cardMode 1) or credit
 * card (cardMode 2), validates them locally and submits them with CheckUserInfoTask.
 */
public class IdentityInformationAuthenticationActivity extends BaseActivity implements View.OnClickListener
{

    RelativeLayout debitCardLayout;// 借记卡
    EditText cardEdit;
    EditText nameEdit;
    EditText cardTypeEdit;
    EditText documentNumberEdit;

    EditText imgCodeEdit;
    Button debitNextButton;
    ImageButton cardTypeButton;
    /**
     * Selects both the visible tab and the submit branch; 1 is debit and 2 is credit, and it also
     * becomes the first submitted parameter.
     */
    int cardMode = 1;
    private IdentityOptionClickListener cardTypeListener = new IdentityOptionClickListener(this);
    String[] cardTypeNames = null;
    String[] cardTypeCodes = null;
    /**
     * Sent as the document type on both tabs, whatever the card type dialog shows as selected.
     */
    String defaultType = "1";

    /**
     * Letters A-Z, a-z and the CJK range U+4E00 to U+9FA5 only; spaces are stripped before
     * matching, so digits or punctuation fail the name check.
     */
    String nameRegex = "^[A-Za-z\u4e00-\u9fa5]+$";
    private IdentityTermClickListener monthListener = new IdentityTermClickListener(this);
    private IdentityDocumentClickListener yearListener = new IdentityDocumentClickListener(this);
    String[] months =
    { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
    /**
     * Expiry years offered in the dialog: the current year and the six after it, filled in
     * onCreate.
     */
    String[] years = new String[7];

    private int currentYear;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.identityinformationauthentication);
        backButton = (Button) findViewById(R.id.identityinformationauthentication_back);
        debitNextButton = (Button) findViewById(R.id.identityinformationauthentication_debit_next);
        debitCardText = (TextView) findViewById(R.id.identityinformationauthentication_debit_card_text);
        creditText = (TextView) findViewById(R.id.identityinformationauthentication_credit);
        debitCardLayout = (RelativeLayout) findViewById(R.id.identityinformationauthentication_debit_card);
        debitCardImage = (ImageView) findViewById(R.id.identityinformationauthentication_debit_card_img);
        cardEdit = (EditText) findViewById(R.id.identityinformationauthentication_card_edit);
        nameEdit = (EditText) findViewById(R.id.identityinformationauthentication_name_edit);
        cardTypeEdit = (EditText) findViewById(R.id.identityinformationauthentication_cardtype_edit);
        documentNumberEdit = (EditText) findViewById(R.id.identityinformationauthentication_documentnumber_edit);
        imgCodeEdit = (EditText) findViewById(R.id.identityinformationauthentication_imgcode_edit);
        cardTypeLayout = (RelativeLayout) findViewById(R.id.identityinformationauthentication_cardtype);
        cardTypeButton = (ImageButton) findViewById(R.id.identityinformationauthentication_cardtype_btn);
        imgCodeView = (ImageView) findViewById(R.id.identityinformationauthentication_imgcode_img);

        cardImage = (ImageView) findViewById(R.id.identityinformationauthentication_card_image);
        nameImage = (ImageView) findViewById(R.id.identityinformationauthentication_name_image);
        documentNumberImage = (ImageView) findViewById(R.id.identityinformationauthentication_documentnumber_image);
        imgCodeImage = (ImageView) findViewById(R.id.identityinformationauthentication_imgcode_image);

        backButton.setOnClickListener(this);
        debitCardText.setOnClickListener(this);
        creditText.setOnClickListener(this);
        debitNextButton.setOnClickListener(this);
        cardTypeButton.setOnClickListener(this);
        imgCodeView.setOnClickListener(this);
        cardTypeEdit.setOnClickListener(this);

        // 信用卡
        creditLayout = (RelativeLayout) findViewById(R.id.identityinformationauthentication_credit_re);
        creditImage = (ImageView) findViewById(R.id.identityinformationauthentication_credit_img);
        creditCardEdit = (EditText) findViewById(R.id.credit_card_edit);
        validityYearEdit = (EditText) findViewById(R.id.credit_periodvalidityyear_edit);
        validityMonthEdit = (EditText) findViewById(R.id.credit_periodvaliditymonth_edit);
        searchMoneyEdit = (EditText) findViewById(R.id.credit_searchmoney_edit);
        creditNameEdit = (EditText) findViewById(R.id.credit_name_edit);
        creditCardTypeEdit = (EditText) findViewById(R.id.credit_cardtype_edit);
        creditCardTypeButton = (ImageButton) findViewById(R.id.credit_cardtype_btn);
        creditDocumentNumberEdit = (EditText) findViewById(R.id.credit_documentnumber_edit);
        creditImgCodeEdit = (EditText) findViewById(R.id.credit_imgcode_edit);
        creditCaptchaView = (ImageView) findViewById(R.id.credit_imgcode_img);

        creditCardImage = (ImageView) findViewById(R.id.credit_card_image1);
        validityYearImage = (ImageView) findViewById(R.id.credit_periodvalidityyear_image1);
        validityMonthImage = (ImageView) findViewById(R.id.credit_periodvaliditymonth_image);
        creditNameImage = (ImageView) findViewById(R.id.credit_name_image);
        creditDocumentNumberImage = (ImageView) findViewById(R.id.credit_documentnumber_image);
        creditCaptchaIcon = (ImageView) findViewById(R.id.credit_imgcode_image);

        creditCardTypeButton.setOnClickListener(this);
        searchMoneyEdit.setOnClickListener(this);
        creditCaptchaView.setOnClickListener(this);
        creditCardTypeEdit.setOnClickListener(this);
        validityYearEdit.setOnClickListener(this);
        validityMonthEdit.setOnClickListener(this);
        validityYearImage.setOnClickListener(this);
        validityMonthImage.setOnClickListener(this);

        debitCardImage.setOnClickListener(this);
        creditImage.setOnClickListener(this);

        // Taken from the device clock, so the year list moves with the device date; for example
        // 2030 gives "2030" through "2036".
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 7; i++)
        {
            years[i] = currentYear + i + "";
        }
        // Published through the static field so other classes can reach this screen; it is set on
        // every onCreate and never cleared here.
        instance = this;
        // Both arrays mirror SimpleItemListParser.items index for index, so a dialog position maps
        // to a code at the same index.
        cardTypeNames = new String[SimpleItemListParser.items.size()];
        cardTypeCodes = new String[SimpleItemListParser.items.size()];
        for (int i = 0; i < cardTypeNames.length; i++)
        {
            PairRecord record = new PairRecord();
            // The cast assumes every entry in the shared list is a PairRecord; any other type
            // throws ClassCastException here.
            record = (PairRecord) SimpleItemListParser.items.get(i);
            cardTypeNames[i] = record.getName();
            cardTypeCodes[i] = record.getCode();
        }
        // Needs at least one parsed item; if the list is empty this throws
        // ArrayIndexOutOfBoundsException.
        cardTypeEdit.setText(cardTypeNames[0]);
        // 为各个EditText绑定输入监听器
        InputWatcherBinder.attachInputWatcher(cardEdit);
        InputWatcherBinder.attachInputWatcher(creditCardEdit);
        ClearIconBinder.bindClearIcon(cardEdit, cardImage);
        ClearIconBinder.bindClearIcon(nameEdit, nameImage);
        ClearIconBinder.bindClearIcon(documentNumberEdit, documentNumberImage);
        ClearIconBinder.bindClearIcon(imgCodeEdit, imgCodeImage);
        ClearIconBinder.bindClearIcon(creditCardEdit, creditCardImage);
        ClearIconBinder.bindClearIcon(creditNameEdit, creditNameImage);
        ClearIconBinder.bindClearIcon(creditDocumentNumberEdit, creditDocumentNumberImage);
        ClearIconBinder.bindClearIcon(creditImgCodeEdit, creditCaptchaIcon);
    }

    /**
     * Switching tabs reloads the image code for the tab that is now visible, so cardMode must be
     * set before this is called.
     */
    private void showDebitTab()
    {
        debitCardLayout.setVisibility(View.VISIBLE);
        creditLayout.setVisibility(View.GONE);
        debitCardImage.setBackgroundResource(R.drawable.point_down);
        creditImage.setBackgroundResource(R.drawable.point);
        // cardMode is passed as a string, "1" for debit or "2" for credit.
        loadImageCode(cardMode + "");
    }

    private void showCreditTab()
    {
        debitCardLayout.setVisibility(View.GONE);
        creditLayout.setVisibility(View.VISIBLE);
        debitCardImage.setBackgroundResource(R.drawable.point);
        creditImage.setBackgroundResource(R.drawable.point_down);
        loadImageCode(cardMode + "");
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
        case R.id.identityinformationauthentication_back:
            finish();
            break;
        // The dot image and the label both switch tabs. The fast-click guard keeps double taps
        // from starting more than one load.
        case R.id.identityinformationauthentication_debit_card_img:
            if (!CommonUtils.isFastClick())
            {
                cardMode = 1;
                showDebitTab();
            }
            break;
        case R.id.identityinformationauthentication_debit_card_text:
            if (!CommonUtils.isFastClick())
            {
                cardMode = 1;
                showDebitTab();
            }
            break;
        case R.id.identityinformationauthentication_credit_img:
            if (!CommonUtils.isFastClick())
            {
                cardMode = 2;
                showCreditTab();
            }
            break;
        case R.id.identityinformationauthentication_credit:
            if (!CommonUtils.isFastClick())
            {
                cardMode = 2;
                showCreditTab();
            }
            break;
        // 选择证件类型
        case R.id.identityinformationauthentication_cardtype_edit:
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
                                             .setSingleChoiceItems(cardTypeNames,
                                                                   cardTypeListener.getSelectedIndex(),
                                                                   cardTypeListener)
                                             .create()
                                             .show();
            }
            break;
        // 选择证件类型
        case R.id.identityinformationauthentication_cardtype_btn:
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
                                             .setSingleChoiceItems(cardTypeNames,
                                                                   cardTypeListener.getSelectedIndex(),
                                                                   cardTypeListener)
                                             .create()
                                             .show();
            }
            break;
        case R.id.identityinformationauthentication_imgcode_img:
        {
            // Tapping the image fetches a fresh captcha with no fast-click guard, so each tap
            // starts a new load.
            new CaptchaLoader(this, imgCodeView).loadCaptcha();
        }
            break;
        case R.id.credit_cardtype_edit:
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
                                             .setSingleChoiceItems(cardTypeNames,
                                                                   cardTypeListener.getSelectedIndex(),
                                                                   cardTypeListener)
                                             .create()
                                             .show();
            }
            break;
        // 选择证件类型
        case R.id.credit_cardtype_btn:
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
                                             .setSingleChoiceItems(cardTypeNames,
                                                                   cardTypeListener.getSelectedIndex(),
                                                                   cardTypeListener)
                                             .create()
                                             .show();
            }
            break;
        case R.id.credit_imgcode_img:
        {
            new CaptchaLoader(this, creditCaptchaView).loadCaptcha();
        }
            break;
        case R.id.credit_periodvalidityyear_edit:// 有效期限(年)
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectyear)
                                             .setSingleChoiceItems(years, yearListener.getSelectedIndex(),
                                                                   yearListener)
                                             .create()
                                             .show();
            }
            break;
        case R.id.credit_periodvalidityyear_image1:
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectyear)
                                             .setSingleChoiceItems(years, yearListener.getSelectedIndex(),
                                                                   yearListener)
                                             .create()
                                             .show();
            }
            break;
        case R.id.credit_periodvaliditymonth_edit:// 有效期限(月)
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectmonth)
                                             .setSingleChoiceItems(months, monthListener.getSelectedIndex(),
                                                                   monthListener)
                                             .create()
                                             .show();
            }
            break;
        case R.id.credit_periodvaliditymonth_image:
            if (!CommonUtils.isFastClick())
            {
                new AlertDialog.Builder(this).setTitle(R.string.selectmonth)
                                             .setSingleChoiceItems(months, monthListener.getSelectedIndex(),
                                                                   monthListener)
                                             .create()
                                             .show();
            }
            break;
        case R.id.credit_searchmoney_edit:
            if (!CommonUtils.isFastClick())
            {
                // Keyboard type 20 is set on the shared static before the secure keyboard is
                // opened for the query password field.
                PasswordKeyboard.maxLength = 20;
                new RequestController().startKeyboardEncode(this, searchMoneyEdit.getText().toString(),
                                                            searchMoneyEdit, PasswordKeyboard.maxLength);
            }
            break;
        // "下一步"按钮
        case R.id.identityinformationauthentication_debit_next:
            if (!CommonUtils.isFastClick())
            {
                switch (cardMode)
                {
                // Each failed check shows a message and breaks out of the inner switch, so nothing
                // is submitted until every field passes.
                case 1:
                    // 为NULL时的判断
                    if (cardEdit.getText().toString().trim() == null
                        || cardEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.nocard);
                        break;
                    }
                    if (nameEdit.getText().toString().trim() == null
                        || nameEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.noname);
                        break;
                    }
                    // The trimmed name must be 2 to 20 characters, with inner spaces counted,
                    // before the character-set check runs.
                    int len = nameEdit.getText().toString().trim().length();
                    if (len < 2 || len > 20)
                    {
                        // 名字长度错误
                        CommonUtils.showMessage(this, R.string.notname);
                        break;
                    }
                    if (!nameEdit.getText().toString().trim().replace(" ", "").matches(nameRegex))
                    {
                        CommonUtils.showMessage(this, R.string.notname);
                        break;
                    }
                    if (cardTypeEdit.getText().toString().trim() == null
                        || cardTypeEdit.getText().toString().trim().equals(""))
                    {
                        Toast.makeText(this,
                                CommonUtils.getMessage(this,
                                        R.string.identityinformationauthentication_class_describe1),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (documentNumberEdit.getText().toString().trim() == null
                        || documentNumberEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.nodocumentnumber);
                        break;
                    }
                    if (imgCodeEdit.getText().toString().trim() == null
                        || imgCodeEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.editverification);
                        break;
                    }
                    // The length is measured without trimming, so surrounding spaces make an
                    // otherwise valid 4-character code fail.
                    if (imgCodeEdit.getText().toString().length() != 4)
                    {
                        CommonUtils.showMessage(this, R.string.noverification);
                        break;
                    }
                    // 组装提交参数
                    String[] submitParams = new String[]
                    { cardMode + "", cardEdit.getText().toString().trim().replace(" ", ""), defaultType,
                            documentNumberEdit.getText().toString().trim(), nameEdit.getText().toString().trim(),
                            imgCodeEdit.getText().toString().trim(), "", "" };
                    submitTask = new CheckUserInfoTask(this);
                    submitTask.execute(submitParams);
                    // Any progress dialog that is already open is closed before a new one is
                    // shown, so only one is ever visible.
                    if (CommonUtils.progressDialog != null)
                    {
                        CommonUtils.progressDialog.cancel();
                    }
                    CommonUtils.showProgressDialog(this);
                    break;
                case 2:
                    // 为NULL时的判断
                    if (creditCardEdit.getText().toString().trim() == null
                        || creditCardEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.editcreditcard);
                        break;
                    }
                    // Spaces are removed before counting, so a 15-digit number typed in groups
                    // passes; fewer than 15 digits is rejected.
                    len = creditCardEdit.getText().toString().trim().replace(" ", "").length();
                    if (len < 15)
                    {
                        CommonUtils.showMessage(this, R.string.editsixteencreditcard);
                        break;
                    }
                    if (validityYearEdit.getText().toString().trim() == null
                        || validityYearEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.novalidity);
                        break;
                    }
                    if (validityMonthEdit.getText().toString().trim() == null
                        || validityMonthEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.novalidity);
                        break;
                    }
                    // Throws NumberFormatException if the month field holds anything that is not a
                    // number. Only the values 1 to 12 get through.
                    if ((Integer.valueOf(validityMonthEdit.getText().toString().trim()) == 0)
                        || (Integer.valueOf(validityMonthEdit.getText().toString().trim()) > 12))
                    {
                        CommonUtils.showMessage(this, R.string.notvalidity);
                        break;
                    }
                    if (searchMoneyEdit.getText().toString().trim() == null
                        || searchMoneyEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.nosearchpwd);
                        break;
                    }
                    if (creditNameEdit.getText().toString().trim() == null
                        || creditNameEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.noname);
                        break;
                    }
                    if (!creditNameEdit.getText().toString().trim().replace(" ", "").matches(nameRegex))
                    {
                        CommonUtils.showMessage(this, R.string.notname);
                        break;
                    }
                    if (creditCardTypeEdit.getText().toString().trim() == null
                        || creditCardTypeEdit.getText().toString().trim().equals(""))
                    {
                        Toast.makeText(this,
                                CommonUtils.getMessage(this,
                                        R.string.identityinformationauthentication_class_describe2),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (creditDocumentNumberEdit.getText().toString().trim() == null
                        || creditDocumentNumberEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.nodocumentnumber);
                        break;
                    }
                    if (creditImgCodeEdit.getText().toString().trim() == null
                        || creditImgCodeEdit.getText().toString().trim().equals(""))
                    {
                        CommonUtils.showMessage(this, R.string.editverification);
                        break;
                    }
                    // 组装提交参数
                    String[] submitParams2 = new String[]
                    { cardMode + "", creditCardEdit.getText().toString().trim().replace(" ", ""), defaultType,
                            creditDocumentNumberEdit.getText().toString().trim(),
                            creditNameEdit.getText().toString().trim(),
                            creditImgCodeEdit.getText().toString().trim(),
                            validityYearEdit.getText().toString().trim().substring(validityYearEdit.getText().toString().length() - 2,
                                    validityYearEdit.getText().toString().length())
                            + validityMonthEdit.getText().toString().trim(),
                            searchMoneyEdit.getText().toString().trim() };
                    submitTask = new CheckUserInfoTask(this);
                    submitTask.execute(submitParams2);
                    if (CommonUtils.progressDialog != null)
                    {
                        CommonUtils.progressDialog.cancel();
                    }
                    CommonUtils.showProgressDialog(this);
                    break;
                }
            }
            break;
        }
    }

    /**
     * 供外部访问的当前实例
     */
    public static IdentityInformationAuthenticationActivity instance = null;
    // 信用卡
    RelativeLayout creditLayout;
    EditText creditCardEdit;
    EditText validityYearEdit;
    EditText validityMonthEdit;
    EditText searchMoneyEdit;
    EditText creditNameEdit;
    EditText creditCardTypeEdit;
    ImageButton creditCardTypeButton;
    EditText creditDocumentNumberEdit;
    EditText creditImgCodeEdit;
    TextView debitCardText;
    TextView creditText;
    Button backButton;
    ImageView debitCardImage;
    ImageView creditImage;
    ImageView creditCaptchaView;
    /**
     * Holds the most recent image code load; each tab switch replaces it and does not cancel the
     * previous one.
     */
    IdentityInfoLoadTask imageCodeTask;

    ImageView documentNumberImage;
    ImageView imgCodeImage;
    ImageView creditCardImage;
    ImageView validityYearImage;
    ImageView validityMonthImage;
    ImageView creditNameImage;
    ImageView creditDocumentNumberImage;
    ImageView creditCaptchaIcon;

    private void loadImageCode(String cardType)
    {
        imageCodeTask = new IdentityInfoLoadTask(this);
        imageCodeTask.execute(new String[] { cardType });
        if (CommonUtils.progressDialog != null)
        {
            CommonUtils.progressDialog.cancel();
        }
        CommonUtils.showProgressDialog(this);
    }

    RelativeLayout cardTypeLayout;
    ImageView cardImage;
    ImageView nameImage;
    ImageView imgCodeView;
    Intent intent;
    boolean enabled = true;
    CheckUserInfoTask submitTask;

    /**
     * Loads a new captcha each time the screen comes back to the front, so an image code seen
     * earlier is not shown again; only the active tab's image is refreshed.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (cardMode == 1)
        {
            new CaptchaLoader(this, imgCodeView).loadCaptcha();
        }
        else
        {
            new CaptchaLoader(this, creditCaptchaView).loadCaptcha();
        }
    }

}
