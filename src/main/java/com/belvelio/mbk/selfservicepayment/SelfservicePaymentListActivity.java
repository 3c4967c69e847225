/*
 * Shows a grid of payment items backed by PaymentListAdapter, with a back button that closes the
 * screen and a home button that opens FirstActivity. On creation the screen stores itself in a
 * static field.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class SelfservicePaymentListActivity extends BaseActivity implements View.OnClickListener{
	Button backButton,homeButton;
	GridView gridView;
	Intent intent;
	String unselectedText,selectedText,paidText;
	PaymentListAdapter gridAdapter;
	/**
	 * Points at the most recently created screen of this class.
	 */
	public static SelfservicePaymentListActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selfservicepaymentlist);
		instance =this;
		
		backButton = (Button)findViewById(R.id.selfservicepaymentlist_back);
		homeButton = (Button)findViewById(R.id.selfservicepaymentlist_home);
		gridView = (GridView)findViewById(R.id.selfservicepaymentlist_gridview);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// Three labels are read from string resources once at creation and kept in package-visible
		// fields.
		unselectedText = CommonUtils.getResourceString(this,
				R.string.selfservicepaymentsecond_class_wxz);
		selectedText = CommonUtils.getResourceString(this,
		R.string.selfservicepaymentsecond_class_yxz);
		paidText = CommonUtils.getResourceString(this,
		R.string.selfservicepaymentsecond_class_yxf);
		
		gridAdapter = new PaymentListAdapter(this);
		gridView.setAdapter(gridAdapter);
		// A transparent selector hides the grid's default highlight on touch and selection.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selfservicepaymentlist_back:
			finish();
			break;
		// Home opens FirstActivity and then finishes this screen, so back from the home screen
		// does not return here.
		case R.id.selfservicepaymentlist_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
