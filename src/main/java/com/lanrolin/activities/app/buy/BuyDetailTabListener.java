/*
 * Styles the title text of the detail screen's tabs as the selection changes. A selected tab's
 * tvTitle gets the green rounded background and white text, and an unselected one loses its
 * background and turns black. Tabs without a custom view, or whose custom view has no tvTitle, are
 * left alone, so plain text tabs are safe here.
 */
package com.lanrolin.activities.app.buy;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.R;

import androidx.core.content.ContextCompat;

class BuyDetailTabListener implements TabLayout.OnTabSelectedListener {

	/**
	 * Kept only so the drawable can be loaded through the fragment's context.
	 */
	final BuyDetailFragment fragment;

	BuyDetailTabListener(BuyDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reselecting leaves the tab's look unchanged, so nothing needs restyling.
	 */
	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		if (tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.tvTitle) != null) {
			tab.getCustomView().findViewById(R.id.tvTitle).setBackground(null);
			((TextView) tab.getCustomView().findViewById(R.id.tvTitle)).setTextColor(Color.BLACK);
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		if (tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.tvTitle) != null) {
			tab.getCustomView().findViewById(R.id.tvTitle).setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.bg_top_green_corner));
			((TextView) tab.getCustomView().findViewById(R.id.tvTitle)).setTextColor(Color.WHITE);
		}
	}
}
