// A stand-in for the ExpandableLayout library's ExpandableLinearLayout, written from this app's calls.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose height slides between 0 (collapsed) and its content's height (expanded).
 * It starts collapsed unless the layout sets app:expanded="true".
 */
public class ExpandableLinearLayout extends LinearLayout {

    /**
     * The duration is fixed here, while the library's layout lets an attribute or a setter change
     * it.
     */
    private static final long DURATION = 300;

    private boolean expanded;
    /** Shown part of the content height: 0 collapsed, 1 expanded. */
    private float fraction;
    private ValueAnimator animator;
    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("expanded".equals(attrs.getAttributeName(i))) {
                    expanded = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        fraction = expanded ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fraction < 1f) {
            // Only the height shrinks here, whatever the orientation; the library's layout opens
            // and closes sideways instead when it is horizontal.
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
        }
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Opens or closes at once, without telling the listener.
     */
    public void setExpanded(boolean expanded) {
        if (animator != null) {
            animator.cancel();
        }
        this.expanded = expanded;
        fraction = expanded ? 1f : 0f;
        requestLayout();
    }

    public void expand() {
        if (listener != null) {
            listener.onPreOpen();
        }
        animateTo(true);
    }

    public void collapse() {
        if (listener != null) {
            listener.onPreClose();
        }
        animateTo(false);
    }

    private void animateTo(boolean expand) {
        if (animator != null) {
            animator.cancel();
        }
        expanded = expand;
        animator = ValueAnimator.ofFloat(fraction, expand ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                if (!cancelled && listener != null) {
                    if (expand) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }
}
