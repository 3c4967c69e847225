/*
 * Receives location fixes from the Baidu location client and passes each one on as an array of
 * strings through app.callback.onResult.
 */
package com.belvelio.mbk.netserch;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位的监听器
 */
public final class LocationListener implements BDLocationListener
{

    /** 应用类 */
    final ApplicationBELVELIO app;

    /**
     * 带应用类的构造函数
     * @param application 应用类
     */
    public LocationListener(final ApplicationBELVELIO application)
    {
        app = application;
    }

    /**
     * 定位结果接受处理
     * @param location 定位结果
     */
    @Override
    public final void onReceiveLocation(final BDLocation location)
    {
        // A null fix is dropped and the callback is not called.
        if (location != null)
        {
            // Slot 0 holds the latitude, 1 the longitude, 2 the location type code and 3 the
            // address text; slot 4 stays null.
            final String[] putInfo = new String[5];

            final double locationx = location.getLatitude(); //获取纬度信息
            final double locationy = location.getLongitude(); //获取经度信息

            final int type = location.getLocType();

            // String.valueOf gives the decimal text, so a latitude of 22.5 becomes "22.5". The
            // StringBuilder adds nothing to it.
            putInfo[0] = new StringBuilder(String.valueOf(locationx)).toString();
            putInfo[1] = new StringBuilder(String.valueOf(locationy)).toString();
            putInfo[2] = new StringBuilder(String.valueOf(type)).toString();
            putInfo[3] = location.getAddrStr();

            // app.callback must be set before fixes arrive; otherwise this call throws.
            app.callback.onResult(putInfo);
        }
    }

    /**
     * 兴趣点接受处理
     * @param location 兴趣点
     */
    @Override
    public final void onReceivePoi(final BDLocation location)
    {
    }

}
