/*
 * Shows colour choices in a two-column staggered grid and keeps the presenter's "Colours" choices
 * in step with what the user taps. onFragmentReady sets up the adapter and click handling and sets
 * the search type to "Colours". showResults receives the choices, drops names outside a fixed
 * colour list and marks those already saved in the presenter. Clicks toggle an item, and
 * saveSelection writes the still-selected items back with setChoices. Each path updates whether a
 * SearchActivity host may reset.
 */
package com.lanrolin.activities.app.search;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.app.search.presenter.rows.ColourViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ColoursFragment extends BaseFragment implements SearchResultsView {
    @BindView(R.id.evColour)
    EasyRecyclerView easyRecyclerView;

    @Inject
    SearchFilterView filterPresenter;
    private RecyclerArrayAdapter<ChoiceItem> colourAdapter;
    private List<ChoiceItem> colours;
    /**
     * Items counted as chosen; reset is enabled whenever this list is non-empty.
     */
    private List<ChoiceItem> selectedColours;

    /**
     * Matches the name case-insensitively against a fixed list, so "Grey" passes but "Gray" does
     * not.
     */
    private boolean isKnownColour(ChoiceItem choiceItem) {
        switch (choiceItem.getName().toLowerCase()) {
            case "beige":
            case "black":
            case "blue":
            case "brown":
            case "purple":
            case "silver":
            case "gold":
            case "orange":
            case "green":
            case "grey":
            case "yellow":
            case "pink":
            case "red":
            case "white":
                return true;
        }
        return false;
    }

    public static Fragment newInstance() {
        return new ColoursFragment();
    }

    private void updateSearchState() {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(!selectedColours.isEmpty());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.colours_fragment;
    }

    @Override
    protected void onFragmentReady() {
        colours = new ArrayList<>();
        selectedColours = new ArrayList<>();

        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        easyRecyclerView.setAdapter(colourAdapter = new RecyclerArrayAdapter<ChoiceItem>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ColourViewHolder(parent, R.layout.item_colour);
            }
        });

        colourAdapter.setOnItemClickListener(position -> {
            // An item with value 0 can be deselected but not selected, so a zero-value colour that
            // is already selected can still be cleared.
            if (colours.get(position).getValue() != 0 || colours.get(position).isSelected()) {
                colours.get(position).setSelected(!colours.get(position).isSelected());

                if (colours.get(position).isSelected()) {
                    selectedColours.add(colours.get(position));
                } else {
                    selectedColours.remove(colours.get(position));
                }

                // Redraws only the tapped cell, then saves and sets loading before requesting the
                // Colours search again.
                colourAdapter.notifyItemChanged(position);

                saveSelection();

                filterPresenter.setLoading(true);

                filterPresenter.setSearchType("Colours");
            }
        });
        filterPresenter.setSearchType("Colours");
        updateSearchState();
    }

    @Override
    public void showResults(List<ChoiceItem> results) {
        // The incoming list is kept and edited in place.
        colours = results;
        selectedColours.clear();

        for (int i = 0; i < colours.size(); i++) {
            if (!isKnownColour(colours.get(i))) {
                // Removing shifts later items left, so i is stepped back to look at the same index
                // again. Example: with Black, Teal, White, removing Teal at 1 sets i back, so
                // White, now at 1, is checked next.
                colours.remove(i);
                i--;
            } else if (colours.get(i).getValue() != 0 && filterPresenter.getOptionsFor("Colours") != null && !filterPresenter.getOptionsFor("Colours").isEmpty()) {
                for (ChoiceItem selected : filterPresenter.getOptionsFor("Colours")) {
                    if (selected.getName().equalsIgnoreCase(colours.get(i).getName())) {
                        selected.setSelected(true);
                        colours.get(i).setSelected(true);
                        selectedColours.add(selected);
                    }
                }
            }
        }
        filterPresenter.setLoading(false);

        // The adapter is refilled only after filtering, so the grid shows only known colours.
        colourAdapter.clear();
        colourAdapter.addAll(colours);
        updateSearchState();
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
        Toast.makeText(getContext(), "Reset", Toast.LENGTH_SHORT).show();
        selectedColours.clear();
        filterPresenter.setChoices(null, "Colours");
        filterPresenter.setLoading(true);
        filterPresenter.setSearchType("Colours");
        updateSearchState();
    }

    /**
     * Keeps only entries still flagged selected, so deselected items are dropped from what the
     * presenter stores.
     */
    public void saveSelection() {
        List<ChoiceItem> selected = new ArrayList<>();
        for (int i = 0; i < selectedColours.size(); i++) {
            if (selectedColours.get(i).isSelected()) {
                selected.add(selectedColours.get(i));
            }
        }
        filterPresenter.setChoices(selected, "Colours");
        updateSearchState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterPresenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        filterPresenter.onDetach();
    }
}
