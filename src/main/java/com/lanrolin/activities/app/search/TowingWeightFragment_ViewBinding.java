/*
 * Binds the two towing-weight spinners of the inflated layout into the fragment's fields, and
 * unbind nulls them again. A missing id, or a view that is not a MotorsSelectSpinner, makes the
 * constructor throw. A second call to unbind throws IllegalStateException because target is
 * already null.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.lanrolin.activities.R;

public class TowingWeightFragment_ViewBinding implements Unbinder {
    private TowingWeightFragment target;

    public TowingWeightFragment_ViewBinding(final TowingWeightFragment target, View source) {
        this.target = target;
        target.spTowingWeightBrakMax = Utils.findRequiredViewAsType(source, R.id.spTowingWeightBrakMax,
                "field 'spTowingWeightBrakMax'", MotorsSelectSpinner.class);
        target.spTowingWeightUnBrakMax = Utils.findRequiredViewAsType(source, R.id.spTowingWeightUnBrakMax,
                "field 'spTowingWeightUnBrakMax'", MotorsSelectSpinner.class);

    }

    @Override
    public void unbind() {
        TowingWeightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spTowingWeightBrakMax = null;
        target.spTowingWeightUnBrakMax = null;
    }
}
