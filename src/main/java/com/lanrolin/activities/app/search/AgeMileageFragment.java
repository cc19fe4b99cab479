/*
 * Age and mileage filter page of the search screen. Two spinners and two checkboxes are filled
 * from the injected SearchFilterView's current values. Each user change writes back to it, clears
 * its search type and updates the host SearchActivity's reset button. Setup runs from each
 * orientation lock hook, and refresh2 puts every control and value back to the unset state.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.Age;
import com.lanrolin.activities.filter.FilterOption;
import com.lanrolin.activities.mileage.MileageOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AgeMileageFragment
        extends BaseFragment
        implements SearchResultsView, MotorsSelectSpinner.OnSelectSpinnerListener
{

    @Inject
    SearchFilterView presenter;

    @BindView(R.id.spAge)
    MotorsSelectSpinner spAge;

    @BindView(R.id.spMileage)
    MotorsSelectSpinner spMileage;

    @BindView(R.id.spPreRegistered)
    AppCompatCheckBox chbPreRegistered;

    @BindView(R.id.spExDemo) AppCompatCheckBox chbExDemo;

    public static Fragment newInstance()
    {
        Fragment f = new AgeMileageFragment();
        return f;
    }

    /**
     * Index 0 of each spinner counts as no filter, so the reset button is enabled when either
     * spinner has moved off it or either box is checked. Under any other host activity nothing is
     * updated.
     */
    private void updateFilterState() {
        boolean enable = spAge.getSelectedItemPosition() != 0
                || spMileage.getSelectedItemPosition() != 0
                || chbExDemo.isChecked() || chbPreRegistered.isChecked();
        if (getActivity() instanceof SearchActivity)
            ((SearchActivity) getActivity()).setResetEnabled(enable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.age_mileage_fragment;
    }

    @Override
    protected void onFragmentReady()
    {
        // Labels come from getItemNames in values() order, so a spinner index equals the option's
        // index in its enum array.
        spAge.setAdapter(new ArrayAdapter(getContext(), R.layout.item_spinner_regular,getItemNames(Age.values())));
        spMileage.setAdapter(new ArrayAdapter(getContext(), R.layout.item_spinner_regular,getItemNames(MileageOption.values())));
        // The boxes are checked before their listeners are attached, so these setChecked calls
        // fire no change listener.
        chbPreRegistered.setChecked(presenter.isBlackbook());
        chbExDemo.setChecked(presenter.isExported());
        if (presenter.getRadius() != null || presenter.getYearTo() != null)
            spAge.setSelection(Age.indexOfYears(presenter.getRadius()!=null?presenter.getRadius():presenter.getYearTo()));
        if (presenter.getMaxMileage() != null || presenter.getPriceFrom() != null)
            spMileage.setSelection(MileageOption.indexOfValue(presenter.getMaxMileage() != null ? presenter.getMaxMileage() :presenter.getPriceFrom()));
        spAge.setOnSelectSpinnerListener(this);
        spMileage.setOnSelectSpinnerListener(this);
        // Each box change updates its flag, clears the search type and refreshes the reset state.
        chbPreRegistered.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setWarranty(isChecked);
            presenter.setSearchType(null);
            updateFilterState();
        });
        chbExDemo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setHasPhotos(isChecked);
            presenter.setSearchType(null);
            updateFilterState();
        });
        updateFilterState();
    }

    @Override
    public void showResults(List<ChoiceItem> items)
    {
        // Results do not alter this page's controls; they only end the loading state.
        presenter.setLoading(false);
    }

    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState)
    {
        super.lockPhonePortrait(savedInstanceState);
        // Each lock hook reruns the full setup after the base hook.
        onFragmentReady();
    }

    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState)
    {
        super.lockTabletLandscape(savedInstanceState);
        onFragmentReady();
    }

    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState)
    {
        super.lockTabletPortrait(savedInstanceState);
        onFragmentReady();
    }

    @Override
    public void refresh2() {
        Toast.makeText(getContext(),"Reset",Toast.LENGTH_SHORT).show();
        spMileage.setSelection(0);
        spAge.setSelection(0);
        // Once the listeners exist, unchecking a checked box also runs its listener, so
        // setHasPhotos, setWarranty and setSearchType may be called twice; the direct calls below
        // set the same values either way.
        chbExDemo.setChecked(false);
        chbPreRegistered.setChecked(false);
        // All four age and mileage values are nulled, so neither branch of onItemSelectByUser
        // leaves a value behind.
        presenter.setMaxYear(null);
        presenter.setMinAge(null);
        presenter.setMaxKm(null);
        presenter.setMinPrice(null);
        presenter.setHasPhotos(false);
        presenter.setWarranty(false);
        presenter.setLoading(true);
        presenter.setSearchType(null);
    }

    public List<String> getItemNames(FilterOption[] options) {
        List<String> names = new ArrayList<>();
        for (FilterOption v:options) {
            names.add(v.getCode());
        }
        return names;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The bundle is passed as is, which is null on a first start.
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }


    @Override
    public void onOpenSelectMenu()
    {

    }

    @Override
    public void onItemSelectByUser(View parentView, int index, Object o)
    {
        presenter.setLoading(true);
        if (parentView.getId() == R.id.spAge) {
            // The last Age entry goes to setMinAge and every other entry goes to setMinPrice.
            // The other setter is always nulled, so only one of the two holds a value.
            if (index == Age.values().length - 1) {
                presenter.setMinAge(Age.yearsForLabel(spAge.getSelectedItem().toString()));
                presenter.setMinPrice(null);
            } else {
                presenter.setMinPrice(Age.yearsForLabel(spAge.getSelectedItem().toString()));
                presenter.setMinAge(null);
            }
        } else {
            // Mileage follows the same split: the last MileageOption entry sets maxYear, any other
            // entry sets maxKm, and the other setter is nulled. For example, with four options
            // index 3 goes to setMaxYear and indices 0 to 2 go to setMaxKm.
            if (index == MileageOption.values().length - 1) {
                // The value is parsed from the selected label, not taken from the index.
                presenter.setMaxYear(MileageOption.valueFromLabel(spMileage.getSelectedItem().toString()));
                presenter.setMaxKm(null);
            } else {
                presenter.setMaxKm(MileageOption.valueFromLabel(spMileage.getSelectedItem().toString()));
                presenter.setMaxYear(null);
            }
        }
        presenter.setSearchType(null);
        updateFilterState();
    }
}
