/*
 * Presents a menu of three tappable layouts that open the merchant-list, credit-merchant and
 * discount-offer WebView screens, plus a home button that closes the menu. Each tap starts the
 * target activity without extras and leaves this one on the back stack, so closing a target
 * returns here.
 */
package com.belvelio.mbk.merchart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;

public class MerchartActivity extends BaseActivity implements OnClickListener {

	Button homeButton;
	RelativeLayout showMerchartLayout;
	RelativeLayout creditMerchartLayout;
	RelativeLayout discountExpressLayout;
	Intent intent;
	int index = 0;
	String label = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.merchart);
		homeButton = (Button) findViewById(R.id.merchart_home);
		showMerchartLayout = (RelativeLayout) findViewById(R.id.merchart_showmerchart);
		creditMerchartLayout = (RelativeLayout) findViewById(R.id.merchart_creditmerchart);
		discountExpressLayout = (RelativeLayout) findViewById(R.id.merchart_discountexpress);
		homeButton.setOnClickListener(this);
		showMerchartLayout.setOnClickListener(this);
		creditMerchartLayout.setOnClickListener(this);
		discountExpressLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Home only finishes this activity; it does not start FirstActivity the way the WebView
		// screens' home buttons do.
		case R.id.merchart_home:
			this.finish();
			break;
		case R.id.merchart_showmerchart:
			intent = new Intent(MerchartActivity.this,ShowMerchartActivity.class);
			startActivity(intent);
			break;
		case R.id.merchart_creditmerchart:
			intent = new Intent(MerchartActivity.this,CreditMerchartActivity.class);
			startActivity(intent);
			break;
		// No resultGroup extra is set here, so DiscountExpressActivity reads null for it.
		case R.id.merchart_discountexpress:
			intent = new Intent(MerchartActivity.this,DiscountExpressActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
