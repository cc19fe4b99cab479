/*
 * Handles the "other options" filter: three seller buttons that act as one exclusive choice, a
 * sale-status spinner, and option rows that toggle on click. Each change writes its value to the
 * presenter (setPriceRange for the buttons, setCity for the spinner, setChoices for the rows) and
 * then asks it to reload with setSearchType("OtherOptions"). showResults sorts the incoming rows,
 * rebuilds selectedOptions from the presenter's stored "OtherOptions" choices and refills the
 * adapter. After every change updateResultState enables the activity's reset button when the state
 * differs from the defaults, and refresh2 restores those defaults.
 */
package com.lanrolin.activities.app.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.custom_ui.ChoiceItemView;
import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.app.search.presenter.rows.list.ChoiceItemHolder;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.SaleStatus;
import com.lanrolin.activities.util.ChoiceItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MoreOptionsFragment extends BaseFragment implements SearchResultsView {
    @BindView(R.id.btnSellers)
    AppCompatButton btnSellers;

    @BindView(R.id.btnDealer)
    AppCompatButton btnDealer;

    @BindView(R.id.btnPrivate)
    AppCompatButton btnPrivate;

    @BindView(R.id.ervOtherOptions)
    EasyRecyclerView ervOtherOptions;

    @BindView(R.id.spSoldStatus)
    MotorsSelectSpinner spSoldStatus;

    @Inject
    SearchFilterView presenter;

    /**
     * allOptions is the very list the adapter was filled with in showResults, so adapter positions
     * index it directly; selectedOptions holds the rows toggled on.
     */
    private List<ChoiceItem> allOptions;
    private List<ChoiceItem> selectedOptions;

    RecyclerArrayAdapter<ChoiceItem> optionsAdapter;

    public static Fragment newInstance() {
        return new MoreOptionsFragment();
    }

    /**
     * Non-default means at least one row selected, the spinner off position 0, or the sellers
     * button not selected; e.g. choosing Dealer alone enables reset.
     */
    private void updateResultState() {
        boolean val = !selectedOptions.isEmpty() || (spSoldStatus.getSelectedItemPosition() != 0) || !btnSellers.isSelected();
        Log.d("ssss", "" + val);
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(val);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_options_fragment;
    }

    @Override
    protected void onFragmentReady() {
        btnDealer.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/amsi_pro_cond.ttf"));
        btnSellers.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/amsi_pro_cond.ttf"));
        btnPrivate.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/amsi_pro_cond.ttf"));

        // Both lists start empty, so updateResultState and refresh2 work before the first results
        // arrive.
        allOptions = new ArrayList<>();
        selectedOptions = new ArrayList<>();

        // The sellers button is the default; the stored key below may switch to Dealer or Private.
        btnSellers.setSelected(true);

        ervOtherOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        ervOtherOptions.setAdapter(optionsAdapter = new RecyclerArrayAdapter<ChoiceItem>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoiceItemHolder(new ChoiceItemView(getContext()));
            }
        });
        // A row with value 0 can only be turned off: clicking an unselected zero-value row does
        // nothing, while a selected row toggles whatever its value.
        optionsAdapter.setOnItemClickListener(position -> {
            if (allOptions.get(position).getValue() != 0 || allOptions.get(position).isSelected()) {
                allOptions.get(position).setWithAnim(true);
                allOptions.get(position).setSelected(!allOptions.get(position).isSelected());
                if (allOptions.get(position).isSelected()) {
                    selectedOptions.add(allOptions.get(position));
                } else {
                    selectedOptions.remove(allOptions.get(position));
                }
                // Only this row is redrawn; saveSelection runs before setSearchType, so the
                // choices are already stored when the search is requested.
                optionsAdapter.notifyItemChanged(position);

                presenter.setLoading(true);
                saveSelection();
                presenter.setSearchType("OtherOptions");
                updateResultState();
            }
        });

        presenter.setSearchType("OtherOptions");

        // Spinner positions are fixed: 0 Any, 1 Sold, 2 Both.
        ArrayAdapter<String> sa = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular,
                new String[]{SaleStatus.Any.getLabel(), SaleStatus.Sold.getLabel(), SaleStatus.Both.getLabel()});
        spSoldStatus.setAdapter(sa);
        spSoldStatus.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
            @Override
            public void onItemSelectByUser(View spinner, int position, Object item) {
                // The chosen label is mapped back with SaleStatus.valueForLabel and passed to
                // setCity before the search reruns.
                presenter.setCity(SaleStatus.valueForLabel(spSoldStatus.getSelectedItem().toString()));
                presenter.setLoading(true);
                presenter.setSearchType("OtherOptions");
                updateResultState();
            }

            @Override
            public void onOpenSelectMenu() {
            }
        });

        // "sold" restores position 1, "notsold" position 2; any other value leaves position 0.
        switch (presenter.getFuel()) {
            case "sold":
                spSoldStatus.setSelection(1);
                break;
            case "notsold":
                spSoldStatus.setSelection(2);
                break;
        }

        // The stored key, matched case-insensitively, restores the button and writes the same
        // price range again; any other key keeps the sellers button.
        if (presenter.getBodyStyleKey().equalsIgnoreCase("trade")) {
            btnSellers.setSelected(false);
            btnPrivate.setSelected(false);
            btnDealer.setSelected(true);
            presenter.setPriceRange("trade");
        } else if (presenter.getBodyStyleKey().equalsIgnoreCase("private")) {
            btnDealer.setSelected(false);
            btnSellers.setSelected(false);
            btnPrivate.setSelected(true);
            presenter.setPriceRange("private");
        }

        updateResultState();
    }

    @Override
    public void showResults(List<ChoiceItem> items) {
        // The incoming list is sorted in place, then added whole to the adapter, so adapter
        // positions and allOptions stay aligned.
        this.allOptions = items;
        Collections.sort(items, new ChoiceItemComparator(items.size()));
        // selectedOptions is rebuilt only from the presenter's stored choices, not from the
        // previous rows.
        selectedOptions.clear();
        optionsAdapter.clear();
        presenter.setLoading(false);

        if (presenter.getOptionsFor("OtherOptions") != null) {
            if (!presenter.getOptionsFor("OtherOptions").isEmpty()) {
                // A row is selected when its name matches a stored choice ignoring case; a null or
                // empty stored list leaves each row as it arrived.
                for (ChoiceItem item : allOptions) {
                    for (ChoiceItem s : presenter.getOptionsFor("OtherOptions")) {
                        if (item.getName().equalsIgnoreCase(s.getName())) {
                            selectedOptions.add(item);
                            item.setSelected(true);
                        }
                    }
                }
            }
        }

        optionsAdapter.addAll(items);
        updateResultState();
    }

    /**
     * Each layout lock reruns onFragmentReady after the base handling, which empties both lists,
     * rebuilds the adapter and listeners and restores the controls from the presenter.
     */
    @Override
    protected void lockPhonePortrait(Bundle bundle) {
        super.lockPhonePortrait(bundle);
        onFragmentReady();
    }

    @Override
    protected void lockTabletLandscape(Bundle bundle) {
        super.lockTabletLandscape(bundle);
        onFragmentReady();
    }

    @Override
    protected void lockTabletPortrait(Bundle bundle) {
        super.lockTabletPortrait(bundle);
        onFragmentReady();
    }

    @Override
    public void refresh2() {
        // Reset: sale status "both" and spinner position 0, stored choices emptied, every row
        // deselected, the sellers button selected with price range "*", then the search reruns.
        Toast.makeText(getContext(), "Reset", Toast.LENGTH_SHORT).show();
        presenter.setCity("both");
        presenter.setChoices(new ArrayList<ChoiceItem>(), "OtherOptions");
        spSoldStatus.setSelection(0);

        selectedOptions.clear();
        for (ChoiceItem itm : allOptions) {
            itm.setSelected(false);
        }
        optionsAdapter.notifyDataSetChanged();

        btnSellers.setSelected(true);
        btnDealer.setSelected(false);
        btnPrivate.setSelected(false);

        presenter.setPriceRange("*");
        presenter.setSearchType("OtherOptions");
        updateResultState();
    }

    public void saveSelection() {
        // Copies only entries still marked selected into a new list and stores it as the
        // "OtherOptions" choices.
        List<ChoiceItem> itms = new ArrayList<>();
        for (int i = 0; i < selectedOptions.size(); ++i) {
            if (selectedOptions.get(i).isSelected()) {
                itms.add(selectedOptions.get(i));
            }
        }

        presenter.setChoices(itms, "OtherOptions");
    }

    @OnClick({R.id.btnSellers, R.id.btnDealer, R.id.btnPrivate})
    public void onClicked(View view) {
        // Clicking the already selected button returns at once, so no reload runs.
        if (view.isSelected()) {
            return;
        }

        view.setSelected(true);
        // The clicked button stays selected and the other two are cleared: Dealer sets "trade",
        // Private "private", Sellers "*".
        switch (view.getId()) {
            case R.id.btnDealer:
                btnSellers.setSelected(false);
                btnPrivate.setSelected(false);
                presenter.setPriceRange("trade");
                break;
            case R.id.btnPrivate:
                btnDealer.setSelected(false);
                btnSellers.setSelected(false);
                presenter.setPriceRange("private");
                break;
            case R.id.btnSellers:
                btnDealer.setSelected(false);
                btnPrivate.setSelected(false);
                presenter.setPriceRange("*");
                break;
        }

        presenter.setLoading(true);
        presenter.setSearchType("OtherOptions");
        updateResultState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter restores its state here, before onFragmentReady reads it back into the
        // controls.
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }
}
