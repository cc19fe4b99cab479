package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.search.BudgetFragment;

/**
 * Subcomponent typed to BudgetFragment. The nested factory uses the same type.
 */
public interface BudgetFragmentSubcomponent extends dagger.android.AndroidInjector<BudgetFragment> {
    interface BudgetFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<BudgetFragment> {}
}
