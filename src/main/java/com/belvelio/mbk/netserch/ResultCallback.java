package com.belvelio.mbk.netserch;

/**
 * 结果回调接口
 */
public interface ResultCallback
{

    /**
     * 取得结果之后的回调处理
     * @param result 取得的返回结果内容
     */
    public void onResult(final String[] result);
}
