/*
 * Shows the first screen of the already-queried credit view, with a title set from a string
 * resource, a grid filled by AlreadyQueryAdapter, and back and home buttons. All setup happens
 * once in onCreate. After that the only behaviour is onClick: back finishes the activity, and home
 * starts FirstActivity and then finishes this one.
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
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanAb;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class AlreadyQueryActivity extends BaseActivity implements OnClickListener{
	
	GridView gridView;
	TextView logoText;
	Button backButton;
	Button homeButton;
	AlreadyQueryAdapter adapter;
	Intent intent;
	TextBeanAb currentItem;
	String groups[] = null;
	BillDetailTask queryHelper;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android rejects window feature requests once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.alreadyquery);
		
		logoText=(TextView)findViewById(R.id.alreadyquery_logo);
		logoText.setText(R.string.credit_already_title);
		
		backButton=(Button)findViewById(R.id.alreadyquery_back);
		homeButton=(Button)findViewById(R.id.alreadyquery_home);
		gridView=(GridView)findViewById(R.id.alreadyquery_gridview);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		adapter=new AlreadyQueryAdapter(this);
		gridView.setAdapter(adapter);
		// A transparent selector keeps the grid from drawing its default highlight over an item
		// when it is pressed or focused.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.alreadyquery_back:
			this.finish();
			break;
		case R.id.alreadyquery_home:
			intent=new Intent(AlreadyQueryActivity.this,FirstActivity.class);
			startActivity(intent);
			AlreadyQueryActivity.this.finish();
			break;
		default:
			break;
		}
	}

}
