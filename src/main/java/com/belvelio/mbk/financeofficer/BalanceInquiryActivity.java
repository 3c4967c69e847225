/*
 * Shows account balances as an expandable list whose groups all start open. onCreate copies group
 * titles from the shared BalanceData.groups (getText3) into groupNames. For each group i it copies
 * the getText4 values of the CompanyAccount entries in BalanceData.accountGroups.get(i) into
 * childNames. It then attaches a BalanceInquiryExpandAdapter built from this activity. The back
 * button closes the screen; the home button opens FirstActivity and then closes this one.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.CompanyAccount;
import com.belvelio.mbk.parser.BalanceData;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

import java.util.ArrayList;

/**
 * 
 * 余额查询
 * 
 */
public class BalanceInquiryActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 返回
	 */
	Button backButton;
	/**
	 * 主页
	 */
	Button homeButton;
	/**
	 * 余额查询分组列表
	 */
	ExpandableListView balanceListView;
	/**
	 * Built in onCreate from the activity itself and set on the list before any group is expanded.
	 */
	BalanceInquiryExpandAdapter balanceAdapter=null;
	Intent intent;
	String[] groupNames;
	String [][]childNames;
	DAccountDetailTask groupAdapter;
	HAccountDetailTask expandableAdapter;
	String emptyText="";

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.balanceinquiry_back:
			finish();
			break;
		case R.id.balanceinquiry_home:
			// Finishing after starting FirstActivity removes this screen from the back stack, so
			// back from the home screen does not return here.
			intent = new Intent(BalanceInquiryActivity.this,FirstActivity.class);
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
		// Must come before setContentView; Android rejects window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.balanceinquiry);
		backButton=(Button)this.findViewById(R.id.balanceinquiry_back);
		homeButton=(Button)this.findViewById(R.id.balanceinquiry_home);
		balanceListView=(ExpandableListView)this.findViewById(R.id.balanceinquiry_ex);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		//分组名称
		groupNames=new String[BalanceData.groups.size()];
		// Group names come from the shared BalanceData.groups in list order, so index i here
		// must match index i of BalanceData.accountGroups.
		for(int i=0;i<BalanceData.groups.size();i++)
		{
			groupNames[i]=BalanceData.groups.get(i).getText3();
		}
		// Rows are left unsized here, and each gets the length of its own account list below, so
		// the array is jagged.
		childNames=new String[groupNames.length][];
		//每个分组下的子项名称
			for(int i=0;i<groupNames.length;i++)
			{
				// Assumes accountGroups has at least as many entries as groups; a shorter list
				// throws IndexOutOfBoundsException here.
				childNames[i]=new String[((ArrayList) BalanceData.accountGroups.get(i)).size()];
				// The raw ArrayList is cast on every access; each element must be a CompanyAccount
				// or the cast below throws ClassCastException.
				for(int j=0;j<((ArrayList) BalanceData.accountGroups.get(i)).size();j++)
				{
					childNames[i][j]=((CompanyAccount) ((ArrayList) BalanceData.accountGroups.get(i)).get(j)).getText4();
				}
			}
		//取余额查询子布局的处理类
		balanceAdapter=new BalanceInquiryExpandAdapter(this);
		//连接适配器
		balanceListView.setAdapter(balanceAdapter);
		//分组隔条控制为不显示
        balanceListView.setDivider(null);
        //默认不显示指示器（就是加号减号）
        balanceListView.setGroupIndicator(null);
        // A transparent selector hides the pressed-row highlight.
        balanceListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		for(int i=0;i<groupNames.length;i++)
		{
			// Runs after setAdapter and opens one group per entry in groupNames; with the group
			// indicator removed, groups stay open from the start.
			balanceListView.expandGroup(i);
		}
	}

}
