package com.lanrolin.activities.core;

import com.lanrolin.activities.app.main.p.MotorsMapActivityPresenterImpl;

public final class MotorsMapActivityInjector {
    /**
     * Sets the field directly. It must run before initViews, which reads the postcode from the
     * presenter.
     */
    public static void injectPresenter(MotorsMapActivity instance, MotorsMapActivityPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
