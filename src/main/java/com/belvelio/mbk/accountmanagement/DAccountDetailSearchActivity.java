/*
 * Shows a detail screen for one account. It reads a "group" string array and a "cardnumber" string
 * from the launching intent, puts a DAccountDetailAdapter on the grid and titles the screen from
 * the card number. Back closes the screen, and home opens FirstActivity and then closes this one.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class DAccountDetailSearchActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton;//返回键
	Button homeButton;
	TextView titleText;
	RelativeLayout regularLayout;
	TextView receiptNumberText,currencyText,storagePeriodText,noteSignText,principalText,startDateText,endDateText,interestText;
	
	Intent intent;
	GridView detailGrid;
	
	DAccountDetailAdapter detailAdapter;
	String[] groupData=null;
	String cardNumber="";
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.daccountdetailsearch_back:
			finish();
			break;
		case R.id.daccountdetailsearch_home:
			// Finishing after starting FirstActivity takes this screen off the back stack, so Back
			// from the home screen does not return here.
			intent=new Intent(this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daccountdetailsearch);
		this.backButton = (Button)findViewById(R.id.daccountdetailsearch_back);//返回键
		this.homeButton = (Button)findViewById(R.id.daccountdetailsearch_home);//主页键
		this.titleText = (TextView)findViewById(R.id.title_text);//title
		this.regularLayout=(RelativeLayout)findViewById(R.id.regular_re);//定期存款
		this.receiptNumberText=(TextView)findViewById(R.id.regular_deposit_receipt_number_content);//存款单号
		this.currencyText=(TextView)findViewById(R.id.regular_currency_content);//货币
		this.storagePeriodText=(TextView)findViewById(R.id.regular_storageperiod_content);//存期
		this.noteSignText=(TextView)findViewById(R.id.regular_notesign_content);//钞汇标志
		this.principalText=(TextView)findViewById(R.id.regular_principal_content);//本金
		this.startDateText=(TextView)findViewById(R.id.regular_stardata_content);//起息日
		this.endDateText=(TextView)findViewById(R.id.regular_enddata_content);//到期日
		this.interestText=(TextView)findViewById(R.id.regular_interest_content);//利息
		this.detailGrid=(GridView)findViewById(R.id.daccountdetailsearch_gridview);//主操作列表
		this.backButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		intent = getIntent();
		groupData=intent.getStringArrayExtra("group");
		cardNumber=intent.getStringExtra("cardnumber");
		// The adapter receives only this activity, not groupData or cardNumber.
		detailAdapter=new DAccountDetailAdapter(this);
		detailGrid.setAdapter(detailAdapter);
		// A transparent selector shows no selection highlight.
		detailGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The extra must be non-null and contain a space. For example "1234 Savings" gives the
		// title "Savings  1234", with the second token first and two spaces between; a value with
		// no space makes index 1 out of range.
		String []cardupString=cardNumber.split(" ");
		this.titleText.setText(cardupString[1]+"  "+cardupString[0]);
	}
}
