package com.lanrolin.activities.di.module;

import com.lanrolin.activities.app.search.SearchActivity;

import dagger.android.AndroidInjector;

/**
 * Injects SearchActivity. The factory builds one subcomponent per injected activity.
 */
public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity>  {
    interface Builder extends AndroidInjector.Factory<SearchActivity>{}
}
