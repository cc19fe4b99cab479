/*
 * Binds SavedSearchesFragment's list view and secondary text view from the inflated layout, both
 * through required lookups that fail the bind if either is missing, and clears them in unbind.
 */
package com.lanrolin.activities.app.saved;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;
import com.lanrolin.activities.core.MotorsListView;

public class SavedSearchesFragment_ViewBinding implements Unbinder {
  private SavedSearchesFragment target;

  public SavedSearchesFragment_ViewBinding(SavedSearchesFragment target, View source) {
    this.target = target;

    target.ervSavedSearches = Utils.findRequiredViewAsType(source, R.id.ervSavedSearches, "field 'ervSavedSearches'", MotorsListView.class);
    target.tvSearches = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'tvSearches'", TextView.class);
  }

  @Override
  public void unbind() {
    SavedSearchesFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
      this.target = null;

      target.ervSavedSearches = null;
      target.tvSearches = null;
    }
  }
}
