/*
 * Shows one payment record in full. The record is picked from the shared paymentRecords list by
 * the "position" extra, and its fields are copied into labelled text views. The account number is
 * masked, the amount is passed through AmountUtils.formatWithCommas and the status code is mapped
 * to one of three texts. Back closes the screen, while home opens FirstActivity and then closes
 * this one.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.TextBeanG;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;

public class SelfservicePaymentDetailActivity extends BaseActivity implements
View.OnClickListener {
    Button backButton, homeButton;
    TextView serialNumberText, paymentCityText, merchantText, billTypeText,
	    paymentAccountText, paymentMoneyText, paymentDateText, payStateText;
    /**
     * Holds the list reference PaymentDetailActivity.paymentRecords had when this class was
     * initialized, so a later reassignment of that field is not seen here; every element is cast
     * to TextBeanG.
     */
    public static ArrayList paymentRecords = PaymentDetailActivity.paymentRecords;

    int recordIndex = 0;

    Intent intent;
    String successText, failText, pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.selfservicepaymentdetail);

	backButton = (Button) findViewById(R.id.paymentdetailone_back);
	homeButton = (Button) findViewById(R.id.paymentdetail_home);
	serialNumberText = (TextView) findViewById(R.id.transaction_serial_number_context);
	paymentCityText = (TextView) findViewById(R.id.paymentcity_context);
	merchantText = (TextView) findViewById(R.id.tolltomerchant_context);
	billTypeText = (TextView) findViewById(R.id.jiaofeibiaoshi_context);
	paymentAccountText = (TextView) findViewById(R.id.paymentaccount_context);
	paymentMoneyText = (TextView) findViewById(R.id.paymoney_context);
	paymentDateText = (TextView) findViewById(R.id.paymentdate_context);
	payStateText = (TextView) findViewById(R.id.paystate_context);

	backButton.setOnClickListener(this);
	homeButton.setOnClickListener(this);

	successText = CommonUtils.getResourceString(this,
		R.string.selfservicepaymentdetail_class_succeed);
	failText = CommonUtils.getResourceString(this,
		R.string.selfservicepaymentdetail_class_fail);
	pendingText = CommonUtils.getResourceString(this,
		R.string.selfservicepaymentdetail_class_alreadyhear);

	intent = getIntent();
	// With no "position" extra the first record is shown; the index must lie inside the list.
	recordIndex = intent.getIntExtra("position", 0);

	serialNumberText
		.setText(((TextBeanG) paymentRecords.get(recordIndex)).getText4());
	paymentCityText
		.setText(((TextBeanG) paymentRecords.get(recordIndex)).getText5());
	merchantText
		.setText(((TextBeanG) paymentRecords.get(recordIndex)).getText8());
	billTypeText
		.setText(((TextBeanG) paymentRecords.get(recordIndex)).getText9());
	// Keeps the first and last four characters around "****", so "6222001234567890" shows as
	// "6222****7890". The account needs at least four characters, and one of five to seven
	// characters overlaps, as "12345" gives "1234****2345".
	paymentAccountText.setText(((TextBeanG) paymentRecords.get(recordIndex))
		.getText6().substring(0, 4)
		+ "****"
		+ ((TextBeanG) paymentRecords.get(recordIndex)).getText6()
			.substring(
				((TextBeanG) paymentRecords.get(recordIndex))
					.getText6().length() - 4,
				((TextBeanG) paymentRecords.get(recordIndex))
					.getText6().length()));
	paymentMoneyText.setText(AmountUtils
		.formatWithCommas(((TextBeanG) paymentRecords.get(recordIndex))
			.getText3()));
	paymentDateText
		.setText(((TextBeanG) paymentRecords.get(recordIndex)).getText2());
	// Status "0" shows the success text and "1" the failure text, and any other value, null
	// excepted, shows the third text.
	if (((TextBeanG) paymentRecords.get(recordIndex)).getText7().equals("0")) {
	    payStateText.setText(successText);
	} else if (((TextBeanG) paymentRecords.get(recordIndex)).getText7()
		.equals("1")) {
	    payStateText.setText(failText);
	} else {
	    payStateText.setText(pendingText);
	}

    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.paymentdetailone_back:
	    finish();
	    break;
	case R.id.paymentdetail_home:
	    intent = new Intent(this, FirstActivity.class);
	    startActivity(intent);
	    finish();
	    break;
	}
    }
}
