/*
 * Callbacks a presenter uses to show messages, progress and an error dialog.
 */
package com.lanrolin.activities.core.v2;

public interface BaseView {
    void showMessage(String error);

    void hideProgress();

    void showProgress();

    void hideErrorDialog();

    void showErrorDialog();
}
