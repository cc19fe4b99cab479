/*
 * Assigns the given MainPresenter to the session field of a MotorsMainPartUIBaseActivity.
 */
package com.lanrolin.activities.core.v2;

import com.lanrolin.activities.app.main.p.MainPresenter;

public final class MainPartInjector {
    public static void injectMainPart(MotorsMainPartUIBaseActivity instance, MainPresenter session){
        instance.session = session;
    }
}
