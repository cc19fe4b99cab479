/*
 * Home screen fragment that acts as the view for an injected presenter and shows lists of nearest
 * dealers, recently viewed vehicles and saved searches, two paged horizontal vehicle lists and a
 * "since you were away" list. Whichever orientation hook runs (the lock* methods) calls
 * setupAdapters and then presenter.onCreate. setupAdapters defers layout-manager setup, dialog
 * creation and the first refreshScreen through two nested posted Handler runnables. refreshScreen
 * and showNoResults reset both page counters to 1 and request page 1 of each list through the
 * presenter, which answers through showVehiclesPage and appendVehicles. RxBus events,
 * swipe-to-refresh and an activity result also trigger reloads, and the rename dialog's fields
 * survive recreation through saveState and restoreState.
 */
package com.lanrolin.activities.app.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.nasimxon.components.custom_ui.SavedSearchDialog;
import com.example.nasimxon.components.custom_ui.SmoothNestedScrollView;
import com.example.nasimxon.components.utils.ChangeMainPageDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.SpeedyLinearLayoutManager;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.app.main.p.SearchView;
import com.lanrolin.activities.app.main.p.VehicleListView;
import com.lanrolin.activities.app.main.adapters.NearestDealerViewHolder;
import com.lanrolin.activities.app.main.adapters.ReducedVehicleAdapter;
import com.lanrolin.activities.app.main.adapters.SavedSearchViewHolder;
import com.lanrolin.activities.app.main.adapters.VehicleListAdapter;
import com.lanrolin.activities.app.main.adapters.VehicleViewHolder;
import com.lanrolin.activities.app.search.SearchActivity;
import com.lanrolin.activities.app.shortlist.ShortlistFragment;
import com.lanrolin.activities.common.net_objects.ListingCategory;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.NearestDealer;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.MotorsListView;
import com.lanrolin.activities.core.MotorsMapActivity;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.core.v2.MotorsRecyclerView;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.FragmentUtils;
import com.lanrolin.activities.util.widgets.SavedSearchItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment for main screen.
 */
public class MainFragment extends MotorsBaseFragment implements VehicleListView, LocationListener {

    public static final String TAG = MainFragment.class.getSimpleName();

    @BindView(R.id.ervNearest)
    MotorsListView<NearestDealer> ervNearest;

    @BindView(R.id.ervRecentSearches)
    MotorsListView<MotorsVehicle> ervRecentSearches;

    @BindView(R.id.flBanner)
    View flBanner;

    /**
     * Every load in this fragment goes through this presenter, and its results come back through
     * the VehicleListView callbacks below.
     */
    @Inject
    SearchView presenter;

    @BindView(R.id.llLoginSection)
    View llLoginSection;

    @BindView(R.id.llPromotion)
    View llPromotion;

    @BindView(R.id.llUserDataContent)
    View llUserDataContent;

    @BindView(R.id.llWelcomeName)
    View llWelcomeName;

    @BindView(R.id.ervSavedSearches)
    MotorsListView<SavedSearch> ervSavedSearches;

    /**
     * SmoothNestedScrollView for animation system.
     */
    @BindView(R.id.scrollView)
    SmoothNestedScrollView scrollView;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @BindView(R.id.ervRecentlyAdded)
    MotorsRecyclerView<MotorsVehicle> ervRecentlyAdded;

    @BindView(R.id.ervReducedVehicles)
    MotorsRecyclerView<MotorsVehicle> ervReducedVehicles;

    @BindView(R.id.tvSinceYouWereAway)
    View tvSinceYouWereAway;

    @BindView(R.id.ervSinceYouWereAway)
    RecyclerView ervSinceYouWereAway;

    /**
     * Adapter for the ervReducedVehicles list; getLocalShortlist reads its data.
     */
    private ReducedVehicleAdapter reducedVehiclesAdapter;
    private VehicleListAdapter sinceYouWereAwayAdapter;
    /**
     * Adapter for the ervRecentlyAdded list; getSentShortlist reads its data.
     */
    private ReducedVehicleAdapter recentlyAddedAdapter;
    /**
     * Last positive page reported for each paged list; both start at 1, are reset to 1 on every
     * reload, and are never lowered by a zero or negative page.
     */
    private int recentlyAddedPage = 1;
    private int reducedVehiclesPage = 1;

    @BindView(R.id.tvRecentlySeenTitle)
    TextView recentlySeenTitle;

    @BindView(R.id.tvSaved)
    View tvSaved;

    @BindView(R.id.tvUsedCars)
    View tvUsedCars;

    @BindView(R.id.tvUsedVans)
    View tvUsedVans;

    private RecyclerArrayAdapter<NearestDealer> nearestDealersAdapter;

    @BindView(R.id.tvSavedSearches)
    TextView tvSavedSearches;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    /**
     * Created anew each time setupAdapters runs; the rename and delete callbacks bound to its rows
     * call back into this fragment.
     */
    RecyclerArrayAdapter<SavedSearch> savedSearchesAdapter;

    /**
     * Null until the second posted runnable in setupAdapters has run, and again after onDestroy.
     */
    SavedSearchDialog savedSearchDialog;
    /**
     * List for recently visited items
     */
    private RecyclerArrayAdapter<MotorsVehicle> recentSearchesAdapter;
    /**
     * List of saved searches.
     */
    List<SavedSearch> savedSearches;
    /**
     * Set by setSearchTerm, cleared when the nearest-location box is unchecked, and passed to
     * presenter.showMessage on every showNoResults.
     */
    private String searchQuery;
    /**
     * Holds the last list given to showNearestDealers; the dealer click handler indexes it, and
     * onResume reloads when it is null or empty.
     */
    private List<NearestDealer> nearestDealers;

    /**
     * Returns the reduced-vehicles page counter: 1 after a reload, otherwise the last positive
     * page passed to showVehiclesPage.
     */
    @Override
    public int getResultCount() {
        return reducedVehiclesPage;
    }

    /**
     * Tabs click event handler.
     *
     * @param view - view
     */
    @OnClick({R.id.tvUsedCars, R.id.tvUsedVans, R.id.tvSaved})
    public void click(View view) {
        // Both vehicle-type tabs tell the presenter the type first, so the screen opened next
        // starts with the chosen type.
        switch (view.getId()) {
            case R.id.tvUsedCars:
                presenter.onCarTypeChanged(VehicleType.UsedCars);
                // Without the landscape lock the search activity opens; with it, the buy screen is
                // added into flMain instead, and refreshing is switched on beforehand.
                if (!landscapeLocked)
                    SearchActivity.start(getActivity());
                else {
                    presenter.setRefreshing(true);
                    FragmentUtils.addFragment(((AppCompatActivity) getActivity()),
                            R.id.flMain, BuyFragment.newInstance(), BuyFragment.TAG);
                }
                break;
            case R.id.tvUsedVans:
                presenter.onCarTypeChanged(VehicleType.UsedVans);
                if (!landscapeLocked)
                    SearchActivity.start(getActivity());
                else {
                    presenter.setRefreshing(true);
                    FragmentUtils.addFragment(((AppCompatActivity) getActivity()),
                            R.id.flMain, BuyFragment.newInstance(), BuyFragment.TAG);
                }
                break;
            case R.id.tvSaved:
                // Returns early so that repeated taps do not add another shortlist fragment on top
                // of the current one.
                if (isCurrentFragment(ShortlistFragment.class.getName())) {
                    return;
                }
                FragmentUtils.addFragment(((AppCompatActivity) getActivity()),
                        R.id.flMain, new ShortlistFragment(), ShortlistFragment.TAG);
                break;
        }
    }

    /**
     * Checking the box needs location permission; with it, a non-null device location is passed to
     * the presenter as longitude then latitude, and a null location does nothing.
     */
    @OnCheckedChanged(R.id.chbNearestLocation)
    public void clickLocationNearest(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (UIUtils.hasLocationPermission(getActivity())) {
                Location deviceLocation = UIUtils.getDeviceLocation(getContext(), this);
                if (deviceLocation != null) {
                    presenter.showLocation(deviceLocation.getLongitude(), deviceLocation.getLatitude());
                }
            } else {
                // Reverting the box fires this handler again with false; because permission is
                // still missing, the unchecked branch does nothing on that second call.
                button.setChecked(false);
            }
        } else if (UIUtils.hasLocationPermission(getActivity()) && presenter.isSignedIn()) {
            searchQuery = null;
            showNoResults();
        }

    }

    /**
     * Two independent decisions: network availability switches between the user section (welcome
     * name, saved searches) and the promotion and login section, and sign-in state decides whether
     * the vehicle lists load or show errors.
     */
    @SuppressLint("SetTextI18n")
    private void refreshScreen(boolean setRefreshing) {
        if (presenter.isNetworkAvailable()) {
            llPromotion.setVisibility(View.GONE);
            llLoginSection.setVisibility(View.GONE);
            llWelcomeName.setVisibility(View.VISIBLE);
            tvSavedSearches.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(presenter.getSearchTerm());
            ervSavedSearches.setVisibility(View.VISIBLE);
            ervSavedSearches.setErrorMessage("Internet connection error");
            // Only a refresh that asks for it reloads saved searches; the first run after
            // recreation passes false and keeps the list it has.
            if (setRefreshing) {
                // Refreshes the saved-search list and asks the presenter for fresh data, which
                // arrives in showSavedSearches.
                hideProgress2();
            }
        } else {
            llPromotion.setVisibility(View.VISIBLE);
            llLoginSection.setVisibility(View.VISIBLE);
            llWelcomeName.setVisibility(View.GONE);
            tvSavedSearches.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            ervSavedSearches.setVisibility(View.INVISIBLE);
            ervSavedSearches.setErrorMessage("Authorization error");
            ervSavedSearches.showError();

            if (swiperefresh != null) {
                swiperefresh.setRefreshing(false);
            }
        }

        if (presenter.isSignedIn()) {
            showNoResults();
            ervReducedVehicles.startLoading();
            ervRecentlyAdded.startLoading();
            // The chained assignment sets both counters to 1 before page 1 of each list is
            // requested.
            reducedVehiclesPage = recentlyAddedPage = 1;
            loadRecentlyAddedPage(1);
            loadReducedVehiclesPage(reducedVehiclesPage);
        } else {
            ervNearest.setErrorMessage("No location entered");
            ervReducedVehicles.setErrorMessage("No location entered");
            ervRecentlyAdded.setErrorMessage("No location entered");

            ervNearest.showError();
            ervReducedVehicles.showConnectionError();
            ervRecentlyAdded.showConnectionError();
        }
    }

    /**
     * Requests the page after the stored one without advancing the counter; only showVehiclesPage
     * advances it. With the counter at 2, this asks for page 3; if the result comes back with page
     * -1, the counter stays 2 and the next call asks for 3 again.
     */
    public void loadNextReducedPage() {
        loadReducedVehiclesPage(reducedVehiclesPage + 1);
    }

    /**
     * The recently added list is loaded through presenter.showResultCount, and the reduced list
     * through presenter.showTab.
     */
    public void loadRecentlyAddedPage(int page) {
        presenter.showResultCount(page);
    }

    public void loadNextRecentlyAddedPage() {
        loadRecentlyAddedPage(recentlyAddedPage + 1);
    }

    public void loadReducedVehiclesPage(int nextPage) {
        presenter.showTab(nextPage);
    }

    public void openDealerOnMap(NearestDealer nearestDealer) {
        // Applies a filter that carries only the dealer id, then opens the map with the dealer's
        // name, id and its location's getLat and getLang values.
        presenter.applyFilters(null, nearestDealer.getId(), null, null);
        MotorsMapActivity.start(getActivity(), nearestDealer.getName(),
                nearestDealer.getId(), nearestDealer.getLocation().getLat(),
                nearestDealer.getLocation().getLang());
    }

    @Override
    public void appendVehicles(List<MotorsVehicle> list, int page) {
        // Ending running transitions before starting a new delayed one keeps back-to-back list
        // updates from overlapping.
        androidx.transition.TransitionManager.endTransitions(rootView);
        androidx.transition.TransitionManager.beginDelayedTransition(rootView);
        // Only a positive page is stored. For example, page 3 sets the counter to 3, while page -1
        // leaves it unchanged and shows a connection error after the list receives the result.
        if (page > 0) {
            this.recentlyAddedPage = page;
        }

        ervRecentlyAdded.onPageLoaded(list, page);
        if (page < 0) {
            ervRecentlyAdded.showConnectionError();
        }

    }

    @Override
    public List<MotorsVehicle> getAllVehicles() {
        // Returns null until setupAdapters has created the adapter.
        if (recentSearchesAdapter != null) {
            return recentSearchesAdapter.getAllData();
        }
        return null;
    }

    @Override
    public List<NearestDealer> getNearestDealers() {
        if (nearestDealersAdapter != null) {
            return nearestDealersAdapter.getAllData();
        }
        return null;
    }

    /**
     * Reads the reduced-vehicles adapter with no null check, so setupAdapters must have run first;
     * getSentShortlist below has the same requirement for the recently added adapter.
     */
    @Override
    public List<MotorsVehicle> getLocalShortlist() {
        return reducedVehiclesAdapter.getAllData();
    }

    @Override
    public List<MotorsVehicle> getSentShortlist() {
        return recentlyAddedAdapter.getAllData();
    }

    @Override
    public int getSelectedPage() {
        return recentlyAddedPage;
    }

    @Override
    public void setSearchTerm(String term) {
        this.searchQuery = term;
        showNoResults();
    }

    @Override
    public void restoreState(Bundle bundle) {
        savedSearchDialog.setPosition(bundle.getInt("position"));
        savedSearchDialog.setName(bundle.getString("name"));
        savedSearchDialog.setAlert(bundle.getBoolean("isAlert"));
        savedSearchDialog.setId(bundle.getLong("id"));
        savedSearchDialog.show();
    }

    @Override
    public void setFavourite(int position, boolean isFavourite) {
        // The local list shrinks only after a delete and when the index is in range. The list
        // view is updated either way.
        if (isFavourite && savedSearches != null && savedSearches.size() > position) {
            savedSearches.remove(position);
        }
        // A delete removes the row from the list view, while any other outcome keeps the row and
        // only resets its saved mark.
        if (isFavourite) {
            ervSavedSearches.removeItem(position);
        } else {
            ervSavedSearches.setItemSaved(position, false);
        }
    }

    @Override
    public void setSortOption(int position, String newAlias) {
        savedSearches.get(position).setStartOperation(false);
        if (newAlias != null) {
            savedSearches.get(position).setName(newAlias);
        }
        savedSearchesAdapter.notifyItemChanged(position);
    }

    @Override
    public void showMessage(String message) {
        // The connection-retry message is suppressed only while another fragment occupies flMain;
        // on the home screen every message is shown.
        if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.flMain) instanceof MainFragment)) {
            if (message.equalsIgnoreCase("Please check your connection and try again")) {
                return;
            }
        }
        super.showMessage(message);
    }

    @Override
    public void showVehiclesPage(List<MotorsVehicle> motorsVehicles, int page) {
        androidx.transition.TransitionManager.endTransitions(rootView);
        androidx.transition.TransitionManager.beginDelayedTransition(rootView);

        if (page > 0) {
            reducedVehiclesPage = page;
        }

        ervReducedVehicles.onPageLoaded(motorsVehicles, page);
        if (page < 0) {
            ervReducedVehicles.showConnectionError();
        }

    }

    @Override
    public void setResultPage(int page) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeMessageCount(page);

            Fragment currentFrag = getActivity().getSupportFragmentManager().findFragmentById(R.id.flMain);
            if (currentFrag != null && currentFrag instanceof ShortlistFragment) {
                ((ShortlistFragment) currentFrag).refreshList();
            }
        }
    }

    @Override
    public void showNearestDealers(List<NearestDealer> nearestDealers) {
        androidx.transition.TransitionManager.endTransitions(rootView);
        androidx.transition.TransitionManager.beginDelayedTransition(rootView);
        // The field is stored even when null, so the dealer click handler indexes the same list
        // the adapter shows.
        this.nearestDealers = nearestDealers;
        if (swiperefresh != null) {
            swiperefresh.setRefreshing(false);
        }
        if (this.nearestDealers != null) {
            if (nearestDealersAdapter != null) {
                // The adapter is cleared before new data is set so that old dealers do not remain;
                // a null list or a missing adapter shows the error state instead.
                if (nearestDealersAdapter.getCount() != 0) {
                    nearestDealersAdapter.clear();
                }
                ervNearest.setData(nearestDealers);
            } else {
                ervNearest.showError();
            }
        } else {
            ervNearest.showError();
        }
    }

    @Override
    public void showNoResults() {
        ervNearest.refresh();
        presenter.showMessage(this.searchQuery);
        ervReducedVehicles.startLoading();
        ervRecentlyAdded.startLoading();
        reducedVehiclesPage = recentlyAddedPage = 1;
        loadRecentlyAddedPage(1);
        loadReducedVehiclesPage(reducedVehiclesPage);
    }

    @Override
    public void hideProgress2() {
        ervSavedSearches.refresh();
        presenter.loadSavedSearches();
    }

    @Override
    public void showSavedSearches(List<SavedSearch> savedSearches) {
        // Re-attaches the adapter when the list view has none, so data is never set on a list
        // without an adapter.
        if (ervSavedSearches.getRecyclerView().getAdapter() == null) {
            ervSavedSearches.setAdapter(savedSearchesAdapter);
        }
        // This reference is what setFavourite and setSortOption index into later.
        this.savedSearches = savedSearches;
        tvUserName.setText(presenter.getSearchTerm());
        if (swiperefresh != null) {
            swiperefresh.setRefreshing(false);
        }
        // A null result shows an empty list in the error state, rather than leaving the previous
        // searches on screen.
        if (savedSearches != null) {
            if (savedSearchesAdapter.getCount() != 0) {
                savedSearchesAdapter.clear();
            }
            ervSavedSearches.setData(savedSearches);
        } else {
            ervSavedSearches.setData(new ArrayList<>());
            ervSavedSearches.showError();
        }
    }

    @Override
    public void showVehicles(List<MotorsVehicle> data) {
        androidx.transition.TransitionManager.endTransitions(rootView);
        androidx.transition.TransitionManager.beginDelayedTransition(rootView);
        // Null data, or a call before setupAdapters has run, is ignored. The first fill adds the
        // items to the adapter and then attaches it; later fills replace the data through setData.
        if (data != null && recentSearchesAdapter != null) {
            if (recentSearchesAdapter.getCount() == 0) {
                recentSearchesAdapter.addAll(data);
                ervRecentSearches.setAdapter(recentSearchesAdapter);
            } else
                ervRecentSearches.setData(data);
        }
    }

    @Override
    public void showVehicleMap(Map<Integer, MotorsVehicle> data) {
        // Returns when the view is no longer bound, for example after the fragment's view has been
        // destroyed.
        if (tvSinceYouWereAway == null) {
            return;
        }

        // The header is hidden for an empty map. A new adapter is built on every call, so the list
        // always shows just the latest map.
        tvSinceYouWereAway.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        sinceYouWereAwayAdapter = new VehicleListAdapter(getContext(), data, presenter);
        ervSinceYouWereAway.setAdapter(sinceYouWereAwayAdapter);

    }

    @Override
    protected int getLayoutId() {
        // Tablets use a separate layout; all bound views must exist in both layouts.
        if (UIUtils.isTablet(getContext())) {
            return R.layout.test_layout2;
        }
        return R.layout.main_fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void lockPhoneLandscape(Bundle savedInstanceState) {
        super.lockPhoneLandscape(savedInstanceState);
        // Only this phone-landscape path retains the fragment instance across configuration
        // changes.
        setRetainInstance(true);
        setupAdapters(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        // Adapters are set up before presenter.onCreate, so presenter callbacks find adapters in
        // place.
        setupAdapters(savedInstanceState);
        presenter.onCreate(savedInstanceState);
        // On phones, scrolling stays disabled while the entrance animation waits 3000 ms and runs;
        // ScrollAnimationListener is attached to the banner's animation.
        if (!isTablet) {
            scrollView.setEnableScrolling(false);
            flBanner.postDelayed(() -> {
                // The delayed runnable can run after the view is unbound, so a null tab view ends
                // it.
                if (tvUsedCars == null) {
                    return;
                }
                // Start delays of 100, 200 and 300 ms make the three tabs scale in one after
                // another.
                tvUsedCars.animate().setStartDelay(100).scaleX(1).scaleY(1);
                tvUsedVans.animate().setStartDelay(200).scaleX(1).scaleY(1);
                tvSaved.animate().setStartDelay(300).scaleX(1).scaleY(1);

                //Animate Login portion and saved searches
                llUserDataContent.animate().setDuration(600).setStartDelay(500).translationY(0).alpha(1f);
                llLoginSection.animate().setDuration(600).setStartDelay(500).translationY(0).alpha(1f);

                // Animate banner and enable scrolling for smooth animation.
                flBanner.animate().setDuration(600).setStartDelay(500)
                        .translationY(0).alpha(1f)
                        .setListener(new ScrollAnimationListener(this));
            }, 3000);
        } else {
            // Non-tablet phones skip this clear; only the tablet branch asks the presenter to
            // clear results here.
            presenter.clearResults();
        }
    }

    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        // Tablet paths use the same order as the phone paths: base setup, then adapters, then
        // presenter.onCreate.
        super.lockTabletLandscape(savedInstanceState);
        setupAdapters(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);
        setupAdapters(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    /**
     * Sets up adapters, listeners and layout managers for all lists of the screen.
     */
    protected void setupAdapters(Bundle bundle) {
        // The row listener is set on every bind, so a recycled row always calls back with its own
        // current position.
        ervSavedSearches.setAdapter(savedSearchesAdapter = new RecyclerArrayAdapter<SavedSearch>(getContext(), new ArrayList<>()) {
            @Override
            public void OnBindViewHolder(BaseViewHolder holder, int position) {
                super.OnBindViewHolder(holder, position);
                if (holder.itemView instanceof SavedSearchItemView) {
                    ((SavedSearchItemView) holder.itemView).setListener(new SavedSearchItemView.SavedSearchListener() {
                        @Override
                        public void onDelete(SavedSearch model) {
                            // NO_POSITION means the row is being removed or is not laid out, so
                            // the action is dropped.
                            int current = holder.getAdapterPosition();
                            if (current == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Subtracts the header count to turn the adapter position into a data
                            // index; with one header, adapter position 3 becomes index 2.
                            current -= getHeaderCount();
                            // Marks the search as in progress and rebinds the row before the
                            // presenter gets the index; setSortOption or setFavourite settles the
                            // row afterwards.
                            model.setStartOperation(true);
                            // The delete and rename callbacks use the row's current position,
                            // not the value captured when this row was bound.
                            notifyItemChanged(current);
                            MainFragment.this.presenter.showPage(current);
                        }

                        @Override
                        public void onRename(SavedSearch o) {
                            int current = holder.getAdapterPosition();
                            if (current == RecyclerView.NO_POSITION) {
                                return;
                            }
                            current -= getHeaderCount();
                            // Fills the dialog from the current item, including its position, so
                            // that saveState can store the same values later.
                            MainFragment.this.savedSearchDialog.setName(getItem(current).getName());
                            MainFragment.this.savedSearchDialog.setAlert(getItem(current).getAlertEnabled());
                            MainFragment.this.savedSearchDialog.setId(getItem(current).getId());
                            MainFragment.this.savedSearchDialog.setPosition(current);
                            MainFragment.this.savedSearchDialog.show();
                        }
                    });
                }
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SavedSearchViewHolder(new SavedSearchItemView(getContext()));
            }
        });
        // Text shown when the saved-search list is empty.
        ervSavedSearches.setMessage("No saved searches");
        // List for recently visited items
        ervRecentSearches.setAdapter(recentSearchesAdapter = new RecyclerArrayAdapter<MotorsVehicle>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VehicleViewHolder(parent, R.layout.item_recent_searches);
            }
        });

        reducedVehiclesAdapter = new ReducedVehicleAdapter(getContext());
        ervReducedVehicles.setAdapter(reducedVehiclesAdapter);

        recentlyAddedAdapter = new ReducedVehicleAdapter(getContext());
        ervRecentlyAdded.setAdapter(recentlyAddedAdapter);

        ervRecentSearches.setErrorMessage("No vehicles viewed");
        ervRecentSearches.setMessage("No vehicles viewed");

        // A null item at the clicked position is ignored.
        recentSearchesAdapter.setOnItemClickListener(position -> {
            MotorsVehicle vehicle = recentSearchesAdapter.getItem(position);
            if (vehicle != null) {
                // Clears the cached cap data, associated vehicles and review, and the full-data
                // flag, before the vehicle is handed on.
                vehicle.setCapData(null);
                vehicle.setAssociatedVehicles(null);
                vehicle.setParkersReview(null);
                vehicle.setFullData(false);
                FragmentUtils.addFragment(((AppCompatActivity) getActivity()),
                        R.id.flMain, BuyDetailFragment.newInstanceFromSource("rv"), BuyDetailFragment.TAG);
                // The vehicle is published on RxBus channel 4 after 100 ms, following the request
                // to add the detail fragment.
                ervNearest.postDelayed(() -> RxBus.publish(4, vehicle), 100);
            }
        });

        ervNearest.setAdapter(nearestDealersAdapter = new RecyclerArrayAdapter<NearestDealer>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NearestDealerViewHolder(parent, R.layout.item_nearest_dealer);
            }
        });

        // Click Listeners
        savedSearchesAdapter.setOnItemClickListener(position -> {
            // Ignores a click position at or beyond the adapter's item count.
            if (savedSearchesAdapter.getCount() <= position) {
                return;
            }
            // Sends the saved search's data to the presenter, and opens the buy screen only if it
            // is not already current.
            presenter.showSearchData(savedSearchesAdapter.getItem(position).getSearchData());
            if (!isCurrentFragment(BuyFragment.class.getName())) {
                FragmentUtils.addFragment(((AppCompatActivity) getActivity()),
                        R.id.flMain, new BuyFragment(), BuyFragment.TAG);
            }
        });

        // Indexes the nearestDealers field rather than the adapter; both hold the same list after
        // showNearestDealers.
        nearestDealersAdapter.setOnItemClickListener(position -> openDealerOnMap(nearestDealers.get(position)));

        // Both paged lists open the detail screen for the clicked vehicle with the ShortList
        // category code.
        reducedVehiclesAdapter.setOnItemClickListener(vehicle ->
                FragmentUtils.addFragment(((AppCompatActivity) getActivity()), R.id.flMain,
                        BuyDetailFragment.newInstanceForVehicle(vehicle, ListingCategory.ShortList.getCode()),
                        BuyDetailFragment.TAG));

        recentlyAddedAdapter.setOnItemClickListener(vehicle ->
                FragmentUtils.addFragment(((AppCompatActivity) getActivity()), R.id.flMain,
                        BuyDetailFragment.newInstanceForVehicle(vehicle, ListingCategory.ShortList.getCode()),
                        BuyDetailFragment.TAG));


        // Posting delays view setup until the current main-thread work is done; a null list means
        // the view was unbound in the meantime.
        new Handler().post(() -> {
            if (ervRecentlyAdded == null) {
                return;
            }
            // Removing the item animators stops appended pages from animating existing rows.
            ervRecentlyAdded.getRecyclerView().setItemAnimator(null);
            ervReducedVehicles.getRecyclerView().setItemAnimator(null);
            ervNearest.getRecyclerView().setNestedScrollingEnabled(false);

            // Two columns on tablets and one on phones, for both the dealer grid and the "since
            // you were away" grid.
            int spanCount = isTablet ? 2 : 1;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL);
            ervNearest.setLayoutManager(layoutManager);
            ervNearest.getRecyclerView().setFocusable(false);

            ervRecentSearches.setLayoutManager(new SpeedyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ervSavedSearches.setLayoutManager(new SpeedyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ervRecentlyAdded.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The two paged lists get different navigators: SavedSearchesNavigator for recently
            // added and RecentSearchesNavigator for reduced vehicles.
            ervRecentlyAdded.setListener(new SavedSearchesNavigator(this));
            ervReducedVehicles.setLayoutManager(new SpeedyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ervReducedVehicles.setListener(new RecentSearchesNavigator(this));
            ervSinceYouWereAway.setLayoutManager(new StaggeredGridLayoutManager(isTablet ?
                    2 : 1, RecyclerView.VERTICAL));

            // A second post creates the dialog and runs the first refresh after the layout
            // managers are set; a null context means the fragment has detached.
            new Handler().post(() -> {
                if (getContext() == null) {
                    return;
                }
                savedSearchDialog = new SavedSearchDialog(getContext());
                savedSearchDialog.setOkListener(new SavedSearchDialogHandler(this));

                if (swiperefresh != null) {
                    swiperefresh.setOnRefreshListener(() -> refreshScreen(true));
                }

                // A fresh start (no bundle) calls hideLoading and refreshes with saved searches;
                // recreation refreshes without reloading saved searches.
                if (bundle == null) {
                    presenter.hideLoading();
                }
                refreshScreen(bundle == null);
            });
        });
    }

    @Override
    public Bundle saveState() {
        // State is returned only while the rename dialog is showing; otherwise null, so nothing is
        // restored.
        if (savedSearchDialog != null && savedSearchDialog.isShowing()) {
            Bundle b = new Bundle();
            b.putInt("position", savedSearchDialog.getPosition());
            b.putString("name", savedSearchDialog.getName());
            b.putBoolean("isAlert", savedSearchDialog.isAlert());
            b.putLong("id", savedSearchDialog.getId());
            return b;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 22 triggers a full refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            refreshScreen(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Channel 3 refreshes the whole screen, but only for a ChangeMainPageDataEvent payload.
        RxBus.subscribe(3, this, o -> {
            if (o instanceof ChangeMainPageDataEvent) {
                refreshScreen(true);
            }
        });

        // Channel 7 reloads the lists for any String payload. Both counters are 1 at this point,
        // so passing recentlyAddedPage for the reduced list also requests page 1.
        RxBus.subscribe(7, this, o -> {
            if (o instanceof String) {
                showNoResults();
                ervReducedVehicles.startLoading();
                ervRecentlyAdded.startLoading();
                reducedVehiclesPage = recentlyAddedPage = 1;
                loadRecentlyAddedPage(recentlyAddedPage);
                loadReducedVehiclesPage(recentlyAddedPage);
            }
        });
    }

    @OnClick({R.id.btnLoginSection, R.id.btnRegisterSection})
    @Optional
    public void onLoginSectionClickButtons(View view) {
        switch (view.getId()) {
            case R.id.btnLoginSection:
                LoginActivity.startForResult(getActivity(), true);
                break;
            case R.id.btnRegisterSection:
                LoginActivity.startForResult(getActivity(), false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped before the presenter is destroyed.
        if (savedSearchDialog != null) {
            savedSearchDialog.dismiss();
        }
        savedSearchDialog = null;
        presenter.onDetach();
    }

    /**
     * The fragment is passed as the listener to getDeviceLocation, and these empty callbacks
     * ignore location updates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the screen view and shows the presenter's empty state on every resume; the reload
        // below happens only for signed-in users who have no dealers loaded.
        MotorsApplication.getInstance().trackScreen("Home Screen");
        presenter.showEmptyState();

        if (!presenter.isSignedIn()) {
            return;
        }

        if (nearestDealers == null || nearestDealers.isEmpty()) {
            showNoResults();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All saved instance state is delegated to the presenter.
        presenter.onSaveState(outState);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onStop() {
        // The presenter call runs before super.onStop, while the fragment is still in the started
        // state.
        presenter.openSettings();
        super.onStop();
    }
}
