package com.lanrolin.activities.app.main.o;

import com.lanrolin.activities.app.activity.view.EmailActivityFragment;

/**
 * Subcomponent typed to EmailActivityFragment. The nested factory uses the same type.
 */
public interface EmailActivityFragmentSubcomponent extends dagger.android.AndroidInjector<EmailActivityFragment> {
    interface EmailActivityFragmentSubcomponentFactory extends dagger.android.AndroidInjector.Factory<EmailActivityFragment> {}
}
