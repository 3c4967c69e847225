// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the members the app calls.
package com.baidu.location;

/** How a LocationClient locates: GPS on or off, coordinate type, address wanted, repeat interval. */
public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int poiNumber = 3;
	boolean cacheDisabled;
	String addrType = "";
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void disableCache(boolean disable) {
		this.cacheDisabled = disable;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	/** Repeat interval in ms; below 1000 the client locates once per requestLocation(). */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public boolean isOpenGps() {
		return openGps;
	}

	public String getCoorType() {
		return coorType;
	}

	public String getAddrType() {
		return addrType;
	}

	public int getScanSpan() {
		return scanSpan;
	}
}
