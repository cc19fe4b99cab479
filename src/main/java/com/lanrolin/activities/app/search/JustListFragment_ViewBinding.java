/*
 * Binds JustListFragment's views for Butter Knife: the constructor assigns the title TextView and
 * the EasyRecyclerView found by id in the inflated view, failing if either is missing. unbind
 * nulls both fields and throws when called a second time.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class JustListFragment_ViewBinding implements Unbinder {
  private JustListFragment target;

  public JustListFragment_ViewBinding(JustListFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.ervList, "field 'ervList'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    JustListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ervList = null;
  }
}
