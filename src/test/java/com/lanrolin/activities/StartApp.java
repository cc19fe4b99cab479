package com.lanrolin.activities;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does (README: "Start the app"): the launcher activity and whatever it starts,
 * then writes target/start.png and prints the texts on the screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        Activity activity = AppHost.launch();
        for (Activity next = AppHost.next(); next != null; next = AppHost.next()) {
            activity = next;
        }
        AppHost.screenshot(activity, new File("target/start.png"));
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        System.out.println(String.join("\n", AppHost.texts(activity)));
    }
}
