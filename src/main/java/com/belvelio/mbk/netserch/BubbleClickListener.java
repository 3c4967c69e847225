/*
 * Hides the popup of the overlay's MapResultActivity when the popup itself is tapped.
 * MarkerOverlay.onTap attaches a new instance each time it shows the popup.
 */
package com.belvelio.mbk.netserch;

import android.view.View;

/**
 * 地图中位置泡泡点击事件
 */
final class BubbleClickListener implements View.OnClickListener
{
    /** 所属覆盖层 */
    final MarkerOverlay overlay;
    
    /**
     * 带覆盖层的构造函数
     * @param MO 所属覆盖层
     */
    BubbleClickListener(final MarkerOverlay MO)
    {
        overlay = MO;
    }

    @Override
    public final void onClick(final View v)
    {
        // 关闭弹出图层
        overlay.mapActivity.popupView.setVisibility(View.GONE);
    }

}
