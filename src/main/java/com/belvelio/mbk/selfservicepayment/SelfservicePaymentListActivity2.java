/*
 * Shows a grid backed by SelfservicePaymentListAdapter, with back and home buttons. On creation
 * the screen stores the "isImprest" intent extra and publishes itself in a static field.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class SelfservicePaymentListActivity2 extends BaseActivity implements
	View.OnClickListener {
    Button backButton, homeButton;
    GridView gridView;
    Intent intent;
    String selectedText;
    long clickTime;
    String imprestFlag;
    SelfservicePaymentListAdapter imprestGridAdapter;
    /**
     * Points at the most recently created screen of this class.
     */
    public static SelfservicePaymentListActivity2 instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_selfservice_payment_list_activity2);
	instance = this;

	backButton = (Button) findViewById(R.id.selfservicepaymentlist_back);
	homeButton = (Button) findViewById(R.id.selfservicepaymentlist_home);
	gridView = (GridView) findViewById(R.id.selfservicepaymentlist_gridview);

	backButton.setOnClickListener(this);
	homeButton.setOnClickListener(this);

	// This local intent hides the field of the same name, which stays unset until the home button
	// assigns it.
	Intent intent = getIntent();
	// Stored as given, which is null if the extra is absent.
	imprestFlag = intent.getStringExtra("isImprest");

	imprestGridAdapter = new SelfservicePaymentListAdapter(this);
	gridView.setAdapter(imprestGridAdapter);
	// A transparent selector hides the grid's default highlight on touch and selection.
	gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.selfservicepaymentlist_back:
	    finish();
	    break;
	// Home opens FirstActivity and then finishes this screen, while back only finishes it.
	case R.id.selfservicepaymentlist_home:
	    intent = new Intent(this, FirstActivity.class);
	    startActivity(intent);
	    finish();
	    break;
	}
    }
}
