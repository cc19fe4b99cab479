/*
 * Declares the injector that supplies LoginFragment's dependencies, plus the factory type that
 * creates those injectors.
 */
package com.lanrolin.activities.di.components;

import com.lanrolin.activities.app.login.view.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginComponent extends AndroidInjector<LoginFragment> {

    interface Builder extends AndroidInjector.Factory<LoginFragment> {
    }

}
