/*
 * Loan calculator screen: the user enters an amount, a term in whole years and an annual rate in
 * percent, and picks a repayment mode from a dialog. Then either total interest and total
 * repayment are computed on the spot, or the same inputs go to
 * PersonalLoancalCulatorResultActivity. onClick checks the fields in a fixed order and stops at
 * the first failure with a message. Only when every check passes does calculate run or the result
 * screen open. repaymentMode chooses which of the two formulas calculate applies.
 */
package com.belvelio.mbk.toolcenter;

import android.app.AlertDialog;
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
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;

import java.text.DecimalFormat;

public class PersonalLoancalCulatorActivity extends BaseActivity implements OnClickListener
{
	Button backButton;
	Button homeButton;
	EditText lineCreditEdit;
	EditText termLoanEdit;
	EditText annualRateEdit;
	EditText storagePeriodEdit;
	TextView interestText;
	EditText interestEdit;
	EditText allEdit;
	Button calculationButton;
	Button eliminateButton;
	ImageButton storagePeriodButton;
	Button searchButton;
	Intent intent;
	/**
	 * Labels come from the repayment resource array. Index 0 is shown at start and after reset, in
	 * step with repaymentMode 0.
	 */
	String[] repaymentOptions;
	int repaymentMode = 0;
	/**
	 * Its getSelectedIndex marks the checked row each time the repayment dialog opens.
	 */
	private RepaymentTypeListener choiceListener = new RepaymentTypeListener(this);
	ImageView lineCreditImage;
	ImageView termLoanImage;
	ImageView annualRateImage;

	/**
	 * Reads args[0] as hundredths of the amount, args[1] as whole years and args[2] as a percent;
	 * args[3] is not read, since the mode comes from repaymentMode. Mode 0 uses payment = P·r / (1
	 * − (1+r)^−n), where r is the monthly rate and n the number of months. For 12000.00 over 1
	 * year at 6%, r = 0.005, n = 12 and the payment is 1032.80.
	 */
	private void calculate(String[] args)
	{
		try
		{
			Double interest, principalPart, totalPrincipal, totalInterest, remaining, currentPayment;
			int years, months;
			totalPrincipal = Double.valueOf(0.0D);
			totalInterest = Double.valueOf(0.0D);
			// rateFormat keeps 15 decimals of the compound factor. moneyFormat rounds to cents the
			// values that are parsed back. displayFormat adds thousands separators for the two
			// output fields.
			DecimalFormat rateFormat = new DecimalFormat("##0.000000000000000");
			DecimalFormat moneyFormat = new DecimalFormat("##0.00");
			DecimalFormat displayFormat = new DecimalFormat("###,##0.00");

			Double principal = Double.valueOf(Double.valueOf(args[0]).doubleValue() / 100.0D);
			years = Integer.valueOf(args[1]).intValue();
			Double annualRate = Double.valueOf(Double.valueOf(args[2]).doubleValue() / 100.0D);
			months = years * 12;
			Double monthlyRate = Double.valueOf(annualRate.doubleValue() / 12.0D);
			// Formatting and parsing the factor rounds it to 15 decimals before its reciprocal is
			// taken.
			String growth = rateFormat.format(Math.pow(1.0D + monthlyRate.doubleValue(), months));
			Double discount = Double.valueOf(1.0D / Double.valueOf(growth).doubleValue());
			// With a zero rate the formula would be 0 / 0, so the factor becomes 1 / months
			// instead. With zero months both forms give infinity, which moneyFormat renders as
			// text Double.valueOf cannot parse, so the catch shows NaN.
			Double paymentFactor = Double.valueOf(monthlyRate.doubleValue() == 0 ? 1.0D / months : monthlyRate.doubleValue() / (1.0D - discount.doubleValue()));
			Double exactPayment = Double.valueOf(paymentFactor.doubleValue() * principal.doubleValue());
			// Rounded to cents once and reused unchanged for every month in mode 0.
			Double monthlyPayment = Double.valueOf(moneyFormat.format(exactPayment));

			remaining = principal;
			// The loop has no braces, so its body is the whole if/else below, run once per month.
			for (int month = 1; month <= months; month++)
			// mode 0: fixed monthly payment; otherwise an equal share of the principal each month
			if (repaymentMode == 0)
			{
				// Each step rounds to cents, and remaining is recomputed as principal minus the
				// principal repaid so far. Each month's interest and principal share add up to the
				// rounded payment, so for the 12000.00 example the total shown is 12 × 1032.80 =
				// 12,393.60.
				interest = Double.valueOf(moneyFormat.format(remaining.doubleValue() * monthlyRate.doubleValue()));
				principalPart = Double.valueOf(moneyFormat.format(monthlyPayment.doubleValue() - interest.doubleValue()));
				totalInterest = Double.valueOf(moneyFormat.format(totalInterest.doubleValue() + interest.doubleValue()));
				totalPrincipal = Double.valueOf(moneyFormat.format(totalPrincipal.doubleValue() + principalPart.doubleValue()));
				remaining = Double.valueOf(moneyFormat.format(principal.doubleValue() - totalPrincipal.doubleValue()));
			}
			else
			{
				// For 12000.00 at 6% over a year the share is 1000 and the first month's interest
				// is 60. Interest totals 60 × 78 / 12 = 390. None of these sums are rounded.
				monthlyPayment = Double.valueOf(principal.doubleValue() / months);
				interest = Double.valueOf(remaining.doubleValue() * monthlyRate.doubleValue());
				totalInterest = Double.valueOf(totalInterest.doubleValue() + interest.doubleValue());
				totalPrincipal = Double.valueOf(totalPrincipal.doubleValue() + monthlyPayment.doubleValue());
				remaining = Double.valueOf(principal.doubleValue() - totalPrincipal.doubleValue());
				currentPayment = Double.valueOf(monthlyPayment.doubleValue() + interest.doubleValue());
			}

			// Mode 0 puts total interest in interestEdit, while other modes put the monthly
			// principal share there. Both put interest plus principal in allEdit.
			if (repaymentMode == 0)
			{
				interestEdit.setText(displayFormat.format(totalInterest));
				allEdit.setText(displayFormat.format(totalInterest.doubleValue() + totalPrincipal.doubleValue()));
				return;
			}
			interestEdit.setText(displayFormat.format(monthlyPayment));
			allEdit.setText(displayFormat.format(totalInterest.doubleValue() + totalPrincipal.doubleValue()));

		} 
		catch (NumberFormatException e)
		{
			// Any parse failure leaves NaN in both output fields, and that text also passes the
			// non-empty check on interestEdit in search.
			interestEdit.setText("NaN");
			allEdit.setText("NaN");
			e.printStackTrace();
			return;
		}		
	}

	public void onClick(View v)
	{
		int mortgageYear, grantTime;
		
		switch (v.getId())
		{
		case R.id.personalloancalculator_back:
			finish();
			break;
		case R.id.personalloancalculator_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.personalloancalculator_storageperiod_btn:
			// The checked row comes from choiceListener, which also receives the click.
			new AlertDialog.Builder(this).setTitle(R.string.reimbursementmeans).setSingleChoiceItems(repaymentOptions, choiceListener.getSelectedIndex(), choiceListener).create().show();
			break;
		case R.id.personalloancalculator_calculation:
			grantTime = repaymentMode;
			if((lineCreditEdit.getText().toString().trim()  == null) || (lineCreditEdit.getText().toString().trim().equals(""))) {
	        	CommonUtils.showMessage(this, R.string.noloans);
			} else if (!AmountUtils.isValidAmount(lineCreditEdit.getText().toString().trim()))
			{
				CommonUtils.showMessage(this, R.string.errormoney);
			}
			else if ((termLoanEdit.getText().toString().trim()  == null) || (termLoanEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.noloantimelimit);
			}else if(Integer.valueOf(termLoanEdit.getText().toString().trim()) > 30){
				CommonUtils.showMessage(this, R.string.timelimiterror);
			}else if ((annualRateEdit.getText().toString().trim()  == null) || (annualRateEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.noannualinterestratedaikuan);
			}else if(!AmountUtils.isValidAmount(annualRateEdit.getText().toString().trim())) {
				CommonUtils.showMessage(this, R.string.errorannualinterestratedaikuan);
			}else if ((storagePeriodEdit.getText().toString().trim()  == null) || (storagePeriodEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.noreimbursementmeans);
			} else {
			// The amount goes through AmountUtils.toCents here and is divided by 100 again inside
			// calculate.
			String[] args = new String[] { AmountUtils.toCents(lineCreditEdit.getText().toString().trim()), termLoanEdit.getText().toString().trim(), annualRateEdit.getText().toString().trim(), new StringBuilder(String.valueOf(grantTime)).toString() };
			calculate(args);
			}			
			break;
		case R.id.personalloancalculator_eliminate:
			// Emptying interestEdit means search is refused until a new calculation fills it.
			lineCreditEdit.setText("");
			termLoanEdit.setText("");
			annualRateEdit.setText("");
			interestEdit.setText("");
			allEdit.setText("");
			// Resetting selects the first repayment option, with its mode, list index and caption.
			storagePeriodEdit.setText(repaymentOptions[0]);
			repaymentMode = 0;
			choiceListener = new RepaymentTypeListener(this);
			interestText.setText(R.string.shouldinterest);
			break;
		case R.id.personalloancalculator_search:
			String str = AmountUtils.toCents(lineCreditEdit.getText().toString().trim());
			mortgageYear = repaymentMode;
			if((lineCreditEdit.getText().toString().trim()  == null) || (lineCreditEdit.getText().toString().trim().equals(""))) {
	        	CommonUtils.showMessage(this, R.string.noloans);
			} else if (!AmountUtils.isValidAmount(lineCreditEdit.getText().toString().trim()))
			{
				CommonUtils.showMessage(this, R.string.errormoney);
			}
			else if ((termLoanEdit.getText().toString().trim()  == null) || (termLoanEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.noloantimelimit);
			}else if(Integer.valueOf(termLoanEdit.getText().toString().trim())> 30){
				CommonUtils.showMessage(this, R.string.timelimiterror);
			}else if ((annualRateEdit.getText().toString().trim()  == null) || (annualRateEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.noannualinterestratedaikuan);
			}else if(!AmountUtils.isValidAmount(annualRateEdit.getText().toString().trim())) {
				CommonUtils.showMessage(this, R.string.errorannualinterestratedaikuan);
			}else if ((storagePeriodEdit.getText().toString().trim()  == null) || (storagePeriodEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.noreimbursementmeans);				
			}
			else if ((interestEdit.getText().toString().trim()  == null) || (interestEdit.getText().toString().trim().equals(""))) {
				CommonUtils.showMessage(this, R.string.calculator_interest_ca);			
			}
			else {
			String[] group = new String[4];
			group[0] = str;
			group[1] = termLoanEdit.getText().toString().trim();
			group[2] = annualRateEdit.getText().toString().trim();
			// group carries the same four values calculate receives, with the mode as a string in
			// the last slot.
			group[3] = new StringBuilder(String.valueOf(mortgageYear)).toString();
			intent = new Intent(this, PersonalLoancalCulatorResultActivity.class);
			intent.putExtra("group", group);
			startActivity(intent);				
			}

			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalloancalculator);
		backButton = (Button) findViewById(R.id.personalloancalculator_back);
		homeButton = (Button) findViewById(R.id.personalloancalculator_home);
		calculationButton = (Button) findViewById(R.id.personalloancalculator_calculation);
		eliminateButton = (Button) findViewById(R.id.personalloancalculator_eliminate);
		lineCreditEdit = (EditText) findViewById(R.id.personalloancalculator_linecredit_edit);
		termLoanEdit = (EditText) findViewById(R.id.personalloancalculator_termloan_edit);
		annualRateEdit = (EditText) findViewById(R.id.personalloancalculator_annualrate_edit);
		storagePeriodEdit = (EditText) findViewById(R.id.personalloancalculator_storageperiod_edit);
		interestText = (TextView) findViewById(R.id.personalloancalculator_interest_text);
		interestEdit = (EditText) findViewById(R.id.personalloancalculator_interest_edit);
		allEdit = (EditText) findViewById(R.id.personalloancalculator_all_edit);
		storagePeriodButton = (ImageButton) findViewById(R.id.personalloancalculator_storageperiod_btn);
		searchButton = (Button) findViewById(R.id.personalloancalculator_search);
		
		lineCreditImage = (ImageView) findViewById(R.id.personalloancalculator_linecredit_image);
		termLoanImage = (ImageView) findViewById(R.id.personalloancalculator_termloan_image);
		annualRateImage = (ImageView) findViewById(R.id.personalloancalculator_annualrate_image);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		calculationButton.setOnClickListener(this);
		eliminateButton.setOnClickListener(this);
		storagePeriodButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// The array needs at least one entry, since its first label is shown at once and again on
		// reset.
		repaymentOptions = CommonUtils.getStringArray(this, R.array.personalloancalculator_repayment);
		storagePeriodEdit.setText(repaymentOptions[0]);	
		
		lineCreditEdit.setOnFocusChangeListener(new AmountFocusListener(this));
		AmountUtils.attachAmountWatcher(annualRateEdit);
		
		ClearIconBinder.bindClearIcon(termLoanEdit, termLoanImage);
		ClearIconBinder.bindClearIcon(annualRateEdit, annualRateImage);
	}
}
