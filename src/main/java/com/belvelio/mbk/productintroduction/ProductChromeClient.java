/*
 * Dismisses the shared loading dialog held in CommonUtils once the WebView reports that a page has
 * fully loaded, then passes the progress update on to the base WebChromeClient.
 */
package com.belvelio.mbk.productintroduction;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvelio.mbk.tools.CommonUtils;

final class ProductChromeClient extends WebChromeClient{

	
	final ProductIntroductionActivity activity;
	ProductChromeClient(ProductIntroductionActivity activity) {
		this.activity = activity;
	}
	@Override  
	public final void onProgressChanged(WebView view, int newProgress) {

		 // Progress runs from 0 to 100, and only 100 dismisses the dialog; the null check covers
		 // the case where no dialog was ever created.
		 if(newProgress==100)
		 {
			 //关闭loading对话框
			   if(CommonUtils.loadingDialog!=null)
			 {
				  CommonUtils.loadingDialog.dismiss();
			 }
			 
			  if(CommonUtils.loadingDialog!=null)
				 {
					  CommonUtils.loadingDialog.dismiss();
				 }
			 
		     
		 }
	     super.onProgressChanged(view, newProgress);

	}

}
