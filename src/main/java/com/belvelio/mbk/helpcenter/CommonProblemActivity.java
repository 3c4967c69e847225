/*
 * Shows the frequently asked questions page by loading the URL in CommonUtils.problemInfo into a
 * WebView. It shows the shared CommonUtils progress dialog and then installs a
 * CommonProblemWebViewClient, which dismisses that dialog when a page finishes. The hardware back
 * key and the back button both step back through the WebView history first, and close the activity
 * only when there is no earlier page. Home opens FirstActivity and closes this screen.
 */
package com.belvelio.mbk.helpcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 常见问题
 * 
 */
public class CommonProblemActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 返回按钮
	 */
	Button backButton;

	/**
	 * 返回首页按钮
	 */
	Button homeButton;

	/**
	 * 显示帮助链接页面
	 */
	WebView webView;

	/**
	 * 启动新activity 时使用
	 */
	Intent intent;

	/**
	 * 常见问题的H5页地址
	 */
	String url;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commonproblem);
		// 初始化控件对象
		backButton = (Button) findViewById(R.id.commonproblem_back);
		homeButton = (Button) findViewById(R.id.commonproblem_home);
		webView = (WebView) findViewById(R.id.commonproblem_webview);
		// 响应事件
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		intent = getIntent();
		url = CommonUtils.problemInfo;
		// A transparent background lets the layout background show through the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
		// JavaScript is enabled before loadUrl, so scripts already run on the first page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// loadUrl does not block, so the client set right after it still receives this load's
		// callbacks, including the onPageFinished that dismisses this dialog.
		CommonUtils.showProgressDialog(CommonProblemActivity.this);
		webView.setWebViewClient(new CommonProblemWebViewClient(
				CommonProblemActivity.this));
	}

	/**
	 * 重写键盘按键触发事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is true only when the back key was used to go back in the WebView history.
		// When the activity is finished instead it stays false, and any other key returns the
		// superclass result.
		boolean returnFalg = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果有上一页 回退
			if (webView.canGoBack()) {
				webView.goBack();
				returnFalg = true;
			} else {
				// 没有上一页 返回
				this.finish();
			}
		} else {
			returnFalg = super.onKeyDown(keyCode, event);
		}
		return returnFalg;
	}

	/**
	 * 响应事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonproblem_back:
			// 如果有上一页 回退
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				// 没有上一页 返回
				this.finish();
			}
			break;
		case R.id.commonproblem_home:
			// 启动主页activity 结束当前activity
			intent = new Intent(CommonProblemActivity.this, FirstActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}

}
