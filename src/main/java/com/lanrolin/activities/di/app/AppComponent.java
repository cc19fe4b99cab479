/*
 * Root @Singleton Dagger component that injects MotorsApplication; its Builder must receive the
 * application before build() creates the component.
 */
package com.lanrolin.activities.di.app;

import com.lanrolin.activities.MotorsApplication;

import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
public interface AppComponent extends AndroidInjector<MotorsApplication> {
    void inject(MotorsApplication app);

    interface Builder {
        Builder application(MotorsApplication application);
        AppComponent build();
    }



}
