/*
 * Binds DealerCarsFragment's view fields and clears them again. The constructor looks up each view
 * by id in the given root, leaving a field null when that view is absent instead of failing.
 * unbind sets the same fields to null so the fragment holds no views, and it may run only once.
 */
package com.lanrolin.activities.app.buy;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class DealerCarsFragment_ViewBinding implements Unbinder {
  private DealerCarsFragment target;

  public DealerCarsFragment_ViewBinding(DealerCarsFragment target, View source) {
    this.target = target;

    target.ervBuyCars = Utils.findOptionalViewAsType(source, R.id.ervBuyCars, "field 'ervBuyCars'", EasyRecyclerView.class);
    target.emptyList = Utils.findOptionalViewAsType(source, R.id.tvEmptyList, "field 'emptyList'", TextView.class);
    target.swiperefresh = Utils.findOptionalViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    // Like the other fields, this view is optional. findViewById leaves it null when the layout
    // has no such view.
    target.flForSearchFragment = source.findViewById(R.id.flForSearchFragment);
  }

  @Override
  public void unbind() {
    DealerCarsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running again.
    this.target = null;

    target.ervBuyCars = null;
    target.emptyList = null;
    target.swiperefresh = null;
    target.flForSearchFragment = null;
  }
}
