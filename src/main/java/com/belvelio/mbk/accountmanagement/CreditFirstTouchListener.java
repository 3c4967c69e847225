/*
 * Lets a touched child keep its gesture from the activity's scrollView. While the finger is down
 * or moving, the scroll view may not intercept events; on ACTION_UP, interception is allowed
 * again.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.MotionEvent;
import android.view.View;

final class CreditFirstTouchListener implements View.OnTouchListener {
	final AccountDetailForCreditFirstActivity activity;

	CreditFirstTouchListener(AccountDetailForCreditFirstActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_UP){ 
		  activity.scrollView.requestDisallowInterceptTouchEvent(false);	 //允许ScrollView截断点击事件，ScrollView可滑动
		}else{ 
		  activity.scrollView.requestDisallowInterceptTouchEvent(true);	  //不允许ScrollView截断点击事件，点击事件由子View处理
		} 
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
