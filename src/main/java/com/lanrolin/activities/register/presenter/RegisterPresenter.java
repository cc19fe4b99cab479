/*
 * Contract for the combined login and registration screen: email validation, restoring a
 * remembered login, credential or social sign-in, passing social or registration details forward,
 * and tracking the visible section and whether registration opened.
 */
package com.lanrolin.activities.register.presenter;

import android.os.Bundle;

import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.filter.AccountType;

public interface RegisterPresenter extends PresenterLifecycle {

    void validateEmail(String token);

    void submitLogin();

    void onViewCreated(Bundle savedState);

    void registerUser(String token, String userName, String password, AccountType type);

    void setSocialDetails(String email, String password, AccountType providerType);

    void setRegistrationDetails(String email, String firstName, String lastName, AccountType providerType, String token);

    void setRegisterOpened(boolean state);

    void setLoginSection(boolean state);

}
