/*
 * Lists accounts in a grid and starts account queries. onCreate builds two parallel arrays from
 * AccountSummaryCache.accounts, holding one name and one display number per entry in list order,
 * and then sets an AccountSearchGridAdapter on the grid. loadAccountList and searchAccounts each
 * start a background task and replace any open loading dialog with a new one.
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
import com.belvelio.mbk.parser.AccountSummaryCache;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class AccountSearchActivity extends BaseActivity implements View.OnClickListener{
	
	Button backButton;
	Button homeButton;
	
	GridView gridView;
	
	AccountSearchGridAdapter adapter;
	
	String[] accountNames = null;
	
	String[] displayNumbers = null;
	
	DebitCardDetailTask searchTask;
	
	Intent intent;
	
	AccountSearchTask2 loadTask;
	
	String[] accountList;
	
	public final void loadAccountList(){
		loadTask = new AccountSearchTask2(this);
		loadTask.execute();
		if(CommonUtils.loadingDialog != null){
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoadingDialog(this);
	}
	
	/**
	 * Unlike loadAccountList, this registers the task with CommonUtils.bindLoadingTask before
	 * execute. tempData is passed through unchanged as the task's parameters.
	 */
	public final void searchAccounts(String[] tempData){
		searchTask = new DebitCardDetailTask(this);
		CommonUtils.bindLoadingTask(this, searchTask);
		searchTask.execute(tempData);
		if(CommonUtils.loadingDialog != null){
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoadingDialog(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.account_search_back:
			finish();
			break;
		case R.id.account_search_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accountsearch);
		backButton = (Button) findViewById(R.id.account_search_back);
		homeButton = (Button) findViewById(R.id.account_search_home);
		gridView = (GridView) findViewById(R.id.accountsearch_gridview);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		// Both arrays get one slot per cached account, so index i refers to the same entry in
		// each. An empty cache gives zero-length arrays.
		accountNames = new String[AccountSummaryCache.accounts.size()];
		displayNumbers = new String[AccountSummaryCache.accounts.size()];		
		for(int i=0; i<AccountSummaryCache.accounts.size(); i++){
			accountNames[i] = AccountSummaryCache.accounts.get(i).getText4();
			// The display number falls back to getText3 when getText1 is empty. getText1 must not
			// be null, since equals is called on it.
			if(AccountSummaryCache.accounts.get(i).getText1().equals("")){
				displayNumbers[i] = AccountSummaryCache.accounts.get(i).getText3();
			}else{
				displayNumbers[i] = AccountSummaryCache.accounts.get(i).getText1();
			}			
		}
		
		adapter = new AccountSearchGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
}
