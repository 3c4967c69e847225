/*
 * Shows one account's detail screen from the "group" string array in the launching intent, and
 * starts background queries for that account. Each query method fills a fresh 15-slot detailParams
 * array from groupData and from the AccountListParser.accounts entry at accountIndex. It hands
 * that array to its own task, then replaces any open loading dialog with a new one. The two action
 * buttons start tasks that take no parameters, and they do nothing while CommonUtils reports a
 * request in progress. onCreate must run before any query method, since every query reads
 * groupData.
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
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class AccountDetailActivity extends BaseActivity implements View.OnClickListener{
	
	Button backButton;
	Button homeButton;
	
	GridView gridView;
	
	AccountDetailAdapter adapter;
	
	Intent intent;
	
	AccountDetailMoreTask detailTask;
	DwMoreDetailTask creditDetailTask;
	HrMoreDetailTask statementTask;
	HwMoreDetailTask transferTask;
	
	/**
	 * Set from the intent extra "group" in onCreate. The code reads indexes 2, 3, 4, 6 and 7, so
	 * the array needs at least eight entries.
	 */
	String[] groupData = null;
	
	//freeze and notification
	
	Button notificationSignButton;
	Button freezeButton;
	
	/**
	 * Selects the AccountListParser.accounts entry used by every query method. It starts at 0, and
	 * nothing in this class changes it.
	 */
	int accountIndex = 0;
	
	AccountFreezeNoticeTask notificationSignTask;
	AccountTransferCheckTask freezeTask;
	
	/**
	 * Each query method builds a new array, so slots it does not set stay null instead of keeping
	 * values from an earlier query.
	 */
	String[] detailParams = null;
	
	TextView titleText;
	
	int pageIndex = 0;
	
	/**
	 * Slots 0 and 10 both receive groupData[2]; slots 8 and 12 to 14 stay null.
	 */
	public final void queryAccountDetail(){
		
		detailParams = new String[15];
		
		detailParams[0] = groupData[2];
		detailParams[1] = groupData[4];
		detailParams[2] = AccountListParser.accounts.get(accountIndex).getCardNo();
		detailParams[3] = AccountListParser.accounts.get(accountIndex).getCardType();
		detailParams[4] = groupData[3];
		detailParams[9] = AccountListParser.accounts.get(accountIndex).getAccountName();
		detailParams[10] = groupData[2];
		// Masks the number shown to the user by keeping the first five and last four characters of
		// groupData[2], or of groupData[3] when groupData[2] is empty. For example,
		// "6222021234567890123" becomes "62220****0123". The source must have at least five
		// characters, or substring throws.
		if(groupData[2].equals("")){
			detailParams[5] = groupData[3].substring(0, 5) + "****" + groupData[3].substring(groupData[3].length()-4, groupData[3].length());
		}else{
			detailParams[5] = groupData[2].substring(0, 5) + "****" + groupData[2].substring(groupData[2].length()-4, groupData[2].length());
		}
		detailParams[6] = AccountListParser.accounts.get(accountIndex).getAccountName();
		detailParams[7] = AccountListParser.accounts.get(accountIndex).getBranchCode();
		detailParams[11] = AccountListParser.accounts.get(accountIndex).getSerialNo();
		
		detailTask = new AccountDetailMoreTask(this);
		
		// The task starts first. Any dialog still held in CommonUtils.loadingDialog is then
		// cancelled before a new one is shown, so two dialogs do not stack.
		detailTask.execute(detailParams);
		
		if(CommonUtils.loadingDialog != null){
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoadingDialog(this);
	}
	
	/**
	 * Same as queryAccountDetail, except slot 8 holds the card status and slot 10 the card name
	 * instead of groupData[2]. The params go to DwMoreDetailTask.
	 */
	public final void queryCreditAccountDetail(){
		
		detailParams = new String[15];
		
		detailParams[0] = groupData[2];
		detailParams[1] = groupData[4];
		detailParams[2] = AccountListParser.accounts.get(accountIndex).getCardNo();
		detailParams[3] = AccountListParser.accounts.get(accountIndex).getCardType();
		detailParams[4] = groupData[3];
		detailParams[8] = AccountListParser.accounts.get(accountIndex).getCardStatus();
		detailParams[9] = AccountListParser.accounts.get(accountIndex).getAccountName();
		detailParams[10] = AccountListParser.accounts.get(accountIndex).getCardName();
		if(groupData[2].equals("")){
			detailParams[5] = groupData[3].substring(0, 5) + "****" + groupData[3].substring(groupData[3].length()-4, groupData[3].length());
		}else{
			detailParams[5] = groupData[2].substring(0, 5) + "****" + groupData[2].substring(groupData[2].length()-4, groupData[2].length());
		}
		detailParams[6] = AccountListParser.accounts.get(accountIndex).getAccountName();
		detailParams[7] = AccountListParser.accounts.get(accountIndex).getBranchCode();
		detailParams[11] = AccountListParser.accounts.get(accountIndex).getSerialNo();
		
		creditDetailTask = new DwMoreDetailTask(this);
		creditDetailTask.execute(detailParams);
		if(CommonUtils.loadingDialog != null){
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoadingDialog(this);
	}
	
	/**
	 * Uses a shorter layout: slot 0 is groupData[3], slot 2 is the card type, and groupData[4]
	 * fills both slot 1 and slot 8. Slots 3, 4, 9, 10 and 12 to 14 stay null. The params go to
	 * HrMoreDetailTask, stored in statementTask.
	 */
	public final void queryTransferDetail(){
		detailParams = new String[15];
		
		detailParams[0] = groupData[3];
		detailParams[1] = groupData[4];
		detailParams[2] = AccountListParser.accounts.get(accountIndex).getCardType();
		
		if(groupData[2].equals("")){
			detailParams[5] = groupData[3].substring(0, 5) + "****" + groupData[3].substring(groupData[3].length()-4, groupData[3].length());
		}else{
			detailParams[5] = groupData[2].substring(0, 5) + "****" + groupData[2].substring(groupData[2].length()-4, groupData[2].length());
		}
		
		detailParams[6] = AccountListParser.accounts.get(accountIndex).getAccountName();
		detailParams[7] = AccountListParser.accounts.get(accountIndex).getBranchCode();
		detailParams[8] = groupData[4];
		
		detailParams[11] = AccountListParser.accounts.get(accountIndex).getSerialNo();
		
		statementTask = new HrMoreDetailTask(this);
		statementTask.execute(detailParams);
		
		if(CommonUtils.loadingDialog != null){
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoadingDialog(this);
	}
	
	/**
	 * Same layout as queryTransferDetail; this method starts
	 * HwMoreDetailTask under the field transferTask.
	 */
	public final void queryStatementDetail(){
		detailParams = new String[15];
		
		detailParams[0] = groupData[3];
		detailParams[1] = groupData[4];
		detailParams[2] = AccountListParser.accounts.get(accountIndex).getCardType();
		
		if(groupData[2].equals("")){
			detailParams[5] = groupData[3].substring(0, 5) + "****" + groupData[3].substring(groupData[3].length()-4, groupData[3].length());
		}else{
			detailParams[5] = groupData[2].substring(0, 5) + "****" + groupData[2].substring(groupData[2].length()-4, groupData[2].length());
		}
		
		detailParams[6] = AccountListParser.accounts.get(accountIndex).getAccountName();
		detailParams[7] = AccountListParser.accounts.get(accountIndex).getBranchCode();
		detailParams[8] = groupData[4];
		
		detailParams[11] = AccountListParser.accounts.get(accountIndex).getSerialNo();
		
		transferTask = new HwMoreDetailTask(this);
		transferTask.execute(detailParams);
		
		if(CommonUtils.loadingDialog != null){
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoadingDialog(this);
	}
	
	@Override
	public void onClick(View v) {
		// Back only closes this screen. Home starts FirstActivity and then finishes this one, so
		// it is not left beneath the new screen.
		switch(v.getId()){
		case R.id.accountdetail_back:
			this.finish();
			break;
		case R.id.accountdetail_home:
			intent = new Intent(this, FirstActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		// Sets the shared static FirstAccountManagement.mode to 2 before starting the task; the
		// freeze branch below leaves it unchanged. A tap is ignored while a request is in
		// progress.
		case R.id.dongzhangtongzhiqianyue_btn:
			if(!CommonUtils.isRequestInProgress()){
				FirstAccountManagement.mode = 2;
				notificationSignTask = new AccountFreezeNoticeTask(this);
				notificationSignTask.execute();
				if(CommonUtils.loadingDialog != null){
					CommonUtils.loadingDialog.cancel();
				}
				CommonUtils.showLoadingDialog(this);
			}
			break;
		case R.id.firstaccountmanagement_zhanghuguashi_btn:
			if(!CommonUtils.isRequestInProgress()){
				freezeTask = new AccountTransferCheckTask(this);
				freezeTask.execute();
				if(CommonUtils.loadingDialog != null){
					CommonUtils.loadingDialog.cancel();
				}
				CommonUtils.showLoadingDialog(this);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accountdetail);
		backButton = (Button)findViewById(R.id.accountdetail_back);
		homeButton = (Button)findViewById(R.id.accountdetail_home);
		gridView = (GridView) findViewById(R.id.accountdetail_gridview);
		
		notificationSignButton = (Button)findViewById(R.id.dongzhangtongzhiqianyue_btn);
		freezeButton = (Button)findViewById(R.id.firstaccountmanagement_zhanghuguashi_btn);
		
		titleText = (TextView)findViewById(R.id.title_text);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		notificationSignButton.setOnClickListener(this);
		freezeButton.setOnClickListener(this);
		
		// If the "group" extra is missing, groupData is null and the title assignment below
		// throws.
		intent = getIntent();
		groupData = intent.getStringArrayExtra("group");
		
		adapter = new AccountDetailAdapter(this);
		gridView.setAdapter(adapter);
		// A transparent selector hides the grid's default touch highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		// The title joins groupData[6] and groupData[7] with two spaces between them.
		titleText.setText(groupData[6] + "  " + groupData[7]);
	}

}
