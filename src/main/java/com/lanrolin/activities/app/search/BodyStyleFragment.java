/*
 * Body style filter page shown as a two-column grid. showResults keeps only the names listed in
 * isBodyStyle, marks those already in the presenter's BodyTypes options and fills the adapter
 * once. Each tap toggles an item, mirrors it in selectedItems and pushes the selection through
 * applySelection. The host SearchActivity's reset button is enabled whenever anything is selected,
 * and refresh2 clears it all.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.app.search.presenter.rows.BodyStyleViewHolder;
import com.lanrolin.activities.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BodyStyleFragment extends BaseFragment implements SearchResultsView
{
    @Inject
    SearchFilterView presenter;

    @BindView(R.id.ervBodyStyle)
    EasyRecyclerView ervBodyStyle;
    private RecyclerArrayAdapter<ChoiceItem> adapter;
    private List<ChoiceItem> items;

    private List<ChoiceItem> selectedItems;

    public static Fragment newInstance()
    {
        Fragment f = new BodyStyleFragment();
        return f;
    }


    private boolean isBodyStyle(ChoiceItem item) {
        // Matching is on the lower-cased name, so Saloon and SALOON both pass; a name outside both
        // groups of cases is dropped from the grid.
        switch (item.getName().toLowerCase()) {
            case "saloon":
            case "hatchback":
            case "people carrier":
            case "convertible":
            case "coupe":
            case "estate":
            case "pick-up":
            case "4 x 4":

            case "van":
            case "temperature controlled":
            case "recovery":
            case "recovery truck":
            case "recovery van 1":
            case "flat lorry":
            case "luton":
            case "minibus":
            case "chassis cab":
            case "vehicle transporter":
            case "tipper":
            case "combi":
            case "window van":
            case "dropside":
            case "box van":
                return true;
            default:
                return false;
        }
    }

    private void updateFilterState() {
        if (getActivity() instanceof SearchActivity)
            ((SearchActivity) getActivity()).setResetEnabled(!selectedItems.isEmpty());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.body_style_fragment;
    }

    @Override
    protected void onFragmentReady() {
        // Each setup, including every lock hook, starts with empty lists and a new adapter, so the
        // next showResults fills it again.
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();
        ervBodyStyle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ervBodyStyle.setAdapter(adapter = new RecyclerArrayAdapter<ChoiceItem>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BodyStyleViewHolder(parent, R.layout.item_body_style);
            }
        });
        adapter.setOnItemClickListener(position -> {
            // Items with value 0 can be unselected but never selected: tapping an unselected one
            // does nothing.
            if (items.get(position).getValue() == 0 && !items.get(position).isSelected()) return;
            items.get(position).setSelected(!items.get(position).isSelected());
            if (items.get(position).isSelected())
                selectedItems.add(items.get(position));
            else
                selectedItems.remove(items.get(position));
            // The row is redrawn before the selection goes to the presenter; then loading starts
            // and the search type is set to BodyTypes.
            adapter.notifyItemChanged(position);
            applySelection();
            presenter.setLoading(true);
            presenter.setSearchType("BodyTypes");
        });
        presenter.setSearchType("BodyTypes");
        updateFilterState();
    }

    @Override
    public void showResults(List<ChoiceItem> items)
    {
        // Only an empty adapter is filled, so later results keep the current grid and selection.
        if (adapter.getCount() == 0) {
            // This keeps the caller's list, and the filter below removes entries from that same
            // list.
            this.items = items;
            for (int i = 0; i < this.items.size(); i++) {
                if (isBodyStyle(this.items.get(i))) {

                } else
                    this.items.remove(i--);
            }
            // Leftover selection state is cleared before preselecting from the presenter.
            selectedItems.clear();
            adapter.clear();
            presenter.setLoading(false);

            for (ChoiceItem item:this.items) {
                if (this.presenter.getOptionsFor("BodyTypes") != null)
                    for (int i = 0; i < this.presenter.getOptionsFor("BodyTypes").size(); i++) {
                       ChoiceItem sel = this . presenter . getOptionsFor("BodyTypes").get(i);
                        // Preselection matches names, ignoring case, against the stored BodyTypes
                        // choices; with none stored, nothing is preselected.
                        if (item.getName().equalsIgnoreCase(sel.getName()))
                        {
                            this.selectedItems.add(item);
                            item.setSelected(true);
                        }
                    }
            }
            adapter.addAll(this.items);
        }
        // The reset state is refreshed even when the grid was already filled.
        updateFilterState();
    }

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

    @Override
    public void refresh2() {
        Toast.makeText(getContext(),"Reset",Toast.LENGTH_SHORT).show();
        // selectedItems is emptied and the presenter's choices are set to null. Then every item in
        // items, the same objects handed to the adapter, is unmarked and all rows are redrawn.
        selectedItems.clear();
        presenter.setChoices(null, "BodyTypes");
        presenter.setSearchType("BodyTypes");
        for (ChoiceItem item:items) {
            item.setSelected(false);
        }
        adapter.notifyDataSetChanged();
        updateFilterState();
    }

    // Save selected items into presenter
    public void applySelection()
    {
        // Only entries still marked selected are sent, in a new list rather than selectedItems
        // itself.
        List<ChoiceItem> items = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).isSelected())
                items.add(selectedItems.get(i));
        }
        presenter.setChoices(items, "BodyTypes");
        updateFilterState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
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
}
