/*
 * Runs one background request for the finance-officer authorization screen and moves to that
 * screen when the bank answers with the success code. onPreExecute shows the shared progress
 * dialog, doInBackground stores the reply array in result, and onPostExecute or onCancelled stops
 * the shared CommonUtils timer and dismisses the dialog. The reply is read as result[0] = return
 * code and result[1] = message text.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.financeofficer.AuthorizationCenterActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.ImpowerInfoRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class AuthorizationCenterTask extends AsyncTask
{
    final SuccessActivity activity;
    
    AuthorizationCenterTask(SuccessActivity successActivity)
    {
        activity = successActivity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        // The request body is built with no arguments, so nothing from the current screen is sent.
        String string = ImpowerInfoRequest
				.buildRequest();
				result = BankServiceClient.query(70,string,activity);
        // The return value is ignored; onPostExecute reads the result field instead.
        return "1";
    }

    @Override
    protected final void onCancelled()
    {
        if(CommonUtils.timer != null)
        {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        CommonUtils.progressDialog.dismiss();
        if(CommonUtils.timer != null)
        {
            CommonUtils.timer.cancel();
        }
        if(result != null)
        {
              // Any code other than "CSMB010001" is shown as an error with the server message and
              // code; a null result closes the dialog silently.
              if(result[0].equals("CSMB010001"))
              {
                activity.intent = new Intent(activity, AuthorizationCenterActivity.class);
                
				// Extra "type" = 1 is what the authorization screen receives from this path.
				activity.intent.putExtra("type", 1);
				
                activity.startActivity(activity.intent);
                activity.finish();
            } else
            {
            	CommonUtils.showError(activity,
        				result[1],result[0]);
            }
        }
    }

    @Override
    protected final void onPreExecute()
    {
        CommonUtils.showTaskProgressDialog(activity, activity.asyncTask);
    }

    @Override
    protected final void onProgressUpdate(Object values[])
    {
    }

    String[] result;
}
