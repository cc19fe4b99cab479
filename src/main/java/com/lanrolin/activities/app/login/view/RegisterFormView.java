package com.lanrolin.activities.app.login.view;

import android.os.Bundle;

import com.lanrolin.activities.core.v2.BaseView;

/**
 * Registration form contract. Getters read the entered fields, setters fill address fields and
 * consent checkboxes, and getSavedState/restoreState carry the form through a Bundle.
 */
public interface RegisterFormView extends BaseView {
    String getFirstName();

    String getLastName();

    void setLatestNewsChecked(boolean checked);

    void setCompetitionsChecked(boolean checked);

    String getHouseNumber();

    void setUpdatesChecked(boolean checked);

    String getStreetName();

    void setPostCode(String s);

    boolean isLatestNewsChecked();

    Bundle getSavedState();

    void setCity(String s);

    void setStreetName(String s);

    void hideLoading();

    String getEmailAddress();

    void setCountry(String s);

    void showMessage3(String s);

    boolean isTermsAccepted();

    void restoreState(Bundle bundle);

    boolean isUpdatesChecked();
}
