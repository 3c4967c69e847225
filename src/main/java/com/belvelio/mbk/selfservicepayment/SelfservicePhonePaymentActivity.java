/*
 * Phone top-up screen that gathers a number, a face value and a paying account and then submits
 * the top-up. onCreate reads the phone, discount, product code, address and price-tag flag from
 * static fields of SelfservicePaymentActivity, turns the discount into three discounted prices,
 * and builds masked labels for every account in AccountRepository. It preselects the account whose
 * number matches the product code, queries its balance and records it in
 * CommonUtils.selectedFields, which the submit step reads again later. Face-value taps rerun a
 * PhonePriceQueryTask, the code button sends an SMS code request, and the submit button validates
 * the fields in order before it starts a PhoneRechargeTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.NotificationHelper;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.SmsCodeSender;

public class SelfservicePhonePaymentActivity extends BaseActivity implements View.OnClickListener 
{	
	public static SelfservicePhonePaymentActivity instance=null;
	Button backButton,homeButton;	
	Intent intent;	
	EditText  phoneEdit;
	ImageButton contactPickButton,accountButton;
	RelativeLayout withdrawalCodeLayout,cashBalanceLayout,sendNumberLayout;
	PhoneRechargeTask sendTask;
	PhonePriceQueryTask rechargeTask;
	private String phoneNumber = "",contactName = "";
	TextView accountText,addressText,cashBalanceText;
	EditText withdrawalCodeEdit;
	ImageView sendNumberImage,faceValueImage1,faceValueImage2,faceValueImage3;
	ImageView  clearPhoneImage;
	/**
	 * Index 1 is the middle face value (100), so it is preselected when onCreate calls
	 * applyFaceValue.
	 */
	int faceValueIndex=1;
	EditText sendNumberEdit;
	Button sendNumberButton,submitButton;
	String initialPhone ="",initialAmount = "",initialProductCode = "",initialAddress="";
	String priceTagFlag = "",keyboardPassword="";
	String[] hGroupExtras = null,accountValues = null;
	TextView faceValueText1,faceValueText2,faceValueText3;
	String faceValue = "",payAmount = "";
	/**
	 * While sendNumberRequired and withdrawalCodeRequired are false, a blank SMS code or
	 * withdrawal code passes the submit checks. faceValueSelected stays false until the user taps
	 * a face value, which keeps the price query from running on startup.
	 */
	boolean sendNumberRequired = false,withdrawalCodeRequired = false,faceValueSelected = false;
	String[] accountLabels = null;
	/**
	 * Supplies the checked index shown when the account choice dialog opens.
	 */
	private PhonePaymentOptionListener optionListener = new PhonePaymentOptionListener(this);
	private String faceValue50 = "",faceValue100 = "",faceValue300 = "";
	/**
	 * Index into AccountRepository.accounts that picks the account whose last four digits go into
	 * the SMS code request.
	 */
	int selectedAccountIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.activity_selfservice_phone_payment);
		instance=this;
		backButton=(Button) findViewById(R.id.selfservicephonrpayment_back);
		homeButton=(Button) findViewById(R.id.selfservicephonrpaymentt_home);
		phoneEdit = (EditText)findViewById(R.id.selectpaymentphone_mun_edit);
		contactPickButton =(ImageButton)findViewById(R.id.selectpaymentlinkmain_btn);
		addressText = (TextView)findViewById(R.id.selectphonepayaddress_text);
		//手机号码输入框的清除按钮
		clearPhoneImage=(ImageView)findViewById(R.id.selectpaymentphone_mun_chahao);
		submitButton =(Button)findViewById(R.id.selfservicerphonpaymen_btn);
		accountText = (TextView)findViewById(R.id.payaccount_edit);
		accountButton = (ImageButton)findViewById(R.id.payaccount_btn);
		sendNumberEdit = (EditText)findViewById(R.id.selfservicephonepay_sendnumber_edit);
		sendNumberImage =(ImageView)findViewById(R.id.selfservicephonepay_sendnumber_image);
		sendNumberButton =(Button)findViewById(R.id.selfservicephonepay_sendnumber_btn);
		withdrawalCodeLayout = (RelativeLayout)findViewById(R.id.withdrawal_code_re);
		withdrawalCodeEdit = (EditText)findViewById(R.id.withdrawal_code_value);
		sendNumberLayout = (RelativeLayout)findViewById(R.id.selfservicephonepay_sendnumber_re);
		cashBalanceLayout = (RelativeLayout)findViewById(R.id.currentreversal_cashbalance_re);
		cashBalanceText = (TextView)findViewById(R.id.currentreversal_cashbalance_value);
		
		faceValueImage1=(ImageView)findViewById(R.id.facevalue_iv1);
		faceValueImage2=(ImageView)findViewById(R.id.facevalue_iv2);
		faceValueImage3=(ImageView)findViewById(R.id.facevalue_iv3);
		faceValueText1 = (TextView)findViewById(R.id.facevalue_t3);
		faceValueText2 = (TextView)findViewById(R.id.facevalue_t21);
		faceValueText3 = (TextView)findViewById(R.id.facevalue_t221);
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		accountText.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		contactPickButton.setOnClickListener(this);
		sendNumberButton.setOnClickListener(this);
		faceValueImage1.setOnClickListener(this);
		faceValueImage2.setOnClickListener(this);
		faceValueImage3.setOnClickListener(this);
		withdrawalCodeEdit.setOnClickListener(this);
		//提现码来屏蔽网银自带输入法
		withdrawalCodeEdit.setOnFocusChangeListener(new PhoneNumberFocusListener(this));
		//从SelfservicePaymentActivity带过来的号码和金额
		intent = getIntent();
		// The phone number passed on from the previous screen fills the input.
		if(!SelfservicePaymentActivity.sharedPhone.toString().equals("") && SelfservicePaymentActivity.sharedPhone != null)	
		{
			initialPhone = SelfservicePaymentActivity.sharedPhone;
			phoneEdit.setText(initialPhone);
		}
		// sharedAmount is a discount factor; when none was passed, 0.99 is used, so the prices
		// become 49.5, 99.0 and 297.0.
		if(!SelfservicePaymentActivity.sharedAmount.toString().equals("") && SelfservicePaymentActivity.sharedAmount != null)	
		{
			initialAmount = SelfservicePaymentActivity.sharedAmount;
			updateFaceValues(initialAmount);
		}
		else
		{
			initialAmount = "0.99";
			updateFaceValues(initialAmount);
		}
		
		// The product code is compared with each account's getText2 further down to preselect the
		// paying account.
		if(!SelfservicePaymentActivity.sharedProductCode.toString().equals("") || SelfservicePaymentActivity.sharedProductCode != null)	
		{
			initialProductCode = SelfservicePaymentActivity.sharedProductCode;
		}
		if(!SelfservicePaymentActivity.sharedAddress.toString().equals("") && SelfservicePaymentActivity.sharedAddress != null)
		{
			initialAddress = SelfservicePaymentActivity.sharedAddress;
			addressText.setText(initialAddress);
		}
		else
		{
			addressText.setText("");
		}
		// Flag "1" shows the price-tag notice here, and it also blocks the submit step.
		if(!SelfservicePaymentActivity.sharedPriceTagFlag.toString().equals("") && SelfservicePaymentActivity.sharedPriceTagFlag != null)	
		{
			priceTagFlag = SelfservicePaymentActivity.sharedPriceTagFlag;
			if(priceTagFlag.equals("1"))
			{
				CommonUtils.showMessage(this, R.string.selfservicepayment_phone_priceTag);
			}
		}
		// Runs with faceValueSelected still false, so it only marks the second option and sets
		// faceValue to "100" and payAmount to the already computed discounted price, without
		// starting a query.
		applyFaceValue();
		hGroupExtras =intent.getStringArrayExtra("HGroup");
		
		accountValues = new String[AccountRepository.accounts.size()];
		accountLabels = new String[AccountRepository.accounts.size()];
        
		// Each label is built from getText1, or from getText2 when getText1 is empty: the first
		// five characters, four asterisks, the last four characters, a space and getText4. For
		// example, 6222001234567890 becomes "62220****7890 " followed by getText4. The same number
		// is stored at the same index in accountValues.
		for(int i = 0 ; i < AccountRepository.accounts.size(); i++)
		{
			if(AccountRepository.accounts.get(i).getText1().equals(""))
			{
				accountValues[i] = AccountRepository.accounts.get(i).getText2();
				accountLabels[i] = AccountRepository.accounts.get(i).getText2().substring(0, 5) + "****" 
								+ (AccountRepository.accounts.get(i).getText2().substring(AccountRepository.accounts.get(i).getText2().length()-4,AccountRepository.accounts.get(i).getText2().length ())) + " " 
								+ AccountRepository.accounts.get(i).getText4();
			}
			else 
			{	
				accountValues[i] = AccountRepository.accounts.get(i).getText1();
				accountLabels[i] = AccountRepository.accounts.get(i).getText1().substring(0,5) + "****" 
								+ (AccountRepository.accounts.get(i).getText1().substring(AccountRepository.accounts.get(i).getText1().length()-4,AccountRepository.accounts.get(i).getText1().length())) + " " 
								+ AccountRepository.accounts.get(i).getText4();
			}	
		}
		// If several accounts match, each one overwrites the label, the balance query and the
		// selection, so the last match wins.
		for(int i = 0; i < AccountRepository.accounts.size(); i++)
		{
			if(initialProductCode.equals(AccountRepository.accounts.get(i).getText2()))
			{
				accountText.setText(accountLabels[i]);
				// Only indices 0 to 3 are filled; the two remaining slots stay null.
				String[] balanceParams = new String[6];
				balanceParams[0] =AccountRepository.accounts.get(i).getText2();//账号
				balanceParams[1] = AccountRepository.accounts.get(i).getText3();//账号类型
				balanceParams[2] = "CNY";//币种
				balanceParams[3] = AccountRepository.accounts.get(i).getText5();//卡类型
				new RequestController().startAccountMoneyQuery(this, balanceParams, cashBalanceText, "CNY");
				//记录用户对账号的选择
				CommonUtils.selectedFields[9]  = AccountRepository.accounts.get(i).getText2();
				CommonUtils.selectedFields[10] = AccountRepository.accounts.get(i).getText3();
				CommonUtils.selectedFields[11] = AccountRepository.accounts.get(i).getText5();
				CommonUtils.selectedFields[12] = "CNY";
				selectedAccountIndex = i;
				cashBalanceLayout.setVisibility(View.VISIBLE);
			}
		}
		EditText editText = phoneEdit;
		final ImageView imageView = clearPhoneImage;
		// The focus listener and the watchers below handle the clear icon of the phone field. This
		// watcher shows the icon once text is present but never hides it.
		editText.setOnFocusChangeListener(new ClearButtonFocusListener(this, editText, imageView));
		//输入号码输入框有内容时显示清除按钮
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				if(phoneEdit.getText().length()>0){
					
					imageView.setVisibility(View.VISIBLE);
				} 
			}
		});
		editText.addTextChangedListener(new PhoneNumberTextWatcher(this, imageView));
		   
		ClearIconBinder.bindClearIcon(sendNumberEdit , sendNumberImage);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Clears the notification shown by NotificationHelper whenever the screen comes back to
		// the foreground.
		new NotificationHelper(this).cancel();
	}
	
	public final void startRechargeTask(String[] params)
	{
		rechargeTask = new PhonePriceQueryTask(this);
		rechargeTask.execute(params);
		// The loading indicator is shown after execute returns, and any earlier dialog is
		// cancelled first.
		if(CommonUtils.progressDialog!=null){CommonUtils.progressDialog.cancel();}
        CommonUtils.showLoading(this);
	}
	
	/**
	 * Keeps only characters that Character.digit accepts in base 10, which includes non-ASCII
	 * decimal digits; each is appended as its ASCII value, so "12 34-56" gives "123456".
	 */
	private static StringBuilder digitsOnly(String number) 
    {
        StringBuilder digits = new StringBuilder(number.length());
        for (char c : number.toCharArray()) 
        {
            int digit = Character.digit(c, 10);
            if (digit != -1) 
            {
                digits.append(digit);
            }
        }
        return digits;
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK is treated as the contact pick started with request
        // code 0.
        if (resultCode == RESULT_OK) 
        {           
            ContentResolver cr = this.getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            contactName = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
            // Reads the phone rows of the chosen contact by its _ID.
            Cursor phones = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactId, null, null);                
            while(phones.moveToNext())
            {
                phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                
                if (TextUtils.isEmpty(phoneNumber)) 
                {
                    phoneNumber = "";
                } 
                else //电话号码规范化，如果+86  或者 空格开头，则截取掉，变为纯数字
                {
                	// A leading plus sign survives the digit filtering, but it is removed again
                	// when the number is cut down to 11 characters.
                	boolean hasPlus = false;
                    String trimedStr = phoneNumber.trim();
                    if(trimedStr.startsWith("+"))
                    { 
                    	hasPlus= true;
                    }
                	
                	phoneNumber = digitsOnly(phoneNumber).toString();
                    if(hasPlus){ phoneNumber = "+" + phoneNumber;}
                }
                
                // Keeps the last 11 characters: "+86 123 4567 8901" becomes "+8612345678901" (14
                // characters), and from index 3 on that is "12345678901".
                int length = phoneNumber.length();
                if (length > 11) 
                {
                    int begin = length - 11;
                    phoneNumber = phoneNumber.substring(begin);
                }
                phoneEdit.setText(phoneNumber);
                
                // phoneNumber is never null at this point, so the loop stops after the first phone
                // row, even when that row is empty.
                if (!(phoneNumber.equals("")) || !(phoneNumber == null)) 
                {
                	break;                    
                }
            }
        } 
    }

	@Override
	public void onClick(View v) 
	{	
		// Both stay null when no balance is shown; the balance comparison below is then skipped.
		Double amountOfPayment = null;
		Double currentCashBalance = null;
		switch(v.getId())
		{
			case R.id.selfservicephonrpayment_back:
				finish();
				break;	
			case R.id.selfservicephonrpaymentt_home://返回至我的首页
				intent =new Intent(this,FirstActivity.class);
				startActivity(intent);
				finish();
				break;
	        case R.id.selectpaymentlinkmain_btn://从联系人中选取号码
	            startActivityForResult(new Intent(Intent.ACTION_PICK,Contacts.CONTENT_URI), 0);
	            break;
	        // Each face-value tap sets the flag first, so applyFaceValue also starts a price query
	        // for the new value.
	        case R.id.facevalue_iv1:
	        	faceValueIndex = 0;
	        	faceValueSelected = true;
	        	applyFaceValue();
	        	break;
	        case R.id.facevalue_iv2:
	        	faceValueSelected = true;
	        	faceValueIndex = 1;
	        	applyFaceValue();
	        	break;
	        case R.id.facevalue_iv3:
	        	faceValueSelected = true;
	        	faceValueIndex = 2;
	        	applyFaceValue();
	        	break;
	        case R.id.payaccount_edit:
				new AlertDialog.Builder(this).setTitle(R.string.selectpaymentaccount).setSingleChoiceItems(accountLabels,optionListener.getSelectedIndex(), optionListener).create().show();
				break;
			case R.id.payaccount_btn:
	        	new AlertDialog.Builder(this).setTitle(R.string.selectpaymentaccount).setSingleChoiceItems(accountLabels,optionListener.getSelectedIndex(), optionListener).create().show();
	        	break;
	        // When no request is busy, the field is cleared and the system keyboard is hidden.
	        // Input then goes through the app's own encoding keyboard, limited to 20 characters,
	        // starting from the now-empty text.
	        case R.id.withdrawal_code_value:
	        	if(!CommonUtils.isBusy())
	    		{
	        		withdrawalCodeEdit.setText("");
	    			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
	        		imm.hideSoftInputFromWindow(withdrawalCodeEdit.getWindowToken(), 0); 
	        		PasswordKeyboard.maxLength = 20;
	    		    RequestController rs = new RequestController();
	    		    rs.startKeyboardEncode(this, withdrawalCodeEdit.getText().toString(), withdrawalCodeEdit,PasswordKeyboard.maxLength);
	    		}                                             			
				break;
			case R.id.selfservicephonepay_sendnumber_btn://点击获取随机码按钮                
				// A paying account must be chosen before a code can be requested.
				if(accountText.getText().toString().trim()==null || accountText.getText().toString().trim().equals(""))
				{
					CommonUtils.showMessage(this, R.string.selectpaymentaccount);
					return;
				}
				String tail = "";
				// 获得随机码
				String[] smsCodeSendParams = new String[10];

				smsCodeSendParams[0] = CommonUtils.savedPersonalMobile;		// 用户手机号
				smsCodeSendParams[1] = "1";
				smsCodeSendParams[2] = "01";
				smsCodeSendParams[3] = "";
				smsCodeSendParams[4] = "0800006";
				smsCodeSendParams[5] = "mobile_recharge";
				// 短信获得随机码
				if(AccountRepository.accounts.get(selectedAccountIndex).getText1().equals("") || AccountRepository.accounts.get(selectedAccountIndex).getText1()==null)
				{
					tail = AccountRepository.accounts.get(selectedAccountIndex).getText2().substring(AccountRepository.accounts.get(selectedAccountIndex).getText2().length()-4,AccountRepository.accounts.get(selectedAccountIndex).getText2().length ());
				}
				else{
					tail = AccountRepository.accounts.get(selectedAccountIndex).getText1().substring(AccountRepository.accounts.get(selectedAccountIndex).getText1().length()-4,AccountRepository.accounts.get(selectedAccountIndex).getText1().length ());
				}
				// 交易金额
				smsCodeSendParams[6] = AmountUtils.toCents(payAmount.toString().trim());
				// 账号后4位
				smsCodeSendParams[7] = tail; 															
				
				SmsCodeSender sender = new SmsCodeSender(this, sendNumberButton,smsCodeSendParams);
				sender.start();
				break;                                             

			case R.id.selfservicerphonpaymen_btn://点击下一步按钮                
				// Commas are removed before parsing, so "1,234.50" becomes 1234.5. With no balance
				// shown the balance comparison is skipped.
				if(cashBalanceText.getText().toString().trim()==null || cashBalanceText.getText().toString().trim().equals(""))
				{
					amountOfPayment = null;
					currentCashBalance = null;
				}
				else
				{
					amountOfPayment = Double.parseDouble(payAmount.toString().trim().replace(",", ""));
					currentCashBalance = Double.parseDouble(cashBalanceText.getText().toString().trim().replace(",", ""));
				}
				
				// Only the first failing check shows its message, in this order: price tag,
				// account, SMS code, withdrawal code, balance. With a balance of 49.0 and a
				// payAmount of 49.5, for example, the shortage message is shown.
				if(priceTagFlag.equals("1"))
				{
					CommonUtils.showMessage(this, R.string.selfservicepayment_phone_priceTag);
				}
				else if(accountText.getText().toString().trim()==null || accountText.getText().toString().trim().equals(""))
				{
					CommonUtils.showMessage(this, R.string.selectpaymentaccount);
				}
				else if(sendNumberEdit.getText().toString().trim() == null || (sendNumberEdit.getText().toString().trim().equals("") && sendNumberRequired))
				{
					CommonUtils.showMessage(this, R.string.getmobilemac);
				}
				else if(withdrawalCodeEdit.getText().toString().trim() == null || (withdrawalCodeEdit.getText().toString().trim().equals("")&& withdrawalCodeRequired))
				{					
					CommonUtils.showMessage(this, R.string.nogetpwd);
				}
				else if(currentCashBalance != null && currentCashBalance < amountOfPayment)
				{
					CommonUtils.showMessage(this, R.string.availablebalanceshortage);
				}
				else
				{
					// Slots 0 to 8 are filled: phone, face value, amount in cents,
					// selectedFields[15], account number, account type, SMS code, withdrawal code
					// and address. Null selections become "" except slot 5.
					String[] sendParams = new String[20];
					sendParams[0] = phoneEdit.getText().toString().trim();
					sendParams[1] = faceValue.toString().trim();
					sendParams[2] = AmountUtils.toCents(payAmount.toString().trim());
					
					if(CommonUtils.selectedFields[15] == null)
						sendParams[3] = "";
					else
						sendParams[3] = CommonUtils.selectedFields[15];
					
					if(CommonUtils.selectedFields[9] == null)
						sendParams[4] = "";
					else
						sendParams[4] = CommonUtils.selectedFields[9];
					
					sendParams[5] = CommonUtils.selectedFields[10];
					sendParams[6] = sendNumberEdit.getText().toString().trim();
					sendParams[7] = withdrawalCodeEdit.getText().toString().trim();
					
					if(!initialAddress.toString().equals("") && initialAddress != null)
					{
						sendParams[8] = initialAddress;
					}
					else
					{
						sendParams[8] = "";
					}
					sendTask = new PhoneRechargeTask(this);
					sendTask.execute(sendParams);
				}
				break;
		}
	}
	
	/**
	 * Highlights one of the three images and sets faceValue to 50, 100 or 300. payAmount takes the
	 * matching discounted price text. An index outside 0 to 2 changes nothing.
	 */
	private void applyFaceValue()
	{
		Resources res = getResources(); 
    	Drawable nornam = res.getDrawable(R.drawable.facevalue_nor);
    	Drawable selectd = res.getDrawable(R.drawable.facevalue_on);
    	
    	switch(faceValueIndex)
    	{
    		case 0:
    			faceValueImage1.setImageDrawable(selectd);
    			faceValueImage2.setImageDrawable(nornam);
    			faceValueImage3.setImageDrawable(nornam);
    			faceValue = "50";
    			payAmount = faceValueText1.getText().toString().trim();
    			if(faceValueSelected)
    			{
	    			// The query gets the phone, the face value and a null third parameter.
	    			this.startRechargeTask(new String[]{phoneEdit.getText().toString().trim(),faceValue,null});
    			}
    			break;
    		case 1:
    			faceValueImage1.setImageDrawable(nornam);
    			faceValueImage2.setImageDrawable(selectd);
    			faceValueImage3.setImageDrawable(nornam);
    			faceValue = "100";
    			payAmount = faceValueText2.getText().toString().trim();
    			if(faceValueSelected)
    			{
	    			this.startRechargeTask(new String[]{phoneEdit.getText().toString().trim(),faceValue,null});
    			}
    			break;
    		case 2:
    			faceValueImage1.setImageDrawable(nornam);
    			faceValueImage2.setImageDrawable(nornam);
    			faceValueImage3.setImageDrawable(selectd);
    			faceValue = "300";
    			payAmount = faceValueText3.getText().toString().trim();
    			if(faceValueSelected)
    			{
	    			this.startRechargeTask(new String[]{phoneEdit.getText().toString().trim(),faceValue,null});
    			}
    			break;
    	}
	}
	
	/**
	 * If the discount cannot be parsed, including a null value, the method falls back to 0.99.
	 * Each face value is multiplied by the discount, and the text comes from Double.toString, so
	 * 0.99 gives "49.5", "99.0" and "297.0".
	 */
	private void updateFaceValues(String discount)
	{
		Double d1 = null;
		try
		{
			d1 = Double.parseDouble(discount);
		}
		catch(Exception ee)
		{
			d1 = Double.parseDouble("0.99");
		}
		
		Double d2 = 50.0*d1;
		this.faceValue50 = d2.toString();
		Double d3 = 100.0*d1;
		this.faceValue100 = d3.toString();
		Double d4 = 300.0*d1;
		this.faceValue300 = d4.toString();
	    
		faceValueText1.setText(faceValue50);
		faceValueText2.setText(faceValue100);
		faceValueText3.setText(faceValue300);
	}
}
