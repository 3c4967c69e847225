/*
 * Shows a card detail grid and offers two follow-up checks, each run as a background task with the
 * shared loading dialog. The freeze-notice button also switches FirstAccountManagement.mode to 2
 * before its task starts, so this screen writes state that the account-management menu also uses;
 * the transfer button leaves mode unchanged.
 */
package com.belvelio.mbk.accountmanagement;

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
import com.belvelio.mbk.tools.CommonUtils;

public class ICCardDetailActivity extends BaseActivity implements View.OnClickListener{
	
	GridView cardGrid;
	AccountDetailAdapter2 cardAdapter;
	Button backButton;
	Button homeButton;
	String[] group = null;
	Intent intent;
	int sortOrder = 0;
	Button freezeNoticeButton;
	Button accountTransferButton;
	CheckDongZhangTask freezeConfirmTask;
	CheckTransferTask transferConfirmTask;
	String[] extraGroup = null;
	int selectedIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.accountdetail);
		
		backButton = (Button) findViewById(R.id.accountdetail_back);
		homeButton = (Button) findViewById(R.id.accountdetail_home);
		cardGrid = (GridView) findViewById(R.id.accountdetail_gridview);
		freezeNoticeButton = (Button) findViewById(R.id.dongzhangtongzhiqianyue_btn);
		accountTransferButton = (Button) findViewById(R.id.firstaccountmanagement_zhanghuguashi_btn);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		freezeNoticeButton.setOnClickListener(this);
		accountTransferButton.setOnClickListener(this);
		
		intent = this.getIntent();
		group = intent.getStringArrayExtra("group");
		
		cardAdapter = new AccountDetailAdapter2(this);
		cardGrid.setAdapter(cardAdapter);

		cardGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.accountdetail_back://返回键
			finish();
			break;
		case R.id.accountdetail_home://主页键
			intent = new Intent(ICCardDetailActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.dongzhangtongzhiqianyue_btn:
			// Unlike the menu rows in FirstAccountManagement, neither button checks login state;
			// each only waits for CommonUtils.isBusy() to return false.
			if(!CommonUtils.isBusy()){
				// Written before the task is created, matching what the freeze-notice row of
				// FirstAccountManagement does.
				FirstAccountManagement.mode = 2;
				freezeConfirmTask = new CheckDongZhangTask(ICCardDetailActivity.this);
				freezeConfirmTask.execute();
				
				// The task runs first; any existing shared loading dialog is then cancelled so
				// showLoading opens one for this screen.
				if(CommonUtils.loadingDialog != null){
					CommonUtils.loadingDialog.cancel();
				}
				CommonUtils.showLoading(ICCardDetailActivity.this);
			}
			break;
		case R.id.firstaccountmanagement_zhanghuguashi_btn:
			if(!CommonUtils.isBusy()){
				// CheckTransferTask starts without touching mode, so mode keeps whatever value it
				// already had.
				transferConfirmTask = new CheckTransferTask(ICCardDetailActivity.this);
				transferConfirmTask.execute();
				
				if(CommonUtils.loadingDialog != null){
					CommonUtils.loadingDialog.cancel();
				}
				CommonUtils.showLoading(ICCardDetailActivity.this);
			}
			break;
		}
	}
	
}
