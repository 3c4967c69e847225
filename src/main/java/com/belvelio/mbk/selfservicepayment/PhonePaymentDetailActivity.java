/*
 * Shows one phone payment record in full. The record is taken from the list shared with
 * SelfservicePhonePaymentDetailActivity, at the row given by the "position" extra, which defaults
 * to 0. The account field shows a masked card number when the record has one and a masked account
 * number otherwise, with the label switched to match. The status code is turned into one of three
 * strings loaded in onCreate.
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
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;

public class PhonePaymentDetailActivity extends BaseActivity implements View.OnClickListener {
	Button backButton;
	Button homeButton;
	TextView transactionSerialText;
	TextView paymentMarText;
	TextView phoneNumberText;
	TextView paymentMoneyText;
	TextView paymentAccountText;
	TextView paymentAccountLabel ;
	TextView paymentDateText;
	TextView paymentStateText;
	/**
	 * Set once, when the class loads, to the list object
	 * SelfservicePhonePaymentDetailActivity.records refers to at that moment; if that field is
	 * later reassigned, this one still holds the old list.
	 */
	public static ArrayList paymentRecords = SelfservicePhonePaymentDetailActivity.records;//存放手机支付明细查询的所有信息
	int position = 0 ;
	Intent intent ;
	TextView logoText ;
	/**
	 * Loaded in onCreate, before the status is mapped.
	 */
	String successText, failText, alreadyHearText ;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.paymentdetailone_back://返回按钮
					finish();
					break;
			case R.id.paymentdetail_home://主页面按钮
					intent = new Intent(this,FirstActivity.class);
					startActivity(intent);
					finish();
					break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phonepaymentdetail);
        logoText = (TextView)findViewById(R.id.paymentdetail_logo);
        backButton = (Button)findViewById(R.id.paymentdetailone_back);
        homeButton = (Button)findViewById(R.id.paymentdetail_home);
        transactionSerialText = (TextView)findViewById(R.id.transaction_serial_number_context);//交易流水号
        paymentMarText = (TextView)findViewById(R.id.paymentmar_context);//缴费项目
        phoneNumberText = (TextView)findViewById(R.id.phonenumber_context);//手机号码
        paymentMoneyText = (TextView)findViewById(R.id.paymentmoney_context);//交费金额
        paymentAccountText = (TextView)findViewById(R.id.paymentacc_context);//交费账号
        paymentAccountLabel = (TextView)findViewById(R.id.paymentacc_text);
        paymentDateText = (TextView)findViewById(R.id.paymentdate_context);//交费日期
        paymentStateText = (TextView)findViewById(R.id.paystate_context);//交费状态
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        intent = getIntent(); 
        // position must be a valid index into paymentRecords, or each get below throws.
        position = intent.getIntExtra("position", 0); //产生该条明细的行号
        logoText.setText(R.string.selfservicepayment_phonepaymentdetail_text);
        
	    successText = CommonUtils.getResourceString(this, R.string.selfservicepaymentdetail_class_succeed) ;  // 缴费(“成功”)
	    failText = CommonUtils.getResourceString(this, R.string.selfservicepaymentdetail_class_fail);    // 缴费(“失败”)
	    alreadyHearText = CommonUtils.getResourceString(this, R.string.selfservicepaymentdetail_class_alreadyhear); // 缴费(“已收听”)
        
        // A blank or whitespace-only card number falls back to the account number. The mask keeps
        // the first and last four characters, e.g. "6222021234567890" becomes "6222****7890", so
        // numbers need at least four characters.
        if(!((TextBeanG)paymentRecords.get(position)).getCardNo().trim().equals("")) { //如果卡号不为空，替换并设值
        	String cardNo = ((TextBeanG)paymentRecords.get(position)).getCardNo().substring(0, 4) + "****" + 
    		 ((TextBeanG)paymentRecords.get(position)).getCardNo().substring(
    		 ( (TextBeanG)paymentRecords.get(position)).getCardNo().length() - 4,
                     ( (TextBeanG)paymentRecords.get(position)).getCardNo().length() );
        	paymentAccountLabel.setText(R.string.paymentcardno);
        	paymentAccountText.setText(cardNo);
        }
        else {
        	// Applies the same four-and-four mask to the account number and switches the label to
        	// the account wording.
        	String accNo = ((TextBeanG)paymentRecords.get(position)).getAccNo().substring(0, 4) + "****" + 
        	        ((TextBeanG)paymentRecords.get(position)).getAccNo().substring(
        	        ( (TextBeanG)paymentRecords.get(position)).getAccNo().length() - 4,
        	        ( (TextBeanG)paymentRecords.get(position)).getAccNo().length() );
        	paymentAccountLabel.setText(R.string.paymentaccount);
        	paymentAccountText.setText(accNo) ;
        }
        
        transactionSerialText.setText(((TextBeanG)paymentRecords.get(position)).getSerialNo());
        paymentMarText.setText(((TextBeanG)paymentRecords.get(position)).getPaymentItem());
        
        phoneNumberText.setText(((TextBeanG)paymentRecords.get(position)).getPhoneNumber());

        // The amount is shown with commas by AmountUtils, and the date below goes through
        // DateFormatter.
        paymentMoneyText.setText(AmountUtils.formatWithCommas(((TextBeanG)paymentRecords.get(position)).getAmount()));

        paymentDateText.setText(DateFormatter.formatDate(((TextBeanG)paymentRecords.get(position)).getPaymentDate()));
        // "0" shows success and "1" shows failure; any other code, including an empty one, shows
        // alreadyHearText.
        if( ((TextBeanG)paymentRecords.get(position)).getStatus().equals("0")) {
        	paymentStateText.setText(successText);
        }
        else if(((TextBeanG)paymentRecords.get(position)).getStatus().equals("1")) {
        	paymentStateText.setText(failText);
        }
        else {
        	paymentStateText.setText(alreadyHearText);
        }
	}
}
