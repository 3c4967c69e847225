/*
 * Runs the second step of a self-service payment, where the user picks a province, then a city,
 * then a toll merchant, each from a single-choice dialog, and then submits. Province names and
 * codes come from the static ProvinceListParser.provinces list, while cityNames and
 * merchantNameList are never assigned within this class. queryCities and queryMerchants start the
 * background tasks for those lists. When the "loc" extra matches a province, onCreate fills that
 * province in and starts the address query at once. The next button checks that all three fields
 * are filled, stores the choices in CommonUtils.paymentSelection and starts PaymentSubmitTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.parser.ProvinceListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class SelfServicePaymentSecondActivityOne extends BaseActivity implements View.OnClickListener{
	Button backButton,homeButton;
	ImageButton provinceButton,addressButton,merchantButton;
	EditText provinceEdit,addressEdit,merchantEdit;
	Button nextButton;
	String[] provinceNames,provinceCodes;
	String selectedProvinceCode;
	String[] cityNames;
	String[] merchantCodes;
	String projectId;
	
	
	Intent intent;
	LoadPaymentOptionsTask cityListTask;
	LoadPaymentOptionsSelectTask addressQueryTask;
	LoadSelectOptionsTask merchantListTask;
	PaymentSubmitTask paymentSubmitTask;
	private PeriodSelectListener provinceSelectionListener = new PeriodSelectListener(this);
	int selectedProvinceIndex =0;
	private PaymentTypeListener citySelectionListener = new PaymentTypeListener(this);
	int selectedCityIndex = 0;
	private MerchantSelectListener merchantSelectionListener = new MerchantSelectListener(this);
	String[] merchantNameList = null;
	/**
	 * Index into ChargeItemParser.items that picks the item id sent on submit; being static, its
	 * value is shared by every instance and outlives this screen.
	 */
	public static int selectedProvinceIndex2 = 0;
	
	String location = "";
	
	/**
	 * Set in onCreate to the most recently created screen, giving other classes a static handle to
	 * it.
	 */
	public static SelfServicePaymentSecondActivityOne instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selfservicepaymentsecond);
		instance = this;
		
		backButton = (Button)findViewById(R.id.selfservicepaymentsecond_back);
		homeButton = (Button)findViewById(R.id.selfservicepaymentsecond_home);
		provinceButton = (ImageButton)findViewById(R.id.selectpaymentsprovince_btn);
		provinceEdit = (EditText)findViewById(R.id.selectpaymentsprovince_edit);
		addressButton = (ImageButton)findViewById(R.id.selectpaymentsaddress_btn);
		addressEdit = (EditText)findViewById(R.id.selectpaymentsaddress_edit);
		merchantButton = (ImageButton)findViewById(R.id.tollmerchant_btn);
		merchantEdit = (EditText)findViewById(R.id.tollmerchant_edit);
		
		nextButton = (Button)findViewById(R.id.selectyouraccount_next);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		provinceButton.setOnClickListener(this);
		provinceEdit.setOnClickListener(this);
		addressButton.setOnClickListener(this);
		addressEdit.setOnClickListener(this);
		merchantButton.setOnClickListener(this);
		merchantEdit.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		intent = getIntent();
		// projectId is sent with both the address query and the submit; "loc" must be non-null
		// because equals is called on it, and an empty value skips the province auto-match.
		projectId = intent.getStringExtra("projectId");
		location = intent.getStringExtra("loc");
		
		// Both arrays are sized from the same list, so index i in names and codes describes the
		// same province.
		provinceNames = new String[ProvinceListParser.provinces.size()];
	    provinceCodes = new String[ProvinceListParser.provinces.size()];
		for(int i=0;i< ProvinceListParser.provinces.size();i++)
		{
		 provinceNames[i] = ProvinceListParser.provinces.get(i).getName();
		 provinceCodes[i]= ProvinceListParser.provinces.get(i).getCode();
		 
		 // For each province that matches the location, the field is filled, the code is kept and
		 // an address query starts with the project id and province code, leaving index 2 of its
		 // parameters null. If several provinces match, several queries start and the last match
		 // stays in the field.
		 if(!location.equals("")){
		    if(CommonUtils.matchesLocation(location, provinceNames[i])){
		    	provinceEdit.setText(provinceNames[i]);
		    	selectedProvinceCode = provinceCodes[i];
		    	String[] submitPaymentListParam = new String[3];
		    	submitPaymentListParam[0] = projectId;
		    	submitPaymentListParam[1] = selectedProvinceCode;
		    	addressQueryTask = new LoadPaymentOptionsSelectTask(this); 
				addressQueryTask.execute(submitPaymentListParam); 
				// Any shared progress dialog still showing is cancelled before a new one is shown,
				// so CommonUtils holds only the newest; every task start below follows the same
				// pattern.
				if (CommonUtils.progressDialog != null) 
				{ 
				   CommonUtils.progressDialog.cancel(); 
				}
				CommonUtils.showProgressDialog(this);
		    }
		 }
		 
		 // Writes each province name and code to standard output.
		 System.out.println(provinceNames[i]+"---");
		 System.out.println(provinceCodes[i]+"--");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.selfservicepaymentsecond_back:
			finish();
			break;
		case R.id.selfservicepaymentsecond_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		// The image button and the edit field of each choice open the same dialog; a null or empty
		// option array shows a message instead.
		case R.id.selectpaymentsprovince_btn:
			if(provinceNames==null||provinceNames.length<=0){
				CommonUtils.showMessage(this, R.string.nopaymentsprovince);
			}
			else {
				// The preselected item comes from the listener's getSelectedIndex(), and the same
				// listener receives the user's pick.
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.selectpaymentprovince)
				.setSingleChoiceItems(provinceNames, provinceSelectionListener.getSelectedIndex(), provinceSelectionListener)
				.create();
				dialog.show();
				}
			break;
		case R.id.selectpaymentsprovince_edit:
			if(provinceNames==null||provinceNames.length<=0){
				CommonUtils.showMessage(this, R.string.nopaymentsprovince);
			}
			else {
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.selectpaymentprovince)
				.setSingleChoiceItems(provinceNames, provinceSelectionListener.getSelectedIndex(), provinceSelectionListener)
				.create();
				dialog.show();
				}
			break;
		case R.id.selectpaymentsaddress_btn:
			// cityNames is null until something assigns it, and in that case the no-address
			// message is shown.
			if(cityNames==null||cityNames.length<=0){
				CommonUtils.showMessage(this, R.string.nopaymentsaddress);
			}
			else {
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.selectpaymentcity)
				.setSingleChoiceItems(cityNames, citySelectionListener.getSelectedIndex(), citySelectionListener)
				.create();
				dialog.show();
				}
		  break;
		case R.id.selectpaymentsaddress_edit:
			if(cityNames==null||cityNames.length<=0){
				CommonUtils.showMessage(this, R.string.nopaymentsaddress);
			}
			else {
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.selectpaymentcity)
				.setSingleChoiceItems(cityNames, citySelectionListener.getSelectedIndex(), citySelectionListener)
				.create();
				dialog.show();
				}
			 break; 
		case R.id.tollmerchant_btn:
			if(merchantNameList==null||merchantNameList.length<=0){
				CommonUtils.showMessage(this, R.string.notollmerchant);
			}
			else {
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.selectpaymentmerchant)
				.setSingleChoiceItems(merchantNameList, merchantSelectionListener.getSelectedIndex(), merchantSelectionListener)
				.create();
				dialog.show();
				}
			break;
		case R.id.tollmerchant_edit:
			if(merchantNameList==null||merchantNameList.length<=0){
				CommonUtils.showMessage(this, R.string.notollmerchant);
			}
			else {
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.selectpaymentmerchant)
				.setSingleChoiceItems(merchantNameList, merchantSelectionListener.getSelectedIndex(), merchantSelectionListener)
				.create();
				dialog.show();
				}
			break;
		case R.id.selectyouraccount_next:
			
			// The fields are checked in the order province, address, merchant; the first one that
			// is empty after trimming shows its message and stops the submit.
			if (provinceEdit.getText().toString().trim() == null||provinceEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nopaymentsprovince1);
                return;
            }
			if (addressEdit.getText().toString().trim() == null||addressEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nopaymentsaddress1);
                return;
            }
			if (merchantEdit.getText().toString().trim() == null||merchantEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.notollmerchant1);
                return;
            }
			// Only indexes 0 and 2 of the shared selection array are written here; index 1 keeps
			// whatever it held.
			CommonUtils.paymentSelection[0] = addressEdit.getText().toString().trim();
			CommonUtils.paymentSelection[2] = merchantEdit.getText().toString().trim();
			
			// Only parameters 0 and 1 are set, and 2 and 3 stay null. Parameter 0 is the item id
			// at selectedProvinceIndex2 (an index of 2 sends the third item's id), and parameter 1
			// is the project id. ChargeItemParser.items must have an entry at that index.
			String[] submitPaymentsSelectListParam = new String[4];
	    	submitPaymentsSelectListParam[0] = ChargeItemParser.items.get(selectedProvinceIndex2).getItemId();
	    	submitPaymentsSelectListParam[1] = projectId;
	    	paymentSubmitTask = new PaymentSubmitTask(this);
			paymentSubmitTask.execute(submitPaymentsSelectListParam);
			if (CommonUtils.progressDialog != null) 
			{ 
			   CommonUtils.progressDialog.cancel(); 
			}
			CommonUtils.showProgressDialog(this);
			break;
	  }
	}
	
	/**
	 * Starts LoadSelectOptionsTask with the caller's parameters behind a fresh progress dialog;
	 * queryCities below does the same with LoadPaymentOptionsTask.
	 */
	public final void queryMerchants(String[] queryList)
	{
		merchantListTask = new LoadSelectOptionsTask(this);
		merchantListTask.execute(queryList);
		if (CommonUtils.progressDialog != null) 
		{ 
		   CommonUtils.progressDialog.cancel(); 
		}
		CommonUtils.showProgressDialog(this);
	}
	public final void queryCities(String[] queryList)
	{
		cityListTask = new LoadPaymentOptionsTask(this);
		cityListTask.execute(queryList);
		if (CommonUtils.progressDialog != null) 
		{ 
		   CommonUtils.progressDialog.cancel(); 
		}
		CommonUtils.showProgressDialog(this);
	}
}
