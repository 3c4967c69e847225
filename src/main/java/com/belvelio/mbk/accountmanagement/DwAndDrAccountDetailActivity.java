/*
 * Shows a card's number (sendGroup[5]) and type text (sendGroup[11]) from the launching intent,
 * above a grid driven by `DwAndDrAccountDetailGridAdapter`. The detail button is hidden and given
 * no listener, so only back and home respond. Back closes the screen; home opens `FirstActivity`
 * and closes this one.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class DwAndDrAccountDetailActivity extends BaseActivity implements View.OnClickListener {
	Button backButton,homeButton,detailButton;
	TextView cardNumberText,cardTypeText;
	Intent intent;
	String name = "";
	String[] sendGroup = null;
	GridView gridView;
	DwAndDrAccountDetailGridAdapter adapter;

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hwaccountdetail_back:
			finish();
			break;
		case R.id.hwaccountdetail_home:
			intent = new Intent(DwAndDrAccountDetailActivity.this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hwaccountdetail);
		backButton = (Button)findViewById(R.id.hwaccountdetail_back);
		homeButton = (Button)findViewById(R.id.hwaccountdetail_home);
		cardNumberText = (TextView)findViewById(R.id.hwaccountdetail_cardnumber_content);
		cardTypeText = (TextView)findViewById(R.id.hwaccountdetail_cardtype_content);
		gridView = (GridView)findViewById(R.id.hwaccountdetail_gridview);
		detailButton = (Button)findViewById(R.id.hwaccountdetail_btn);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		intent = getIntent();
		name = intent.getStringExtra("name");
		sendGroup = intent.getStringArrayExtra("sendGroup");
		// Hidden in `onCreate` and never given a listener, so this screen cannot trigger it.
		detailButton.setVisibility(View.GONE);
		adapter = new DwAndDrAccountDetailGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 设置selector底色可以去掉在Listview中点击时变色
				gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		cardNumberText.setText(sendGroup[5]);
		// Unlike the other detail screens, the type is shown as raw text from index 11 rather than
		// mapped from a code.
		cardTypeText.setText(sendGroup[11]);
	}

}
