/*
 * Lifecycle callbacks a presenter receives. BasePresenter implements them and clears its
 * subscriptions on stop and detach.
 */
package com.lanrolin.activities.core.v2;

import android.os.Bundle;

public interface PresenterLifecycle {

    void onCreate(Bundle savedInstanceState);

    void onStop();

    void onSaveState(Bundle outState);

    void onRestoreState(Bundle savedInstanceState);

    void onDetach();
}
