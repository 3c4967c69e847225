/*
 * Shows financing details in a grid. onCreate wires the back and home buttons and sets a
 * DetailFinancingGridAdapter, built from the activity, on the grid. A transparent selector means
 * pressed cells show no highlight. Back closes the screen; home opens FirstActivity and closes
 * this one.
 */
package com.belvelio.mbk.financeofficer;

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

/**
 * 
 *详情贷款界面
 * 
 */
public class DetailFinancingActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 返回
	 */
	Button backButton;
	/**
	 * 主页
	 */
	Button homeButton;
	/**
	 * 详情显示布局
	 */
	GridView financingGridView;
	DetailFinancingGridAdapter financingAdapter;
	Intent intent;
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.detailfinancing_back:
			finish();
			break;
		case R.id.detailfinancing_home:
			// Finishing after the start keeps this screen off the back stack.
			intent = new Intent(DetailFinancingActivity.this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		default :
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView; feature requests made after content is added are rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detailfinancing);
		backButton=(Button) this.findViewById(R.id.detailfinancing_back);
		homeButton=(Button) this.findViewById(R.id.detailfinancing_home);
		financingGridView=(GridView)this.findViewById(R.id.detailfinancing_gridview);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		financingAdapter=new DetailFinancingGridAdapter(this);
		financingGridView.setAdapter(financingAdapter); 
		financingGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

}
