/*
 * Shows the details of one card passed in as the "sendGroup" string-array extra. Index 5 is the
 * card number, index 6 a type code ("C" selects the current-account label, anything else the fixed
 * one), and index 7 a currency code ("1" selects the RMB label). The search button opens
 * `DetailSerchActivity` in one of two ways. For non-"C" cards it passes a ten-slot argument array
 * built from sendGroup, plus the certificate serials of `WealthProductListParser.wealthProducts`,
 * with type "DrMore". For "C" cards it passes only type "HrMore".
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Context;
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
import com.belvelio.mbk.parser.WealthProductListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class DrMoreDetailActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton, homeButton, searchButton;
	Intent intent;
	String name = "";
	/**
	 * Read from the launching intent in `onCreate`; every handler indexes into it directly, so it
	 * must be present and long enough for the indices used.
	 */
	String[] sendGroup = null;
	String[] searchArgs = null;
	String rmbLabel, wbLabel, fixedRmbLabel, fixedWbLabel;
	GridView gridView;
	DrMoreDetailGridAdapter adapter;
	TextView cardNumberText, cardTypeText, currencyText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drmoredetail_back:
			finish();
			break;
		case R.id.drmoredetail_home:
			intent = new Intent(DrMoreDetailActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.detailsearch_btn:

			// The search path reads sendGroup up to index 10, so at least eleven entries are
			// needed when the type code is not "C".
			if (!sendGroup[6].equals("C")) {

				// Slots 0–8 are filled below; slot 9 is never assigned and stays null.
				searchArgs = new String[10];

				searchArgs[0] = "2";
				searchArgs[1] = "0";
				searchArgs[2] = "";
				searchArgs[3] = sendGroup[10];
				searchArgs[4] = sendGroup[4];
				searchArgs[5] = sendGroup[2];
				searchArgs[6] = sendGroup[3];
				searchArgs[7] = sendGroup[9];
				searchArgs[8] = "D";

				// Collects each wealth product's certificate serial in list order, so `storeId[i]`
				// matches `wealthProducts.get(i)`; an empty list gives an empty array.
				String[] storeId = new String[WealthProductListParser.wealthProducts
						.size()];
				for (int i = 0; i < WealthProductListParser.wealthProducts
						.size(); i++) {

					storeId[i] = WealthProductListParser.wealthProducts.get(i)
							.getCertificateSerial();

				}

				intent = new Intent(DrMoreDetailActivity.this,
						DetailSerchActivity.class);
				intent.putExtra("HGroup", searchArgs);
				intent.putExtra("storeId", storeId);
				intent.putExtra("type", "DrMore");
				startActivity(intent);

			} else {
				// For "C" cards the search screen gets only a type tag, with no arguments or
				// serials.
				intent = new Intent(DrMoreDetailActivity.this,
						DetailSerchActivity.class);
				intent.putExtra("type", "HrMore");
				startActivity(intent);
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drmoredetail);
		backButton = (Button) findViewById(R.id.drmoredetail_back);
		homeButton = (Button) findViewById(R.id.drmoredetail_home);
		gridView = (GridView) findViewById(R.id.drmoredetail_gridview);
		searchButton = (Button) findViewById(R.id.detailsearch_btn);
		cardNumberText = (TextView) findViewById(R.id.drmoredetail_cardnumber_content);
		cardTypeText = (TextView) findViewById(R.id.accountdetail_cardtype_content);
		currencyText = (TextView) findViewById(R.id.accountdetail_currency_content);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		intent = getIntent();
		name = intent.getStringExtra("name");
		sendGroup = intent.getStringArrayExtra("sendGroup");
		rmbLabel = CommonUtils.getString((Context) this, R.string.drmoredetail_class_rmb);
		wbLabel = CommonUtils.getString((Context) this, R.string.drmoredetail_class_wb);
		fixedRmbLabel = CommonUtils.getString((Context) this,
				R.string.drmoredetail_class_dingqirmb);
		fixedWbLabel = CommonUtils.getString((Context) this,
				R.string.drmoredetail_class_huoqiwb);

		adapter = new DrMoreDetailGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 填充卡号
		cardNumberText.setText(sendGroup[5]);
		// 卡类型
		if (sendGroup[6].equals("C")) {
			cardTypeText.setText(R.string.currentaccount);
		} else {
			cardTypeText.setText(R.string.fixedaccount);
		}
		// 货币类型
		if (sendGroup[7].equals("1")) {
			currencyText.setText(rmbLabel);
		} else {
			currencyText.setText(wbLabel);
		}
	}
}
