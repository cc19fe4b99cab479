/*
 * Runs the vehicle search screen. It places a SearchFragment in flMain and listens on RxBus
 * channel 8 for ChangeSearchDataEvent counts, which it shows in tvResultCount and stores in
 * resultCount. clickUpdateResult uses that stored count and the injected SearchStateView to pick
 * one outcome: return a result and finish, reset the fragment, or show the empty-result dialog.
 * Views are set up from the onPhonePortrait and onTabletPortrait hooks through setupViews. Leaving
 * the screen applies the presenter's selection in onStop, and finish publishes a -1 count on
 * channel 2.
 */
package com.lanrolin.activities.app.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.custom_ui.SearchResultEmptyDialog;
import com.example.nasimxon.components.utils.ChangeSearchDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchStateView;
import com.lanrolin.activities.core.BaseFragment;
import com.lanrolin.activities.core.v2.BaseView;
import com.lanrolin.activities.core.v2.MotorsBaseActivity;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.FragmentUtils;

import androidx.transition.TransitionManager;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class SearchActivity extends MotorsBaseActivity implements BaseView {

        // -1 until the first result count event arrives
        private int resultCount = -1;

        @BindView(R.id.tvResultCount)
        TextView tvResultCount;

        @BindView(R.id.toolbar)
        Toolbar toolbar;

        @BindView(R.id.title)
        TextView toolbarTitle;

        @BindView(R.id.llItemBottom)
        ViewGroup llItemBottom;

        @BindView(R.id.tvReset)
        TextView tvReset;

        private Fragment currentFragment;

        private SearchResultEmptyDialog emptyResultDialog;

        @Inject
        SearchStateView searchPresenter;

        @Override
        protected String getScreenTitle() {
                return "SEARCH";
        }

        @Override
        protected int getLayoutId() {
                return R.layout.activity_search;
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected void initViews() {
                setSupportActionBar(toolbar);

        }

        /**
         * isNew true shows "Reset", and false shows "Reset All".
         */
        public void setResetText(boolean isNew) {
                tvReset.setText(isNew ? "Reset" : "Reset All");
        }

        /**
         * The disabled state swaps to the grey background and text, and turns clickable off so
         * taps on tvReset are no longer handled.
         */
        public void setResetEnabled(boolean isEnabled) {
                tvReset.setBackgroundResource(isEnabled ? R.drawable.bg_reset_blue_button_state : R.drawable.bg_disable_reset);
                tvReset.setTextColor(androidx.core.content.ContextCompat.getColor(this, isEnabled ? R.color.blue : R.color.grey));
                tvReset.setClickable(isEnabled);
        }

        /**
         * The left padding is 10dp converted to pixels when isNew is true, and 0 otherwise.
         * endTransitions finishes any running toolbar transition before a new delayed transition
         * animates this padding change.
         */
        public void setToolbarTitlePadding(boolean isNew) {
                TransitionManager.endTransitions(toolbar);
                TransitionManager.beginDelayedTransition(toolbar);

                if (toolbarTitle != null)
                        toolbarTitle.setPadding(isNew ? UIUtils.dpToPx(this, 10) : 0, 0, 0, 0);
        }

        /**
         * Called from both orientation hooks after their transition setup. The toolbar title reads
         * "Search cars" only when the presenter's page equals VehicleType.UsedCars's value, and
         * "Search vans" for any other page.
         */
        private void setupViews() {
                addSearchFragment();
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText(searchPresenter.getPage() == VehicleType.UsedCars.getValue() ? "Search cars": "Search vans");

                emptyResultDialog = new SearchResultEmptyDialog(this);
                // Reset from the empty-result dialog clears the presenter state first, so the
                // refreshes below read the cleared state. Each refresh block runs only when its
                // manager's flMain holds a BaseFragment. It refreshes that fragment and the first
                // SearchFragment in the same manager, then repeats this for currentFragment's
                // child manager before dismissing the dialog.
                emptyResultDialog.setResetClickListener(view -> {
                        searchPresenter.resetState();
                        if (getSupportFragmentManager().findFragmentById(R.id.flMain) instanceof BaseFragment) {
                                ((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.flMain)).refresh2();
                                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                        if (fragment instanceof SearchFragment) {
                                                ((SearchFragment) fragment).refresh2();
                                                break;
                                        }
                                }
                        }
                        if (currentFragment != null) {
                                if (currentFragment.getChildFragmentManager().findFragmentById(R.id.flMain) instanceof BaseFragment) {
                                        ((BaseFragment) currentFragment.getChildFragmentManager().findFragmentById(R.id.flMain)).refresh2();
                                        for (Fragment fragment : currentFragment.getChildFragmentManager().getFragments()) {
                                                if (fragment instanceof SearchFragment) {
                                                        ((SearchFragment) fragment).refresh2();
                                                        break;
                                                }
                                        }
                                }
                        }
                        emptyResultDialog.dismiss();
                });
        }

        /**
         * Looking the fragment up by SearchFragment.TAG reuses an instance the fragment manager
         * already holds, for example after recreation. A new SearchFragment is created only when
         * none is found.
         */
        protected void addSearchFragment() {
                currentFragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
                if (currentFragment == null) {
                        currentFragment = new SearchFragment();
                }
                FragmentUtils.replaceFragmentIfNew(this, R.id.flMain, currentFragment, SearchFragment.TAG);
        }

        /**
         * The same bottom-edge Slide, lasting 1500 ms, serves as both the window's enter and
         * return transition.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void setupTransition() {
                Slide slideTransition = new Slide();
                slideTransition.setSlideEdge(Gravity.BOTTOM);
                slideTransition.setDuration(1500);
                getWindow().setEnterTransition(slideTransition);
                getWindow().setReturnTransition(slideTransition);
        }

        /**
         * Opens the screen with request code 1000. clickUpdateResult also sets its result with
         * code 1000.
         */
        public static void start(Activity activity) {
                Intent intent = new Intent(activity, SearchActivity.class);
                activity.startActivityForResult(intent, 1000);
        }


        @Override
        public void showProgress() {
                progressDialog.show();
        }

        @Override
        public void hideProgress() {
                progressDialog.hide();
        }


        @Override
        public void showErrorDialog() {

        }

        @Override
        public void hideErrorDialog() {

        }

        @OnClick(R.id.close)
        public void clickClose() {
                overridePendingTransition(R.anim.slide_non_anim, R.anim.slide_out_up);
                finish();
        }

        /**
         * The fragment to refresh is taken from currentFragment's child flMain when that holds a
         * BaseFragment. Otherwise it comes from the activity's own flMain. Nothing happens when
         * currentFragment is null or the activity's flMain is empty.
         */
        @OnClick(R.id.tvReset)
        public void clickReset() {
                if (currentFragment != null) {
                        BaseFragment baseFragment;
                        Fragment fragment;
                        if ((fragment = currentFragment.getChildFragmentManager().findFragmentById(R.id.flMain)) != null
                                && fragment instanceof BaseFragment) {
                                baseFragment = (BaseFragment) fragment;
                        } else {
                                if ((baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.flMain)) == null)
                                        return;
                        }
                        baseFragment.refresh2();
                }
        }

        /**
         * An open drawer in the SearchFragment takes priority: the tap only closes it. The steps
         * below run only when the presenter reports results.
         */
        @OnClick(R.id.tvUpdateResult)
        public void clickUpdateResult() {
                if (currentFragment != null && currentFragment instanceof SearchFragment) {
                    if (((SearchFragment)currentFragment).closeDrawerIfOpen())
                            return;
                }
                if (searchPresenter.hasResults()) {
                        // Any count other than 0 and -1 returns to the caller: the intent carries
                        // a Bundle under "SEARCH_BUNDLE" holding the key "SEARCH_RESULT_OBJECT",
                        // sent with result code 1000. A count of -1 means no count event has come
                        // yet, so the SearchFragment state is reset instead. A count of 0 shows
                        // the empty-result dialog unless it is already showing.
                        if (resultCount != 0 && resultCount != -1) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SEARCH_RESULT_OBJECT", null);
                                intent.putExtra("SEARCH_BUNDLE", bundle);
                                setResult(1000, intent);
                                finish();
                        } else if (resultCount == -1) {
                                if (currentFragment instanceof SearchFragment) {
                                        ((SearchFragment) currentFragment).resetState();
                                }
                        } else if (emptyResultDialog != null && !emptyResultDialog.isShowing())
                                emptyResultDialog.show();

                }
        }

        @Override
        public void finish() {
                super.finish();
                RxBus.publish(2, new ChangeSearchDataEvent(-1));
                overridePendingTransition(R.anim.slide_non_anim, R.anim.slide_out_up);
        }

        @Override
        public void showMessage(String message) {
                UIUtils.makeToast(this, message, Toast.LENGTH_SHORT);
        }


        @Override
        public void onBackPressed() {
                Fragment fragment;
                if ((fragment = getSupportFragmentManager().findFragmentById(R.id.flMain)) != null) {
                        if (fragment instanceof BaseFragment)
                                ((BaseFragment) fragment).clickBack();
                } else
                        finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // The slide-in animation is set before super.onCreate.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_non_anim);
                super.onCreate(savedInstanceState);
                // The subscription is keyed to this activity, and onDestroy unregisters it. Each
                // event updates both the label and resultCount. For example, 12345 shows "12,345"
                // and "Results" on two lines, 1 shows "1" and "Result", and 0 shows "0" and
                // "Results".
                RxBus.subscribe(8, this, data -> {
                        if (data instanceof ChangeSearchDataEvent) {
                                DecimalFormat formatter = new DecimalFormat("###,###");
                                ChangeSearchDataEvent changeSearchDataEvent = (ChangeSearchDataEvent) data;
                                int eventValue = changeSearchDataEvent.getEventValue();
                                tvResultCount.setText(formatter.format(eventValue) + (eventValue == 1 ? "\nResult" : "\nResults"));
                                resultCount = changeSearchDataEvent.getEventValue();
                        }
                });

        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                RxBus.unregister(this);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                // The toolbar home item routes to the same path as the back key. The superclass
                // result is still returned.
                if (item.getItemId() == android.R.id.home)
                        onBackPressed();
                return super.onOptionsItemSelected(item);
        }

        @Override
        protected void onStop() {
    // The presenter applies the current selection before the activity stops.
    searchPresenter.applySelection();
                super.onStop();
        }

        @Override
        protected void onPhonePortrait(Bundle savedInstanceState) {
                super.onPhonePortrait(savedInstanceState);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) setupTransition();
                else overridePendingTransition(R.anim.slide_in_up, R.anim.slide_non_anim);
                setupViews();
        }

        @Override
        protected void onTabletPortrait(Bundle savedInstanceState) {
                super.onTabletPortrait(savedInstanceState);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) setupTransition();
                else overridePendingTransition(R.anim.slide_in_up, R.anim.slide_non_anim);
                setupViews();

        }
}
