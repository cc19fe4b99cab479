/*
 * ViewPager whose height is fixed to the measured height of a header view when one is set; without
 * a header it measures like a plain ViewPager.
 */
package com.lanrolin.activities.app.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomPager extends ViewPager {
    private View headerView;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests a new layout so the pager's height follows the new header.
     */
    public void setHeaderView(View v) {
        headerView = v;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The header is measured at the pager's width with unlimited height, and that height, with
        // a negative value turned into 0, is forced on the pager.
        headerView.measure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = headerView.getMeasuredHeight();
        int newHeight = h > 0 ? h : 0;
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // failures of the pager's own measuring are ignored
        }
    }
}
