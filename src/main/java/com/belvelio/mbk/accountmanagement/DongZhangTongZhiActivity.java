/*
 * Collects a mobile number in mainland or Hong Kong form, a start and end time, and a start amount
 * for a card, checks them and sends them with an AmountSubmitTask. The "type" extra picks the
 * mode: 1 signs up the card at the "group" index of FirstAccountManagement.cardList, and 0 edits
 * the signed account at that index of accountList, prefilling every field from it. The tab
 * handlers switch the mobile field's prefix, length limit and contents. The submit branch of
 * onClick pads and validates the inputs in a fixed order and stops at the first failure. Only then
 * does it fill requestParams, choose a request code and start the task.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.SignedAccount;
import com.belvelio.mbk.model.CardItem;
import com.belvelio.mbk.publicactivity.AgreementActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.ClearIconBinder;

import java.text.DecimalFormat;

public class DongZhangTongZhiActivity extends BaseActivity implements View.OnClickListener{

	Button backButton,homeButton;
	Intent intent;
	/**
	 * 1 means sign-up, read from cardList; 0 means modify, read from accountList. It also decides
	 * slot 6 and the request code on submit.
	 */
	int typeFlag = 0;
	
	TextView titleText,chTextView,hkTextView;
	/**
	 * Stored mobile of the account being modified, including any "852" prefix; it stays null in
	 * sign-up mode.
	 */
	String originalMobile;
	ImageView chImage,hkImage;
	TextView mobilePrefixText;
	EditText mobileEdit,startDateEdit,startBranchEdit,endHourEdit,endBranchEdit,starMoneyEdit;
	TextView agreeTextView,agreementLink;
	Button submitButton;
	ImageView  agreeCheckImage;
	int agreeState = 1; //0为不同意，1为同意
	/**
	 * Set to 0 by a mainland tab tap and to 1 by a Hong Kong tab tap.
	 */
	int selectedTab = 0;

	ImageView mobileImage,startDateImage,startBranchImage,endHourImage,endBranchImage,starMoneyImage;
	RelativeLayout otherLayout;
	
	AmountSubmitTask submitTask;
	/**
	 * Built on submit. Slot 0 is the code, 1 the card, 2 the full mobile, 3 and 4 the HHmmss
	 * times, 5 the amount, 6 the mode letter, and 7 a second mobile or empty.
	 */
	String[] requestParams = null;

	int groupIndex;
	CardItem sinAccount;
	SignedAccount accountInfo;

    /**
     * Mainland mode: no prefix and up to 11 digits. In sign-up mode, or when the stored mobile
     * starts with "852", the field starts empty. originalMobile is only set in modify mode, and there
     * typeFlag is 0, so this branch reads it.
     */
    private void selectChineseMode() {
        chImage.setBackgroundResource(R.drawable.point_down);
        hkImage.setBackgroundResource(R.drawable.point);
        mobilePrefixText.setVisibility(View.GONE);
        mobilePrefixText.setText("");
        CommonUtils.setMaxLength(mobileEdit, 11);
        if (typeFlag == 1 || originalMobile.startsWith("852")) {
            mobileEdit.setText("");
        } else {
            mobileEdit.setText(originalMobile);
        }
        mobileEdit.setSelection(mobileEdit.getText().toString().length());
    }

    /**
     * Hong Kong mode shows the fixed "852" prefix and caps input at 8 digits, so prefix plus
     * digits make the 11 characters the submit check demands. In modify mode a stored "852" number
     * loses its first three characters, e.g. "85212345678" shows as "12345678", while a mainland
     * number or sign-up mode leaves the field empty. typeFlag is tested first, so the null
     * originalMobile of sign-up mode is not read.
     */
    private void selectHkMode() {
        chImage.setBackgroundResource(R.drawable.point);
        hkImage.setBackgroundResource(R.drawable.point_down);
        mobilePrefixText.setVisibility(View.VISIBLE);
        mobilePrefixText.setText("852");
        CommonUtils.setMaxLength(mobileEdit, 8);
        if (typeFlag == 1) {
            mobileEdit.setText("");
        } else {
            if (originalMobile.startsWith("852")) {
                mobileEdit.setText(originalMobile.substring(3, originalMobile.length()));
            } else {
                mobileEdit.setText("");
            }
        }
        mobileEdit.setSelection(mobileEdit.getText().toString().length());
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dongzhangtongzhi_back: //点击返回上个页面
			this.finish();
			break;
		case R.id.dongzhangtongzhi_home: //点击回首页
			intent = new Intent(DongZhangTongZhiActivity.this, FirstActivity.class);
			startActivity(intent);
			this.finish();
			break;
		// The image and the label of each tab run the same action, so either one can be tapped.
		case R.id.dongzhangtongzhi_ch_img: //点击选择中文手机号
			selectedTab = 0;
			selectChineseMode();
			break;
		case R.id.dongzhangtongzhi_ch_text: //点击选择中文手机号
			selectedTab = 0;
			selectChineseMode();
			break;
		case R.id.dongzhangtongzhi_hk_img: //点击选择香港手机号
			selectedTab = 1;
			selectHkMode();
			break;
		case R.id.dongzhangtongzhi_hk_text: //点击选择香港手机号
			selectedTab = 1;
			selectHkMode();
			break;
		// Tapping the box or its label flips agreeState between 0 and 1 and swaps the drawable to
		// match.
		case R.id.dongzhangtongzhi_isread://点击同意不同意
			if(agreeState == 0){
				agreeCheckImage.setBackgroundResource(R.drawable.login_password_down);
				agreeState = 1;
			}else{
				agreeCheckImage.setBackgroundResource(R.drawable.login_password);
				agreeState = 0;
			}
			break;
		case R.id.dongzhangtongzhi_isread_text://点击同意不同意
			if(agreeState == 0){
				agreeCheckImage.setBackgroundResource(R.drawable.login_password_down);
				agreeState = 1;
			}else{
				agreeCheckImage.setBackgroundResource(R.drawable.login_password);
				agreeState = 0;
			}
			break;
		case R.id.dongzhangtongzhi_text: //点击约定协议
			intent = new Intent(DongZhangTongZhiActivity.this, AgreementActivity.class);
			intent.putExtra("type", "web");
			startActivity(intent);
			// Opening the agreement also marks it as agreed, whatever the previous state.
			agreeCheckImage.setBackgroundResource(R.drawable.login_password_down);
			agreeState = 1;
			break;
		case R.id.signed_submit://点击提交申请
			// Commas are removed and the amount is rounded to two places before redisplay, e.g.
			// "1,234.5" becomes "1234.5", then "1234.50", which is passed to formatNumber.
			String tempMoney = starMoneyEdit.getText().toString().replace(",", "");
			// An empty amount is left empty for the missing-amount message below. This runs
			// before the double-click guard, so the field is reformatted on every tap.
			if (tempMoney.length() > 0) {
				double resultFee = Double.parseDouble(tempMoney);
				DecimalFormat decimalFormat=new DecimalFormat("0.00");
				String formatAmount = decimalFormat.format(resultFee);
				starMoneyEdit.setText(AmountUtils.formatNumber(formatAmount));
			}
			// The rest of the submission runs only when isFastDoubleClick returns false.
			if(!CommonUtils.isFastDoubleClick()){
				// Read after the reformat above, so it sees two-decimal text. The checks below
				// compare it with "00" and with 10000, which the note there calls an amount of
				// 100, so the value is in hundredths.
				String accountMoney = AmountUtils.toCents(starMoneyEdit.getText().toString().trim());
				StringBuffer quickPaymentMobileStr1 = new StringBuffer();
				// The full mobile is the prefix text, which is empty in mainland mode or "852",
				// followed by the typed digits.
				quickPaymentMobileStr1.append(mobilePrefixText.getText().toString().trim());
				quickPaymentMobileStr1.append(mobileEdit.getText().toString().trim());
				
				String fromGiveTime;
				String fromGiveMinute;
				String toGiveTime;
				String toGiveMinute;
				// A one-character hour or minute gets a leading zero, e.g. "7" becomes "07", so
				// the joined HHmm strings line up. Longer values pass unchanged, and an empty
				// field skips the parse and reaches its empty-field check below.
				if(startDateEdit.getText().toString().trim().length() == 1){
					if(Integer.valueOf(startDateEdit.getText().toString().trim()) < 10){
						fromGiveTime = "0"+startDateEdit.getText().toString().trim();
					}else{
						fromGiveTime = startDateEdit.getText().toString().trim();
					}
				}else{
					fromGiveTime = startDateEdit.getText().toString().trim();
				}
				if(startBranchEdit.getText().toString().trim().length() == 1){
					if(Integer.valueOf(startBranchEdit.getText().toString().trim()) < 10){
						fromGiveMinute = "0"+startBranchEdit.getText().toString().trim();
					}else{
						fromGiveMinute = startBranchEdit.getText().toString().trim();
					}
				}else{
					fromGiveMinute = startBranchEdit.getText().toString().trim();
				}
				if(endHourEdit.getText().toString().trim().length() == 1){
					if(Integer.valueOf(endHourEdit.getText().toString().trim()) < 10){
						toGiveTime = "0"+endHourEdit.getText().toString().trim();
					}else{
						toGiveTime = endHourEdit.getText().toString().trim();
					}
				}else{
					toGiveTime = endHourEdit.getText().toString().trim();
				}
				if(endBranchEdit.getText().toString().trim().length() == 1){
					if(Integer.valueOf(endBranchEdit.getText().toString().trim()) < 10){
						toGiveMinute = "0"+endBranchEdit.getText().toString().trim();
					}else{
						toGiveMinute = endBranchEdit.getText().toString().trim();
					}
				}else{
					toGiveMinute = endBranchEdit.getText().toString().trim();
				}
				//判断手机号码
				if(mobileEdit.getText().toString().trim() == null || mobileEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.nomobile);
					break;
				}
				// Prefix and digits together must be 11 characters: 11 digits with no prefix, or
				// "852" plus 8.
				if(mobileEdit.getText().toString().trim().length()+mobilePrefixText.getText().toString().trim().length() != 11){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.mobileformaterror);
					break;
				}
				//判断转入起始时间
				if(startDateEdit.getText().toString().trim() == null || startDateEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.nostardata);
					break;
				}
				if(startBranchEdit.getText().toString().trim() == null || startBranchEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.nostardata);
					break;
				}
				// Hours may run from 0 to 24 and minutes from 0 to 59, and the check below allows
				// 24 only with minute 0, so 24:00 is the latest accepted time.
				if(Integer.valueOf(startDateEdit.getText().toString().trim()) > 24 || 
						Integer.valueOf(startBranchEdit.getText().toString().trim()) >= 60){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.notstardata);
					break;
				}
				if(Integer.valueOf(startDateEdit.getText().toString().trim()) == 24 && 
						Integer.valueOf(startBranchEdit.getText().toString().trim()) > 0){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.notstardata);
					break;
				}
				//判断转入结束时间
				if(endHourEdit.getText().toString().trim() == null || endHourEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.noenddata);
					break;
				}
				if(endBranchEdit.getText().toString().trim() == null || endBranchEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.noenddata);
					break;
				}
				if(Integer.valueOf(endHourEdit.getText().toString().trim()) > 24 || 
						Integer.valueOf(endBranchEdit.getText().toString().trim()) >= 60){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.notenddata);
					break;
				}
				if(Integer.valueOf(endHourEdit.getText().toString().trim()) == 24 && 
						Integer.valueOf(endBranchEdit.getText().toString().trim()) > 0){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.notenddata);
					break;
				}
				//判断起止时间大小
				if(Integer.valueOf(fromGiveTime+fromGiveMinute) >= Integer.valueOf(toGiveTime+toGiveMinute)){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.notsuccessdata);
					break;
				}
				// Because minutes stay below 60, a difference under 100 means the times are less
				// than one hour apart. For example, 0830 to 0929 gives 99 and is refused, while
				// 0830 to 0930 gives 100 and passes.
				if((Integer.valueOf(toGiveTime+toGiveMinute) - Integer.valueOf(fromGiveTime+fromGiveMinute))<100){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.stardateandenddateonehour);
					break;
				}
				//判断起动金额大小
				if(accountMoney == null || accountMoney.equals("00")){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.nostarmoney);
					break;
				}
				if(Double.valueOf(accountMoney) < 10000){ //转账金额小于100
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.starmoneyxiaoyu);
					break;
				}		
				// Only sign-up mode requires the agreement box to be ticked.
				if((agreeState == 0) && (typeFlag == 1)){
					CommonUtils.showMessage(DongZhangTongZhiActivity.this, R.string.selectdongzhangtongzhitiaokuan);
					break;
				}
				
				//提交申请转账签约
				requestParams = new String[10];
		        requestParams[0] = "";
		        requestParams[2] = quickPaymentMobileStr1.toString();
		        // Seconds are fixed at "00", giving the six-digit HHmmss form the stored times
		        // use, e.g. "083000".
		        requestParams[3] = fromGiveTime+fromGiveMinute+"00";
		        requestParams[4] = toGiveTime+toGiveMinute+"00";
		        requestParams[5] = accountMoney;
		        requestParams[7] = "";
		        // Sign-up sends "A" and code "03010007" and repeats the new mobile in slot 7.
		        // Modify sends "M" and a code chosen by comparing the new values with the stored
		        // ones.
		        if(typeFlag == 1){
		        	requestParams[1] = sinAccount.getCardNumber();//卡号
		        	requestParams[6] = "A";
		        	requestParams[0] = "03010007";//提交权益
		        	requestParams[7] = quickPaymentMobileStr1.toString();
		        }else{
		        	requestParams[1] = accountInfo.getCardNumber();//卡号
		        	requestParams[6] = "M";
		        	// The code names what changed: mobile 01, amount 02, times 03, mobile and amount
		        	// 04, mobile and times 05, amount and times 06, all or nothing 07. Where the
		        	// mobile changes or may change, slot 7 carries the old number.
		        	boolean mobileChanged = !requestParams[2].equals(accountInfo.getMobile());
		        	// Each value is compared as text against the stored one, so the amount must
		        	// match the stored amount string exactly, and each time must match its
		        	// six-digit stored form.
		        	boolean amountChanged = !requestParams[5].equals(accountInfo.getStartAmount());
		        	boolean timeChanged = !requestParams[3].equals(accountInfo.getStartTime()) || !requestParams[4].equals(accountInfo.getEndTime());
		        	if(mobileChanged && !amountChanged && !timeChanged){ //改变手机号码
		        		requestParams[7] = accountInfo.getMobile();
		        		requestParams[0] = "03010001";//修改权益
		        	}else{
		        		// Every case but a change of the times alone; if nothing changed, the chain
		        		// falls through to the final else, code "03010007".
		        		if(mobileChanged || amountChanged || !timeChanged){
		        		if(amountChanged && !mobileChanged && !timeChanged){ //修改转账金额
		        			requestParams[0] = "03010002";
		        		}else if(mobileChanged && amountChanged && !timeChanged){
		        			requestParams[7] = accountInfo.getMobile();
		        			requestParams[0] = "03010004";
		        		}else if(mobileChanged && timeChanged && !amountChanged){
		        			requestParams[7] = accountInfo.getMobile();
		        			requestParams[0] = "03010005";
		        		}else if(amountChanged && timeChanged && !mobileChanged){
		        			requestParams[0] = "03010006";
		        		}else{
		        			requestParams[7] = accountInfo.getMobile();
		        			requestParams[0] = "03010007";
		        		}
		        	}else{
							// Reached when only the start or end time differs.
							requestParams[0] = "03010003";//修改权益转入时间不一样
		        	}
		        	}           
		        }
		        submitTask = new AmountSubmitTask(DongZhangTongZhiActivity.this);
		        submitTask.execute();
		        // If a shared timer exists, it is cancelled, and the timer is started again after
		        // each submission.
		        if(CommonUtils.timer != null){
		        	CommonUtils.timer.cancel();
		        }
		        CommonUtils.startTimer(this);
			}	
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dongzhangtongzhi);
		
		backButton = (Button)findViewById(R.id.dongzhangtongzhi_back);
		homeButton = (Button)findViewById(R.id.dongzhangtongzhi_home);
		titleText = (TextView)findViewById(R.id.dongzhangtongzhi_title);
		chTextView = (TextView)findViewById(R.id.dongzhangtongzhi_ch_text);
		hkTextView = (TextView)findViewById(R.id.dongzhangtongzhi_hk_text);
		chImage = (ImageView)findViewById(R.id.dongzhangtongzhi_ch_img);
		hkImage = (ImageView)findViewById(R.id.dongzhangtongzhi_hk_img);
		submitButton = (Button)findViewById(R.id.signed_submit);
		agreementLink = (TextView)findViewById(R.id.dongzhangtongzhi_text);
		mobilePrefixText = (TextView)findViewById(R.id.dongzhangtongzhi_mobilenumberone_text);
		mobileEdit = (EditText)findViewById(R.id.dongzhangtongzhi_mobilenumber_edit);
		startDateEdit = (EditText)findViewById(R.id.dongzhangtongzhi_stardate_edit);
		startBranchEdit = (EditText)findViewById(R.id.dongzhangtongzhi_starbranch_edit);
		endHourEdit = (EditText)findViewById(R.id.dongzhangtongzhi_endhour_edit);
		endBranchEdit = (EditText)findViewById(R.id.dongzhangtongzhi_endbranch_edit);
		starMoneyEdit = (EditText)findViewById(R.id.dongzhangtongzhi_starmoney_edit);
		agreeCheckImage = (ImageView)findViewById(R.id.dongzhangtongzhi_isread);
		agreeTextView = (TextView)findViewById(R.id.dongzhangtongzhi_isread_text);
		otherLayout = (RelativeLayout)findViewById(R.id.dongzhangtongzhi_other_re);
		
		mobileImage = (ImageView)findViewById(R.id.dongzhangtongzhi_mobilenumber_image);
		startDateImage = (ImageView)findViewById(R.id.dongzhangtongzhi_stardate_image1);
		startBranchImage = (ImageView)findViewById(R.id.dongzhangtongzhi_starbranch_image1);
		endHourImage = (ImageView)findViewById(R.id.dongzhangtongzhi_endhour_image1);
		endBranchImage = (ImageView)findViewById(R.id.dongzhangtongzhi_endbranch_edit_image1);
		starMoneyImage = (ImageView)findViewById(R.id.dongzhangtongzhi_starmoney_image);
		
		//添加点击事件监听器
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		chTextView.setOnClickListener(this);
		hkTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		agreeCheckImage.setOnClickListener(this);
		agreeTextView.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		chImage.setOnClickListener(this);
		hkImage.setOnClickListener(this);
		
		// Missing extras default to 0, which means modify mode on the first list entry.
		intent = getIntent();
		groupIndex =intent.getIntExtra("group", 0);
		typeFlag = intent.getIntExtra("type", 0);
		if(typeFlag == 1){
			sinAccount = new CardItem();
			// The card's name and masked number fill the title, e.g. "1234567890123456" shows as
			// "12345****3456".
			sinAccount = (CardItem)FirstAccountManagement.cardList.get(groupIndex);
	    	titleText.setText(sinAccount.getAccountName()+
	    			"    "+
		    	sinAccount.getCardNumber().substring(0, 5)+"****"+
				sinAccount.getCardNumber().substring(sinAccount.getCardNumber().length()-4, sinAccount.getCardNumber().length()));
			submitButton.setText(R.string.submitapplication);
		}else{
			accountInfo = new SignedAccount();
			accountInfo = (SignedAccount)FirstAccountManagement.accountList.get(groupIndex);
			titleText.setText(accountInfo.getAccountName()+"  "+
					accountInfo.getCardNumber().substring(0, 5)+"****"+
					accountInfo.getCardNumber().substring(accountInfo.getCardNumber().length()-4, accountInfo.getCardNumber().length()));
			originalMobile = accountInfo.getMobile();

			// A stored mobile starting with "852" is treated as a Hong Kong number.
			if(originalMobile.startsWith("852")){
				selectHkMode();
			} else {
                selectChineseMode();
			}
			// Only the hour and minute parts of the stored HHmmss times fill the fields, e.g.
			// "083000" gives "08" and "30".
			startDateEdit.setText(accountInfo.getStartTime().substring(0, 2));
			startBranchEdit.setText(accountInfo.getStartTime().substring(2, 4));
			endHourEdit.setText(accountInfo.getEndTime().substring(0, 2));
			endBranchEdit.setText(accountInfo.getEndTime().substring(2, 4));
			// The stored amount's last two digits become decimals, e.g. "10000" shows as "100.00",
			// so it needs at least two characters.
			starMoneyEdit.setText(accountInfo.getStartAmount().substring(0, accountInfo.getStartAmount().length()-2)+"."+
					accountInfo.getStartAmount().substring(accountInfo.getStartAmount().length()-2, accountInfo.getStartAmount().length()));
			submitButton.setText(R.string.modifysure);
			// otherLayout is hidden only in modify mode.
			otherLayout.setVisibility(View.GONE);
		}
		starMoneyEdit.setOnFocusChangeListener(new AmountFocusListener2(DongZhangTongZhiActivity.this));

		// Each mobile and time field is paired with its clear icon through ClearIconBinder.
		ClearIconBinder.bindClearIcon(mobileEdit, mobileImage);
		ClearIconBinder.bindClearIcon(startDateEdit, startDateImage);
		ClearIconBinder.bindClearIcon(startBranchEdit, startBranchImage);
		ClearIconBinder.bindClearIcon(endHourEdit, endHourImage);
		ClearIconBinder.bindClearIcon(endBranchEdit, endBranchImage);
	}

}
