/*
 * Shows a grid of transfer records taken from TransactionParser.items, with back and home buttons.
 * onCreate reads the sendGroup and initResult extras, copies the parsed records into its own list
 * and binds that list to the grid through a DetailsGridAdapter built with this activity. A
 * DetailsScrollListener, also built with this activity, watches the grid's scrolling. The page,
 * loading, task and progress fields hold paging state, starting on page 1 with loading set to
 * true.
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

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.TransferRecord;
import com.belvelio.mbk.parser.TransactionParser;
import com.belvelio.mbk.tools.BaseActivity;

import java.util.ArrayList;

/**
 * <p>Description: 交易详情详情页</p>
 */
public class DetailsDetailActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;
	Button homeButton;
	Intent intent;
	GridView gridView;
	int pageCount;
	DetailsPageLoadTask task;
	DetailsGridAdapter adapter;
	ArrayList<TransferRecord> items;
	RelativeLayout progressLayout;
	ProgressBar progressBar;

	int page = 1;
	String[] sendGroup = null;
	String[] groupNames = null;
	String[] initResult = null;

	boolean loading = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detailsdetail_back:
			finish();
			break;
		case R.id.detailsdetail_home:
			// Home opens FirstActivity and then finishes this activity, so this screen is not kept
			// under the home page.
			intent = new Intent(DetailsDetailActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.detailsdetail);
		backButton = (Button) this.findViewById(R.id.detailsdetail_back);
		homeButton = (Button) this.findViewById(R.id.detailsdetail_home);
		gridView = (GridView) this.findViewById(R.id.detailsdetail_gridview);
		progressBar = (ProgressBar) this.findViewById(R.id.haccountdetailpro);
		progressLayout = (RelativeLayout) this
				.findViewById(R.id.haccountdetailpro_re);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// scrollListener is a field initialized when the activity is constructed, so it is already
		// set here even though it is declared below onCreate.
		gridView.setOnScrollListener(scrollListener);
		intent = getIntent();
		sendGroup = intent.getStringArrayExtra("sendGroup");
		initResult = intent.getStringArrayExtra("initResult");
		// A new list is filled from the static parser list, so entries added to or removed from
		// that list later do not change what this screen holds.
		items = new ArrayList();
		items.addAll(TransactionParser.items);
		adapter = new DetailsGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

	}

	/* 滚动监听器 */
	AbsListView.OnScrollListener scrollListener = new DetailsScrollListener(this);

}
