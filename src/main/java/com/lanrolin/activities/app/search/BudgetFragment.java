/*
 * Builds the budget filter screen: spinners for minimum and maximum price, deposit, term, mileage
 * and a VAT mode, plus a VAT switch, each writing its choice into the injected SearchFilterView
 * presenter. onFragmentReady fills the spinners from the filter option enums and from values the
 * presenter already holds, and the lock* layout hooks run it again. The min and max price spinners
 * share minValue and maxValue. Each change rebuilds the opposite list through buildMinPriceLabels
 * or buildMaxPriceLabels, which also record the index to select. After every change
 * updateFilterState tells a SearchActivity host whether reset should be enabled, and refresh2
 * returns everything to the unbounded state.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.custom_ui.SwitchButton;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.CostLimit;
import com.lanrolin.activities.filter.DepositAmount;
import com.lanrolin.activities.filter.Mileage;
import com.lanrolin.activities.filter.PriceLimit;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.filter.Term;
import com.lanrolin.activities.filter.FilterOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens through both the custom spinner callback (onItemSelectByUser) and the platform
 * AdapterView callback (onItemSelected), which share the same price and cost handling.
 */
public class BudgetFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, SearchResultsView, MotorsSelectSpinner.OnSelectSpinnerListener {

    @BindView(R.id.spMinPrice)
    MotorsSelectSpinner spMinPrice;
    @BindView(R.id.spMaxPrice)
    MotorsSelectSpinner spMaxPrice;
    @BindView(R.id.spMinCost)
    MotorsSelectSpinner spMinCost;
    @BindView(R.id.spMaxCost)
    MotorsSelectSpinner spMaxCost;
    @BindView(R.id.spDeposit)
    MotorsSelectSpinner spDeposit;
    @BindView(R.id.spTerm)
    MotorsSelectSpinner spTerm;
    @BindView(R.id.spMileage)
    MotorsSelectSpinner spMileage;
    @BindView(R.id.priceContainer)
    LinearLayout priceContainer;
    @BindView(R.id.llCostContainer)
    LinearLayout llCostContainer;
    @BindView(R.id.llVatOptions)
    View llVatOptions;
    @BindView(R.id.spVAT)
    MotorsSelectSpinner spVAT;
    @BindView(R.id.llBudgetRoot)
    ViewGroup llBudgetRoot;
    @BindView(R.id.swVat)
    SwitchButton swVat;
    @BindView(R.id.tvSwVat)
    TextView tvSwVat;
    /**
     * Receives every filter value chosen on this screen; onCreate already calls onRestoreState on
     * it, so it must be set by then.
     */
    @Inject
    SearchFilterView filterPresenter;
    /**
     * When true, a selection is handled without calling setLoading(true) on the presenter.
     */
    private boolean isSettingUp;
    /**
     * Current lower and upper bounds as option numeric values, where PriceLimit.Any's numeric
     * value means no bound on that side; the price and cost handlers both write into these same
     * two fields.
     */
    private int minValue;
    private int maxValue;
    private ArrayAdapter<String> maxPriceAdapter;
    private ArrayAdapter<String> minPriceAdapter;
    private ArrayAdapter<String> minCostAdapter;
    private ArrayAdapter<String> maxCostAdapter;
    /**
     * Positions to select in the max and min spinners, written by the label builders when an entry
     * matches maxValue or minValue; they count only entries actually added, so they index the
     * filtered lists, not values().
     */
    private int maxIndex;
    private int minIndex;

    /**
     * Resets both bounds to unbounded and nulls each presenter field the spinners write, including
     * the value the VAT spinner stores through setSortBy; ShowAll and SearchType are handled by
     * refresh2 instead.
     */
    private void clearPresenterFilters() {
        minValue = PriceLimit.Any.getNumericValue();
        maxValue = PriceLimit.Any.getNumericValue();

        filterPresenter.setEngineMin(null);
        filterPresenter.setMaxSeats(null);
        filterPresenter.setMinKm(null);
        filterPresenter.setMaxEngine(null);

        filterPresenter.setMinSeats(null);
        filterPresenter.setMinEngine(null);
        filterPresenter.setMinDoors(null);

        filterPresenter.setSortBy(null);
    }

    public static Fragment newInstance() {
        return new BudgetFragment();
    }

    /**
     * Builds the max spinner labels from the options in order. The Any option is always kept and
     * prefixed with "Max ". Any other option below minValue is dropped, and i advances only for
     * kept entries, so maxIndex is a position in the returned list. Example: options Any, 5000,
     * 10000, 20000 with minValue 10000 and maxValue 20000 give the prefixed Any label, 10000 and
     * 20000, and maxIndex becomes 2. If no entry matches maxValue, maxIndex keeps its previous
     * value.
     */
    private List<String> buildMaxPriceLabels(FilterOption[] values) {
        List<String> labels = new ArrayList<>();
        int i = 0;
        for (FilterOption value : values) {
            if (value.getNumericValue() == PriceLimit.Any.getNumericValue()) {
                labels.add("Max " + value.getLabel());

                if (maxValue == value.getNumericValue()) {
                    maxIndex = i;
                }
            } else {
                if (maxValue != PriceLimit.Any.getNumericValue()) {
                    if (value.getNumericValue() < minValue) continue;
                    if (maxValue == value.getNumericValue()) {
                        maxIndex = i;
                    }
                } else {
                    if (value.getNumericValue() < minValue) continue;
                }
                labels.add(value.getLabel());
            }
            i++;
        }
        return labels;
    }

    /**
     * Builds the labels for the min spinner, the mirror of buildMaxPriceLabels. When minValue and
     * maxValue are Any, every entry is listed and minIndex only moves if the Any entry matches.
     * Otherwise entries above a set maxValue are dropped. Example: options Any, 5000, 10000, 20000 with
     * minValue 5000 and maxValue 10000 give Any, 5000 and 10000, and minIndex becomes 1.
     */
    private List<String> buildMinPriceLabels(FilterOption[] values) {
        List<String> labels = new ArrayList<>();
        int i = 0;
        for (FilterOption value : values) {
            if (value.getNumericValue() == PriceLimit.Any.getNumericValue()) {
                labels.add("Min " + value.getLabel());
                if (minValue == value.getNumericValue()) {
                    minIndex = i;
                }
            } else if (minValue != PriceLimit.Any.getNumericValue() || maxValue != PriceLimit.Any.getNumericValue()) {
                if (value.getNumericValue() > maxValue && maxValue != PriceLimit.Any.getNumericValue())
                    continue;
                labels.add(value.getLabel());
                if (minValue == value.getNumericValue()) {
                    minIndex = i;
                }
            } else {
                labels.add(value.getLabel());
            }
            i++;
        }
        return labels;
    }

    /**
     * Counts as filtered when either price spinner is off its first entry, the VAT switch is off,
     * or the VAT spinner is off "Show all vans"; the deposit, term and mileage spinners are not
     * checked, and only a SearchActivity host is told.
     */
    private void updateFilterState() {
        boolean isFiltering = spMinPrice.getSelectedItemPosition() != 0 || spMaxPrice.getSelectedItemPosition() != 0 || !swVat.isChecked() || spVAT.getSelectedItemPosition() != 0;

        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(isFiltering);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.budget_fragment;
    }

    /**
     * Runs the whole setup; each lock* hook calls it again, which replaces every adapter and
     * listener.
     */
    @Override
    protected void onFragmentReady() {
        // Bounds start unbounded and are then overwritten from the presenter before any price list
        // is built, because the builders filter by them and compute the indices selected below.
        maxValue = minValue = PriceLimit.Any.getNumericValue();
        // Deposit, term and mileage list every option in enum order, which lets onItemSelectByUser
        // map a position straight back through values()[position].
        spDeposit.setAdapter(new ArrayAdapter<>(getContext(),
                R.layout.item_spinner_regular,
                buildLabels(DepositAmount.values())));
        spDeposit.setOnSelectSpinnerListener(this);

        spTerm.setAdapter(new ArrayAdapter<>(getContext(),
                R.layout.item_spinner_regular,
                buildLabels(Term.values())));
        spTerm.setOnSelectSpinnerListener(this);

        spMileage.setAdapter(new ArrayAdapter<>(getContext(),
                R.layout.item_spinner_regular,
                buildLabels(Mileage.values())));

        // The VAT options row is shown only when getTotal equals the UsedVans numeric value; the
        // getPage check further down can hide it again, and that later check wins.
        if(filterPresenter.getTotal() == VehicleType.UsedVans.getNumericValue()) {
            llVatOptions.setVisibility(View.VISIBLE);
        }

        // Only the price pair is shown; the cost spinners stay hidden here.
        llCostContainer.setVisibility(View.GONE);
        priceContainer.setVisibility(View.VISIBLE);

        // The stored maximum comes from getMaxPrice and the stored minimum from getYearFrom; a
        // null leaves that bound unbounded.
        if (filterPresenter.getMaxPrice() != null) {
            maxValue = filterPresenter.getMaxPrice();
        }

        if (filterPresenter.getYearFrom() != null) {
            minValue = filterPresenter.getYearFrom();
        }

        // Both builds read the same minValue and maxValue, and each sets the index used by the
        // setSelection call right after it.
        maxPriceAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_spinner_regular,
                buildMaxPriceLabels(PriceLimit.values()));

        spMaxPrice.setAdapter(maxPriceAdapter);
        spMaxPrice.setSelection(maxIndex, true);

        minPriceAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_spinner_regular,
                buildMinPriceLabels(PriceLimit.values()));
        spMinPrice.setAdapter(minPriceAdapter);
        spMinPrice.setSelection(minIndex, true);

        // These listeners are attached after the initial setSelection calls, so those calls run
        // before this fragment is registered on the price spinners.
        spMileage.setOnSelectSpinnerListener(this);
        spMinPrice.setOnSelectSpinnerListener(this);
        spMaxPrice.setOnSelectSpinnerListener(this);
        spMinCost.setOnSelectSpinnerListener(this);
        spMaxCost.setOnSelectSpinnerListener(this);

        // Positions 0, 1 and 2 map to "both", "exclude" and "include" in the listener below and in
        // the restore switch further down, so reordering this list means changing both.
        List<String> options = new ArrayList<>();
        options.add("Show all vans");
        options.add("Show only vans - Exc VAT");
        options.add("Show only vans - Inc VAT");
        spVAT.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, options));
        spVAT.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
            @Override
            public void onItemSelectByUser(View view, int position, Object item) {
                String value = "both";
                if (position == 1) value = "exclude";
                if (position == 2) value = "include";
                filterPresenter.setSortBy(value);
                filterPresenter.setSearchType(null);
                updateFilterState();
            }

            @Override
            public void onOpenSelectMenu() {

            }
        });

        // Restores the VAT spinner from the stored search scope; an empty scope leaves the default
        // selection, and an unrecognised non-empty value selects position 0.
        if (!filterPresenter.getSearchScope().isEmpty()) {
            int index = 0;
            switch (filterPresenter.getSearchScope()) {
                case "include":
                    index = 2;
                    break;
                case "exclude":
                    index = 1;
                    break;
                case "both":
                    index = 0;
                    break;
            }
            spVAT.setSelection(index, true);
        }

        // Writes showAll and clears the search type; it is registered before the switch is set
        // from isLoaded.
        swVat.setOnCheckedChangeListener((view, isChecked) -> {
            filterPresenter.setShowAll(isChecked);
            filterPresenter.setSearchType(null);
            updateFilterState();
        });

        swVat.setChecked(filterPresenter.isLoaded());

        if(filterPresenter.getPage() == 1) {
            llVatOptions.setVisibility(View.GONE);
        }

        // Tapping the label toggles the switch, which then runs the listener above.
        tvSwVat.setOnClickListener(view -> swVat.setChecked(!swVat.isChecked()));

        // Sets the reset state once the restored selections are in place.
        updateFilterState();
    }

    /**
     * Ignores the results and only clears the loading flag; this screen keeps no result list of
     * its own.
     */
    @Override
    public void showResults(List<ChoiceItem> results) {
        filterPresenter.setLoading(false);
    }

    /**
     * Each layout lock hook lets the base class apply its lock, then rebuilds the screen through
     * onFragmentReady.
     */
    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);

        onFragmentReady();
    }

    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);

        onFragmentReady();
    }

    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);

        onFragmentReady();
    }

    /**
     * Clearing the presenter fields comes first, because it resets minValue and maxValue, which
     * the builders read; the rebuilt price lists then offer every option again and both spinners
     * go to their first entry. The VAT switch is turned back on and the VAT spinner returns to
     * position 0. Loading is set before the search type is cleared.
     */
    @Override
    public void refresh2() {
        Toast.makeText(getContext(), "Reset", Toast.LENGTH_SHORT).show();
        clearPresenterFilters();
        llCostContainer.setVisibility(View.GONE);
        priceContainer.setVisibility(View.VISIBLE);
        maxPriceAdapter.clear();
        maxPriceAdapter.addAll(buildMaxPriceLabels(PriceLimit.values()));
        minPriceAdapter.clear();
        minPriceAdapter.addAll(buildMinPriceLabels(PriceLimit.values()));
        spMinPrice.setSelection(0, true);
        spMaxPrice.setSelection(0, true);
        swVat.setChecked(true);
        if (spVAT != null) {
            spVAT.setSelection(0, true);
        }
        filterPresenter.setLoading(true);

        filterPresenter.setSearchType(null);
    }

    /**
     * One label per option in array order with no filtering, so a list position equals the
     * option's index in the array.
     */
    public List<String> buildLabels(FilterOption[] values) {
        List<String> labels = new ArrayList<>();
        for (FilterOption value : values) {
            labels.add(value.getLabel());
        }
        return labels;
    }

    /**
     * Hands the saved state, which is null on a fresh start, to the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterPresenter.onRestoreState(savedInstanceState);
    }

    /**
     * Detaches the presenter before the fragment itself is detached.
     */
    @Override
    public void onDetach() {
        filterPresenter.onDetach();
        super.onDetach();
    }

    /**
     * The min and max spinners constrain each other. Changing one bound rebuilds the other list so
     * it only offers values on the allowed side. After a min change, the builder recomputes
     * maxIndex and it is applied again, so the max spinner keeps its value at its new position.
     * The deposit, term and mileage spinners each store their chosen value. onItemSelected below
     * repeats the price and cost cases for the AdapterView callback.
     */
    @Override
    public void onItemSelectByUser(View view, int position, Object item) {
        if (!isSettingUp) {
            filterPresenter.setLoading(true);
        }
        switch (view.getId()) {
            case R.id.spMaxCost:
                // The price and cost cases map the selected label back to a value with
                // valueForLabel, because their lists are filtered and positions do not line up
                // with values().
                maxValue = CostLimit.valueForLabel(spMaxCost.getSelectedItem().toString());
                minCostAdapter.clear();
                minCostAdapter.addAll(buildMinPriceLabels(CostLimit.values()));
                filterPresenter.setMinKm(maxValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMaxPrice:
                maxValue = PriceLimit.valueForLabel(spMaxPrice.getSelectedItem().toString());
                minPriceAdapter.clear();
                minPriceAdapter.addAll(buildMinPriceLabels(PriceLimit.values()));
                filterPresenter.setEngineMin(maxValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMinCost:
                minValue = CostLimit.valueForLabel(spMinCost.getSelectedItem().toString());
                spMaxCost.setSelection(maxIndex);
                maxCostAdapter.clear();
                maxCostAdapter.addAll(buildMaxPriceLabels(CostLimit.values()));
                spMaxCost.setSelection(maxIndex);
                filterPresenter.setMaxEngine(minValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMinPrice:
                minValue = PriceLimit.valueForLabel(spMinPrice.getSelectedItem().toString());
                // maxIndex is applied once before the list is rebuilt, and again after
                // buildMaxPriceLabels has recomputed it for the new minValue.
                spMaxPrice.setSelection(maxIndex);
                maxPriceAdapter.clear();
                maxPriceAdapter.addAll(buildMaxPriceLabels(PriceLimit.values()));
                spMaxPrice.setSelection(maxIndex);
                filterPresenter.setMaxSeats(minValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spDeposit:
                // These lists are unfiltered, so the position indexes values() directly.
                filterPresenter.setMinSeats(DepositAmount.values()[position].getNumericValue());
                filterPresenter.setSearchType(null);
                break;
            case R.id.spTerm:
                filterPresenter.setMinEngine(Term.values()[position].getNumericValue());
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMileage:
                filterPresenter.setMinDoors(Mileage.values()[position].getNumericValue());
                filterPresenter.setSearchType(null);
                break;
        }
        // Runs after every case, including ids none of the cases match.
        updateFilterState();
    }

    @Override
    public void onOpenSelectMenu() {

    }

    /**
     * Handles only the price and cost spinners, with the same steps as onItemSelectByUser; any
     * other id just updates the reset state.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!isSettingUp) {
            filterPresenter.setLoading(true);
        }
        switch (parent.getId()) {
            case R.id.spMaxCost:
                maxValue = CostLimit.valueForLabel(spMaxCost.getSelectedItem().toString());
                minCostAdapter.clear();
                minCostAdapter.addAll(buildMinPriceLabels(CostLimit.values()));
                filterPresenter.setMinKm(maxValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMaxPrice:
                maxValue = PriceLimit.valueForLabel(spMaxPrice.getSelectedItem().toString());
                minPriceAdapter.clear();
                minPriceAdapter.addAll(buildMinPriceLabels(PriceLimit.values()));
                filterPresenter.setEngineMin(maxValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMinCost:
                minValue = CostLimit.valueForLabel(spMinCost.getSelectedItem().toString());
                spMaxCost.setSelection(maxIndex);
                maxCostAdapter.clear();
                maxCostAdapter.addAll(buildMaxPriceLabels(CostLimit.values()));
                spMaxCost.setSelection(maxIndex);
                filterPresenter.setMaxEngine(minValue);
                filterPresenter.setSearchType(null);
                break;
            case R.id.spMinPrice:
                minValue = PriceLimit.valueForLabel(spMinPrice.getSelectedItem().toString());
                spMaxPrice.setSelection(maxIndex);
                maxPriceAdapter.clear();
                maxPriceAdapter.addAll(buildMaxPriceLabels(PriceLimit.values()));
                spMaxPrice.setSelection(maxIndex);
                filterPresenter.setMaxSeats(minValue);
                filterPresenter.setSearchType(null);
                break;
        }
        updateFilterState();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
