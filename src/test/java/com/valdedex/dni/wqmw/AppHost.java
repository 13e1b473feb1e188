package com.valdedex.dni.wqmw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, and no more: Robolectric has created
 * MyApplication from the manifest; this launches the manifest's launcher activity, lets time pass
 * on the main thread, and starts the activity an activity asked for, as the system would.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Launches the activity the manifest names as launcher, as a tap on the app icon does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(main.getPackage(), launchers.get(0).activityInfo.name);
        return start(main);
    }

    /** Runs the main thread's tasks that are due within the given time. */
    public static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the activity that was asked for last, or returns null when none was. */
    public static Activity followStarted() throws ClassNotFoundException {
        Intent next = lastStarted();
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** The last activity intent asked for since the previous call, or null. */
    public static Intent lastStarted() {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = intent;
        }
        return last;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
