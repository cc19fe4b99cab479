/*
 * Shows the makes as selectable choices under a prefix search box. Setup in onFragmentReady is
 * posted to the main thread's queue and creates the lists and adapter. Results arrive through
 * showResults, which re-marks earlier "MakeModels" selections by name, fills the adapter and
 * reapplies the current search text. Each tap toggles an item, stores the selected ones under
 * "MakeModels" in the presenter and sets the search type to "Manufacturers" again.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.nasimxon.components.utils.RefreshSearchData;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MakeFragment extends BaseFragment implements SearchResultsView {
    public static final String TAG = MakeFragment.class.getSimpleName();
    @BindView(R.id.ervMakeModel)
    EasyRecyclerView ervMakeModel;
    RecyclerArrayAdapter<ChoiceItem> adapter;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.ivClear)
    View ivClear;

    @Inject
    SearchFilterView presenter;

    /**
     * The full result list. The search filter always starts from this, never from the adapter's
     * filtered contents.
     */
    private List<ChoiceItem> allItems;
    /**
     * Items currently marked selected; null until the posted setup has run.
     */
    private List<ChoiceItem> selectedItems;

    /**
     * The flag is kept in the fragment arguments so it survives recreation; true suppresses the
     * bottom-up entry animation.
     */
    public static BaseFragment newInstance(boolean notAnimItems){
        MakeFragment fragment = new MakeFragment();
        Bundle args = new Bundle();
        args.putBoolean("notAnimItems", notAnimItems);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plays the layout animation only when the adapter is empty, as on the first fill, and the
     * arguments do not ask to skip it; then replaces the adapter's contents with every item.
     */
    private void refreshItems() {
        if (adapter != null) {

            if(adapter.getCount() == 0
                    && (getArguments() == null || !getArguments().getBoolean("notAnimItems", false))) {
                runLayoutAnimation(ervMakeModel.getRecyclerView(),
                        R.anim.layout_animation_from_bottom);
            }

            adapter.clear();
            adapter.addAll(allItems);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_model_fragment;
    }

    @Override
    protected void onFragmentReady() {
        // Posting defers setup until after the current message. If the views were unbound by then,
        // etSearch is null and setup is skipped.
        new Handler().post(() -> {
            if(etSearch == null)
                return;
            etSearch.setHint("Start Typing A Make");
            selectedItems = new ArrayList<>();
            allItems = new ArrayList<>();
            ervMakeModel.setLayoutManager(new LinearLayoutManager(getContext()));
            ervMakeModel.setAdapter(adapter = new MakeChoiceAdapter(this, getContext()));
            adapter.setOnItemClickListener(position -> {
                ChoiceItem clickedItem = adapter.getItem(position);
                if (allItems != null) {

                    // An item with value 0 cannot be selected, but one that is already selected
                    // can still be cleared.
                    if(clickedItem.getValue() == 0 && !clickedItem.isSelected())
                    {
                        return;
                    }
                    clickedItem.setWithAnim(true);
                    clickedItem.setSelected(!clickedItem.isSelected());
                    if (clickedItem.isSelected())
                        selectedItems.add(clickedItem);
                    else
                        selectedItems.remove(clickedItem);
                    adapter.notifyItemChanged(position);
                    saveSelectedModels();
                    presenter.setSearchType("Manufacturers");

                }
            });
            ervMakeModel.getRecyclerView().setHasFixedSize(true);
            presenter.setSearchType("Manufacturers");
            if(callback != null)
                callback.refresh();
        });
    }

    @Override
    public void showResults(List<ChoiceItem> items) {
        allItems = items;
        if (selectedItems != null) {
            selectedItems.clear();
        }

        // Matches the presenter's stored choices to the new items by name. A match with value 0 is
        // dropped from the stored list, and i is decremented so the following entry is not
        // skipped; any other match is marked selected. For example, stored [A, B] where A now has
        // value 0 becomes [B], with B selected. Stored names with no match stay as they are.
        List<ChoiceItem> selected = presenter.getOptionsFor("MakeModels");
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                for (ChoiceItem item : items) {
                    if (item.getName().equals(selected.get(i).getName())) {
                        if (item.getValue() == 0) {
                            selected.remove(i);
                            i--;
                        } else {
                            selectedItems.add(item);
                            item.setSelected(true);
                        }
                        break;
                    }
                }
            }
        }
        presenter.setLoading(false);
        refreshItems();
        // refreshItems loads the full list, then the current search text is reapplied so an active
        // filter still holds.
        onSearchTextChange(etSearch.getText().toString());
        ervMakeModel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard.
                UIUtils.closeKeyboard(recyclerView, getContext());
            }
        });
        updateSearchState();
    }
    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        onFragmentReady();
    }

    @OnClick(R.id.ivClear)
    public void clickClear() {
        etSearch.setText("");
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

    @Override
    public void refresh2() {
        // If a child fragment occupies flMain, the reset is passed to it. Otherwise the local
        // selection and the presenter's filters are cleared and the list is redrawn.
        Fragment visibleFragment = getChildFragmentManager()
                .findFragmentById(R.id.flMain);

        if (visibleFragment != null)
            ((BaseFragment)visibleFragment).refresh2();
        else {
            showMessage("Reset");
            selectedItems.clear();
            presenter.clearFilters();
            adapter.notifyDataSetChanged();
            presenter.setSearchType("Manufacturers");

        }
        updateSearchState();
    }

    /**
     * Reset is enabled only while at least one item is selected.
     */
    public void updateSearchState() {
        if (getActivity() instanceof SearchActivity)
            ((SearchActivity) getActivity()).setResetEnabled(selectedItems != null
                    && !selectedItems.isEmpty());
    }

    /**
     * Only items whose selected flag is still set are stored under the "MakeModels" key, replacing
     * the earlier choice; the callback is then asked to refresh.
     */
    public void saveSelectedModels() {
        List<ChoiceItem> left = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).isSelected())
                left.add(selectedItems.get(i));
        }
        presenter.setChoices(left, "MakeModels");

        if(callback != null)
            callback.refresh();
    }
    public void scrollToTop()
    {
        ervMakeModel.getRecyclerView().smoothScrollToPosition(0);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRestoreState(savedInstanceState);
        screenName = "Make";


        // Any RefreshSearchData event on the bus sets the search type back to "Manufacturers".
        RxBus.subscribe(1, this, (s)-> {
            if (s instanceof RefreshSearchData) {
                presenter.setSearchType("Manufacturers");
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @OnTextChanged(R.id.etSearch)
    public void onSearchTextChange(CharSequence s) {
        if (allItems == null)
            return;
        List<ChoiceItem> founded = new ArrayList<>();
        for (ChoiceItem item : allItems) {

            if (item.getName().toLowerCase().startsWith(s.toString().toLowerCase().trim()))
                founded.add(item);
        }
        adapter.removeAll();
        adapter.addAll(founded);
        ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        etSearch.setError(founded.isEmpty() ? "Not found" : null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
