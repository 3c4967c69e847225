/*
 * Menu screen of the tool center: tapping the savings or loan calculator area starts that
 * calculator on top of this screen, and home closes this screen.
 */
package com.belvelio.mbk.toolcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;

public class ToolCenterActivity extends BaseActivity implements View.OnClickListener {
	Button homeButton;
	
	RelativeLayout savingsCalculatorLayout, loanCalculatorLayout;
	
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.toolcenter);
		
		homeButton = (Button) findViewById(R.id.toolcenter_home);
		
		savingsCalculatorLayout = (RelativeLayout) findViewById(R.id.toolcenter_personalsavingscalculator);
		loanCalculatorLayout = (RelativeLayout) findViewById(R.id.toolcenter_personalloancalculator);
		
		homeButton.setOnClickListener(this);
		savingsCalculatorLayout.setOnClickListener(this);
		loanCalculatorLayout.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolcenter_home:
			// Home only finishes this screen rather than starting a new one, so the previous
			// screen in the back stack shows again.
			finish();
			break;
		case R.id.toolcenter_personalsavingscalculator:
			// The calculator is started on top without finishing this screen, so backing out of it
			// returns here.
			intent = new Intent(this, PersonalSavingsCalculatorActivity.class);
			startActivity(intent);
			break;
		case R.id.toolcenter_personalloancalculator:
			intent = new Intent(this, PersonalLoancalCulatorActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
