// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members the app calls.
package com.baidu.mapapi;

import android.app.Activity;

/** An Activity that shows a MapView; initMapActivity binds it to the map engine. */
public abstract class MapActivity extends Activity {
	private BMapManager mapManager;

	public boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return manager != null;
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	protected abstract boolean isRouteDisplayed();
}
