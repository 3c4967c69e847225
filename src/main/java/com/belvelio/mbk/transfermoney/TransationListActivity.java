/*
 * Shows a list of transactions in a GridView. onCreate copies TransferRecordParser.transferRecords
 * into the static transactionList, which TransactionDetailActivity indexes by position, and then
 * sets a TransactionListAdapter on the grid. It also reads the "initResult" and "group" extras and
 * attaches a TransactionListScrollListener that is given this activity. Back closes the screen;
 * home starts FirstActivity and finishes this one.
 */
package com.belvelio.mbk.transfermoney;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.TransferRecordParser;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

import java.util.ArrayList;

/**
 * 展示交易列表
 *
 */

public class TransationListActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 返回按钮
	 */
	Button backButton;
	/**
	 * 到首页按钮
	 */
	Button homeButton;
	/**
	 * 交易列表
	 */
	GridView gridView;
	
	/**
	 * 自定义交易列表适配器
	 */
	TransactionListAdapter adapter;
	/**
	 * 交易列表数据
	 */
	public static ArrayList transactionList;
	/**
	 * 跳转Intent
	 */
	Intent intent;
	/**
	 * 初始化查询结果
	 */
	String[] initResult = null;
	/**
	 * 能查询页数
	 */
	int pageNumber = 1;
	/**
	 * 能查询的所有分组
	 */
	String[] group = null;
	/**
	 * 加载中UI
	 */
	RelativeLayout loadingLayout;
	/**
	 * gridview滚动状态
	 */
	int scrollState;
	
	
	/**
	 * gridview滚动监听
	 */
	AbsListView.OnScrollListener scrollListener = new TransactionListScrollListener(this);
	
	/**
	 * 加载更多交易任务
	 */
	LoadMoreTransactionTask pageLoader;

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.transationlist_back:	//返回
			finish();
			break;
		case R.id.transationlist_home:	//回首页
			intent=new Intent(this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transationlist);
        backButton=(Button)findViewById(R.id.transationlist_back);
        homeButton=(Button)findViewById(R.id.transationlist_home);
        gridView=(GridView)findViewById(R.id.transationlist_gridview);
        loadingLayout = (RelativeLayout)this.findViewById(R.id.haccountdetailpro_re);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        // The scroll listener is set before the adapter exists, and it keeps a reference to this
        // activity.
        gridView.setOnScrollListener(scrollListener);
        
        intent = this.getIntent();
		initResult = intent.getStringArrayExtra("initResult");
		//获得分组
		group = intent.getStringArrayExtra("group");
		// Each onCreate replaces the static list, so a detail screen reads whichever list was
		// built most recently. addAll copies the element references into a new list, so later
		// changes to the transferRecords list itself do not change this one.
		transactionList = new ArrayList();
    	//获得新交易列表数据
		transactionList.addAll(TransferRecordParser.transferRecords);
    	// The adapter is created only after transactionList is filled.
    	adapter = new TransactionListAdapter(this);
    	gridView.setAdapter(adapter);
		// A transparent selector hides the highlight that the grid would otherwise draw on a
		// touched cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
	}

}
