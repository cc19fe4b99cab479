/*
 * Draws a circular progress ring in three layers and animates how much of it is filled.
 * setProgress stores the maximum and runs a one-second ValueAnimator from 0 to the target, writing
 * each step into value and calling postInvalidate, so onDraw repaints a grey disc, an
 * accent-coloured wedge and a white inner disc that hollows the wedge into a ring. onMeasure
 * reports a square twice the radius, and radius and lineWidth are read from XML attributes in the
 * two-argument constructor. start replays the animation from 0 up to whatever value currently
 * holds, so it relies on setProgress having set value first.
 */
package com.example.nasimxon.components.custom_ui.circleProgressView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;

public class CircleProgressBar extends View {

    /**
     * One Paint is shared by all three shapes; onDraw sets its colour before each one.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * radius and lineWidth are pixel values set only in the two-argument constructor; the other
     * constructors leave both at 0.
     */
    private float radius;
    private float lineWidth;
    private float maxValue;
    /**
     * value is the animated progress drawn now, and maxValue is the divisor stored by setProgress.
     */
    private float value;
    /**
     * The bounding square starts at the view's top-left corner, so the arc lines up with circles
     * centred at (radius, radius).
     */
    private RectF rectf = new RectF();

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CycleProgressView);
        try {
            // getDimensionPixelOffset converts the dimension to whole pixels by truncation, and
            // the defaults 50 and 10 are already pixels.
            radius = attributes.getDimensionPixelOffset(R.styleable.CycleProgressView_radiusProgress, 50);
            lineWidth = attributes.getDimensionPixelOffset(R.styleable.CycleProgressView_lineWidth, 10);
        } finally {
            attributes.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Built after the attributes are read because it depends on radius.
        rectf = new RectF(0, 0, radius * 2, radius * 2);

        // The pixel diameter is passed to dpToPx as if it were dp: a radius of 50 gives
        // dpToPx(100).
        setMinimumHeight(dpToPx((int) (radius * 2)));
        setMinimumWidth(dpToPx((int) (radius * 2)));
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // The scale is horizontal physical dpi over 160, rounded: xdpi 320 and dp 100 give 200.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#d7d7d7"));
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // Sweeps clockwise from 12 o'clock by value/maxValue of a full turn; value 30 with
        // maxValue 120 gives 90 degrees, a quarter. useCenter true draws a filled wedge.
        canvas.drawArc(rectf, -90, value / maxValue * 360, true, paint);

        paint.setColor(Color.WHITE);
        // Covering the wedge's middle leaves a ring lineWidth thick; with radius 50 and lineWidth
        // 10 the white disc has radius 40.
        canvas.drawCircle(radius, radius, radius - lineWidth, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cast binds before the multiply, so a radius of 50.7 becomes 100. The parent's
        // measure specs are overridden.
        setMeasuredDimension((int) radius * 2, (int) radius * 2);
    }

    public void setProgress(int progress, int maxValue) {
        this.maxValue = maxValue;

        // value animates from 0 while maxValue is set at once, so the ring always refills from
        // empty.
        ValueAnimator va = ValueAnimator.ofInt(0, progress);
        int mDuration = 1000; //in millis
        va.setDuration(mDuration);

        va.addUpdateListener(animation -> {
            value = (int) animation.getAnimatedValue();
            // postInvalidate only schedules a redraw and may be called off the UI thread.
            postInvalidate();
        });

        va.start();
    }

    public void start() {
        // Animates back up to the current value, truncated to an int.
        ValueAnimator va = ValueAnimator.ofInt(0, (int) value);
        int mDuration = 1000; //in millis
        va.setDuration(mDuration);

        va.addUpdateListener(animation -> {
            value = (int) animation.getAnimatedValue();
            postInvalidate();
        });

        va.start();
    }
}
