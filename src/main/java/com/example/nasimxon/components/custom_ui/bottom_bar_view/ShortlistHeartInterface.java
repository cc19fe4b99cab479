/*
 * Common contract for setting the state and tap listener on either heart view.
 */
package com.example.nasimxon.components.custom_ui.bottom_bar_view;

public interface ShortlistHeartInterface {

    void setChecked(boolean checked);

    void setListener(HeartCheckbox.HeartCheckboxStateChangedListener listener);
}
