/*
 * Drives the tool center's savings and loan calculators through their screens and checks the
 * formatted figures they show. Each test reaches its calculator from the home screen with
 * calculator(), enters values with type() and reads results back as text. The loan tests share one
 * input set from loan() and check both repayment methods, the reset, the month-by-month schedule
 * screen and the refusal of a term over thirty years.
 */
package com.belvelio.mbk.toolcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.heabk.mbk.R;

import org.junit.Test;

public class ToolCenterTest extends AppTestBase {

	/** Home screen → tool center → the calculator of this row. */
	<T extends Activity> T calculator(int row, Class<T> screen) throws Exception {
		// The inner open goes from the home screen to the tool center; the outer one opens the
		// row's calculator from there and returns it typed as screen.
		return open(open(startHome(), R.id.home_tool_center, ToolCenterActivity.class), row, screen);
	}

	/**
	 * The text is set between gaining and losing focus, as a user's edit would be; the savings
	 * test expects 10000 to read back as 10,000.00 right after, so the field's reformatting
	 * follows from this sequence.
	 */
	static void type(Activity activity, int field, String text) {
		EditText edit = (EditText) activity.findViewById(field);
		edit.requestFocus();
		edit.setText(text);
		edit.clearFocus();
	}

	@Test
	public void savingsCalculatorGivesTotalAndInterest() throws Exception {
		PersonalSavingsCalculatorActivity savings = calculator(R.id.toolcenter_personalsavingscalculator, PersonalSavingsCalculatorActivity.class);
		pick(savings, R.id.personalsavingscalculator_currency_btn, 0);
		// a one-year fixed deposit presets 12 months; the free type clears the period again
		pick(savings, R.id.personalsavingscalculator_depositstype_btn, 3);
		assertEquals("12", text(savings, R.id.personalsavingscalculator_storageperiod_edit));
		type(savings, R.id.personalsavingscalculator_depositsmoney_edit, "10000");
		assertEquals("10,000.00", text(savings, R.id.personalsavingscalculator_depositsmoney_edit));
		type(savings, R.id.personalsavingscalculator_annualrate_edit, "3");
		tap(savings.findViewById(R.id.personalsavingscalculator_calculation));
		// One year at 3 %: 10000 × 0.03 × 12 / 12 = 300.00 interest, so the total is 10,000 + 300
		// = 10,300.00.
		assertEquals("10,300.00", text(savings, R.id.personalsavingscalculator_all_edit));
		assertEquals("300.00", text(savings, R.id.personalsavingscalculator_interest_edit));
		pick(savings, R.id.personalsavingscalculator_depositstype_btn, 0);
		assertEquals("", text(savings, R.id.personalsavingscalculator_storageperiod_edit));
		// The reset puts the deposit type back to the free type's label and empties the results.
		tap(savings.findViewById(R.id.personalsavingscalculator_eliminate));
		assertEquals("自定义存期", text(savings, R.id.personalsavingscalculator_depositstype_edit));
		assertEquals("", text(savings, R.id.personalsavingscalculator_all_edit));
	}

	/** 100,000 over 1 year at 6 %: monthly rate 0.5 %. */
	static void loan(PersonalLoancalCulatorActivity loan) {
		type(loan, R.id.personalloancalculator_linecredit_edit, "100000");
		type(loan, R.id.personalloancalculator_termloan_edit, "1");
		type(loan, R.id.personalloancalculator_annualrate_edit, "6");
	}

	@Test
	public void loanCalculatorBothRepaymentMethodsAndReset() throws Exception {
		PersonalLoancalCulatorActivity calc = calculator(R.id.toolcenter_personalloancalculator, PersonalLoancalCulatorActivity.class);
		loan(calc);
		tap(calc.findViewById(R.id.personalloancalculator_calculation));
		// equal instalments: 100000 × 0.005 / (1 − 1.005^−12) = 8,606.64 a month, 12 × 8,606.64 = 103,279.68;
		// the interest is counted against the principal repaid after each month's rounding (99,999.95)
		assertEquals("103,279.68", text(calc, R.id.personalloancalculator_all_edit));
		// 103,279.68 − 99,999.95 = 3,279.73, which is 0.05 more than the total minus the full
		// 100,000.
		assertEquals("3,279.73", text(calc, R.id.personalloancalculator_interest_edit));
		// equal principal: 100000 / 12 = 8,333.33 a month; interest 100000 × 0.005 × (12 + 1) / 2 = 3,250.00
		pick(calc, R.id.personalloancalculator_storageperiod_btn, 1);
		// Switching to equal principal swaps the label of the interest field, which then shows the
		// monthly repayment rather than the interest.
		assertEquals(calc.getString(R.string.yuehuanbenjin), text(calc, R.id.personalloancalculator_interest_text));
		tap(calc.findViewById(R.id.personalloancalculator_calculation));
		assertEquals("8,333.33", text(calc, R.id.personalloancalculator_interest_edit));
		// 100,000 + 3,250.00 = 103,250.00.
		assertEquals("103,250.00", text(calc, R.id.personalloancalculator_all_edit));
		// reset restores equal instalments
		tap(calc.findViewById(R.id.personalloancalculator_eliminate));
		assertEquals("等额本息还款", text(calc, R.id.personalloancalculator_storageperiod_edit));
		assertEquals(calc.getString(R.string.shouldinterest), text(calc, R.id.personalloancalculator_interest_text));
		// The inputs are typed again, so this check does not depend on what the reset did to them.
		loan(calc);
		tap(calc.findViewById(R.id.personalloancalculator_calculation));
		// The same total as the first run shows that the equal-instalment path is back in use.
		assertEquals("103,279.68", text(calc, R.id.personalloancalculator_all_edit));
	}

	@Test
	public void loanAtRateZeroRepaysThePrincipalInEqualParts() throws Exception {
		PersonalLoancalCulatorActivity calc = calculator(R.id.toolcenter_personalloancalculator, PersonalLoancalCulatorActivity.class);
		type(calc, R.id.personalloancalculator_linecredit_edit, "12000");
		type(calc, R.id.personalloancalculator_termloan_edit, "1");
		type(calc, R.id.personalloancalculator_annualrate_edit, "0");
		// At rate 0 the equal-instalment denominator 1 − 1^−12 is 0, so this checks that the
		// zero-rate case falls back to principal / months.
		tap(calc.findViewById(R.id.personalloancalculator_calculation));
		assertEquals("0.00", text(calc, R.id.personalloancalculator_interest_edit));
		assertEquals("12,000.00", text(calc, R.id.personalloancalculator_all_edit));
		// the schedule: 12,000.00 / 12 = 1,000.00 every month
		PersonalLoancalCulatorResultActivity schedule = open(calc, R.id.personalloancalculator_search, PersonalLoancalCulatorResultActivity.class);
		TableLayout table = (TableLayout) schedule.findViewById(R.id.personalloancalculatorresult_table);
		// The table ends with 12 month rows and a totals row, so the 13th row from the end is
		// month 1; column 1 holds that month's repayment, shown without a thousands separator,
		// unlike the main screen.
		assertEquals("1000.00", ((TextView) ((TableRow) table.getChildAt(table.getChildCount() - 13)).getChildAt(1)).getText().toString());
	}

	@Test
	public void repaymentScheduleMonthByMonth() throws Exception {
		PersonalLoancalCulatorActivity calc = calculator(R.id.toolcenter_personalloancalculator, PersonalLoancalCulatorActivity.class);
		loan(calc);
		pick(calc, R.id.personalloancalculator_storageperiod_btn, 1);
		tap(calc.findViewById(R.id.personalloancalculator_calculation));
		PersonalLoancalCulatorResultActivity schedule = open(calc, R.id.personalloancalculator_search, PersonalLoancalCulatorResultActivity.class);
		TableLayout table = (TableLayout) schedule.findViewById(R.id.personalloancalculatorresult_table);
		TableRow first = (TableRow) table.getChildAt(table.getChildCount() - 13);
		assertEquals("1", ((TextView) first.getChildAt(0)).getText().toString());
		// month 1: principal 8,333.33 + interest 500.00
		assertEquals("8833.33", ((TextView) first.getChildAt(1)).getText().toString());
		// The last row is the totals row.
		assertEquals("合计:", ((TextView) ((TableRow) table.getChildAt(table.getChildCount() - 1)).getChildAt(0)).getText().toString());
	}

	@Test
	public void termOverThirtyYearsIsRefused() throws Exception {
		PersonalLoancalCulatorActivity calc = calculator(R.id.toolcenter_personalloancalculator, PersonalLoancalCulatorActivity.class);
		loan(calc);
		// This overrides the 1-year term that loan() entered.
		type(calc, R.id.personalloancalculator_termloan_edit, "31");
		tap(calc.findViewById(R.id.personalloancalculator_calculation));
		assertEquals(calc.getString(R.string.timelimiterror), dialogText());
		// The refused calculation leaves the total empty.
		assertEquals("", text(calc, R.id.personalloancalculator_all_edit));
	}
}
