/*
 * Lets the user pick a minimum and a maximum engine size from two spinners built from EngineSize,
 * and hands the picks to the injected SearchFilterView presenter. onFragmentReady seeds minEngine
 * and maxEngine from presenter values, builds both option lists and selects the entries the
 * builders found. It runs again whenever an orientation lock method fires. Each user pick rebuilds
 * the other spinner's list, sets the presenter's loading flag and search type, and refreshes the
 * activity's reset button; showResults clears the loading flag again.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.EngineSize;
import com.lanrolin.activities.filter.FilterOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EngineFragment extends BaseFragment implements SearchResultsView, MotorsSelectSpinner.OnSelectSpinnerListener {

  @Inject
  SearchFilterView presenter;

  /**
   * Adapters are kept so each list can be rebuilt in place with clear and addAll when the other
   * bound changes.
   */
  private ArrayAdapter<String> minAdapter;
  private ArrayAdapter<String> maxAdapter;

  @BindView(R.id.spMin)
  MotorsSelectSpinner spMin;
  @BindView(R.id.spMax)
  MotorsSelectSpinner spMax;

  /**
   * Current bounds as EngineSize numeric values; the value of EngineSize.Any means no bound on
   * that side.
   */
  private int minEngine;
  private int maxEngine;

  /**
   * Positions within the filtered spinner lists. buildMinOptions and buildMaxOptions write them as
   * a side effect, and they are read right after those calls.
   */
  private int minSelection;
  private int maxSelection;

  public static Fragment newInstance() {
    return new EngineFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.engine_fragment;
  }

  @Override
  protected void onFragmentReady() {
    minEngine = EngineSize.Any.getNumericValue();
    maxEngine = EngineSize.Any.getNumericValue();
    if (presenter.getEngineMax() != null) {
      maxEngine = presenter.getEngineMax();
    }
    if (presenter.getMileageTo() != null) {
      minEngine = presenter.getMileageTo();
    }

    spMin.setOnSelectSpinnerListener(this);
    spMax.setOnSelectSpinnerListener(this);

    // Each list must be built before its setSelection call, because building is what sets
    // minSelection or maxSelection for the current bounds.
    minAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular,
        buildMinOptions(EngineSize.values()));
    spMin.setAdapter(minAdapter);
    spMin.setSelection(minSelection, true);

    maxAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular,
        buildMaxOptions(EngineSize.values()));
    spMax.setAdapter(maxAdapter);
    spMax.setSelection(maxSelection, true);
    updateFilterState();
  }

  @Override
  public void showResults(List<ChoiceItem> choices) {
    presenter.setLoading(false);
  }

  @Override
  protected void lockPhonePortrait(Bundle newConfig) {
    super.lockPhonePortrait(newConfig);
    // Each orientation lock rebuilds both spinners from the presenter's stored bounds and
    // reattaches this fragment as their listener.
    onFragmentReady();
  }

  @Override
  public void onShown() {
    super.onShown();
    presenter.setLoading(true);
    presenter.setSearchType(null);
  }

  @Override
  protected void lockTabletLandscape(Bundle newConfig) {
    super.lockTabletLandscape(newConfig);
    onFragmentReady();
  }

  @Override
  protected void lockTabletPortrait(Bundle newConfig) {
    super.lockTabletPortrait(newConfig);
    onFragmentReady();
  }

  @Override
  public void resetFilters() {
    Toast.makeText(getContext(), "Reset", Toast.LENGTH_SHORT).show();
    // Bounds go back to Any first, so the rebuilt lists contain every size; then both spinners
    // return to position 0.
    minEngine = EngineSize.Any.getNumericValue();
    maxEngine = EngineSize.Any.getNumericValue();
    minAdapter.clear();
    minAdapter.addAll(buildMinOptions(EngineSize.values()));
    maxAdapter.clear();
    maxAdapter.addAll(buildMaxOptions(EngineSize.values()));
    spMin.setSelection(0, true);
    spMax.setSelection(0, true);
    presenter.setMinEngineSize(null);
    presenter.setMaxDoors(null);
    presenter.setLoading(true);
    presenter.setSearchType(null);
    updateFilterState();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    refreshEnabled = true;
    presenter.onRestoreState(savedInstanceState);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.onDetach();
  }

  @Override
  public void onItemSelectByUser(View view, int id, Object item) {
    // A new minimum rebuilds the maximum list so sizes below it drop out. A new maximum rebuilds
    // the minimum list so sizes above it drop out.
    if (view.getId() == R.id.spMin) {
      minEngine = EngineSize.fromLabel(spMin.getSelectedItem().toString()).getNumericValue();
      spMax.setSelection(maxSelection);
      maxAdapter.clear();
      maxAdapter.addAll(buildMaxOptions(EngineSize.values()));
      spMax.setSelection(maxSelection);
      presenter.setMinEngineSize(EngineSize.fromLabel(item.toString()).getNumericValue());
    } else {
      maxEngine = EngineSize.fromLabel(spMax.getSelectedItem().toString()).getNumericValue();
      minAdapter.clear();
      minAdapter.addAll(buildMinOptions(EngineSize.values()));
      presenter.setMaxDoors(maxEngine);
    }
    // Every change ends by setting loading and a null search type on the presenter; showResults
    // later sets loading back to false.
    presenter.setLoading(true);
    presenter.setSearchType(null);
    updateFilterState();
  }

  @Override
  public void onOpenSelectMenu() {
  }

  // Sizes above the chosen maximum are left out of the minimum list.
  private List<String> buildMinOptions(FilterOption[] options) {
    List<String> labels = new ArrayList<>();
    // i counts only labels actually added, so a stored index matches the spinner position, and
    // skipped sizes bypass i++ through continue. Example: with options Any, 10, 20, 30 and
    // maxEngine 20, the labels are the Any heading, 10 and 20, and minEngine 20 gives minSelection
    // 2.
    int i = 0;
    for (FilterOption option : options) {
      if (option.getNumericValue() == EngineSize.Any.getNumericValue()) {
        labels.add("Min Engine Size (" + option.getLabel() + ")");
        if (minEngine == option.getNumericValue()) {
          minSelection = i;
        }
      } else if (minEngine == EngineSize.Any.getNumericValue()
          && (option.getNumericValue() <= maxEngine
          || maxEngine == EngineSize.Any.getNumericValue())) {
        labels.add(option.getLabel());
      } else if (option.getNumericValue() <= maxEngine
          || maxEngine == EngineSize.Any.getNumericValue()) {
        labels.add(option.getLabel());
        if (minEngine == option.getNumericValue()) {
          minSelection = i;
        }
      } else {
        continue;
      }
      i++;
    }
    return labels;
  }

  // Sizes below the chosen minimum are left out of the maximum list.
  private List<String> buildMaxOptions(FilterOption[] options) {
    List<String> labels = new ArrayList<>();
    // Mirrors buildMinOptions from the other side: sizes at or above minEngine are kept, and
    // maxSelection is maxEngine's position counted over kept labels only. With options Any, 10,
    // 20, 30 and minEngine 20, the labels are the heading, 20 and 30, and maxEngine 30 gives
    // maxSelection 2.
    int i = 0;
    for (FilterOption option : options) {
      if (option.getNumericValue() == EngineSize.Any.getNumericValue()) {
        labels.add("Max Engine Size (" + option.getLabel() + ")");
        if (maxEngine == option.getNumericValue()) {
          maxSelection = i;
        }
      } else if (maxEngine == EngineSize.Any.getNumericValue() &&
          option.getNumericValue() >= minEngine) {
        labels.add(option.getLabel());
        if (maxEngine == option.getNumericValue()) {
          maxSelection = i;
        }
      } else if (option.getNumericValue() >= minEngine) {
        labels.add(option.getLabel());
        if (maxEngine == option.getNumericValue()) {
          maxSelection = i;
        }
      } else {
        continue;
      }
      i++;
    }
    return labels;
  }

  private void updateFilterState() {
    // Reset is offered whenever either spinner is off position 0, the position resetFilters
    // restores. The instanceof check means any host other than SearchActivity is left alone.
    final boolean mEnabled =
        spMin.getSelectedItemPosition() != 0 || spMax.getSelectedItemPosition() != 0;
    if (getActivity() instanceof SearchActivity) {
      ((SearchActivity) getActivity()).setResetEnabled(mEnabled);
    }
  }
}
