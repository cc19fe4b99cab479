/*
 * Shows two spinners for the maximum braked and unbraked towing weight, fills them from the option
 * lists, restores the presenter's stored codes and writes each user choice back to the presenter
 * as a code. Spinner labels and presenter codes are converted through the option types, so spinner
 * positions must line up with values() order. The initial setup and every change re-evaluate
 * whether any towing filter is set, and tell a hosting SearchActivity to enable or disable reset.
 * refresh2 returns both spinners to their first entry and clears the stored codes.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.FilterOption;
import com.lanrolin.activities.filter.MaxTowingBraked;
import com.lanrolin.activities.filter.MaxTowingUnbraked;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TowingWeightFragment extends BaseFragment implements SearchResultsView {

    public static Fragment newInstance() {
        return new TowingWeightFragment();
    }

    @BindView(R.id.spTowingWeightBrakMax)
    MotorsSelectSpinner spTowingWeightBrakMax;
    @BindView(R.id.spTowingWeightUnBrakMax)
    MotorsSelectSpinner spTowingWeightUnBrakMax;

    @Inject
    SearchFilterView presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.towing_weight_fragment;
    }

    @Override
    protected void onFragmentReady() {
        // Adapter positions follow values() order, and position 0 is the entry that
        // updateFilterState treats as no filter.
        spTowingWeightBrakMax.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(MaxTowingBraked.values())));
        spTowingWeightUnBrakMax.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(MaxTowingUnbraked.values())));

        // getMaxTowingBraked() and getMaxTowingUnbraked() must not return null here. An empty
        // string leaves the spinner at the selection the new adapter starts with.
        if (!presenter.getMaxTowingBraked().isEmpty()){
            // The stored code is turned into a position with indexOfCode, which has to count in
            // the same values() order the adapter uses.
            spTowingWeightBrakMax.setSelection(MaxTowingBraked.indexOfCode(presenter.getMaxTowingBraked()));
        }

        if (!presenter.getMaxTowingUnbraked().isEmpty()){
            spTowingWeightUnBrakMax.setSelection(MaxTowingUnbraked.indexOfCode(presenter.getMaxTowingUnbraked()));
        }
        // Listeners are set only after the restore above, so restoring a saved code runs with no
        // listener attached.
        spTowingWeightBrakMax.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
            @Override
            public void onOpenSelectMenu() {

            }

            @Override
            public void onItemSelectByUser(View view, int i, Object o) {
                // The chosen label is mapped back to a code before it is stored, and
                // setSearchType(null) then clears the search type each time this filter changes.
                presenter.setMaxTowingBraked(MaxTowingBraked.codeForLabel(o.toString()));
                presenter.setSearchType(null);
                updateFilterState();
            }
        });
        spTowingWeightUnBrakMax.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
            @Override
            public void onOpenSelectMenu() {

            }

            @Override
            public void onItemSelectByUser(View view, int i, Object o) {
                presenter.setMaxTowingUnbraked(MaxTowingUnbraked.codeForLabel(o.toString()));
                presenter.setSearchType(null);
                updateFilterState();
            }
        });
        updateFilterState();
    }

    private void updateFilterState() {
        // Active when either spinner is off its first entry; for example, braked at 0 and unbraked
        // at 2 gives true. Outside a SearchActivity the result is not used.
        boolean active = spTowingWeightBrakMax.getSelectedItemPosition() != 0
                || spTowingWeightUnBrakMax.getSelectedItemPosition() != 0;
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(active);
        }
    }

    @Override
    public void showResults(List<ChoiceItem> results) {
        super.showResults(results);
        // Loading is set true in showLoading and cleared here once results arrive.
        presenter.setLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshEnabled = true;
    }

    /**
     * Each orientation lock reruns onFragmentReady after the base handling, which builds fresh
     * adapters and listeners and restores the presenter's values again.
     */
    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        onFragmentReady();
    }

    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);
        onFragmentReady();
    }

    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);
        onFragmentReady();
    }

    @Override
    public void refresh2() {
        showMessage("Reset");
        // Both spinners are moved to their first entry before the presenter's codes are set to
        // null.
        spTowingWeightUnBrakMax.setSelection(0,true);
        spTowingWeightBrakMax.setSelection(0, true);
        presenter.setMaxTowingBraked(null);
        presenter.setMaxTowingUnbraked(null);
        updateFilterState();
    }

    @Override
    public void showLoading() {
        super.showLoading();

        presenter.setLoading(true);
        presenter.setSearchType(null);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns one label per value, in input order; an empty array gives an empty list.
     */
    public List<String> toLabels(FilterOption[] values) {
        final List<String> result = new ArrayList<>();
        for (final FilterOption value : values) {
            result.add(value.getLabel());
        }
        return result;
    }
}
