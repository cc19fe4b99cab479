/*
 * Builds the footer row of the shortlist list and wires its two tappable views to category
 * selection and navigation. onCreateView inflates the footer and stores the views with ids
 * usedCars and usedVans in the fragment's loadingLayout and errorLayout fields. Each view's click
 * handler tells the fragment's presenter which VehicleType to select, then opens the buy or search
 * screen. onBindView does nothing, so all setup happens once per inflation.
 */
package com.lanrolin.activities.app.shortlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.search.SearchActivity;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.FragmentUtils;

class ShortlistFooterFactory implements RecyclerArrayAdapter.ItemView {
    final ShortlistFragment fragment;

    ShortlistFooterFactory(ShortlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(ViewGroup group) {
        View v = this.fragment.getLayoutInflater().inflate(R.layout.wish_list_fragment_footer, group, false);
        // These fragment fields are reassigned on every inflation, so the fragment keeps only the
        // views from the most recent footer.
        this.fragment.loadingLayout = v.findViewById(R.id.usedCars);
        this.fragment.errorLayout = v.findViewById(R.id.usedVans);
        if (this.fragment.isTablet) {
            // On tablets both views get a fixed 150 dp width. With offset = 10 dp in pixels, the
            // margins are 2*offset left and right and offset top and bottom. Both views share one
            // LayoutParams object.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(UIUtils.dpToPx(fragment.getContext(), 150), LinearLayout.LayoutParams.WRAP_CONTENT);

            int offset = UIUtils.dpToPx(fragment.getContext(), 10);
            param.setMargins(offset * 2, offset, offset * 2, offset);

            this.fragment.loadingLayout.setLayoutParams(param);
            this.fragment.errorLayout.setLayoutParams(param);
        }
        this.fragment.loadingLayout.setOnClickListener(view -> {
            // The category is selected before navigating, so the next screen reads search data
            // already switched to used cars.
            fragment.presenter.selectCategory(VehicleType.UsedCars);
            // With landscapeLocked set, BuyFragment is added into flMain of the current activity
            // instead of starting SearchActivity. This cast requires the host to be an
            // AppCompatActivity.
            if (fragment.landscapeLocked) {
                FragmentUtils.addFragment((AppCompatActivity) fragment.getActivity(), R.id.flMain, BuyFragment.newInstance(), BuyFragment.TAG);
            } else {
                SearchActivity.start(fragment.getActivity());
            }
        });

        this.fragment.errorLayout.setOnClickListener(view -> {
            // Same flow as the other footer view, but it selects UsedVans.
            fragment.presenter.selectCategory(VehicleType.UsedVans);
            if (fragment.landscapeLocked) {
                FragmentUtils.addFragment((AppCompatActivity) fragment.getActivity(), R.id.flMain, BuyFragment.newInstance(), BuyFragment.TAG);
            } else {
                SearchActivity.start(fragment.getActivity());
            }
        });
        return v;
    }

    @Override
    public void onBindView(View view) {
    }
}
