/*
 * Assigns MotorsMainPartUIBaseActivity's annotated fields from views found in a source view, and
 * routes the home icon's clicks to clickHomeRightNavigation through a DebouncingOnClickListener.
 * unbind undoes both.
 */
package com.lanrolin.activities.core.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrolin.activities.R;

public class MotorsMainPartUIBaseActivity_ViewBinding implements Unbinder {
  private MotorsMainPartUIBaseActivity target;

  private View homeRightNavigationView;

  public MotorsMainPartUIBaseActivity_ViewBinding(final MotorsMainPartUIBaseActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar is looked up as optional and may stay null. The drawer, bottom bar and home icon
    // are required, so a layout missing any of them throws during binding.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomNavigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.ivHomeRightNavigation, "field 'ivHomeRightNavigation'");
    target.ivHomeRightNavigation = Utils.castView(view, R.id.ivHomeRightNavigation, "field 'ivHomeRightNavigation'", ImageView.class);
    // Kept here so unbind can still remove the click listener after the activity's field is
    // nulled.
    homeRightNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHomeRightNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    MotorsMainPartUIBaseActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.bottomNavigationView = null;
    target.ivHomeRightNavigation = null;

    homeRightNavigationView.setOnClickListener(null);
    homeRightNavigationView = null;
  }
}
