// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members the app calls.
package com.baidu.mapapi;

import android.content.Context;

/** The map engine: holds the key, tells the listener whether the key is accepted, and its started state. */
public class BMapManager {
	private final Context context;
	private String key;
	private MKGeneralListener listener;
	private boolean started;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** Takes the key; an empty key is refused (ERROR_PERMISSION_DENIED), as the real engine refuses an invalid one. */
	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		if (key == null || key.length() == 0) {
			if (listener != null) {
				listener.onGetPermissionState(MKEvent.ERROR_PERMISSION_DENIED);
			}
			return false;
		}
		return true;
	}

	/**
	 * Always returns true and only sets a flag, unlike the real manager, which starts the map
	 * engine here.
	 */
	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public boolean isStarted() {
		return started;
	}

	public String getKey() {
		return key;
	}

	public Context getContext() {
		return context;
	}
}
