/*
 * Shows a card's transaction detail in a grid. onCreate copies the current IcCardListParser.items
 * into records, reads the card number, search group and name from the intent, and binds a
 * SearchResultAdapter built on this activity. Further pages come through SearchScrollListener and
 * SearchResultHandler. Both are created with this activity as field initializers, before onCreate
 * runs, and currentPage starts at 1.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.IcCardListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;

/**
 * 卡明细查询
 */
public class ICCardDetailSearchActivity extends BaseActivity implements
		OnClickListener {

	Button backButton, homeButton;
	ProgressBar progressBar;
	Intent intent;
	GridView gridView;
	ArrayList records;
	String currencyLabel;
	String cardNumber = "", accountName = "";
	String[] searchGroup = null;
	int selectedIndex;

	SearchResultAdapter adapter;
	TextView titleText;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.haccountdetailsearch_back:
			this.finish();
			break;
		case R.id.haccountdetailsearch_home:
			intent = new Intent(ICCardDetailSearchActivity.this,
					FirstActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.haccountdetailsearch);
		backButton = (Button) findViewById(R.id.haccountdetailsearch_back);
		homeButton = (Button) findViewById(R.id.haccountdetailsearch_home);
		gridView = (GridView) findViewById(R.id.huoqimingxidetail_gridview);
		titleText = (TextView) findViewById(R.id.title_text);

		progressBar = (ProgressBar) this
				.findViewById(R.id.haccountdetailpro);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		currencyLabel = CommonUtils.getResourceString(this,
				R.string.haccountdetailsearch_class_show_yuan);

		this.intent = this.getIntent();
		// records is a copy taken once here; later changes to IcCardListParser.items are not
		// reflected in it unless they are copied in again.
		records = new ArrayList();
		records.addAll(IcCardListParser.items);
		cardNumber = intent.getStringExtra("cardnumber");
		searchGroup = intent.getStringArrayExtra("searchGroup");
		accountName = intent.getStringExtra("name");
		adapter = new SearchResultAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The card-number extra must contain a space, or temp[1] throws. The two parts are swapped
		// for the title, e.g. "6222 Savings" gives "Savings  6222".
		String[] temp = cardNumber.split(" ");
		StringBuilder b = new StringBuilder();
		titleText.setText(b.append(temp[1]).append("  ").append(temp[0]).toString());

		// 下拉加载数据
		gridView.setOnScrollListener(scrollListener);
	}

	/**
	 * Field initializers run at construction, so this listener and the page loader exist before
	 * onCreate attaches the scroll listener to the grid.
	 */
	AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);

	SearchResultHandler pageLoader = new SearchResultHandler(this);
	int currentPage = 1;

}
