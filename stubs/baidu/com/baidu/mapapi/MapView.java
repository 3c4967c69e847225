// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members the app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The map: a plain view group that keeps its centre, zoom level and overlays, draws the overlays
 * (no map tiles) and places child views at their GeoPoint. A tap goes to the overlays.
 */
public class MapView extends FrameLayout {
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoomLevel = 12;
	private boolean traffic;
	private boolean zoomControls;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	void setMapCenter(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	int setZoomLevel(int level) {
		zoomLevel = Math.max(3, Math.min(18, level));
		requestLayout();
		invalidate();
		return zoomLevel;
	}

	/**
	 * Only keeps the flag. The real MapView shows or hides a traffic layer.
	 */
	public void setTraffic(boolean on) {
		traffic = on;
	}

	public boolean isTraffic() {
		return traffic;
	}

	/**
	 * Ignores takeFocus and draws no zoom buttons; it only keeps a flag, where the real MapView
	 * shows the controls.
	 */
	public void displayZoomControls(boolean takeFocus) {
		zoomControls = true;
	}

	public boolean isZoomControlsShown() {
		return zoomControls;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof LayoutParams && child.getVisibility() != GONE) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = projection.toPixels(lp.point, null);
				int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
				int horizontal = lp.alignment & 0x07, vertical = lp.alignment & 0x70;
				int x = horizontal == LayoutParams.LEFT ? p.x : horizontal == LayoutParams.RIGHT ? p.x - w : p.x - w / 2;
				int y = vertical == LayoutParams.TOP ? p.y : vertical == LayoutParams.BOTTOM ? p.y - h : p.y - h / 2;
				child.layout(x, y, x + w, y + h);
			}
		}
	}

	/**
	 * Drags and pinches do nothing here. Only a lifted finger counts, as a tap at that point,
	 * where the real MapView pans and zooms on them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	/** Keeps centre and zoom in the activity's saved state. */
	public void onSaveInstanceState(Bundle state) {
		state.putInt("com.baidu.mapapi.centerLat", center.getLatitudeE6());
		state.putInt("com.baidu.mapapi.centerLon", center.getLongitudeE6());
		state.putInt("com.baidu.mapapi.zoom", zoomLevel);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("com.baidu.mapapi.zoom")) {
			setMapCenter(new GeoPoint(state.getInt("com.baidu.mapapi.centerLat"), state.getInt("com.baidu.mapapi.centerLon")));
			setZoomLevel(state.getInt("com.baidu.mapapi.zoom"));
		}
	}

	/** Places a child view at a point of the map, aligned to it as the alignment says. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public static final int LEFT = 0x03;
		public static final int RIGHT = 0x05;
		public static final int TOP = 0x30;
		public static final int BOTTOM = 0x50;
		public static final int CENTER_HORIZONTAL = 0x01;
		public static final int CENTER_VERTICAL = 0x10;
		public static final int CENTER = CENTER_HORIZONTAL | CENTER_VERTICAL;
		public static final int BOTTOM_CENTER = BOTTOM | CENTER_HORIZONTAL;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
