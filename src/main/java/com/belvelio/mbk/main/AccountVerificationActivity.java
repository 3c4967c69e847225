/*
 * Screen that verifies an account before mobile-bank registration, using a type string and a group
 * array from the starting intent. Type "1" shows the no-card layout: the user enters a password
 * through the secure keyboard, and Next runs AccountVerificationTask with the account number and
 * password. Any other type shows the card layout: the user picks mobile or email, requests a code
 * through SmsCodeSender, and Next opens MobileBankRegistActivity once a code is typed. The
 * activity is the click listener for every control and dispatches by view id, and sendWay carries
 * the chosen channel into the code request.
 */
package com.belvelio.mbk.main;

import android.content.Context;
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
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.SmsCodeSender;
import com.belvelio.mbk.tools.ClearIconBinder;

public class AccountVerificationActivity extends BaseActivity implements
        View.OnClickListener {

    Intent intent;
    RelativeLayout notCardLayout;
    RelativeLayout haveCardLayout;
    TextView messageText;
    TextView mobileWayText;
    TextView emailWayText;
    ImageView mobileWayImage;
    ImageView emailWayImage;
    TextView hintText;
    Button backButton;
    Button nextButton;
    Button sendNumberButton;
    EditText verifyCodeEdit;
    EditText mobileEdit;
    EditText passwordEdit;
    /**
     * Comes from the "group" extra; onCreate reads indices 2, 3, 10 and 11, so it needs at least
     * 12 elements, and index 11 needs at least five characters. The message masks index 11 as its
     * first five characters, five asterisks and its last four, e.g. 6222021234567890 becomes
     * 62220*****7890.
     */
    String[] groupData = null;

    AccountVerificationTask verifyTask;
    /**
     * Replaced in onCreate by the "type" extra, which must be present because type.equals is
     * called on it.
     */
    String type = "1"; // 1 no card user, 2 have card user
    /**
     * Set by showMobileWay and showEmailWay; the send-code case sends it as "0" plus the number,
     * so 1 becomes "01" and 2 becomes "02".
     */
    int sendWay = 1; // 1 mobile, 2 mail
    AccountVerificationHandler requester = new AccountVerificationHandler(this);
    int retryCount = 0;
    int failCount = 0;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accountverification);

        backButton = (Button) findViewById(R.id.accountverification_back);
        notCardLayout = (RelativeLayout) findViewById(R.id.notCard);
        haveCardLayout = (RelativeLayout) findViewById(R.id.haveCard);
        mobileWayText = (TextView) findViewById(R.id.send_way_mobile);
        emailWayText = (TextView) findViewById(R.id.send_way_email);
        nextButton = (Button) findViewById(R.id.accountverification_next);

        mobileWayImage = (ImageView) findViewById(R.id.send_way_mobile1_img);
        emailWayImage = (ImageView) findViewById(R.id.send_way_email_img);
        hintText = (TextView) findViewById(R.id.havecard_mobile_text);

        sendNumberButton = (Button) findViewById(R.id.havecard_sendnumber_btn);
        verifyCodeEdit = (EditText) findViewById(R.id.havecard_sendnumber_edit);
        mobileEdit = (EditText) findViewById(R.id.havecard_mobile_edit);
        passwordEdit = (EditText) findViewById(R.id.getpassword_edit);
        messageText = (TextView) findViewById(R.id.message);
        // Fills the field declared at the end of the class; it serves as the clear icon bound to
        // the code field below.
        sendNumberImage = (ImageView) findViewById(R.id.havecard_sendnumber_image);

        // set listener
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mobileWayText.setOnClickListener(this);
        emailWayText.setOnClickListener(this);
        sendNumberButton.setOnClickListener(this);
        passwordEdit.setOnClickListener(this);
        mobileWayImage.setOnClickListener(this);
        emailWayImage.setOnClickListener(this);

        // get parameters from last activity
        intent = getIntent();
        type = intent.getStringExtra("type");
        groupData = intent.getStringArrayExtra("group");
        /*
         * groupData[10] account name groupData[11] account number
         * groupData[2] mobile number groupData[3] mail
         */
        mobileEdit.setText(groupData[2]);
        // choose which kind of activity to show
        if (type.equals("1")) {// 无卡户
            // Only the exact string "1" selects the no-card layout.
            notCardLayout.setVisibility(View.VISIBLE);
            haveCardLayout.setVisibility(View.GONE);
        } else {// 有卡用户
            notCardLayout.setVisibility(View.GONE);
            haveCardLayout.setVisibility(View.VISIBLE);
        }

        // fill view
        mobileEdit.setText(groupData[2]);

        // account description text
        messageText.setText(CommonUtils.getResString((Context) this, R.string.reverent)
                + groupData[10]
                + CommonUtils.getResString((Context) this,
                        R.string.accountverification_class_describe1)
                + groupData[11].substring(0, 5)
                + "*****"
                + groupData[11].substring(groupData[11].length() - 4,
                        groupData[11].length())
                + CommonUtils.getResString((Context) this,
                        R.string.accountverification_class_describe2));

        ClearIconBinder.bindClearIcon(verifyCodeEdit, sendNumberImage);
        verifyCodeEdit.setVisibility(View.VISIBLE);
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        // Each case that sends a request builds its own array here.
        String[] message = null;
        switch (v.getId()) {
        /*** 点击 —— 手机号码 ***/
        case R.id.send_way_mobile:
            // A null or empty reserved mobile number shows a notice instead, so sendWay and the
            // field keep their previous values.
            if (groupData[2] != null && !groupData[2].equals("")) {
                showMobileWay();
            } else {
                CommonUtils.showMessage(this, R.string.meiyouyuliushoujihao);
            }
            break;

        // The image beside the label acts exactly like the label.
        case R.id.send_way_mobile1_img:
            if (groupData[2] != null && !groupData[2].equals("")) {
                showMobileWay();
            } else {
                CommonUtils.showMessage(this, R.string.meiyouyuliushoujihao);
            }
            break;

        /*** 点击 —— 邮箱 ***/
        case R.id.send_way_email:
            // Same check for the reserved email in index 3.
            if (groupData[3] != null && !groupData[3].equals("")) {
                showEmailWay();
            } else {
                CommonUtils.showMessage(this, R.string.meiyouyuliusyouxiang);
            }
            break;

        case R.id.send_way_email_img:
            if (groupData[3] != null && !groupData[3].equals("")) {
                showEmailWay();
            } else {
                CommonUtils.showMessage(this, R.string.meiyouyuliusyouxiang);
            }
            break;

        /*** 点击 —— 获取短信验证键 有卡用户 ***/
        case R.id.havecard_sendnumber_btn:
            // Ten slots, of which 8 and 9 stay null. The address from mobileEdit goes in slot 0
            // for mobile or slot 3 for email, and the other slot is left empty. showMobileWay and
            // showEmailWay have already filled the field with the matching contact.
            message = new String[10];
            if (sendWay == 1) {
                message[0] = mobileEdit.getText().toString();
                message[3] = "";
            } else {
                message[0] = "";
                message[3] = mobileEdit.getText().toString();
            }
            message[1] = "1";
            message[2] = "0" + sendWay; // send way
            message[4] = "0800002";
            message[5] = "";
            message[6] = "";
            message[7] = "";
            SmsCodeSender smsCode = new SmsCodeSender(this, sendNumberButton,
                    message);
            smsCode.start();
            break;

        /*** 点击 —— 下一步 ***/
        case R.id.accountverification_next:
            if (type.equals("1")) {// 无卡户
                // A password that is empty after trimming shows the nogetpwd prompt and sends
                // nothing.
                if (passwordEdit.getText().toString().trim() == null
                        || passwordEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showMessage(this, R.string.nogetpwd);
                } else {
                    // The task gets the account number from groupData[11] and the password text as
                    // typed, untrimmed.
                    message = new String[2];
                    message[0] = groupData[11]; // account number
                    message[1] = passwordEdit.getText().toString();
                    verifyTask = new AccountVerificationTask(this);
                    verifyTask.execute(message);
                    if (null != CommonUtils.timer) {
                        CommonUtils.timer.cancel();
                    }
                    CommonUtils.showLoading(this);
                }
            } else {// 有卡用户
                if (verifyCodeEdit.getText().toString().trim() == null
                        || verifyCodeEdit.getText().toString().trim()
                                .equals("")) {
                    CommonUtils.showMessage(this, R.string.qingshuruninshoudaodejihuoma);
                } else {
                    // The card path only checks that a code was entered; finish removes this
                    // screen, so Back does not return to it.
                    intent = new Intent(this, MobileBankRegistActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            break;

        /*** 点击 —— 返回 ***/
        case R.id.accountverification_back:
            finish();
            break;

        /*** 密码软键盘 ***/
        case R.id.getpassword_edit:
            // maxLength is a shared static, so this assignment sets it for every PasswordKeyboard
            // user; the same 20 and the current text go to startKeyboardEncode.
            PasswordKeyboard.maxLength = 20;
            new RequestController().startKeyboardEncode(this, passwordEdit.getText().toString(), 
                    passwordEdit, PasswordKeyboard.maxLength);
            break;
        default:
            break;
        }
    }

    /**
     * show information about send way
     */
    private void showMobileWay() {
        // Marks mobile as chosen, puts the reserved mobile number in the shared input field and
        // sets sendWay to 1 for the next code request.
        mobileWayImage.setBackgroundResource(R.drawable.point_down);
        emailWayImage.setBackgroundResource(R.drawable.point);
        hintText.setText(R.string.login_phonenumber);
        mobileEdit.setText(groupData[2]);
        sendWay = 1;
    }

    /**
     * show information about send way
     */
    private void showEmailWay() {
        // Reuses the mobile input field to hold the reserved email, so the send-code case reads
        // the address from the same place for both channels.
        mobileWayImage.setBackgroundResource(R.drawable.point);
        emailWayImage.setBackgroundResource(R.drawable.point_down);
        hintText.setText(R.string.email_two);
        mobileEdit.setText(groupData[3]);
        sendWay = 2;
    }

    /**
     * 清除按钮
     */
    ImageView sendNumberImage;
}
