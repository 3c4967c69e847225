package com.belvelio.mbk.netserch;

/**
 * 位置结果回调接口
 */
public interface LocationCallback
{

    /**
     * 取得定位内容后的回调处理
     * @param location 定位数据内容
     */
    public void onResult(final String[] location);
}
