/*
 * Lets the user request closure of their account: pick an ID type, enter the ID number and an SMS
 * code, then confirm in a dialog whose OK button runs SubmitCancellationListener. onCreate builds
 * parallel name and code arrays from SimpleItemListParser.items, preselects the first entry, and
 * fills the mobile field from CommonUtils.savedPersonalMobile. Both card-type controls open the
 * same single-choice list, driven by IdTypeSelectListener, which holds the selected index. The
 * errorDialog field holds whichever dialog this class last created, either the error dialog or the
 * closure confirmation.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.PairRecord;
import com.belvelio.mbk.parser.SimpleItemListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.SmsCodeSender;

public class SelfCancellationActivity extends BaseActivity implements OnClickListener
{
	Button backButton, homeButton;
	ImageButton cardTypeButton;
	TextView cardTypeText;
	EditText mobileEdit, cardNumberEdit, sendNumberEdit;
	Button sendNumberButton, cancellationButton;
	CloseAccountTask dialogHelper;
	Intent intent;
	Dialog errorDialog;
	ImageView cardNumberImage,sendNumberImage;
	/**
	 * 证件类型
	 */
	String[] cardTypeNames = null;
	/**
	 * 证件类型编码
	 */
	String[] cardTypeCodes = null;
	/**
	 * 证件类型
	 */
	String selectedCardType = "1";
	/**
	 * 证件切换事件
	 */
	private IdTypeSelectListener cardTypeListener = new IdTypeSelectListener(this);
	
	String[] extraValues = null;
	/**
	 * 错误提示弹出窗口
	 */
	public final void showErrorDialog(final Activity activity,final String errorMessage, String title)
	{
		// Builds a non-cancellable error dialog. Its title always shows R.string.error, and the
		// caller's title and message are joined by a newline in the body, so title "Closure" with
		// message "Timeout" reads as two lines.
		View v = activity.getLayoutInflater().inflate(R.layout.dialog_xml, null);
		errorDialog = new android.app.Dialog(activity, R.style.dialog);
		errorDialog.setContentView(v);
		errorDialog.show();
		// These flags are set after show(). With both off, neither back nor an outside touch
		// closes the dialog, which leaves closing to code such as the quit button's
		// ConfirmLogoutListener.
		errorDialog.setCancelable(false);
		errorDialog.setCanceledOnTouchOutside(false);
		TextView exitTitle = (TextView) v.findViewById(R.id.user_exit_title);
		exitTitle.setText(R.string.error);
		TextView exitText = (TextView) v.findViewById(R.id.user_exit1_text);
		exitText.setText(title + "\n" + errorMessage);
		Button quitBtn = (Button) v.findViewById(R.id.user_exit_quitbtn);
		quitBtn.setOnClickListener(new ConfirmLogoutListener(SelfCancellationActivity.this));
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.selfcancellation_back:
				this.finish();
				break;
			case R.id.selfcancellation_home:
				intent = new Intent(SelfCancellationActivity.this,
						FirstActivity.class);
				startActivity(intent);
				this.finish();
				break;
			case R.id.selfcancellation_cardtype_btn:
				// The list opens with the listener's current index checked, so the last choice
				// stays marked; tapping the text field opens the identical list.
				new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
						.setSingleChoiceItems(cardTypeNames,
								cardTypeListener.getSelectedIndex(), cardTypeListener).create()
						.show();
				break;
			case R.id.selfcancellation_cardtype_edit:
				new AlertDialog.Builder(this).setTitle(R.string.selectcardtype)
						.setSingleChoiceItems(cardTypeNames,
								cardTypeListener.getSelectedIndex(), cardTypeListener).create()
						.show();
				break;
			case R.id.selfcancellation_sendnumber_btn:
				// Request values for SmsCodeSender. Slot 0 is the stored mobile number, not the
				// text in mobileEdit; slots 1 to 7 are fixed; slots 8 and 9 stay null. The local
				// names extraValues and dialogHelper hide the fields of the same name, and this
				// case leaves those fields untouched.
				String[] extraValues=new String[10];
				extraValues[0] = CommonUtils.savedPersonalMobile;
				extraValues[1] = "1";
				extraValues[2] = "01";
				extraValues[3] = "";
				extraValues[4] = "0800004";
				extraValues[5] = "closs_account";
				extraValues[6] = "";
				extraValues[7] = "";
				SmsCodeSender dialogHelper = new SmsCodeSender(
						this, sendNumberButton,
						extraValues);
				dialogHelper.start();
				break;
			case R.id.selfcancellation_cancellation:
				// Only the card type, ID number and SMS code are checked for non-empty trimmed
				// text, in that order, and each failure shows its own message. When all three are
				// filled, a confirmation dialog opens rather than submitting directly.
				if (!CommonUtils.isFastDoubleClick()){
					if (cardTypeText.getText().toString().trim() == null||cardTypeText.getText().toString().trim().equals(""))
					{
						CommonUtils.showMessage(this, R.string.selectcardtype);
					}
					else
					{
						if (cardNumberEdit.getText().toString().trim() == null || cardNumberEdit.getText().toString().trim().equals(""))
						{
							CommonUtils.showMessage(this, R.string.nodocumentnumber);
						}
						else
						{
							if (sendNumberEdit.getText().toString().trim() == null|| sendNumberEdit.getText().toString().trim().equals(""))
							{
								CommonUtils.showMessage(this,R.string.getmobilemac);
							}
							else
							{								
								// The confirmation replaces errorDialog. Neither back nor an
								// outside touch closes it, so it has to be ended through one of
								// its two button listeners.
								View dialogView = SelfCancellationActivity.this.getLayoutInflater().inflate(R.layout.errordialog, null);
								errorDialog = new Dialog(SelfCancellationActivity.this, R.style.dialog);
								errorDialog.setContentView(dialogView);
								errorDialog.show();
								errorDialog.setCancelable(false);
								errorDialog.setCanceledOnTouchOutside(false);
								TextView exitTitle = (TextView) dialogView.findViewById(R.id.user_exit_title);
								exitTitle.setText(R.string.error);
								TextView exitText = (TextView) dialogView.findViewById(R.id.user_exit1_text);
								exitText.setText(R.string.selfcancelcontext);
								Button quitBtn = (Button) dialogView.findViewById(R.id.user_exit_quitbtn);
								Button cancelBtn=(Button) dialogView.findViewById(R.id.user_exit_cancelbtn);
								quitBtn.setOnClickListener(new SubmitCancellationListener(SelfCancellationActivity.this));
								cancelBtn.setOnClickListener(new CancelDialogListener(SelfCancellationActivity.this));
								
							}
						}
					}
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selfcancellation);
		backButton = (Button) findViewById(R.id.selfcancellation_back);
		homeButton = (Button) findViewById(R.id.selfcancellation_home);
		cardTypeButton = (ImageButton) findViewById(R.id.selfcancellation_cardtype_btn);
		cardTypeText = (TextView) findViewById(R.id.selfcancellation_cardtype_edit);
		mobileEdit = (EditText) findViewById(R.id.selfcancellation_mobile_edit);
		cardNumberEdit = (EditText) findViewById(R.id.selfcancellation_cardnumber_edit);
		sendNumberEdit = (EditText) findViewById(R.id.selfcancellation_sendnumber_edit);
		sendNumberButton = (Button) findViewById(R.id.selfcancellation_sendnumber_btn);
		cancellationButton = (Button) findViewById(R.id.selfcancellation_cancellation);
		cardNumberImage=(ImageView)this.findViewById(R.id.selfcancellation_cardnumber_image);
		sendNumberImage=(ImageView)this.findViewById(R.id.selfcancellation_sendnumber_image);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		cardTypeButton.setOnClickListener(this);
		sendNumberButton.setOnClickListener(this);
		cancellationButton.setOnClickListener(this);
		cardTypeText.setOnClickListener(this);
		// SimpleItemListParser.items must hold at least one PairRecord, since index 0 is read
		// below. The two arrays stay index-aligned, so a chosen name's code sits at the same
		// position.
		cardTypeNames = new String[SimpleItemListParser.items.size()];
		cardTypeCodes = new String[SimpleItemListParser.items.size()];
		for (int itemId = 0; itemId < cardTypeNames.length; itemId++)
		{
			PairRecord item = new PairRecord();
			item = (PairRecord) SimpleItemListParser.items.get(itemId);
			cardTypeNames[itemId] = item.getName();
			cardTypeCodes[itemId] = item.getCode();
		}
		// The defaults match entry 0, and selectedCardType replaces its initial "1" with the first
		// code.
		cardTypeText.setText(cardTypeNames[0]);
		selectedCardType = cardTypeCodes[0];
		mobileEdit.setText(CommonUtils.savedPersonalMobile);
		// Each editable field is paired with its own clear icon through ClearIconBinder.
		ClearIconBinder.bindClearIcon(this.cardNumberEdit,
				this.cardNumberImage);
		ClearIconBinder.bindClearIcon(this.sendNumberEdit,
				this.sendNumberImage);
	}

}
