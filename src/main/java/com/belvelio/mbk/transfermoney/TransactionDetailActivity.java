/*
 * Shows the details of one transaction that the user picked on the list screen. onCreate binds the
 * detail views and reads the "position" extra from the launching Intent. It uses that position to
 * index the static TransationListActivity.transactionList, so that list must already be filled
 * when this screen opens. Account and payee numbers are shown masked as their first five
 * characters, "****" and their last four, and the currency code CNY is replaced by a label taken
 * from the string resources.
 */
package com.belvelio.mbk.transfermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TransactionRecord;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * 交易明细
 *
 */

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 返回按钮
	 */
	Button backButton;
	/**
	 * 到首页按钮
	 */
	Button homeButton;
	/**
	 * 交易编号
	 */
	TextView serialText;
	/**
	 * 交易类型
	 */
	TextView typeText;
	/**
	 * 交易日期
	 */
	TextView submitDateText;
	/**
	 * 汇款账号
	 */
	TextView outAccountText;
	/**
	 * 收款账号
	 */
	TextView payeeAccountText;
	/**
	 * 收款人姓名
	 */
	TextView payeeNameText;
	/**
	 * 收款银行
	 */
	TextView payeeBankText;
	/**
	 * 交易金额
	 */
	TextView amountText;
	/**
	 * 交易币种
	 */
	TextView currencyText;
	/**
	 * 用途
	 */
	TextView applicationText;
	/**
	 * 附言
	 */
	TextView postscriptText;
	/**
	 * 登录手机
	 */
	TextView loginPhoneText;
	/**
	 * 交易状态
	 */
	TextView  statusText;
	
	/**
	 * 跳转Intent
	 */
	Intent intent;
	
	/**
	 * 查询列表所选交易对象在列表中的位置
	 */
	int position;
	
	//人民币
	String rmbLabel;
	
	/**
	 * Back only closes this screen. Home starts FirstActivity and then finishes this screen, so it
	 * is not left on the back stack.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.transterconfirmation_back:	//返回
			finish();
			break;
		case R.id.transterconfirmation_home:	//回首页
			intent=new Intent(this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transactiondetail);
        backButton=(Button)findViewById(R.id.transterconfirmation_back);
        homeButton=(Button)findViewById(R.id.transterconfirmation_home);
        serialText=(TextView)findViewById(R.id.transaction_serial_content);
        typeText=(TextView)findViewById(R.id.transaction_type_content);
        submitDateText=(TextView)findViewById(R.id.submit_data_content);
        outAccountText=(TextView)findViewById(R.id.transfermoneyoutaccount_content);
        payeeAccountText=(TextView)findViewById(R.id.payeeaccount_content);
        payeeNameText=(TextView)findViewById(R.id.transferaccount_payeename_content);
        payeeBankText=(TextView)findViewById(R.id.transferaccount_payeenet_content);
        amountText=(TextView)findViewById(R.id.transferaccount_transfermoney_content);
        currencyText=(TextView)findViewById(R.id.transferaccount_current_content);
        applicationText=(TextView)findViewById(R.id.transferaccount_transferapplication_content);
        postscriptText=(TextView)findViewById(R.id.transferaccount_postscript_content);
        loginPhoneText=(TextView)findViewById(R.id.transferaccount_login_phonenumber_content);
        statusText=(TextView)findViewById(R.id.transactionstatus_content);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        //人民币
        rmbLabel = CommonUtils.getString(TransactionDetailActivity.this, R.string.transactiondetail_class_rmb);
        intent=getIntent();
        // A missing extra defaults to 0, which shows the first record in the list.
        position=intent.getIntExtra("position", 0);
        TransactionRecord transactionRecord=new TransactionRecord();
        // The cast is needed because transactionList is a raw ArrayList. A position at or past the
        // list size makes get throw IndexOutOfBoundsException.
        transactionRecord=(TransactionRecord)TransationListActivity.transactionList.get(position);
       
          //交易流水号
        serialText.setText(transactionRecord.getSerialNumber());
        //交易类型
        typeText.setText(transactionRecord.getTransactionType());
        //交易日期
        submitDateText.setText(DateFormatter.formatDate(transactionRecord.getSubmitDate()));
        //汇款账号
        if(transactionRecord.getOutCardNumber()==null||transactionRecord.getOutCardNumber().equals("")){
        	// With no card number (null or empty), the account number is masked instead. For
        	// example, "6222021234567890123" becomes "62220****0123". The number needs at least
        	// five characters, or substring(0, 5) throws.
        	outAccountText.setText(transactionRecord.getOutAccountNumber().substring(0, 5)
        			+"****"+transactionRecord.getOutAccountNumber().substring(transactionRecord.getOutAccountNumber().length()-4, transactionRecord.getOutAccountNumber().length()));
        }else{
        	 // The card number takes priority whenever it is non-empty, and it is masked the same
        	 // way.
        	 outAccountText.setText(transactionRecord.getOutCardNumber().substring(0, 5)
        			 +"****"+transactionRecord.getOutCardNumber().substring(transactionRecord.getOutCardNumber().length()-4, transactionRecord.getOutCardNumber().length()));
        }
         //收款账号
        payeeAccountText.setText(transactionRecord.getPayeeAccount().substring(0, 5)
        		+"****"+transactionRecord.getPayeeAccount().substring(transactionRecord.getPayeeAccount().length()-4, transactionRecord.getPayeeAccount().length()));
        //收款人姓名
        payeeNameText.setText(transactionRecord.getPayeeName());
        //收款银行
        if(transactionRecord.getPayeeBank().equals("")){
        	// An empty bank name is shown as "--". getPayeeBank must not return null, because
        	// equals is called on it directly.
        	payeeBankText.setText("--");
        }else{
        	payeeBankText.setText(transactionRecord.getPayeeBank());
        }
       //交易金额
        amountText.setText(AmountUtils.formatWithCommas(transactionRecord.getAmount()));
     //交易币种
        if (transactionRecord.getCurrency().equals("CNY")) {
        	// rmbLabel was loaded from resources earlier in onCreate. Any other currency code is
        	// shown exactly as stored.
        	currencyText.setText(rmbLabel);
        } else {
        	currencyText.setText(transactionRecord.getCurrency());
        }
       //用途
        applicationText.setText(transactionRecord.getPurpose());
     //附言    
        postscriptText.setText(transactionRecord.getPostscript());
     //登录手机   
        loginPhoneText.setText(transactionRecord.getLoginPhone());
     //交易状态
        statusText.setText(transactionRecord.getStatus());
       
       
	}

}
