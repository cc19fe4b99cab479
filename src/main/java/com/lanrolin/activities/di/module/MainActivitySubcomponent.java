/*
 * Dagger subcomponent that injects MainActivity; its Builder is the AndroidInjector.Factory that
 * creates it.
 */
package com.lanrolin.activities.di.module;

import com.lanrolin.activities.app.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
