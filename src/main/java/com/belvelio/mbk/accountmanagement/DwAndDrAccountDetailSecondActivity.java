/*
 * Shows one wealth product item chosen by the "position" extra from
 * `WealthProductListParser.wealthProducts`, with the card number from sendGroup[5]. When the
 * item's rate type is "1", the screen fills the storage period, annual rate, start date and end
 * date rows. Otherwise it reuses the period and rate rows for the notice type and start date,
 * hides the date rows, and hides the detail button. The detail button opens `DetailSerchActivity`
 * with type "DrMore".
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.WealthProductListParser;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;

public class DwAndDrAccountDetailSecondActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton, homeButton;
	TextView contentText, depositTypeText, certificateSerialText, currencyText,
			principalText, noteSignText, storagePeriodText, annualRateText,
			startDateText, endDateText,storagePeriodLabel,annualRateLabel;
	RelativeLayout startDateLayout,endDateLayout;
	Intent intent;
	Button detailButton;
	String name = "";
	String[] sendGroup = null;
	/**
	 * Index into `wealthProducts`; it defaults to 0 when the extra is missing and must lie within
	 * the list, or every `get(position)` call throws.
	 */
	int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dwanddraccountdetailsecond);
		backButton = (Button) findViewById(R.id.dwanddraccountdetailsecond_back);
		homeButton = (Button) findViewById(R.id.dwanddraccountdetailsecond_home);
		contentText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_content);
		depositTypeText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_cunkuanleixing_content);
		certificateSerialText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_certificateserial_content);
		currencyText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_currency_content);
		principalText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_principal_content);
		noteSignText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_notesign_content);
		storagePeriodText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_storageperiod_content);
		annualRateText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_annualrate_content);
		startDateText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_datestar_content);
		endDateText = (TextView) findViewById(R.id.dwanddraccountdetailsecond_dateend_content);
		storagePeriodLabel = (TextView)findViewById(R.id.dwanddraccountdetailsecond_storageperiod_text);
		annualRateLabel = (TextView)findViewById(R.id.dwanddraccountdetailsecond_annualrate_text);
		startDateLayout = (RelativeLayout)findViewById(R.id.dwanddraccountdetailsecond_datestar_re);
		endDateLayout = (RelativeLayout)findViewById(R.id.dwanddraccountdetailsecond_dateend_re);
		detailButton = (Button) findViewById(R.id.hraccountdetail_btn);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		intent = getIntent();
		name = intent.getStringExtra("name");
		sendGroup = intent.getStringArrayExtra("sendGroup");
		position = intent.getIntExtra("position", 0);
		contentText.setText(sendGroup[5]);
		depositTypeText
				.setText(WealthProductListParser.wealthProducts
						.get(position).getDepositType());
		certificateSerialText
				.setText(WealthProductListParser.wealthProducts
						.get(position).getCertificateSerial());
		currencyText
				.setText(WealthProductListParser.wealthProducts
						.get(position).getCurrency());
		// The principal is shown with thousands separators from `AmountUtils.formatWithCommas`,
		// while the other values are shown as stored.
		principalText
				.setText(AmountUtils.formatWithCommas(WealthProductListParser.wealthProducts
						.get(position).getPrincipal()));
		noteSignText
				.setText(WealthProductListParser.wealthProducts
						.get(position).getNoteSign());
		// Exactly one of the two branches runs, because the second condition is the negation of
		// this one.
		if (WealthProductListParser.wealthProducts.get(position).getRateType()
				.equals("1")) {
			storagePeriodText
					.setText(WealthProductListParser.wealthProducts.get(position)
							.getStoragePeriod());
			annualRateText
					.setText(WealthProductListParser.wealthProducts.get(position)
							.getAnnualRate());
			startDateText
					.setText(WealthProductListParser.wealthProducts.get(position)
							.getStartDate());
			endDateText
					.setText(WealthProductListParser.wealthProducts.get(position)
							.getEndDate());
		} else if (!WealthProductListParser.wealthProducts.get(position)
				.getRateType().equals("1")) {
			// For non-"1" rate types the detail button is hidden, so its search path is reachable
			// only for rate type "1".
			detailButton.setVisibility(View.GONE);
			// The storage-period row is relabelled as the notice type, and the annual-rate row as
			// the start date, so the two rows show different fields here.
			storagePeriodLabel.setText(R.string.noticetype);
			storagePeriodText.setText(WealthProductListParser.wealthProducts.get(position)
					.getNoticeStoragePeriod());
			annualRateLabel.setText(R.string.datestar);
			annualRateText
			.setText(WealthProductListParser.wealthProducts.get(position)
					.getStartDate());
			startDateLayout.setVisibility(View.GONE);
			endDateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dwanddraccountdetailsecond_back:
			finish();
			break;
		case R.id.dwanddraccountdetailsecond_home:
			intent = new Intent(DwAndDrAccountDetailSecondActivity.this,
					FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.hraccountdetail_btn:
			intent = new Intent(DwAndDrAccountDetailSecondActivity.this,
					DetailSerchActivity.class);
			// Only the type tag is passed; no search arguments or serials go with it.
			intent.putExtra("type", "DrMore");
			startActivity(intent);
			break;
		}
	}

}
