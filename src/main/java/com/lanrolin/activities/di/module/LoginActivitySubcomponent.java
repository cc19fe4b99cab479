/*
 * Declares an injector for LoginActivity, with a factory type that builds one from a given
 * activity.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.app.login.view.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
  interface Builder extends AndroidInjector.Factory<LoginActivity> {
  }

}
