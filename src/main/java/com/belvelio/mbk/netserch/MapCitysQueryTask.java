/*
 * Looks up branches by city for LookMapActivity and, on success, opens BankAddressListActivity
 * with list type 0 or 1. doInBackground fills activity.locationArgs with a type code and the
 * trimmed city text, builds a getMapCitys request XML from CommonUtils fields and sends it as
 * request 95. onPostExecute closes the dialog and timer. It then either starts the list screen
 * with the group and city extras or shows the error from the reply.
 */
package com.belvelio.mbk.netserch;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 地图城市查询异步任务
 */
final class MapCitysQueryTask extends AsyncTask
{
    /**主Activity*/
    final LookMapActivity activity;
    
    /**返回的数据组*/
    String[] result;

    /**
     * 带主Activity的构造函数
     * @param LMA 主Activity
     */
    MapCitysQueryTask(final LookMapActivity LMA)
    {
        super();
        activity = LMA;
    }
    
    /**
     * 转义XML属性值中的特殊字符
     * @param value 原始值
     * @return 转义后的值
     */
    private static String escapeXml(final String value)
    {
        // A null value passes through unchanged, and string concatenation would then write the
        // text null into the XML.
        if (value == null)
        {
            return null;
        }
        // The & sign is replaced first so the entities added afterwards are not escaped again. For
        // example, a<b becomes a&lt;b, not a&amp;lt;b.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
    
    /**
     * 线程主体
     * @return 无用
     */
    @Override
    protected final Object doInBackground(final Object... arg0)
    {
        // Four slots, of which only 0 and 1 are set. The whole array is later sent to the list
        // screen as the group extra.
        activity.locationArgs = new String[4];
        
        if (activity.selectedType == 0)
            activity.locationArgs[0] = "01";
        else
            activity.locationArgs[0] = "02";
        
        // The trimmed city text goes into the request here and is read again from cityEdit for the
        // city extra.
        activity.locationArgs[1] = activity.cityEdit.getText().toString().trim();
        // Attribute values are quoted with double quotes, which is why escapeXml also encodes the
        // double-quote character in the city value.
        result = BankServiceClient.query(
                95,
                new StringBuffer()
                .append("<?xml version='1.0' encoding='UTF-8'?>")
                .append("<request action=\"getMapCitys\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel
                        + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\""
                        + CommonUtils.newTradeId() + "\" sign=\"" + CommonUtils.sign + "\""
                        + " language=\"" + CommonUtils.language + "\""
                        + " itemCode1=\"" + CommonUtils.itemCode1 + "\""
                        + " itemCode2=\"" + CommonUtils.itemCode2 + "\""
                        + " itemCode3=\"" + CommonUtils.itemCode3 + "\""
                        + " itemCode4=\"" + CommonUtils.itemCode4 + "\""
                        + " queryType=\"" + activity.locationArgs[0]
                        + "\" city=\"" + escapeXml(activity.locationArgs[1])
                        + "\" clientVersion=\"" + CommonUtils.clientVersion
                        + "\" ip=\"" + CommonUtils.ip + "\">")
                        .append("</request>").toString(),
                        activity);
        // This return value is not used; onPostExecute reads the result field.
        return "1";
    }
    
    /**
     * 超时取消任务
     */
    @Override
    protected final void onCancelled()
    {
        // The dialog is dismissed without a null check, so onPreExecute must have shown it.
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
        // The dialog and timer close before the reply is checked, so this happens on success, on
        // an error code and on a null reply.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null){
            CommonUtils.timeoutTimer.cancel();
        }
        // A null reply ends handling silently, with no error dialog.
        if (result != null)
        {
            // 请求成功
            if (result[0].equals("CSMB010001"))
            {
                activity.intent = new Intent(activity, BankAddressListActivity.class);

                // selectedType 0 gives list type 0 and any other value gives 1. BankAddressAdapter
                // treats both as the BranchParser source and hides the distance field.
                if (activity.selectedType == 0)
                {
                    activity.intent.putExtra("selectBankType", 0);

                    activity.intent.putExtra("group", activity.locationArgs);
                }
                else
                {
                    activity.intent.putExtra("selectBankType", 1);
                    activity.intent.putExtra("group", activity.locationArgs);
                }

                // The city extra repeats locationArgs[1], read again from the field.
                activity.intent.putExtra("city",activity.cityEdit.getText().toString().trim());

                activity.startActivity(activity.intent);
            }
            /** 失败的话，输出错误信息 */
            else
            {
                // The reply's second entry is shown as the message, together with the reply code.
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }
    
    /**
     * 操作前准备处理
     */
    @Override
    protected final void onPreExecute()
    {
        // Opens the shared progress dialog that onPostExecute and onCancelled dismiss, passing
        // activity.searchTask.
        CommonUtils.showProgressDialog(activity, activity.searchTask);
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
