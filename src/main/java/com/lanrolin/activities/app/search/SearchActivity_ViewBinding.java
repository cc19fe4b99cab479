/*
 * Connects SearchActivity to its layout. It looks up each annotated view by id into the activity's
 * fields, and attaches debouncing click listeners that call clickReset, clickClose and
 * clickUpdateResult. It keeps the three clickable views so unbind can later null the activity's
 * fields and detach those listeners.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

/**
 * target is non-null from construction until the first unbind, and a second unbind throws
 * IllegalStateException.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewUpdateResult;

  private View viewClose;

  private View viewReset;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tvResultCount, "field 'tvResultCount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.llItemBottom = Utils.findRequiredViewAsType(source, R.id.llItemBottom, "field 'llItemBottom'", ViewGroup.class);
    // tvReset is looked up once and used twice: cast into the activity's field and used as the
    // target of the clickReset listener.
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'clickReset'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateResult, "method 'clickUpdateResult'");
    viewUpdateResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdateResult();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The guard makes unbind a one-time call. Nulling target before the clears means a second call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultCount = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.llItemBottom = null;
    target.tvReset = null;

    // Each stored view has its listener removed before the reference is dropped, so the views no
    // longer call into the activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUpdateResult.setOnClickListener(null);
    viewUpdateResult = null;
  }
}
