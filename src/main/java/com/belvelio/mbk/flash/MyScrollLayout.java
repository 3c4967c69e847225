/*
 * Horizontal pager: the children are laid out side by side at their measured widths, and the view
 * scrolls so that one page fills it. Dragging moves the content. On release, a fling faster than
 * 600 px/s moves one page, and anything slower snaps to the nearest page. The Scroller animates
 * the snap through computeScroll, and each snap to a different page is reported to the
 * PageListener. The page arithmetic assumes every child is as wide as the view.
 */
package com.belvelio.mbk.flash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollLayout extends ViewGroup {

    private VelocityTracker velocityTracker;

    private Scroller scroller;
    /**
     * Index of the page most recently snapped to. onMeasure uses it to keep the scroll offset on
     * that page after a resize.
     */
    private int currentPage;    

	/**
	 * X of the last touch that was applied, used to compute the drag delta.
	 */
	private float lastX;
	
	private PageListener pageListener;

	private int startPage = 0;

	public MyScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        currentPage = startPage;
        scroller = new Scroller(context);
    }

    public final void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}
    
    @Override
	public void computeScroll() {
		// While the animation runs, each frame applies the Scroller's position and asks for
		// another frame. This stops once computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out only when the bounds changed. GONE children take no space, so the pages after
        // them shift left.
        if (changed) {
            int childLeft = 0;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                if (childView.getVisibility() != View.GONE) {
                    final int childWidth = childView.getMeasuredWidth();
                    childView.layout(childLeft, 0, childLeft + childWidth,
                            childView.getMeasuredHeight());
                    childLeft += childWidth;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets the parent's own specs, so it is as wide as the layout. At 480 px
            // wide, page 2 starts at x=960.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        scrollTo(currentPage * width, 0);
    }
    
    private void scrollToPage(int page) {
		// Clamps the target to a valid page. If the view is already at that offset, nothing
		// happens and the listener is not called.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		if (getScrollX() != (getWidth() * page)) {
			final int delta = getWidth() * page - getScrollX();
			// The duration in ms is twice the pixel distance, so a 480 px move takes 960 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			currentPage = page;
			invalidate();
			if(pageListener != null){
				pageListener.onPageSelected(currentPage);
			}
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		int velocityX = 0;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The tracker is obtained on DOWN and recycled on UP.
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(ev);
				}

				// A touch during a snap stops the animation where it is.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
                lastX = x;
                
				break;
			case MotionEvent.ACTION_MOVE:

				// A positive delta means the finger moved left, toward later pages. A drag past
				// the first or last page is refused, and lastX stays unchanged.
				int deltaX = (int) (lastX - x);
				boolean allowScroll = true;
				if (getScrollX() <= 0 && deltaX < 0) {
					allowScroll = false;
				} else if (getScrollX() >= getWidth() * (getChildCount() - 1) && deltaX > 0) {
					allowScroll = false;
				}
				if (allowScroll) {
					if (velocityTracker != null) {
						velocityTracker.addMovement(ev);
					}
					lastX = x;
					scrollBy(deltaX, 0);
				}
				break;
			case MotionEvent.ACTION_UP:

				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
					velocityTracker.computeCurrentVelocity(1000);
					velocityX = (int) velocityTracker.getXVelocity();
				}

				// Velocity is in pixels per second because of the 1000 passed above. A positive
				// value is a swipe to the right, so it goes back a page.
				if (velocityX > 600 && currentPage > 0) {
					scrollToPage(currentPage - 1);
				} else if (velocityX < -600 && currentPage < getChildCount() - 1) {
					scrollToPage(currentPage + 1);
				} else {
					int distanceX = getWidth();
					// Rounds to the nearest page: with width 480 and scrollX 700, (700+240)/480
					// gives page 1.
					scrollToPage((getScrollX() + (distanceX / 2)) / distanceX);
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}
		// Every touch event is consumed.
		return true;

    }

}
