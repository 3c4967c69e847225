/*
 * Shows the unissued-bill list in a grid. onCreate reads the "group" extra into groupParams and
 * then binds a NotQueryGridAdapter built with this activity. Back finishes the screen; home opens
 * FirstActivity and then finishes it.
 */
package com.belvelio.mbk.credit;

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

public class NotQueryActivity extends BaseActivity implements View.OnClickListener{
	
	Button backButton, homeButton;
	Intent intent;
	String[] groupParams;
	GridView gridView;
	NotQueryGridAdapter adapter;
	
	public NotQueryActivity() {
		super();
		// groupParams stays null until onCreate reads the extra.
		groupParams = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.notquery_back:
				finish();
				break;
			case R.id.notquery_home:
				// No intent flags are set, so home only adds FirstActivity and closes this screen,
				// leaving earlier screens in the stack.
				intent = new Intent(this,FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notquery);
		backButton = (Button)findViewById(R.id.notquery_back);
		homeButton = (Button)findViewById(R.id.notquery_home);
		gridView = (GridView)findViewById(R.id.notquery_gridview);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		intent = getIntent();
		// groupParams is read before the adapter, which receives this activity, is built.
		groupParams = intent.getStringArrayExtra("group");
		adapter = new NotQueryGridAdapter(this);
		gridView.setAdapter(adapter);
		// The transparent selector removes the highlight drawn on a touched cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	
}
