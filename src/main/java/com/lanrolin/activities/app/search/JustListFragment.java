/*
 * Shows one multi-select list of ChoiceItems for the filter type given in the arguments, and keeps
 * the injected SearchFilterView presenter in step with the user's picks. onCreate reads the type,
 * and onFragmentReady sets the title and adapter and calls setSearchType. The presenter's answer
 * arrives in showResults, which orders the items and marks those the presenter already holds. A
 * click toggles an item, applySelection sends the picks back, and setSearchType is called again.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.ChoiceItemView;
import com.example.nasimxon.components.utils.RefreshSearchData;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.app.search.presenter.rows.list.ChoiceItemHolder;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.util.ChoiceItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class JustListFragment extends BaseFragment implements SearchResultsView {

  @Inject
  SearchFilterView presenter;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ervList)
  EasyRecyclerView ervList;
  RecyclerArrayAdapter<ChoiceItem> listAdapter;

  private String listType;
  private List<ChoiceItem> items;
  /**
   * Items currently picked; applySelection and updateFilterState read it, and showResults rebuilds
   * it.
   */
  private List<ChoiceItem> selectedItems;

  public static BaseFragment newInstance(String type, boolean notAnimLists) {
    JustListFragment fragment = new JustListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    // Setting notAnimItems to true suppresses the entrance animation on the first fill.
    bundle.putBoolean("notAnimItems", notAnimLists);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void updateFilterState() {
    // Reset is enabled while at least one item is picked.
    boolean mEnabled = selectedItems.size() != 0;

    if (getActivity() instanceof SearchActivity) {
      ((SearchActivity) getActivity()).setResetEnabled(mEnabled);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.just_list_fragment;
  }

  @Override
  protected void onFragmentReady() {
    items = new ArrayList<>();
    selectedItems = new ArrayList<>();

    // Types not listed here keep whatever title the layout provides.
    switch (listType) {
      case "Doors":
        tvTitle.setText("How many doors would you like?");
        break;
      case "Seats":
        tvTitle.setText("How many seats do you need?");
        break;
      case "SafetyRatings":
        tvTitle.setText("You can also filter your search by Euro NCAP Safety Rating");
        break;
      case "FuelType":
        tvTitle.setVisibility(View.GONE);
        break;
      case "Transmissions":
        tvTitle.setText("What sort of Transmissions would you prefer?");
        break;
    }

    ervList.setLayoutManager(new LinearLayoutManager(getContext()));
    ervList.setAdapter(listAdapter =
        new RecyclerArrayAdapter<ChoiceItem>(getContext()) {
          @Override
          public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceItemHolder(new ChoiceItemView(getContext()));
          }
        });

    listAdapter.setOnItemClickListener(position -> {
      // An item whose value is 0 can't be turned on, though an already selected one can still be
      // turned off.
      if (items.get(position).getValue() == 0 && !items.get(position).isSelected()) {
        return;
      }
      items.get(position).setWithAnim(true);
      items.get(position).setSelected(!items.get(position).isSelected());
      if (items.get(position).isSelected()) {
        selectedItems.add(items.get(position));
      } else {
        selectedItems.remove(items.get(position));
      }
      listAdapter.notifyItemChanged(position);
      // The selection reaches the presenter before setSearchType asks for the list again.
      applySelection();
      presenter.setSearchType(listType);
    });
    presenter.setSearchType(listType);
    updateFilterState();
  }

  @Override
  public void showResults(List<ChoiceItem> choices) {
    // items refers to the same list as choices, so the sorting and moving below also change what
    // gets shown.
    items = choices;
    List<ChoiceItem> selected = presenter.getOptionsFor(listType);
    selectedItems.clear();

    Collections.sort(choices, new ChoiceItemComparator(choices.size()));

    // The "not supplied" choice is moved to the end of the list.
    ChoiceItem notSupplied = null;
    // Only the first name containing that text is moved, and break stops the scan right after the
    // removal, so no index shifts under the loop.
    for (int i = 0; i < choices.size(); i++) {
      if (choices.get(i).getName().contains("not supplied")) {
        notSupplied = choices.get(i);
        choices.remove(i);
        break;
      }
    }
    if (notSupplied != null) {
      choices.add(notSupplied);
    }

    // An item is marked when its name matches a name in the presenter's stored options for this
    // type, ignoring case; a null list marks nothing.
    for (ChoiceItem choiceItem : items) {
      if (selected != null) {
        for (ChoiceItem item : selected) {
          if (choiceItem.getName().equalsIgnoreCase(item.getName())) {
            selectedItems.add(choiceItem);
            choiceItem.setSelected(true);
          }
        }
      }
    }

    // An empty adapter means the first fill, the only one that can animate; later results replace
    // the old rows.
    if (listAdapter.getCount() == 0) {
      if (getArguments() == null || !getArguments().getBoolean("notAnimItems", false)) {
        runLayoutAnimation(ervList.getRecyclerView(), R.anim.layout_animation_from_bottom);
      }
    } else {
      listAdapter.clear();
    }
    listAdapter.addAll(items);
    updateFilterState();
  }

  @Override
  protected void lockPhonePortrait(Bundle newConfig) {
    super.lockPhonePortrait(newConfig);
    onFragmentReady();
  }

  @Override
  public void onShown() {
    super.onShown();
    presenter.setLoading(true);
    presenter.setSearchType(listType);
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
    // The presenter's choices for this type become an empty list, then every item's flag is
    // cleared and the whole list is redrawn.
    presenter.setChoices(new ArrayList<>(), listType);
    selectedItems.clear();
    for (ChoiceItem selectedItem : selectedItems) {
      selectedItem.setSelected(false);
    }
    for (ChoiceItem selectedItem : items) {
      selectedItem.setSelected(false);
    }
    presenter.setSearchType(listType);
    listAdapter.notifyDataSetChanged();
    updateFilterState();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    dagger.android.support.AndroidSupportInjection.inject(this);
    super.onCreate(savedInstanceState);
    presenter.onRestoreState(savedInstanceState);
    listType = getArguments().getString("type");
    // A null type argument fails here with NullPointerException.
    Objects.requireNonNull(listType);
    // The non-short-circuit | evaluates all three comparisons. Refresh stays on if BaseFragment
    // already enabled it, and these three types also switch it on.
    refreshEnabled |= listType.equals("Doors") |
        listType.equals("Seats") |
        listType.equals("SafetyRatings");
    // A RefreshSearchData event on the bus asks the presenter for this type's list again.
    RxBus.subscribe(1, this, event -> {
      if (event instanceof RefreshSearchData) {
        presenter.setSearchType(listType);
      }
    });
  }

  public void applySelection() {
    // Only entries still flagged selected are sent, so the presenter receives the current picks
    // for listType.
    List<ChoiceItem> selected = new ArrayList<>();
    for (int i = 0; i < selectedItems.size(); i++) {
      if (selectedItems.get(i).isSelected()) {
        selected.add(selectedItems.get(i));
      }
    }
    presenter.setChoices(selected, listType);
    updateFilterState();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.onDetach();
  }

  @Override
  public void onStop() {
    // callback comes from BaseFragment and, when set, is told to refresh before the fragment
    // stops.
    if (callback != null) {
      callback.refresh();
    }
    super.onStop();
  }
}
