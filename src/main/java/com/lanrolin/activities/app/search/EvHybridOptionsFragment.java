/*
 * Shows electric and hybrid filters and pushes every change to the injected SearchFilterView
 * presenter. They are a battery range spinner and a fast charge time spinner, built from
 * BatteryRange and ChargeTime labels, plus two battery checkboxes. onFragmentReady fills the
 * spinners, restores the widgets from presenter values, then attaches listeners; it reruns
 * whenever an orientation lock method fires. Each listener stores a code or flag on the presenter,
 * sets loading and a null search type, then updates the activity's reset button, and showResults
 * ends the loading state.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.BatteryRange;
import com.lanrolin.activities.filter.ChargeTime;
import com.lanrolin.activities.filter.FilterOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EvHybridOptionsFragment extends BaseFragment implements SearchResultsView {


  @BindView(R.id.spBatteryRange)
  MotorsSelectSpinner spBatteryRange;
  @BindView(R.id.spFastChargeTime)
  MotorsSelectSpinner spFastChargeTime;
  @BindView(R.id.chbBatteryHasWarranty)
  CheckBox chbBatteryHasWarranty;
  @BindView(R.id.chbBatteryIsLeased)
  CheckBox chbBatteryIsLeased;
  @Inject
  SearchFilterView presenter;


  public static Fragment newInstance() {
    return new EvHybridOptionsFragment();
  }

  private void updateFilterState() {
    // Reset is enabled as soon as either spinner is off position 0 or either checkbox is ticked.
    boolean mEnabled = spBatteryRange.getSelectedItemPosition() != 0 ||
        spFastChargeTime.getSelectedItemPosition() != 0 ||
        chbBatteryHasWarranty.isChecked() ||
        chbBatteryIsLeased.isChecked();

    if (getActivity() instanceof SearchActivity) {
      ((SearchActivity) getActivity()).setResetEnabled(mEnabled);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ev_hybrid_options;
  }

  @Override
  protected void onFragmentReady() {
    spBatteryRange.setAdapter(new ArrayAdapter<>(getContext(),
        R.layout.item_spinner_regular, buildLabels(BatteryRange.values())));
    spFastChargeTime.setAdapter(new ArrayAdapter<>(getContext(),
        R.layout.item_spinner_regular, buildLabels(ChargeTime.values())));

    // On the first call, checkboxes and spinners are set before their listeners exist, so
    // restoring state does not write back to the presenter.
    chbBatteryIsLeased.setChecked(presenter.isSponsored());
    chbBatteryHasWarranty.setChecked(presenter.isFeatured());


    // An empty stored code leaves the spinner at its default position; a non-empty one is mapped
    // to a position by BatteryRange.indexOfCode.
    if (!presenter.getRegion().isEmpty()) {
      spBatteryRange.setSelection(BatteryRange.indexOfCode(presenter.getRegion()));
    }

    if (!presenter.getDealerId().isEmpty()) {
      spFastChargeTime.setSelection(ChargeTime.indexOfCode(presenter.getDealerId()));
    }

    spBatteryRange.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
      @Override
      public void onItemSelectByUser(View view, int id, Object item) {
        // The spinner hands back label text, which codeForLabel turns into the code stored through
        // setSeller; resetFilters stores null there instead.
        String labelRange = item.toString();
        String code = BatteryRange.codeForLabel(labelRange);
        presenter.setSeller(code);
        presenter.setLoading(true);
        presenter.setSearchType(null);
        updateFilterState();
      }

      @Override
      public void onOpenSelectMenu() {

      }
    });

    spFastChargeTime.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
      @Override
      public void onItemSelectByUser(View view, int id, Object item) {
        String labelTime = item.toString();
        String code = ChargeTime.codeForLabel(labelTime);
        presenter.setExtra(code);
        presenter.setLoading(true);
        presenter.setSearchType(null);
        updateFilterState();
      }

      @Override
      public void onOpenSelectMenu() {

      }
    });

    chbBatteryIsLeased.setOnCheckedChangeListener((buttonView, isChecked) -> {
      presenter.setLeasing(isChecked);
      presenter.setLoading(true);
      presenter.setSearchType(null);
      updateFilterState();
    });

    chbBatteryHasWarranty.setOnCheckedChangeListener((buttonView, isChecked) -> {
      presenter.setTradeIn(isChecked);
      presenter.setLoading(true);
      presenter.setSearchType(null);
      updateFilterState();
    });
    updateFilterState();
  }

  /**
   * Defers to BaseFragment before ending the loading state that the listeners and onShown set.
   */
  @Override
  public void showResults(List<ChoiceItem> choices) {
    super.showResults(choices);
    presenter.setLoading(false);
  }

  @Override
  protected void lockPhonePortrait(Bundle newConfig) {
    super.lockPhonePortrait(newConfig);
    onFragmentReady();
  }

  @OnClick({R.id.ivInfoBatteryIsLeased, R.id.ivInfoBatteryHasWarranty})
  public void clickInfo(View view) {
    // Any view other than the leased icon gets the warranty text.
    String message = view.getId() == R.id.ivInfoBatteryIsLeased ?
        "The battery is leased rather than purchased outright" :
        "When the vehicle was new, the battery had a specific warranty";
    this.showMessage(message);
  }

  @Override
  public void onShown() {
    super.onShown();
    // Becoming visible sets the same loading flag and null search type that a filter change sets.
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
    showMessage("Reset");
    spBatteryRange.setSelection(0, true);
    spFastChargeTime.setSelection(0, true);
    // setChecked(false) fires the checkbox listeners for boxes that were ticked, so the presenter
    // calls below repeat what those listeners already sent.
    chbBatteryHasWarranty.setChecked(false);
    chbBatteryIsLeased.setChecked(false);
    presenter.setLeasing(Boolean.FALSE);
    presenter.setTradeIn(Boolean.FALSE);
    presenter.setExtra(null);
    presenter.setSeller(null);
    updateFilterState();
  }

  /**
   * Labels keep the order of the options array, so spinner position n shows options[n].
   */
  public List<String> buildLabels(FilterOption[] options) {
    List<String> labels = new ArrayList<>();
    for (FilterOption option : options) {
      labels.add(option.getLabel());
    }
    return labels;
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
