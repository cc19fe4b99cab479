/*
 * Shows five exclusion checkboxes for vehicle history and initialises them from the presenter. On
 * each toggle it writes the new state to the presenter, marks the presenter loading and clears its
 * search type. updateFilterState tells a hosting SearchActivity whether any box is ticked, so
 * reset can be enabled. Info icons show a fixed explanation for each box, and refresh2 unticks all
 * of them, which also pushes the cleared values through the checkbox listeners.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class VehicleHistoryFragment extends BaseFragment implements SearchResultsView {

    public static Fragment newInstance() {
        return new VehicleHistoryFragment();
    }

    @BindView(R.id.chbExcludeImports)
    CheckBox chbExcludeImports;
    @BindView(R.id.chbExcludeCategoryND)
    CheckBox chbExcludeCategoryND;
    @BindView(R.id.chbExcludeCategorySC)
    CheckBox chbExcludeCategorySC;
    @BindView(R.id.chbExcludeExHire)
    CheckBox chbExcludeExHire;
    @BindView(R.id.chbExcludeExFleet)
    CheckBox chbExcludeExFleet;

    private void updateFilterState() {
        // Active if any of the five boxes is ticked; with all unticked, a hosting SearchActivity
        // disables reset.
        boolean active = chbExcludeImports.isChecked() || chbExcludeCategoryND.isChecked()
                || chbExcludeCategorySC.isChecked() || chbExcludeExHire.isChecked()
                || chbExcludeExFleet.isChecked();
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(active);
        }
    }

    @Inject
    SearchFilterView presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vehicle_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentReady();
    }

    @Override
    protected void onFragmentReady() {

        // Each box reads one presenter getter and writes a setter with a different name: imports
        // uses hasOffers and setDemo, ND uses isElectric and setNewOnly, SC uses isNearby and
        // setCertified, ex-hire uses isFinanced and setAutoOnly, and ex-fleet uses isCertifiedOnly
        // and setFinance, so changing one side of a pair means checking the other.
        chbExcludeImports.setChecked(presenter.hasOffers());
        chbExcludeCategoryND.setChecked(presenter.isElectric());
        chbExcludeCategorySC.setChecked(presenter.isNearby());
        chbExcludeExHire.setChecked(presenter.isFinanced());
        chbExcludeExFleet.setChecked(presenter.isCertifiedOnly());

        // Listeners are attached after the boxes are set from the presenter, so those setChecked
        // calls do not write back.
        chbExcludeImports.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            presenter.setDemo(isChecked);
            presenter.setLoading(true);
            presenter.setSearchType(null);
            updateFilterState();
        });
        chbExcludeCategoryND.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setNewOnly(isChecked);
            presenter.setLoading(true);
            presenter.setSearchType(null);
            updateFilterState();
        });
        chbExcludeCategorySC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setCertified(isChecked);
            presenter.setLoading(true);
            presenter.setSearchType(null);
            updateFilterState();
        });
        chbExcludeExHire.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setAutoOnly(isChecked);
            presenter.setLoading(true);
            presenter.setSearchType(null);
            updateFilterState();
        });
        chbExcludeExFleet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setFinance(isChecked);
            presenter.setLoading(true);
            presenter.setSearchType(null);
            updateFilterState();
        });
        updateFilterState();
    }

    @Override
    public void showResults(List<ChoiceItem> results) {
        super.showResults(results);
        // Loading is set true on each toggle and in showLoading, and is cleared here when results
        // arrive.
        presenter.setLoading(false);
    }

    @OnClick({
            R.id.ivInfoExcludeImports,
            R.id.ivInfoExcludeCategoryND,
            R.id.ivInfoExcludeCategorySC,
            R.id.ivInfoExcludeExHire,
            R.id.ivInfoExcludeExFleet
    })
    public void clickInfo(View view) {
        String message;
        // Any id not listed returns without showing a message.
        switch (view.getId()) {
            case R.id.ivInfoExcludeImports:
                message = "Exclude cars imported from outside the UK";
                break;
            case R.id.ivInfoExcludeCategoryND:
                message = "Vehicles with light damage that have been repaired and returned to the road";
                break;
            case R.id.ivInfoExcludeCategorySC:
                message = "Vehicles with structural damage that have been repaired and returned to the road";
                break;
            case R.id.ivInfoExcludeExHire:
                message = "Exclude ex-hire vehicles";
                break;
            case R.id.ivInfoExcludeExFleet:
                message = "Exclude ex-fleet vehicles";
                break;
            default:
                return;
        }
        showMessage(message);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        presenter.setLoading(true);
        presenter.setSearchType(null);

    }

    @Override
    public void refresh2()  {
        showMessage("Reset");
        // setChecked(false) fires the listener only for boxes that were ticked. Each such listener
        // stores false in the presenter, sets loading and clears the search type, while boxes that
        // were already unticked write nothing.
        chbExcludeImports.setChecked(false);
        chbExcludeCategoryND.setChecked(false);
        chbExcludeCategorySC.setChecked(false);
        chbExcludeExHire.setChecked(false);
        chbExcludeExFleet.setChecked(false);

        // Runs even when no box changed, so the host's reset state is refreshed in every case.
        updateFilterState();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
