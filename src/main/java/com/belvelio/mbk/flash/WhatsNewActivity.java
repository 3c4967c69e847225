/*
 * Shows the intro pages in a MyScrollLayout with one indicator image per page, and keeps the
 * routing data it was launched with for StartClickListener. The indicator for the current page is
 * disabled and the others are enabled, and onPageSelected moves that state when the pager snaps.
 * The back key is swallowed, so the start button is the only way forward.
 */
package com.belvelio.mbk.flash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;

public class WhatsNewActivity extends Activity implements PageListener  {
	
	private RelativeLayout mainLayout;
	private MyScrollLayout scrollLayout;
	private LinearLayout indicatorLayout;
	private Button startButton;
	String[] resultGroup = null;
	int lunboState;
	Boolean isShow;
	String newsTitle;
	String newsDetail;
	String[] initResult;
	/**
	 * Static and shared: onCreate points it at the launching intent, and StartClickListener
	 * replaces it with the next screen's intent.
	 */
	static Intent launchIntent;
	private int pageCount;
	private int currentIndex;
	private ImageView[] indicators;
	
	private View.OnClickListener clickListener = new StartClickListener(this);
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.startanim);
		launchIntent = getIntent();
		initResult = launchIntent.getStringArrayExtra("initResult");
		resultGroup = launchIntent.getStringArrayExtra("resultGroup");
		// Defaults to 0, the FirstActivity-with-isShow route, when the extra is absent.
		lunboState = launchIntent.getIntExtra("lunbostate", 0);
		isShow = launchIntent.getBooleanExtra("isShow", false);
		newsTitle = launchIntent.getStringExtra("msgnewtitle");
		newsDetail = launchIntent.getStringExtra("msgnewdetail");
        scrollLayout =(MyScrollLayout)findViewById(R.id.ScrollLayout);
        indicatorLayout = (LinearLayout)findViewById(R.id.llayout);
        mainLayout = (RelativeLayout)findViewById(R.id.mainRLayout);
        
        startButton = (Button)findViewById(R.id.startBtn);
        startButton.setOnClickListener(this.clickListener);
        
        // Requires at least one page and at least as many indicator children as pages, in matching
        // order, because index 0 is disabled right away.
        pageCount = scrollLayout.getChildCount();
		indicators = new ImageView[pageCount];
		
		for(int i = 0; i < pageCount; i++) {
			indicators[i] = (ImageView)indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setTag(i);
		}
		
		currentIndex = 0;
		indicators[currentIndex].setEnabled(false);
        scrollLayout.setPageListener(this);
        
        
	}
	 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public void onPageSelected(int page) {
    	// Ignores pages out of range and repeats of the current page.
    	if(page >= 0 && page <= pageCount -1 && currentIndex!= page) {
    		indicators[currentIndex].setEnabled(true);
    		indicators[page].setEnabled(false);
    		currentIndex = page;
    	}
	}
 
}
