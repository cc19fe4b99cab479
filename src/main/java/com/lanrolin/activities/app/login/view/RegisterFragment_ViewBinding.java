package com.lanrolin.activities.app.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.lanrolin.activities.R;

/**
 * Binds the views of a RegisterFragment layout into its fields and wires the back and register
 * clicks. unbind() undoes all of it and can run only once.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment fragment;
    /**
     * Kept so unbind() can remove the click listeners from the same views that received them.
     */
    private View tvBackView;
    private View registerView;

    public RegisterFragment_ViewBinding(final RegisterFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        view = source;
        // findRequiredView throws with the quoted description if the id is missing, so every id
        // bound here must exist in the inflated layout.
        View tvBack = Utils.findRequiredView(view, R.id.tvBack, "field 'tvBack' and method 'clickBack'");
        fragment.tvBack = tvBack;
        this.tvBackView = tvBack;
        // A debouncing listener drops a second click until the main thread re-enables clicks, so a
        // quick double tap calls clickBack only once.
        tvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickBack();
            }
        });
        fragment.spSalutationType = Utils.findRequiredViewAsType(view, R.id.spSalutationType,
                "field 'spSalutationType'", AppCompatSpinner.class);
        fragment.etFirstName = Utils.findRequiredViewAsType(view, R.id.etFirstName,
                "field 'etFirstName'", EditText.class);
        fragment.etLastName = Utils.findRequiredViewAsType(view, R.id.etLastName,
                "field 'etLastName'", EditText.class);
        fragment.etHouseNumber = Utils.findRequiredViewAsType(view, R.id.etHouseNumber,
                "field 'etHouseNumber'", EditText.class);
        fragment.etNumber = Utils.findRequiredViewAsType(view, R.id.etMobileNumber,
                "field 'etNumber'", EditText.class);
        fragment.etPostCode = Utils.findRequiredViewAsType(view, R.id.etPostCode,
                "field 'etPostCode'", EditText.class);
        fragment.chbAcceptTerms = Utils.findRequiredViewAsType(view, R.id.chbAcceptTerms,
                "field 'chbAcceptTerms'", TextView.class);
        fragment.chbUpdates = Utils.findRequiredViewAsType(view, R.id.chbUpdates,
                "field 'chbUpdates'", CheckBox.class);
        fragment.chbLatestNews = Utils.findRequiredViewAsType(view, R.id.chbLatestNews,
                "field 'chbLatestNews'", CheckBox.class);
        fragment.chbCompetitions = Utils.findRequiredViewAsType(view, R.id.chbCompetitions,
                "field 'chbCompetitions'", CheckBox.class);
        fragment.expAddress = Utils.findRequiredViewAsType(view, R.id.expAddress,
                "field 'expAddress'", ExpandableLinearLayout.class);
        fragment.btnLoopUp = Utils.findRequiredViewAsType(view, R.id.btnLookUp,
                "field 'btnLoopUp'", Button.class);
        fragment.etStreetName = Utils.findRequiredViewAsType(view, R.id.etStreetName,
                "field 'etStreetName'", EditText.class);
        fragment.etCity = Utils.findRequiredViewAsType(view, R.id.etCity,
                "field 'etCity'", EditText.class);
        fragment.btnManual = Utils.findRequiredViewAsType(view, R.id.btnManualEntry,
                "field 'btnManual'", Button.class);
        fragment.etCountry = Utils.findRequiredViewAsType(view, R.id.etCountry,
                "field 'etCountry'", EditText.class);
        fragment.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail,
                "field 'etEmail'", EditText.class);
        // From here on `view` no longer points at the root, so any lookup added below must use
        // `source`.
        view = Utils.findRequiredView(view, R.id.btnRegister, "field 'register' and method 'clickRegister'");
        // castView throws with the description if the found view is not a Button.
        fragment.register = Utils.castView(view, R.id.btnRegister, "field 'register'", Button.class);
        this.registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickRegister();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds the field already null and throws, so one binding cannot be unbound
        // twice.
        RegisterFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else so that a repeated unbind reaches the exception above.
            this.fragment = null;
            fragment.tvBack = null;
            fragment.spSalutationType = null;
            fragment.etFirstName = null;
            fragment.etLastName = null;
            fragment.etHouseNumber = null;
            fragment.etNumber = null;
            fragment.etPostCode = null;
            fragment.chbAcceptTerms = null;
            fragment.chbUpdates = null;
            fragment.chbLatestNews = null;
            fragment.chbCompetitions = null;
            fragment.expAddress = null;
            fragment.btnLoopUp = null;
            fragment.etStreetName = null;
            fragment.etCity = null;
            fragment.btnManual = null;
            fragment.etCountry = null;
            fragment.etEmail = null;
            fragment.register = null;
            // Removing the listeners means the views no longer hold the fragment through the
            // anonymous listener classes.
            this.tvBackView.setOnClickListener(null);
            this.tvBackView = null;
            this.registerView.setOnClickListener(null);
            this.registerView = null;
        }
    }
}
