/*
 * Dagger subcomponent that injects MotorsMapActivity; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.core.MotorsMapActivity;

import dagger.android.AndroidInjector;

public interface MotorsMapActivitySubcomponent  extends AndroidInjector<MotorsMapActivity>{

    interface Builder extends AndroidInjector.Factory<MotorsMapActivity>{}
}
