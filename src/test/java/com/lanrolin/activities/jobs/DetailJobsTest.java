package com.lanrolin.activities.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Test
    public void explore() throws Exception {
        AppHost.startServer();
        AppHost.launch();
        Activity login = AppHost.next();
        AppHost.click(login, R.id.tvSkip);
        System.out.println("LOGIN: " + AppHost.texts(login));
        ((EditText) AppHost.find(login, R.id.etEmail)).setText("sam.taylor@example.com");
        ((EditText) AppHost.find(login, R.id.etPassword)).setText("Drive2024");
        AppHost.click(login, R.id.btnLogin);
        Activity home = AppHost.next();
        System.out.println("HOME: " + home + " " + AppHost.texts(home));
        AppHost.settle();
        System.out.println("HOME2: " + AppHost.texts(home));
    }
}
