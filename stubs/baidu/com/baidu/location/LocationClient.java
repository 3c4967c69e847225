// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device's position, taken from Android's LocationManager, to its listeners as a
 * BDLocation, on the main thread after requestLocation() (and every scan span while started).
 * The network provider's fix is a type 161 result with the address (Geocoder) when the option asks
 * for it ("all"), the GPS provider's fix (when the option opens GPS) a type 61 result; with no last
 * known fix the client asks the providers for one, and with no provider at all it reports type 62.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private LocationListener pending;
	/** The device's address service (one per client). */
	private final Geocoder geocoder;

	private final Runnable scan = new Runnable() {
		public void run() {
			if (started) {
				locate();
				if (option.scanSpan >= 1000) {
					handler.postDelayed(this, option.scanSpan);
				}
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
		this.geocoder = new Geocoder(context);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		if (!started) {
			started = true;
			// No result comes from start() alone in this stub: with a scan span under 1000 ms
			// nothing is reported until requestLocation(), and with a longer span the first result
			// only after one span, unlike the Baidu SDK, which reports a first result soon after
			// start().
			if (option.scanSpan >= 1000) {
				handler.postDelayed(scan, option.scanSpan);
			}
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		cancelPending();
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for one result; it reaches the listeners later on the main thread. Returns 0 when asked, 1 when not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			public void run() {
				if (started) {
					locate();
				}
			}
		});
		return 0;
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private void locate() {
		LocationManager manager = manager();
		Location fix = null;
		if (manager != null) {
			fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
			if (fix == null && option.openGps) {
				fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
			}
		}
		if (fix != null) {
			deliver(toBDLocation(fix));
			return;
		}
		if (manager != null && pending == null && requestFix(manager)) {
			return;
		}
		if (pending == null) {
			deliver(new BDLocation());
		}
	}

	private Location lastKnown(LocationManager manager, String provider) {
		try {
			return manager.getLastKnownLocation(provider);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Asks the enabled providers for a fix; the first one that comes is delivered. */
	private boolean requestFix(final LocationManager manager) {
		final LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				cancelPending();
				if (started) {
					deliver(toBDLocation(location));
				}
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		boolean asked = false;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			if (provider.equals(LocationManager.GPS_PROVIDER) && !option.openGps) {
				continue;
			}
			try {
				if (manager.isProviderEnabled(provider)) {
					manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
					asked = true;
				}
			} catch (RuntimeException e) {
				// provider missing or not permitted
			}
		}
		if (asked) {
			pending = listener;
		}
		return asked;
	}

	private void cancelPending() {
		if (pending != null) {
			LocationManager manager = manager();
			if (manager != null) {
				manager.removeUpdates(pending);
			}
			pending = null;
		}
	}

	private BDLocation toBDLocation(Location fix) {
		BDLocation location = new BDLocation();
		// The device's coordinates are passed on unchanged, unlike the Baidu SDK, which reports
		// positions in its GCJ-02 or BD-09 coordinate systems.
		location.setLatitude(fix.getLatitude());
		location.setLongitude(fix.getLongitude());
		location.setTime(String.valueOf(fix.getTime()));
		if (LocationManager.GPS_PROVIDER.equals(fix.getProvider())) {
			location.setLocType(BDLocation.TypeGpsLocation);
		} else {
			location.setLocType(BDLocation.TypeNetWorkLocation);
			if ("all".equals(option.addrType)) {
				location.setAddrStr(address(fix));
			}
		}
		return location;
	}

	private String address(Location fix) {
		try {
			List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				StringBuilder text = new StringBuilder();
				for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
					text.append(a.getAddressLine(i));
				}
				return text.toString();
			}
		} catch (Exception e) {
			// no geocoder service: the result carries no address
		}
		return "";
	}

	private void deliver(BDLocation location) {
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
