/*
 * Shows the bill summary of one stored record above a grid, and passes the same record on to
 * AlreadyQueryThirdActivity for the full breakdown. It takes a record index ("position") and a
 * string array ("group") from the starting intent, then reads that record from the shared
 * RecordStore.records. It formats the record's dates with DateFormatter and its amounts with
 * AmountUtils. Tapping the centre layout forwards both extras unchanged and does not finish this
 * screen, so back from the next screen returns here.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanAb;
import com.belvelio.mbk.parser.RecordStore;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.tools.AmountUtils;

public class AlreadyQuerySecondActivity extends BaseActivity implements OnClickListener{
	
	Button backButton;
	Button homeButton;
	GridView gridView;
	TextView accountBillDayText;
	TextView loanRepaymentText;
	TextView totalShouldText;
	TextView minimumPaymentText;
	RelativeLayout centerLayout;
	AlreadyQuerySecondAdapter adapter;
	Intent intent;
	String groups[] = null;
	int position; 
	TextView logoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.alreadyquerysecond);
		
		logoText=(TextView)findViewById(R.id.alreadyquerysecond_logo);
		logoText.setText(R.string.credit_already_title);
		
		backButton=(Button)findViewById(R.id.alreadyquerysecond_back);
		homeButton=(Button)findViewById(R.id.alreadyquerysecond_home);
		gridView=(GridView)findViewById(R.id.alreadyquerysecond_gridview);
		centerLayout=(RelativeLayout)findViewById(R.id.alreadyquerysecond_center_re);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		centerLayout.setOnClickListener(this);
		
		accountBillDayText=(TextView)findViewById(R.id.alreadyquerysecond_account_billday_content);
		totalShouldText=(TextView)findViewById(R.id.alreadyquerysecond_totleshouldalso_content);
		minimumPaymentText=(TextView)findViewById(R.id.alreadyquerysecond_minimumpayment_content);
		loanRepaymentText=(TextView)findViewById(R.id.alreadyquerysecond_loanrepayment_content);
		
		// position falls back to 0 when the extra is absent; groups is only kept to be passed on,
		// and is null if the starting intent carried no group extra.
		intent=this.getIntent();
		groups=intent.getStringArrayExtra("group");
		position=intent.getIntExtra("position", 0);
		
		TextBeanAb textBean=new TextBeanAb();
		// position must index an entry already present in RecordStore.records, and that entry must
		// be a TextBeanAb, or the get or the cast fails.
		textBean=(TextBeanAb)RecordStore.records.get(position);
		
		// text2 and text13 are shown as dates, and text11 and text12 go through
		// AmountUtils.formatWithCommas with no currency sign prefixed, unlike the third screen.
		accountBillDayText.setText(DateFormatter.formatDate(textBean.getText2()));
		totalShouldText.setText(AmountUtils.formatWithCommas(textBean.getText11()));
		minimumPaymentText.setText(AmountUtils.formatWithCommas(textBean.getText12()));
		loanRepaymentText.setText(DateFormatter.formatDate(textBean.getText13()));
		
		adapter=new AlreadyQuerySecondAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.alreadyquerysecond_back:
			this.finish();
			break;
		case R.id.alreadyquerysecond_home:
			intent=new Intent(AlreadyQuerySecondActivity.this, FirstActivity.class);
			startActivity(intent);
			AlreadyQuerySecondActivity.this.finish();
			break;
		case R.id.alreadyquerysecond_center_re:
			// This activity is not finished here, so it stays on the back stack beneath the detail
			// screen with its position and groups intact.
			intent = new Intent(AlreadyQuerySecondActivity.this,AlreadyQueryThirdActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("group", groups);
			startActivity(intent);
			break;
		}
	}

}
