package com.lanrolin.activities.app.login.view;

import android.os.Bundle;

import com.lanrolin.activities.core.v2.BaseView;

/**
 * Registration form contract. Getters read the entered fields, setters fill the form fields and
 * consent checkboxes, and getSavedState/restoreState carry the form through a Bundle.
 */
public interface RegisterFormView extends BaseView {
    String getFirstName();

    String getLastName();

    void setLatestNewsChecked(boolean checked);

    void setCompetitionsChecked(boolean checked);

    String getPostCode();

    void setUpdatesChecked(boolean checked);

    String getMobileNumber();

    void setPostCode(String s);

    boolean isLatestNewsChecked();

    Bundle getSavedState();

    void setLastName(String s);

    void setMobileNumber(String s);

    void openMainScreen();

    String getEmail();

    void setFirstName(String s);

    void setEmail(String s);

    boolean isCompetitionsChecked();

    void restoreState(Bundle bundle);

    boolean isUpdatesChecked();
}
