/*
 * Shows vehicle search results as a paged, sortable list inside a swipe-to-refresh recycler, and
 * passes user actions to an injected ShortlistView presenter. One of the four orientation hooks
 * runs setupList, which builds the adapter with its headers and footers, and then starts the
 * presenter. The presenter calls back through the SearchResultsView methods to show results, move
 * the pagination controls and toggle loading. Page changes, sort changes and swipe refresh all set
 * state on the presenter and then call clearShortlist. On tablet landscape a child SearchFragment
 * is hosted in flMain, and two expandable panels swap with the grid span count (3 or 2). RxBus
 * channel 2 resets the search when search data changes, and channel 8 feeds the count on the
 * Update Results button.
 */
package com.lanrolin.activities.app.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.nasimxon.components.custom_ui.HistoryCheckInfoDialog;
import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.custom_ui.PagenationView;
import com.example.nasimxon.components.custom_ui.SavedSearchDialog;
import com.example.nasimxon.components.custom_ui.SearchResultEmptyDialog;
import com.example.nasimxon.components.custom_ui.ShortlistFullInfoDialog;
import com.example.nasimxon.components.custom_ui.bottom_bar_view.ShortlistHeartInterface;
import com.example.nasimxon.components.utils.ChangeFragmentEvent;
import com.example.nasimxon.components.utils.ChangeSearchDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.contract.SearchResultsView;
import com.lanrolin.activities.app.buy.contract.ShortlistView;
import com.lanrolin.activities.app.buy.listing.holders.VehicleHolder;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.app.search.JustListFragment;
import com.lanrolin.activities.app.search.MakeFragment;
import com.lanrolin.activities.app.search.SearchFragment;
import com.lanrolin.activities.app.search.presenter.Refreshable;
import com.lanrolin.activities.app.search.presenter.SearchFormView;
import com.lanrolin.activities.common.net_objects.ListingCategory;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.mileage.SortOption;
import com.lanrolin.activities.util.FragmentUtils;
import com.lanrolin.activities.util.widgets.ExpandArrowAnimator;

import androidx.transition.TransitionManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Several SearchResultsView methods here return or set values other than their names suggest. For
 * example, getSortOrder reads a panel's expanded state, getResultCount reads the sort spinner
 * position, and setRefreshing switches grid mode. Each method's comment says what it actually
 * reads or writes.
 */
public class BuyFragment extends MotorsBaseFragment implements SearchResultsView {
    // region constants
    public static final String TAG = BuyFragment.class.getSimpleName();
    // endregion

    // region bindable ui

    @BindView(R.id.ervBuyCars)
    EasyRecyclerView ervBuyCars;
    /**
     * Shown by updateEmptyState whenever the adapter holds no vehicles.
     */
    @BindView(R.id.tvEmptyList)
    TextView emptyList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Its text is set only from channel 8 events, which are subscribed in lockTabletLandscape
     * alone.
     */
    @BindView(R.id.tvUpdateResult)
    TextView tvUpdateResult;
    /**
     * This panel and exSecondMainContainer exist only in layouts that contain them, so code
     * null-checks them. The click handlers keep one expanded at a time: collapse mode pairs with
     * span count 3, and the second container pairs with span count 2.
     */
    @BindView(R.id.exCollapseMode)
    ExpandableLinearLayout exCollapseMode;
    @BindView(R.id.exSecondMainContainer)
    ExpandableLinearLayout exSecondMainContainer;

    // endregion

    // region fields

    private SavedSearchDialog savedSearchDialog;
    /**
     * Rebuilt on every setupList call, including from resetSearch, so listeners created earlier
     * capture the adapter in use at the time. Adapter positions include the header rows, which the
     * data positions do not.
     */
    com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MotorsVehicle> adapter;
    /**
     * The header and footer handles are kept so showSearchResults can remove the pagination rows
     * when every result fits on one page.
     */
    private com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView pagenationHeader;
    private com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView pagenationFooter;
    /**
     * True until the first non-null result after a reset has pushed its total count to both
     * pagination views. resetSearch sets it back to true.
     */
    private boolean needsTotalCount = true;
    /**
     * Created only in lockTabletLandscape and nulled in onDetach, so every use checks it for null
     * first.
     */
    private SearchResultEmptyDialog emptyResultDialog;
    /**
     * Starts with 1 span on phones and 2 on tablets. setLoading and the panel toggles change it to
     * 3 or 2.
     */
    private StaggeredGridLayoutManager layoutManager;
    private ShortlistFullInfoDialog shortlistDialog;
    private HistoryCheckInfoDialog historyCheckDialog;
    /**
     * sortSpinner and starView are assigned only when the title header view is inflated, so they
     * stay null until the recycler first lays out its header.
     */
    private MotorsSelectSpinner sortSpinner;
    private View starView;
    /**
     * Both pagination views are created lazily in header/footer onCreateView and start GONE. Each
     * one's page listener also updates the other, so they always show the same page.
     */
    PagenationView pagenationTop;
    PagenationView pagenationBottom;
    private TextView numberInfoView;
    /**
     * -1 means no count has arrived yet. Any channel 8 event overwrites it, and Update Results
     * reloads only when the value is neither -1 nor 0.
     */
    private int resultCount = -1;
    /**
     * Set when onCreate restores state, so the first channel 2 event after recreation skips
     * resetSearch. Any such event clears it again.
     */
    private boolean wasRestored;
    /**
     * Chooses the item layout through view type 1 or 0. It is handed to the presenter in
     * onSaveInstanceState and set back through setRefreshing.
     */
    private boolean gridMode;

    /**
     * searchPresenter and searchCallback refer to the same SearchFragment seen through two
     * interfaces. They are assigned only in lockTabletLandscape and cleared in onDetach.
     */
    private SearchFormView searchPresenter;
    private Refreshable searchCallback;

    @Inject
    ShortlistView presenter;

    /**
     * Hosts the child fragments that the tablet-landscape handlers place in flMain.
     */
    @Inject
    @Named("BaseFragmentModule.childFragmentManager")
    protected androidx.fragment.app.FragmentManager childFragmentManager;

    // endregion

    private void setupItemClickListener() {
        // The index from the click listener goes straight to adapter.getItem, without the
        // header-count subtraction that onBindViewHolder applies.
        adapter.setOnItemClickListener(i -> {
            // The shortlists are saved in the background before leaving for the detail screen.
            presenter.syncShortlists();
            openVehicleDetail(adapter.getItem(i));
        });
    }

    /**
     * Takes no arguments; all setup happens in the lifecycle hooks.
     */
    public static Fragment newInstance() {
        return new BuyFragment();
    }

    /**
     * Captures the saved-search dialog only while it is open, under the keys "name" and "isAlert"
     * that restoreSavedState reads back. A closed dialog gives null. savedSearchDialog is created
     * in setupList, so this must run after one of the lock hooks.
     */
    @Override
    public Bundle getSavedState() {
        boolean isDialogOpen = savedSearchDialog.isShowing();
        if (isDialogOpen) {
            Bundle state = new Bundle();
            state.putString("name", savedSearchDialog.getName());
            state.putBoolean("isAlert", savedSearchDialog.isAlert());
            return state;
        } else {
            return null;
        }
    }

    /**
     * Acts only when loading starts in a landscape-locked layout; a false value changes nothing.
     * The panel swap is posted to the next message-loop turn and checks that the view is still
     * bound. The span count switches to 3 immediately.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading && landscapeLocked) {
            new Handler().post(() -> {
                if (exSecondMainContainer == null) {
                    return;
                }
                exSecondMainContainer.setExpanded(false);
                exCollapseMode.setExpanded(true);
            });
            layoutManager.setSpanCount(3);
        }
    }

    /**
     * The position selects an entry in the sort spinner. The call is posted so the selection
     * happens on a later loop turn, and it is skipped while the header has not yet inflated the
     * spinner.
     */
    @Override
    public void setPageSize(int position) {
        new Handler().post(() -> {
            if (sortSpinner != null) {
                sortSpinner.setSelection(position, true);
            }
        });
    }

    /**
     * The first post waits for the recycler's queue, and the second waits for the pagination
     * view's queue, so the page is set after the headers exist. Both controls receive the same
     * page number.
     */
    @Override
    public void setPageCount(int page) {
        ervBuyCars.post(() -> {
            if (pagenationTop != null && pagenationBottom != null) {
                pagenationTop.post(() -> {
                    pagenationTop.setCurrentPage(page);
                    pagenationBottom.setCurrentPage(page);
                });
            }
        });
    }

    /**
     * The vehicle is published on bus channel 4 after 120 ms, which is after the detail fragment
     * below has been added.
     */
    public void openVehicleDetail(MotorsVehicle item) {
        Fragment buyDetail = BuyDetailFragment.newInstance(ListingCategory.SearchResults.getCode());

        if (ervBuyCars != null) {
            ervBuyCars.postDelayed(() -> {
                RxBus.publish(4, item);
            }, 120L);
        }
        // The count is read once; popBackStack is asynchronous, so the indices below still refer
        // to the stack as it was before any pop.
        int stackSize = getActivity().getSupportFragmentManager().getBackStackEntryCount();

        // The loop starts at 1, so the bottom entry is never examined. Every later entry whose
        // name matches the detail tag is popped inclusively.
        for (int i = 1; i < stackSize; i++) {

            // Prefixing "" turns a null entry name into the text "null", so equalsIgnoreCase never
            // receives a null receiver.
            String tag = "" + getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();

            if (tag.equalsIgnoreCase(BuyDetailFragment.TAG)) {

                // 1 pops the matching entry inclusively
                getActivity().getSupportFragmentManager().popBackStack(tag, 1);

            }
        }

        FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flMain, buyDetail, BuyDetailFragment.TAG);

    }

    /**
     * Does nothing until the header views exist. setupList(null) at the end builds a new adapter
     * and sets the page number to 1, overriding the 0 set here. With needsTotalCount true again,
     * the next result refreshes the pagination totals.
     */
    public void resetSearch() {
        if (pagenationTop == null || starView == null) {
            return;
        }
        pagenationTop.setVisibility(View.GONE);
        if (pagenationBottom != null) {
            pagenationBottom.setVisibility(View.GONE);
        }
        adapter.clear();
        presenter.setPageLimit(15);
        presenter.setPageNumber(0);
        pagenationTop.setCurrentPage(1);
        if (pagenationBottom != null) {
            pagenationBottom.setCurrentPage(1);
        }
        presenter.clearShortlist();
        starView.setVisibility(presenter.getCount() == VehicleType.UsedCars.getId() ? View.VISIBLE : View.GONE);
        needsTotalCount = true;
        setupList(null);
    }

    /**
     * Only saves the shortlists; the list is not reloaded here.
     */
    public void requestRefresh() {
        presenter.saveShortlists();
    }

    /**
     * Turns the pull-to-refresh spinner on while results are fetched.
     */
    @Override
    public void showResults() {
        if (swiperefresh != null) {
            swiperefresh.setRefreshing(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment;
    }

    /**
     * setupList must run before presenter.onCreate so the adapter exists when results arrive. Only
     * a fresh start (no saved state) triggers clearShortlist, posted until after the recycler's
     * next layout.
     */
    @Override
    protected void lockPhoneLandscape(Bundle savedInstanceState) {
        super.lockPhoneLandscape(savedInstanceState);
        setupList(savedInstanceState);
        presenter.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> presenter.clearShortlist());
        }
    }

    /**
     * Returns early if the view is unbound. Otherwise the work is posted to the recycler. Null
     * data only stops the spinner. The adapter contents are fully replaced by the new result list.
     */
    @Override
    public void showSearchResults(SearchResultData data) {
        if (swiperefresh == null) {
            return;
        }
        ervBuyCars.post(() -> {
            TransitionManager.beginDelayedTransition(swiperefresh);
            swiperefresh.setRefreshing(false);
            if (data == null) {
                return;
            }
            // The totals are pushed once per reset through a post, so the pagination views have
            // been created by the time they are set.
            if (needsTotalCount) {
                if (pagenationTop != null) {
                    pagenationTop.post(() -> {
                        if (pagenationTop != null && pagenationBottom != null) {
                            pagenationTop.setTotalCount(data.getTotalCount());
                            pagenationBottom.setTotalCount(data.getTotalCount());
                        }
                    });
                }
                needsTotalCount = false;
            }
            adapter.clear();
            adapter.removeAll();
            adapter.addAll(data.getResultList());
            updateEmptyState();

            if (pagenationTop != null) {
                if (pagenationTop.getVisibility() == View.GONE) {
                    pagenationTop.setVisibility(View.VISIBLE);
                    if (pagenationBottom != null) {
                        pagenationBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
            // On page 1 the totals are set again on every result. With 40 results, both controls
            // become visible with a total of 40. With 12, the count is at most 15, one page holds
            // all of them, and the pagination rows are removed from this adapter until setupList
            // rebuilds it.
            if (pagenationTop != null) {
                if (pagenationTop.getCurrentPage() == 1) {
                    pagenationTop.setTotalCount(data.getTotalCount());
                    if (pagenationBottom != null) {
                        pagenationBottom.setTotalCount(data.getTotalCount());
                    }
                }
                if (data.getTotalCount() <= 15) {
                    adapter.removeHeader(pagenationHeader);
                    adapter.removeFooter(pagenationFooter);
                    pagenationTop.setVisibility(View.GONE);
                    if (pagenationBottom != null) {
                        pagenationBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Same order as the phone-landscape hook: build the list, start the presenter, and on a fresh
     * start clear the shortlist after layout.
     */
    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        setupList(savedInstanceState);
        presenter.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> presenter.clearShortlist());
        }
    }

    @Optional
    @OnClick({R.id.llMakeModel, R.id.llBudget, R.id.llAgeMileage, R.id.llTransmission, R.id.llFuelType,
            R.id.llBodySytle, R.id.flFilter, R.id.ivOpenExpandMode})
    public void clickCollapseMode(View view) {

        if (exCollapseMode != null) {
            exCollapseMode.collapse();
            TransitionManager.beginDelayedTransition(swiperefresh);

            exCollapseMode.setListener(new ExpandArrowAnimator() {

                @Override
                public void onAnimationEnd() {
                    if (!exCollapseMode.isExpanded()) {

                        if (exSecondMainContainer != null) {
                            exSecondMainContainer.expand();

                            new Handler().post(() -> {
                                layoutManager.setSpanCount(2);
                            });

                        }
                    }
                }
            });
        }

        // A child opened from an earlier click is popped first, so the SearchFragment sits
        // underneath before the new child is placed.
        if (!((childFragmentManager.findFragmentById(R.id.flMain)) instanceof SearchFragment)) {
            childFragmentManager.popBackStackImmediate();
        }
        Fragment f = null;
        String tag = null;
        // Only make/model, fuel type and transmission open a child list; make/model is reused by
        // its tag. Every other id only selects a tab on the search form and returns.
        switch (view.getId()) {
            case R.id.llMakeModel:
                tag = MakeFragment.TAG;
                f = MakeFragment.newInstance(true);
                break;

            case R.id.llFuelType:
                f = JustListFragment.newInstance("FuelType", true);
                break;

            case R.id.llTransmission:
                f = JustListFragment.newInstance("Transmissions", true);
                break;

            default:
                searchPresenter.setTab(view.getId());
                return;
        }

        String finalTag = tag;
        Fragment finalF = f;
        // Posted to the next loop turn, and skipped once onDetach has cleared searchCallback. A
        // null tag means plain replacement; a tag means add or reuse.
        new Handler().post(() -> {
            if (searchCallback == null) {
                return;
            }

            if (finalTag == null) {
                FragmentUtils.replaceFragmentWithSearch(childFragmentManager,
                        R.id.flMain, (BaseFragment) finalF, searchCallback);
            } else {
                FragmentUtils.addOrReuseFragmentWithSearch(childFragmentManager,
                        R.id.flMain, (BaseFragment) finalF, searchCallback, finalTag);
            }

        });

    }

    /**
     * Handles the tablet-landscape back arrow, reset and Update Results buttons. The transition is
     * started first so each resulting layout change animates.
     */
    @Optional
    @OnClick({R.id.tvUpdateResult, R.id.ivBackArrow, R.id.tvReset})
    public void clickTabletLandscapeItems(View view) {
        TransitionManager.beginDelayedTransition(swiperefresh);

        switch (view.getId()) {
            case R.id.ivBackArrow:
                Fragment fragment = childFragmentManager.findFragmentById(R.id.flMain);

                // When the search form is on top, back collapses the second container and restores
                // the compact panel with 3 spans. When the animation ends, any child above the
                // form is popped. Otherwise the child fragment handles back itself through
                // clickBack.
                if((fragment instanceof SearchFragment)){

                    exSecondMainContainer.collapse();

                   exSecondMainContainer.setListener(new ExpandArrowAnimator() {

                        @Override
                        public void onAnimationEnd() {


                           if (!exSecondMainContainer.isExpanded()) {

                              ExpandableLinearLayout exCollapseMode = BuyFragment.this.exCollapseMode;
                              if (exCollapseMode != null) {

                                 exCollapseMode.expand();

                                    if (!(childFragmentManager.findFragmentById(R.id.flMain) instanceof SearchFragment)) {
                                        childFragmentManager.popBackStack();

                                    }
                                }
                            }
                       }
                   });

                   new Handler().post(() -> {
                         layoutManager.setSpanCount(3);
                     });

                } else {
                    ((BaseFragment)fragment).clickBack();
                }
                break;

            // Reset reaches only a child fragment that is a BaseFragment; with an empty container
            // it does nothing.
            case R.id.tvReset:
                fragment = childFragmentManager.findFragmentById(R.id.flMain);
                if (fragment == null) {
                    break;
                }
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).refresh2();
                    break;
                }
                break;

            case R.id.tvUpdateResult:
                // A known, non-zero count, for example 42, triggers clearShortlist. A count of -1
                // or 0 opens the empty-result dialog instead, unless it is already showing.
                if (resultCount != -1 && resultCount != 0) {
                    presenter.clearShortlist();
                    break;

                } else {

                    if (emptyResultDialog != null && !emptyResultDialog.isShowing()) {
                        emptyResultDialog.show();
                    }
                }
                return;
        }
    }

    /**
     * Subscribes to channel 8 so search-form edits update the button text, for example 42 gives
     * "Update Results (42)". presenter.onCreate is posted here, unlike the phone hooks, so it runs
     * after the recycler's next layout.
     */
    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);
        setupList(savedInstanceState);
        RxBus.subscribe(8, this, event -> {
            if (event instanceof ChangeSearchDataEvent) {
                TransitionManager.beginDelayedTransition(swiperefresh);
                if (tvUpdateResult != null) {
                    tvUpdateResult.setText(String.format("Update Results (%d)",
                            ((ChangeSearchDataEvent) event).getEventValue()));
                }
                resultCount = ((ChangeSearchDataEvent) event).getEventValue();
            }
        });

        ervBuyCars.post(() -> presenter.onCreate(savedInstanceState));
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> presenter.clearShortlist());
        }

        // Looking up the tag lets a recreated screen reuse the existing SearchFragment; a new one
        // is made only when none is found. Its casts to SearchFormView and Refreshable assume that
        // SearchFragment implements both.
        Fragment fragment = childFragmentManager.findFragmentByTag(SearchFragment.TAG);

        if (fragment == null) {
            fragment = new SearchFragment();
        }
        searchPresenter = (SearchFormView) fragment;
        searchCallback = (Refreshable) fragment;

        searchPresenter.showFragment(childFragmentManager);

        androidx.transition.Explode transistion = new androidx.transition.Explode();
        fragment.setEnterTransition(transistion);
        fragment.setExitTransition(transistion);
        // The form replaces flMain and is added to the back stack. commitAllowingStateLoss keeps
        // the commit from throwing if state was already saved.
        final androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.flMain, fragment, SearchFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        final Fragment searchFragment = fragment;
        emptyResultDialog = new SearchResultEmptyDialog(getContext());
        // Reset in the empty dialog refreshes the search form, and also the child on top when that
        // child is a different BaseFragment. It then closes the dialog.
        emptyResultDialog.setResetClickListener(view -> {

            Fragment buyFragment = childFragmentManager.findFragmentById(R.id.flMain);
            if (buyFragment != null) {
                ((SearchFragment) searchFragment).refresh2();
                if (!(buyFragment instanceof SearchFragment)) {
                    if (buyFragment instanceof BaseFragment) {
                        ((BaseFragment) buyFragment).refresh2();
                    }
                }
            }
            emptyResultDialog.dismiss();

        });

    }

    /**
     * Tablet portrait builds the list and posts presenter.onCreate like tablet landscape, without
     * the search form, bus subscription or empty-result dialog.
     */
    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);
        setupList(savedInstanceState);
        ervBuyCars.post(() -> presenter.onCreate(savedInstanceState));
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> presenter.clearShortlist());
        }
    }

    /**
     * Reads the page from the top pagination view, or 0 before the header has inflated it.
     */
    @Override
    public int getCurrentPage() {
        if (pagenationTop != null) {
            return pagenationTop.getCurrentPage();
        }
        return 0;
    }

    /**
     * Only stops the refresh spinner; the list contents stay as they are.
     */
    @Override
    public void clearResults() {
        if (swiperefresh != null) {
            swiperefresh.setRefreshing(false);
        }
    }

    /**
     * Returns the compact panel's expanded state, or null when the layout has no such panel, so
     * callers must handle three outcomes.
     */
    @Override
    public Boolean getSortOrder() {
        if (exCollapseMode != null) {
            return exCollapseMode.isExpanded();
        } else {
            return null;
        }
    }

    /**
     * After returning from another activity, for example login, the badge count is taken from the
     * local list for a signed-in user and from the sent list otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeMessageCount((presenter.hasUserId() ?
                    presenter.getLocalList() : presenter.getSentList()).size());
        }
        // The first visible position and the pixel offset of the top child are captured before
        // every item is removed and re-added. This forces all rows to rebind their hearts, after
        // which scrolling is restored. For example, position 4 at -30 px is restored to the same
        // place.
        if (layoutManager != null) {
            int[] topPos = layoutManager.findFirstVisibleItemPositions(null);
            View v = ervBuyCars.getRecyclerView().getChildAt(0);
            int top = (v == null) ? 0 : (v.getTop() - ervBuyCars.getRecyclerView().getPaddingTop());
            List<MotorsVehicle> allData = adapter.getAllData();
            adapter.removeAll();
            adapter.addAll(allData);
            if (topPos == null) {
                return;
            }
            if (topPos.length == 0) {
                return;
            }
            setSelection(topPos, top);
        }
    }

    /**
     * Presenter state is restored before anything else reads from the presenter. The two dialogs
     * are created here, once per fragment instance, rather than in setupList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            wasRestored = true;
        }
        shortlistDialog = new ShortlistFullInfoDialog(getContext());
        shortlistDialog.setListenerGotoShortlist(view -> {

            shortlistDialog.dismiss();

            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateMenuSelection(R.id.wishListMenu);
            }
        });

        historyCheckDialog = new HistoryCheckInfoDialog(getContext());
        historyCheckDialog.setListener(view -> {
            historyCheckDialog.dismiss();
            openUrl("https://www.vehicle-listings.example/history-check/");
        });
        // Channel 2 search-data changes reset the list only when the pagination header exists. The
        // first event after a restore is skipped.
        RxBus.subscribe(2, this, event -> {
            if (event instanceof ChangeSearchDataEvent) {
                if (!wasRestored) {
                    if (pagenationTop != null) {
                        resetSearch();
                    }
                }
                wasRestored = false;
            }
        });
        // Announces on channel 5 that this screen has been created.
        RxBus.publish(5, new ChangeFragmentEvent());
    }

    /**
     * The presenter is detached first. The dialogs and child-search references are then cleared,
     * which is what the posted search callbacks check for.
     */
    @Override
    public void onDetach() {
        presenter.onDetach();
        savedSearchDialog = null;
        emptyResultDialog = null;
        historyCheckDialog = null;
        shortlistDialog = null;
        searchPresenter = null;
        searchCallback = null;
        super.onDetach();
    }

    /**
     * Reports this screen to the application's tracking each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MotorsApplication.getInstance().trackScreen("Search Result Screen");
    }

    /**
     * gridMode is handed to the presenter before it writes its state, so the mode is included in
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.setRefreshing(gridMode);
        presenter.onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The shortlists are saved in the background whenever the screen stops.
        presenter.syncShortlists();
    }

    /**
     * Sets the grid/list mode. Because getViewType reads gridMode, notifyDataSetChanged rebinds
     * every row with the matching layout.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        gridMode = refreshing;
        adapter.notifyDataSetChanged();
    }

    /**
     * Reopens the saved-search dialog with the values getSavedState stored; a null bundle leaves
     * it closed.
     */
    @Override
    public void restoreSavedState(Bundle state) {
        if (state != null) {
            savedSearchDialog.setName(state.getString("name"));
            savedSearchDialog.setAlert(state.getBoolean("isAlert"));
            savedSearchDialog.show();
        }
    }

    /**
     * Counts only vehicles, not header or footer rows. The sort spinner is revealed once results
     * exist but is not hidden again when the list empties.
     */
    public void updateEmptyState() {
        if (adapter != null) {
            if (adapter.getAllData().isEmpty()) {
                emptyList.setVisibility(View.VISIBLE);
            } else {
                emptyList.setVisibility(View.GONE);
                if (sortSpinner != null) {
                    sortSpinner.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the first visible adapter position of each span, or null before a layout manager
     * exists.
     */
    @Override
    public int[] getPageSizes() {
        if (layoutManager != null) {
            return layoutManager.findFirstVisibleItemPositions(null);
        } else {
            return null;
        }
    }

    /**
     * Returns the top child's pixel offset inside the recycler padding. It is 0 when no child is
     * laid out and -1 when the recycler is unbound, matching the offset that onActivityResult
     * captures.
     */
    @Override
    public int getTotalPages() {
        if (ervBuyCars != null) {
            View c = ervBuyCars.getRecyclerView().getChildAt(0);
            return c != null ? (c.getTop() - ervBuyCars.getRecyclerView().getPaddingTop()) : 0;
        }
        return -1;
    }

    /**
     * Builds the dialog, presenter paging (15 per page, page 1 on a fresh start, distance sort),
     * layout manager and adapter, then wires refresh and clicks. Header order is title then top
     * pagination; footer order is info text then bottom pagination. It ends with
     * presenter.onViewReady, so the presenter starts only after the adapter is complete.
     */
    protected void setupList(Bundle savedInstanceState) {
        savedSearchDialog = new SavedSearchDialog(getContext());
        presenter.setPageLimit(15);
        if (savedInstanceState == null) {
            presenter.setPageNumber(1);
        }
        presenter.setSortOrder(SortOption.Distance.getValue());
        layoutManager = new StaggeredGridLayoutManager(isTablet ? 2 : 1, StaggeredGridLayoutManager.VERTICAL);
        ervBuyCars.setLayoutManager(layoutManager);

        ervBuyCars.setAdapter(adapter = new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MotorsVehicle>(getContext()) {

            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1, meaning grid mode, uses item_used_cars2; type 0 uses
                // item_used_cars. Each holder receives the presenter's search summary and the
                // mode.
                return new VehicleHolder(parent, viewType == 1 ? R.layout.item_used_cars2 : R.layout.item_used_cars,
                        presenter.getSearchSummary(), gridMode);
            }

            @Override
            public int getViewType(int position) {
                return gridMode ? 1 : 0;
            }

            @Override
            public void onBindViewHolder(com.jude.easyrecyclerview.adapter.BaseViewHolder recyclerViewHolder, int position) {
                super.onBindViewHolder(recyclerViewHolder, position);
                // Grid cards in a landscape-locked layout are fixed at 210 dp high with 5 dp
                // margins, but only for rows that contain tvCarName.
                if (landscapeLocked && gridMode) {
                    if (recyclerViewHolder.itemView.findViewById(R.id.tvCarName) != null) {
                        int height = UIUtils.dpToPx(getContext(), 210);
                        int margin = UIUtils.dpToPx(getContext(), 5);
                        FrameLayout.LayoutParams layout =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER);
                        layout.setMargins(margin, margin, margin, margin);
                        recyclerViewHolder.itemView.setLayoutParams(layout);
                    }
                }

                if (recyclerViewHolder instanceof VehicleHolder) {
                    ShortlistHeartInterface heart =
                            (ShortlistHeartInterface) recyclerViewHolder.itemView.findViewById(R.id.heart);
                    // Header rows come before the data. With two headers, adapter position 2 maps
                    // to data index 0.
                    MotorsVehicle item = getItem(position - adapter.getHeaderCount());
                    if (item != null) {
                        heart.setChecked(presenter.isShortlisted(item)
                                || presenter.isSentVehicle(item));
                    }
                    heart.setListener(checked -> {

                        if (checked) {

                            if (item != null) {

                                // Shortlisting is capped at 25 entries: the local list for a
                                // signed-in user, the sent list otherwise. At 25 the full-list
                                // dialog appears and the heart is unchecked again.
                                if (presenter.hasUserId()) {

                                    if (presenter.getLocalList().size() < 25) {

                                        presenter.updateVehiclePosition(item, position);

                                    } else {
                                        shortlistDialog.show();
                                        heart.setChecked(false);
                                    }

                                } else {

                                    if (presenter.getSentList().size() < 25) {

                                        presenter.addVehicle(item);
                                        presenter.removeVehicle(item);

                                    } else {
                                        shortlistDialog.show();
                                        heart.setChecked(false);
                                    }
                                }
                            }

                        } else {

                            // Unchecking uses markVehicleDeleted for a signed-in user, and
                            // moveToDeleted followed by markDeleted for a guest.
                            if (item != null) {

                                if (presenter.hasUserId()) {

                                    presenter.markVehicleDeleted(item, position);

                                } else {

                                    presenter.moveToDeleted(item);
                                    presenter.markDeleted(item);
                                }
                            }
                        }

                        // The badge is recounted after every toggle, from the same list the cap
                        // uses.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).changeMessageCount((presenter.hasUserId() ?
                                    presenter.getLocalList() : presenter.getSentList()).size());
                        }
                    });
                    // Rows without ivHistoryCheck throw inside this block and are left without a
                    // history-check listener; the row still binds.
                    try {
                        View ivHistoryCheck =
                                recyclerViewHolder.itemView.findViewById(R.id.ivHistoryCheck);

                        ivHistoryCheck.setOnClickListener((view) -> {
                            historyCheckDialog.setHistoryCheckId(
                                    getItem(position - adapter.getHeaderCount()).getHistoryCheck());
                            historyCheckDialog.show();
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Pull-to-refresh and every page or sort change go through clearShortlist.
        swiperefresh.setOnRefreshListener(() -> presenter.clearShortlist());
        setupItemClickListener();

        if (adapter.getHeaderCount() != 0) {
            adapter.removeAllHeader();
        }

        if (adapter.getFooterCount() != 0) {
            adapter.removeAllFooter();
        }

        // The title header reads "Used Cars", or "Used Vans" when the presenter's count equals the
        // UsedVans id. The save-search star shows only for the UsedCars id.
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                View view = LayoutInflater.from(getContext()).
                        inflate(R.layout.buy_cars_header, null, false);

                ((TextView) view.findViewById(R.id.main_text)).setText("Used");
                ((TextView) view.findViewById(R.id.secondary_text)).setText("Cars");
                if (presenter.getCount() == VehicleType.UsedVans.getId()) {
                    ((TextView) view.findViewById(R.id.secondary_text)).setText("Vans");
                }
                sortSpinner = view.findViewById(R.id.spSort);
                starView = view.findViewById(R.id.star);
                if (presenter.getCount() == VehicleType.UsedCars.getId()) {
                    starView.setVisibility(View.VISIBLE);
                } else {
                    starView.setVisibility(View.GONE);
                }
                starView.setOnClickListener(l -> savedSearchDialog.show());
                savedSearchDialog.setOkListener(new SavedSearchDialog.SavedSearchDialogListener() {

                    // The four-argument variant only closes the dialog.
                    @Override
                    public void clickOk(String name, boolean isAlert, long id, int searchId) {
                        savedSearchDialog.dismiss();
                    }

                    @Override
                    public void clickOk(String name, boolean isAlert) {
                        if (presenter.hasUserId()) {
                            SavedSearch save = new SavedSearch();
                            save.setActionItem("SaveSearch");
                            save.setName(name);
                            save.setAlertEnabled(isAlert);
                            presenter.saveSearch(save);
                            savedSearchDialog.dismiss();
                        } else {
                            LoginActivity.startForResult(getActivity(), true);
                        }
                    }
                });
                // Label order must match the cases in onItemSelectByUser: 1 highest price, 2
                // lowest price, 3 newest, 4 greatest price reduction. Position 0 sorts by
                // distance, and the list is reloaded for it too.
                sortSpinner.setAdapter(new ArrayAdapter(getContext(), R.layout.item_spinner_bold, new String[]{
                        "SORT BY DISTANCE", "HIGHEST PRICE", "LOWEST PRICE", "MOST RECENTLY ADDED", "GREATEST PRICE REDUCTION"
                }));
                sortSpinner.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {

                    @Override
                    public void onItemSelectByUser(View view, int position, Object item) {
                        // Sort choices are ignored while no vehicles are loaded. Distance
                        // additionally requires a non-null presenter sort order and both
                        // pagination views.
                        if (adapter.getCount() == 0) {
                            return;
                        }
                        if (position == 0) {
                            if (presenter == null || presenter.getSortOrder() == null) {
                                return;
                            }
                            if (pagenationTop == null || pagenationBottom == null) {
                                return;
                            }
                        }
                        // The chosen option becomes the sort, whatever the sort was; position 0
                        // goes back to distance below. For example, position 2 gives lowest
                        // price, page 1.
                        if (position != 0) {
                            adapter.removeAll();
                            switch (position) {
                                case 1: {
                                    presenter.setSortOrder(SortOption.HighestPrice.getValue());
                                    break;
                                }
                                case 2: {
                                    presenter.setSortOrder(SortOption.LowestPrice.getValue());
                                    break;
                                }

                                case 3: {
                                    presenter.setSortOrder(SortOption.Newest.getValue());
                                    break;
                                }

                                case 4: {
                                    presenter.setSortOrder(SortOption.GreatestPriceReduction.getValue());
                                    break;
                                }
                            }

                            // Any new sort starts from page 1 on both controls before the reload.
                            presenter.setPageNumber(1);
                            if (pagenationTop != null && pagenationBottom != null) {
                                pagenationTop.setCurrentPage(1);
                                pagenationBottom.setCurrentPage(1);
                            }
                            presenter.clearShortlist();
                            return;
                        }
                        // position 0 sorts by distance
                        adapter.removeAll();
                        presenter.setSortOrder(SortOption.Distance.getValue());
                        presenter.setPageNumber(1);
                        pagenationTop.setCurrentPage(1);
                        if (pagenationBottom != null) {
                            pagenationBottom.setCurrentPage(1);
                        }
                        presenter.clearShortlist();
                    }

                    @Override
                    public void onOpenSelectMenu() {

                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.addFooter(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The footer shows the number_info string in 12 sp text, centred, with ten_dp
                // padding everywhere except the top.
                numberInfoView = new TextView(getContext());
                numberInfoView.setText(R.string.number_info);
                numberInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                numberInfoView.setGravity(Gravity.CENTER);
                int padding = (int) getContext().getResources().getDimension(R.dimen.ten_dp);
                numberInfoView.setPadding(padding, 0, padding, padding);
                return numberInfoView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.addHeader(pagenationHeader = new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                pagenationTop = new PagenationView(getContext());
                // Choosing a page in the top control sets page limit 15 and the chosen page,
                // reloads, and mirrors the page to the bottom control if it exists.
                pagenationTop.setPageListener(pagenum -> {
                    pagenationTop.setCurrentPage(pagenum);
                    presenter.setPageLimit(15);
                    presenter.setPageNumber(pagenum);
                    presenter.clearShortlist();
                    if (pagenationBottom != null) {
                        pagenationBottom.setCurrentPage(pagenum);
                    }
                });

                pagenationTop.setVisibility(View.GONE);
                return pagenationTop;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.addFooter(pagenationFooter = new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                pagenationBottom = new PagenationView(getContext());
                // The bottom control calls pagenationTop directly, which is safe only because the
                // header row is created before this footer scrolls into view.
                pagenationBottom.setPageListener(pagenum -> {
                    pagenationBottom.setCurrentPage(pagenum);
                    pagenationTop.setCurrentPage(pagenum);
                    presenter.setPageLimit(15);
                    presenter.setPageNumber(pagenum);
                    presenter.clearShortlist();
                });

                // 7 dp of bottom padding separates the control from the list end.
                pagenationBottom.setPadding(0, 0, 0, UIUtils.dpToPx(getContext(), 7));
                pagenationBottom.setVisibility(View.GONE);
                return pagenationBottom;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        presenter.onViewReady();
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the selected sort-spinner position, or 0 before the header is inflated.
     */
    @Override
    public int getResultCount() {
        if (sortSpinner != null) {
            return sortSpinner.getSelectedItemPosition();
        }
        return 0;
    }

    /**
     * Scrolls using only the first span's position from the array; the other spans follow the
     * layout.
     */
    @Override
    public void setSelection(int[] position, int offset) {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position[0], offset);
        }
    }
}
