package com.lanrolin.activities.app.login.view;

import com.lanrolin.activities.core.v2.BaseView;

/**
 * Adds no methods to BaseView; it only marks implementing views by type.
 */
public interface LoginViewMarker extends BaseView {
}
