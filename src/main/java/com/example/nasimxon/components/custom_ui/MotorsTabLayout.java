/*
 * Builds a row of text tabs from a ViewPager adapter's page titles and keeps them in step with the
 * pager. setupViewPage must be called before anything else, since it stores the pager, subscribes
 * to page changes and builds the first set of tabs. Each later page selection rebuilds every tab.
 * The selected tab gets a green corner background with white text, and the others get no
 * background and black text.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.example.nasimxon.components.R;

public class MotorsTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    public MotorsTabLayout(Context context) {
        super(context);
    }

    public MotorsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotorsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MotorsTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs mViewPager set, and the pager's adapter must already be attached because setTabs reads
     * it straight away.
     */
    private void init() {
        mViewPager.addOnPageChangeListener(this);
        setTabs();
    }

    private void setTabs() {
        // Old tabs are removed first, so repeated calls replace the row rather than add to it.
        // Page titles are read again on each call.
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View customTab = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, this, false);
            TextView tvTitle = customTab.findViewById(R.id.tvTitle);
            tvTitle.setText(adapter.getPageTitle(i));
            int color_black = Color.BLACK;
            if (i == mViewPager.getCurrentItem()) {
                tvTitle.findViewById(R.id.tvTitle).setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.bg_top_green_corner));
                color_black = Color.WHITE;
            } else {
                tvTitle.findViewById(R.id.tvTitle).setBackground(null);
            }
            tvTitle.setTextColor(color_black);
            addView(customTab);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Rebuilding on each selection moves the highlight to the new current item.
     */
    @Override
    public void onPageSelected(int position) {
        setTabs();
    }

    public void setupViewPage(ViewPager viewPager) {
        this.mViewPager = viewPager;
        init();
    }
}
