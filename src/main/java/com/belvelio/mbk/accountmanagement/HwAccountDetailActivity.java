/*
 * Shows one card's number and type from the "sendGroup" Intent extra, with a grid of details from
 * BalanceInquiryDetailAdapter, which is given only this activity and not the extras. Back
 * finishes, home returns to FirstActivity, and more opens DetailSerchActivity.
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
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class HwAccountDetailActivity extends BaseActivity implements View.OnClickListener{

	TextView cardNumberText;
	TextView cardTypeText;
	GridView detailGrid;
	BalanceInquiryDetailAdapter detailAdapter;
	Button backButton;
	Button homeButton;
	Button moreButton;
	Intent intent;
	String name = "";
	String[] sendGroup = null;
	String[] extraGroup = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.hwaccountdetail);
		
		backButton = (Button) findViewById(R.id.hwaccountdetail_back);
		homeButton = (Button) findViewById(R.id.hwaccountdetail_home);
		cardNumberText = (TextView) findViewById(R.id.hwaccountdetail_cardnumber_content);
		cardTypeText = (TextView) findViewById(R.id.hwaccountdetail_cardtype_content);
		detailGrid = (GridView) findViewById(R.id.hwaccountdetail_gridview);
		moreButton = (Button) findViewById(R.id.hwaccountdetail_btn);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		intent = this.getIntent();
		name = intent.getStringExtra("name");
		// sendGroup must be present with at least 12 entries, since indexes 5 and 11 are shown
		// below; the same indexes carry account and card type in HrAccountDetailActivity.
		sendGroup = intent.getStringArrayExtra("sendGroup");
		
		detailAdapter = new BalanceInquiryDetailAdapter(this);
		detailGrid.setAdapter(detailAdapter);
		// A transparent selector, so tapped cells show no highlight.
		detailGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		cardNumberText.setText(sendGroup[5]);
		cardTypeText.setText(sendGroup[11]);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hwaccountdetail_back:
			finish();
			break;
		case R.id.hwaccountdetail_home:
			intent = new Intent(HwAccountDetailActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.hwaccountdetail_btn:
			intent = new Intent(HwAccountDetailActivity.this, DetailSerchActivity.class);
			// Sends "HrMore", the same type HrAccountDetailActivity uses, so DetailSerchActivity
			// gets identical extras from both screens.
			intent.putExtra("type", "HrMore");
			startActivity(intent);
			break;
		}
	}

}
