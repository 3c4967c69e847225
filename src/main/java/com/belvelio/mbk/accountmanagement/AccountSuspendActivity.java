/*
 * Screen with two tabs for moving money between current accounts and term deposits, one tab for
 * each direction. onCreate binds the views and calls initLabels, which picks the cash type and
 * builds the picker arrays from the account lists held in AccountRepository. Picker dialogs write
 * the chosen entries into the public static text fields and the selection fields
 * (transferOutIndex, intoAccountIndex, regularCurrentIndex and the mode flags). The Next button
 * reads them back, checks each field in turn and fills a 30-slot String array. Tab 0 sends that
 * array to TransferConfirmTask; tab 1 passes it to TransterConfirmationActivity under the "group"
 * extra.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.AccountRecord;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.model.HAccountItem;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;

/**
 * Every registered view reports to this one click listener, and onClick dispatches on the view id.
 * State moves between dialogs and the Next button only through the instance fields below.
 */
public class AccountSuspendActivity extends BaseActivity implements View.OnClickListener{
	Button backButton;Button homeButton; 
	Button currentTabButton;Button regularTabButton;
	RelativeLayout currentTabLayout;RelativeLayout regularTabLayout;
	Button nextButton;
	ImageButton transferOutButton;
	/**
	 * These views are public static, so any class can read or write them through the class name;
	 * each onCreate points them at the newest instance's views.
	 */
	public static TextView transferOutText;
	ImageButton currentButton;public static EditText currentEdit;
	ImageView noteImage;ImageView signImage;
	TextView noteText;TextView signText;
	public static EditText transferAmountEdit;
	ImageButton storagePeriodButton;public static EditText storagePeriodEdit;
	ImageButton intoAccountButton;public static TextView intoAccountText;
	public static TextView cashBalanceText;
	ImageButton regularTransferOutButton;public static TextView regularTransferOutText;
	ImageButton regularCurrentButton;public static EditText regularCurrentEdit;
	ImageButton depositReceiptButton;public static EditText depositReceiptEdit;
	public static TextView depositReceiptMoneyText;
	ImageButton regularIntoAccountButton;public static TextView regularIntoAccountText;
	ImageView transferAmountImage;
	
	/**
	 * Localized labels that onClick and the cash/remit helpers compare against text in the
	 * currency fields, for example to tell the RMB currency from the unselected placeholder.
	 */
	String rmbLabel;
	String selectLabel;
	String currentToFixedLabel;
	String fixedToCurrentLabel;
	String cashTypeLabel;
	String remitTypeLabel;
	
	
	Intent intent;
	/**
	 * Set only by the two tab buttons. It decides which branch the Next button runs: 0 builds a
	 * request for TransferConfirmTask, and any other value opens the confirmation screen directly.
	 */
	int selectedTab=0;    // tab 0 is current to regularly
	/**
	 * One listener serves the transfer-out dialogs on both tabs, so its selected index carries
	 * over when the user switches tabs.
	 */
	private SuspendAccountSelectListener transferOutListener = new SuspendAccountSelectListener(this);
	/**
	 * Each Numbers array runs parallel to its Labels array. Index i in both comes from element i
	 * of the same AccountRepository list, so a dialog position can index the numbers and the
	 * repository list alike.
	 */
	String[] currentAccountNumbers=null;
	String[] regularAccountNumbers=null;
	String[] alternateAccountNumbers=null;
	String[] currentAccountLabels=null;
	String[] regularAccountLabels=null;
	String[] alternateAccountLabels=null;
	
	String[] regularCurrentOptions = null;
	String[] currentOptions = null;
	/**
	 * Position in regularCurrentOptions read on tab 0 for slot 19, and on tab 1 as an index into
	 * productList when isRegularIntoMode is set.
	 */
	int regularCurrentIndex=0;
	private AccountTypeDialogListener currentOptionListener = new AccountTypeDialogListener(this);
	/**
	 * Chooses the destination list on tab 0: true means currentIntoAccount* and cnyDAccounts,
	 * false means otherIntoAccount* and foreignDAccounts. Both the dialog and the Next button read
	 * it, so they stay in step.
	 */
	boolean isCurrentIntoMode;
	
	/**
	 * The storage-period dialog and the deposit-receipt dialog on tab 1 both use this listener, so
	 * they share one selected index.
	 */
	private SuspendDurationListener storagePeriodListener = new SuspendDurationListener(this);
	/**
	 * Two period lists: storagePeriodNames is offered when the currency field shows the RMB label,
	 * storagePeriodOuterNames for any other currency text.
	 */
	String[] storagePeriodNames;
	String[] storagePeriodOuterNames;
	
	private CardTypeDialogListener intoAccountListener = new CardTypeDialogListener(this);
	/**
	 * Destination and tab-1 source arrays built from the dAccount-style lists. The Labels arrays
	 * feed the dialogs and the Numbers arrays feed the request.
	 */
	String[] transferOutAccountNumbers=null; String[] currentIntoAccountNumbers=null;
	String[] otherIntoAccountNumbers=null;
	String[] transferOutAccountLabels=null; String[] currentIntoAccountLabels=null;
	String[] otherIntoAccountLabels=null;
	
	/**
	 * Holds either cashTypeLabel or remitTypeLabel, set by selectCashType and selectRemitType. On
	 * tab 0 it becomes slot 9 and decides slot 14.
	 */
	String selectedType;
	/**
	 * Rebuilt as a new 30-slot array on each successful Next. Slots that a branch never assigns
	 * stay null.
	 */
	String[] transactionParams;
	SuspendAccountTask initTask;
	TransferConfirmTask submitTask;
	
	/**
	 * Sent as slots 4 and 3 of the tab-0 request. Both start empty, so a request built before a
	 * period is picked carries empty strings.
	 */
	String storagePeriodValue = "";
	String storagePeriodUnit = "";
	
	
	TextView hintText;	
	
	/**
	 * Tab-1 counterpart of isCurrentIntoMode. When true, the destination comes from
	 * regularAccount* and cnyHAccounts; when false, from alternateAccount* and foreignHAccounts.
	 */
	boolean isRegularIntoMode;
	String[] depositReceiptOptions=null;
	/**
	 * On tab 1, slot 19 is a product name taken from this list, using regularCurrentIndex or
	 * currentTabProductIndex depending on isRegularIntoMode.
	 */
	ArrayList<NoteRecord> productList;
	/**
	 * Shared by both tabs. On tab 0 it indexes currentAccountNumbers and
	 * AccountRepository.accounts; on tab 1 it indexes transferOutAccountNumbers and dAccounts.
	 */
	int transferOutIndex;
	int intoAccountIndex;
	int currentTabProductIndex=0;
	/**
	 * The current-tab pickers and tab-0 Next require this to be true. The tab-1 pickers and tab-1
	 * Next require it to be false. The tab buttons themselves never change it.
	 */
	boolean isCurrentTab = true;
	
	/**
	 * Static handle to the latest instance, assigned in initLabels, so it is also reassigned each
	 * time tab 0 is clicked.
	 */
	public static AccountSuspendActivity instance;
	
	/**
	 * requestWindowFeature has to come before setContentView, or Android throws. Every
	 * findViewById call depends on the accountsuspend layout already being set.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.accountsuspend);
        // The period name arrays are loaded before any view exists because the storage-period
        // dialogs read them directly.
        storagePeriodNames = CommonUtils.getStringArray(this,R.array.accountsuspend_storageperiodgroup);
        storagePeriodOuterNames = CommonUtils.getStringArray(this,R.array.accountsuspend_storageperiodwaigroup);
        backButton= (Button)findViewById(R.id.accountsuspend_back);
        homeButton= (Button)findViewById(R.id.accountsuspend_home);
        currentTabButton= (Button)findViewById(R.id.accountsuspend_currentrotatingreguiarly);
        regularTabButton= (Button)findViewById(R.id.accountsuspend_regularlyrodemand);
        currentTabLayout=(RelativeLayout)findViewById(R.id.accountsuspend_currentrotatingreguiarly_re);
        regularTabLayout=(RelativeLayout)findViewById(R.id.accountsuspend_regularlyrodemand_re);
        nextButton=(Button)findViewById(R.id.accountsuspend_next);
        transferOutButton= (ImageButton)findViewById(R.id.accountsuspend_transferout_btn);
        transferOutText = (TextView)findViewById(R.id.accountsuspend_transferout_edit);
        currentButton= (ImageButton)findViewById(R.id.accountsuspend_current_btn);
        currentEdit = (EditText)findViewById(R.id.accountsuspend_current_edit);
        noteImage = (ImageView)findViewById(R.id.accountsuspend_note_img);
        signImage = (ImageView)findViewById(R.id.accountsuspend_sign_img);
        noteText= (TextView)findViewById(R.id.accountsuspend_note_text);
        signText= (TextView)findViewById(R.id.accountsuspend_sign_text);
        transferAmountEdit = (EditText)findViewById(R.id.accountsuspend_transferamount_edit);
        storagePeriodButton = (ImageButton)findViewById(R.id.accountsuspend_storageperiod_btn);
        storagePeriodEdit = (EditText)findViewById(R.id.accountsuspend_storageperiod_edit);
        intoAccountButton=(ImageButton)findViewById(R.id.accountsuspend_intoaccount_btn);
        intoAccountText=(TextView)findViewById(R.id.accountsuspend_intoaccount_edit);
        cashBalanceText = (TextView)findViewById(R.id.accountsuspend_cashbalance_value);
        regularTransferOutButton = (ImageButton)findViewById(R.id.regularlyrodemand_transferout_btn);
        regularTransferOutText = (TextView)findViewById(R.id.regularlyrodemand_transferout_edit);
        regularCurrentButton = (ImageButton)findViewById(R.id.regularlyrodemand_current_btn);
        regularCurrentEdit = (EditText)findViewById(R.id.regularlyrodemand_current_edit);
        depositReceiptButton = (ImageButton)findViewById(R.id.regularlyrodemand_depositreceipt_btn);
        depositReceiptEdit = (EditText)findViewById(R.id.regularlyrodemand_depositreceipt_edit);
        regularIntoAccountButton = (ImageButton)findViewById(R.id.regularlyrodemand_intoaccount_btn);
        regularIntoAccountText = (TextView)findViewById(R.id.regularlyrodemand_intoaccount_edit);
        depositReceiptMoneyText=(TextView)findViewById(R.id.regularlyrodemand_depositreceiptmoney_value);
        transferAmountImage=(ImageView)findViewById(R.id.accountsuspend_transferamount_image);
        // Every control that opens a picker or changes state is wired here, both the image button
        // and its text field. transferAmountEdit, the balance texts and the hint are not
        // registered, so they never reach onClick.
        backButton.setOnClickListener(this);homeButton.setOnClickListener(this); 
        currentTabButton.setOnClickListener(this);regularTabButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        transferOutButton.setOnClickListener(this);
        currentButton.setOnClickListener(this);noteText.setOnClickListener(this);
        noteImage.setOnClickListener(this);signText.setOnClickListener(this);
        signImage.setOnClickListener(this);
        storagePeriodButton.setOnClickListener(this);
        intoAccountButton.setOnClickListener(this);
        transferOutText.setOnClickListener(this);currentEdit.setOnClickListener(this);
        storagePeriodEdit.setOnClickListener(this);
        intoAccountText.setOnClickListener(this);
        regularTransferOutButton.setOnClickListener(this);
        regularCurrentButton.setOnClickListener(this);
        depositReceiptButton.setOnClickListener(this);
        regularIntoAccountButton.setOnClickListener(this);
        regularTransferOutText.setOnClickListener(this);
        regularCurrentEdit.setOnClickListener(this);
        depositReceiptEdit.setOnClickListener(this);
        regularIntoAccountText.setOnClickListener(this);
        // Starts on the tab-0 hint, matching selectedTab's initial value of 0. The tab buttons
        // swap it later.
        hintText = (TextView)findViewById(R.id.caccountsuspend_hint_text);
        hintText.setText(R.string.hqzdq_hint);
        // Runs last because selectCashType and the focus listener both need the views bound above.
        initLabels();
    }
	
	
	/**
	 * Sets up labels, the default cash type and the picker arrays. It runs from onCreate and again
	 * on every tab-0 click, so the arrays are rebuilt from whatever AccountRepository holds at
	 * that moment.
	 */
	private void initLabels() {
		instance = this;
		rmbLabel=CommonUtils.getString(this,R.string.accountsuspend_class_rmb);
		selectLabel=CommonUtils.getString(this,R.string.accountsuspend_class_select);
		currentToFixedLabel = CommonUtils.getString(this,R.string.accountsuspend_class_huoqitodingqi);
		fixedToCurrentLabel = CommonUtils.getString(this,R.string.accountsuspend_class_dingqitohuoqi);
		cashTypeLabel = CommonUtils.getString(this,R.string.accountsuspend_class_chao);
		remitTypeLabel = CommonUtils.getString(this,R.string.accountsuspend_class_hui);
		// Must run after the labels are loaded: selectCashType compares the currency text against
		// rmbLabel and selectLabel, which are null until the lines above run.
		selectCashType();
		
		buildAccountLists();
		// setOnFocusChangeListener replaces any earlier listener, so repeated calls leave exactly
		// one AmountFocusChangeListener2 on the amount field.
		transferAmountEdit.setOnFocusChangeListener(new AmountFocusChangeListener2(this));
	}

	/**
	 * Runs each time the activity comes back from the stopped state. It starts SuspendAccountTask
	 * with fixed parameters and shows the shared loading dialog.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		String[] params = {"3","0","0"};
		
        initTask = new SuspendAccountTask(this);
        initTask.execute(params);
        
		// CommonUtils.loadingDialog is shared across screens. Cancelling it before showing a new
		// one keeps two spinners from stacking.
		if (CommonUtils.loadingDialog != null) {
			CommonUtils.loadingDialog.cancel();
		}	
		CommonUtils.showLoadingDialog(this);
	}

	/**
	 * Each picker has a text-field case and a button case with the same body, so a change to one
	 * must be copied to its twin. Every list dialog pre-selects the listener's last index and
	 * hands clicks back to that listener.
	 */
	@Override
	public void onClick(View v) {
    switch(v.getId()){
    //back
    case R.id.accountsuspend_back:
    	// Back only closes this screen. Home starts FirstActivity first and then closes this one.
    	AccountSuspendActivity.this.finish();
    	break;
    case R.id.accountsuspend_home:
    	intent = new Intent(this, FirstActivity.class);
    	startActivity(intent);
    	AccountSuspendActivity.this.finish();
    	break;
    // Tab 0 restyles the tab buttons, swaps the layouts and re-runs initLabels. That resets the
    // type to cash and rebuilds every account array.
    case R.id.accountsuspend_currentrotatingreguiarly:
    	selectedTab = 0;
    	this.hintText.setText(R.string.hqzdq_hint);
    	
    	currentTabButton.setBackgroundResource(R.drawable.personal_login);
    	regularTabButton.setBackgroundResource(R.drawable.company_login_down);
    	currentTabButton.setTextColor(Color.WHITE);
    	regularTabButton.setTextColor(Color.BLACK);
    	currentTabLayout.setVisibility(View.VISIBLE);
    	regularTabLayout.setVisibility(View.GONE);
    	this.initLabels();
    	break;
    // Tab 1 only restyles and swaps layouts. Nothing is reset, so earlier picker selections and
    // shared indexes stay as they were.
    case R.id.accountsuspend_regularlyrodemand:
    	selectedTab = 1;
    	this.hintText.setText(R.string.dqzhq_hint);
    	
    	currentTabButton.setBackgroundResource(R.drawable.personal_login_down);
    	regularTabButton.setBackgroundResource(R.drawable.company_login);
    	currentTabButton.setTextColor(Color.BLACK);
    	regularTabButton.setTextColor(Color.WHITE);
    	currentTabLayout.setVisibility(View.GONE);
    	regularTabLayout.setVisibility(View.VISIBLE);
    	break;
    // The arrays are built in onCreate before any click can arrive, so they are never null here.
    // An empty list shows the no-account message instead of an empty dialog.
    case R.id.accountsuspend_transferout_edit:
    	if(currentAccountLabels.length<=0){
			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
		}
		else{
		Dialog accountSuspendCurrentDialog = new AlertDialog.Builder(this).setTitle(R.string.selecttransferoutaccount)
	    .setSingleChoiceItems(currentAccountLabels, transferOutListener.getSelectedIndex(), transferOutListener).create();
		accountSuspendCurrentDialog.show();
	    }
		break;
    case R.id.accountsuspend_transferout_btn:
    	if(currentAccountLabels.length<=0){
			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
		}
		else{
    	Dialog accountSuspendCurrentDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selecttransferoutaccount)
	    .setSingleChoiceItems(currentAccountLabels, transferOutListener.getSelectedIndex(), transferOutListener).create();
    	accountSuspendCurrentDialog2.show();
		}
    	break;
    // Needs a non-empty currentOptions and isCurrentTab; otherwise it prompts for a transfer-out
    // account. If the first option equals the RMB label, the click does nothing, so an RMB-only
    // account never opens the currency dialog.
    case R.id.accountsuspend_current_edit:
    	if(currentOptions!=null && currentOptions.length>0 && isCurrentTab){
    		if (!currentOptions[0].equals(rmbLabel)){
    			Dialog accountSuspendCurrentDialog = new AlertDialog.Builder(this).setTitle(R.string.selectcurrent)
    			.setSingleChoiceItems(currentOptions, currentOptionListener.getSelectedIndex(), currentOptionListener).create();
    			accountSuspendCurrentDialog.show();
    		}
		}
		else{
			CommonUtils.showMessage(this,R.string.selecttransferoutaccount);
		}
    	break;
    case R.id.accountsuspend_current_btn:
    	if(currentOptions!=null && currentOptions.length>0 && isCurrentTab){
    		if (!currentOptions[0].equals(rmbLabel)){
    			Dialog accountSuspendCurrentDialog3 = new AlertDialog.Builder(this).setTitle(R.string.selectcurrent)
    			.setSingleChoiceItems(currentOptions, currentOptionListener.getSelectedIndex(), currentOptionListener).create();
    			accountSuspendCurrentDialog3.show();
    		}
		}
		else{
			CommonUtils.showMessage(this,R.string.selecttransferoutaccount);
		}
    	break;
    	
    // Choosing cash is always allowed and also refreshes the balance shown for the current
    // currency.
    case R.id.accountsuspend_note_img:
    	selectCashType();
    	break;
    case R.id.accountsuspend_note_text:
    	selectCashType();
    	break;
    
    // Remit is offered only when the currency text differs from the RMB label. For RMB the click
    // is ignored, and the selection stays on cash.
    case R.id.accountsuspend_sign_img:
    	if(currentEdit.getText().toString()!=null && !currentEdit.getText().toString().equals(rmbLabel)){
    		selectRemitType();//only when the currency is not RMB
    	}
    	break;
    case R.id.accountsuspend_sign_text:
    	if(currentEdit.getText().toString()!=null && !currentEdit.getText().toString().equals(rmbLabel)){
    		selectRemitType();
    	}
    	break;
    	
    	
    // Only an exact match with the RMB label gets storagePeriodNames. Empty text, the placeholder
    // or a foreign currency all get the outer list.
    case R.id.accountsuspend_storageperiod_edit:
    	if(currentEdit.getText().toString().equals(rmbLabel)){
    		Dialog storagePeriodDialog =
    	    	new AlertDialog.Builder(this).setTitle(R.string.selectstoragePeriod)
    	    	.setSingleChoiceItems(storagePeriodNames, storagePeriodListener.getSelectedIndex(), storagePeriodListener).create();
    	    	storagePeriodDialog.show();
    	}
    	else{
    		Dialog storagePeriodDialog =
    	    	new AlertDialog.Builder(this).setTitle(R.string.selectstoragePeriod)
    	    	.setSingleChoiceItems(storagePeriodOuterNames, storagePeriodListener.getSelectedIndex(), storagePeriodListener).create();
    	    	storagePeriodDialog.show();
    	}    	
    	break;
    case R.id.accountsuspend_storageperiod_btn:
    	if(currentEdit.getText().toString().equals(rmbLabel)){
    		Dialog storagePeriodDialog2 =
    	    	new AlertDialog.Builder(this).setTitle(R.string.selectstoragePeriod)
    	    	.setSingleChoiceItems(storagePeriodNames, storagePeriodListener.getSelectedIndex(), storagePeriodListener).create();
    	    	storagePeriodDialog2.show();
    	}
    	else{
    		Dialog storagePeriodDialog2 =
    	    	new AlertDialog.Builder(this).setTitle(R.string.selectstoragePeriod)
    	    	.setSingleChoiceItems(storagePeriodOuterNames, storagePeriodListener.getSelectedIndex(), storagePeriodListener).create();
    	    	storagePeriodDialog2.show();
    	}    		
    	break;
    	
    // isCurrentIntoMode decides which destination list is offered, and the Next button reads the
    // same flag. The dialog and the request therefore index the same array.
    case R.id.accountsuspend_intoaccount_edit:
    	if(isCurrentIntoMode){
    		if(currentIntoAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(currentIntoAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    		intoCardDialog.show();
    		}
    	}
    	else{
    		if(otherIntoAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(otherIntoAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    		intoCardDialog2.show();
    		}
    	}
    		
    	break;
    case R.id.accountsuspend_intoaccount_btn:
    	if(isCurrentIntoMode){
    		if(currentIntoAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog3 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(currentIntoAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    	    intoCardDialog3.show();
    		}
    	}
    	else{
    		if(otherIntoAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog4 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(otherIntoAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    	    intoCardDialog4.show();
    		}
    	}
    		
    	break;
    	
    //for regularly	
    case R.id.regularlyrodemand_transferout_edit:
    	if(transferOutAccountLabels.length<=0){
			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
		}
		else{
		Dialog accountSuspendCurrentDialog = new AlertDialog.Builder(this).setTitle(R.string.selecttransferoutaccount)
	    .setSingleChoiceItems(transferOutAccountLabels, transferOutListener.getSelectedIndex(), transferOutListener).create();
		accountSuspendCurrentDialog.show();
	    }
		break;
    case R.id.regularlyrodemand_transferout_btn:
    	if(transferOutAccountLabels.length<=0){
			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
		}
		else{
    	Dialog accountSuspendCurrentDialog = new AlertDialog.Builder(this).setTitle(R.string.selecttransferoutaccount)
	    .setSingleChoiceItems(transferOutAccountLabels, transferOutListener.getSelectedIndex(), transferOutListener).create();
    	accountSuspendCurrentDialog.show();
		}
    	break;
    // Requires !isCurrentTab as well as options. With isCurrentTab true, this always shows the
    // transfer-out prompt instead.
    case R.id.regularlyrodemand_current_edit:
    	if(regularCurrentOptions!=null && regularCurrentOptions.length>0 && !isCurrentTab){
    		Dialog accountSuspendCurrentDialog3 = new AlertDialog.Builder(this).setTitle(R.string.selectcurrent)
    	    .setSingleChoiceItems(regularCurrentOptions, currentOptionListener.getSelectedIndex(), currentOptionListener).create();
        	accountSuspendCurrentDialog3.show();
		}
		else{
			CommonUtils.showMessage(this,R.string.selecttransferoutaccount);
		}
    	break;
    case R.id.regularlyrodemand_current_btn:
    	if(regularCurrentOptions!=null && regularCurrentOptions.length>0 && !isCurrentTab){
    		Dialog accountSuspendCurrentDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selectcurrent)
    	    .setSingleChoiceItems(regularCurrentOptions, currentOptionListener.getSelectedIndex(), currentOptionListener).create();
        	accountSuspendCurrentDialog2.show();
		}
		else{
			CommonUtils.showMessage(this,R.string.selecttransferoutaccount);
		}
    	break;
    // Blocked until a currency is shown. The list is depositReceiptOptions, but the selection goes
    // to storagePeriodListener, the same listener as the tab-0 storage-period dialog.
    case R.id.regularlyrodemand_depositreceipt_edit:
    	if(regularCurrentEdit.getText().toString()==null || regularCurrentEdit.getText().toString().equals("")){
			CommonUtils.showMessage(this,R.string.selectcurrent);
		}
		else{
			Dialog depositReceiptDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selectdepositreceipt)
	    	.setSingleChoiceItems(depositReceiptOptions, storagePeriodListener.getSelectedIndex(), storagePeriodListener).create();
	    	depositReceiptDialog2.show();
		}
		break;
    case R.id.regularlyrodemand_depositreceipt_btn:
    	if(regularCurrentEdit.getText().toString()==null || regularCurrentEdit.getText().toString().equals("")){
			CommonUtils.showMessage(this,R.string.selectcurrent);
		}
		else{
			Dialog depositReceiptDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selectdepositreceipt)
	    	.setSingleChoiceItems(depositReceiptOptions, storagePeriodListener.getSelectedIndex(), storagePeriodListener).create();
	    	depositReceiptDialog2.show();
		}
    	break;
    // isRegularIntoMode picks between the CNY and foreign lists. The tab-1 Next branch reads the
    // same flag to choose matching repository entries.
    case R.id.regularlyrodemand_intoaccount_edit:
    	if(isRegularIntoMode){
    		if(regularAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(regularAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    		intoCardDialog2.show();
    		}
    	}
    	else{
    		if(alternateAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog2 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(alternateAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    		intoCardDialog2.show();
    		}
    	}
    		
    	break;
    case R.id.regularlyrodemand_intoaccount_btn:
    	if(isRegularIntoMode){
    		if(regularAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog3 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(regularAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    	    intoCardDialog3.show();
    		}
    	}
    	else{
    		if(alternateAccountLabels.length<=0){
    			CommonUtils.showMessage(this,R.string.zanwuzhanghao);
    		}
    		else{
	    		Dialog intoCardDialog3 = new AlertDialog.Builder(this).setTitle(R.string.selectintoAccount)
	    	    .setSingleChoiceItems(alternateAccountLabels, intoAccountListener.getSelectedIndex(), intoAccountListener).create();
	    	    intoCardDialog3.show();
    		}
    	}
    		
    	break;
    // isRepeatedClick guards against double taps. Each validation failure shows one message and
    // stops, so the user fixes fields one at a time, from top to bottom.
    case R.id.accountsuspend_next:
    	if (!CommonUtils.isRepeatedClick()) {
    	if(selectedTab==0){    		
    		
    		//for current to regularly	
    		String transferAmount = AmountUtils.toCents(transferAmountEdit.getText().toString().trim());
    		String availableBalance = AmountUtils.toCents(cashBalanceText.getText().toString().trim());
    		// The checks run in this order: source account, currency present, currency not the
    		// placeholder, amount present, amount within balance, RMB minimum, period,
    		// destination.
    		if(transferOutText.getText().toString().trim()!=null && !transferOutText.getText().toString().trim().equals("") && isCurrentTab){
    			if(currentEdit.getText().toString().trim()!=null && !currentEdit.getText().toString().trim().equals("")){
    				if(currentEdit.getText().toString().trim().equals(selectLabel)){
    					CommonUtils.showMessage(this,R.string.noselectcurrent);	
    				}
    				else{
    					if(transferAmountEdit.getText().toString().trim()!=null && !transferAmountEdit.getText().toString().trim().equals("")){
    						// This passes when the amount equals the balance and fails only when
    						// it is strictly greater. If the conversions give 6000 and 5000, the
    						// balance-shortage message is shown.
    						if(!(Double.valueOf(transferAmount)>Double.valueOf(availableBalance))){
    							// The minimum applies only to RMB and uses a strict less-than. A
    							// converted 4999 is refused and 5000 passes. Other currencies skip
    							// this check.
    							if(currentEdit.getText().toString().trim().equals(rmbLabel)&& Double.valueOf(transferAmount)<5000){
    								CommonUtils.showMessage(this,R.string.CNYxiaoyu);
            					}
            					else{
            						// The period must be non-empty, but its text is sent as slot 7
            						// while the unit and value fields go in slots 3 and 4.
            						if(storagePeriodEdit.getText().toString().trim()!=null && !storagePeriodEdit.getText().toString().trim().equals("")){
		    							if(intoAccountText.getText().toString().trim()!=null && !intoAccountText.getText().toString().trim().equals("")){
		    								// Slot layout for tab 0: 0 direction label, 1 "TD", 2
		    								// currency, 3 and 4 period unit and value, 5 source
		    								// number, 6 amount, 7 period text, 9 type, 11 balance
		    								// text, 14 type code, 15 to 18 source fields, 19
		    								// option, 20 destination sequence, 21 and 22 display
		    								// texts. Slot 8 and slots 12 to 13 are filled below.
		    								transactionParams = new String[30];
		    	    							transactionParams[0] = currentToFixedLabel;
		    	    							transactionParams[1] = "TD";
		    	    							transactionParams[2] = currentEdit.getText().toString().trim();
		    	    							transactionParams[3] = storagePeriodUnit;		    	    							
		    	    							transactionParams[4] = storagePeriodValue;		    	    							
		    	    							transactionParams[5] = currentAccountNumbers[transferOutIndex];
		    	    							transactionParams[6] = transferAmount;
		    	    							transactionParams[7] = storagePeriodEdit.getText().toString().trim();
		    	    							transactionParams[9] = selectedType;
		    	    							transactionParams[11] = cashBalanceText.getText().toString().trim();
		    	    						// Slot 14 is "CA" when the selected type equals
		    	    						// cashTypeLabel and "TT" otherwise. Remit therefore
		    	    						// maps to "TT".
		    	    						if (selectedType.equals(cashTypeLabel)){
		    	    							transactionParams[14] = "CA";
		    	    						}
		    	    						else{
		    	    							transactionParams[14] = "TT";
		    	    						}
		    	    							// transferOutIndex is used as an index into
		    	    							// AccountRepository.accounts. This only lines
		    	    							// up because currentAccountNumbers was built from
		    	    							// that list in the same order.
		    	    							transactionParams[15] = AccountRepository.accounts.get(transferOutIndex).getText1();			
		    	    							transactionParams[16] = AccountRepository.accounts.get(transferOutIndex).getText3();
		    									transactionParams[17] = "0";
		    									transactionParams[18] = AccountRepository.accounts.get(transferOutIndex).getText2();
		    	    							// regularCurrentOptions is read here on tab 0 as
		    	    							// well, so a null array or an out-of-range
		    	    							// regularCurrentIndex would throw at this point.
		    	    							transactionParams[19] = regularCurrentOptions[regularCurrentIndex];
		    	    							transactionParams[21] = transferOutText.getText().toString().trim();
		    	    							transactionParams[22] = intoAccountText.getText().toString().trim();
		    									
			    	    							//determine transactionParams here
			    	    						if(isCurrentIntoMode){
		    	    								transactionParams[8] = currentIntoAccountNumbers[intoAccountIndex];
		    	    								transactionParams[12] = AccountRepository.cnyDAccounts.get(intoAccountIndex).getCardNo();
		    	    								transactionParams[13] = AccountRepository.cnyDAccounts.get(intoAccountIndex).getSubNo();
		    	    								transactionParams[20] = AccountRepository.cnyDAccounts.get(intoAccountIndex).getSequenceNo();
			    	    						}
			    	    						else{
			    	    							transactionParams[8] = otherIntoAccountNumbers[intoAccountIndex];
		    									transactionParams[12] = AccountRepository.foreignDAccounts.get(intoAccountIndex).getCardNo();
		    									transactionParams[13] = AccountRepository.foreignDAccounts.get(intoAccountIndex).getSubNo();
		    									transactionParams[20] = AccountRepository.foreignDAccounts.get(intoAccountIndex).getSequenceNo();
			    	    						}
		    	    						// Tab 0 submits through TransferConfirmTask rather
		    	    						// than opening a screen. The loading dialog is shown
		    	    						// after execute, with any earlier one cancelled first.
		    	    						submitTask = new TransferConfirmTask(this);
		    	    						submitTask.execute(transactionParams);
		    								if (CommonUtils.loadingDialog != null) {
		    									CommonUtils.loadingDialog.cancel();
		    								}		
		    								CommonUtils.showLoadingDialog(this);	    							    
		    							}
		    							else{
										CommonUtils.showMessage(this,R.string.noselectintoAccount);
		    							}
            						}
            						else{
									CommonUtils.showMessage(this,R.string.noselectstoragePeriod);
            						}
            					}
    						}
    						else{
            					CommonUtils.showMessage(this,R.string.availablebalanceshortage);
    						}
    					}
    					else{
						CommonUtils.showMessage(this,R.string.notransferamount);
    					}
    				}					
    			}
    			else{
				CommonUtils.showMessage(this,R.string.noselectcurrent);
    			}				
    		}
    		else{
				CommonUtils.showMessage(this,R.string.noselecttransferoutaccount);
    		}
		}
		else{
			//for regularly to current
    		//check if all is selected, cannot be null and length>=1			
    		if(regularTransferOutText.getText().toString().trim()!=null && !regularTransferOutText.getText().toString().trim().equals("") 
    			&& !isCurrentTab){
    			// Tab 1 checks source, currency, deposit receipt, receipt amount and destination,
    			// in that order, each time on trimmed text.
    			if(regularCurrentEdit.getText().toString().trim()!=null && !regularCurrentEdit.getText().toString().trim().equals("")){
	    			if(depositReceiptEdit.getText().toString().trim()!=null && !depositReceiptEdit.getText().toString().trim().equals("")){
	    					if(depositReceiptMoneyText.getText().toString().trim()!=null && !depositReceiptMoneyText.getText().toString().trim().equals("")){
	    						if(regularIntoAccountText.getText().toString().trim()!=null && !regularIntoAccountText.getText().toString().trim().equals("")){
	    							// Tab 1 uses a different slot layout from tab 0. For example,
	    							// slot 1 is the source number, slot 2 is "1", slot 3 is the
	    							// receipt text and slot 5 is the destination. Several slots
	    							// come from RequestController.daccountResult, so that array
	    							// must already be filled.
	    							transactionParams = new String[30];
									transactionParams[0] = fixedToCurrentLabel;
	    							transactionParams[1] = transferOutAccountNumbers[transferOutIndex];
	    							transactionParams[2] = "1";	    							
									transactionParams[3] = depositReceiptEdit.getText().toString().trim();
									transactionParams[4] = regularCurrentEdit.getText().toString().trim();
	    							transactionParams[6] = depositReceiptMoneyText.getText().toString().trim();
	    							transactionParams[7] = RequestController.daccountResult[9];
	    								// "Y".equals does not throw on a null value. Slot 8 is
	    								// "12" when daccountResult[3] is exactly "Y", and "1" for
	    								// any other value, including null. The raw flag is also
	    								// sent as slot 20.
	    								if("Y".equals(RequestController.daccountResult[3])){
	    									transactionParams[8] = "12";
	    								}
	    								else{
	    									transactionParams[8] = "1";
	    								}
	    								transactionParams[9] = RequestController.daccountResult[12];
									transactionParams[10] = RequestController.daccountResult[7];
									transactionParams[11] = RequestController.daccountResult[8];
									// transferOutIndex is used as an index into
									// dAccounts on this tab. The same field serves both
									// tabs, so its meaning depends on which tab's dialog set it
									// last.
									transactionParams[12] = AccountRepository.dAccounts.get(transferOutIndex).getCardNo();
									transactionParams[17] = AccountRepository.dAccounts.get(transferOutIndex).getSequenceNo();
									transactionParams[13] = AccountRepository.dAccounts.get(transferOutIndex).getSubNo();
									// Both branches index the H-account list and its Numbers array
									// with intoAccountIndex; they match because buildAccountLists
									// built both from the same list in the same order. The product
									// index differs: regularCurrentIndex for CNY,
									// currentTabProductIndex otherwise.
									if (isRegularIntoMode){
										transactionParams[5] = regularAccountNumbers[intoAccountIndex];
										transactionParams[14] = AccountRepository.cnyHAccounts.get(intoAccountIndex).getText1();
										transactionParams[18] = AccountRepository.cnyHAccounts.get(intoAccountIndex).getText2();
										transactionParams[15] = AccountRepository.cnyHAccounts.get(intoAccountIndex).getText3();
										transactionParams[19] = productList.get(regularCurrentIndex).getName();
									}
									else{
										transactionParams[5] = alternateAccountNumbers[intoAccountIndex];
										transactionParams[14] = AccountRepository.foreignHAccounts.get(intoAccountIndex).getText1();
										transactionParams[18] = AccountRepository.foreignHAccounts.get(intoAccountIndex).getText2();
										transactionParams[15] = AccountRepository.foreignHAccounts.get(intoAccountIndex).getText3();
										transactionParams[19] = productList.get(currentTabProductIndex).getName();
									}
	    	    							// Slot 16 is fixed at "0" on this tab, as slot 17 is
	    	    							// on tab 0.
	    	    							transactionParams[16] = "0";
	    	    							transactionParams[20] = RequestController.daccountResult[3];
	    									transactionParams[21] = regularTransferOutText.getText().toString().trim();
	    									transactionParams[22] = regularIntoAccountText.getText().toString().trim();
	    	    								
							// Tab 1 does not call a task here. The whole array goes to the
							// confirmation screen as the "group" string-array extra.
							intent = new Intent(this, TransterConfirmationActivity.class);
							intent.putExtra("group", transactionParams);
							startActivity(intent);
	    						}
		    					else{
				    		CommonUtils.showMessage(this,R.string.noselectintoAccount);
	    						}
		    				}
				    		else{
				    		CommonUtils.showMessage(this,R.string.availablebalanceshortage);
				    		}
	    			}
	    			else{
				    		CommonUtils.showMessage(this,R.string.noselectdepositreceipt);
	    			}
    			}
    			else{
				    	CommonUtils.showMessage(this,R.string.noselectcurrent);
    			}
    		}
    		else{
				    CommonUtils.showMessage(this,R.string.noselecttransferoutaccount);
    		}
		}
    	}
    	break;
    }
}
	
	/**
	 * Rebuilds six pairs of Numbers and Labels arrays, each sized to its AccountRepository list.
	 * Element i of each pair comes from element i of the list, which is what lets the dialog index
	 * reach the repository entry. An empty list gives zero-length arrays, which the pickers
	 * detect.
	 */
	public final void buildAccountLists(){
		//current accounts
		currentAccountNumbers=new String[AccountRepository.accounts.size()];
		currentAccountLabels=new String[AccountRepository.accounts.size()];
		// Uses getText1 as the account number, falling back to getText2 when getText1 is empty.
		// The label adds getText4 after the masked number.
		for(int i=0; i<AccountRepository.accounts.size(); i++){
			if(AccountRepository.accounts.get(i).getText1().equals("")){
				currentAccountNumbers[i]=AccountRepository.accounts.get(i).getText2();
				// The label keeps the first five and last four characters around a fixed "****".
				// For "1234567890123" the label is "12345****0123" plus a space and the suffix.
				// For a seven-character id "ABCDEFG" the two parts overlap, giving
				// "ABCDE****DEFG". An id shorter than five characters makes substring throw.
				currentAccountLabels[i]=AccountRepository.accounts.get(i).getText2().substring(0,5)
    			+"****"+AccountRepository.accounts.get(i).getText2().substring(AccountRepository.accounts.get(i).getText2().length()-4,AccountRepository.accounts.get(i).getText2().length())
    			+" "+ AccountRepository.accounts.get(i).getText4();
				
			} else {
				currentAccountNumbers[i]=AccountRepository.accounts.get(i).getText1();
				currentAccountLabels[i]=AccountRepository.accounts.get(i).getText1().substring(0,5)
	    			+"****"+AccountRepository.accounts.get(i).getText1().substring(AccountRepository.accounts.get(i).getText1().length()-4,AccountRepository.accounts.get(i).getText1().length())
	    			+" "+ AccountRepository.accounts.get(i).getText4();
			}
		}
		
		//regular into accounts
		regularAccountNumbers=new String[AccountRepository.cnyHAccounts.size()];
		regularAccountLabels=new String[AccountRepository.cnyHAccounts.size()];
		// Same fallback and mask as above, applied to cnyHAccounts. These arrays feed the tab-1
		// destination picker when isRegularIntoMode is true.
		for(int i=0; i<AccountRepository.cnyHAccounts.size(); i++){
			if(AccountRepository.cnyHAccounts.get(i).getText1().equals("")){
				regularAccountNumbers[i]=AccountRepository.cnyHAccounts.get(i).getText2();
				regularAccountLabels[i]=AccountRepository.cnyHAccounts.get(i).getText2().substring(0,5)
    			+"****"+AccountRepository.cnyHAccounts.get(i).getText2().substring(AccountRepository.cnyHAccounts.get(i).getText2().length()-4,AccountRepository.cnyHAccounts.get(i).getText2().length())
    			+" "+ AccountRepository.cnyHAccounts.get(i).getText4();
				
			} else {
				regularAccountNumbers[i]=AccountRepository.cnyHAccounts.get(i).getText1();
				regularAccountLabels[i]=AccountRepository.cnyHAccounts.get(i).getText1().substring(0,5)
	    			+"****"+AccountRepository.cnyHAccounts.get(i).getText1().substring(AccountRepository.cnyHAccounts.get(i).getText1().length()-4,AccountRepository.cnyHAccounts.get(i).getText1().length())
	    			+" "+ AccountRepository.cnyHAccounts.get(i).getText4();
			}
		}
		
		//alternate into accounts
		alternateAccountNumbers=new String[AccountRepository.foreignHAccounts.size()];
		alternateAccountLabels=new String[AccountRepository.foreignHAccounts.size()];
		// Same fallback and mask, applied to foreignHAccounts, for the tab-1 destination when
		// isRegularIntoMode is false.
		for(int i=0; i<AccountRepository.foreignHAccounts.size(); i++){
			if(AccountRepository.foreignHAccounts.get(i).getText1().equals("")){
				alternateAccountNumbers[i]=AccountRepository.foreignHAccounts.get(i).getText2();
				alternateAccountLabels[i]=AccountRepository.foreignHAccounts.get(i).getText2().substring(0,5)
    			+"****"+AccountRepository.foreignHAccounts.get(i).getText2().substring(AccountRepository.foreignHAccounts.get(i).getText2().length()-4,AccountRepository.foreignHAccounts.get(i).getText2().length())
    			+" "+ AccountRepository.foreignHAccounts.get(i).getText4();
				
			} else {
				alternateAccountNumbers[i]=AccountRepository.foreignHAccounts.get(i).getText1();
				alternateAccountLabels[i]=AccountRepository.foreignHAccounts.get(i).getText1().substring(0,5)
	    			+"****"+AccountRepository.foreignHAccounts.get(i).getText1().substring(AccountRepository.foreignHAccounts.get(i).getText1().length()-4,AccountRepository.foreignHAccounts.get(i).getText1().length())
	    			+" "+ AccountRepository.foreignHAccounts.get(i).getText4();
			}
		}
		
		
		//regular transfer-out accounts
		transferOutAccountNumbers=new String[AccountRepository.dAccounts.size()];
		transferOutAccountLabels=new String[AccountRepository.dAccounts.size()];
		// This list and the two after it use AccountRecord instead of HAccountItem. The fallback is
		// the sequence number when the card number is empty, and the text after the mask is the
		// description. The masking rule is the same, so the five-character minimum applies here
		// too.
		for(int i=0; i<AccountRepository.dAccounts.size(); i++){		
			if(AccountRepository.dAccounts.get(i).getCardNo().equals("")){
				transferOutAccountNumbers[i]=AccountRepository.dAccounts.get(i).getSequenceNo();
	    		transferOutAccountLabels[i]=AccountRepository.dAccounts.get(i).getSequenceNo().substring(0,5)
	    			+"****"+AccountRepository.dAccounts.get(i).getSequenceNo().substring(AccountRepository.dAccounts.get(i).getSequenceNo().length()-4,AccountRepository.dAccounts.get(i).getSequenceNo().length())
	    			+" "+ AccountRepository.dAccounts.get(i).getDescription();				
			} else {
				transferOutAccountNumbers[i]=AccountRepository.dAccounts.get(i).getCardNo();
	    		transferOutAccountLabels[i]=AccountRepository.dAccounts.get(i).getCardNo().substring(0,5)
	    			+"****"+AccountRepository.dAccounts.get(i).getCardNo().substring(AccountRepository.dAccounts.get(i).getCardNo().length()-4,AccountRepository.dAccounts.get(i).getCardNo().length())
	    			+" "+ AccountRepository.dAccounts.get(i).getDescription();
			}	    		
		}
		
		//current into accounts
		currentIntoAccountNumbers=new String[AccountRepository.cnyDAccounts.size()];
		currentIntoAccountLabels=new String[AccountRepository.cnyDAccounts.size()];
		// cnyDAccounts feed the tab-0 destination when isCurrentIntoMode is true, with
		// sequence-number fallback and description suffix as for dAccounts.
		for(int i=0; i<AccountRepository.cnyDAccounts.size(); i++){		
			if(AccountRepository.cnyDAccounts.get(i).getCardNo().equals("")){
				currentIntoAccountNumbers[i]=AccountRepository.cnyDAccounts.get(i).getSequenceNo();
				currentIntoAccountLabels[i]=AccountRepository.cnyDAccounts.get(i).getSequenceNo().substring(0,5)
	    			+"****"+AccountRepository.cnyDAccounts.get(i).getSequenceNo().substring(AccountRepository.cnyDAccounts.get(i).getSequenceNo().length()-4,AccountRepository.cnyDAccounts.get(i).getSequenceNo().length())
	    			+" "+ AccountRepository.cnyDAccounts.get(i).getDescription();
			} else {
				currentIntoAccountNumbers[i]=AccountRepository.cnyDAccounts.get(i).getCardNo();
				currentIntoAccountLabels[i]=AccountRepository.cnyDAccounts.get(i).getCardNo().substring(0,5)
	    			+"****"+AccountRepository.cnyDAccounts.get(i).getCardNo().substring(AccountRepository.cnyDAccounts.get(i).getCardNo().length()-4,AccountRepository.cnyDAccounts.get(i).getCardNo().length())
	    			+" "+ AccountRepository.cnyDAccounts.get(i).getDescription();
			}	    		
		}
		
		//other into accounts
		otherIntoAccountNumbers=new String[AccountRepository.foreignDAccounts.size()];
		otherIntoAccountLabels=new String[AccountRepository.foreignDAccounts.size()];
		// foreignDAccounts feed the tab-0 destination when isCurrentIntoMode is false. The Next
		// button indexes this same list with intoAccountIndex.
		for(int i=0; i<AccountRepository.foreignDAccounts.size(); i++){		
			if(AccountRepository.foreignDAccounts.get(i).getCardNo().equals("")){
				otherIntoAccountNumbers[i]=AccountRepository.foreignDAccounts.get(i).getSequenceNo();
				otherIntoAccountLabels[i]=AccountRepository.foreignDAccounts.get(i).getSequenceNo().substring(0,5)
	    			+"****"+AccountRepository.foreignDAccounts.get(i).getSequenceNo().substring(AccountRepository.foreignDAccounts.get(i).getSequenceNo().length()-4,AccountRepository.foreignDAccounts.get(i).getSequenceNo().length())
	    			+" "+ AccountRepository.foreignDAccounts.get(i).getDescription();
			} else {
				otherIntoAccountNumbers[i]=AccountRepository.foreignDAccounts.get(i).getCardNo();
				otherIntoAccountLabels[i]=AccountRepository.foreignDAccounts.get(i).getCardNo().substring(0,5)
	    			+"****"+AccountRepository.foreignDAccounts.get(i).getCardNo().substring(AccountRepository.foreignDAccounts.get(i).getCardNo().length()-4,AccountRepository.foreignDAccounts.get(i).getCardNo().length())
	    			+" "+ AccountRepository.foreignDAccounts.get(i).getDescription();
			}	    		
		}
	}
	/**
	 * Marks cash as the type, swaps the two radio images and refreshes the balance from
	 * RequestController.groupParams. If the currency field is empty, only the type and images
	 * change and the balance is left as it was.
	 */
	private void selectCashType(){
		selectedType = cashTypeLabel;
		noteImage.setBackgroundResource(R.drawable.point_down);
		signImage.setBackgroundResource(R.drawable.point);
		if(currentEdit.getText().toString()!=null && !currentEdit.getText().toString().equals("")){
			if(currentEdit.getText().toString().equals(rmbLabel) || currentEdit.getText().toString().equals(selectLabel)){
				// This branch is reached only when the text is the RMB label or the placeholder.
				// The placeholder clears the balance, and RMB shows groupParams[2]. Any other
				// non-empty currency falls to the else below and shows groupParams[3].
				if(!currentEdit.getText().toString().equals(rmbLabel) && currentEdit.getText().toString().equals(selectLabel)){
					cashBalanceText.setText("");
				}
				else{
					cashBalanceText.setText(AmountUtils.formatWithCommas(RequestController.groupParams[2]));
				}
			}
			else{
				cashBalanceText.setText(AmountUtils.formatWithCommas(RequestController.groupParams[3]));
			}    	
			
		}
	}
	/**
	 * Mirror of selectCashType for remit. The balance comes from groupParams[5] for a foreign
	 * currency, is cleared for RMB or the placeholder, and is left unchanged when the currency
	 * field is empty.
	 */
	private void selectRemitType() {
		this.selectedType = remitTypeLabel;
		noteImage.setBackgroundResource(R.drawable.point);
		signImage.setBackgroundResource(R.drawable.point_down);
		if(currentEdit.getText().toString()!=null && !currentEdit.getText().toString().equals("")){
			if(currentEdit.getText().toString().equals(rmbLabel) || currentEdit.getText().toString().equals(selectLabel)){
				cashBalanceText.setText("");
			}
			else{
				cashBalanceText.setText(AmountUtils.formatWithCommas(RequestController.groupParams[5]));
			}  
			
		}
	}

}
