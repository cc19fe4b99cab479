/*
 * Each lookup is required, so binding fails at construction if the layout lacks one of the ids.
 * The binder keeps the fragment only until unbind.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.lanrolin.activities.R;

/**
 * Binds the four views by id into the fragment's fields. unbind() releases them.
 */
public class AgeMileageFragment_ViewBinding implements Unbinder {
  private AgeMileageFragment target;

  public AgeMileageFragment_ViewBinding(AgeMileageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.spAge = Utils.findRequiredViewAsType(source, R.id.spAge, "field 'spAge'", MotorsSelectSpinner.class);
    target.spMileage = Utils.findRequiredViewAsType(source, R.id.spMileage, "field 'spMileage'", MotorsSelectSpinner.class);
    // The checkbox field chbPreRegistered is bound from id spPreRegistered, and chbExDemo from
    // spExDemo.
    target.chbPreRegistered = Utils.findRequiredViewAsType(source, R.id.spPreRegistered, "field 'chbPreRegistered'", AppCompatCheckBox.class);
    target.chbExDemo = Utils.findRequiredViewAsType(source, R.id.spExDemo, "field 'chbExDemo'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    AgeMileageFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what arms that guard.
    this.target = null;

    target.spAge = null;
    target.spMileage = null;
    target.chbPreRegistered = null;
    target.chbExDemo = null;
  }
}
