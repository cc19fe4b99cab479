/*
 * Contract for the login presenter: lifecycle hooks, plus reading and resetting one stored flag.
 */
package com.lanrolin.activities.register.presenter;

import com.lanrolin.activities.core.v2.PresenterLifecycle;

public interface LoginPresenter extends PresenterLifecycle {
    void clearSession();

    boolean isSessionActive();
}
