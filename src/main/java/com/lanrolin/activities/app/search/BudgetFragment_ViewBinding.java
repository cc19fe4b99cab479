/*
 * Connects BudgetFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each id in source. The seven spinners and the two containers use
 * required lookups, which fail when the view is missing or of another type. llVatOptions, spVAT,
 * llBudgetRoot, swVat and tvSwVat may come back null. unbind() runs once, after which the fragment
 * holds none of these views.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.custom_ui.SwitchButton;
import com.lanrolin.activities.R;

/**
 * Binds the view fields of BudgetFragment from its inflated view by id. unbind() releases them.
 */
public class BudgetFragment_ViewBinding implements Unbinder {
    private BudgetFragment target;

    /**
     * target must be the fragment whose layout was inflated into source, since every field is
     * assigned on it.
     */
    public BudgetFragment_ViewBinding(BudgetFragment target, View source) {
        this.target = target;

        target.spMinPrice = Utils.findRequiredViewAsType(source, R.id.spMinPrice, "field 'spMinPrice'", MotorsSelectSpinner.class);
        target.spMaxPrice = Utils.findRequiredViewAsType(source, R.id.spMaxPrice, "field 'spMaxPrice'", MotorsSelectSpinner.class);
        target.spMinCost = Utils.findRequiredViewAsType(source, R.id.spMinCost, "field 'spMinCost'", MotorsSelectSpinner.class);
        target.spMaxCost = Utils.findRequiredViewAsType(source, R.id.spMaxCost, "field 'spMaxCost'", MotorsSelectSpinner.class);
        target.spDeposit = Utils.findRequiredViewAsType(source, R.id.spDeposit, "field 'spDeposit'", MotorsSelectSpinner.class);
        target.spTerm = Utils.findRequiredViewAsType(source, R.id.spTerm, "field 'spTerm'", MotorsSelectSpinner.class);
        target.spMileage = Utils.findRequiredViewAsType(source, R.id.spMileage, "field 'spMileage'", MotorsSelectSpinner.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.priceContainer, "field 'priceContainer'", LinearLayout.class);
        target.llCostContainer = Utils.findRequiredViewAsType(source, R.id.llCostContainer, "field 'llCostContainer'", LinearLayout.class);
        // Plain findViewById with no type check, because the field is a plain View; null if the
        // layout lacks the id.
        target.llVatOptions = source.findViewById(R.id.llVatOptions);
        target.spVAT = Utils.findOptionalViewAsType(source, R.id.spVAT, "field 'spVAT'", MotorsSelectSpinner.class);
        target.llBudgetRoot = Utils.findOptionalViewAsType(source, R.id.llBudgetRoot, "field 'llBudgetRoot'", ViewGroup.class);
        target.swVat = Utils.findOptionalViewAsType(source, R.id.swVat, "field 'swVat'", SwitchButton.class);
        target.tvSwVat = Utils.findOptionalViewAsType(source, R.id.tvSwVat, "field 'tvSwVat'", TextView.class);
    }

    @Override
    public void unbind() {
        BudgetFragment target = this.target;
        // A second unbind call throws instead of doing nothing, since target is cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spMinPrice = null;
        target.spMaxPrice = null;
        target.spMinCost = null;
        target.spMaxCost = null;
        target.spDeposit = null;
        target.spTerm = null;
        target.spMileage = null;
        target.priceContainer = null;
        target.llCostContainer = null;
        target.llVatOptions = null;
        target.spVAT = null;
        target.llBudgetRoot = null;
        target.swVat = null;
        target.tvSwVat = null;
    }
}
