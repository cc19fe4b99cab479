/*
 * Builds a search filter screen with five option spinners and a toggleable drive-train list, and
 * pushes every change into the injected presenter. onFragmentReady seeds the power bounds and
 * spinner selections from the presenter, fills each spinner from its option enum and wires the
 * drive-train list; lockPhonePortrait and the two tablet hooks rerun it. The min and max power
 * spinners share minPowerValue and maxPowerValue, so picking one rebuilds the other's labels so
 * that neither list offers a value past the opposite bound. showResults receives the drive-train
 * options and marks those the presenter already holds, while refresh2 returns every spinner to its
 * first entry and clears the drive-train choices.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.ChoiceItemView;
import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.rows.list.ChoiceItemHolder;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.Acceleration;
import com.lanrolin.activities.filter.FilterOption;
import com.lanrolin.activities.filter.Power;
import com.lanrolin.activities.filter.TankRangeOption;
import com.lanrolin.activities.filter.TopSpeedOption;
import com.lanrolin.activities.util.ChoiceItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's SearchResultsView and as listener for its MotorsSelectSpinner views;
 * the AdapterView callbacks are left empty, so user picks arrive only through onItemSelectByUser.
 */
public class PerformanceFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, SearchResultsView, MotorsSelectSpinner.OnSelectSpinnerListener {
    @Inject SearchFilterView presenter;
    @BindView(R.id.spSpeed)                     MotorsSelectSpinner spSpeed;
    @BindView(R.id.spPowerMin)                     MotorsSelectSpinner spPowerMin;
    @BindView(R.id.spPowerMax)                     MotorsSelectSpinner spPowerMax;
    @BindView(R.id.spTank)                     MotorsSelectSpinner spTank;
    @BindView(R.id.spAcceleration)                     MotorsSelectSpinner spAcceleration;

    @BindView(R.id.tvTitle)                     TextView tvTitle;
    @BindView(R.id.ervList) EasyRecyclerView ervList;

    /**
     * Click handling reads list by adapter position, so the adapter must hold the items in the
     * same order as list.
     */
    private RecyclerArrayAdapter<ChoiceItem> adapter;

    /**
     * Drive-train options last delivered by showResults, in display order; an empty list until the
     * first delivery.
     */
    private List<ChoiceItem> list;
    /**
     * Items marked selected, either by a click or by matching the presenter's saved choices;
     * saveDriveTrains sends the still-selected ones back.
     */
    private List<ChoiceItem> selectedList;
    /**
     * Kept so the power label lists can be rebuilt in place when the opposite bound changes or on
     * reset.
     */
    private ArrayAdapter<String> minPowerAdapter;
    private ArrayAdapter<String> maxPowerAdapter;

    /**
     * Current lower power bound as a numeric value; Power.Any's numeric value means no bound.
     */
    private int minPowerValue;
    /**
     * Index of minPowerValue in the latest min label list, written only as a side effect of
     * minPowerLabels.
     */
    private int minPowerPosition;

    /**
     * Upper bound and its index, written by maxPowerLabels in the same way as the min pair.
     */
    private int maxPowerValue;
    private int maxPowerPosition;
    /**
     * Maps options to labels in enum order, so a spinner position is also an index into the values
     * array.
     */
    private List<String> toLabels(FilterOption[] values) {
        List<String> list = new ArrayList<>();
        for (FilterOption option : values) {
            list.add(option.getLabel());
        }
        return list;
    }

    /**
     * Every spinner wired in onFragmentReady, so refresh2 can move each one back to its first
     * entry.
     */
    private List<Spinner> spinners;

    public static Fragment newInstance() {
        return new PerformanceFragment();
    }

    /**
     * Keeps the Any entry, prefixed "Max ", and every option at or above minPowerValue. Example
     * with options Any, 100, 150, 200 in that order, min 150 and max 200: Any lands at 0, 100 is
     * skipped, 150 at 1, 200 at 2, so maxPowerPosition becomes 2. If maxPowerValue matches no kept
     * option, maxPowerPosition keeps its earlier value.
     */
    private List<String> maxPowerLabels(FilterOption[] values) {
        List<String> list = new ArrayList<>();
        int position = 0;
        for (FilterOption option : values) {
            if (option.getNumericValue() == Power.Any.getNumericValue()) {
                if (maxPowerValue == option.getNumericValue()) {
                    maxPowerPosition = position;
                }
                list.add("Max " + option.getLabel());
            } else if (option.getNumericValue() >= minPowerValue) {
                list.add(option.getLabel());
                if (maxPowerValue == option.getNumericValue())
                    maxPowerPosition = position;
            }
            else if(option.getNumericValue() < minPowerValue)
                continue;
            // Skipped options never reach this increment, so positions count only the kept labels.
            position++;
        }
        return list;
    }

    /**
     * Builds the min-power labels, with the Any entry shown as "Min ...". With no bound chosen,
     * every option is kept. Otherwise values above a set maximum are dropped and positions count
     * only the kept entries.
     */
    private List<String> minPowerLabels(FilterOption[] values) {
        // Example with options Any, 100, 150, 200, min Any and max 150: 200 is skipped, giving the
        // Any label with "Min " in front, then 100 and 150, with minPowerPosition 0. As in
        // maxPowerLabels, an unmatched minPowerValue leaves the old position.
        List<String> list = new ArrayList<>();
        int position = 0;
        for (FilterOption option : values) {
            if (option.getNumericValue() == Power.Any.getNumericValue()) {
                list.add("Min " + option.getLabel());
                if (minPowerValue == option.getNumericValue()) {
                    minPowerPosition = position;
                }
            } else if (minPowerValue == Power.Any.getNumericValue() && maxPowerValue == Power.Any.getNumericValue()) {
                list.add(option.getLabel());
            } else if (option.getNumericValue() > maxPowerValue && maxPowerValue != Power.Any.getNumericValue()) {
                continue;
            } else {
                list.add(option.getLabel());
                if (minPowerValue == option.getNumericValue())
                    minPowerPosition = position;
            }
            position++;
        }
        return list;
    }

    @Override protected int getLayoutId() {
        return  R.layout.fragment_performance;
    }

    /**
     * Enables the host activity's reset button when the speed, acceleration or either power
     * spinner is off its first entry, or any drive train is selected; outside a SearchActivity it
     * does nothing.
     */
    private void updateFilterState() {
        boolean showFilter = (spAcceleration.getSelectedItemPosition() != 0
                || spPowerMin.getSelectedItemPosition() != 0
                || spPowerMax.getSelectedItemPosition() != 0
                || spSpeed.getSelectedItemPosition() != 0);

        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(showFilter || selectedList.size() !=  0);
        }
    }
    /**
     * Rebuilds all state from scratch each call, including fresh list and selectedList, so the
     * lock hooks can rerun it safely after the views are bound.
     */
    @Override protected void onFragmentReady() {
        super.onFragmentReady();

        list = new ArrayList<>();
        selectedList = new ArrayList<>();

        // Both bounds must be set before the label builders run, because those builders read them
        // to filter entries and find positions.
        minPowerValue = Power.Any.getNumericValue();
        maxPowerValue = Power.Any.getNumericValue();

        if (presenter.getMileageFrom() != null) {
            maxPowerValue = presenter.getMileageFrom();
        }

        if (presenter.getPriceTo() != null) {
            minPowerValue = presenter.getPriceTo();
        }

        spinners = new ArrayList<>();

        spSpeed.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(TopSpeedOption.values())));
        if (presenter.getSortOrder() != null) {
            spSpeed.setSelection(TopSpeedOption.indexOfCode(presenter.getSortOrder()));
        }
        spSpeed.setOnSelectSpinnerListener(this);
        spinners.add(spSpeed);

        // minPowerLabels sets minPowerPosition during this same build, so the selection below uses
        // an index into this exact list.
        spPowerMin.setAdapter(minPowerAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, minPowerLabels(Power.values())));
        if (presenter.getPriceTo() != null) {
            spPowerMin.setSelection(minPowerPosition);
        }
        spPowerMin.setOnSelectSpinnerListener(this);
        spinners.add(spPowerMin);

        spPowerMax.setAdapter(maxPowerAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, maxPowerLabels(Power.values())));
        if (presenter.getMileageFrom() != null) {
            spPowerMax.setSelection(maxPowerPosition);
        }
        spPowerMax.setOnSelectSpinnerListener(this);
        spinners.add(spPowerMax);

        spTank.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(TankRangeOption.values())));
        if (presenter.getLocation() != null) {
            spTank.setSelection(TankRangeOption.indexOfCode(presenter.getLocation()));
        }
        spTank.setOnSelectSpinnerListener(this);
        spinners.add(spTank);

        spAcceleration.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular, toLabels(Acceleration.values())));
        if (presenter.getSellerType() != null) {
            spAcceleration.setSelection(Acceleration.indexOfCode(presenter.getSellerType()));
        }
        spAcceleration.setOnSelectSpinnerListener(this);
        spinners.add(spAcceleration);

        tvTitle.setText("Drive Train");

        ervList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is a ChoiceItemHolder around a fresh ChoiceItemView.
        ervList.setAdapter(adapter = new RecyclerArrayAdapter<ChoiceItem>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoiceItemHolder(new ChoiceItemView(getContext()));
            }
        });
        adapter.setOnItemClickListener(position -> {
            // An unselected item with value 0 cannot be turned on, but if already selected it can
            // still be turned off.
            if (list.get(position).getValue() == 0 && !list.get(position).isSelected())
                return;
            list.get(position).setWithAnim(true);
            list.get(position).setSelected(!list.get(position).isSelected());

            if (list.get(position).isSelected())
                selectedList.add(list.get(position));
            else
                selectedList.remove(list.get(position));

            // Redraws just the clicked row, then saves the choices to the presenter before setting
            // the search type.
            adapter.notifyItemChanged(position);
            saveDriveTrains();
            presenter.setSearchType("DriveTrains");
        });

        presenter.setSearchType("DriveTrains");
        updateFilterState();
    }

    /**
     * Clears loading, orders the delivered options, then selects those whose names the presenter
     * already holds under "DriveTrains".
     */
    @Override public void showResults(List<ChoiceItem> options) {
        presenter.setLoading(false);
        list = options;

        List<ChoiceItem> choiceItems = presenter.getOptionsFor("DriveTrains");
        selectedList.clear();

        // Sorting runs before the move, so the moved entry stays last whatever order the
        // comparator gives.
        Collections.sort(list, new ChoiceItemComparator(list.size()));

        // Move the "not supplied" entry to the end of the list
        ChoiceItem last = null;
        for (int i=0 ; i<list.size() ; ++i) {
            if (list.get(i).getName().contains("not supplied")) {
                last = list.get(i);
                // Removing while indexing is sound here only because the loop stops at the first
                // match; later matches stay in place.
                list.remove(i);
                break;
            }
        }
        if (last != null) {
            list.add(last);
        }

        // Matching ignores case; a null saved list leaves every option unselected.
        for (ChoiceItem option : list) {
            if (choiceItems != null) {
                for (ChoiceItem item : choiceItems) {
                    if (option.getName().equalsIgnoreCase(item.getName())) {
                        selectedList.add(option);
                        option.setSelected(true);
                    }
                }
            }
        }

        // The layout animation runs only on the first fill, and is skipped when the arguments
        // carry notAnimItems true; later fills clear the old rows first.
        if (adapter.getCount() == 0) {
            if (!(getArguments() != null && getArguments().getBoolean("notAnimItems", false))) {
                runLayoutAnimation(ervList.getRecyclerView(), R.anim.layout_animation_from_bottom);
            }
        } else {
            adapter.clear();
        }
        adapter.addAll(list);
        updateFilterState();
    }

    /**
     * Each orientation hook rebuilds the screen through onFragmentReady after the base handling.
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
     * Returns both power lists to their full range, clears the presenter fields the spinners
     * write, selects each spinner's first entry and deselects every drive train.
     */
    @Override
    public void refresh2() {
        Toast.makeText(getContext(), "Reset", Toast.LENGTH_SHORT).show();

        // Bounds return to Any before the rebuilds so both label lists include every option again.
        minPowerValue = Power.Any.getNumericValue();
        maxPowerValue = Power.Any.getNumericValue();

        presenter.setCondition(null);
        presenter.setColour(null);
        presenter.setPageSize(null);
        presenter.setMinYear(null);
        presenter.setModel(null);
        minPowerAdapter.clear();
        minPowerAdapter.addAll(minPowerLabels(Power.values()));
        maxPowerAdapter.clear();
        maxPowerAdapter.addAll(maxPowerLabels(Power.values()));
        for (Spinner spinner : spinners) {
            spinner.setSelection(0, true);
        }
        presenter.setLoading(true);
        presenter.setChoices(new ArrayList<>(),"DriveTrains");
        selectedList.clear();

        for (ChoiceItem option: selectedList) {
            option.setSelected(false);
        }
        for (ChoiceItem option: list) {
            option.setSelected(false);
        }
        presenter.setSearchType("DriveTrains");
        adapter.notifyDataSetChanged();
        updateFilterState();
    }

    /**
     * Copies only the still-selected items and hands them to the presenter under "DriveTrains",
     * then updates the reset button.
     */
    public void saveDriveTrains() {
        List<ChoiceItem> results = new ArrayList<>();
        for (int i=0; i<selectedList.size(); ++i) {
            if (selectedList.get(i).isSelected()) {
                results.add(selectedList.get(i));
            }
        }
        presenter.setChoices(results, "DriveTrains");
        updateFilterState();
    }

    /**
     * Restores presenter state before the view is built; on first creation the bundle is null.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRestoreState(savedInstanceState);
    }

    @Override public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onOpenSelectMenu() {
    }

    /**
     * Maps the chosen label to a code or value for the presenter according to which spinner fired,
     * then marks loading and sets the search type.
     */
    @Override
    public void onItemSelectByUser(View v, int spinnerPos, Object item) {
        switch (v.getId()) {
            case R.id.spSpeed:
                presenter.setModel(TopSpeedOption.codeForLabel(item.toString()));
                break;
            case R.id.spPowerMin:
                // After the new minimum is read, the max list is rebuilt without values below it;
                // maxPowerLabels recomputes maxPowerPosition, so the later setSelection keeps the
                // current maximum at its new index.
                minPowerValue = Power.valueForLabel(spPowerMin.getSelectedItem().toString());
                spPowerMax.setSelection(maxPowerPosition);
                maxPowerAdapter.clear();
                maxPowerAdapter.addAll(maxPowerLabels(Power.values()));
                spPowerMax.setSelection(maxPowerPosition);
                presenter.setMinYear(Power.valueForLabel(item.toString()));
                break;
            case R.id.spPowerMax:
                // The min list is rebuilt without values above the new maximum.
                maxPowerValue = Power.valueForLabel(spPowerMax.getSelectedItem().toString());
                minPowerAdapter.clear();
                minPowerAdapter.addAll(minPowerLabels(Power.values()));
                presenter.setPageSize(Power.valueForLabel(item.toString()));
                break;
            case R.id.spAcceleration:
                presenter.setCondition(Acceleration.codeForLabel(item.toString()));
                break;
            case R.id.spTank:
                presenter.setColour(TankRangeOption.codeForLabel(item.toString()));
                break;
        }
        presenter.setLoading(true);
        presenter.setSearchType("DriveTrains");
        updateFilterState();
    }
}
