/*
 * Follows the app's start on a first run and then on a second launch within the same test. The
 * launcher starts the login screen, two Skips pass the intro and the sign-in form, and the home
 * activity shows its MainFragment. The second launch itself is the home activity and starts
 * nothing further.
 */
package com.lanrolin.activities.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.app.main.view.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunShowsTheIntroThenSkippingTheLoginFormOpensTheHomeScreenAndASecondStartGoesStraightThere() throws Exception {
        AppHost.startServer();
        Activity main = AppHost.launch();
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);

        // The first Skip leaves the intro, and the second skips signing in.
        AppHost.click(login, R.id.tvSkip);
        AppHost.click(login, R.id.tvSkip);
        Activity home = AppHost.next();
        assertTrue(home instanceof MainActivity);
        // The home screen's content is the fragment tagged with MainFragment's simple name.
        assertNotNull(((MainActivity) home).getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()));

        Activity again = AppHost.launch();
        // null means the launched activity started no other activity.
        assertNull(AppHost.next());
        assertTrue(again instanceof MainActivity);
    }
}
