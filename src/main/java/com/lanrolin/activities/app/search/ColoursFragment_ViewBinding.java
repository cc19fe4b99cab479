/*
 * Links ColoursFragment's single recycler view field to its inflated layout for as long as the
 * binding lives.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

/**
 * Binds the recycler view of ColoursFragment. unbind() releases it.
 */
public class ColoursFragment_ViewBinding implements Unbinder {
    private ColoursFragment target;

    public ColoursFragment_ViewBinding(ColoursFragment target, View source) {
        this.target = target;

        // Required lookup: a missing or mistyped evColour view fails here rather than later.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.evColour, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        ColoursFragment target = this.target;
        // Calling unbind twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyRecyclerView = null;
    }
}
