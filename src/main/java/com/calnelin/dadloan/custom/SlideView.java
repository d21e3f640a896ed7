/*
 * Scrolls its own content with scrollTo to uncover a menu child that is laid out beyond the right
 * edge. The two touch handlers share the press point and the dragging flag through startTouch and
 * checkDrag. Once a drag starts, the parent is told not to intercept. On release or shrink,
 * smoothScrollTo starts the Scroller, and computeScroll applies each step until it ends.
 */
package com.calnelin.dadloan.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑显示按钮的行. The first child is the row content at full width; the second child (the
 * button area) sits to its right and is revealed by swiping left. A GONE second child disables
 * the swipe. shrink() closes an open row.
 */
public class SlideView extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX and downY hold the press point used to judge a drag; lastX is the previous x already
     * applied to the scroll.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 收起按钮区域
     */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    private int menuWidth() {
        View menu = getChildAt(1);
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The row's size comes from the first child alone. The menu is measured afterwards at its
        // own width and the row's height, so it never widens the row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        View menu = getChildAt(1);
        if (menu != null) {
            // Under an UNSPECIFIED parent spec, a fixed layout width gives EXACTLY that width,
            // while MATCH_PARENT or WRAP_CONTENT leaves the menu at its natural width.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        View menu = getChildAt(1);
        if (menu != null) {
            // The menu starts at x = width, just off the visible area. For example, a 120 px menu
            // on a 1080 px row spans 1080 to 1200 and is fully shown at scrollX 120.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // The press itself is never intercepted, so children still get clicks; only a move
                // that checkDrag accepts as a swipe is taken over.
                return false;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    // A finger moving left raises scrollX, and the result is clamped to 0 through
                    // menuWidth. For example, scrollX 100, lastX 300 and x 250 give 150, which is
                    // capped at 120 for a 120 px menu.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half the button width the row opens fully, otherwise it closes.
                    smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                    dragging = false;
                    // Gives back the hold taken in checkDrag, so the parent can scroll again on
                    // the next gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Returning true for every event, the press included, keeps the rest of the gesture in
        // this view.
        return true;
    }

    private void startTouch(MotionEvent ev) {
        downX = lastX = ev.getX();
        downY = ev.getY();
        dragging = false;
        // A new press halts any settle in progress, so the drag continues from the current scroll
        // position.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * A move counts as a swipe once it is past the touch slop and more horizontal than vertical.
     */
    private void checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A zero menu width means there is nothing to reveal, so an absent or GONE menu never
        // starts a drag.
        if (!dragging && menuWidth() > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            // lastX resets to where the drag was accepted, so the slop distance is not applied as
            // a jump.
            lastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void smoothScrollTo(int x) {
        // Animates over 200 ms from the current scroll to x; when x equals the current scroll, the
        // distance is zero.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's position and asks for another frame until
            // computeScrollOffset returns false.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
