/*
 * Drives a refine-search form: a postcode field, a distance spinner and a set of filter rows, each
 * of which opens its own filter screen inside a side drawer. Search state lives in the injected
 * presenter, and refresh() turns its flags into one sign icon per row, a count badge, and the host
 * SearchActivity's reset button. Tapping a row runs setTab, which opens the drawer and parks the
 * chosen fragment; the drawer's slide listener inserts that fragment once the drawer is nearly
 * open, and closing the drawer clears the container and refreshes. Postcode typing is debounced by
 * a Timer before validation and before the text is handed to the presenter.
 */
package com.lanrolin.activities.app.search;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.nasimxon.components.custom_ui.SwitchButton;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.ValidatorUtils;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.Refreshable;
import com.lanrolin.activities.app.search.presenter.SearchFormView;
import com.lanrolin.activities.app.search.presenter.SearchListView;
import com.lanrolin.activities.app.search.v2.MakeModelTrimPagerFragment;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.filter.Distance;
import com.lanrolin.activities.filter.FilterOption;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.FragmentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SearchFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, Refreshable, SearchFormView {
    public static final String TAG = SearchFragment.class.getSimpleName();

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.etFocus)
    EditText etFocus;
    @BindView(R.id.etPostCode)
    EditText etPostCode;
    @BindView(R.id.expAdvanced)
    ExpandableLinearLayout expAdvanced;
    @BindView(R.id.first)
    ViewGroup first_layout;
    @BindView(R.id.flContainer)
    ViewGroup flContainer;
    @BindView(R.id.ivEngineSize)
    ImageView ivEngineSize;
    @BindView(R.id.ivNumberOfDoors)
    ImageView ivNumberOfDoors;

    @BindView(R.id.llKeywords)
    ViewGroup keyword;
    @BindView(R.id.llSearchRoot)
    ViewGroup llSearchRoot;

    @Inject
    SearchListView presenter;

    @BindView(R.id.llMoreOptions)
    ViewGroup moreOptions;
    /**
     * Set only by showFragment; getLayoutId picks the alternate layout when this is non-null.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;
    @BindView(R.id.llPerformance)
    ViewGroup performance;
    @BindView(R.id.rlBasicAdvancedOptions)
    ViewGroup rlBasicAdvancedOptions;
    @BindView(R.id.llRunningCost)
    ViewGroup running;

    @BindView(R.id.second)
    ViewGroup second_layout;
    /**
     * refresh addresses these by index, so the order of ids here fixes which presenter flag drives
     * which icon; there are 18 entries, indices 0 to 17.
     */
    @BindViews({R.id.ivMakeModelSign, R.id.ivBudgetSign, R.id.ivAgeMileageSign, R.id.ivTransmissionSign, R.id.ivFuelTypeSign, R.id.ivBodyStyleSign, R.id.ivColoursSign, R.id.ivEngineSizeSign, R.id.ivNumberOfDoorsSign, R.id.ivNumberOfSeatsSign, R.id.ivEvHybridOptionsSign, R.id.ivPerformanceSign, R.id.ivRunningCostsSign, R.id.ivTowingWeightSign, R.id.ivKeyboardSign, R.id.ivSafetyRatingsSign, R.id.ivHistorySign, R.id.ivMoreOptionsSign})
    List<View> signViews;
    @BindView(R.id.spDistance)
    Spinner spDistance;
    /**
     * Pending filter screen chosen by setTab; onDrawerSlide consumes it and sets it back to null
     * once the drawer passes 95% open.
     */
    private Fragment secondaryFragment;
    @BindView(R.id.swBasicAdvancedOptions)
    SwitchButton swBasicAdvancedOptions;
    @BindView(R.id.tvMessageCount)
    TextView tvChangeCount;
    @BindView(R.id.tvEngineSize)
    TextView tvEngineSize;
    @BindView(R.id.tvFilterActive)
    TextView tvFilterActive;
    @BindView(R.id.tvNumberOfDoors)
    TextView tvNumberOfDoors;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Weak handle to the latest postcode debounce timer, so onTextChanged and onDetach can cancel
     * it.
     */
    private WeakReference<Timer> postcodeTimer;

    /**
     * Copies presenter state into the views. It runs after the spinner adapter is set so
     * setSelection has items to pick from, and a missing title shows the postcode error at once.
     */
    private void restoreSearchState() {
        if (this.presenter.isVisible()) {
            this.spDistance.setSelection(Distance.positionOf(this.presenter.getSelectedTab()));
        }
        if (this.presenter.hasSelection()) {
            this.etPostCode.setText(this.presenter.getTitle());
        } else {
            showFieldError(this.etPostCode, R.string.error_enter_valid_postcode);
        }
        if (this.presenter.getCurrentPage().intValue() == VehicleType.UsedVans.getValue()) {
            switchToVanOptions();
        }
        refresh();
    }

    /**
     * Keeps array order, so spinner position i is the label of Distance.values()[i]; an empty
     * array yields an empty list.
     */
    private List<String> toNameList(FilterOption[] collection) {
        List<String> list = new ArrayList();
        for (FilterOption filterOption : collection) {
            list.add(filterOption.getLabel());
        }
        return list;
    }

    /**
     * Ending running transitions first makes the new delayed transition start from settled layout
     * bounds.
     */
    private void switchToVanOptions() {
        androidx.transition.TransitionManager.endTransitions(this.llSearchRoot);
        androidx.transition.TransitionManager.beginDelayedTransition(this.llSearchRoot);
        // For any page but used cars, the basic/advanced switch and the advanced section are
        // hidden, and the engine-size and doors rows are relabelled; setTab's van branches open
        // the matching keyword and more-options screens.
        if (!this.presenter.getCurrentPage().equals(Integer.valueOf(VehicleType.UsedCars.getValue()))) {
            this.rlBasicAdvancedOptions.setVisibility(View.GONE);
            this.expAdvanced.setVisibility(View.GONE);
            this.ivEngineSize.setImageResource(R.drawable.vector_keywords);
            this.ivNumberOfDoors.setImageResource(R.drawable.vector_other_options);
            this.tvEngineSize.setText("Keyword");
            this.tvNumberOfDoors.setText("More Options");
        }
        refresh();
        this.presenter.setFilterVisible(false);
    }

    @Override
    public void refresh() {
        // Also reached through presenter callbacks such as showResults; with no activity attached
        // there is nothing to update.
        if (getActivity() == null) {
            return;
        }

        // Each slot is visible only while its presenter flag is true, e.g. slot 0
        // (ivMakeModelSign) follows isDirty.
        signViews.get(0).setVisibility(this.presenter.isDirty() ? View.VISIBLE : View.GONE);
        signViews.get(1).setVisibility(this.presenter.isPaged() ? View.VISIBLE : View.GONE);
        signViews.get(2).setVisibility(this.presenter.isFavourite() ? View.VISIBLE : View.GONE);
        signViews.get(3).setVisibility(this.presenter.isBusy() ? View.VISIBLE : View.GONE);
        signViews.get(4).setVisibility(this.presenter.isCanSelected() ? View.VISIBLE : View.GONE);
        signViews.get(5).setVisibility(this.presenter.hasCache() ? View.VISIBLE : View.GONE);
        signViews.get(6).setVisibility(this.presenter.isLoadingState() ? View.VISIBLE : View.GONE);
        signViews.get(7).setVisibility(this.presenter.hasPaging() ? View.VISIBLE : View.GONE);
        signViews.get(8).setVisibility(this.presenter.isSorted() ? View.VISIBLE : View.GONE);
        signViews.get(9).setVisibility(this.presenter.hasError() ? View.VISIBLE : View.GONE);
        signViews.get(10).setVisibility(this.presenter.isSaveEnabled() ? View.VISIBLE : View.GONE);
        signViews.get(11).setVisibility(this.presenter.isRefreshing() ? View.VISIBLE : View.GONE);
        signViews.get(12).setVisibility(this.presenter.isRefreshEnabled() ? View.VISIBLE : View.GONE);
        signViews.get(13).setVisibility(this.presenter.isEmpty2() ? View.VISIBLE : View.GONE);
        signViews.get(14).setVisibility(this.presenter.hasMakes() ? View.VISIBLE : View.GONE);
        signViews.get(15).setVisibility(this.presenter.isOnline() ? View.VISIBLE : View.GONE);
        signViews.get(16).setVisibility(this.presenter.isCarsSelected() ? View.VISIBLE : View.GONE);
        signViews.get(17).setVisibility(this.presenter.isExpanded() ? View.VISIBLE : View.GONE);

        // Vans reuse slots 7 and 8 for other filters and have no slots 14 and 17
        if (this.presenter.getCurrentPage().equals(Integer.valueOf(VehicleType.UsedVans.getValue()))) {
            // These overwrite the values just set, so for vans slot 7 follows hasMakes, the same
            // flag slot 14 used for cars.
            signViews.get(7).setVisibility(this.presenter.hasMakes() ? View.VISIBLE : View.GONE);
            signViews.get(8).setVisibility(this.presenter.isExpanded() ? View.VISIBLE : View.GONE);

            signViews.get(14).setVisibility(View.GONE);
            signViews.get(17).setVisibility(View.GONE);
        }

        // Counts visible signs: 3 gives "3" and "Filters Active", 1 gives "Filter Active", and 0
        // also gives "Filter Active" because 0 < 2.
        int count = 0;
        for (View view : signViews) {
            count += view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        tvChangeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvChangeCount.setText(count + "");
        tvFilterActive.setText(count < 2 ? "Filter Active" : "Filters Active");

    }

    @Override
    public void showFragment(androidx.fragment.app.FragmentManager fragmentManager) {
        // Stored before the super call so that getLayoutId sees it.
        this.fragmentManager = fragmentManager;
        super.showFragment(fragmentManager);
    }

    @Override
    protected int getLayoutId() {
        if (this.fragmentManager != null) {
            return R.layout.search_fragment_layout2;
        }
        return R.layout.search_fragment_layout;
    }

    @Override
    protected void onFragmentReady() {
        // The AllCaps filter uppercases typed input before the text-changed handlers and the
        // validator read it.
        this.etPostCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.spDistance.setAdapter(new ArrayAdapter(getContext(), R.layout.item_spinner_regular, toNameList(Distance.values())));
        this.spDistance.setOnItemSelectedListener(this);
        restoreSearchState();
        // Posted so it runs once the field is attached; it re-enables touch focus and hides the
        // soft keyboard.
        this.etPostCode.post(() -> {
            etPostCode.setFocusableInTouchMode(true);
            hideKeyboard(etPostCode);
        });
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View view) {
                // Lock mode 1 is LOCK_MODE_LOCKED_CLOSED, which keeps the drawer shut and blocks
                // swipe-opening, so only setTab opens it.
                drawerLayout.setDrawerLockMode(1);
                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setResetText(false);
                }
                // secondaryFragment is still non-null here only if the drawer closed before
                // reaching the 0.95 slide threshold.
                flContainer.removeAllViews();
                if (secondaryFragment != null) {
                    RxBus.unregister(secondaryFragment);
                }
                refresh();
                // Reset stays enabled unless no sign is visible and the spinner is at position 0;
                // e.g. 0 signs at position 2 leaves reset enabled.
                int count = 0;
                for (View signView : SearchFragment.this.signViews) {
                    count += signView.getVisibility() == 0 ? 1 : 0;
                }
                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setResetEnabled(!(count == 0 && SearchFragment.this.spDistance.getSelectedItemPosition() == 0));
                }
            }

            @Override
            public void onDrawerOpened(View view) {
                if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setResetText(true);
                }
            }

            @Override
            public void onDrawerSlide(View view, float f) {
                // On every slide event, focus moves to etFocus and away from the postcode field,
                // and the keyboard is closed below.
                etPostCode.clearFocus();
                etFocus.requestFocus();
                // Show the pending secondary fragment once the drawer is almost fully open
                if (secondaryFragment != null && f > 0.95d) {
                    // The fragment is cleared straight after the replace, so it is inserted once
                    // per setTab even though slide events keep arriving.
                    FragmentUtils.replaceFragmentWithSearch(getFragmentManager(), R.id.flContainer, (BaseFragment) secondaryFragment, SearchFragment.this);
                    secondaryFragment = null;
                }
                UIUtils.closeKeyboard(view, getContext());
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        this.swBasicAdvancedOptions.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                SearchFragment.this.expAdvanced.expand();
            } else {
                SearchFragment.this.expAdvanced.collapse();
            }

        });
        // Same rule as in onDrawerClosed, applied to the state that restoreSearchState has just
        // refreshed.
        int i = 0;
        for (View view : signViews) {
            i += view.getVisibility() == View.VISIBLE ? 1 : 0;
        }

        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(!(i == 0 && spDistance.getSelectedItemPosition() == 0));
        }
    }

    // Validates the postcode 300 ms after typing stops
    @OnTextChanged(R.id.etPostCode)
    public void afterTextChanged(final CharSequence charSequence) {
        // Each call creates a new Timer and replaces the weak reference; onTextChanged cancels the
        // earlier timer through that reference.
        final String postcodeText = charSequence.toString();
        final Timer timer = new Timer();
        this.postcodeTimer = new WeakReference(timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run makes the timer one-shot and ends its thread after this
                // task.
                timer.cancel();
                // This runs on the timer thread, so view updates go through runOnUiThread, and
                // getActivity is checked because the fragment may detach during the 300 ms.
                if (!ValidatorUtils.isValidPostcode(postcodeText)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> new Handler().post(() -> {
                            showFieldError(SearchFragment.this.etPostCode, R.string.error_enter_valid_postcode);
                        }));
                    }
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> new Handler().post(() -> {
                        showFieldError(SearchFragment.this.etPostCode, null);
                    }));
                    getActivity().runOnUiThread(() -> new Handler().post(() -> {
                        if (presenter != null) {
                            // Reads the field's live text rather than postcodeText, so anything
                            // typed after the timer started is included; presenter is null-checked
                            // because onDetach clears it.
                            presenter.setLabel(SearchFragment.this.etPostCode.getText().toString());
                        }
                    }));

                }
            }
        }, 300);
    }

    @Override
    public void showResults(List<ChoiceItem> list) {
        // The list itself is ignored; only the sign icons are updated.
        refresh();
    }

    @Override
    public void clickBack() {
        // 8388611 is Gravity.START. When the drawer is open, back closes it through the lock mode;
        // otherwise the host activity handles closing.
        if (this.drawerLayout.isDrawerOpen(8388611)) {
            this.drawerLayout.setDrawerLockMode(1);
        } else if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).clickClose();
        }
    }

    @OnClick({R.id.llPerformance, R.id.llKeywords, R.id.llMoreOptions, R.id.llRunningCost, R.id.llMakeModel,
            R.id.llBudget, R.id.llAgeMileage, R.id.llTransmission, R.id.llFuelType, R.id.llBodySytle, R.id.llColours,
            R.id.llEngineSize, R.id.llNumberOfDoors, R.id.llNumberOfSeats, R.id.llEvHybridOptions, R.id.llTowingWeight,
            R.id.llSafetyRatings, R.id.llHistory})
    public void clickItem(View v) {
        hideKeyboard(v);
        // Over 200 ms the value falls from 1.0 to 0.6 and is folded at 0.8: 0.9 stays 0.9, while
        // 0.7 gives 0.9 and 0.6 gives 1.0, so the row shrinks to 0.8 and grows back.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.6f);
        valueAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            v.setScaleX(scale > 0.8f ? scale : 1.6f - scale);
            v.setScaleY(scale > 0.8f ? scale : 1.6f - scale);
        });
        // Delayed by the animation length, so the drawer opens after the bounce.
        v.postDelayed(() -> setTab(v.getId()), 200L);
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    @OnClick(R.id.ivClose)
    public void clickSecondarySearchClose() {
        // Locking closed also closes an open drawer.
        drawerLayout.setDrawerLockMode(1);
    }

    @Override
    public void resetFilters() {
        // With the drawer open, only the filter screen shown in flContainer is reset; otherwise
        // the main form is reset.
        if (drawerLayout.isDrawerOpen(8388611)) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.flContainer);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).resetFilters();
            }
        } else {
            Toast.makeText(getContext(), "Reset", Toast.LENGTH_SHORT).show();
            this.presenter.openFilters();
            this.spDistance.setSelection(0, true);
            // A null title, or one equal to the field text ignoring case and surrounding spaces,
            // only hides the filter; a different title is written into the field, which triggers
            // the postcode handlers again.
            if (this.presenter.getTitle() == null || this.presenter.getTitle().equalsIgnoreCase(this.etPostCode.getText().toString().trim())) {
                this.presenter.setFilterVisible(false);
            } else {
                this.etPostCode.setText(this.presenter.getTitle());
            }
        }
        refresh();
        // After any reset, the reset button is disabled until a later count finds active filters.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(false);
        }
    }

    @Override
    public void setTab(int key) {
        // Only opens the drawer; the fragment chosen below is inserted later by onDrawerSlide.
        drawerLayout.openDrawer(8388611);
        // The default title stays for llMoreOptions and for the van doors row, which set none. An
        // unknown id sets an empty title and leaves any earlier secondaryFragment in place.
        String title = "More Options";
        switch (key) {
            case R.id.llAgeMileage:
                title = "Age/Mileage";
                this.secondaryFragment = AgeMileageFragment.newInstance();
                break;
            case R.id.llBodySytle:
                this.secondaryFragment = BodyStyleFragment.newInstance();
                title = "Body style";
                break;
            case R.id.llBudget:
                title = "Budget";
                this.secondaryFragment = BudgetFragment.newInstance();
                break;
            case R.id.llColours:
                title = "Colours";
                this.secondaryFragment = ColoursFragment.newInstance();
                break;
            case R.id.llEngineSize:
                // For vans, this row opens the keyword screen, matching its relabelling in
                // switchToVanOptions.
                if (this.presenter.getCurrentPage().equals(Integer.valueOf(VehicleType.UsedVans.getValue()))) {
                    this.secondaryFragment = KeywordFragment.newInstance();
                    title = "Keyword";
                    break;
                }
                title = "Engine Size";
                this.secondaryFragment = EngineFragment.newInstance();
                break;
            case R.id.llEvHybridOptions:
                this.secondaryFragment = EvHybridOptionsFragment.newInstance();
                title = "Ev / Hybrid Options";
                break;
            case R.id.llFuelType:
                title = "Fuel type";
                this.secondaryFragment = JustListFragment.newInstance("FuelType", false);
                break;
            case R.id.llHistory:
                title = "Vehicle History";
                this.secondaryFragment = VehicleHistoryFragment.newInstance();
                break;
            case R.id.llKeywords:
                this.secondaryFragment = KeywordFragment.newInstance();
                title = "Keywords";
                break;
            case R.id.llMakeModel:
                title = "Make/Model";
                this.secondaryFragment = MakeModelTrimPagerFragment.newInstance();
                // Lock mode 2 is LOCK_MODE_LOCKED_OPEN, so the make/model pager cannot be swiped
                // shut; ivClose or back sets lock mode 1 to close it.
                drawerLayout.setDrawerLockMode(2);
                break;
            case R.id.llMoreOptions:
                this.secondaryFragment = MoreOptionsFragment.newInstance();
                break;
            case R.id.llNumberOfDoors:
                // The van doors row becomes "More Options" and keeps the default title.
                if (this.presenter.getCurrentPage().equals(Integer.valueOf(VehicleType.UsedVans.getValue()))) {
                    this.secondaryFragment = MoreOptionsFragment.newInstance();
                    break;
                }
                title = "Number of Doors";
                this.secondaryFragment = JustListFragment.newInstance("Doors", false);
                break;
            case R.id.llNumberOfSeats:
                title = "Number of Seats";
                this.secondaryFragment = JustListFragment.newInstance("Seats", false);
                break;
            case R.id.llPerformance:
                title = "Performance";
                this.secondaryFragment = PerformanceFragment.newInstance();
                break;
            case R.id.llRunningCost:
                title = "Running costs";
                this.secondaryFragment = RunningCostsFragment.newInstance();
                break;
            case R.id.llSafetyRatings:
                this.secondaryFragment = JustListFragment.newInstance("SafetyRatings", false);
                title = "Safety Ratings";
                break;
            case R.id.llTowingWeight:
                this.secondaryFragment = TowingWeightFragment.newInstance();
                title = "Towing Weight";
                break;
            case R.id.llTransmission:
                this.secondaryFragment = JustListFragment.newInstance("Transmissions", false);
                title = "Transmission";
                break;
            default:
                title = "";
                break;
        }

        tvTitle.setText(title);
    }

    @Override
    public void showMessage(String str) {
        // A null message is ignored; errorDialog and showErrorDialog come from BaseFragment.
        if (str != null) {
            this.errorDialog.setMessage(str);
            showErrorDialog();
        }
    }

    /**
     * Returns true only when it closed an open drawer; the null check covers calls made before
     * views are bound.
     */
    public boolean closeDrawerIfOpen() {
        if (this.drawerLayout == null || !this.drawerLayout.isDrawerOpen(8388611)) {
            return false;
        }
        this.drawerLayout.setDrawerLockMode(1);
        return true;
    }

    @OnClick({R.id.tvBasicOptions, R.id.tvAdvancedOptions})
    public void onBasicAdvancedOptionsClicked(View v) {
        // Any view other than tvBasicOptions checks the switch, and the switch listener then
        // expands the advanced section.
        swBasicAdvancedOptions.setChecked(v.getId() != R.id.tvBasicOptions);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is released and nulled, then any pending postcode timer is cancelled so
        // its task does not run against a detached fragment.
        this.presenter.onDetach();
        this.presenter = null;
        if (this.postcodeTimer != null) {
            if (this.postcodeTimer.get() != null) {
                this.postcodeTimer.get().cancel();
            }
            this.postcodeTimer.clear();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Maps the selected label back to a view mode, then recounts signs with the same reset
        // rule as onDrawerClosed.
        this.presenter.setViewMode(Distance.modeOf(this.spDistance.getSelectedItem().toString()));
        this.presenter.setFilterVisible(false);
        refresh();
        int i2 = 0;
        for (View view2 : this.signViews) {
            i2 += view2.getVisibility() == 0 ? 1 : 0;
        }

        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).setResetEnabled(!(i2 == 0 && spDistance.getSelectedItemPosition() == 0));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    @Override
    public void onResume() {
        super.onResume();
        MotorsApplication.getInstance().trackScreen("Refine Search Screen");
    }

    @Override
    public void onStop() {
        // landscapeLocked is inherited; the presenter is notified on stop only when it is set.
        if (this.landscapeLocked) {
            this.presenter.notifyChanged();
        }
        super.onStop();
    }

    @OnTextChanged(R.id.etPostCode)
    public void onTextChanged() {
        // Cancels the pending debounce timer on each text change, so validation waits for a 300 ms
        // pause in typing.
        if (this.postcodeTimer != null && this.postcodeTimer.get() != null) {
            ((Timer) this.postcodeTimer.get()).cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // When restoring with child back-stack entries, the toolbar is set to show the up arrow.
        if (bundle != null && getChildFragmentManager().getBackStackEntryCount() > 0 && (getActivity() instanceof SearchActivity)) {
            ((SearchActivity) getActivity()).setToolbarTitlePadding(false);
            ((SearchActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The views are filled from the presenter before presenter.onCreate receives the saved
        // bundle.
        onFragmentReady();
        this.presenter.onCreate(bundle);
    }

    public void resetState() {
        // Only hides the filter; sign icons and the badge keep their values until the next
        // refresh.
        presenter.setFilterVisible(false);
    }
}
