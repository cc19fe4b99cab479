package com.lanrolin.activities.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {

    private static Activity signIn(String email, String password) throws Exception {
        AppHost.startServer();
        AppHost.launch();
        Activity login = AppHost.next();
        AppHost.click(login, R.id.tvSkip);
        ((EditText) AppHost.find(login, R.id.etEmail)).setText(email);
        ((EditText) AppHost.find(login, R.id.etPassword)).setText(password);
        AppHost.click(login, R.id.btnLogin);
        return AppHost.next();
    }

    @Test
    public void explore() throws Exception {
        Activity main = signIn("sam.taylor@example.com", "Drive2024");
        System.out.println("MAIN " + main);
        System.out.println("TEXTS " + AppHost.texts(main));
        AppHost.click(main, R.id.wishListMenu);
        System.out.println("TEXTS2 " + AppHost.texts(main));
    }
}
