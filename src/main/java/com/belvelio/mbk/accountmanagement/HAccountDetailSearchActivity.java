/*
 * Shows the result list of an account-detail query for one card. onCreate copies the parsed items
 * from AccountListParser2 into its own list, reads the card number, query group and name from the
 * launching Intent, and sets the title from the card number. The grid gets an
 * HAccountDetailAdapter and an HAccountDetailScrollListener, both built with this activity, and
 * the back and home buttons handle navigation.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountListParser2;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;

public class HAccountDetailSearchActivity extends BaseActivity implements View.OnClickListener{

	Button backButton;//返回按钮
	Button homeButton;//首页按钮
	TextView titleText;
	GridView resultGrid;
	HAccountDetailAdapter resultAdapter;
	Intent intent;
	int pageIndex;
	ProgressBar progressBar;
	HAccountDetailQueryRunnable loadTask;
	ArrayList resultList;
	String cardNumber = "";
	String yuanText;
	String name = "";
	/**
	 * Built as fields during construction, before onCreate runs, so they exist before any view is
	 * bound; this and the scroll listener below both hold this activity.
	 */
	HAccountDetailHandler dataLoader = new HAccountDetailHandler(HAccountDetailSearchActivity.this);
	String[] searchGroup = null;
	int scrollState = 2;
	
	AbsListView.OnScrollListener scrollListener = new HAccountDetailScrollListener(HAccountDetailSearchActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.haccountdetailsearch);
		
		backButton = (Button) findViewById(R.id.haccountdetailsearch_back);
		homeButton = (Button) findViewById(R.id.haccountdetailsearch_home);
		resultGrid = (GridView) findViewById(R.id.huoqimingxidetail_gridview);
		titleText = (TextView) findViewById(R.id.title_text);
		progressBar = (ProgressBar) findViewById(R.id.haccountdetailpro);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		yuanText = CommonUtils.getStringValue(HAccountDetailSearchActivity.this, R.string.haccountdetailsearch_class_show_yuan);
		
		intent = this.getIntent();
		// A new list filled with addAll, so later adds or removes on AccountListParser2.items do
		// not change it, though both lists hold the same element objects.
		resultList = new ArrayList();
		resultList.addAll(AccountListParser2.items);
		
		cardNumber = intent.getStringExtra("cardnumber");
		searchGroup = intent.getStringArrayExtra("searchGroup");
		name = intent.getStringExtra("name");
		
		resultAdapter = new HAccountDetailAdapter(this);
		resultGrid.setAdapter(resultAdapter);
		
		resultGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		// Expects at least two space-separated parts in the "cardnumber" extra; the title swaps
		// the first two, so "A B" becomes "B  A" with two spaces.
		String[] temp = cardNumber.split(" ");
		titleText.setText(temp[1] + "  " + temp[0]);
		
		resultGrid.setOnScrollListener(scrollListener);
		
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.haccountdetailsearch_back:
			finish();
			break;
		case R.id.haccountdetailsearch_home:
			// Home opens FirstActivity and finishes this screen, so going back from there does not
			// return here.
			intent = new Intent(HAccountDetailSearchActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

}
