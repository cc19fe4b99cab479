/*
 * Base activity for the main screen, which holds a toolbar, an end-side drawer opened from a home
 * icon, and a bottom navigation bar around the flMain container. onCreate either shows the main
 * fragment or starts the login screen, then subscribes to RxBus. Key 5 fragment events run
 * updateNavigationState, which highlights the current fragment's drawer entry and shows or hides
 * the bottom bar. Key 3 events refresh the session-dependent items or set a count badge. A drawer
 * listener keeps the home icon in step with the drawer state.
 */
package com.lanrolin.activities.core.v2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.nasimxon.components.utils.ChangeMainPageDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.about.AboutFragment;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.main.p.MainPresenter;
import com.lanrolin.activities.app.main.p.MainView;
import com.lanrolin.activities.app.main.view.MainFragment;
import com.lanrolin.activities.app.saved.SavedSearchesFragment;
import com.lanrolin.activities.app.settings.SettingsFragment;
import com.lanrolin.activities.app.shortlist.ShortlistFragment;
import com.lanrolin.activities.util.FragmentUtils;

import androidx.transition.Explode;
import androidx.transition.TransitionManager;

import java.util.TreeMap;

import javax.inject.Inject;

public abstract class MotorsMainPartUIBaseActivity extends MotorsBaseActivity implements MainView {

    /**
     * Bound as optional, so it stays null when the layout has no toolbar view.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;

    @BindView(R.id.bottom_bar)
    protected BottomNavigationView bottomNavigationView;

    @BindView(R.id.ivHomeRightNavigation)
    ImageView ivHomeRightNavigation;

    /**
     * Injected presenter. Its restoreUserSession() result decides which drawer items and bottom
     * bar item are visible.
     */
    @Inject
    protected MainPresenter session;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_layout;
    }

    /**
     * Keys are matched against fragment.getClass().getSimpleName() in updateNavigationState, so a
     * fragment is highlighted only if its TAG equals that simple name. Every entry, including
     * SIGNOUT, is reset to dark blue on each update.
     */
    private TreeMap<String, Integer> navigationItemIds = new TreeMap<String, Integer>() {{
        put(MainFragment.TAG, R.id.tvHomeRightNavigation);
        put(ShortlistFragment.TAG, R.id.tvSavedVehiclesRightNavigation);
        put(SavedSearchesFragment.TAG, R.id.tvSavedSearchesRightNavigation);
        put(SettingsFragment.TAG, R.id.tvMyDetailsRightNavigation);
        put(AboutFragment.TAG, R.id.tvAboutRightNavigation);
        put("SIGNOUT", R.id.tvSignOutRightNavigation);
    }};

    private void updateNavigationState() {
        // Deferred through post, so the fragment lookup runs after the caller returns rather than
        // during it.
        findViewById(R.id.flMain).post(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flMain);

            if (fragment != null && bottomNavigationView != null) {
                // Every entry is reset first, so at most the current fragment's entry ends up in
                // the accent colour.
                for (Integer navigationItemId : navigationItemIds.values()) {
                    TextView tabView = findViewById(navigationItemId);
                    if (tabView != null) {
                        tabView.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
                    }
                }

                // Ending any running transition first keeps successive updates from overlapping,
                // and the visibility change below then animates with Explode.
                TransitionManager.endTransitions(bottomNavigationView);
                TransitionManager.beginDelayedTransition(bottomNavigationView, new Explode());
                // A BuyDetailFragment hides the bottom bar; any other fragment shows it. A
                // fragment found in the map also gets its drawer entry coloured, for example
                // ShortlistFragment's saved-vehicles entry.
                if (fragment instanceof BuyDetailFragment) {
                    if (bottomNavigationView.getVisibility() == View.VISIBLE) {
                        bottomNavigationView.setVisibility(View.GONE);
                    }
                } else if (navigationItemIds.get(fragment.getClass().getSimpleName()) != null) {

                    if (bottomNavigationView.getVisibility() == View.GONE) {
                        bottomNavigationView.setVisibility(View.VISIBLE);
                    }

                    // highlight the drawer entry of the fragment now shown
                    TextView tabView = findViewById(navigationItemIds.get(fragment.getClass().getSimpleName()));
                    if (tabView != null) {
                        tabView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    }

                } else {
                    if (bottomNavigationView.getVisibility() == View.GONE) {
                        bottomNavigationView.setVisibility(View.VISIBLE);
                    }
                }
                // Selecting R.id.none clears the bottom bar selection for every screen except the
                // shortlist, which keeps its tab selected.
                if (!(fragment instanceof ShortlistFragment)) {
                    bottomNavigationView.setSelectedItemId(R.id.none);
                }

                // Runs on each update, so choosing a screen from the drawer also closes the
                // drawer.
                drawerLayout.closeDrawers();
            }
        });
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    /**
     * Same check as the fragment's version, but through this activity's own fragment manager.
     */
    protected boolean isCurrentFragment(String fragmentClassName) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flMain);
        if (fragment != null) {
            if (fragment.getClass().getName().equals(fragmentClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read in onCreate to choose between the main fragment and the login screen.
     */
    protected abstract boolean isLoggedIn();

    // count badge on the fourth bottom navigation item
    public void showMessageCount(int count) {
        // Reaches into the bottom bar's view tree: child 0 is the menu view, and child 3 of that
        // is the fourth item. The menu therefore needs at least four items.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(3);
        // A child at index 2 is treated as the previous badge and removed, so repeated calls keep
        // a single badge. For example, count 3 shows "3", and a later count 0 removes it without
        // adding a new one.
        if (itemView.getChildCount() > 2) {
            itemView.removeViewAt(2);
        }
        View badgeView = LayoutInflater.from(this).inflate(R.layout.activity_count_view, menuView, false);
        TextView messageCount = badgeView.findViewById(R.id.tvMessageCount);
        messageCount.setText("" + count);
        messageCount.setGravity(Gravity.CENTER_VERTICAL);
        badgeView.setPadding(UIUtils.dpToPx(this, 5), 0, 0, 0);

        // The item's layout params are replaced with wrap-content and vertical centering on every
        // call, whether or not a badge is added.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        itemView.setLayoutParams(params);
        if (count != 0) {
            itemView.addView(badgeView);
        }
    }

    protected void updateRightNavigation() {
        // Four views follow restoreUserSession(): visible when it returns true, gone otherwise.
        // The posted block returns early when the drawer content is not in the layout.
        findViewById(R.id.nav_view).post(() -> {
            if (findViewById(R.id.llRightNavigationMyDetails) == null)
                return;
            findViewById(R.id.llRightNavigationMyDetails).setVisibility(session.restoreUserSession() ? View.VISIBLE : View.GONE);
            findViewById(R.id.llRightNavigationSignOut).setVisibility(session.restoreUserSession() ? View.VISIBLE : View.GONE);
            findViewById(R.id.llRightNavigationSavedSearches).setVisibility(session.restoreUserSession() ? View.VISIBLE : View.GONE);
            findViewById(R.id.ivSaved).setVisibility(session.restoreUserSession() ? View.VISIBLE : View.GONE);
        });

        // Applied immediately rather than posted, so the bottom bar's activity item changes before
        // the drawer items do.
        bottomNavigationView.getMenu().findItem(R.id.activity).setVisible(session.restoreUserSession());
    }

    @OnClick(R.id.ivHomeRightNavigation)
    @Optional
    public void clickHomeRightNavigation() {
        // The drawer listener in onCreate sets the same icon and 5 dp padding, so a click and a
        // swipe leave the icon looking the same.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
            ivHomeRightNavigation.setImageResource(R.drawable.vector_home);
            ivHomeRightNavigation.setPadding(0, 0, 0, 0);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
            ivHomeRightNavigation.setImageResource(R.drawable.ic_close_button);
            int padding = UIUtils.dpToPx(this, 5);
            ivHomeRightNavigation.setPadding(padding, padding, padding, padding);
        }
    }

    // back press only refreshes the navigation state and is not passed on
    @Override
    public void onBackPressed() {
        updateNavigationState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Without a login only LoginActivity is started. This activity still goes on to subscribe
        // and set up the drawer below.
        if (isLoggedIn()) {
            FragmentUtils.showMainFragment(this, R.id.flMain);
        } else {
            LoginActivity.start(this);
        }

        // Key 5 carries fragments published from MotorsBaseFragment.onStart; other event types are
        // ignored.
        RxBus.subscribe(5, this, event -> {
            if (event instanceof Fragment) {
                updateNavigationState();
            }
        });

        // Key 3 carries either a ChangeMainPageDataEvent, which re-applies session visibility, or
        // an Integer count for the badge.
        RxBus.subscribe(3, this, event -> {
            if (event instanceof ChangeMainPageDataEvent) {
                updateRightNavigation();
            } else if (event instanceof Integer) {
                showMessageCount((Integer) event);
            }
        });

        // Covers opening and closing by swipe as well as by the icon: close icon with 5 dp padding
        // while open, home vector with no padding while closed.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ivHomeRightNavigation.setImageResource(R.drawable.ic_close_button);
                int padding = UIUtils.dpToPx(MotorsMainPartUIBaseActivity.this, 5);
                ivHomeRightNavigation.setPadding(padding, padding, padding, padding);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                ivHomeRightNavigation.setImageResource(R.drawable.vector_home);
                ivHomeRightNavigation.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Applies session visibility once at start, before any key 3 event arrives.
        updateRightNavigation();
    }
}
