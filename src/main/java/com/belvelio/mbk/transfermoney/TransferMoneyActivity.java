/*
 * Menu screen whose two entries both call RequestController.startTransfer with the same first and
 * third parameters, differing in the screen to open next and the second parameter: 1 for a
 * transfer, 0 for a record query. The home button only finishes this screen.
 */
package com.belvelio.mbk.transfermoney;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

/**
 * 转账汇款菜单：转账至他人账户、转账记录查询。两者都先查询账户列表，再按action打开下一页
 */
public class TransferMoneyActivity extends BaseActivity implements View.OnClickListener {
	Button homeButton;

	RelativeLayout transferAccountLayout, transactionQueryLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transfermoney);
		homeButton = (Button) findViewById(R.id.transfermoney_home);
		transferAccountLayout = (RelativeLayout) findViewById(R.id.transfermoney_transferaccount);
		transactionQueryLayout = (RelativeLayout) findViewById(R.id.transfermoney_transactionquery);
		homeButton.setOnClickListener(this);
		transferAccountLayout.setOnClickListener(this);
		transactionQueryLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transfermoney_home:
			finish();
			break;
		// The screen to open is named as a simple class name string, not as a class.
		case R.id.transfermoney_transferaccount:
			// 人民币活期账户（isCNY 1）
			if (!CommonUtils.isBusy())
				new RequestController().startTransfer(this, "TransferAccountSecondActivity",
						new String[] { "5", "1", "" });
			break;
		// The query path passes 0 where the transfer path passes 1; the other two parameters
		// match.
		case R.id.transfermoney_transactionquery:
			if (!CommonUtils.isBusy())
				new RequestController().startTransfer(this, "TransactionQueryActivity",
						new String[] { "5", "0", "" });
			break;
		default:
			break;
		}
	}
}
