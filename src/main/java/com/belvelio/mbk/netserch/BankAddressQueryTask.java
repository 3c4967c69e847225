/*
 * Runs the branch search for BankAddressListActivity off the UI thread and then refreshes that
 * screen. onPreExecute opens the shared progress dialog. doInBackground sends request 44 with XML
 * built from the passed string array and keeps the reply array in result. onPostExecute or
 * onCancelled closes the dialog and stops CommonUtils.timeoutTimer. On reply code CSMB010001 the
 * task writes a summary into groupText, sets the title and rebinds the adapter; any other code is
 * shown in an error dialog.
 */
package com.belvelio.mbk.netserch;

import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.BranchListParser;
import com.belvelio.mbk.request.WebsiteFindXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 网点查询的结果列表的返回处理
 */
final class BankAddressQueryTask extends AsyncTask
{
    /** 主Activity */
    final BankAddressListActivity activity;

    /** 返回的数据组 */
    String[] result;

    /**
     * 带主Activity的结果列表的返回的构造函数
     * @param bas 主Activity
     */
    BankAddressQueryTask(final BankAddressListActivity bas)
    {
        super();
        activity = bas;
    }

    /**
     * 线程主体
     * @param arg0 参数
     * @return 无用
     */
    @Override
    protected final Object doInBackground(final Object... arg0)
    {
        // arg0 is cast whole to String[], so the caller must pass the strings as the varargs array
        // itself. The reply is kept in a field because onPostExecute reads it later on the UI
        // thread.
        result = BankServiceClient.query(
                44,
                /*设置返回网点的查询参数*/
                WebsiteFindXml.buildXml((String[]) arg0),
                activity);

        // This return value is never read; onPostExecute works from the result field.
        return "1";
    }

    /**
     * 超时取消任务
     */
    @Override
    protected final void onCancelled()
    {
        // The timer may be null, but progressDialog is dismissed without a check. The dialog must
        // therefore have been shown by onPreExecute.
        if (CommonUtils.timeoutTimer != null)
        {
            CommonUtils.timeoutTimer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    /**
     * 操作完成后的处理
     * @param fromUI 线程主体的返回值
     */
    @Override
    protected final void onPostExecute(final Object fromUI)
    {
        // The dialog and timer are cleared before the reply is examined, so they close on success,
        // on an error code and on a null reply alike.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null)
        {
            CommonUtils.timeoutTimer.cancel();
        }
        // A null reply skips all further handling, so the screen stays as it was and no error
        // dialog appears.
        if (result != null)
        {
            // 请求成功
            if (result[0].equals("CSMB010001"))
            {
                // The two branches differ only in the title: type 2 shows businessoutlets and any
                // other type shows selfservicebank. Both take the count from
                // BranchListParser.branches.
                if(activity.bankType == 2){
                    /*类型为2时标题为营业网点*/
                    /*若距离选择5KM*/
                    if (activity.distanceIndex == 0){
                        // distanceIndex 0 picks the 5 km label, 1 picks the 10 km label and any
                        // other value picks the 20 km label. The text is that label, then
                        // totalSearchLabel2, the branch count and netLabel.
                        activity.groupText.setText(
                                new StringBuilder(String.valueOf(activity
                                        .at5kmLabel)).
                                        append(activity.totalSearchLabel2).
                                        append(BranchListParser.branches.size()).append(activity.netLabel)
                                        .toString());


                    }
                    /*若距离选择10KM*/
                    else if (activity.distanceIndex == 1){
                        activity.groupText.setText(
                                new StringBuilder(String.valueOf(activity
                                        .at10kmLabel)).
                                        append(activity.totalSearchLabel2).
                                        append(BranchListParser.branches.size()).append(activity.netLabel)
                                        .toString());
                    }
                    /*若距离选择20KM*/
                    else{
                        activity.groupText.setText(
                                new StringBuilder(String.valueOf(activity
                                        .at20kmLabel)).
                                        append(activity.totalSearchLabel2).
                                        append(BranchListParser.branches.size()).append(activity.netLabel)
                                        .toString());

                    }

                    activity.titleText.setText(R.string.businessoutlets);
                    // Setting the adapter again and notifying it makes the grid call getCount and
                    // getView again on the current static list.
                    activity.gridView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
                else{
                    /*若距离选择5KM*/
                    if (activity.distanceIndex == 0){
                        activity.groupText.setText(new StringBuilder(String.valueOf(activity
                                .at5kmLabel)).append(activity.totalSearchLabel2).
                                append(BranchListParser.branches.size()).append(activity.netLabel)
                                .toString());


                    }
                    /*若距离选择10KM*/
                    else if (activity.distanceIndex == 1){
                        activity.groupText.setText(new StringBuilder(String.valueOf(activity
                                .at10kmLabel)).append(activity.totalSearchLabel2).
                                append(BranchListParser.branches.size()).append(activity.netLabel)
                                .toString());
                    }
                    /*若距离选择20KM*/
                    else{
                        activity.groupText.setText(new StringBuilder(String.valueOf(activity
                                .at20kmLabel)).
                                append(activity.totalSearchLabel2).
                                append(BranchListParser.branches.size()).append(activity.netLabel)
                                .toString());

                    }

                    // Same refresh as the type 2 branch, with only the title resource changed.
                    activity.titleText.setText(R.string.selfservicebank);
                    activity.gridView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }

            }
            /** 失败的话，输出错误信息 */
            else
            {
                // The reply's second entry is shown as the message, and its first entry, the reply
                // code, is passed alongside it.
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
        // Opens the shared CommonUtils dialog that onPostExecute and onCancelled later dismiss. It
        // is given activity.searchTask rather than this task.
        CommonUtils.showProgressDialog(activity, activity.searchTask);
    }

    /**
     * UI中按时自动刷新显示内容
     * @param values 刷新的内容
     */
    @Override
    protected final void onProgressUpdate(final Object... values)
    {
        // No progress is ever published, so this does nothing.
        return;
    }
}
