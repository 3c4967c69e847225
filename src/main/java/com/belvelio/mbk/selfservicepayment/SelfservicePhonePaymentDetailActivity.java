/*
 * Lets the user page through payment records for one of three periods, sent as the date codes "1",
 * "2" and "3". Each period tap resets pageNumber to 1, marks its own point image with point_down
 * and the others with point, and calls queryData. queryData starts a FlowQueryTask for ten records
 * and restarts the shared timeout timer. onCreate binds the views, hides the next button, builds
 * adapter2, attaches a DetailScrollListener to the grid and runs the query for the first period.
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

/**
 * Shows the payment records for one of three periods, one page at a time. The records are kept in
 * the static list records, which every period change, back press and next press empties before a new
 * query.
 */
public class SelfservicePhonePaymentDetailActivity extends BaseActivity implements View.OnClickListener {
	Button backButton;
	Button homeButton;
	Intent intent;
	TextView oneWeekText;
	TextView oneMonthText;
	TextView threeMonthText;
	ImageView oneWeekImage;
	ImageView oneMonthImage;
	ImageView threeMonthImage;
	Button nextButton;
	GridView gridView;
	TextView logoText;
	/**
	 * Period code sent as the first request field; "1" at start.
	 */
	String date = "1";
	/**
	 * Page number sent as the second request field; period taps set it back to 1, while next sends
	 * it as it stands.
	 */
	int pageNumber = 1;
	boolean isLoading = false;
	/**
	 * Set back to true on every period tap, including the first query made from onCreate.
	 */
	boolean isFirstPage = true;
	DetailListAdapter adapter2;
	/**
	 * Static, so its contents outlive this activity: back and onCreate empty it, but the home
	 * button finishes without doing so.
	 */
	public static ArrayList records = new ArrayList<>();
	int selectChoice = 0;
	FlowQueryTask paymentDetailTask;
	TextView nodataTxt;
	int pendingIndex;

	/**
	 * Marks the first period and queries; it resets neither pageNumber nor records, so callers do
	 * that first.
	 */
	private void checkDate1(){
		isFirstPage = true;
		selectChoice = 0;
		oneWeekImage.setBackgroundResource(R.drawable.point_down);
		oneMonthImage.setBackgroundResource(R.drawable.point);
		threeMonthImage.setBackgroundResource(R.drawable.point);
		queryData();
	}
	
	// Requests one page (10 records) of the selected period and restarts the timeout timer
	public final void queryData(){
		paymentDetailTask = new FlowQueryTask(this);
		// Fields in order: period, page, page size 10 and a null fourth entry.
		paymentDetailTask.execute(new String[] { date,String.valueOf(pageNumber),"10", null});
		// An earlier timer is cancelled before startTimeoutTimer, so the timeout is counted from
		// this request.
		if (CommonUtils.timeoutTimer != null) {
			CommonUtils.timeoutTimer.cancel();
		}
		CommonUtils.startTimeoutTimer(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paymentdetailone_back:
			// removeAll with the list itself as its argument empties it.
			records.removeAll(records);
			finish();
			break;
		case R.id.paymentdetail_home:
			intent = new Intent(SelfservicePhonePaymentDetailActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.paymentdetail_oneweek_text:
			records.removeAll(records);
			pageNumber = 1;
			selectChoice = 0;
			date = "1";
			// checkDate1 sets the point images and isFirstPage for this case, matching what the
			// two cases below do inline.
			checkDate1();
			break;
		case R.id.paymentdetail_onemonth_text:
			records.removeAll(records);
			pageNumber = 1;
			selectChoice = 0;
			date = "2";
			isFirstPage = true;
			selectChoice = 0;
			oneWeekImage.setBackgroundResource(R.drawable.point);
			oneMonthImage.setBackgroundResource(R.drawable.point_down);
			threeMonthImage.setBackgroundResource(R.drawable.point);
			queryData();
			break;
		case R.id.paymentdetail_threemonth_text:
			records.removeAll(records);
			pageNumber = 1;
			selectChoice = 0;
			date = "3";
			isFirstPage = true;
			selectChoice = 0;
			oneWeekImage.setBackgroundResource(R.drawable.point);	
			oneMonthImage.setBackgroundResource(R.drawable.point);
			threeMonthImage.setBackgroundResource(R.drawable.point_down);
			queryData();
			break;
		case R.id.paymentdetail_next:
			// Next keeps date and pageNumber and only empties the list before querying again.
			records.removeAll(records);
			queryData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.paymentdetail);
		logoText = (TextView) findViewById(R.id.paymentdetail_logo);
		backButton = (Button) findViewById(R.id.paymentdetailone_back);
		homeButton = (Button) findViewById(R.id.paymentdetail_home);
		oneWeekText = (TextView) findViewById(R.id.paymentdetail_oneweek_text);
		oneMonthText = (TextView) findViewById(R.id.paymentdetail_onemonth_text);
		threeMonthText = (TextView) findViewById(R.id.paymentdetail_threemonth_text);
		oneWeekImage = (ImageView) findViewById(R.id.paymentdetail_date_img);
		oneMonthImage = (ImageView) findViewById(R.id.paymentdetail_onemonth_img);
		threeMonthImage = (ImageView) findViewById(R.id.paymentdetail_threemonth_img);
		nextButton = (Button) findViewById(R.id.paymentdetail_next);
		gridView = (GridView) findViewById(R.id.paymentdetail_gridview);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		oneWeekText.setOnClickListener(this);
		oneMonthText.setOnClickListener(this);
		threeMonthText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Hidden from the start; nothing in onCreate shows it.
		nextButton.setVisibility(View.GONE);
		nodataTxt = (TextView) findViewById(R.id.no_data);
		logoText.setText(R.string.selfservicepayment_phonepaymentdetail_text);
		
		// Emptied before the first query because the static list may still hold records from an
		// earlier instance that was left through home.
		records.removeAll(records);
		adapter2 = new DetailListAdapter(this);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnScrollListener(new DetailScrollListener(this));
		// date is set again here, although the field already starts as "1", so onCreate always
		// queries the first period.
		date = "1";
		checkDate1();
	}
	

}
