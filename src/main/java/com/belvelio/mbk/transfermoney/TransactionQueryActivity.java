/*
 * Query form for transaction details. The user picks a remittance account, a transaction type and
 * a query range, each from a single-choice dialog. Search then builds a six-element parameter
 * array from AccountRepository.accounts and the fields selectedAccountIndex, pageSize and
 * pageIndex, which start at 0, 1 and 0. It starts a TransactionQueryTask with that array and shows
 * a loading dialog. onCreate builds masked account labels and pre-fills each of the three fields
 * with the first entry of its list. Each choice listener is given this activity, and its selected
 * index marks the checked item whenever its dialog is reopened.
 */
package com.belvelio.mbk.transfermoney;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 交易明细查询
 *
 */

public class TransactionQueryActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 返回按钮
	 */
	Button backButton;
	/**
	 * 到首页按钮
	 */
	Button homeButton;
	/**
	 * 选择汇款账号按钮
	 */
	ImageButton selectAccountButton;
	/**
	 * 交易类型按钮
	 */
	ImageButton transactionTypeButton;
	/**
	 * 查询区间按钮
	 */
	ImageButton searchSectionButton;
	/**
	 * 汇款账号编辑
	 */
	TextView selectAccountEdit;
	/**
	 * 交易类型编辑
	 */
	TextView transactionTypeEdit;
	/**
	 * 查询区间编辑
	 */
	EditText searchSectionEdit;
	/**
	 * 交易类型
	 */
	String [] transactionTypes;
	/**
	 * 查询区间
	 */
	String [] searchSections;
	
	/**
	 * 查询按钮
	 */
	Button searchButton;
	
	/**
	 * 交易查询任务
	 */
	TransactionQueryTask queryTask;
	
	/**
	 * 汇款账号选择监听
	 */
	AccountChoiceListener accountListener = new AccountChoiceListener(this);
	
	/**
	 * 交易类型选择监听
	 */
	CurrencyChoiceListener typeListener = new CurrencyChoiceListener(this);
	
	/**
	 * 查询区间选择监听
	 */
	ApplicationChoiceListener sectionListener = new ApplicationChoiceListener(this);
	
	/**
	 * 账号列表
	 */
	String [] accountValues = null;
	/**
	 * 账号显示列表
	 */
	String [] accountLabels = null;
	
	/**
	 * 每页显示记录数
	 */
	int pageSize=1;
	/**
	 * 页index
	 */
	int pageIndex=0;
	
	/**
	 * 跳转Intent
	 */
	Intent intent;
	/**
	 * 记录当前选中账号序号
	 */
	int selectedAccountIndex = 0;
	
	/**
	 * 请求交易查询请求参数
	 */
	String [] queryParams = null;
	
	/**
	 * Each picker is reachable from both its text field and its arrow button. Both ids open the
	 * same dialog with the same listener, so a choice made through either one is kept.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.transactionquery_back:	//返回
			finish();
			break;
		case R.id.transactionquery_home:	//回首页
			intent=new Intent(this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		// The listener's getSelectedIndex supplies the item shown as checked, so reopening the
		// dialog shows the previous choice.
		case R.id.transactionquery_selectaccount_edit:
			   //选择汇款账号列表
				new AlertDialog.Builder(this)
              .setTitle(R.string.selectremittanceaccount)
              .setSingleChoiceItems(accountLabels, accountListener.getSelectedIndex(), 
            		  accountListener)
              .create().show();
			break;
		case R.id.transactionquery_selectaccount_btn:	//选择汇款账号列表
			new AlertDialog.Builder(this)
           .setTitle(R.string.selectremittanceaccount)
           .setSingleChoiceItems(accountLabels, accountListener.getSelectedIndex(), 
         		  accountListener)
           .create().show();
			break;
			
		// Uses the transactionTypes array loaded from resources in onCreate.
		case R.id.transactionquery_transactiontype_edit:
			   //选择交易类型列表
				new AlertDialog.Builder(this)
              .setTitle(R.string.selecttransactionType)
              .setSingleChoiceItems(transactionTypes, typeListener.getSelectedIndex(), 
            		  typeListener)
              .create().show();
			break;
		case R.id.transactionquery_transactiontype_btn:	//选择交易类型列表
			new AlertDialog.Builder(this)
           .setTitle(R.string.selecttransactionType)
           .setSingleChoiceItems(transactionTypes, typeListener.getSelectedIndex(), 
         		  typeListener)
           .create().show();
			break;
			
		// Uses the searchSections array loaded from resources in onCreate.
		case R.id.transactionquery_searchsection_edit:
			   //选择查询区间列表
				new AlertDialog.Builder(this)
              .setTitle(R.string.selectsearchSection)
              .setSingleChoiceItems(searchSections, sectionListener.getSelectedIndex(), 
            		  sectionListener)
              .create().show();
			break;
		case R.id.transactionquery_searchsection_btn:	//选择查询区间列表
			new AlertDialog.Builder(this)
           .setTitle(R.string.selectsearchSection)
           .setSingleChoiceItems(searchSections, sectionListener.getSelectedIndex(), 
         		  sectionListener)
           .create().show();
			break;
			
		case R.id.transactionquery_search:	//查询
			// trim() returns a String, not null, so the empty-string test is what rejects an unset
			// field. Each break leaves the switch without starting a query.
			if(selectAccountEdit.getText().toString().trim()==null||selectAccountEdit.getText().toString().trim().equals("")){
				CommonUtils.showMessage(this, R.string.noselectremittanceaccount);	
				break;
			}else if(transactionTypeEdit.getText().toString().trim()==null||transactionTypeEdit.getText().toString().trim().equals("")){
				CommonUtils.showMessage(this, R.string.noselecttransactionType);
				break;
			}else if(searchSectionEdit.getText().toString().trim()==null||searchSectionEdit.getText().toString().trim().equals("")){
				CommonUtils.showMessage(this, R.string.noselectsearchSection);
				break;
			}else{
				// Parameter order is fixed (TradeInfoRequest): account number, trade type (pageSize,
				// set by the type picker), range (pageIndex, set by the range picker) counted from 1,
				// page number 1 and page size 10, then the card number, or the account number when
				// the account has no card.
				queryParams = new String[6];
				// For example, with pageSize 2 and pageIndex 0, the parameters are the account
				// number, "2", "1", "1", "10" and then the card or account number.
				queryParams[0] = AccountRepository.accounts.get(selectedAccountIndex).getAccountNumber();
				queryParams[1] = pageSize+"";
				queryParams[2] = (pageIndex+1)+"";
				queryParams[3] = 1+"";
				queryParams[4] = 10+"";
				// The null check here guards against a null card number. onCreate, by contrast,
				// calls equals on the card number directly.
				if(AccountRepository.accounts.get(selectedAccountIndex).getCardNumber()==null
						||AccountRepository.accounts.get(selectedAccountIndex).getCardNumber().equals("")){
					queryParams[5] = AccountRepository.accounts.get(selectedAccountIndex).getAccountNumber();
				}else{
					queryParams[5] = AccountRepository.accounts.get(selectedAccountIndex).getCardNumber();
				}
				
				  //启动交易明细查询请求
                queryTask = new TransactionQueryTask(this);
                queryTask.execute(queryParams);
                // Cancels whatever dialog CommonUtils.currentDialog still holds, so it does not
                // stay open under the loading dialog.
                if (CommonUtils.currentDialog != null) {
    				CommonUtils.currentDialog.cancel();
    			}
    			CommonUtils.showLoadingDialog(this);
                break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transactionquery);
        backButton=(Button)findViewById(R.id.transactionquery_back);
        homeButton=(Button)findViewById(R.id.transactionquery_home);
        selectAccountButton=(ImageButton)findViewById(R.id.transactionquery_selectaccount_btn);
        transactionTypeButton=(ImageButton)findViewById(R.id.transactionquery_transactiontype_btn);
        searchSectionButton=(ImageButton)findViewById(R.id.transactionquery_searchsection_btn);
        selectAccountEdit=(TextView)findViewById(R.id.transactionquery_selectaccount_edit);
        transactionTypeEdit=(TextView)findViewById(R.id.transactionquery_transactiontype_edit);
        searchSectionEdit=(EditText)findViewById(R.id.transactionquery_searchsection_edit);
        searchButton=(Button)findViewById(R.id.transactionquery_search);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        selectAccountButton.setOnClickListener(this);
        transactionTypeButton.setOnClickListener(this);
        searchSectionButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        selectAccountEdit.setOnClickListener(this);
        transactionTypeEdit.setOnClickListener(this);
        // The text fields get this listener too, so tapping a field opens the same picker as its
        // button.
        searchSectionEdit.setOnClickListener(this);
        //读取交易类型和查询区间列表
        transactionTypes = CommonUtils.getStringArray(TransactionQueryActivity.this, R.array.transactionquery_transactionType);
        searchSections = CommonUtils.getStringArray(TransactionQueryActivity.this, R.array.transactionquery_searchSection);
        int accountCount = AccountRepository.accounts.size();
        
        // With no accounts, accountLabels stays null and all three fields stay empty, so search
        // stops at the account check.
        if(accountCount>0){
			
			accountValues = new String[AccountRepository.accounts.size()];
			accountLabels = new String[AccountRepository.accounts.size()];
			for (int i = 0; i < AccountRepository.accounts.size(); i++) {
				// Every account must have a non-null card number here, because equals is called on
				// it directly. An empty card number falls back to the account number.
				if(AccountRepository.accounts.get(i).getCardNumber().equals("")){
					accountValues[i] = AccountRepository.accounts.get(i).getAccountNumber();
					// The label is the masked number plus three spaces and the account type, for
					// example "62220****0123   " followed by the type. accountValues holds the
					// unmasked number at the same index.
					accountLabels[i] = AccountRepository.accounts.get(i).getAccountNumber().substring(0, 5)+"****"+AccountRepository.accounts.get(i).getAccountNumber()
					.substring(AccountRepository.accounts.get(i).getAccountNumber().length()-4, AccountRepository.accounts.get(i).getAccountNumber().length())+"   "+AccountRepository.accounts.get(i).getAccountType();
				}else{
					accountValues[i] = AccountRepository.accounts.get(i).getCardNumber();
					accountLabels[i] = AccountRepository.accounts.get(i).getCardNumber().substring(0, 5)+"****"+AccountRepository.accounts.get(i).getCardNumber()
					.substring(AccountRepository.accounts.get(i).getCardNumber().length()-4, AccountRepository.accounts.get(i).getCardNumber().length())+"   "+AccountRepository.accounts.get(i).getAccountType();
				}
				
			}
			// The pre-filled texts show the first entry of each list, which is what makes search
			// pass its empty-field checks without the user opening any dialog.
			transactionTypeEdit.setText(transactionTypes[0]);
			searchSectionEdit.setText(searchSections[0]);
			selectAccountEdit.setText(accountLabels[0]);
        }
	}
}
