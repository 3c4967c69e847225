// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members the app calls.
package com.baidu.mapapi;

import android.graphics.Point;

/**
 * Turns points into pixels of the MapView and back: the map centre sits in the middle of the view and
 * a degree spans 256 * 2^zoom / 360 pixels (a plain linear projection; no tiles are drawn).
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerDegree() {
		return 256.0 * Math.pow(2, mapView.getZoomLevel()) / 360.0;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getMapCenter();
		double ppd = pixelsPerDegree();
		out.x = mapView.getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * ppd);
		out.y = mapView.getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) / 1E6 * ppd);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getMapCenter();
		double ppd = pixelsPerDegree();
		int lat = center.getLatitudeE6() - (int) Math.round((y - mapView.getHeight() / 2) / ppd * 1E6);
		int lon = center.getLongitudeE6() + (int) Math.round((x - mapView.getWidth() / 2) / ppd * 1E6);
		return new GeoPoint(lat, lon);
	}
}
