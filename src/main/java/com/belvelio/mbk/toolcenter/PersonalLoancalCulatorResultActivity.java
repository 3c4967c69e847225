/*
 * Builds a month-by-month repayment table from the string array in the "group" extra: entry 0 is
 * the principal in hundredths, entry 1 the term in years, entry 2 the annual rate in percent, and
 * entry 3 the mode, where "0" means equal instalments and anything else means equal principal
 * parts. onCreate parses these into fields and works out the fixed instalment. populateTable then
 * walks each month, updating the balance and totals held in fields, and adds one row per month
 * plus a totals row.
 */
package com.belvelio.mbk.toolcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

import java.text.DecimalFormat;

public class PersonalLoancalCulatorResultActivity extends BaseActivity
		implements View.OnClickListener {
	TableLayout tableLayout;
	TextView totalText;
	Button backButton, homeButton;
	Intent intent;
	String[] groupValues = null;

	int years = 0;

	/**
	 * Rates are fractions, not percent: an entered 12 gives annualRate 0.12 and monthlyRate 0.01.
	 */
	Double principal, monthlyRate, annualRate, totalPerPeriod;
	int periodCount = 0;

	/**
	 * Running state shared across the months of populateTable; in equal-principal mode
	 * monthlyPayment is overwritten with the principal part.
	 */
	Double balance = 0.0;
	Double totalPrincipal = 0.0;
	Double totalInterest = 0.0;
	Double periodInterest = 0.0;
	Double spareTotal = 0.0;
	Double monthlyPayment = 0.0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalloancalculatorresult);
		backButton = (Button) findViewById(R.id.personalloancalculatorresult_back);
		homeButton = (Button) findViewById(R.id.personalloancalculatorresult_home);
		tableLayout = (TableLayout) findViewById(R.id.personalloancalculatorresult_table);
		totalText = (TextView) findViewById(R.id.total_text);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		intent = getIntent();
		groupValues = intent.getStringArrayExtra("group");

		if (groupValues[3].equals("0")) {
			String[] values = groupValues;
		} else {
			String[] values = groupValues;
		}

		// Keeps fifteen decimals of the compound factor before it is inverted, while the
		// two-decimal pattern rounds money values.
		DecimalFormat zeroMin2DecimalPoint = new DecimalFormat(
				"##0.000000000000000");
		DecimalFormat zeroMin2DecimalPoint_nochange = new DecimalFormat(
				"##0.00");

		// Entry 0 is divided by 100, so "12000000" gives a principal of 120000.0.
		principal = Double.parseDouble(groupValues[0]) / 100;
		years = Integer.parseInt(groupValues[1]);
		annualRate = Double.parseDouble(groupValues[2]) / 100;
		periodCount = years * 12;
		monthlyRate = annualRate / 12.0;
		// Equal monthly instalment: rate / (1 - (1 + rate)^-n) * principal
		Double discount = 1 / Double.parseDouble(zeroMin2DecimalPoint.format(Math.pow((monthlyRate + 1), periodCount)));
		Double annuityDivisor = 1.0 - discount;
		// With a zero rate the divisor would be 0, so the instalment becomes principal / months.
		// For example, 120000 over 1 year at 12% gives n = 12 and 1.01^12 ≈ 1.126825. That makes
		// the discount ≈ 0.887449, the divisor ≈ 0.112551 and the factor ≈ 0.0888488, for an
		// instalment of 10661.85.
		Double paymentFactor = monthlyRate == 0 ? 1.0 / periodCount : monthlyRate/annuityDivisor;
		monthlyPayment = Double.parseDouble(zeroMin2DecimalPoint_nochange
				.format((paymentFactor * principal)));

		balance = principal;
		populateTable();

	}

	private void populateTable() {
		// Resets the balance; the totals are not reset here and rely on their 0.0 starting values.
		balance = principal;
		double periodPrincipal = 0.0;
		DecimalFormat zeroMin2DecimalPoint = new DecimalFormat(
				"##0.000000000000000");
		DecimalFormat zeroMinusDecimalPoint_five = new DecimalFormat(
				"##0.00000");
		DecimalFormat zeroMin2DecimalPoint_nochange = new DecimalFormat(
				"##0.00");
		for (int i = 1; i <= periodCount; i++) {
			// "0": equal instalments; otherwise equal principal repayments
			if (groupValues[3].equals("0")) {
				// In an equal-instalment month, interest is charged on the remaining balance, the
				// rest of the fixed instalment repays principal, and each value is rounded to
				// cents. The balance is recomputed as principal minus all principal repaid rather
				// than decremented. In month 1 of the example, interest is 1200.00, principal
				// 9461.85 and the balance 110538.15.
				periodInterest = Double.valueOf(zeroMin2DecimalPoint_nochange
						.format(balance * monthlyRate));
				periodPrincipal = Double.valueOf(zeroMin2DecimalPoint_nochange
						.format(monthlyPayment - periodInterest));
				totalInterest = Double.valueOf(zeroMin2DecimalPoint_nochange
						.format((totalInterest + periodInterest)));

				totalPrincipal = Double.valueOf(zeroMin2DecimalPoint_nochange
						.format(totalPrincipal + periodPrincipal));

				balance = Double.valueOf(zeroMin2DecimalPoint_nochange
						.format((principal - totalPrincipal)));
			} else {
				// In an equal-principal month, monthlyPayment holds principal / periodCount and
				// interest comes from the balance before this repayment; nothing is rounded until
				// display. At 120000 over 12 months at 1% a month, month 1 pays 10000 + 1200 =
				// 11200 and leaves 110000.
				monthlyPayment = principal / periodCount;
				periodInterest = balance * monthlyRate;

				totalInterest = totalInterest + periodInterest;
				totalPrincipal = totalPrincipal + monthlyPayment;
				balance = principal - totalPrincipal;
				totalPerPeriod = monthlyPayment + periodInterest;
			}
			// Five cells per row, in order: month number, amount paid, principal part, interest,
			// balance left.
			TableRow row = new TableRow(this);
			TextView number = new TextView(this);
			number.setText(i + "");
			number.setTextSize(13);
			number.setTextColor(Color.BLACK);
			number.setPadding(5, 5, 5, 5);
			number.setGravity(Gravity.CENTER);
			TextView total = new TextView(this);
			total.setTextSize(13);
			total.setTextColor(Color.BLACK);
			total.setPadding(5, 5, 5, 5);
			total.setGravity(Gravity.CENTER);
			TextView principalText = new TextView(this);
			principalText.setTextSize(13);
			principalText.setTextColor(Color.BLACK);
			principalText.setPadding(5, 5, 5, 5);
			principalText.setGravity(Gravity.CENTER);
			TextView interestText = new TextView(this);
			interestText.setTextSize(13);
			interestText.setTextColor(Color.BLACK);
			interestText.setPadding(5, 5, 5, 5);
			interestText.setGravity(Gravity.CENTER);
			TextView balanceText = new TextView(this);
			balanceText.setTextSize(13);
			balanceText.setTextColor(Color.BLACK);
			balanceText.setPadding(5, 5, 5, 5);
			balanceText.setGravity(Gravity.CENTER);

			// Equal-instalment rows show the fixed instalment as the total; equal-principal rows
			// show that month's own total and use monthlyPayment as the principal part.
			if (groupValues[3].equals("0")) {
				total.setText(zeroMin2DecimalPoint_nochange
						.format(monthlyPayment) + "");
				principalText
						.setText(zeroMin2DecimalPoint_nochange
								.format(periodPrincipal)
								+ "");
				interestText.setText(zeroMin2DecimalPoint_nochange
						.format(periodInterest) + "");
				balanceText.setText(zeroMin2DecimalPoint_nochange
						.format(balance) + "");
			} else {
				total.setText(zeroMin2DecimalPoint_nochange
						.format(totalPerPeriod) + "");
				principalText.setText(zeroMin2DecimalPoint_nochange
						.format(monthlyPayment) + "");
				interestText.setText(zeroMin2DecimalPoint_nochange
						.format(periodInterest) + "");
				balanceText.setText(zeroMin2DecimalPoint_nochange
						.format(balance) + "");
			}

			row.addView(number);
			row.addView(total);
			row.addView(principalText);
			row.addView(interestText);
			row.addView(balanceText);
			tableLayout.addView(row, new TableLayout.LayoutParams());
		}

		// Totals row lined up with the five columns: a label, principal plus interest, a blank,
		// total interest, a blank.
		TableRow row = new TableRow(this);
		TextView intotal = new TextView(this);
		intotal.setText("合计:");
		intotal.setTextSize(13);
		intotal.setTextColor(Color.BLACK);
		intotal.setPadding(5, 5, 5, 5);
		intotal.setGravity(Gravity.CENTER);
		TextView totald = new TextView(this);
		totald.setText(zeroMin2DecimalPoint_nochange.format(totalPrincipal
				+ totalInterest)
				+ "");
		totald.setTextSize(13);
		totald.setTextColor(Color.BLACK);
		totald.setPadding(5, 5, 5, 5);
		totald.setGravity(Gravity.CENTER);
		TextView nullTextView = new TextView(this);
		nullTextView.setText("");
		nullTextView.setTextSize(13);
		nullTextView.setTextColor(Color.BLACK);
		nullTextView.setPadding(5, 5, 5, 5);
		nullTextView.setGravity(Gravity.CENTER);
		TextView inter = new TextView(this);
		inter.setText(zeroMin2DecimalPoint_nochange.format(totalInterest) + "");
		inter.setTextSize(13);
		inter.setTextColor(Color.BLACK);
		inter.setPadding(5, 5, 5, 5);
		inter.setGravity(Gravity.CENTER);

		TextView nullTextView2 = new TextView(this);
		nullTextView2.setText("");
		nullTextView2.setTextSize(13);
		nullTextView2.setTextColor(Color.BLACK);
		nullTextView2.setPadding(5, 5, 5, 5);
		nullTextView2.setGravity(Gravity.CENTER);

		row.addView(intotal);
		row.addView(totald);
		row.addView(nullTextView);
		row.addView(inter);
		row.addView(nullTextView2);
		tableLayout.addView(row, new TableLayout.LayoutParams());
	}

	@Override
	public void onClick(View v) {
		// Back only finishes; home starts FirstActivity and also finishes this screen.
		switch (v.getId()) {
		case R.id.personalloancalculatorresult_back:
			finish();
			break;
		case R.id.personalloancalculatorresult_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
