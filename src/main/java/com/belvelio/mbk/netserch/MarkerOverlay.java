/*
 * Draws one map marker per instance for MapResultActivity and shows the shared popup when it is
 * tapped. The constructor turns two coordinate strings into a GeoPoint, stores it as the only
 * OverlayItem and calls populate so the base ItemizedOverlay sees it through size and createItem.
 * draw paints each item's title text before the base marker drawing. onTap moves the activity's
 * popupView to the tapped point and fills it with this overlay's title and snippet.
 */
package com.belvelio.mbk.netserch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.heabk.mbk.R;

import java.util.ArrayList;
import java.util.List;

/** 结果地图中网点位置的覆盖层 */
final class MarkerOverlay extends ItemizedOverlay
{
    /**主Activity*/
    final private MapResultActivity activity;
    
    /**
     * Backs size and createItem, so it must be filled before populate runs.
     */
    public List items = new ArrayList();
    
    /** 位置标题 */
    String title = "", snippet = "";

    /** 位置图标 */
    private Drawable marker;

    /** 结果地图类 */
    MapResultActivity mapActivity;

    /** 标题方框 */
    private TextView titleView;

    /** 内容方框 */
    private TextView snippetView;

    /**
     *  @param activity 主Activity
     * @param arg0 位置图标
     * @param arg1 结果地图类
     * @param arg2 纬度
     * @param arg3 经度
     * @param arg4 地址
     * @param arg5 标题
     */
    public MarkerOverlay(final MapResultActivity activity, final Drawable arg0, final Context arg1, final String arg2,
            final String arg3, final String arg4, final String arg5)
    {
        // boundCenterBottom sets the drawable's bounds so its bottom centre sits on the point.
        super(boundCenterBottom(arg0));
        this.activity = activity;
        marker = arg0;
        // arg1 must be a MapResultActivity or this cast throws. In MapResultActivity's calls it is
        // the same object as activity.
        mapActivity = (MapResultActivity) arg1;
        title = arg5;
        snippet = arg4;

        // “我的位置”不加偏移修正
        GeoPoint point = null;
        // A marker titled with myLocLabel uses the plain scaled value. Others get the same 6167
        // and 6474 shifts that MapResultActivity applies to branch points, which keeps them
        // aligned with the popup anchor.
        if (title.equals(activity.myLocLabel))
            point = new GeoPoint((int) (Double.parseDouble(arg2) * 1E6),
                (int) (Double.parseDouble(arg3) * 1E6));
        else
            point =  new GeoPoint(
                (int) (Double.parseDouble(arg2) * 1e6) + 6167,
                (int) (Double.parseDouble(arg3) * 1e6) + 6474);

        // The item's own title is empty. Name and address are kept in the title and snippet fields
        // for the popup instead.
        items.add(new OverlayItem(point, "", arg4));

        // Must follow items.add so the base class builds its item list from size and createItem.
        populate();
    }

    /**
     * 返回指定位置的覆盖项
     * @return 覆盖项
     */
    @Override
    protected final OverlayItem createItem(final int i)
    {
        return (OverlayItem) items.get(i);
    }

    @Override
    public final void draw(final Canvas canvas, final MapView mapView, final boolean shadow)
    {
        final Projection projection = mapView.getProjection();// 获得经纬度投影图像像素点坐标点
        // 绘制每个覆盖物
        for (int index = size() - 1; index >= 0; index--)
        { // overlay被保存在顺序逆序里
            // 绘制一个overlay
            final OverlayItem overlay = getItem(index); // 得到给定索引的item

            // This is the OverlayItem's empty title, not this overlay's title field.
            final String title = overlay.getTitle();
            // 把经纬度变换到相对于MapView左上角的屏幕像素坐标
            final Point point = projection.toPixels(overlay.getPoint(), null);
            final Paint paintText = new Paint();
            paintText.setColor(Color.BLUE);
            paintText.setTextSize(15);
            canvas.drawText(title, point.x, point.y, paintText);// 绘制文本
        }

        // The base marker drawing runs after the text, so markers are painted over it.
        super.draw(canvas, mapView, shadow);

        boundCenterBottom(marker);
    }

    /**
     * 点击覆盖项时显示气泡
     * @return false
     */
    @Override
    protected final boolean onTap(final int index)
    {
        // 关闭上次弹出图层
        if (activity.popupView != null)
        {
            // Every overlay shares this one view, so hiding it here clears any earlier popup
            // before it is shown again below.
            activity.popupView.setVisibility(View.GONE);
        }
        setFocus((OverlayItem) items.get(index));// 获取焦点
        mapActivity.popupView.getLayoutParams();
        // 创建新显示区域：
        final GeoPoint pt = ((OverlayItem) items.get(index)).getPoint();// 获取该索引指定点
        // 新建图层显示区域...
        MapResultActivity.mapView
                .updateViewLayout(mapActivity.popupView, new MapView.LayoutParams(
                        MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt,
                        MapView.LayoutParams.BOTTOM_CENTER));
        // 定制图层显示内容...
        mapActivity.popupView.setVisibility(View.VISIBLE);
        // The bubble text views are looked up through the whole activity, so these ids must exist
        // in the pop layout added to the map.
        titleView = (TextView) mapActivity.findViewById(R.id.map_bubbleTitle);
        snippetView = (TextView) mapActivity.findViewById(R.id.map_bubbleText);
        titleView.setText(title);
        snippetView.setText(snippet);
        // 弹出图层按钮...
        mapActivity.popupView.setOnClickListener(new BubbleClickListener(this));

        // Returns false after the base handler runs, so the tap is not reported as consumed.
        super.onTap(index);

        return false;
    }

    @Override
    public final boolean onTap(final GeoPoint arg0, final MapView arg1)
    {
        super.onTap(arg0, arg1);
        return false;
    }

    @Override
    public final int size()
    {
        // Always 1 for overlays built by this constructor.
        return items.size();
    }
}
