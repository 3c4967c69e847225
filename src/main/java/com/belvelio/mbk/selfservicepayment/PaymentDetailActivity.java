/*
 * Lists payment records page by page for a chosen range of one week, one month or three months.
 * Each range tap clears the static paymentRecords list, resets firstPage to 1, moves the highlight
 * dot and calls loadPayments. loadPayments starts PaymentDetailQueryTask with the range code, page
 * number and page size, then shows a loading dialog. The list is also cleared on back, on next and
 * in onCreate, so it holds only the rows of the latest query.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;

public class PaymentDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Range code sent to the query: "1" for one week, "2" for one month, "3" for three months.
	 */
	String dateRange = "1" ;
	int firstPage = 1 ;
	PaymentDetailQueryTask loadTask ;
	boolean loading = false ;
	Button backButton ;
	Button homeButton ;
	TextView oneWeekText ;
	TextView oneMonthText ;
	TextView threeMonthText ;
	ImageView dateImage ;
	ImageView oneMonthImage ;
	ImageView threeMonthImage ;
	int pendingPage ;
	GridView gridView ;
	Button nextButton ;
	Intent intent ;
	PaymentDetailListAdapter adapter ;
	/**
	 * Static, so its contents outlive this activity unless cleared; every path here that queries,
	 * or leaves by back, clears it first.
	 */
	public static ArrayList paymentRecords = new ArrayList();//存放缴费交易查询明细的所有信息
	TextView noDataText ; // 在没有交易记录的情况下显示
	boolean scrollPosition = true ;
	int scrollPosition2 = 0 ;
	/*
	 * 选中最近一周并重新查询
	 */
	private void resetToOneWeek() {
		// Does not set dateRange itself; each caller sets it to "1" before calling.
		scrollPosition = true ;
		scrollPosition2 = 0 ;
		dateImage.setBackgroundResource(R.drawable.point_down);
		oneMonthImage.setBackgroundResource(R.drawable.point);
		threeMonthImage.setBackgroundResource(R.drawable.point);
		loadPayments() ;	
	}
	/*
	 * 按当前时间范围和页码查询缴费明细，每页10条，并显示进度框
	 */
	public final void loadPayments() {
		String config[] = new String[4] ;
		config[0] = dateRange  ;
		config[1] = firstPage + "" ;
		// Ten rows per page; config[3] is left null.
		config[2] = 10 + "" ;
		loadTask = new PaymentDetailQueryTask(this) ;
		loadTask.execute(config) ;
		// Any running timeout timer is cancelled before the loading dialog is shown.
		if(CommonUtils.timeoutTimer != null) {
			CommonUtils.timeoutTimer.cancel();
		}
		CommonUtils.showLoading(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paymentdetailone_back://返回按钮
			paymentRecords.removeAll(paymentRecords);
			finish();
			break;
		case R.id.paymentdetail_home://主页面按钮
			intent = new Intent(this,FirstActivity.class);
			startActivity(intent);
			finish() ;
			break;
		case R.id.paymentdetail_oneweek_text :
        {   
			paymentRecords.removeAll(paymentRecords);
			// The grid is hidden and paging is reset to page 1 before the new range is queried.
			gridView.setVisibility(View.GONE);
			firstPage = 1 ;
			scrollPosition2 = 0 ;
			dateRange = "1" ;
			resetToOneWeek();
        }
			break;
		case R.id.paymentdetail_onemonth_text :
            paymentRecords.removeAll(paymentRecords);
			gridView.setVisibility(View.GONE);
			firstPage = 1 ;
			scrollPosition2 = 0 ;
			dateRange = "2" ;
            scrollPosition = true ;
			scrollPosition2 = 0 ;
			dateImage.setBackgroundResource(R.drawable.point);
			oneMonthImage.setBackgroundResource(R.drawable.point_down);
			threeMonthImage.setBackgroundResource(R.drawable.point);
			loadPayments() ;
			break;
		case R.id.paymentdetail_threemonth_text :
            paymentRecords.removeAll(paymentRecords);
			gridView.setVisibility(View.GONE);
			firstPage = 1 ;
			scrollPosition2 = 0 ;
			dateRange = "3" ;
            scrollPosition = true ;
			scrollPosition2 = 0 ;
			dateImage.setBackgroundResource(R.drawable.point);
			oneMonthImage.setBackgroundResource(R.drawable.point);
			threeMonthImage.setBackgroundResource(R.drawable.point_down);
			loadPayments() ;
			break;
		case R.id.paymentdetail_next :
			// Reloads with the current firstPage, which this handler does not change.
			paymentRecords.removeAll(paymentRecords);
			loadPayments() ;
			break;
		}
	}
	/**
	 * The next button starts hidden, and the adapter and scroll listener are set up before the
	 * first query runs.
	 */
	@Override
	/**
	 * 初始化控件与变量，并查询最近一周的明细
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paymentdetail);
        backButton = (Button)findViewById(R.id.paymentdetailone_back);
        homeButton = (Button)findViewById(R.id.paymentdetail_home);
        oneWeekText =(TextView)findViewById(R.id.paymentdetail_oneweek_text);
        oneMonthText = (TextView)findViewById(R.id.paymentdetail_onemonth_text);
        threeMonthText = (TextView)findViewById(R.id.paymentdetail_threemonth_text);
        dateImage = (ImageView)findViewById(R.id.paymentdetail_date_img);
        oneMonthImage = (ImageView)findViewById(R.id.paymentdetail_onemonth_img);
        threeMonthImage = (ImageView)findViewById(R.id.paymentdetail_threemonth_img);
        nextButton = (Button)findViewById(R.id.paymentdetail_next);
        gridView = (GridView)findViewById(R.id.paymentdetail_gridview);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        oneWeekText.setOnClickListener(this);
        oneMonthText.setOnClickListener(this);
        threeMonthText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setVisibility(View.GONE);

        noDataText = (TextView)findViewById(R.id.no_data);
        paymentRecords.removeAll(paymentRecords) ;//清空上次的明细记录
        
        adapter = new PaymentDetailListAdapter(this) ;
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnScrollListener(new PaymentScrollListener(this));

        // Set before resetToOneWeek because that method queries with whatever dateRange holds.
        dateRange = "1" ;
        resetToOneWeek() ; //首次进入时默认查询最近一周
        
	}
}
