/*
 * Declares what the account settings screen asks of its presenter: lifecycle hooks from
 * PresenterLifecycle, actions to load the user, change the password, update details and clear
 * stored data, and getters that return display values as strings or booleans.
 */
package com.lanrolin.activities.app.settings.presenter;

import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.register.model.RegisterModel;

public interface AccountPresenter extends PresenterLifecycle {

    boolean isEmailVerified();

    String getFirstName();

    String getEmail();

    void loadUser();

    void changePassword(String oldPassword, String newPassword, String confirmPassword);

    void updateUserInfo(RegisterModel registerModel);

    boolean isSubscribed();

    String getPhone();

    String getAddress();

    void clearUserData();

    String getCity();

    String getPostcode();

    String getTitle();

    boolean isDealer();

    String getMiddleName();

    String getLastName();

    String getSurname();

    String getMobile();
}
