/*
 * Declares the injector that supplies IntroPageFragment's dependencies, plus the factory type that
 * creates those injectors.
 */
package com.lanrolin.activities.di.components;

import com.lanrolin.activities.app.intro.IntroPageFragment;

import dagger.android.AndroidInjector;

public interface IntroPageComponent extends AndroidInjector<IntroPageFragment> {

    interface Builder extends AndroidInjector.Factory<IntroPageFragment> {
    }

}
