/*
 * Connects the activity's layout to its fields and click handler under ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id in the source view, casts it,
 * assigns it to the activity and routes clicks on the four navigation buttons to
 * onControlButtonsClicked through debouncing listeners; unbind later clears all of that.
 */
package com.lanrolin.activities.app.buy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class CarouselImageViewActivity_ViewBinding implements Unbinder {
    private CarouselImageViewActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so unbind can still
     * remove their listeners after those fields are nulled.
     */
    private View toBeginView;
    private View prevView;
    private View nextView;
    private View toEndView;

    /**
     * Each findRequired lookup fails with an exception naming the field when the id is missing or
     * the view has the wrong type, so a layout change shows up at bind time rather than later as a
     * null field.
     */
    public CarouselImageViewActivity_ViewBinding(final CarouselImageViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toBegin, "field 'toBegin' and method 'onControlButtonsClicked'");
        target.toBegin = Utils.castView(view, R.id.toBegin, "field 'toBegin'", ImageView.class);
        toBeginView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap moves one page rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_) {
                target.onControlButtonsClicked(p_);
            }
        });
        view = Utils.findRequiredView(source, R.id.prev, "field 'prev' and method 'onControlButtonsClicked'");
        target.prev = Utils.castView(view, R.id.prev, "field 'prev'", ImageView.class);
        prevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_) {
                target.onControlButtonsClicked(p_);
            }
        });
        target.imageCount = Utils.findRequiredViewAsType(source, R.id.imageCount, "field 'imageCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onControlButtonsClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_) {
                target.onControlButtonsClicked(p_);
            }
        });
        view = Utils.findRequiredView(source, R.id.toEnd, "field 'toEnd' and method 'onControlButtonsClicked'");
        target.toEnd = Utils.castView(view, R.id.toEnd, "field 'toEnd'", ImageView.class);
        toEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_) {
                target.onControlButtonsClicked(p_);
            }
        });
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.pbLoadingVideoPage = Utils.findRequiredViewAsType(source, R.id.pbLoadingVideoPage, "field 'pbLoadingVideoPage'", ProgressBar.class);
    }

    /**
     * Runs once only: target is cleared first so a second call throws, then the activity's view
     * fields are nulled and the click listeners detached so the views stop holding the activity.
     */
    @Override
    public void unbind() {
        CarouselImageViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toBegin = null;
        target.prev = null;
        target.imageCount = null;
        target.next = null;
        target.toEnd = null;
        target.bottomBar = null;
        target.webView = null;
        target.pbLoadingVideoPage = null;

        toBeginView.setOnClickListener(null);
        toBeginView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        toEndView.setOnClickListener(null);
        toEndView = null;
    }
}
