/*
 * Builds the tabbed info view. onCreateView inflates the layout, wires the back arrow and calls
 * setupViewPager, which attaches the three-page adapter, links the tabs and selects a starting
 * page. The back arrow finishes the host when it is InfoActivity and otherwise pops the fragment
 * back stack.
 */
package com.lanrolin.activities.app.info.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.R;
import com.lanrolin.activities.util.FragmentUtils;

public class InfoTabsFragment extends dagger.android.support.DaggerFragment implements View.OnClickListener{

    /**
     * Integer.MIN_VALUE means no page was requested; the value only takes effect if it is set
     * before onCreateView runs.
     */
    public int pendingPosition = Integer.MIN_VALUE;

    protected void setupViewPager() {
        viewPager.setAdapter(new InfoPagerAdapter(getChildFragmentManager()));
        // A limit of 2 with three pages keeps all pages alive, so switching tabs does not rebuild
        // a web page.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        if (pendingPosition != Integer.MIN_VALUE) {
            viewPager.setCurrentItem(pendingPosition);
        }

        // The defaultPos argument is applied after pendingPosition, so it wins when both are
        // present; -1 counts as absent.
        if (getArguments() != null && getArguments().getInt("defaultPos", -1) != -1) {
            int pos = getArguments().getInt("defaultPos", 0);
            viewPager.setCurrentItem(pos);
        }
    }

    private ViewPager viewPager;
    private TabLayout tabLayout;


    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.info, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        view.findViewById(R.id.ivBackArrow).setOnClickListener((v) -> {
            if (getActivity() instanceof InfoActivity) {
                getActivity().finish();
            } else {
                FragmentUtils.popBackStackImmediately((androidx.appcompat.app.AppCompatActivity) getActivity());
            }
        });
        setupViewPager();
        return view;
    }
}
