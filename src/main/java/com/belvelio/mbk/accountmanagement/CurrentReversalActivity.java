/*
 * Runs a transfer form between the user's own current accounts. onCreate builds masked picker
 * labels for one transfer-out list and two transfer-in lists from AccountRepository. onClick opens
 * single-choice dialogs over those labels and switches between cash and remit mode, refreshing the
 * shown balance from RequestController.groupParams. The next button checks the inputs in a fixed
 * order, then packs a 45-slot string array and sends it as the "group" extra to
 * TransterConfirmationActivity. alternateAccountMode decides which transfer-in list feeds both the
 * dialog and the payload, and several view fields are public static, so one reference is shared by
 * every instance.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

/**
 * onCreate registers this activity as the click listener for its buttons, texts and images, so
 * onClick dispatches on the view id alone.
 */
public class CurrentReversalActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton, homeButton;//返回 主页
	TextView noteText,signText;//现钞 汇款
	ImageView noteImage,signImage;//单选键  钞 汇
	public static TextView cashBalanceText;//可用余额
	ImageButton transferOutButton,currentButton,intoAccountButton;//转出 币种 转入键
	public static TextView transferOutText,intoAccountText;//转出账号 转入账号
	public static EditText amountEdit,currentEdit;//转账金额 币种
	ImageView amountImage;//转账金额  特征码
	Button nextButton;
	String[] pendingAccounts=null;
	/**
	 * When true, the transfer-in dialog and payload use the cnyHAccounts-derived arrays
	 * (alternateInto*), otherwise the foreignHAccounts-derived ones (into*); it defaults to false.
	 */
	boolean alternateAccountMode;
	String selectLabel;
	String currentTypeLabel;
	String rmbLabel;
	String cashLabel,remitLabel;
	/**
	 * The payload does not send this number directly: slot 3 first gets it as text and is then
	 * overwritten with "CA" for 0 or "TT" for 1.
	 */
	int transferMode=0;//转账标识,0-现钞,1-现汇
	/**
	 * Each listener is given this activity, and its getSelectedIndex supplies the pre-checked row
	 * when its dialog is reopened: transfer-out uses CategoryPickListener, transfer-in
	 * ItemPickListener and currency CardPickListener.
	 */
	private CategoryPickListener transferOutListener=new CategoryPickListener(this);
	private ItemPickListener intoAccountListener=new ItemPickListener(this);
	private CardPickListener currentListener=new CardPickListener(this);
	/**
	 * Filled in onCreate in the same order as AccountRepository.accounts, so one index addresses
	 * the number, the label and the repository entry alike.
	 */
	String [] transferOutNumbers=null,transferOutLabels=null;//转出账号列表
	String [] currentIds=null,currentLabels=null;//列出币种
	/**
	 * These positions index several parallel arrays and repository lists in the next-step handler,
	 * so each must stay below the size of the list it came from.
	 */
	int transferOutIndex,currentIndex=0,intoAccountIndex;//转出 币种 转入的选中项
	Intent intent;
	String[] transferData=null;
	//转入账户列表
	String [] alternateIntoNumbers=null,alternateIntoLabels=null;
	/**
	 * Parallel to AccountRepository.foreignHAccounts, just as the alternateInto* arrays are
	 * parallel to cnyHAccounts.
	 */
	String[] intoNumbers=null,intoLabels=null;

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// The text and the radio image share one handler, so tapping either selects cash mode.
		case R.id.currentreversal_note_text:
			selectCashType();
			break;
		case R.id.currentreversal_note_img:
			selectCashType();
			break;
		case R.id.currentreversal_sign_text:
			// Remit mode is refused while the currency field shows the RMB label: the tap is
			// ignored and the current mode and balance stay as they are.
			if(!currentEdit.getText().toString().equals(rmbLabel)){
			selectRemitType();
			}
			break;
		case R.id.currentreversal_sign_img:
			if(!currentEdit.getText().toString().equals(rmbLabel)){
			selectRemitType();
			}
			break;
		case R.id.account_currentreversal_back:
			finish();
			break;
		case R.id.account_currentreversal_home:
			intent=new Intent(this,FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.currentreversal_transferout_btn:
			// The arrays are built in onCreate, so this check depends on onCreate having run; an
			// empty account list shows the zanwuzhanghao message instead of an empty dialog.
			if(transferOutLabels.length<=0)
			{
				CommonUtils.showMessage(this,R.string.zanwuzhanghao);
			}
			else
			{
			new AlertDialog.Builder(this)
			.setTitle(R.string.selecttransferoutaccount)
			.setSingleChoiceItems(transferOutLabels, transferOutListener.getSelectedIndex(),
					transferOutListener).create().show();
			}
			break;
		case R.id.currentreversal_transferout_edit:
			if(transferOutLabels.length<=0)
			{
				CommonUtils.showMessage(this,R.string.zanwuzhanghao);
			}
			else
			{
			new AlertDialog.Builder(this)
			.setTitle(R.string.selecttransferoutaccount).setSingleChoiceItems(transferOutLabels, transferOutListener.getSelectedIndex(),
					transferOutListener).create().show();
			}
			break;
		case R.id.currentreversal_current_edit:
			// A null or empty currency list shows the selecttransferoutaccount message rather than
			// a currency dialog.
			if(currentLabels!=null&&currentLabels.length>0)
			{
			new AlertDialog.Builder(this).setTitle(R.string.selectcurrent).setSingleChoiceItems(currentLabels, currentListener.getSelectedIndex(),
					currentListener).create().show();
			}
			else
			{
				CommonUtils.showMessage(this,R.string.selecttransferoutaccount);
			}
			break;
		case R.id.currentreversal_current_btn:
			if(currentLabels!=null&&currentLabels.length>0)
			{
			new AlertDialog.Builder(this)
			.setTitle(R.string.selectcurrent).setSingleChoiceItems(currentLabels, currentListener.getSelectedIndex(),
					currentListener).create().show();
			}
			else
			{
				CommonUtils.showMessage(this,R.string.selecttransferoutaccount);
			}
			break;
		case R.id.currentreversal_intoaccount_btn:
			// The gate checks the transfer-out labels, not the transfer-in list that the dialog
			// below actually shows.
			if(transferOutLabels.length<=0)
			{
				CommonUtils.showMessage(this,R.string.zanwuzhanghao);
			}
			else
			{
			// The same flag picks the list again when building the payload, so the chosen index
			// refers to the same list in both places.
			if(alternateAccountMode)
			{
				new AlertDialog.Builder(this)
				.setTitle(R.string.selectintoAccount).setSingleChoiceItems(alternateIntoLabels, intoAccountListener.getSelectedIndex(),
						intoAccountListener).create().show();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle(R.string.selectintoAccount).setSingleChoiceItems(intoLabels, intoAccountListener.getSelectedIndex(),
						intoAccountListener).create().show();
			}
			}
			break;
		case R.id.currentreversal_intoaccount_edit:
			if(transferOutLabels.length<=0)
			{
				CommonUtils.showMessage(this,R.string.zanwuzhanghao);
			}
			else
			{
			if(alternateAccountMode)
			{
				new AlertDialog.Builder(this)
				.setTitle(R.string.selectintoAccount).setSingleChoiceItems(alternateIntoLabels, intoAccountListener.getSelectedIndex(),
						intoAccountListener).create().show();
			}
			else
			{
				new AlertDialog.Builder(this)
				.setTitle(R.string.selectintoAccount).setSingleChoiceItems(intoLabels, intoAccountListener.getSelectedIndex(),
						intoAccountListener).create().show();
			}
			}
			break;
		case R.id.currentreversal_next:
			// Both the typed amount and the displayed balance go through AmountUtils.toCents so
			// the comparison below uses one unit; this runs before any field is checked.
			String transSum=AmountUtils.toCents(amountEdit.getText().toString().trim());
			String balSum=AmountUtils.toCents(cashBalanceText.getText().toString());
			// The checks run in order: transfer-out account, currency missing or still the select
			// label, amount empty, balance too low, amount zero, transfer-in missing, then out and
			// in equal. The first failure shows its message and stops the submission.
			if(transferOutText.getText().toString().trim()==null||(transferOutText.getText().toString().trim()).equals(""))
			{
				CommonUtils.showMessage(this,R.string.noselecttransferoutaccount );
			}
			else if(currentEdit.getText().toString().trim()==null||currentEdit.getText().toString().trim().equals(""))
			{
				CommonUtils.showMessage(this,R.string.noselectcurrent);
			}
			else if(currentEdit.getText().toString().trim().equals(selectLabel))
			{
				CommonUtils.showMessage(this,R.string.noselectcurrent);
			}
			else if(amountEdit.getText().toString().trim()==null||(amountEdit.getText().toString().trim()).equals(""))
			{
				CommonUtils.showMessage(this,R.string.notransferamount);
			}
			else if(Double.valueOf(balSum)<Double.valueOf(transSum))//可用余额小于转账金额
			{
				CommonUtils.showMessage(this,R.string.availablebalanceshortage);
			}
			else if(Double.valueOf(transSum)==0.0f||Double.valueOf(transSum)==0.0f||Double.valueOf(transSum)==0.0f)
			{
				CommonUtils.showMessage(this,R.string.transfernot0);
			}
			else if(intoAccountText.getText().toString().trim()==null||(intoAccountText.getText().toString().trim()).equals(""))
			{
				CommonUtils.showMessage(this,R.string.noselectintoAccount);
			}
			else if((transferOutText.getText().toString().trim()).equals(intoAccountText.getText().toString().trim()))
			{
				CommonUtils.showMessage(this,R.string.transcationoutnot);
			}
			else
			{
				{

					// Only slots 0 to 31 and slot 40 are written below, so slots 32 to 39 and 41
					// to 44 stay null in the array sent on.
					transferData=new String[45];
					transferData[0]=currentTypeLabel;//交易类型
					// transferOutIndex addresses both transferOutNumbers and
					// AccountRepository.accounts; this works because onCreate built the array in
					// the repository's order.
					transferData[1]=transferOutNumbers[transferOutIndex];//转出帐号
					transferData[2]=currentIds[currentIndex];//转出币种
					transferData[3]=transferMode+"";//转账类型
					transferData[4]=cashBalanceText.getText().toString().trim();//可用余额
					transferData[5]=transSum;//转账金额
					if(alternateAccountMode)
					{
						transferData[6]=alternateIntoNumbers[intoAccountIndex];//转入帐号
					}
					else
					{
						transferData[6]=intoNumbers[intoAccountIndex];//转入帐号
					}
					if(transferMode==0)
					{
						transferData[3]="CA";
						transferData[7]=cashLabel;//转账类型
					}
					else
					{
						transferData[3]="TT";
						transferData[7]=remitLabel;//转账类型
					}
					//转出账号信息
					transferData[8]=AccountRepository.accounts.get(transferOutIndex).getText5();
					transferData[9]=AccountRepository.accounts.get(transferOutIndex).getText3();//namecn
					transferData[12]=AccountRepository.accounts.get(transferOutIndex).getText1();
					transferData[14]="";//转出账号类型
					//转入账号信息
					if(alternateAccountMode)
					{
						transferData[10]=AccountRepository.cnyHAccounts.get(intoAccountIndex).getText2();//abscbl 转入账号
						transferData[11]=AccountRepository.cnyHAccounts.get(intoAccountIndex).getText3();//namecn
						transferData[13]=AccountRepository.cnyHAccounts.get(intoAccountIndex).getText1();//cif number
						transferData[15]=AccountRepository.cnyHAccounts.get(intoAccountIndex).getText5();//brnNu
					}
					else
					{
						transferData[10]=AccountRepository.foreignHAccounts.get(intoAccountIndex).getText2();//abscbl 转入账号
						transferData[11]=AccountRepository.foreignHAccounts.get(intoAccountIndex).getText3();//namecn
						transferData[13]=AccountRepository.foreignHAccounts.get(intoAccountIndex).getText1();//cif number
						transferData[15]=AccountRepository.foreignHAccounts.get(intoAccountIndex).getText5();//brnNu
					}
					// Slot 40 keeps the repository's getText2 value, because slot 10 is then
					// replaced by the selected transfer-in number from slot 6 whenever that is
					// non-empty.
					transferData[40]=transferData[10];
					if(transferData[6].equals(""))
					{
						transferData[10]=transferData[10];
					}
					else
					{
						transferData[10]=transferData[6];
					}
					transferData[16]="";//转入账号类型

					// The length of the transfer-in number sets slot 17: exactly 15 characters
					// gives "0", and any other length, such as 16 or 19, gives "1".
					if(transferData[6].length()==15)
						transferData[17]="0";//转账类型
					else
						transferData[17]="1";//转账类型
					transferData[18]="0";//便携支付
					transferData[19]="1";//单双录
					transferData[20]="";//附言1
					transferData[21]="";//附言2
					transferData[22]="47";//cardANo
					transferData[23]="PAM0301000";
					transferData[24]="";
					transferData[25]="0";
					transferData[26]="";
					transferData[27]="99";//业务处理方式
					// currentLabels and currentIds are read with the same currentIndex, so the two
					// arrays must be parallel.
					transferData[28]=currentLabels[currentIndex];//币种(通俗)
					transferData[29]=AccountRepository.accounts.get(transferOutIndex).getText2();//carno
					// Slots 30 and 31 carry the masked labels as shown on screen, while slots 1
					// and 6 hold the full numbers.
					transferData[30]=transferOutText.getText().toString().trim();//转出账号
					transferData[31]=intoAccountText.getText().toString().trim();//转入账号
					//跳转Activity
					intent=new Intent(this,TransterConfirmationActivity.class);
					// The whole array travels under the key "group", and the confirmation screen
					// receives it from there.
					intent.putExtra("group", transferData);
					startActivity(intent);
				}
			}
		break;
		}
	}
	/**
	 * Switches to cash mode and picks the balance by currency. A foreign currency shows
	 * groupParams[3], the select placeholder shows a blank, and RMB shows groupParams[2]. An empty
	 * currency field leaves the balance text untouched.
	 */
	private void selectCashType(){
		transferMode=0;//转账类型为现钞
		noteImage.setBackgroundResource(R.drawable.point_down);//单选图片切换
		signImage.setBackgroundResource(R.drawable.point);
		// The radio images are swapped before this check, so an empty currency still changes the
		// mode and the visuals.
		if(currentEdit.getText().toString()!=null&&!currentEdit.getText().toString().equals(""))
		{
			//判断是否选中人民币或者请选择
			if(!currentEdit.getText().toString().equals(rmbLabel)&&!currentEdit.getText().toString().equals(selectLabel))
			{
				cashBalanceText.setText(AmountUtils.formatWithCommas(RequestController.groupParams[3]));
			}
			else if(!currentEdit.getText().toString().equals(rmbLabel)&&currentEdit.getText().toString().equals(selectLabel))
			{
				cashBalanceText.setText("");
			}
			else
			{
				cashBalanceText.setText(AmountUtils.formatWithCommas(RequestController.groupParams[2]));
			}
		}
	}
	/**
	 * Switches to remit mode. A foreign currency shows groupParams[5], and RMB or the select
	 * placeholder shows a blank. Because onClick never calls this while RMB is chosen, the blank
	 * in practice appears only for the placeholder.
	 */
	private void selectRemitType(){
		transferMode=1;//转账类型为现汇
		noteImage.setBackgroundResource(R.drawable.point);//设置单选图片
		signImage.setBackgroundResource(R.drawable.point_down);

		if(currentEdit.getText().toString()!=null&&!currentEdit.getText().toString().equals(""))
		{
			if(!currentEdit.getText().toString().equals(rmbLabel)&&!currentEdit.getText().toString().equals(selectLabel))
			{
				cashBalanceText.setText(AmountUtils.formatWithCommas(AmountUtils.formatWithCommas(RequestController.groupParams[5])));
			}
			else
			{
				cashBalanceText.setText("");
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.currentreversal);
		this.backButton = (Button)findViewById(R.id.account_currentreversal_back);//返回键
		this.homeButton = (Button)findViewById(R.id.account_currentreversal_home);//主页键
		this.noteText=(TextView)findViewById(R.id.currentreversal_note_text);//钞
		this.signText=(TextView)findViewById(R.id.currentreversal_sign_text);//汇
		this.noteImage=(ImageView)findViewById(R.id.currentreversal_note_img);//钞单选键
		this.signImage=(ImageView)findViewById(R.id.currentreversal_sign_img);//汇单选键
		this.cashBalanceText=(TextView)findViewById(R.id.currentreversal_cashbalance_value);//可用余额
		this.transferOutButton=(ImageButton)findViewById(R.id.currentreversal_transferout_btn);//转出键
		this.currentButton=(ImageButton)findViewById(R.id.currentreversal_current_btn);//币种键
		this.intoAccountButton=(ImageButton)findViewById(R.id.currentreversal_intoaccount_btn);//转入键
		this.transferOutText=(TextView)findViewById(R.id.currentreversal_transferout_edit);//转出账号
		this.currentEdit=(EditText)findViewById(R.id.currentreversal_current_edit);//币种
		this.intoAccountText=(TextView)findViewById(R.id.currentreversal_intoaccount_edit);//转入账号
		this.amountEdit=(EditText)findViewById(R.id.currentreversal_transferamount_edit);//转账金额
		this.amountImage=(ImageView)findViewById(R.id.currentreversal_transferamount_image);//转账金额特征码
		this.nextButton=(Button)findViewById(R.id.currentreversal_next);//下一步键
		//设置监听器
		this.backButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.noteText.setOnClickListener(this);
		this.signText.setOnClickListener(this);
		this.transferOutText.setOnClickListener(this);
		this.currentEdit.setOnClickListener(this);
		this.intoAccountText.setOnClickListener(this);
		this.transferOutButton.setOnClickListener(this);
		this.currentButton.setOnClickListener(this);
		this.intoAccountButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
		this.noteImage.setOnClickListener(this);
		this.signImage.setOnClickListener(this);

		//活期互转
		currentTypeLabel=CommonUtils.getResString(this,R.string.currentreversal_class_huoqihuzhuan);
		rmbLabel=CommonUtils.getResString(this,R.string.currentreversal_class_rmb);
		selectLabel=CommonUtils.getResString(this,R.string.currentreversal_class_select);
		//单选按钮
		cashLabel=CommonUtils.getResString(this,R.string.currentreversal_class_chao);//现钞
		remitLabel=CommonUtils.getResString(this,R.string.currentreversal_class_hui);//现汇
		//转出账号列表
		transferOutNumbers=new String[AccountRepository.accounts.size()];
		transferOutLabels=new String[AccountRepository.accounts.size()];
		for(int i=0;i<AccountRepository.accounts.size();i++)
		{	//交易卡号1为空，则联机卡号2作为转出账户，否则交易卡号1作为转出账户
			// An empty getText1 falls back to getText2 for both the stored number and the label;
			// otherwise getText1 is used.
			if(AccountRepository.accounts.get(i).getText1().equals(""))
			{
				transferOutNumbers[i]=AccountRepository.accounts.get(i).getText2();
				transferOutLabels[i]=AccountRepository.accounts.get(i).getText2().substring(0, 5)+
				"****"+AccountRepository.accounts.get(i).getText2().substring(AccountRepository.accounts.get(i).getText2().length()-4, AccountRepository.accounts.get(i).getText2().length())+" "+AccountRepository.accounts.get(i).getText4();
			}
			else
			{
				transferOutNumbers[i]=AccountRepository.accounts.get(i).getText1();
				transferOutLabels[i]=AccountRepository.accounts.get(i).getText1().substring(0, 5)+
				"****"+AccountRepository.accounts.get(i).getText1().substring(AccountRepository.accounts.get(i).getText1().length()-4, AccountRepository.accounts.get(i).getText1().length())+" "+AccountRepository.accounts.get(i).getText4();
			}
		}
		//转入账号列表
		alternateIntoNumbers=new String[AccountRepository.cnyHAccounts.size()];
		alternateIntoLabels=new String[AccountRepository.cnyHAccounts.size()];
		for(int i=0;i<AccountRepository.cnyHAccounts.size();i++)
		{	//交易卡号1为空，则联机卡号2作为转入账户，否则交易卡号1作为转入账户
			if(AccountRepository.cnyHAccounts.get(i).getText1().equals(""))
			{
				alternateIntoNumbers[i]=AccountRepository.cnyHAccounts.get(i).getText2();
				alternateIntoLabels[i]=AccountRepository.cnyHAccounts.get(i).getText2().substring(0, 5)+
				"****"+AccountRepository.cnyHAccounts.get(i).getText2().substring(AccountRepository.cnyHAccounts.get(i).getText2().length()-4, AccountRepository.cnyHAccounts.get(i).getText2().length())+" "+AccountRepository.cnyHAccounts.get(i).getText4();
			}
			else
			{
				alternateIntoNumbers[i]=AccountRepository.cnyHAccounts.get(i).getText1();
				alternateIntoLabels[i]=AccountRepository.cnyHAccounts.get(i).getText1().substring(0, 5)+
				"****"+AccountRepository.cnyHAccounts.get(i).getText1().substring(AccountRepository.cnyHAccounts.get(i).getText1().length()-4, AccountRepository.cnyHAccounts.get(i).getText1().length())+" "+AccountRepository.cnyHAccounts.get(i).getText4();
			}
		}

		//另一组转入账号列表
		intoNumbers=new String[AccountRepository.foreignHAccounts.size()];
		intoLabels=new String[AccountRepository.foreignHAccounts.size()];
		for(int i=0;i<AccountRepository.foreignHAccounts.size();i++)
		{
			//交易卡号1为空，则联机卡号2作为转入账户，否则交易卡号1作为转入账户
			if(AccountRepository.foreignHAccounts.get(i).getText1().equals(""))
			{
				intoNumbers[i]=AccountRepository.foreignHAccounts.get(i).getText2();
				intoLabels[i]=AccountRepository.foreignHAccounts.get(i).getText2().substring(0, 5)+
				"****"+AccountRepository.foreignHAccounts.get(i).getText2().substring(AccountRepository.foreignHAccounts.get(i).getText2().length()-4, AccountRepository.foreignHAccounts.get(i).getText2().length())+" "+AccountRepository.foreignHAccounts.get(i).getText4();
			}
			else
			{
				intoNumbers[i]=AccountRepository.foreignHAccounts.get(i).getText1();
				intoLabels[i]=AccountRepository.foreignHAccounts.get(i).getText1().substring(0, 5)+
				"****"+AccountRepository.foreignHAccounts.get(i).getText1().substring(AccountRepository.foreignHAccounts.get(i).getText1().length()-4, AccountRepository.foreignHAccounts.get(i).getText1().length())+" "+AccountRepository.foreignHAccounts.get(i).getText4();
			}
		}
		// The amount field gets a focus listener constructed with this activity, attached last,
		// after every view lookup above.
		amountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
	}
}
