/*
 * Shows the details of one balance entry passed in by the caller. onCreate reads the String[]
 * extra "group" and places fixed positions into the header: index 0 is the card number, indexes 2
 * to 5 fill the name, attribute, identity type and outlet rows, and index 6 is the opening date
 * after DateFormatter.format. The balance rows come from a BalanceInquiryGridAdapter built from
 * the activity and shown in a grid with no press highlight. Back closes the screen; home opens
 * FirstActivity and closes this one.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * 
 *余额查询详情界面
 * 
 */
public class BalanceInquiryDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 返回
	 */
	Button backButton;
	/**
	 * 主页
	 */
	Button homeButton;
	/**
	 * 银行卡号
	 */
	TextView bankCardText;;
	/**
	 * 详情余额显示布局
	 */
	GridView detailGridView;
	/**
	 * 详情列表头
	 */
	TextView accountNameText;
	TextView accountAttributeText;
	TextView identityTypeText;
	TextView outletsText;
	TextView openDateText;
	TextView detailBalanceText;
	BalanceInquiryGridAdapter detailAdapter;
	String currentDepositLabel;//活期存款
	String fixedDepositLabel;//定期存款
	Intent intent;
	/**
	 * 传入的数组
	 */
	String[] detailArray=null;
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.balanceinquirydetail_back:
			finish();
			break;
		case R.id.balanceinquirydetail_home:	
			// Finishing after starting FirstActivity keeps this screen off the back stack.
			intent = new  Intent(BalanceInquiryDetailActivity.this,FirstActivity.class);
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.balanceinquirydetail);
		backButton=(Button)this.findViewById(R.id.balanceinquirydetail_back);
		homeButton=(Button)this.findViewById(R.id.balanceinquirydetail_home);
		bankCardText=(TextView) this.findViewById(R.id.bankcard_text);
		detailGridView=(GridView)this.findViewById(R.id.balanceinquiry_gridview);
		accountNameText=(TextView)this.findViewById(R.id.account_name_context);
		accountAttributeText=(TextView)this.findViewById(R.id.account_attribute_context);
		identityTypeText=(TextView)this.findViewById(R.id.identityinformationauthentication_type_context);
		outletsText=(TextView)this.findViewById(R.id.accountsoutlets_context);
		openDateText=(TextView)this.findViewById(R.id.dateodopening_context);
		detailBalanceText=(TextView)this.findViewById(R.id.detailbalance_text);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// Both deposit labels are read from string resources once the activity is created, since
		// the lookup needs this Context.
		currentDepositLabel = CommonUtils.getResString((Context) this, R.string.balanceinquirydetail_class_huoqi);
		fixedDepositLabel = CommonUtils.getResString((Context) this, R.string.balanceinquirydetail_class_dingqi);
		//获取传进来的值
		intent=getIntent();
		// The caller must put a String[] of at least seven entries under "group". A missing extra
		// yields null and the next line throws NullPointerException; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		detailArray=intent.getStringArrayExtra("group");
		// Index 1 of the array is not shown on this screen.
		bankCardText.setText(detailArray[0]);
		accountNameText.setText(detailArray[2]);
		accountAttributeText.setText(detailArray[3]);
		identityTypeText.setText(detailArray[4]);
		outletsText.setText(detailArray[5]);
		//日期格式处理类
		openDateText.setText(DateFormatter.format(detailArray[6]));
		// The heading above the grid is a fixed resource string, not a value from the extra.
		detailBalanceText.setText(R.string.account_information);
		//管理余额详情列表
		detailAdapter=new BalanceInquiryGridAdapter(this);
		detailGridView.setAdapter(detailAdapter);
		// A transparent selector hides the pressed-cell highlight.
		detailGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
}
