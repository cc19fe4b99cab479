/*
 * Shows make, model and trim choice lists as three child fragments in a ViewPager linked to a
 * TabLayout, with each tab header showing a count taken from the search filter's "MakeModels"
 * options. onViewCreated subscribes to ChangeSearchDataEvent on RxBus so counts are recomputed
 * when search data changes, then runs onFragmentReady, which picks up or creates the three pages,
 * installs the adapter and listeners, and draws the tab headers. TabPagerAdapter hands back the
 * three page fields, so they must be set before the adapter is attached. refresh, the page
 * listener and getItem all map positions 0, 1 and 2 to makeFragment, trimFragment and
 * modelFragment. searchComponent is set by MakeModelTrimPagerFragmentInjector, and while it is
 * null no counts are drawn.
 */
package com.lanrolin.activities.app.search.v2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.nasimxon.components.utils.ChangeSearchDataEvent;
import com.example.nasimxon.components.utils.MotorsBoldTextView;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.MakeFragment;
import com.lanrolin.activities.app.search.ModelTrimFragment;
import com.lanrolin.activities.app.search.presenter.Refreshable;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class MakeModelTrimPagerFragment extends BaseFragment implements SearchResultsView, Refreshable {

    /**
     * Source of the "MakeModels" options counted in the tab headers; assigned directly by
     * MakeModelTrimPagerFragmentInjector.
     */
    @Inject
    SearchFilterView searchComponent;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Built in onFragmentReady; besides serving pages it also builds the custom tab header views.
     */
    private TabPagerAdapter pagerAdapter;
    
    private ModelTrimFragment trimFragment;
    private ModelTrimFragment modelFragment;
    private MakeFragment makeFragment;

    /**
     * The arguments bundle is empty; attaching it means getArguments() returns a bundle rather
     * than null.
     */
    public static BaseFragment newInstance() {
        MakeModelTrimPagerFragment fragment = new MakeModelTrimPagerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds every tab header. setupWithViewPager recreates the tabs from the adapter, so each
     * call replaces any earlier custom views. Tab 0 counts the MakeModels items, tab 1 sums each
     * item's models and tab 2 sums each item's trims, with null model or trim lists adding
     * nothing. For example, two makes with 3 and 2 models give 2 on the first tab and 5 on the
     * second.
     */
    private void refreshTabCounts() {
        if (searchComponent == null) {
            return;
        }
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            // Checked on each pass; when the options are null on the first pass the method returns
            // before any custom view is set, leaving the plain tabs that setupWithViewPager
            // created.
            if (searchComponent.getOptionsFor("MakeModels") == null) {
                return;
            }

            List<ChoiceItem> items = searchComponent.getOptionsFor("MakeModels");
            int count = 0;
            if (i == 0) {
                count = items.size();
            } else {
                for (ChoiceItem item : items) {
                    if (i == 1 && item.getModels() != null) {
                        count += item.getModels().size();
                    }

                    if (i == 2 && item.getTrims() != null) {
                        count += item.getTrims().size();
                    }
                }
            }

            // A count of zero makes createTabView show "ALL" in place of a number badge.
            tab.setCustomView(pagerAdapter.createTabView(i, count));
        }
    }

    @Override
    public void refresh() {
        // Acts only while the fragment is visible; the current page's fragment re-reads the search
        // state, using the same position-to-field mapping as getItem.
        if (isVisible()) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    makeFragment.updateSearchState();
                    break;
                case 1:
                    trimFragment.updateSearchState();
                    break;
                case 2:
                    modelFragment.updateSearchState();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_model_trim_pager;
    }

    @Override
    protected void onFragmentReady() {
        // Pages the child fragment manager already holds are reused; missing ones are created
        // anew, and getItem hands back these instances.
        Fragment page = findPage(0);
        makeFragment = page instanceof MakeFragment ? (MakeFragment) page : (MakeFragment) MakeFragment.newInstance(false);
        makeFragment.setCallback2(this);

        page = findPage(1);
        trimFragment = page instanceof ModelTrimFragment ? (ModelTrimFragment) page : ModelTrimFragment.newInstance(-12);
        trimFragment.setCallback2(this);

        page = findPage(2);
        modelFragment = page instanceof ModelTrimFragment ? (ModelTrimFragment) page : ModelTrimFragment.newInstance(13);
        modelFragment.setCallback2(this);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 2, every page stays within the limit from any position,
        // so no page is torn down while swiping and the stored fields keep pointing at live pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on each scroll step, so the keyboard closes as soon as a swipe starts.
                UIUtils.closeKeyboard(viewPager, getContext());
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 1 and 2 also refresh their list adapters when selected; page 0 only
                // updates its search state.
                switch (position) {
                    case 0:
                        makeFragment.updateSearchState();
                        break;
                    case 1:
                        trimFragment.updateSearchState();
                        trimFragment.refreshAdapter();
                        break;
                    case 2:
                        modelFragment.updateSearchState();
                        modelFragment.refreshAdapter();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Looks up the page by the tag FragmentPagerAdapter gives its items:
                // "android:switcher:", then the pager id, ":", and the position. Nothing happens
                // if no fragment holds that tag yet, or its view is not made yet (the first
                // selection comes while the pages are being added).
                Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
                if (fragment == null || fragment.getView() == null) {
                    return;
                }
                if (fragment instanceof MakeFragment) {
                    ((MakeFragment) fragment).scrollToTop();
                } else if (fragment instanceof ModelTrimFragment) {
                    ((ModelTrimFragment) fragment).scrollToTop();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Drawn last because the setupWithViewPager call inside needs the adapter just attached to
        // the pager.
        refreshTabCounts();
    }

    /**
     * The tag follows FragmentPagerAdapter's naming, "android:switcher:" plus the container id,
     * ":" and the position, with R.id.viewPager as the id. It returns null when no page at that
     * position has been added yet, as on a first creation.
     */
    private Fragment findPage(int position) {
        return getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    @Override
    public void refresh2() {
        // Forwards refresh2 to whichever page is current, but only when that page is a
        // BaseFragment.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem() + "");
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).refresh2();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each ChangeSearchDataEvent from the bus redraws the tab headers; other event types are
        // ignored.
        RxBus.subscribe(1, this, event -> {
            if (event instanceof ChangeSearchDataEvent) {
                refreshTabCounts();
            }
        });

        // The pages, adapter and tab headers are set up again each time the view is created.
        onFragmentReady();
    }

    /**
     * Fixed three-page adapter that returns the fragment fields rather than creating pages, and
     * builds the custom tab header views.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a 70dp vertical header: a label chosen by position, then either a count badge
         * inflated from choice_count_view or the word "ALL" when the count is 0. A position
         * outside 0 to 2 gets a label with no text.
         */
        public View createTabView(int position, int count) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dpToPx(getContext(), 70)));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);

            MotorsBoldTextView button = new MotorsBoldTextView(getContext());
            button.setGravity(Gravity.CENTER);

            switch (position) {
                case 0:
                    button.setText("MAKE");
                    break;
                case 1:
                    button.setText("MODEL");
                    break;
                case 2:
                    button.setText("TRIM");
                    break;
            }
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            linearLayout.addView(button);

            int pad = UIUtils.dpToPx(getContext(), 5);
            if (count != 0) {
                // With attachToRoot true, inflate returns linearLayout itself, so the findViewById
                // below searches the whole header and finds the badge just added.
                View layout = LayoutInflater.from(getContext()).inflate(R.layout.choice_count_view, linearLayout, true);

                TextView tvMessageCount = layout.findViewById(R.id.tvMessageCount);
                tvMessageCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvMessageCount.setText(count+"");
                int dp = UIUtils.dpToPx(getContext(),  4);
                tvMessageCount.setPadding(pad, dp, pad, dp);
            } else {
                MotorsBoldTextView textView = new MotorsBoldTextView(getContext());
                textView.setPadding(pad, 0, pad, pad);
                textView.setGravity(Gravity.CENTER);
                textView.setText("ALL");
                linearLayout.addView(textView);
            }
            return linearLayout;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return makeFragment;
                case 1:
                    return trimFragment;
                default:
                    return modelFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the three positions handled in refreshTabCounts, refresh and
            // createTabView.
            return 3;
        }
    }

}
