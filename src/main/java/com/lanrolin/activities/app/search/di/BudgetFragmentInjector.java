/*
 * Declares the Dagger AndroidInjector for BudgetFragment, with its Factory producing an injector
 * for each fragment instance.
 */
package com.lanrolin.activities.app.search.di;

import com.lanrolin.activities.app.search.BudgetFragment;

import dagger.android.AndroidInjector;

public interface BudgetFragmentInjector extends AndroidInjector<BudgetFragment> {
  interface BudgetFragmentInjectorFactory extends AndroidInjector.Factory<BudgetFragment> {}
}
