/*
 * Shows one fixed or notice deposit record from the shared FixedDepositParser.deposits list, at
 * the index given by the "position" extra, with the "resultGroup" extra as the heading card
 * number. Each row receives one getTextN value: getText5 goes through
 * AmountUtils.formatWithCommas, getText7 and getText8 go through DateFormatter.format, and
 * getText6 selects between two resource labels. getText1 chooses the layout: "3" keeps the end
 * date, period and rate rows, while any other value hides them along with separators line5 to
 * line7. The notice type row and separator line8 end up hidden on both paths. Back closes the
 * screen; home opens FirstActivity and closes this one.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.FixedDepositParser;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * 定期存款查询详情
 * 
 */
public class BalanceInquiryDetailSecondActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回
	 */
	Button backButton;
	/**
	 * 主页
	 */
	Button homeButton;
	/**
	 * 上方银行卡号
	 */
	TextView bankCardText;
	/**
	 * 布局文件的初始化
	 * 
	 */
	// 存款类型
	TextView depositTypeText;
	// 存款凭证编号
	TextView receiptNumberText;
	// 币种
	TextView currencyText;
	// 账户所属网点
	TextView outletsText;
	// 开户时间
	TextView openDateText;
	// 起息日
	TextView startDateText;
	// 到期日
	TextView endDateText;
	// 到期日布局
	RelativeLayout endDateLayout;
	// 存款期限
	TextView storagePeriodText;
	// 存款期限布局
	RelativeLayout storagePeriodLayout;
	// 年利率
	TextView annualRateText;
	// 年利率显示布局
	RelativeLayout annualRateLayout;
	// 通知类型
	TextView noticeTypeText;
	// 通知类型显示布局
	RelativeLayout noticeTypeLayout;
	Intent intent;
	/**
	 * Index into FixedDepositParser.deposits; it stays 0 unless the caller passes "position".
	 */
	int position = 0;
	String resultGroup = "";
	/**
	 * Plain TextViews used as separator lines, hidden per deposit type in onCreate.
	 */
	TextView line8Text;
	TextView line7Text;
	TextView line6Text;
	TextView line5Text;
	/**
	 * Label pair chosen by getText6 in onCreate.
	 */
	String chaoLabel;
	String huiLabel;
	/**
	 * Written into the period row only on the non-"3" path, where that row is hidden.
	 */
	String sevenDayLabel;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balanceinquiryseconddetail_back:
			finish();
			break;
		case R.id.balanceinquiryseconddetail_home:
			intent = new Intent(BalanceInquiryDetailSecondActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects feature requests after content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.balanceinquirydetailsecond);
		backButton = (Button) this.findViewById(R.id.balanceinquiryseconddetail_back);
		homeButton = (Button) this.findViewById(R.id.balanceinquiryseconddetail_home);
		bankCardText = (TextView) this.findViewById(R.id.bankcard_text);
		/**
		 * init view
		 * 
		 */
		// 存款类型
		depositTypeText = (TextView) this.findViewById(R.id.account_deposittype_context);
		// 存款凭证编号
		receiptNumberText = (TextView) this.findViewById(R.id.account_deposit_receipt_number_context);
		// 币种
		currencyText = (TextView) this
				.findViewById(R.id.identityinformationauthentication_currency_context);

		// 账户所属网点
		outletsText = (TextView) this.findViewById(R.id.accountsoutlets_context);
		// 开户时间
		openDateText = (TextView) this.findViewById(R.id.dateodopening_context);
		// 起息日
		startDateText = (TextView) this.findViewById(R.id.datestar_context);
		// 到期日
		endDateText = (TextView) this.findViewById(R.id.dateend_context);
		// 到期日布局
		endDateLayout = (RelativeLayout) this.findViewById(R.id.dateend_re);
		// 存款期限
		storagePeriodText = (TextView) this.findViewById(R.id.storageperiod_context);
		// 存款期限布局
		storagePeriodLayout = (RelativeLayout) this.findViewById(R.id.storageperiod_re);

		// 年利率
		annualRateText = (TextView) this.findViewById(R.id.annualrate_context);
		// 年利率显示布局
		annualRateLayout = (RelativeLayout) this.findViewById(R.id.annualrate_re);

		// 通知类型
		noticeTypeText = (TextView) this.findViewById(R.id.noticetype_context);
		// 通知类型显示布局
		noticeTypeLayout = (RelativeLayout) this.findViewById(R.id.noticetype_re);
		
		//时间分割线
		line8Text = (TextView) this.findViewById(R.id.dongzhangtongzhi_line8);
		line7Text = (TextView) this.findViewById(R.id.dongzhangtongzhi_line7);
		line6Text = (TextView) this.findViewById(R.id.dongzhangtongzhi_line6);
		line5Text = (TextView) this.findViewById(R.id.dongzhangtongzhi_line5);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// The labels are loaded before the record is read because the branches below use them.
		chaoLabel = CommonUtils.getResString((Context) this, R.string.balanceinquirydetailsecond_class_chao);
		huiLabel = CommonUtils.getResString((Context) this, R.string.balanceinquirydetailsecond_class_hui);
		sevenDayLabel = CommonUtils.getResString((Context) this, R.string.balanceinquirydetailsecond_class_sevenday);
		intent = getIntent();
		// Falls back to 0 when the extra is absent. The value must be a valid index into
		// FixedDepositParser.deposits, or each get below throws IndexOutOfBoundsException.
		position = intent.getIntExtra("position", 0);
		resultGroup = intent.getStringExtra("resultGroup");
		bankCardText.setText(resultGroup);
		/**
		 * set values to the views'text
		 * 
		 */
		// 存款类型
		depositTypeText.setText(FixedDepositParser.deposits.get(position).getText2());
		// 存款凭证编号
		receiptNumberText.setText(FixedDepositParser.deposits.get(position).getText3());
		// 币种
		currencyText.setText(FixedDepositParser.deposits.get(position).getText11());

		// 账户所属网点
		outletsText.setText(AmountUtils.formatWithCommas(FixedDepositParser.deposits.get(position).getText5()));
		// 开户时间
		if (FixedDepositParser.deposits.get(position).getText6().equals("CA")) {
			// Exactly "CA" gives the first label; every other value, including an empty string,
			// gives the second.
			openDateText.setText(chaoLabel);
		} else {
			openDateText.setText(huiLabel);
		}
		// 起息日
		startDateText.setText(DateFormatter.format(FixedDepositParser.deposits.get(position).getText7()));
		// 判断定期存款的期数
		if (FixedDepositParser.deposits.get(position).getText1().equals("3")) {
			// 到期日
			endDateText.setText(DateFormatter.format(FixedDepositParser.deposits.get(position)
					.getText8()));
			// 存款期限
			storagePeriodText.setText(FixedDepositParser.deposits.get(position).getText9());
			// 年利率
			annualRateText.setText(FixedDepositParser.deposits.get(position).getText10() + "%");
			// 通知类型显示布局
			noticeTypeLayout.setVisibility(View.GONE);
			// Path for getText1 equal to "3": the end date, period and rate rows stay visible and
			// are filled, and only the notice row and line8 are hidden.
			line8Text.setVisibility(View.GONE);
		} else {
			// 到期日布局
			endDateLayout.setVisibility(View.GONE);
			// 存款期限布局
			storagePeriodLayout.setVisibility(View.GONE);
			// 存款期限
			storagePeriodText.setText(sevenDayLabel);// 7天
			// 年利率显示布局
			annualRateLayout.setVisibility(View.GONE);
			// 通知类型
			noticeTypeText.setText(FixedDepositParser.deposits.get(position).getText12());
			// 时间分割线显示控制
			line7Text.setVisibility(View.GONE);
			// On the non-"3" path, separators line5, line6 and line7 are hidden together with the
			// end date, period and rate rows.
			line5Text.setVisibility(View.GONE);
			line6Text.setVisibility(View.GONE);
			// 通知类型显示布局
			noticeTypeLayout.setVisibility(View.GONE);
			// As on the "3" path, line8 is hidden with the notice row, so the notice text set
			// earlier in this branch is not displayed.
			line8Text.setVisibility(View.GONE);
			
		}

	}

}
