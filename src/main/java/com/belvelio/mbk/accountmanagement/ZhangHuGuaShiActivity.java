/*
 * Shows the ways to report a card lost in a grid and submits the report. onCreate reads the card
 * number and name from the intent and binds a GuaShiGridAdapter. showTransferErrorDialog opens a
 * confirmation whose buttons use GuaShiConfirmListener and GuaShiCancelListener. startTransfer
 * builds the request from CardLossStatusParser.cardInfos at selectedIndex and runs a
 * GuaShiSubmitTask behind a progress dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.Dialog;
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
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.ProductRecord;
import com.belvelio.mbk.parser.CardLossStatusParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * ZhangHuGuaShiActivity 功能说明：账户挂失方式选择
 */
public class ZhangHuGuaShiActivity extends BaseActivity implements
		OnClickListener {
	Button backButton, homeButton;
	/**
	 * These are static, so the grid and adapter are shared across instances and replaced by each
	 * onCreate; other classes can reach them without holding this activity.
	 */
	public static GridView gridView;
	public static GuaShiGridAdapter adapter;
	ProductRecord accountInfo;
	Intent intent;
	GuaShiSubmitTask transferTask;
	Dialog errorDialog;
	String cardNumber, cardName;
	String[] values = null;
	/**
	 * Index into CardLossStatusParser.cardInfos used by startTransfer; it starts at 0, the first
	 * record.
	 */
	int selectedIndex = 0;
	
	/**
	 * 提交挂失请求
	 */
	public final void startTransfer()
	{
		// Only slots 0 to 2 are filled, with the account number, type and currency; slots 3 and 4
		// stay null. selectedIndex must lie within cardInfos, or get throws.
		values = new String[5];
		values[0] = CardLossStatusParser.cardInfos.get(selectedIndex).getAccountNumber();
		values[1] = CardLossStatusParser.cardInfos.get(selectedIndex).getAccountType();
		values[2] = CardLossStatusParser.cardInfos.get(selectedIndex).getCurrency();
		transferTask = new GuaShiSubmitTask(this);
		transferTask.execute();
		// Any dialog already held in the shared CommonUtils.progressDialog is cancelled before a
		// new one is shown for this submission.
		if (CommonUtils.progressDialog != null)
		{
			CommonUtils.progressDialog.cancel();
		}
		CommonUtils.showProgressDialog(this);
	}

	/**
	 * 挂失确认弹出框
	 */
	public final void showTransferErrorDialog()
	{
		View v = this.getLayoutInflater().inflate(R.layout.errordialog, null);
		errorDialog = new android.app.Dialog(this, R.style.dialog);
		errorDialog.setContentView(v);
		errorDialog.show();
		// Unlike the dialogs on the closure screen, an outside touch dismisses this confirmation
		// without running either button listener.
		errorDialog.setCanceledOnTouchOutside(true);
		TextView exitTitle = (TextView) v.findViewById(R.id.user_exit_title);
		exitTitle.setText(R.string.error);
		TextView exitText = (TextView) v.findViewById(R.id.user_exit1_text);
		exitText.setText(R.string.zhanghuguashicontext);
		Button quitBtn = (Button) v.findViewById(R.id.user_exit_quitbtn);
		Button cancelBtn = (Button) v.findViewById(R.id.user_exit_cancelbtn);
		quitBtn.setOnClickListener(new GuaShiConfirmListener(this));
		cancelBtn.setOnClickListener(new GuaShiCancelListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhanghuguashi_back:
			this.finish();
			break;
		case R.id.zhanghuguashi_home:
			intent = new Intent(ZhangHuGuaShiActivity.this,
					FirstActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhanghuguashi);
		backButton = (Button) findViewById(R.id.zhanghuguashi_back);
		homeButton = (Button) findViewById(R.id.zhanghuguashi_home);
		gridView = (GridView) findViewById(R.id.zhanghuguashi_gridview);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		accountInfo = new ProductRecord();
		intent = this.getIntent();
		cardNumber = intent.getStringExtra("cardNumber");
		cardName = intent.getStringExtra("cardName");
		adapter = new GuaShiGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
}
