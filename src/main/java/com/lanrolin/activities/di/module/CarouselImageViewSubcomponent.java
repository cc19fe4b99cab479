/*
 * Declares an injector for CarouselImageViewActivity, whose factory builds one for a given
 * activity instance.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.app.buy.CarouselImageViewActivity;

import dagger.android.AndroidInjector;

public interface CarouselImageViewSubcomponent extends AndroidInjector<CarouselImageViewActivity> {
  interface Builder extends AndroidInjector.Factory<CarouselImageViewActivity> {
  }

}
