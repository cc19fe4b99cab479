/*
 * Shows the user's shortlisted vehicles in a sortable grid and lets them open or remove each one.
 * Setup runs in onFragmentReady, posted to the main looper: it builds a new VehicleAdapter, wires
 * the sort spinner and item clicks, and fills the list from the presenter, using the sent
 * shortlist when the presenter has search results and the local one otherwise. The vehicles list
 * mirrors the adapter's rows so SortSelectionListener can reorder them. On stop, the presenter
 * saves its lists and every fragment in the activity's manager receives result code 123, which
 * onActivityResult here handles by resyncing and reloading.
 */
package com.lanrolin.activities.app.shortlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.HistoryCheckInfoDialog;
import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.utils.ChangeFragmentEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.app.shortlist.presenter.ShortlistPresenter;
import com.lanrolin.activities.app.shortlist.presenter.ShortlistView;
import com.lanrolin.activities.common.net_objects.ListingCategory;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShortlistFragment extends MotorsBaseFragment implements ShortlistView {

    public static final String TAG = ShortlistFragment.class.getSimpleName();

    @BindView(R.id.swipe_target) EasyRecyclerView easyRecyclerView;
    @BindView(R.id.spSort) MotorsSelectSpinner spinner;
    @BindView(R.id.spinnerContainer) LinearLayout spinnerContainer;
    @BindView(R.id.emptyLayout) View emptyLayout;

    /**
     * Package-visible so that VehicleAdapter and SortSelectionListener can reach adapter,
     * vehicles, presenter and historyCheckDialog.
     */
    com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MotorsVehicle> adapter;
    private StaggeredGridLayoutManager layoutManager;
    HistoryCheckInfoDialog historyCheckDialog;
    View loadingLayout;
    View errorLayout;
    /**
     * Mirror of the adapter's rows. Sorting reorders this list and re-adds it, so it must be
     * replaced whenever the adapter is refilled.
     */
    List<MotorsVehicle> vehicles = new ArrayList<>();
    @Inject ShortlistPresenter presenter;
    /**
     * Set by showDeleteDialog and returned through getDeletePosition and getDeleteVehicle.
     */
    private int selectedPosition;
    private MotorsVehicle selectedVehicle;
    /**
     * Sort choice kept for when the spinner is not bound, for example when setFilterPosition runs
     * before setup.
     */
    private int spinnerPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.wish_list_fragment;
    }

    @Override
    protected void onFragmentReady() {
        historyCheckDialog = new HistoryCheckInfoDialog(getContext());
        historyCheckDialog.setListener(v -> {
            historyCheckDialog.dismiss();
            openUrl("https://www.vehicle-portal.example/history-check/");
        });
        // Posted so setup runs after the current message. If the views were unbound by then,
        // easyRecyclerView is null and setup is skipped.
        new Handler().post(() -> {
            if (easyRecyclerView == null)
                return;
            presenter.onReady();
            // Span count is 3 when locked to landscape, otherwise 2 on tablets and 1 on phones;
            // the second argument, 1, is StaggeredGridLayoutManager.VERTICAL.
            layoutManager = new StaggeredGridLayoutManager(landscapeLocked ? 3 : isTablet ? 2 : 1, 1);
            easyRecyclerView.setLayoutManager(layoutManager);
            easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
            adapter = new VehicleAdapter(this, getContext());
            easyRecyclerView.setAdapter(adapter);
            // The adapter was just created, so this branch shows the empty layout until
            // setAdapterData below fills it.
            if (adapter.getAllData().isEmpty()) {
                spinnerContainer.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                spinnerContainer.setVisibility(View.VISIBLE);
            }
            ArrayAdapter<String> spinAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_bold, getResources().getStringArray(R.array.wish_list_sort_array));
            spinner.setAdapter(spinAdapter);
            spinner.setOnSelectSpinnerListener(new SortSelectionListener(this));
            // Reapplies a sort chosen before this setup ran, such as one stored by
            // setFilterPosition.
            if (spinnerPosition != 0) {
                spinner.setSelection(spinnerPosition);
            }
            adapter.addFooter(new ShortlistFooterFactory(this));
            adapter.setOnItemClickListener(position -> {
                MotorsVehicle vehicle = adapter.getAllData().get(position);
                // Opens the detail screen for the shortlist category, then publishes the tapped
                // vehicle on channel 4 after 100 ms.
                FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flMain, BuyDetailFragment.newInstance(ListingCategory.ShortList.getCode()), BuyDetailFragment.TAG);
                new Handler().postDelayed(() -> {
                    RxBus.publish(4, vehicle);
                }, 100L);
            });
            setAdapterData(presenter.hasSearchResults() ? presenter.getSentShortlist() : presenter.getLocalShortlist());
        });
    }

    @Override
    public void setAdapterData(List<MotorsVehicle> data) {
        // Non-empty data replaces both the adapter rows and the mirror; empty data only toggles
        // the layouts and leaves the current rows. With a null adapter, the method returns before
        // the badge update.
        if (!data.isEmpty()) {
            if (adapter == null)
                return;
            adapter.removeAll();
            vehicles.clear();
            vehicles.addAll(data);
            adapter.addAll(data);
            easyRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (spinnerContainer != null)
                spinnerContainer.setVisibility(View.VISIBLE);
        } else {
            if (emptyLayout == null)
                return;
            emptyLayout.setVisibility(View.VISIBLE);
            if (spinnerContainer != null)
                spinnerContainer.setVisibility(View.GONE);
        }
        // The badge shows the size of the presenter's current list, not of the data passed in.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            if (presenter.hasSearchResults()) {
                ((MainActivity) getActivity()).changeMessageCount(presenter.getSentShortlist().size());
            } else {
                ((MainActivity) getActivity()).changeMessageCount(presenter.getLocalShortlist().size());
            }
        }
    }

    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        // Each orientation lock reruns setup, which replaces the adapter and reloads the data.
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
    public int getFilterPosition() {
        // Falls back to the stored position while the spinner is unbound.
        if (spinner != null) {
            return spinner.getSelectedItemPosition();
        } else {
            return spinnerPosition;
        }
    }

    @Override
    public int getDeletePosition() {
        return selectedPosition;
    }

    @Override
    public void setFilterPosition(int tag) {
        this.spinnerPosition = tag;
        // Applied on a later message, so a spinner bound by then still receives the selection.
        new Handler().post(() -> {
            if (spinner != null) {
                spinner.setSelection(tag);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the code onStop broadcasts. A null adapter means setup has not run yet, so
        // nothing is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            if (adapter == null)
                return;
            presenter.syncShortlist();
            List<MotorsVehicle> vehicle_list = presenter.hasSearchResults() ? presenter.getSentShortlist() : presenter.getLocalShortlist();
            adapter.clear();
            adapter.removeAll();
            // Kept as the adapter's mirror, so a later sort does not bring back removed vehicles.
            vehicles = new ArrayList<>(vehicle_list);
            new Handler().post(() -> adapter.addAll(vehicle_list));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RxBus.publish(5, new ChangeFragmentEvent());
        MotorsApplication.getInstance().trackScreen("Shortlist Screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // The three presenter lists are saved before the result broadcast below is sent.
        presenter.updateLocalList();
        presenter.updateDeletedList();
        presenter.updateSentList();
        super.onStop();
        if (getActivity() instanceof MainActivity) {
            // Pass the shortlist result code to every fragment of the activity
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm.getFragments() != null) {
                for (Fragment f : fm.getFragments()) {
                    f.onActivityResult(123, Activity.RESULT_OK, new Intent());
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public MotorsVehicle getDeleteVehicle() {
        return selectedVehicle;
    }

    /**
     * Remembers the vehicle and position for getDeleteVehicle and getDeletePosition and marks the
     * dialog open in the presenter; either button clears that mark.
     */
    @Override
    public void showDeleteDialog(MotorsVehicle vehicle, int position) {
        presenter.setDeleteDialogOpen(true);
        selectedVehicle = vehicle;
        selectedPosition = position;
        UIUtils.showDialog(getContext(), "Are you sure that you want to remove the vehicle from the shortlist ?", "Confirm", "Cancel", new UIUtils.AlertDialogListener() {
            @Override public void onPositiveButtonClicked() {
                presenter.setDeleteDialogOpen(false);
                // Server-side deletion is used while the presenter has search results; local
                // removal is used otherwise.
                if (presenter.hasSearchResults()){
                    presenter.deleteVehicle(vehicle);
                } else {
                    presenter.removeLocal(vehicle);
                }
                adapter.remove(vehicle);
                // Rebinds rows from the removed position onward, because each row's heart listener
                // captured its position at bind time.
                adapter.notifyItemRangeChanged(position, adapter.getCount());
                if (adapter.getCount() == 0) {
                    spinnerContainer.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                if (getActivity() instanceof MainActivity) {
                    if (presenter.hasSearchResults()) {
                        ((MainActivity) getActivity()).changeMessageCount(presenter.getSentShortlist().size());
                    } else {
                        ((MainActivity) getActivity()).changeMessageCount(presenter.getLocalShortlist().size());
                    }
                }
            }

            @Override public void onNegativeButtonClicked() {
                presenter.setDeleteDialogOpen(false);
                // Rebinding the row reruns onBindViewHolder, which resets its heart from the
                // presenter.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Resyncs the presenter, rebuilds the list through onFragmentReady, then posts a fill from the
     * matching shortlist.
     */
    public void refreshList() {
        presenter.syncShortlist();
        onFragmentReady();
        if (presenter.hasSearchResults()) {
            // onFragmentReady posts its setup first, so this later post fills the new adapter.
            new Handler().post(()-> setAdapterData(presenter.getSentShortlist()));
        } else {
            new Handler().post(()-> setAdapterData(presenter.getLocalShortlist()));
        }
    }

    @Override
    public List<MotorsVehicle> getAdapterData() {
        // Null until the setup posted by onFragmentReady has created the adapter.
        if (adapter != null) {
            return adapter.getAllData();
        }
        return null;
    }
}
