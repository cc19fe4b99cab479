/*
 * Turns expandable layout callbacks into an arrow rotation: pre-open and pre-close both run the
 * same rotation, and its direction alternates on each call.
 */
package com.lanrolin.activities.util.widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;

/**
 * Rotates arrowView between 180° and 0° each time onPreOpen() runs.
 */
public class ExpandArrowAnimator implements ExpandableLayoutListener {

    private View arrowView;
    private float startRotation = 180.0F;
    private float endRotation = 0.0F;

    private boolean expanded;

    @Override
    public void onAnimationEnd() {

    }

    @Override
    public void onAnimationStart() {
        expanded = !expanded;
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onOpened() {
        expanded = !expanded;
    }

    @Override
    public void onPreClose() {
        onPreOpen();
    }

    @Override
    public void onPreOpen() {
        if(arrowView == null)
            return;

        arrowView.clearAnimation();

        // Swapping before the animation is built makes the first call rotate 0 to 180 and the next
        // 180 to 0.
        float temp = startRotation;
        startRotation = endRotation;
        endRotation = temp;

        // The pivot sits at half the view's width and height, so the arrow turns about its own
        // center.
        RotateAnimation rotateAnimation =
                new RotateAnimation(startRotation, endRotation,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        // Fill after keeps the end angle once the 800 ms animation finishes, so the arrow stays
        // turned; the clearAnimation call above drops any rotation still running.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);

        arrowView.startAnimation(rotateAnimation);
    }
}
