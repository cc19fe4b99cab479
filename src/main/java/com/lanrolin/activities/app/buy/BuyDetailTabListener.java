package com.lanrolin.activities.app.buy;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.R;

import f.h.d.a;

/**
 * Restyles a tab's tvTitle. One callback sets white text on the green top-corner background,
 * another clears the background and sets black text, and the first does nothing.
 */
class BuyDetailTabListener implements TabLayout.c {

	final BuyDetailFragment fragment;

	BuyDetailTabListener(BuyDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(TabLayout.f_2 tab) {

	}

	@Override
	public void b(TabLayout.f_2 tab) {
		// Tabs whose view is missing or has no tvTitle are left as they are.
		if (tab.c() != null && tab.c().findViewById(R.id.tvTitle) != null) {
			tab.c().findViewById(R.id.tvTitle).setBackground(null);
			((TextView) tab.c().findViewById(R.id.tvTitle)).setTextColor(Color.BLACK);
		}
	}

	@Override
	public void c(TabLayout.f_2 tab) {
		if (tab.c() != null && tab.c().findViewById(R.id.tvTitle) != null) {
			tab.c().findViewById(R.id.tvTitle).setBackground(a.d(fragment.getContext(), R.drawable.bg_top_green_corner));
			((TextView) tab.c().findViewById(R.id.tvTitle)).setTextColor(Color.WHITE);
		}
	}
}
