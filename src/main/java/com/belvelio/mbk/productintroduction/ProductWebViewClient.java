/*
 * Keeps every link inside the product WebView and drives the loading dialog and back-button state
 * of ProductIntroductionActivity. A followed link is loaded in place and raises the activity's
 * navState. Each page start shows CommonUtils' loading dialog and each page finish dismisses it,
 * and a page with a certificate error is cancelled.
 */
package com.belvelio.mbk.productintroduction;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvelio.mbk.tools.CommonUtils;

final class ProductWebViewClient extends WebViewClient {
	final ProductIntroductionActivity activity;
	ProductWebViewClient(ProductIntroductionActivity activity) {
		this.activity = activity;
	}
	

    @Override  
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {     
        //在当前webview中打开链接，并显示返回按钮

        view.loadUrl(url);
        
       // Example: from the first page (0) a link sets 1; a second link sets 2; further links leave
       // it at 2.
       if( activity.navState==0)
       {
    	   activity. navState=1;
    	   activity.backButton.setVisibility(View.VISIBLE);
       }
       else if( activity.navState==1)
       {
    	   activity.navState=2;
    	   activity.backButton.setVisibility(View.VISIBLE);
       }
       
      
         
        // True means the app handled the URL itself, because loadUrl above has already started it
        // in this same WebView.
        return true;  
    } 
    
      
    @Override

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    
        super.onPageStarted(view, url, favicon);
        //以下代码是在网页开始加载时执行的代码，所以我们把主界面的Loading动画显示出来让用户等待  
       CommonUtils.showLoadingDialog(activity);
    }
    
    
    @Override  
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      
        //证书校验失败时取消加载

        handler.cancel();
    }
    
    
    @Override  
    public final void onPageFinished(WebView view, String url) {  
        // Depends on onPageStarted having shown the dialog first, so CommonUtils.loadingDialog is
        // set by the time a page finishes.
        CommonUtils.loadingDialog.dismiss();
        super.onPageFinished(view, url);  
    }  
	
	}
