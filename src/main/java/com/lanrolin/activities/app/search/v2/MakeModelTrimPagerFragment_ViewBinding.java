/*
 * Binds the fragment's tabLayout and viewPager fields to the views with those ids in the given
 * root view; findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * clears both fields and the stored target.
 */
package com.lanrolin.activities.app.search.v2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.R;

public class MakeModelTrimPagerFragment_ViewBinding implements Unbinder {
  private MakeModelTrimPagerFragment target;

  public MakeModelTrimPagerFragment_ViewBinding(MakeModelTrimPagerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MakeModelTrimPagerFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
