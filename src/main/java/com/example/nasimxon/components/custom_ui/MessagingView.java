/*
 * Shows an icon with a message-count badge on top, inflated from a layout into this LinearLayout.
 * Setting a count hides the badge at zero, updates its number and plays a short shrink-and-return
 * pulse. Selection tints the icon red or dark grey.
 */
package com.example.nasimxon.components.custom_ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.custom_ui.bottom_bar_view.bottom_bar_item_view.MessageCountView;

import androidx.core.content.ContextCompat;

public class MessagingView extends LinearLayout {

    private ImageView imageView;
    private Drawable drawable;
    private MessageCountView countView;

    /**
     * Only this constructor takes a drawable. The others leave the layout's own image in place,
     * because init skips setImageDrawable when drawable is null.
     */
    public MessagingView(Context context, Drawable drawable) {
        super(context);
        this.drawable = drawable;
        init();
    }

    public MessagingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MessagingView, 0, 0);
        typedArray.recycle();
        init();
    }

    public MessagingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessagingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it sits as one
     * child under this view. The ids are looked up afterwards through this view.
     */
    private void init() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.messaging_view, this, false);
        addView(root);

        imageView = findViewById(R.id.ivMain);
        countView = findViewById(R.id.coutView);

        if (drawable != null)
            imageView.setImageDrawable(drawable);
    }

    /**
     * The animated value falls from 1 to 0 over 400 ms, and each frame uses the larger of value
     * and 1 minus value. Scale and alpha therefore drop to 0.5 at the midpoint and climb back to
     * 1; for example, 0.8 gives 0.8 and 0.3 gives 0.7.
     */
    private void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            float phaze = (float) animation.getAnimatedValue();
            countView.setScaleX(phaze > 0.5 ? phaze : 1 - phaze);
            countView.setScaleY(phaze > 0.5 ? phaze : 1 - phaze);
            countView.setAlpha(phaze > 0.5 ? phaze : 1 - phaze);
        });
        animator.start();
    }

    /**
     * The pulse runs even when the count is zero and the badge is already gone.
     */
    public void setCountMessage(int msgCount) {
        countView.setVisibility(msgCount == 0 ? View.GONE : View.VISIBLE);
        countView.setMessageCount(msgCount);
        startAnim();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Red when selected; otherwise the colour is R.color.dark_grey.
        imageView.setColorFilter(selected ? Color.RED : ContextCompat.getColor(getContext(), R.color.dark_grey));
    }
}
