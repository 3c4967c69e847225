/*
 * Runs the nearby-branch search from LookMapActivity and, on success, opens
 * BankAddressListActivity. doInBackground builds activity.locationArgs from the passed
 * coordinates, the fixed value 5000 and a type code, then sends request 44. onPostExecute closes
 * the dialog and timer. On CSMB010001 it passes the same locationArgs as the group extra, with
 * list type 2 or 3.
 */
package com.belvelio.mbk.netserch;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.WebsiteFindXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 银行网点查询的异步任务
 */
final class BankSearchTask extends AsyncTask
{
    /**主Activity*/
    final LookMapActivity activity;
    
    /**返回的数据组*/
    String[] result;

    /**
     * 带主Activity的构造函数
     * @param LMA 主Activity
     */
    BankSearchTask(final LookMapActivity LMA)
    {
        super();
        activity = LMA;
    }
    
    /**
     * 线程主体
     * @return 无用
     */
    @Override
    protected final Object doInBackground(final Object... arg0)
    {
        // Expects a String[] passed as the varargs array itself, with at least two entries; they
        // are copied into slots 0 and 1.
        String[] sentArgs = (String[])arg0; 
        
        // The array has five slots, but only slots 0 to 3 are set and slot 4 stays null. The
        // activity field is shared with onPostExecute, which puts it into the intent.
        activity.locationArgs = new String[5];
        
        activity.locationArgs[0] = sentArgs[0];
        
        activity.locationArgs[1] = sentArgs[1];
        
        activity.locationArgs[2] = "5000";
        
        // selectedType 0 maps to code 01 here and to list type 2 later. Any other value maps to
        // code 02 and list type 3.
        if (activity.selectedType == 0)
            activity.locationArgs[3] = "01";
        else
            activity.locationArgs[3] = "02";
        
        result = BankServiceClient.query(
                44,
                WebsiteFindXml.buildXml(
                    activity.locationArgs),
                    activity);
        
        return "1";
    }
    
    /**
     * 超时取消任务
     */
    @Override
    protected final void onCancelled()
    {
        if (CommonUtils.timeoutTimer != null){
            CommonUtils.timeoutTimer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }
    
    /**
     * 操作完成后的处理
     * @param arg0 线程主体的返回值
     */
    @Override
    protected final void onPostExecute(final Object arg0)
    {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null){
            CommonUtils.timeoutTimer.cancel();
        }
        
        if (result != null)
        {
            // 请求成功
            if (result[0].equals("CSMB010001"))
            {
                // Both branches send the same group array; only the selectBankType value differs.
                activity.intent = new Intent(activity, BankAddressListActivity.class);

                if (activity.selectedType == 0)
                {
                    activity.intent.putExtra("selectBankType", 2);
                    activity.intent.putExtra("group", activity.locationArgs);
                }
                else
                {
                    activity.intent.putExtra("selectBankType", 3);
                    activity.intent.putExtra("group", activity.locationArgs);
                }
                
                activity.startActivity(activity.intent);
            }
            /** 失败的话，输出错误信息 */
            else
            {
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }
    
    @Override
    protected final void onPreExecute()
    {
        // Passes nearbyMapTask to the shared progress dialog that onPostExecute and onCancelled
        // dismiss.
        CommonUtils.showProgressDialog(activity, activity.nearbyMapTask);
    }
    
    /**
     * UI中按时自动刷新显示内容
     * @param arg0 刷新的内容
     */
    @Override
    protected final void onProgressUpdate(final Object... arg0)
    {
        ;
    }
}
