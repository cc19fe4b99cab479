/*
 * Connects IntroPageFragment to its layout. The constructor finds the views, assigns the
 * fragment's fields and attaches debouncing click listeners that call its handlers, and unbind
 * later undoes all of that. Views the fragment may lack are looked up without failing, while
 * tvSkip and btnNext are required.
 */
package com.lanrolin.activities.app.intro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.CircleIndicator;
import com.lanrolin.activities.R;

public class IntroPageFragment_ViewBinding implements Unbinder {
    private IntroPageFragment target;

    private View viewRegisterSection;

    private View viewLoginSection;

    private View viewSkip;

    private View viewNext;

    /**
     * The register and login buttons are read with findViewById, so a missing button leaves its
     * field null and gets no listener. Both buttons call clickRegisterButtons, which tells them
     * apart by id.
     */
    public IntroPageFragment_ViewBinding(final IntroPageFragment target, View source) {
        this.target = target;

        View view;
        target.vpIntroPage = Utils.findOptionalViewAsType(source, R.id.vpIntroPage, "field 'vpIntroPage'", ViewPager.class);
        target.indicator = Utils.findOptionalViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        view = source.findViewById(R.id.btnRegisterSection);
        target.btnRegister = Utils.castView(view, R.id.btnRegisterSection, "field 'btnRegister'", Button.class);
        if (view != null) {
            viewRegisterSection = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickRegisterButtons(v);
                }
            });
        }
        view = source.findViewById(R.id.btnLoginSection);
        target.btnLoginSection = Utils.castView(view, R.id.btnLoginSection, "field 'btnLoginSection'", Button.class);
        if (view != null) {
            viewLoginSection = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickRegisterButtons(v);
                }
            });
        }
        // findRequiredView throws when the view is absent, so tvSkip and btnNext always get
        // listeners. btnNext has no field and is kept only so that its listener can be detached.
        view = Utils.findRequiredView(source, R.id.tvSkip, "method 'clickSkip'");
        target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSkip();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'clickNext'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNext();
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw. The fields are then nulled and the
     * listeners detached, so the views no longer reach the fragment.
     */
    @Override
    public void unbind() {
        IntroPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpIntroPage = null;
        target.indicator = null;
        target.btnRegister = null;
        target.btnLoginSection = null;
        target.tvSkip = null;

        if (viewRegisterSection != null) {
            viewRegisterSection.setOnClickListener(null);
            viewRegisterSection = null;
        }
        if (viewLoginSection != null) {
            viewLoginSection.setOnClickListener(null);
            viewLoginSection = null;
        }
        // No null check is needed here, because the constructor cannot finish without these two
        // views.
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
