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
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.SimpleItemListParser;
import com.belvelio.mbk.model.PairRecord;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.SmsCodeSender;

/**
 * Checks a document number together with an SMS code and submits both with CheckIdCardTask.
 */
public class InformationVerificationActivity extends BaseActivity implements View.OnClickListener
{
    Intent intent;
    TextView messageText;
    Button backButton;
    Button homeButton;
    EditText cardTypeEdit;
    ImageButton cardTypeButton;
    ImageView documentNumberImage;
    ImageView captchaImage;
    EditText documentNumberEdit;
    EditText sendNumberEdit;
    Button sendNumberButton;
    Button nextButton;
    CheckIdCardTask verifyTask;

    String[] cardTypeNames = null;
    String[] cardTypeCodes = null;

    /**
     * Sent as the document type whatever is chosen in the card type dialog.
     */
    String defaultType = "1";

    /**
     * 证件类型选择事件
     */
    private InformationTypeClickListener cardTypeListener = new InformationTypeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题显示
        setContentView(R.layout.informationverification);

        backButton = (Button) findViewById(R.id.informationverification_back);
        homeButton = (Button) findViewById(R.id.informationverification_home);
        messageText = (TextView) findViewById(R.id.message);
        cardTypeEdit = (EditText) findViewById(R.id.informationverification_cardtype_edit);
        cardTypeButton = (ImageButton) findViewById(R.id.informationverification_cardtype_btn);
        documentNumberEdit = (EditText) findViewById(R.id.informationverification_documentnumber_edit);
        sendNumberEdit = (EditText) findViewById(R.id.informationverification_sendnumber_edit);
        sendNumberButton = (Button) findViewById(R.id.informationverification_sendnumber_btn);
        nextButton = (Button) findViewById(R.id.informationverification_next);
        // These views use the credit-tab ids in this layout to hold the clear icons for the
        // document number and SMS code fields.
        documentNumberImage = (ImageView) findViewById(R.id.credit_documentnumber_image);
        captchaImage = (ImageView) findViewById(R.id.credit_imgcode_image);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        cardTypeEdit.setOnClickListener(this);
        cardTypeButton.setOnClickListener(this);
        sendNumberButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        ClearIconBinder.bindClearIcon(documentNumberEdit, documentNumberImage);
        ClearIconBinder.bindClearIcon(sendNumberEdit, captchaImage);
        // 页面描述信息
        messageText.setText(CommonUtils.getMessage(this, R.string.reverent) + CommonUtils.lineBreak
                            + CommonUtils.getMessage(this, R.string.informationverification_class_describe1));
        // Built from the shared parsed list in the same order; an empty list makes the setText
        // call below throw.
        cardTypeNames = new String[SimpleItemListParser.items.size()];
        cardTypeCodes = new String[SimpleItemListParser.items.size()];
        for (int i = 0; i < cardTypeNames.length; i++)
        {
            PairRecord record = new PairRecord();
            record = (PairRecord) SimpleItemListParser.items.get(i);
            cardTypeNames[i] = record.getName();
            cardTypeCodes[i] = record.getCode();
        }
        cardTypeEdit.setText(cardTypeNames[0]);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.informationverification_back:
            finish();
            break;
        case R.id.informationverification_home:
            intent = new Intent(InformationVerificationActivity.this, FirstActivity.class);
            startActivity(intent);
            finish();
            break;
        case R.id.informationverification_cardtype_edit:
            new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
                                         .setSingleChoiceItems(cardTypeNames, cardTypeListener.getSelectedIndex(),
                                                               cardTypeListener)
                                         .create()
                                         .show();
            break;
        case R.id.informationverification_cardtype_btn:
            new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
                                         .setSingleChoiceItems(cardTypeNames, cardTypeListener.getSelectedIndex(),
                                                               cardTypeListener)
                                         .create()
                                         .show();
            break;

        case R.id.informationverification_sendnumber_btn:
        {
            // Fixed request fields for the SMS send, with "checkIdCard" as the action name. The
            // two trailing nulls keep the array at ten entries.
            String[] parameters = new String[]
            { CommonUtils.savedPersonalMobile, "1", "01", "", "0800005", "checkIdCard", "", "", null, null };
            new SmsCodeSender(InformationVerificationActivity.this, sendNumberButton, parameters).start();
        }
            break;
        // 下一步
        case R.id.informationverification_next:
            // Only checks that the fields are not empty; the SMS code has no length check here.
            if (documentNumberEdit.getText().toString().trim() == null
                || documentNumberEdit.getText().toString().trim().equals(""))
            {
                CommonUtils.showMessage(this, R.string.nodocumentnumber);
                break;
            }
            if (sendNumberEdit.getText().toString().trim() == null
                || sendNumberEdit.getText().toString().trim().equals(""))
            {
                CommonUtils.showMessage(this, R.string.getmobilemac);
                break;
            }
            // The three nulls pad the array to six entries for the task.
            String[] param = new String[]
            { defaultType, documentNumberEdit.getText().toString().trim(), sendNumberEdit.getText().toString().trim(),
                    null, null, null };
            verifyTask = new CheckIdCardTask(this);
            verifyTask.execute(param);
            if (CommonUtils.progressDialog != null)
            {
                CommonUtils.progressDialog.cancel();
            }
            CommonUtils.showProgressDialog(this);
            break;
        default:
            break;
        }
    }

}
