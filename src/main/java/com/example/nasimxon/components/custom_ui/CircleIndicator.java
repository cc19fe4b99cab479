/*
 * Draws a row of count dots, with the dot at selectedPos in selectColor and the rest in
 * defaultColor. setWithViewPager takes count from the pager's adapter and registers this view as a
 * page listener. Each onPageSelected then stores the new position and redraws. onMeasure sizes the
 * view exactly from count, radius and betweenPadding.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.nasimxon.components.R;

public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {
    @ColorInt
    private int selectColor;
    @ColorInt
    private int defaultColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius, betweenPadding;
    /**
     * count is 5 and selectedPos is 0 until setWithViewPager and onPageSelected change them.
     */
    private int count = 5, selectedPos;

    public CircleIndicator(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes. Views built by the others have
     * zero radius and padding.
     */
    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CircleIndicator, 0, 0);
        try {
            // The fallback 15 and 4 are raw pixels, not dp.
            radius = typedArray.getDimensionPixelOffset(R.styleable.CircleIndicator_radius, 15);
            betweenPadding = typedArray.getDimensionPixelOffset(R.styleable.CircleIndicator_betweenPadding, 4);
            selectColor = typedArray.getColor(R.styleable.CircleIndicator_selectColor, Color.parseColor("#4DB881"));
            defaultColor = typedArray.getColor(R.styleable.CircleIndicator_defaultColor, ContextCompat.getColor(getContext(), R.color.black));
        } finally {
            typedArray.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(selectColor);

        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            if (i != selectedPos)
                paint.setColor(defaultColor);
            else
                paint.setColor(selectColor);
            // Each centre is one radius in, then one diameter plus padding per step. With radius
            // 15 and padding 4 the centres are at x = 15, 49 and 83, and y is always the radius.
            canvas.drawCircle(radius + i * 2 * radius + i * betweenPadding, radius, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored. With count 5, radius 15 and padding 4 the view is 5·30 +
        // 4·4 = 166 px wide and 30 px tall.
        setMeasuredDimension((int) ((count) * 2 * radius + (count - 1) * betweenPadding), (int) radius * 2);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        selectedPos = i;
        // postInvalidate can be called from any thread; it redraws the view but does not measure
        // it again.
        postInvalidate();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public void setWithViewPager(ViewPager viewPager) {
        // The adapter must be set before this call. count is read once, so later changes to the
        // adapter's size are not reflected.
        this.count = viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(this);
    }
}
