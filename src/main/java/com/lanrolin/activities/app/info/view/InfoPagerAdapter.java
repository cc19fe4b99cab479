/*
 * Feeds the info ViewPager three fixed pages, titled from the titles array and each built as a web
 * page fragment.
 */
package com.lanrolin.activities.app.info.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class InfoPagerAdapter extends FragmentPagerAdapter {

    private String titles[] = new String[] { "Terms", "Policy","Privacy"};

    public InfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // The web fragment numbers its pages from 1, so position 0 becomes page 1, which searches
        // "terms".
        return InfoWebPageFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
