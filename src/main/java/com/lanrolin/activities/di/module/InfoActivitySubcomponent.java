/*
 * Declares an injector for InfoActivity, with a factory type that builds one from a given
 * activity.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.app.info.view.InfoActivity;

import dagger.android.AndroidInjector;

public interface InfoActivitySubcomponent extends AndroidInjector<InfoActivity> {
  interface Builder extends AndroidInjector.Factory<InfoActivity> {
  }

}
