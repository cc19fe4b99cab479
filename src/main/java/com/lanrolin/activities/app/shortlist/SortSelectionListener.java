package com.lanrolin.activities.app.shortlist;

import android.os.Handler;
import android.view.View;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * MotorsSelectSpinner{@link com.example.nasimxon.components.custom_ui.MotorsSelectSpinner.OnSelectSpinnerListener} implementation
 */
class SortSelectionListener implements MotorsSelectSpinner.OnSelectSpinnerListener {

    final ShortlistFragment fragment;

    SortSelectionListener(ShortlistFragment shortlistFragment) {
        fragment = shortlistFragment;
    }

    /**
     * Position 0 restores the presenter's order by making vehicles a copy of the presenter's
     * list. Position 1 sorts by distance ascending, 2 by price high to low, 3 by price low to
     * high; any other position keeps the order.
     */
    @Override public void onItemSelectByUser(View view, int position, Object o) {
        fragment.adapter.removeAll();
        switch (position) {
            case 0: fragment.vehicles = new ArrayList<>(fragment.presenter.hasSearchResults() ? fragment.presenter.getSentShortlist() : fragment.presenter.getLocalShortlist());
                    break;
            // Every vehicle needs a non-null distance here, and a non-null price in the cases
            // below.
            case 1: Collections.sort(fragment.vehicles, (motorsVehicle1, t1) -> motorsVehicle1.getDistance().compareTo(t1.getDistance()));
                    break;
            case 2: Collections.sort(fragment.vehicles, (o1, o2) -> o2.getPrice().compareTo(o1.getPrice()));
                    break;
            case 3: Collections.sort(fragment.vehicles, (o1, o2) -> o1.getPrice().compareTo(o2.getPrice()));
                    break;
        }
        // Refilled 300 ms after removeAll.
        new Handler().postDelayed(() -> {
            fragment.adapter.addAll(fragment.vehicles);
        }, 300L);
    }

    @Override public void onOpenSelectMenu() {
    }
}
