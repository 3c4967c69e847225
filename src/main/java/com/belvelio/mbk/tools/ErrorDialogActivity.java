/*
 * Blocking error screen. On creation it closes any loading or alert dialog held in CommonUtils,
 * the back key is swallowed, and the quit button is the only way out.
 */
package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.flash.FlashActivity;

public class ErrorDialogActivity extends BaseActivity implements View.OnClickListener{

	TextView messageText;
	Button quitButton;
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.user_exit_quitbtn:
			finish();
			// If a FlashActivity instance is still recorded, quitting also finishes it and kills
			// the whole process; otherwise only this screen closes.
			if (FlashActivity.instance != null) {
				FlashActivity.instance.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_xml);
		messageText = (TextView)findViewById(R.id.user_exit1_text);
		quitButton = (Button)findViewById(R.id.user_exit_quitbtn);
		quitButton.setOnClickListener(this);
		
		// Cancelling the shared loading dialog stops it from staying on screen above the error
		// text.
		if(CommonUtils.loadingDialog!=null)
		{
	         CommonUtils.loadingDialog.cancel();
		}
		//关闭错误提示框
		if(CommonUtils.alertDialog!=null)
		{
			CommonUtils.alertDialog.dismiss();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch ( keyCode) {
		case KeyEvent.KEYCODE_BACK: 
		{			
			// Returning true consumes the back key, so the screen cannot be dismissed that way.
			// Other keys get the default handling.
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}
}
