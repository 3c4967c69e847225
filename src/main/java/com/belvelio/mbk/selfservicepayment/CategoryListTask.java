/*
 * Fetches a project list from the bank service off the UI thread and, on success, copies each
 * project's name and code into the activity's provinceNames and provinceCodes arrays.
 * doInBackground keeps the raw reply in result. onPostExecute then runs on the UI thread: it
 * closes the shared progress dialog and timer, and either fills the arrays or hands the reply to
 * CommonUtils.showError.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.ProjectListParser;
import com.belvelio.mbk.request.ProjectQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class CategoryListTask extends AsyncTask
{
	final SelfServicePaymentSecondActivity activity;
	String[] result;
	
	CategoryListTask(SelfServicePaymentSecondActivity activity)
	{
	    super();
	    this.activity = activity;
	}
	
	protected final Object doInBackground(Object[] params)
	{
	    // Query id 80 goes to the client with the built XML. The returned "1" is never read,
	    // because onPostExecute works from this field.
	    this.result = BankServiceClient.query(80, ProjectQueryXml.buildXml(), this.activity);
	    return "1";
	}
	
	protected final void onCancelled()
	{
	    if (CommonUtils.timer != null) {
	        CommonUtils.timer.cancel();
	    }
	    CommonUtils.progressDialog.dismiss();
	}
	
	protected final void onPostExecute(Object value)
	{
	    CommonUtils.progressDialog.dismiss();
	    if (CommonUtils.timer != null) {
	        CommonUtils.timer.cancel();
	    }
	    if (this.result != null)
	    {
	        if (this.result[0].equals("CSMB010001"))
	        {
	            // Both arrays are sized from one list, so index i names and codes the same
	            // project; an empty list leaves two empty arrays.
	            this.activity.provinceNames = new String[ProjectListParser.projects.size()];
	            this.activity.provinceCodes = new String[ProjectListParser.projects.size()];
	            for (int i = 0;; i++)
	            {
	                if (i >= ProjectListParser.projects.size()) {
	                    return;
	                }
	                
	                this.activity.provinceNames[i] = ProjectListParser.projects.get(i).getName();
	                this.activity.provinceCodes[i] = ProjectListParser.projects.get(i).getCode();
	            }
	        }
	        // Only reached for a reply other than the success code, because the loop returns; a
	        // null reply shows nothing at all.
	        CommonUtils.showError(this.activity, this.result[1], this.result[0]);
	    }
	}
	
	protected final void onPreExecute()
	{
	    CommonUtils.showProgress(this.activity, this.activity.barcodePaymentTask);
	}
	
	protected final void onProgressUpdate(Object... values) {}
}
