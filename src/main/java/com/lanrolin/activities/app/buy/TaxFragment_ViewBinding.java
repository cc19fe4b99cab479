/*
 * Connects TaxFragment's two link views to its clickAboutApp handler and disconnects them again on
 * unbind. The constructor finds both views in the inflated source, keeps them in fields and sets
 * click listeners that forward the clicked view. unbind must run at most once: it clears the
 * target and both listeners, so the views stop holding the fragment.
 */
package com.lanrolin.activities.app.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class TaxFragment_ViewBinding implements Unbinder {
    private TaxFragment target;

    private View dvlLinkView;

    private View taxLinkView;

    public TaxFragment_ViewBinding(final TaxFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the layout lacks this id, with the message naming the
        // bound method.
        view = Utils.findRequiredView(source, R.id.tvDVLLink, "method 'clickAboutApp'");
        dvlLinkView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickAboutApp(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTaxLink, "method 'clickAboutApp'");
        taxLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickAboutApp(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        dvlLinkView.setOnClickListener(null);
        dvlLinkView = null;
        taxLinkView.setOnClickListener(null);
        taxLinkView = null;
    }
}
