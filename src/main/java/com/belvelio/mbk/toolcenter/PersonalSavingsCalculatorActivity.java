/*
 * Collects a deposit amount, an annual rate and a storage period, and works out simple interest on
 * them. Currency and deposit type are picked in single-choice dialogs whose listener objects keep
 * the selected index between openings; the deposit type listener also fills the storage period
 * field. The amount field is reformatted when it loses focus. Calculate checks the inputs in a
 * fixed order and stops at the first problem with a message; otherwise it fills the total and
 * interest fields.
 */
package com.belvelio.mbk.toolcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;

import java.text.DecimalFormat;

public class PersonalSavingsCalculatorActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton, homeButton, calculateButton, eliminateButton;

	ImageButton currencyButton;

	ImageButton depositsTypeButton;

	EditText currencyEdit;

	EditText depositsTypeEdit;

	EditText depositsMoneyEdit;

	EditText annualRateEdit;

	EditText storagePeriodEdit;

	EditText interestEdit;

	EditText totalEdit;

	String[] currencyItems;

	String[] depositsTypeItems;

	String[] storagePeriodItems;

	Intent intent;

	/**
	 * Both listeners are built with this activity before onCreate runs and only keep the
	 * reference; the deposit type one is package-visible because that listener reads itself back
	 * through this field.
	 */
	private CurrencyDialogListener currencyDialogListener = new CurrencyDialogListener(
			this);

	DepositTypeDialogListener depositsTypeDialogListener = new DepositTypeDialogListener(
			this);

	ImageView depositsMoneyImage, annualRateImage, storagePeriodImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.personalsavingscalculator);

		backButton = (Button) findViewById(R.id.personalsavingscalculator_back);
		homeButton = (Button) findViewById(R.id.personalsavingscalculator_home);

		currencyButton = (ImageButton) findViewById(R.id.personalsavingscalculator_currency_btn);

		depositsTypeButton = (ImageButton) findViewById(R.id.personalsavingscalculator_depositstype_btn);

		currencyEdit = (EditText) findViewById(R.id.personalsavingscalculator_currency_edit);
		depositsTypeEdit = (EditText) findViewById(R.id.personalsavingscalculator_depositstype_edit);
		depositsMoneyEdit = (EditText) findViewById(R.id.personalsavingscalculator_depositsmoney_edit);
		annualRateEdit = (EditText) findViewById(R.id.personalsavingscalculator_annualrate_edit);
		storagePeriodEdit = (EditText) findViewById(R.id.personalsavingscalculator_storageperiod_edit);
		interestEdit = (EditText) findViewById(R.id.personalsavingscalculator_interest_edit);
		totalEdit = (EditText) findViewById(R.id.personalsavingscalculator_all_edit);

		calculateButton = (Button) findViewById(R.id.personalsavingscalculator_calculation);
		eliminateButton = (Button) findViewById(R.id.personalsavingscalculator_eliminate);

		depositsMoneyImage = (ImageView) findViewById(R.id.personalsavingscalculator_depositsmoney_image);
		annualRateImage = (ImageView) findViewById(R.id.personalsavingscalculator_annualrate_image);
		storagePeriodImage = (ImageView) findViewById(R.id.personalsavingscalculator_storageperiod_image);

		/*************** Events ******************/
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		currencyButton.setOnClickListener(this);
		depositsTypeButton.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		eliminateButton.setOnClickListener(this);
		/*****************************************/

		currencyItems = CommonUtils.getStringArray(this,
				R.array.personalsavingscalculator_currencygroup);
		depositsTypeItems = CommonUtils.getStringArray(this,
				R.array.personalsavingscalculator_depositstype);
		storagePeriodItems = CommonUtils.getStringArray(this,
				R.array.personalsavingscalculator_storageperiod);
		// The fields start on the first entries, matching the index 0 that both listeners start
		// with.
		currencyEdit.setText(currencyItems[0]);
		depositsTypeEdit.setText(depositsTypeItems[0]);

		// Reformats the deposit amount whenever focus leaves that field.
		depositsMoneyEdit.setOnFocusChangeListener(new SavingsAmountFocusListener(this));
		AmountUtils.attachAmountWatcher(annualRateEdit);
		
		ClearIconBinder.bindClearIcon(annualRateEdit, annualRateImage);
		ClearIconBinder.bindClearIcon(storagePeriodEdit, storagePeriodImage);

	}

	@Override
	public void onClick(View v) {
		// Money pattern with grouping and two decimals; with no required integer digit, a value
		// under 1 shows as, for example, .50.
		DecimalFormat format = new DecimalFormat("###,###.00");
		switch (v.getId()) {
		case R.id.personalsavingscalculator_currency_btn:
			// The dialog preselects the index the listener last stored, so reopening it shows the
			// previous choice.
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectcurrent)
					.setSingleChoiceItems(currencyItems,
							currencyDialogListener.getSelectedIndex(),
							currencyDialogListener).create().show();
			break;
		case R.id.personalsavingscalculator_depositstype_btn:
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectdeposittype)
					.setSingleChoiceItems(depositsTypeItems,
							depositsTypeDialogListener.getSelectedIndex(),
							depositsTypeDialogListener).create().show();
			break;
		case R.id.personalsavingscalculator_calculation:
			
			// Checks run in this order, and the first failure shows its message and returns
			// without touching the result fields: currency, deposit type, amount present, amount
			// valid, rate present, period present, rate valid.
			if (currencyEdit.getText().toString().trim() == null||currencyEdit.getText().toString().equals("")) {
				CommonUtils.showMessage(this, R.string.noselectcurrent);
				return;

			} else if (depositsTypeEdit.getText().toString().trim() == null||depositsTypeEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.noselectdeposittype);
				return;

			} else if (depositsMoneyEdit.getText().toString().trim() == null||depositsMoneyEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nodepositsmoney);
				return;

			} else if (!AmountUtils.isValidAmount(AmountUtils.toCents(depositsMoneyEdit.getText().toString().trim()))) {
				CommonUtils.showMessage(this, R.string.errormoney);
				return;

			} else if(annualRateEdit.getText().toString().trim() == null||annualRateEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.noannualinterestrate);
				return;

			} else if (storagePeriodEdit.getText().toString().trim() == null || storagePeriodEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nostorageperiod);
				return;

			} else if(!AmountUtils.isValidAmount(annualRateEdit.getText().toString().trim())){
				
				CommonUtils.showMessage(this, R.string.errorannualinterestrate);
				return;
			}

			// Simple interest: the amount is grown by the factor 1 + rate × period × 0.01 / 12.
			// For example, 10000 at 3 for 12 gives 10000 × (1 + 3 × 12 × 0.01 / 12) = 10300, shown
			// as 10,300.00.
			totalEdit.setText(""
					+ format.format((Double.valueOf(AmountUtils
							.toCents(depositsMoneyEdit.getText().toString()
									.trim()))
							/ 100)
							* (1 + (Double.valueOf(annualRateEdit.getText()
									.toString())
									* Double.valueOf(storagePeriodEdit.getText()
											.toString()) * 0.01 / 12))));

			// Interest is the same total computed again, minus the amount, so the example gives
			// 300.00.
			interestEdit.setText(""
					+ format.format(((Double.valueOf(AmountUtils.toCents(depositsMoneyEdit.getText().toString().trim()))/ 100)
							* (1 + (Double.valueOf(annualRateEdit.getText()
									.toString())
									* Double.valueOf(
											storagePeriodEdit.getText()
													.toString()) * 0.01 / 12)))
							- (Double.valueOf(AmountUtils.toCents(depositsMoneyEdit.getText().toString()
									.trim()))) / 100));
			

			break;
		case R.id.personalsavingscalculator_eliminate:
			// Clears every input and result, then restores the first currency and deposit type
			// texts; the listeners keep their last index.
			depositsMoneyEdit.setText("");
			annualRateEdit.setText("");
			storagePeriodEdit.setText("");

			interestEdit.setText("");
			totalEdit.setText("");

			currencyEdit.setText(currencyItems[0]);
			depositsTypeEdit.setText(depositsTypeItems[0]);
			break;
		case R.id.personalsavingscalculator_back:
			finish();
			break;
		// Opens FirstActivity without calling finish, unlike the back case.
		case R.id.personalsavingscalculator_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
