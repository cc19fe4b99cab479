/*
 * Shows one dealer's vehicles as a paged, sortable list with a shortlist heart on each row. The
 * fragment implements SearchResultsView: it sets the injected presenter's page size, page and sort
 * type, asks it to loadDealerCars with the dealer id and originKey, and gets each page back
 * through showSearchResults. The adapter has two headers (dealer name with sort spinner, top
 * pagination) and two footers (bottom pagination, info text), so a vehicle's row position is its
 * data index plus two. The dealer is read from the arguments in onCreate and must be set before
 * header creation and the posted loads run, because both use it. Each lock* callback builds the
 * list through onFragmentReady and starts the first load only when there is no saved state.
 */
package com.lanrolin.activities.app.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.HistoryCheckInfoDialog;
import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.example.nasimxon.components.custom_ui.PagenationView;
import com.example.nasimxon.components.custom_ui.ShortlistFullInfoDialog;
import com.example.nasimxon.components.custom_ui.bottom_bar_view.ShortlistHeartInterface;
import com.example.nasimxon.components.utils.ChangeFragmentEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.contract.SearchResultsView;
import com.lanrolin.activities.app.buy.contract.ShortlistView;
import com.lanrolin.activities.app.buy.listing.holders.VehicleHolder;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.common.net_objects.Dealer;
import com.lanrolin.activities.common.net_objects.ListingCategory;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.mileage.SortOption;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DealerCarsFragment extends MotorsBaseFragment implements SearchResultsView {
    public static final String TAG = DealerCarsFragment.class.getSimpleName();

    @BindView(R.id.ervBuyCars)
    EasyRecyclerView ervBuyCars;

    @BindView(R.id.tvEmptyList)
    TextView emptyList;

    @Inject
    ShortlistView presenter;

    /**
     * Its data list holds only vehicles; headers and footers are kept apart from it, so getAllData
     * and getCount never include them.
     */
    com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MotorsVehicle> adapter;

    /**
     * Chooses the row layout and view type; setRefreshing sets it, and onSaveInstanceState hands
     * it to the presenter.
     */
    private boolean gridMode;
    @BindView(R.id.flForSearchFragment)
    View flForSearchFragment;

    private Dealer dealer;
    /**
     * Sent with every loadDealerCars call; read from the arguments with DealerStock as the
     * default, and set back to DealerStock on each result in showSearchResults.
     */
    private String originKey = ListingCategory.DealerStock.getCode();
    /**
     * Created inside the first header's view, so it stays null until the list lays out that
     * header; the methods outside the header check for null first.
     */
    private MotorsSelectSpinner sortSpinner;
    private View starView;

    /**
     * Created by the second header's onCreateView; the code that can run before that header exists
     * checks for null.
     */
    PagenationView topPagination;

    PagenationView bottomPagination;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    private HistoryCheckInfoDialog historyCheckDialog;
    private ShortlistFullInfoDialog shortlistDialog;
    /**
     * True until the first non-null result arrives; that result's total count is posted to both
     * pagination views so it is applied after layout.
     */
    private boolean firstLoad = true;

    /**
     * Also read by getPageSizes, setSelection and onActivityResult to save and restore the scroll
     * position.
     */
    private StaggeredGridLayoutManager layoutManager;
    @Inject
    @Named("BaseFragmentModule.childFragmentManager")
    protected FragmentManager childFragmentManager;
    @Inject
    @Named("BaseActivityModule.activityFragmentManager")
    protected FragmentManager activityFragmentManager;

    @Override
    public Bundle getSavedState() {
        return null;
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * Selects the given index in the sort spinner, and does nothing before the header exists.
     */
    @Override
    public void setPageSize(int spinnerOption) {
        if (sortSpinner != null) {
            sortSpinner.setSelection(spinnerOption);
        }
    }

    /**
     * Moves both pagination views to the given page once the top header has been created.
     */
    @Override
    public void setPageCount(int pageCount) {
        if (topPagination != null) {
            topPagination.setCurrentPage(pageCount);
            bottomPagination.setCurrentPage(pageCount);
        }
    }

    /**
     * Starts the pull-to-refresh spinner; showSearchResults and clearResults stop it.
     */
    @Override
    public void showResults() {
        swiperefresh.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment;
    }

    /**
     * Builds the list from scratch: hides the search container, resets the presenter to page 1
     * with 15 items sorted by distance, sets the grid span and installs the adapter with its
     * headers and footers. The lock* callbacks call it before presenter.onCreate and the first
     * load.
     */
    @Override
    protected void onFragmentReady() {
        if (flForSearchFragment != null) {
            flForSearchFragment.setVisibility(View.GONE);
        }
        presenter.setPageSize(15);
        presenter.setPage(1);
        presenter.setSortType(SortOption.Distance.getValue());
        // Three columns when landscapeLocked, otherwise two on tablets and one on phones; for
        // example, a tablet that is not locked to landscape gets 2.
        layoutManager = new StaggeredGridLayoutManager(landscapeLocked ? 3 : (isTablet ? 2 : 1), StaggeredGridLayoutManager.VERTICAL);
        ervBuyCars.setLayoutManager(layoutManager);
        ervBuyCars.setAdapter(adapter = new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MotorsVehicle>(getContext()) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                // View type 1 (grid) uses item_used_cars2 and type 0 uses item_used_cars; the
                // holder also gets the presenter's search summary and the current gridMode.
                return new VehicleHolder(parent,
                        viewType == 1 ? R.layout.item_used_cars2 : R.layout.item_used_cars, presenter.getSearchSummary(), gridMode);
            }

            @Override
            public int getViewType(int position) {
                // All vehicle rows share one view type, so after setRefreshing flips gridMode and
                // notifies, every row is rebound with the other layout.
                return gridMode ? 1 : 0;
            }

            @Override
            public void onBindViewHolder(com.jude.easyrecyclerview.adapter.BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // In landscape grid mode a vehicle cell gets a fixed height of 210dp and 5dp
                // margins; the tvCarName check skips rows that lack that view.
                if (landscapeLocked && gridMode && holder.itemView.findViewById(R.id.tvCarName) != null) {
                    int height = UIUtils.dpToPx(getContext(), 210);
                    int margins = UIUtils.dpToPx(getContext(), 5);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER);
                    params.setMargins(margins, margins, margins, margins);
                    holder.itemView.setLayoutParams(params);
                }
                // Headers and footers are not VehicleHolder, so only vehicle rows get the heart
                // and history-check wiring.
                if (holder instanceof VehicleHolder) {
                    final ShortlistHeartInterface heart = holder.itemView.findViewById(R.id.heart);
                    // the two header views come before the vehicle items
                    final MotorsVehicle item = getItem(position - 2);
                    if (item != null) {
                        // The heart shows as checked when the vehicle is in either the presenter's
                        // shortlist or its sent list.
                        heart.setChecked(presenter.isShortlisted(item) || presenter.isSentVehicle(item));
                    }
                    // Signed-in users (hasUserId) work on the local list and others on the sent
                    // list. Each list is capped at 25 when adding: with 25 entries already
                    // present, checking a heart calls no add, shows the full-shortlist dialog and
                    // unchecks the heart again.
                    heart.setListener(isChecked -> {
                        if (isChecked) {
                            if (item != null) {
                                if (presenter.hasUserId()) {
                                    if (presenter.getLocalList().size() < 25) {
                                        // position is the row position, headers included, whereas
                                        // item was looked up with position - 2.
                                        presenter.updateVehiclePosition(item, position);
                                    } else {
                                        shortlistDialog.show();
                                        heart.setChecked(false);
                                    }
                                } else {
                                    if (presenter.getSentList().size() < 25) {
                                        presenter.removeVehicle(item);
                                        presenter.addVehicle(item);
                                    } else {
                                        shortlistDialog.show();
                                        heart.setChecked(false);
                                    }
                                }
                            }
                        } else {
                            // Unchecking a heart never hits the cap: a signed-in user's vehicle is
                            // marked deleted by position, and otherwise it is moved to the deleted
                            // list and marked.
                            if (item != null) {
                                if (presenter.hasUserId()) {
                                    presenter.markVehicleDeleted(item, position);
                                } else {
                                    presenter.moveToDeleted(item);
                                    presenter.markDeleted(item);
                                }
                            }
                        }
                        // Updates the activity's badge with the size of whichever list matches the
                        // current sign-in state, after either a check or an uncheck.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).changeMessageCount(presenter.hasUserId() ? presenter.getLocalList().size() : presenter.getSentList().size());
                        }
                    });
                    // If ivHistoryCheck is missing from the row layout, findViewById returns null
                    // and the resulting exception is caught, so binding goes on without a click
                    // handler.
                    try {
                        holder.itemView.findViewById(R.id.ivHistoryCheck).setOnClickListener(v -> {
                            // Looks the vehicle up again when clicked, using the bound position
                            // minus the two headers.
                            MotorsVehicle vehicle = getItem(position - 2);
                            historyCheckDialog.setHistoryCheckId(vehicle.getHistoryCheck());
                            historyCheckDialog.show();
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Pull-to-refresh reloads without changing the page or the sort settings here.
        swiperefresh.setOnRefreshListener(() -> {
            presenter.loadDealerCars(dealer.getId(), originKey);
        });
        adapter.removeAll();

        setItemClickListener();
        adapter.removeAllHeader();
        // First header: the dealer name, an empty subtitle, a hidden star, and the sort spinner
        // whose five labels match SortOption values by index.
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.buy_cars_header, null, false);

                TextView mainText = headerView.findViewById(R.id.main_text);
                TextView secondaryText = headerView.findViewById(R.id.secondary_text);
                // Concatenating with "" turns a null name into the text "null" instead of passing
                // null to setText.
                mainText.setText(dealer.getName() + "");
                secondaryText.setText("");
                sortSpinner = headerView.findViewById(R.id.spSort);
                starView = headerView.findViewById(R.id.star);
                starView.setVisibility(View.GONE);
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_spinner_bold, new String[]{"SORT BY DISTANCE", "HIGHEST PRICE", "LOWEST PRICE", "MOST RECENTLY ADDED", "GREATEST PRICE REDUCTION"});
                sortSpinner.setAdapter(arrayAdapter);
                sortSpinner.setOnSelectSpinnerListener(new MotorsSelectSpinner.OnSelectSpinnerListener() {
                    @Override
                    public void onItemSelectByUser(View view, int position, Object value) {

                        // Ignores choices while the list is empty, so the spinner cannot start a
                        // load before results arrive or after an empty result.
                        if (adapter.getCount() == 0) return;

                        // Index 0 reloads at once only when the sort is not already distance.
                        // Choosing distance again falls through to the switch, which has no case
                        // 0, so the list is cleared and page 1 reloads with the sort unchanged.
                        if (position == 0 && presenter.getSortType() != SortOption.Distance.getValue()) {
                            adapter.removeAll();
                            presenter.setSortType(SortOption.Distance.getValue());
                            presenter.setPage(1);
                            topPagination.setCurrentPage(1);
                            if (bottomPagination != null)
                                bottomPagination.setCurrentPage(1);
                            presenter.loadDealerCars(dealer.getId(), originKey);
                            return;
                        } else {
                            adapter.removeAll();
                        }
                        // Indexes 1 to 4 map to HighestPrice, LowestPrice, Newest and
                        // GreatestPriceReduction, in the same order as the spinner labels.
                        switch (position) {
                            case 1:
                                presenter.setSortType(SortOption.HighestPrice.getValue());
                                break;
                            case 2:
                                presenter.setSortType(SortOption.LowestPrice.getValue());
                                break;
                            case 3:
                                presenter.setSortType(SortOption.Newest.getValue());
                                break;
                            case 4:
                                presenter.setSortType(SortOption.GreatestPriceReduction.getValue());
                                break;
                            default:
                        }
                        // Every sort change starts again at page 1 on the presenter and on both
                        // pagination views before reloading.
                        presenter.setPage(1);
                        if (topPagination != null) {
                            topPagination.setCurrentPage(1);
                        }
                        if (bottomPagination != null) {
                            bottomPagination.setCurrentPage(1);
                        }
                        presenter.loadDealerCars(dealer.getId(), originKey);
                    }

                    @Override
                    public void onOpenSelectMenu() {
                    }
                });

                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Second header: the top pagination, hidden until showSearchResults has enough results to
        // page.
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                topPagination = new PagenationView(getContext());
                // Choosing a page updates this view, sets page size 15 and the page again,
                // reloads, then copies the page to the bottom view.
                topPagination.setPageListener(page -> {
                    topPagination.setCurrentPage(page);
                    presenter.setPageSize(15);
                    presenter.setPage(page);
                    presenter.loadDealerCars(dealer.getId(), originKey);
                    if (bottomPagination != null)
                        bottomPagination.setCurrentPage(page);

                });
                topPagination.setVisibility(View.GONE);
                return topPagination;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // First footer: the bottom pagination with 7dp bottom padding; its listener copies the
        // page to the top view.
        adapter.addFooter(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                bottomPagination = new PagenationView(getContext());
                bottomPagination.setPageListener(page -> {
                    bottomPagination.setCurrentPage(page);
                    topPagination.setCurrentPage(page);
                    presenter.setPageSize(15);
                    presenter.setPage(page);
                    presenter.loadDealerCars(dealer.getId(), originKey);
                });
                bottomPagination.setPadding(0, 0, 0, UIUtils.dpToPx(getContext(), 7));
                bottomPagination.setVisibility(View.GONE);
                return bottomPagination;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Last footer: a small centred info text from R.string.number_info, with ten_dp padding on
        // the sides and bottom.
        adapter.addFooter(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                final TextView textView = new TextView(getContext());
                textView.setText(R.string.number_info);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                int padding = (int) getContext().getResources().getDimension(R.dimen.ten_dp);
                textView.setPadding(padding, 0, padding, padding);
                return textView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });


        // The presenter is told the view is ready only after the adapter and all headers and
        // footers exist.
        presenter.onViewReady();
        adapter.notifyDataSetChanged();
    }

    /**
     * On a vehicle tap, syncs the shortlists, pops earlier BuyDetailFragment entries and adds a
     * new detail fragment over flMain. commit() runs asynchronously, so the tapped vehicle is
     * published on RxBus code 4 100 ms later instead of at once.
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(position -> {
            presenter.syncShortlists();
            presenter.syncShortlists();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            int backStackSize = getActivity().getSupportFragmentManager().getBackStackEntryCount();
            // Starts at index 1, so the bottom entry is never checked; flag 1 is
            // POP_BACK_STACK_INCLUSIVE, which also pops the matching entry and everything above
            // it.
            for (int i = 1; i < backStackSize; i++) {
                // Prefixing "" makes a null entry name compare as "null" instead of throwing.
                String s = "" + getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                if (s.equalsIgnoreCase(BuyDetailFragment.TAG)) {
                    getActivity().getSupportFragmentManager().popBackStack(s, 1);
                }
            }
            transaction
                    .add(R.id.flMain, BuyDetailFragment.newInstance(ListingCategory.DealerStock.getCode()), BuyDetailFragment.TAG)
                    .addToBackStack(BuyDetailFragment.TAG);
            transaction.addToBackStack(BuyDetailFragment.TAG);
            transaction.commit();
            ervBuyCars.postDelayed(() -> {
                RxBus.publish(4, adapter.getItem(position));
            }, 100);
        });
    }

    /**
     * Stores the dealer as a Serializable along with a fixed originKey string; onCreate reads both
     * back.
     */
    public static Fragment newInstance(Dealer dealer) {

        final Fragment fragment = new DealerCarsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dealer", dealer);
        bundle.putString("originKey", "vdav");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a Dealer from only an id and a name; since no originKey is given, onCreate falls back
     * to DealerStock.
     */
    public static Fragment newInstanceForDealer(Long dealerId, String dealerName) {

        final Fragment fragment = new DealerCarsFragment();
        Bundle bundle = new Bundle();
        Dealer dealer = new Dealer();
        dealer.setId(dealerId);
        dealer.setName(dealerName);
        bundle.putSerializable("dealer", dealer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the refresh spinner, replaces all adapter data with this page and updates the
     * pagination views. A new total is applied on the first result and whenever the top view is on
     * page 1. For example, totalCount 40 shows both pagination views, while 12 is under the page
     * size of 15 and hides them again.
     */
    @Override
    public void showSearchResults(final SearchResultData data) {
        // From here on every load uses the DealerStock code, even when the arguments gave another
        // originKey.
        originKey = ListingCategory.DealerStock.getCode();
        swiperefresh.setRefreshing(false);

        // A null result still stops the spinner but leaves the current list as it is.
        if (data == null) return;
        if (firstLoad) {
            if (topPagination != null) {
                topPagination.post(() -> {
                    topPagination.setTotalCount(data.getTotalCount());
                    bottomPagination.setTotalCount(data.getTotalCount());
                });
            }
            firstLoad = false;

        }
        adapter.clear();
        adapter.removeAll();
        adapter.addAll(data.getResultList());
        updateEmptyView();
        if (topPagination != null && topPagination.getVisibility() == View.GONE) {
            topPagination.setVisibility(View.VISIBLE);
            if (bottomPagination != null)
                bottomPagination.setVisibility(View.VISIBLE);
        }
        if (topPagination != null) {
            if (topPagination.getCurrentPage() == 1) {
                topPagination.setTotalCount(data.getTotalCount());
                if (bottomPagination != null)
                    bottomPagination.setTotalCount(data.getTotalCount());

            }
            if (data.getTotalCount() < 15) {
                topPagination.setVisibility(View.GONE);
                if (bottomPagination != null)
                    bottomPagination.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Phone path: builds the list, runs presenter.onCreate at once, and posts the first load only
     * on a fresh start; with saved state no load is started here.
     */
    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        onFragmentReady();
        presenter.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> {
                presenter.loadDealerCars(dealer.getId(), originKey);
            });
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runnables posted to the same view run in order, so the posted onCreate runs before the
     * posted first load.
     */
    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);
        onFragmentReady();
        // On tablets the presenter's onCreate is posted to the list's message queue and runs
        // later. On phones it runs synchronously.
        ervBuyCars.post(() -> presenter.onCreate(savedInstanceState));
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> {
                presenter.loadDealerCars(dealer.getId(), originKey);
            });
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same order as the landscape tablet path: build the list, post presenter.onCreate, then post
     * the first load only when there is no saved state.
     */
    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);
        onFragmentReady();
        ervBuyCars.post(() -> {
            presenter.onCreate(savedInstanceState);
        });
        if (savedInstanceState == null) {
            ervBuyCars.post(() -> {
                presenter.loadDealerCars(dealer.getId(), originKey);

            });
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the page from the top pagination view; returns 0 before that header exists.
     */
    @Override
    public int getCurrentPage() {
        if (topPagination != null) {
            return topPagination.getCurrentPage();
        }
        return 0;
    }

    @Override
    public void clearResults() {
        swiperefresh.setRefreshing(false);
    }

    @Override
    public Boolean getSortOrder() {
        return null;
    }

    /**
     * Updates the message badge, then refills the adapter with its own data so the hearts rebind
     * against the presenter's current lists, and restores the scroll position recorded just
     * before. The RxBus code 6 subscription also calls it, with an empty Intent that passes the
     * null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).changeMessageCount(presenter.hasUserId() ? presenter.getLocalList().size() : presenter.getSentList().size());
            if (layoutManager != null) {
                // Holds one first-visible position per column; a three-column grid gives an array
                // of 3.
                int[] lastVisibleImageView = layoutManager.findFirstVisibleItemPositions(null);
                int offset = 0;
                View firstVisView = ervBuyCars.getRecyclerView().getChildAt(0);
                if (firstVisView != null) {
                    // The first child's top edge measured from the list's top padding; negative
                    // when that child is partly scrolled off.
                    offset = firstVisView.getTop() - ervBuyCars.getRecyclerView().getPaddingTop();
                }
                List<MotorsVehicle> data1 = adapter.getAllData();
                adapter.removeAll();
                adapter.addAll(data1);
                // setSelection reads pages[0], so it is called only with a non-empty
                // array.
                if (lastVisibleImageView != null && lastVisibleImageView.length != 0) {
                    setSelection(lastVisibleImageView, offset);
                }
            }
        }
    }

    /**
     * Restores the presenter's state, reads the dealer and originKey arguments, builds the two
     * dialogs and subscribes to RxBus code 6. The loop stops at the first DealerCarsFragment the
     * activity holds: if that is this instance nothing happens, otherwise that one is removed.
     * Fragment.hashCode is final and identity-based, so the comparison checks for the same
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRestoreState(savedInstanceState);
        if (getArguments() != null) {
            dealer = (Dealer) getArguments().getSerializable("dealer");
            // The default applies only when the arguments have no originKey, as with
            // newInstanceForDealer.
            originKey = getArguments().getString("originKey", ListingCategory.DealerStock.getCode());
        }
        shortlistDialog = new ShortlistFullInfoDialog(getContext());
        // Going to the shortlist from the full-list dialog closes it and syncs the shortlists.
        shortlistDialog.setListenerGotoShortlist(v -> {
            shortlistDialog.dismiss();
            presenter.syncShortlists();
        });
        historyCheckDialog = new HistoryCheckInfoDialog(getContext());
        // The history-check dialog's button closes it and opens a fixed page through openUrl.
        historyCheckDialog.setListener(v -> {
            historyCheckDialog.dismiss();
            openUrl("https://www.autos.example/history-check/");
        });

        // Any event on RxBus code 6 replays onActivityResult with request 123, RESULT_OK and an
        // empty Intent.
        RxBus.subscribe(6, this, eventTypes -> {
            onActivityResult(123, Activity.RESULT_OK, new Intent());
        });
        // remove another DealerCarsFragment instance still held by the activity
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                if (fragment instanceof DealerCarsFragment) {
                    if (fragment.hashCode() == hashCode()) {
                        break;
                    } else {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // The presenter is detached before the fragment's own onDetach runs.
        presenter.onDetach();
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Gives gridMode to the presenter through its setRefreshing before the presenter writes
        // its state into outState.
        presenter.setRefreshing(gridMode);
        presenter.onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Announces on RxBus code 5 each time the fragment starts.
        RxBus.publish(5, new ChangeFragmentEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The shortlists are saved in the background whenever the fragment leaves the started state.
        presenter.syncShortlists();
    }

    /**
     * Shows the empty label when the adapter has no vehicles; otherwise hides it and shows the
     * sort spinner. getAllData holds no headers or footers, so a list with only headers counts as
     * empty.
     */
    public void updateEmptyView() {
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
     * Stores the grid flag and rebinds every row so getViewType picks the matching layout; the
     * adapter must already exist.
     */
    @Override
    public void setRefreshing(boolean gridMode) {
        this.gridMode = gridMode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void restoreSavedState(Bundle bundle) {

    }

    /**
     * Returns each column's first visible position, or null before onFragmentReady; setSelection
     * takes this array back.
     */
    @Override
    public int[] getPageSizes() {
        if (layoutManager != null) {

            return layoutManager.findFirstVisibleItemPositions(null);
        }
        return null;
    }

    /**
     * Returns the pixel offset of the first child from the top padding: 0 when no child is shown
     * and -1 when no list view is bound. Used together with getPageSizes to restore the scroll
     * position.
     */
    @Override
    public int getTotalPages() {
        if (ervBuyCars != null) {
            int offset = 0;
            View firstVisView = ervBuyCars.getRecyclerView().getChildAt(0);
            if (firstVisView != null) {
                offset = firstVisView.getTop() - ervBuyCars.getRecyclerView().getPaddingTop();
            }

            return offset;
        }
        return -1;
    }

    /**
     * Returns the selected sort index, or 0 before the header exists.
     */
    @Override
    public int getResultCount() {
        if (sortSpinner != null) {
            return sortSpinner.getSelectedItemPosition();
        }
        return 0;
    }

    /**
     * Scrolls to pages[0] shifted by totalPages pixels; it needs a non-empty array and does
     * nothing before onFragmentReady.
     */
    @Override
    public void setSelection(int[] pages, int totalPages) {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(pages[0], totalPages);
        }
    }
}
