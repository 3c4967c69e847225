/*
 * Shows a failed-transaction message passed in the "errorContext" extra and labels the continue
 * button from the integer "type" extra. The back button always returns to FirstActivity. Continue
 * closes this screen, and for two payment types it first restarts the payment flow. Type 93 opens
 * the payment project list and finishes each flow screen whose static instance field is set. Type
 * 103 opens the self-service payment menu and finishes the phone payment screen. Types without a
 * label case keep the layout's default button text.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.selfservicepayment.ImmediatePaymentActivity;
import com.belvelio.mbk.selfservicepayment.ImmediatePaymentTwoActivity;
import com.belvelio.mbk.selfservicepayment.SelfServicePaymentSecondActivityOne;
import com.belvelio.mbk.selfservicepayment.SelfServicePaymentThirdActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentFuFeiTongActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentListActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentListActivity2;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentProjectActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePhonePaymentActivity;
import com.belvelio.mbk.tools.BaseActivity;

/**
 * 交易失败的页面
 */

public class ErrorActivity extends BaseActivity implements View.OnClickListener
{
	Intent intent;
	String errorContext;
	/**
	 * Defaults to 0 when the extra is missing; 0 has no label case, and pressing continue then
	 * just finishes.
	 */
	int type = 0;
	TextView contextText;
	Button goonButton, backButton;
	ImageView checkmarkImage;
	
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.transactionanthor_back:
				intent = new Intent(this, FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			
			case R.id.transactionanthor_goon:
				// Example: after a failed payment with type 93, this starts
				// SelfservicePaymentProjectActivity and then finishes whichever of the seven flow
				// screens below have a non-null instance.
				if(type == 93)
				{
					startActivity(new Intent(this, SelfservicePaymentProjectActivity.class));
					
					// Each check skips a screen whose instance field is null.
					if(ImmediatePaymentActivity.instance != null)
					{
						ImmediatePaymentActivity.instance.finish();
					}
					
					if(ImmediatePaymentTwoActivity.instance != null)
					{
						ImmediatePaymentTwoActivity.instance.finish();
					}
					
					if(SelfServicePaymentThirdActivity.instance != null)
					{
						SelfServicePaymentThirdActivity.instance.finish();
					}
					
					if(SelfservicePaymentFuFeiTongActivity.instance != null)
					{
						SelfservicePaymentFuFeiTongActivity.instance.finish();
					}
					
					if(SelfServicePaymentSecondActivityOne.instance != null)
					{
						SelfServicePaymentSecondActivityOne.instance.finish();
					}
					
					
					if(SelfservicePaymentListActivity2.instance != null)
					{
						SelfservicePaymentListActivity2.instance.finish();
					}
					
					if(SelfservicePaymentListActivity.instance != null)
					{
						SelfservicePaymentListActivity.instance.finish();
					}
					
					finish();
				}
				else if(type == 103)
				{
					// Type 103 restarts from the self-service payment menu and closes only the
					// phone payment screen.
					startActivity(new Intent(this, SelfservicePaymentActivity.class));
					
					if(SelfservicePhonePaymentActivity.instance != null)
					{
						SelfservicePhonePaymentActivity.instance.finish();
					}
					
					finish();
				}
				else
				{
					// Every other type closes the error screen and returns to the screen beneath
					// it.
					finish();
				}
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.erroractivity);
		
		contextText = (TextView) this.findViewById(R.id.erroractivity_context);
		goonButton = (Button) this.findViewById(R.id.transactionanthor_goon);
		backButton = (Button) this.findViewById(R.id.transactionanthor_back);
		checkmarkImage = (ImageView) this.findViewById(R.id.transactionanthor_checkmark_img);
		
		goonButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		intent = this.getIntent();
		errorContext = intent.getStringExtra("errorContext");
		type = intent.getIntExtra("type", 0);
		contextText.setText(errorContext);
		
		// Only the continue label changes per type; for 93 and 103 the label matches the restart
		// that onClick performs.
		switch(type)
		{
			case 18:
				goonButton.setText(R.string.bindcardgoon);
				break;
				
			case 21: 
				goonButton.setText(R.string.continueregistration);
				break;
				
			case 22:
				goonButton.setText(R.string.continuezhanghuguashi);
				break;
				
			case 28:
				goonButton.setText(R.string.continuetomodify);
				break;
				
			case 43:
				goonButton.setText(R.string.creditcardpayment_goon);
				break;
				
			case 60:
				goonButton.setText(R.string.haccountdetailgoon);
				break;
				
			case 67:
				goonButton.setText(R.string.goonsearch);
				break;
				
			case 93:
				goonButton.setText(R.string.goonpayment);
				break;
				
			case 103:
				goonButton.setText(R.string.goonphonepayment);
				break;
		}
	}
}
