/*
 * Displays a bill read from the shared CommonUtils.paymentInfo array and turns it, together with
 * the chosen paying account, into a payment request. onCreate fills accountNumbers and
 * accountLabels from AccountRepository.accounts and shows the bill fields. It marks amounts of
 * 20000 or more as large, preselects the account matching CommonUtils.defaultAccountNo, starts
 * that account's balance query and writes its number, serial, branch and currency into
 * paymentInfo[9..12]. onClick later reads those same slots, the balance text and the code field,
 * so the account must be chosen before the pay button's checks can pass.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.SmsCodeSender;

/**
 * Second step of an immediate bill payment: shows the bill held in CommonUtils.paymentInfo, lets the
 * user pick a paying account, sends an SMS code for large amounts, and starts FeePaymentTask with
 * the assembled request.
 */
public class ImmediatePaymentTwoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static reference set in onCreate to the most recently created instance of this screen.
	 */
	public static ImmediatePaymentTwoActivity instance;
	Button backButton ;
	Button homeButton ;
    TextView paymentProjectText ;
    TextView tollToMerchantText ;
    TextView billCodeText;
    TextView billCodeLabel;//账单参数显示：***编号
    RelativeLayout accountPeriodLayout ;
    TextView accountPeriodText ;
    TextView invoiceAmountText ;
    ImageButton payAccountButton ;
    TextView payAccountView ;
    Button sendNumberButton ;
    EditText sendNumberEdit ;
    Button paymentButton ;
    RelativeLayout customerNameLayout;
    TextView customerNameText;
    RelativeLayout sendNumberLayout;
    Intent intent ;
    TextView cashBalanceText ;
    FeePaymentTask paymentTask ;
    ImageView sendNumberImage ;
    String paymentToken ; // 交易令牌
    String payLabel ;
    /**
     * Supplies both the checked row and the click handling for the account dialog, so the dialog
     * opens with the row reported by getSelectedIndex checked.
     */
    private PaymentOptionListener accountChoiceListener = new PaymentOptionListener(this);
    /**
     * accountNumbers and accountLabels are filled in onCreate in the same order as
     * AccountRepository.accounts, so index i means the same account in all
     * three.
     */
    String[] accountNumbers = null;  //存放账号
    String[] accountLabels = null ;  //账号显示文本
    /**
     * Read from the "HGroup" intent extra in onCreate.
     */
    String[] hGroup = null;




    /** 选择支付账户 */
    int selectedAccountIndex = 0;
    
    /** 大额交易标志  */
    boolean largeAmount = false;
    
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.immediatepayment_back://返回按钮
				finish();
				break;
			case R.id.immediatepayment_home://返回到主页面
				intent = new Intent(this,FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.payaccount_btn : //支付账户的下拉按钮，提示框 
				// The image button and the account text both open this same single-choice dialog
				// over accountLabels.
				new AlertDialog.Builder(this).setTitle(R.string.selectpaymentaccount)
	            .setSingleChoiceItems(accountLabels, accountChoiceListener.getSelectedIndex(), accountChoiceListener)
	            .create().show();
				break ;
			case R.id.payaccount_edit :// 支付账户文本框，提示框
				new AlertDialog.Builder(this).setTitle(R.string.selectpaymentaccount)
	            .setSingleChoiceItems(accountLabels, accountChoiceListener.getSelectedIndex(), accountChoiceListener)
	            .create().show();
				break ;
			case R.id.immediatepayment_sendnumber_btn: //发送验证码
				// A non-empty account text is taken to mean an account is chosen; otherwise the
				// selectpaymentaccount toast is shown.
				if(payAccountView.getText().toString().trim() != null
					&& !payAccountView.getText().toString().trim().equals("")) {//如果选择了账号
					String accountStr = "";   //获取账户的后四位号码
					// Prefers the card number and falls back to the account number. Only the last
					// four characters are sent, e.g. "6222021234567890" gives "7890", so the
					// chosen number must be at least four characters long.
					if(!AccountRepository.accounts.get(selectedAccountIndex).getCardNo().equals("")
						&& AccountRepository.accounts.get(selectedAccountIndex).getCardNo() != null) {
						accountStr = AccountRepository.accounts.get(selectedAccountIndex).getCardNo().substring(
								AccountRepository.accounts.get(selectedAccountIndex).getCardNo().length() - 4,
								AccountRepository.accounts.get(selectedAccountIndex).getCardNo().length() );
					} else {
						accountStr = AccountRepository.accounts.get(selectedAccountIndex).getAccNo().substring(
								AccountRepository.accounts.get(selectedAccountIndex).getAccNo().length() - 4,
								AccountRepository.accounts.get(selectedAccountIndex).getAccNo().length() );
					}
					// Holds the saved mobile number, fixed codes, the raw bill amount from
					// paymentInfo[5], the last four digits and two null slots.
					String ids[] = {CommonUtils.savedPersonalMobile, "1", "01", "", "0800006", "cost_fee_iceb",CommonUtils.paymentInfo[5], accountStr, null, null};	
					
					new SmsCodeSender(this, sendNumberButton, ids).start() ;
				}
				else {
					CommonUtils.showToast(this, R.string.selectpaymentaccount) ;
				}
				break ;
				
			case R.id.immediatepayment_payment : //对各种值进行合格性判断
				// A fresh token is made on every press, before any check runs, and is carried in
				// ids[15] of the request.
				paymentToken = CommonUtils.generateTradeId();
				Double balanceNum = null ;
				Double amountNum = null ;
				
				//做金额比较，实际可用余额和实际扣款总额
				if(cashBalanceText.getText().toString().trim() != null && !cashBalanceText.getText().toString().trim().equals("")) {
					// Both amounts are parsed only when a balance is shown. With an empty balance,
					// balanceNum stays null and the comparison below is skipped.
					amountNum = Double.parseDouble(invoiceAmountText.getText().toString().trim().replace(",", ""));
					balanceNum = Double.parseDouble(cashBalanceText.getText().toString().trim().replace(",", ""));				
				}				
				//如果已选择支付账户
				if(payAccountView.getText().toString().trim() != null
					&& !payAccountView.getText().toString().trim().equals("")) {
					//验证码为空时，只有非大额交易才可继续
					if(sendNumberEdit.getText().toString().trim() != null
						&& !(sendNumberEdit.getText().toString().trim().equals("") && largeAmount)) {					
						 // Commas were stripped before parsing, so a balance of "1,000.00" and an
						 // amount of "1,200.00" compare as 1000.0 < 1200.0 and show the shortage
						 // toast. With no balance shown, balanceNum is null and this check is
						 // skipped.
						 if(balanceNum != null && balanceNum < amountNum) {
						 	CommonUtils.showToast(this, R.string.availablebalanceshortage);
						 } else {   //组装发送数据	
							// Only slots 0 to 15 are filled; slots 16 to 19 stay null.
							String ids[] = new String[20];
							// Slots 0 to 3 come from paymentInfo[9..12], which onCreate writes for
							// the default account; a null account number is sent as an empty
							// string.
							if(CommonUtils.paymentInfo[9] == null) ids[0] = "";
							else  ids[0] = CommonUtils.paymentInfo[9]; // 支付账号
							ids[1] = CommonUtils.paymentInfo[10];      // 账户序列号
							ids[2] = CommonUtils.paymentInfo[11];
							ids[3] = CommonUtils.paymentInfo[12];      // 币种
							// Uses the displayed comma-formatted amount, not the raw
							// paymentInfo[5].
							ids[4] = AmountUtils.toCents(invoiceAmountText.getText().toString().trim()); // 扣费总额
							ids[5] = CommonUtils.paymentInfo[8];
							ids[6] = CommonUtils.paymentInfo[6];
							ids[7] = CommonUtils.paymentInfo[7];       // 缴费项目
							ids[8] = "";       //缴费项目名 
							ids[9] = CommonUtils.paymentInfo[3];       // 账单号码
					        // A null period, like a null slot 18 below, is sent as an empty
					        // string.
					        if(CommonUtils.paymentInfo[4] == null) ids[10] = "";
					        else ids[10] = CommonUtils.paymentInfo[4] ; // 账期
					        ids[11] = CommonUtils.paymentInfo[17];      // 客户名称
					        if(CommonUtils.paymentInfo[18] == null) ids[12] = "";
					        else ids[12] = CommonUtils.paymentInfo[18] ;
					        if(sendNumberEdit.getText().toString().trim() == null) ids[13] = "";
					        else ids[13] = sendNumberEdit.getText().toString().trim() ;  // 验证码
					         
					        ids[15] = paymentToken ; // 交易令牌
					        // Slot 14 is always "1" here.
					        ids[14] = "1" ;
							// A new task is built for each accepted press and receives the whole
							// array.
							paymentTask = new FeePaymentTask(this);
							paymentTask.execute(ids) ;
						 }
					}
					else {
						CommonUtils.showToast(this, R.string.getmobilemac);
					}	
				}
				else {
					CommonUtils.showToast(this, R.string.selectpaymentaccount);
				}
				break ;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.immediatepayment2);
        instance = this ;
        backButton = (Button)findViewById(R.id.immediatepayment_back);
        homeButton = (Button)findViewById(R.id.immediatepayment_home);
        paymentProjectText = (TextView)findViewById(R.id.paymentproject_context);
        tollToMerchantText = (TextView)findViewById(R.id.tolltomerchant_context);
        billCodeText = (TextView)findViewById(R.id.billcode_context);
        billCodeLabel = (TextView)findViewById(R.id.billcode_text);
        accountPeriodText = (TextView)findViewById(R.id.accountperiod_context);
        invoiceAmountText = (TextView)findViewById(R.id.invoiceamount_context);
        payAccountButton = (ImageButton)findViewById(R.id.payaccount_btn);
        payAccountView = (TextView) findViewById(R.id.payaccount_edit);
        sendNumberButton = (Button)findViewById(R.id.immediatepayment_sendnumber_btn);
        sendNumberEdit = (EditText)findViewById(R.id.immediatepayment_sendnumber_edit);
        paymentButton = (Button)findViewById(R.id.immediatepayment_payment);
        cashBalanceText = (TextView)findViewById(R.id.currentreversal_cashbalance_value);
        sendNumberImage = (ImageView)findViewById(R.id.immediatepayment_sendnumber_image);
        sendNumberLayout = (RelativeLayout)findViewById(R.id.immediatepayment_sendnumber_re);
        accountPeriodLayout = (RelativeLayout)findViewById(R.id.accountperiod_re);
        customerNameLayout = (RelativeLayout)findViewById(R.id.coustomer_name_re);
        customerNameText = (TextView)findViewById(R.id.coustomer_name_context);

        
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        payAccountButton.setOnClickListener(this);
        sendNumberButton.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        payAccountView.setOnClickListener(this);
        intent = getIntent();
        // Later used as the bill code label, followed by a full-width colon.
        payLabel = CommonUtils.paymentInfo[19];
        hGroup = intent.getStringArrayExtra("HGroup");
        // Both arrays get one slot per repository account, in repository order, so a dialog row
        // index is also an index into AccountRepository.accounts.
        accountNumbers = new String[AccountRepository.accounts.size()];
        accountLabels = new String[AccountRepository.accounts.size()];
        for(int i = 0; i < AccountRepository.accounts.size(); ++i) {
        	// An empty card number selects the account number. The label keeps the first five and
        	// last four characters with "****" between, then a space and the product code; e.g.
        	// "12345678901234" gives "12345****1234" plus the code. Numbers therefore need at
        	// least five characters.
        	if(AccountRepository.accounts.get(i).getCardNo().equals("")) {
        	    accountNumbers[i] = AccountRepository.accounts.get(i).getAccNo();
        	    accountLabels[i] =  AccountRepository.accounts.get(i).getAccNo().substring(0, 5) + "****" +
        	                      AccountRepository.accounts.get(i).getAccNo().substring(
        	                              AccountRepository.accounts.get(i).getAccNo().length() - 4,
        	                              AccountRepository.accounts.get(i).getAccNo().length() ) +
        	                              " " + AccountRepository.accounts.get(i).getProductCode();
        	}
        	else {
        	    accountNumbers[i] = AccountRepository.accounts.get(i).getCardNo();
        	    accountLabels[i] =  AccountRepository.accounts.get(i).getCardNo().substring(0, 5) + "****" + AccountRepository.accounts.get(i).getCardNo().substring(
                        AccountRepository.accounts.get(i).getCardNo().length() - 4,
                        AccountRepository.accounts.get(i).getCardNo().length() ) + " " + AccountRepository.accounts.get(i).getProductCode();
        	}
        }
        paymentProjectText.setText(CommonUtils.paymentInfo[7]);
        tollToMerchantText.setText(CommonUtils.paymentInfo[2]);
        billCodeText.setText(CommonUtils.paymentInfo[3]);
        // An empty period hides its row; otherwise the period is shown through DateFormatter.
        // paymentInfo[4] must not be null here, since equals is called on it.
        if(CommonUtils.paymentInfo[4].equals("")) {
        	accountPeriodLayout.setVisibility(View.GONE);
        }
        else {
        	accountPeriodText.setText(DateFormatter.formatDate(CommonUtils.paymentInfo[4]));
        }
        // The raw amount is shown with commas, and this formatted text is what the pay handler
        // later parses and sends.
        invoiceAmountText.setText(AmountUtils.formatWithCommas(CommonUtils.paymentInfo[5]));
        //验证码输入框的清除图标
        ClearIconBinder.bindClearIcon(sendNumberEdit, sendNumberImage);
   
      //大额交易判断
        if(Long.parseLong(CommonUtils.paymentInfo[5]) >= 20000) {
        	// paymentInfo[5] is parsed as a whole number, so it must hold only digits. "20000"
        	// counts as large and shows the code row; "19999" does not and hides it.
        	largeAmount = true ;
        	sendNumberLayout.setVisibility(View.VISIBLE);
        } else {
        	largeAmount = false ;
        	sendNumberLayout.setVisibility(View.GONE);
        }
        
        billCodeLabel.setText(payLabel + "：");
        // The customer name row appears only for a non-empty paymentInfo[17], which must not be
        // null.
        if(!CommonUtils.paymentInfo[17].equals("")) {
            customerNameLayout.setVisibility(View.VISIBLE);
            customerNameText.setText(CommonUtils.paymentInfo[17]);
        }
        else {
        	customerNameLayout.setVisibility(View.GONE);
        }
        
        
        
        // Reads accounts.get(0), so the repository must hold at least one account here.
        Log.d("------------", "AccountRepository.accounts.get(index).getAccNo():"+AccountRepository.accounts.get(0).getAccNo());
        Log.d("------------", "CommonUtils.defaultAccountNo:"+CommonUtils.defaultAccountNo);
        // Matches on account number only, not card number. There is no break, so with duplicates
        // the last match wins after each match has started its own query. With no match, the
        // account text and balance stay empty and pressing pay shows the selectpaymentaccount
        // toast.
        for(int i = 0; i < AccountRepository.accounts.size(); ++i) {
        	if(CommonUtils.defaultAccountNo.equals(AccountRepository.accounts.get(i).getAccNo())) {
        		payAccountView.setText(accountLabels[i]);
        		String s[] = new String[6];
        		s[0] = AccountRepository.accounts.get(i).getAccNo() ;
        		s[1] = AccountRepository.accounts.get(i).getSerialNum() ;
        		s[2] = "CNY" ;
        		s[3] = AccountRepository.accounts.get(i).getBranchNo() ;
        		// Slots 4 and 5 of s stay null. cashBalanceText is passed along and is the text
        		// the pay handler compares against the amount.
        		new RequestController().startAccountMoneyQuery(this, s, cashBalanceText, "CNY");// 实际可用余额查询
        		 //给全局数组赋值
                CommonUtils.paymentInfo[9] = AccountRepository.accounts.get(i).getAccNo() ;
                CommonUtils.paymentInfo[10] = AccountRepository.accounts.get(i).getSerialNum() ;
                CommonUtils.paymentInfo[11] = AccountRepository.accounts.get(i).getBranchNo() ;
                CommonUtils.paymentInfo[12] = "CNY" ;
                // Keeps the SMS handler's card lookup on the same account as the shown label.
                selectedAccountIndex = i ;
        	}
        }
	}
}
