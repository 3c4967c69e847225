/*
 * Shows transaction history entries in a grid for authorization and loads more through a scroll
 * listener. onCreate copies TransactionHistoryParser.records into its own list and sets the title
 * from the string extra "type". It also keeps the "sendGroup" and "initResult" arrays, then
 * attaches a TransactionListAdapter and a TransactionScrollListener, each given this activity. The
 * back and home buttons only navigate.
 */
package com.belvelio.mbk.financeofficer;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.TransactionHistoryItem;
import com.belvelio.mbk.parser.TransactionHistoryParser;
import com.belvelio.mbk.tools.BaseActivity;

import java.util.ArrayList;

public class AuthorizeTransactionActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate to the most recently created instance of this activity.
	 */
	public static AuthorizeTransactionActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.authorizetransaction);
		instance = this;
		backButton = (Button) findViewById(R.id.authorizetransaction_back);
		homeButton = (Button) findViewById(R.id.authorizetransaction_home);
		transactionGrid = (GridView) findViewById(R.id.authorizetransaction_gridview);
		loadingBar = (ProgressBar) findViewById(R.id.haccountdetailpro);
		loadingView = (RelativeLayout) findViewById(R.id.haccountdetailpro_re);
		titleText = (TextView) findViewById(R.id.authorizetransaction_logo);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		intent = getIntent();
		// The grid gets its own list, so reassigning or clearing TransactionHistoryParser.records
		// afterwards does not change what is already listed.
		transactions = new ArrayList();
		transactions.addAll(TransactionHistoryParser.records);
		// getStringExtra returns null when the extra is missing, and the equals call would then
		// throw, so callers must always pass "type".
		type = intent.getStringExtra("type");
		if (type.equals("0")) {
			titleText.setText(R.string.authorizetransaction);
		} else {
			titleText.setText(R.string.readyauthorizetransaction);
		}

		baseParams = intent.getStringArrayExtra("sendGroup");
		initResult = intent.getStringArrayExtra("initResult");

		adapter = new TransactionListAdapter(this);
		transactionGrid.setAdapter(adapter);
		transactionGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The scroll listener was created with this activity when the field was initialised, so it
		// can reach the grid, the adapter and the paging fields.
		transactionGrid.setOnScrollListener(scrollListener);
	}

	/** 返回 */
	Button backButton;
	/** 首页 */
	Button homeButton;
	/** 交易历史GridView */
	GridView transactionGrid;
	String[] queryParams = null;
	TransactionPageTask pageTask;
	TransactionListAdapter adapter;
	Intent intent;
	Intent anthorizedIntent;
	String[] detailResult;
	ArrayList<TransactionHistoryItem> transactions;
	ImpowerDetailTask detailTask;
	String[] baseParams = null;
	ProgressBar loadingBar;
	RelativeLayout loadingView;
	String[] pageRequest = null;
	/**
	 * 上个界面传来的参数
	 */
	String[] initResult = null;
	/**
	 * 上个界面传来的type，"0" 时显示授权交易标题，否则显示待授权交易标题
	 */
	String type = "";
	TextView titleText;
	int lastVisibleItem;

	int pageIndex = 1;
	AbsListView.OnScrollListener scrollListener = new TransactionScrollListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 首页
		case R.id.authorizetransaction_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			// Finishing after starting FirstActivity keeps this screen off the back stack.
			finish();
			break;
		// 返回
		case R.id.authorizetransaction_back:
			finish();
			break;
		default:
			break;
		}
	}

}
