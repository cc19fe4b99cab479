/*
 * Binds the four view fields of ShortlistFragment from a root view and clears them again. The
 * constructor looks up each id and fails if a required view is missing or has the wrong type.
 * unbind nulls the fields and may run only once.
 */
package com.lanrolin.activities.app.shortlist;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class ShortlistFragment_ViewBinding implements Unbinder {
    private ShortlistFragment target;

    /**
     * emptyLayout is bound as a plain View, so no type check applies to it.
     */
    public ShortlistFragment_ViewBinding(ShortlistFragment target, View source) {
        this.target = target;
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'easyRecyclerView'",
                EasyRecyclerView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spSort, "field 'spinner'",
                MotorsSelectSpinner.class);
        target.spinnerContainer = Utils.findRequiredViewAsType(source, R.id.spinnerContainer, "field 'spinnerContainer'",
                LinearLayout.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    }

    @Override
    public void unbind() {
        ShortlistFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyRecyclerView = null;
        target.spinner = null;
        target.spinnerContainer = null;
        target.emptyLayout = null;
    }
}
