package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host (the README's start command): launches the launcher activity,
 * answers the first-launch notice (agree) and permission tip (deny) as a user would, and follows
 * the splash into the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = AppHost.launch();
        System.out.println("Started " + splash.getClass().getSimpleName());
        AppHost.pass(Duration.ofSeconds(1));
        splash.findViewById(R.id.tvAgree).performClick();
        System.out.println("Notice agreed");
        AppHost.pass(Duration.ofMillis(100));
        splash.findViewById(R.id.tvDeny).performClick();
        System.out.println("Permission tip denied; splash ad shown");
        AppHost.pass(Duration.ofSeconds(2));
        Activity main = AppHost.followStarted();
        System.out.println(main.getClass().getSimpleName() + " started from " + splash.getClass().getSimpleName()
                + (splash.isFinishing() ? ", which finished" : ""));
        assertTrue(main instanceof MainActivity);
    }
}
