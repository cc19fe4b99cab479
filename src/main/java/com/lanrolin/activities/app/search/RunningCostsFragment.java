/*
 * Builds a running-costs filter screen of four spinners, each fed from an option enum and tied to
 * one presenter field. onFragmentReady fills the spinners and restores saved codes from the
 * presenter, onItemSelectByUser writes a changed choice back as a code, and refresh2 resets all
 * four. After each change the reset button in SearchActivity is updated from whether any spinner
 * is off its first entry.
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
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.AnnualTax;
import com.lanrolin.activities.filter.Co2EmissionOption;
import com.lanrolin.activities.filter.FuelEfficiencyOption;
import com.lanrolin.activities.filter.InsuranceGroupOption;
import com.lanrolin.activities.filter.FilterOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's results view, though showResults only clears the loading flag.
 */
public class RunningCostsFragment extends BaseFragment implements SearchResultsView, MotorsSelectSpinner.OnSelectSpinnerListener {
    @Inject SearchFilterView presenter;

    @BindView(R.id.spAnnualTax)                     MotorsSelectSpinner spAnnualTax;
    @BindView(R.id.spInsuranceGroup)                     MotorsSelectSpinner spInsuranceGroup;
    @BindView(R.id.spFuelEfficiency)                     MotorsSelectSpinner spFuelEfficiency;
    @BindView(R.id.spEmissions)                     MotorsSelectSpinner spEmissions;

    public static Fragment newInstance() {
        return new RunningCostsFragment();
    }

    @Override protected int getLayoutId() {
        return  R.layout.running_costs_fragment;
    }

    /**
     * Enables the activity's reset button when any of the four spinners is off its first entry.
     */
    private void updateFilterState() {
        boolean showFilter = (spAnnualTax.getSelectedItemPosition() != 0
                || spInsuranceGroup.getSelectedItemPosition() != 0
                || spFuelEfficiency.getSelectedItemPosition() != 0
                || spEmissions.getSelectedItemPosition() != 0);

        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(showFilter);
        }
    }

    /**
     * Each spinner gets its adapter and listener before a saved presenter code, when present,
     * moves its selection to that code's index.
     */
    @Override protected void onFragmentReady() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(AnnualTax.values()));
        spAnnualTax.setAdapter(adapter);
        spAnnualTax.setOnSelectSpinnerListener(this);
        if (presenter.getAnnualTax() != null) {
            spAnnualTax.setSelection(AnnualTax.indexOfCode(presenter.getAnnualTax()));
        }

        adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(InsuranceGroupOption.values()));
        spInsuranceGroup.setAdapter(adapter);
        spInsuranceGroup.setOnSelectSpinnerListener(this);
        if (presenter.getInsuranceGroup() != null) {
            spInsuranceGroup.setSelection(InsuranceGroupOption.indexOfCode(presenter.getInsuranceGroup()));
        }

        adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(FuelEfficiencyOption.values()));
        spFuelEfficiency.setAdapter(adapter);
        spFuelEfficiency.setOnSelectSpinnerListener(this);
        if (presenter.getFuelEfficiency() != null) {
            spFuelEfficiency.setSelection(FuelEfficiencyOption.indexOfCode(presenter.getFuelEfficiency()));
        }

        adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(Co2EmissionOption.values()));
        spEmissions.setAdapter(adapter);
        spEmissions.setOnSelectSpinnerListener(this);
        if (presenter.getCo2Emission() != null) {
            spEmissions.setSelection(Co2EmissionOption.indexOfCode(presenter.getCo2Emission()));
        }


        updateFilterState();
    }

    /**
     * Options are not shown here; the call only ends the loading state.
     */
    @Override public void showResults(List<ChoiceItem> options) {
        presenter.setLoading(false);
    }

    /**
     * Each orientation hook rebuilds the spinners through onFragmentReady.
     */
    @Override protected void lockPhonePortrait(Bundle saved) {
        super.lockPhonePortrait(saved);
        onFragmentReady();
    }

    @Override protected void lockTabletLandscape(Bundle saved) {
        super.lockTabletLandscape(saved);
        onFragmentReady();
    }

    @Override protected void lockTabletPortrait(Bundle saved) {
        super.lockTabletPortrait(saved);
        onFragmentReady();
    }

    /**
     * Sets every presenter field to "*", moves each spinner to its first entry, marks loading with
     * no search type and updates the reset button.
     */
    @Override
    public void refresh2() {
        showMessage("Reset");
        presenter.setAnnualTax("*");
        presenter.setInsuranceGroup("*");
        presenter.setFuelEfficiency("*");
        presenter.setCo2Emission("*");
        spAnnualTax.setSelection(0);
        spInsuranceGroup.setSelection(0);
        spFuelEfficiency.setSelection(0);
        spEmissions.setSelection(0);
        presenter.setLoading(true);
        presenter.setSearchType(null);
        updateFilterState();
    }

    /**
     * Maps options to labels in enum order, so spinner positions line up with the enum's values.
     */
    public List<String> toLabels(FilterOption[] values) {
        List<String> list = new ArrayList<>();
        for (FilterOption option : values) {
            list.add(option.getLabel());
        }
        return list;
    }

    /**
     * Restores presenter state before the view exists; the bundle is null on first creation.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRestoreState(savedInstanceState);
    }

    @Override public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    /**
     * Converts the chosen label back to a code for whichever spinner fired; ids not listed change
     * nothing but still mark loading.
     */
    @Override
    public void onItemSelectByUser(View v, int sp, Object item) {
        switch (v.getId()) {
            case R.id.spAnnualTax:
                presenter.setAnnualTax(AnnualTax.codeForLabel(item.toString()));
                break;
            case R.id.spInsuranceGroup:
                presenter.setInsuranceGroup(InsuranceGroupOption.codeForLabel(item.toString()));
                break;
            case R.id.spFuelEfficiency:
                presenter.setFuelEfficiency(FuelEfficiencyOption.codeForLabel(item.toString()));
                break;
            case R.id.spEmissions:
                presenter.setCo2Emission(Co2EmissionOption.codeForLabel(item.toString()));
                break;
        }
        presenter.setLoading(true);
        presenter.setSearchType(null);
        updateFilterState();
    }

    @Override
    public void onOpenSelectMenu() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
