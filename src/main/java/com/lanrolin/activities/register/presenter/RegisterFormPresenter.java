/*
 * Contract for the registration form presenter: it submits a RegisterModel and exposes the current
 * user's email, membership key, password and provider name for prefilling.
 */
package com.lanrolin.activities.register.presenter;

import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.register.model.RegisterModel;

public interface RegisterFormPresenter extends PresenterLifecycle {

    void register(RegisterModel data);

    String getEmail();

    String getMembershipUserKey();

    String getPassword();

    String getProviderName();
}
