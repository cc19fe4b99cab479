/*
 * NestedScrollView that can be switched off and that does not take over mostly horizontal drags,
 * leaving them to its children. Pointer movement is summed per gesture in the distance fields,
 * which are reset on each down event.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class SmoothNestedScrollView extends NestedScrollView {

    /**
     * Total absolute movement on each axis since the last ACTION_DOWN, plus the previous pointer
     * position used to compute each step.
     */
    private float xDistance, yDistance, lastX, lastY;
    private boolean enableScrolling = true;

    public SmoothNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent env) {
        if (isEnableScrolling()) {
            switch (env.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xDistance = yDistance = 0f;
                    lastX = env.getX();
                    lastY = env.getY();
                    computeScroll(); // DO NOT REMOVE THIS!!!
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float curX = env.getX();
                    final float curY = env.getY();
                    xDistance += Math.abs(curX - lastX);
                    yDistance += Math.abs(curY - lastY);
                    lastX = curX;
                    lastY = curY;
                    // The comparison uses totals for the whole gesture: moves of (10, 3) then (2,
                    // 6) give 12 against 9, so the drag is left to the child.
                    if (xDistance > yDistance) {
                        return false;
                    }
            }
            return super.onInterceptTouchEvent(env);
        }
        // When scrolling is disabled, this method does not intercept and onTouchEvent does not
        // handle touches, so the view neither scrolls nor consumes them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent env) {
        if (isEnableScrolling()) {
            return super.onTouchEvent(env);
        }
        return false;
    }


    /**
     * Takes effect from the next touch event; the tracked distances are not reset.
     */
    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }
}
