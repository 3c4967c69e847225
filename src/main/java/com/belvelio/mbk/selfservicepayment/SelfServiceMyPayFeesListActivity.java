/*
 * Shows the user's saved payment items in a grid backed by MyPayFeesListAdapter and hands item
 * taps to MyPayFeesItemClickListener, keeping the "lastPayAcc" extra as lastPayAccount.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class SelfServiceMyPayFeesListActivity extends BaseActivity implements View.OnClickListener{
 
	Button backButton ;
	Button homeButton ;
	/**
	 * Static and starts at 0; nothing here writes it.
	 */
	public static int selectedIndex = 0;//记录被选中的位置
	MyPayFeesListAdapter adapter ;
	GridView payFeesGrid ;
	Intent intent ;
	String lastPayAccount ;  //保存最近的支付账户
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selfservicepayfees__back://返回按钮
			finish();
			break;
		// Unlike back, home does not finish, so this screen stays beneath the new one.
		case R.id.selfservicepayfees_t_home://返回到主页面
			// This local intent shadows the field of the same name.
			Intent intent = new Intent(this,FirstActivity.class);
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_self_service_my_payfees_list);
        backButton = (Button) findViewById(R.id.selfservicepayfees__back) ;
        homeButton = (Button) findViewById(R.id.selfservicepayfees_t_home) ;
        payFeesGrid = (GridView)findViewById(R.id.mypayfees_grid);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        intent = getIntent();
        // Null when the extra is absent.
        lastPayAccount = intent.getStringExtra("lastPayAcc");
        
        adapter = new MyPayFeesListAdapter(this);
        payFeesGrid.setAdapter(adapter) ;
        // The listener receives this activity.
        payFeesGrid.setOnItemClickListener(new MyPayFeesItemClickListener(this));
	}
}
