/*
 * Shows a grouped list of models or trims under make header rows, and lets the user toggle each
 * one in the per-make selection kept in the presenter's "MakeModels" options. The filter type,
 * read from the arguments in onViewCreated, decides whether the models or trims lists are used and
 * whether reloads go through setSearchType("Models") or reloadAll. showResults turns each
 * "make#model" name into header and item rows inside displayedItems, the list the adapter shows,
 * and marks rows found in the stored selection. Each selection change, reset or bus event asks the
 * presenter to reload, and updateSearchState then enables the activity's reset button when any
 * displayed row is selected.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.nasimxon.components.utils.ChangeSearchDataEvent;
import com.example.nasimxon.components.utils.RefreshSearchData;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.app.search.presenter.rows.list.ChoiceListAdapter;
import com.lanrolin.activities.app.search.presenter.rows.list.ChoiceListener;
import com.lanrolin.activities.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ModelTrimFragment extends BaseFragment implements SearchResultsView, ChoiceListener {
    @BindView(R.id.rvList)
    RecyclerView recyclerView;

    @Inject
    SearchFilterView presenter;

    @BindView(R.id.llEmptyList)
    View llEmptyList;

    /**
     * Stored "MakeModels" options; each entry is a make whose models or trims list holds the names
     * toggled on in onItemSelected.
     */
    private List<ChoiceItem> allItems;
    private ChoiceListAdapter adapter;
    /**
     * Flattened header and item rows; the adapter is built on this list, and showResults clears
     * and refills it in place.
     */
    private List<ChoiceItem> displayedItems;
    /**
     * Set from the "type" argument; -12 works on the models lists with a "Models" search, 13 on
     * the trims lists.
     */
    private int filterType;

    /**
     * The type is read back in onViewCreated, where a missing value falls back to -12.
     */
    public static ModelTrimFragment newInstance(int type) {
        ModelTrimFragment toReturn = new ModelTrimFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        toReturn.setArguments(bundle);
        return toReturn;
    }

    @Override
    public void onGroupClicked() {
    }

    @Override
    public void onItemSelected(ChoiceItem itm) {
        // Search for the parent
        for (ChoiceItem it : allItems) {
            // Only the make whose name matches the row's parent, ignoring case, is edited; if none
            // matches, no list changes but the reload below still runs.
            if (it.getName().equalsIgnoreCase(itm.getParentName())) {
                // Type 13 reads the trims list, other types the models list; a null list starts
                // empty, so the first pick creates it.
                List<String> modelOrTrim = it.getModels();
                if (filterType == 13) {
                    modelOrTrim = it.getTrims();
                }

                if (modelOrTrim == null) {
                    modelOrTrim = new ArrayList<>();
                }

                boolean removed = false;
                // A name already present (ignoring case) is removed, otherwise it is appended; the
                // break right after remove stops the for-each loop from stepping on the changed
                // list, which would throw ConcurrentModificationException.
                for (String s : modelOrTrim) {
                    if (s.equalsIgnoreCase(itm.getName())) {
                        modelOrTrim.remove(s);
                        removed = true;
                        break;
                    }
                }

                if (! removed) {
                    modelOrTrim.add(itm.getName());
                }

                // Storing the list back matters when a new list replaced a null one.
                if (filterType == -12) {
                    it.setModels(modelOrTrim);
                } else {
                    it.setTrims(modelOrTrim);
                }

                break;
            }
        }

        presenter.setLoading(true);
        if (filterType == -12) {
            presenter.setSearchType("Models");
        } else {
            presenter.reloadAll();
        }

        updateSearchState();
    }

    @Override
    protected void onFragmentReady() {
        // A null option list becomes an empty one so the loops in onItemSelected and showResults
        // can run.
        allItems = presenter.getOptionsFor("MakeModels");
        if (allItems == null) {
            allItems = new ArrayList<>();
        }

        displayedItems = new ArrayList<>();

        // Because the adapter gets displayedItems itself, later clears and adds in showResults
        // change what it shows.
        adapter = new ChoiceListAdapter(getContext(), displayedItems, this);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        // Null turns off item animations, so refreshed rows change without the default animation.
        recyclerView.setItemAnimator(null);

        if (filterType == -12) {
            presenter.setSearchType("Models");
        } else {
            presenter.reloadAll();
        }

        updateSearchState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_models;
    }

    @Override
    public void showResults(List<ChoiceItem> items) {
        displayedItems.clear();
        allItems = presenter.getOptionsFor("MakeModels");
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        // Names arrive as "make#model"; a header row is added whenever the make changes
        for (int i = 0; i < items.size(); i++) {
            // Each name must hold a '#' and a non-empty make part; otherwise the [1] index or
            // charAt(0) throws.
            String make = items.get(i).getName().split("#")[0];
            String model = items.get(i).getName().split("#")[1];
            // Only the first letter is upper-cased, e.g. "ford" becomes "Ford"; the rest keeps its
            // case.
            make = ("" + make.charAt(0)).toUpperCase() + make.substring(1, make.length());

            // A header is skipped when the previous row's parent matches this make. For
            // "ford#focus", "ford#fiesta", "audi#a4": i=0 adds "Ford" then focus; fiesta's
            // previous parent is "Ford", so no header; a4's previous parent is "Ford", not "Audi",
            // so an "Audi" header comes first.
            boolean isFound = ((i != 0) && ((displayedItems.get(displayedItems.size() - 1).getParentName() == null) ||
                    (displayedItems.get(displayedItems.size() - 1).getParentName().equalsIgnoreCase(make))));

            if (! isFound) {
                ChoiceItem toAdd = new ChoiceItem();
                toAdd.setName(make);
                displayedItems.add(toAdd);
            }

            // The incoming item is changed in place: its name becomes the model part and its
            // parent the capitalized make.
            items.get(i).setParentName(make);
            items.get(i).setName(model);
            displayedItems.add(items.get(i));

            for (ChoiceItem cw : allItems) {
                List<String> models = cw.getModels();
                if (filterType == 13) {
                    models = cw.getTrims();
                }

                // Only a stored make with a non-null models list (type -12) or trims list (type
                // 13) is checked; any other type skips every entry, so no row is marked.
                boolean shouldSkip = !(((filterType == -12) && cw.getModels() != null)
                        || ((filterType == 13) && cw.getTrims() != null));
                if (shouldSkip) {
                    continue;
                }

                if (cw.getName().equalsIgnoreCase(make)) {
                    for (String s : models) {
                        if (s.equalsIgnoreCase(model)) {
                            items.get(i).setSelected(true);
                        }
                    }
                }
            }
        }
        adapter.updateItems(displayedItems);
        // The empty view shows only when items was empty, since every item adds at least its own
        // row.
        llEmptyList.setVisibility(displayedItems.isEmpty() ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.refresh();
        }
    }

    @Override
    public void refresh2() {
        showMessage("Reset");

        // Every stored make loses its models or trims list, by type, before the reload.
        for (ChoiceItem cw : presenter.getOptionsFor("MakeModels")) {
            if (filterType == -12) {
                cw.setModels(new ArrayList<String>());
            } else {
                cw.setTrims(new ArrayList<String>());
            }
        }

        presenter.setLoading(true);
        if (filterType == -12) {
            presenter.setSearchType("Models");
        } else {
            presenter.reloadAll();
        }

        updateSearchState();
    }

    public void updateSearchState() {
        // Reset is enabled when at least one displayed row is selected, disabled otherwise; in
        // other activities nothing happens.
        if (getActivity() instanceof SearchActivity) {
            boolean val = false;
            for (ChoiceItem f : displayedItems) {
                if (f.isSelected()) {
                    val = true;
                    break;
                }
            }

            ((SearchActivity) getActivity()).setResetEnabled(val);
        }
    }

    public void scrollToTop () {
        recyclerView.smoothScrollToPosition(0);
    }

    public void refreshAdapter () {
        // Groups collapse only once the view is bound and more than one make is stored.
        if (recyclerView != null) {
            if (presenter.getOptionsFor("MakeModels") != null) {
                if (presenter.getOptionsFor("MakeModels").size() > 1) {
                    adapter.collapseAll();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On bus key 1, a data change reloads with the current type, while a refresh switches the
        // search to "Manufacturers".
        RxBus.subscribe(1, this, event -> {
            if (event instanceof ChangeSearchDataEvent) {
                if (filterType != -12) {
                    presenter.reloadAll();
                } else {
                    presenter.setSearchType("Models");
                }
            } else if (event instanceof RefreshSearchData) {
                presenter.setSearchType("Manufacturers");
            }
        });

        // filterType must be set before onFragmentReady, which branches on it to choose the first
        // load.
        filterType = getArguments().getInt("type", -12);
        onFragmentReady();
    }

}
