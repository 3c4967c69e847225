/*
 * Lists contact phone numbers and lets the user call one. Each number has a row layout and an
 * image button, and a click on either reaches onClick, which passes that row's number to
 * dialCustomerService. That method builds a dialog from the user_exit layout with call-specific
 * title, message and button text. It gives the call button a CallDialogListener and the cancel
 * button a DismissDialogListener, both holding the same dialog. Home opens FirstActivity and
 * closes this screen.
 */
package com.belvelio.mbk.helpcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

/**
 * 联系我们
 * 
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

	Button backButton;
	Button homeButton;
	ImageButton peopleMobileImg;
	ImageButton serviceHotlineImg;
	ImageButton peopleMobileTwoImg;
	RelativeLayout peopleMobileLayout;
	RelativeLayout peopleMobileOneLayout;
	RelativeLayout serviceHotlineLayout;
	Intent homeIntent;

	/**
	 * The user_exit layout serves here as a general two-button dialog: its title, message, quit
	 * and cancel views are relabeled as title, prompt, call and cancel. Each call builds a new
	 * dialog.
	 */
	private void dialCustomerService(String telephoneNumber) {
		LayoutInflater inflaterDl = getLayoutInflater();
		View layout = inflaterDl.inflate(R.layout.user_exit, null);
		Dialog dialog = new Dialog(ContactUsActivity.this,
				R.style.dialog);
		dialog.setContentView(layout);
		dialog.show();
		// Tapping outside the dialog closes it without calling.
		dialog.setCanceledOnTouchOutside(true);

		TextView titleTxtv = (TextView) layout
				.findViewById(R.id.user_exit_title);
		titleTxtv.setText(R.string.customerservicetelephone);

		TextView msgTxtv = (TextView) layout.findViewById(R.id.user_exit1_text);
		msgTxtv.setText(R.string.callcustomerservicetelephone);
		// The message is made by reading back the resource text and appending the number with no
		// separator, e.g. the prompt followed directly by "400-555-0101".
		String text = msgTxtv.getText().toString();
		msgTxtv.setText(text + telephoneNumber);

		Button right = (Button) layout.findViewById(R.id.user_exit_quitbtn);
		right.setText(R.string.call);
		Button left = (Button) layout.findViewById(R.id.user_exit_cancelbtn);

		// The call listener gets the same string that is shown in the message, so the number
		// dialed always matches the one displayed.
		right.setOnClickListener(new CallDialogListener(
				ContactUsActivity.this, dialog, telephoneNumber));
		left.setOnClickListener(new DismissDialogListener(
				ContactUsActivity.this, dialog));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		backButton = (Button) findViewById(R.id.contactus_back);
		// The back button is hidden but still gets the listener below, so the contactus_back case
		// only runs if the button becomes visible again.
		backButton.setVisibility(View.GONE);
		homeButton = (Button) findViewById(R.id.contactus_home);
		peopleMobileImg = (ImageButton) findViewById(R.id.people_mobile_img);
		serviceHotlineImg = (ImageButton) findViewById(R.id.service_hotline_img);
		peopleMobileTwoImg = (ImageButton) findViewById(R.id.people_mobiletwo_img);
		peopleMobileLayout = (RelativeLayout) findViewById(R.id.people_mobile_re);
		peopleMobileOneLayout = (RelativeLayout) findViewById(R.id.people_mobileone_re);
		serviceHotlineLayout = (RelativeLayout) findViewById(R.id.service_hotline_mobile_re);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		peopleMobileImg.setOnClickListener(this);
		serviceHotlineImg.setOnClickListener(this);
		peopleMobileTwoImg.setOnClickListener(this);
		peopleMobileLayout.setOnClickListener(this);
		peopleMobileOneLayout.setOnClickListener(this);
		serviceHotlineLayout.setOnClickListener(this);
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.contactus_back:
			this.finish();
			break;
		case R.id.contactus_home:
			homeIntent = new Intent(ContactUsActivity.this, FirstActivity.class);
			this.startActivity(homeIntent);
			this.finish();
			break;
		// Each number has two click targets that pass the same string. people_mobile_re and
		// people_mobile_img share the first number, people_mobileone_re and people_mobiletwo_img
		// share the second, and the service hotline row and image share the third, so changing a
		// number means editing both cases of its pair.
		case R.id.people_mobile_re:
			dialCustomerService("800-555-0100");
			break;
		case R.id.people_mobile_img:
			dialCustomerService("800-555-0100");
			break;
		case R.id.people_mobileone_re:
			dialCustomerService("400-555-0101");
			break;
		case R.id.people_mobiletwo_img:
			dialCustomerService("400-555-0101");
			break;
		case R.id.service_hotline_mobile_re:
			dialCustomerService("+86-20-55550102");
			break;
		case R.id.service_hotline_img:
			dialCustomerService("+86-20-55550102");
			break;
		default:
			break;
		}
	}

}
