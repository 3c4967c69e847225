/*
 * Welcome dialog that greets the customer and, when its button is pressed, sends them on to a
 * chosen module. onCreate reads the "group" and "togotype" extras and picks between a first-login
 * greeting and a fuller greeting drawn from LoginActivity.proxyAddresses. The quit button resets
 * LoginActivity.loginType and launches the module class matching togotype.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.credit.CreditActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.transfermoney.TransferMoneyActivity;

public class WelcomeActicity extends BaseActivity implements View.OnClickListener {

	Button exitBTN;
	TextView text0View, text1View, text2View, text3View;
	Intent intent;
	String[] group;
	int toGoType;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_dialog);
		exitBTN = (Button) findViewById(R.id.user_exit_quitbtn);
		text3View = (TextView) findViewById(R.id.user_exit1_text3);
		text2View = (TextView) findViewById(R.id.user_exit1_text2);
		text1View = (TextView) findViewById(R.id.user_exit1_text);
		text0View = (TextView) findViewById(R.id.user_exit1_text1);
		exitBTN.setOnClickListener(this);
		intent = getIntent();
		group = intent.getStringArrayExtra("group");
		// A missing extra gives 0, which later launches nothing.
		toGoType = intent.getIntExtra("togotype", 0);
		// An empty fourth element selects the first-login text with CommonUtils.customerName and
		// hides the two extra lines. Otherwise the fifth element supplies the name and the fourth
		// fills the last line, so that branch needs at least five elements.
		if (LoginActivity.proxyAddresses[3].equals("")) {
			text2View.setVisibility(View.GONE);
			text3View.setVisibility(View.GONE);
			text0View.setText(CommonUtils.getString(this, R.string.welcomebeafirstlogin));
			String txt1=CommonUtils.getString(this, R.string.reverent)+ CommonUtils.customerName;
			text1View.setText(txt1);
		} else {
			text2View.setVisibility(View.VISIBLE);
			text3View.setVisibility(View.VISIBLE);
			text0View.setText(CommonUtils.getString(this, R.string.welcometobea));
			String txt1 = CommonUtils.getString(this, R.string.reverent)+ LoginActivity.proxyAddresses[4];
			text1View.setText(txt1);
			text3View.setText(LoginActivity.proxyAddresses[3]);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_exit_quitbtn:
			LoginActivity.loginType = 0;
			// togotype 1-4 is the module tapped on the home screen before login (FirstActivity).
			Class<?>[] modules = { null, FirstAccountManagement.class, TransferMoneyActivity.class,
					CreditActivity.class, SelfservicePaymentActivity.class };
			// The bounds check lets only 1 to 4 start a module; for example, togotype 2 opens
			// TransferMoneyActivity, while 0, negatives or 5 and up just close the dialog.
			if (toGoType > 0 && toGoType < modules.length) {
				startActivity(new Intent(this, modules[toGoType]));
			}
			// finish runs whether or not a module started, so the dialog never stays open after
			// the button is pressed.
			finish();
			break;

		default:
			break;
		}
	}
}
