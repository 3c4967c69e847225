/*
 * Shows the full bill breakdown for one stored record beside a second column of figures taken from
 * the "group" string array. The record is fetched from RecordStore.records at the index passed as
 * "position". Its fields fill the left-hand views as formatted dates and as amounts prefixed with
 * "￥". Indices 3 to 11 of groups fill the "my" views with amounts prefixed by "$". Everything is
 * computed once in onCreate, so the screen does not refresh if the record or the array changes
 * later. Back finishes this activity, and home opens FirstActivity and finishes this one.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanAb;
import com.belvelio.mbk.parser.RecordStore;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.tools.AmountUtils;

public class AlreadyQueryThirdActivity extends BaseActivity implements OnClickListener{
	
	Button backButton;
	Button homeButton;
	TextView logoText;
	
	TextView accountBillDayText;
	TextView totalShouldText;
	TextView minimumPaymentText;
	TextView upTimeZdMoneyText;
	TextView upTimeHkMoneyText;
	TextView atTimeAddMoneyText;
	TextView atTimeChangedMoneyText;
	TextView circleAccrualText;
	TextView loanRepaymentText;
	TextView myAtTimeChangedMoneyText;
	TextView myTotalShouldText;
	TextView myMinimumPaymentText;
	TextView myUpTimeZdMoneyText;
	TextView myUpTimeHkMoneyText;
	TextView myAtTimeAddMoneyText;
	TextView myCircleAccrualText;
	RelativeLayout upTimeHkMoneyLayout;
	RelativeLayout atTimeAddMoneyLayout;
	int position;
	String groups[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.alreadyquerythird);
		
		logoText=(TextView)findViewById(R.id.alreadyquerythird_logo);
		logoText.setText(R.string.credit_already_title);
		// Both extras match what AlreadyQuerySecondActivity sends. position defaults to 0 when
		// missing, and groups must be non-null with at least 12 elements, since indices up to 11
		// are read below.
		position=this.getIntent().getIntExtra("position", 0);
		groups=this.getIntent().getStringArrayExtra("group");
		
		TextBeanAb textBean=new TextBeanAb();
		// Same lookup as the second screen: the entry at position must exist and be a TextBeanAb.
		textBean=(TextBeanAb)RecordStore.records.get(position);
		
		accountBillDayText=(TextView)findViewById(R.id.alreadyquerythird_account_billday_content);
		loanRepaymentText=(TextView)findViewById(R.id.alreadyquerythird_loanrepayment_content);
		totalShouldText=(TextView)findViewById(R.id.alreadyquerythird_totleshouldalso_content);
		minimumPaymentText=(TextView)findViewById(R.id.alreadyquerythird_minimumpayment_content);
		upTimeZdMoneyText=(TextView)findViewById(R.id.alreadyquerythird_uptimezdmoney_content);
		upTimeHkMoneyText=(TextView)findViewById(R.id.alreadyquerythird_uptimehkmoney_content);
		atTimeAddMoneyText=(TextView)findViewById(R.id.alreadyquerythird_attimeaddmoney_content);
		atTimeChangedMoneyText=(TextView)findViewById(R.id.alreadyquerythird_attimechangedmoney_content);
		circleAccrualText=(TextView)findViewById(R.id.alreadyquerythird_circleaccrual_content);
		myTotalShouldText=(TextView)findViewById(R.id.alreadyquerythird_my_totleshouldalso_content);
		myMinimumPaymentText=(TextView)findViewById(R.id.alreadyquerythird_my_minimumpayment_content);
		myUpTimeZdMoneyText=(TextView)findViewById(R.id.alreadyquerythird_my_uptimezdmoney_content);
		myUpTimeHkMoneyText=(TextView)findViewById(R.id.alreadyquerythird_my_uptimehkmoney_content);
		myAtTimeAddMoneyText=(TextView)findViewById(R.id.alreadyquerythird_my_attimeaddmoney_content);
		myAtTimeChangedMoneyText=(TextView)findViewById(R.id.alreadyquerythird_my_attimechangedmoney_content);
		myCircleAccrualText=(TextView)findViewById(R.id.alreadyquerythird_my_circleaccrual_content);
		
		upTimeHkMoneyLayout=(RelativeLayout)findViewById(R.id.alreadyquerythird_uptimehkmoney_re);
		atTimeAddMoneyLayout=(RelativeLayout)findViewById(R.id.alreadyquerythird_attimeaddmoney_re);
		
		backButton=(Button)findViewById(R.id.alreadyquerythird_back);
		backButton.setOnClickListener(this);
		homeButton=(Button)findViewById(R.id.alreadyquerythird_home);
		homeButton.setOnClickListener(this);
		
		accountBillDayText.setText(DateFormatter.formatDate(textBean.getText2()));
		loanRepaymentText.setText(DateFormatter.formatDate(textBean.getText13()));
		
		totalShouldText.setText("￥"+AmountUtils.formatWithCommas(textBean.getText11()));
		minimumPaymentText.setText("￥"+AmountUtils.formatWithCommas(textBean.getText12()));
		
		// text9 holds a sign that is placed in front of the amount in text8, with any '+' removed
		// so only a minus shows. If text9 is "+", the view shows "￥" followed by the formatted
		// text8; if text9 is "-", it shows "￥-" followed by it.
		String s=textBean.getText9().replace("+", "");
		upTimeZdMoneyText.setText("￥"+s+AmountUtils.formatWithCommas(textBean.getText8()));
		upTimeHkMoneyText.setText("￥"+AmountUtils.formatWithCommas(textBean.getText16()));
		atTimeAddMoneyText.setText("￥"+AmountUtils.formatWithCommas(textBean.getText17()));
		
		// Same sign handling as above, with text15 as the sign and text14 as the amount.
		String s1=textBean.getText15().replace("+", "");
		atTimeChangedMoneyText.setText("￥"+s1+AmountUtils.formatWithCommas(textBean.getText14()));
		
		circleAccrualText.setText("￥"+AmountUtils.formatWithCommas(textBean.getText10()));
		
		// groups[3] and groups[4] fill the same kind of fields as text11 and text12 above, but are
		// prefixed with "$".
		myTotalShouldText.setText("$"+AmountUtils.formatWithCommas(groups[3]));
		myMinimumPaymentText.setText("$"+AmountUtils.formatWithCommas(groups[4]));
		
		// groups[6] is the sign for the amount in groups[5]. On the changed-amount line below the
		// order is reversed: the sign is at index 9 and the amount at index 10.
		myUpTimeZdMoneyText.setText("$"+groups[6].replace("+", "")+AmountUtils.formatWithCommas(groups[5]));
		myUpTimeHkMoneyText.setText("$"+AmountUtils.formatWithCommas(groups[7]));
		myAtTimeAddMoneyText.setText("$"+AmountUtils.formatWithCommas(groups[8]));
		myAtTimeChangedMoneyText.setText("$"+groups[9].replace("+", "")+AmountUtils.formatWithCommas(groups[10]));

		myCircleAccrualText.setText("$"+AmountUtils.formatWithCommas(groups[11]));
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.alreadyquerythird_back:
			this.finish();
			break;
		case R.id.alreadyquerythird_home:
			startActivity(new Intent(AlreadyQueryThirdActivity.this, FirstActivity.class));
			AlreadyQueryThirdActivity.this.finish();
			break;
		default:
			break;
		}
	}

}
