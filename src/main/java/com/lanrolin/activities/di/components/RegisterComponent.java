/*
 * Declares the injector that supplies RegisterFragment's dependencies, plus the factory type that
 * creates those injectors.
 */
package com.lanrolin.activities.di.components;

import com.lanrolin.activities.app.login.view.RegisterFragment;

import dagger.android.AndroidInjector;

public interface RegisterComponent extends AndroidInjector<RegisterFragment> {

    interface Builder extends AndroidInjector.Factory<RegisterFragment> {
    }

}
