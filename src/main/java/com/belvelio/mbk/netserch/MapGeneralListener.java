/*
 * Listens for Baidu map engine events. A denied permission sets the application's enabled flag to
 * false, and network state events are ignored.
 */
package com.belvelio.mbk.netserch;

import com.baidu.mapapi.MKEvent;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎事件监听，授权失败时停用地图
 */
final class MapGeneralListener implements MKGeneralListener {

	@Override
	public final void onGetNetworkState(final int iError) {
	}

	@Override
	public final void onGetPermissionState(final int iError) {
		if (iError == MKEvent.ERROR_PERMISSION_DENIED) {
			ApplicationBELVELIO.instance.enabled = false;

		}
	}
}
