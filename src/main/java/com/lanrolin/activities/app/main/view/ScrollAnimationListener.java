/*
 * Listens to a MainFragment animation; when it ends, scrolling is turned back on and the presenter
 * is asked to clear results, while start, repeat and cancel do nothing.
 */
package com.lanrolin.activities.app.main.view;

import android.animation.Animator;

import com.example.nasimxon.components.custom_ui.SmoothNestedScrollView;

class ScrollAnimationListener implements Animator.AnimatorListener {
    final MainFragment fragment;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SmoothNestedScrollView smoothNestedScrollView = this.fragment.scrollView;
        // scrollView comes from an optional binding, so it is null when the layout lacks it.
        if (smoothNestedScrollView != null) {
            smoothNestedScrollView.setEnableScrolling(true);
        }
        this.fragment.presenter.clearResults();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    ScrollAnimationListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
