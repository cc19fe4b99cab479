/*
 * Binds SettingsFragment's form views by id and wires three click targets, the change-password
 * text and the logout and save buttons, to clickChangePassword, clickLogout and updateUser. Each
 * lookup throws when the id is missing from the layout or its view has the wrong type. The
 * clickable views are kept in fields so unbind can remove their listeners. unbind then clears
 * every bound field and refuses a second call.
 */
package com.lanrolin.activities.app.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * The three click views, held until unbind removes their listeners.
   */
  private View changePasswordClickView;
  private View logoutClickView;
  private View saveClickView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etDefaultPostCode = Utils.findRequiredViewAsType(source, R.id.etDefaultPostCode, "field 'etDefaultPostCode'", EditText.class);
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.etAddressLine1, "field 'etAddressLine1'", EditText.class);
    target.etTownCity = Utils.findRequiredViewAsType(source, R.id.etTownCity, "field 'etTownCity'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cb_competition = Utils.findRequiredViewAsType(source, R.id.cb_competition, "field 'cb_competition'", AppCompatCheckBox.class);
    target.cb_Update = Utils.findRequiredViewAsType(source, R.id.cb_Update, "field 'cb_Update'", AppCompatCheckBox.class);
    target.cb_LatestNews = Utils.findRequiredViewAsType(source, R.id.cb_LatestNews, "field 'cb_LatestNews'", AppCompatCheckBox.class);
    target.spSalutationType = Utils.findRequiredViewAsType(source, R.id.spSalutationType, "field 'spSalutationType'", AppCompatSpinner.class);
    View view;
    // One lookup serves both the tvChangePassword field and its click listener; castView checks
    // the type.
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword' and method 'clickChangePassword'");
    target.tvChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    changePasswordClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the current click, so a fast double tap calls clickChangePassword once; the other two
    // listeners behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickChangePassword();
      }
    });
    // btnLogOut has no field; its view is looked up only to attach the clickLogout listener.
    view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'clickLogout'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLogout();
      }
    });
    // Save runs updateUser, the same method SettingsFragment exposes through AccountView.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'updateUser'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateUser();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Calling unbind twice throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etDefaultPostCode = null;
    target.etAddressLine1 = null;
    target.etTownCity = null;
    target.etCountry = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.cb_competition = null;
    target.cb_Update = null;
    target.cb_LatestNews = null;
    target.spSalutationType = null;
    target.tvChangePassword = null;

    // Removing the listeners stops the views calling into the fragment after unbind; the view
    // references are then dropped.
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
