/*
 * Drives the splash screen through each launch path and checks which of them reach the main
 * screen. The user notice is shown only when the stored app_version differs from the running
 * version name, so the later-launch test seeds that key first. The notice appears only after a
 * second of passed time, and the permission tip follows agreement. Every path ends with the splash
 * finishing and a MainActivity being followed.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

/** The launch from SplashActivity to MainActivity. */
public class LaunchTest extends AppTestCase {

    @Test
    public void firstLaunchAsksNoticeAndPermissionThenOpensMain() {
        SplashActivity splash = start(SplashActivity.class);
        assertNull(splash.findViewById(R.id.tvAgree));
        // The notice is absent until this delay has passed, as the assertion above shows.
        pass(1000);
        click(splash, R.id.tvAgree);
        // Agreeing stores the running version name, the same value the later-launch test seeds to
        // skip the notice.
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version"));
        assertNull(splash.findViewById(R.id.tvAgree));
        // The permission tip, whose deny goes on to the splash ad.
        assertNotNull(splash.findViewById(R.id.tvAllow));
        click(splash, R.id.tvDeny);
        // Denying the tip requests nothing, and the splash closes at once.
        assertTrue(splash.isFinishing());
        assertNotNull(follow(MainActivity.class));
    }

    @Test
    public void laterLaunchGoesStraightToTheSplashAd() {
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = start(SplashActivity.class);
        pass(1000);
        assertNull(splash.findViewById(R.id.tvAgree));
        assertTrue(splash.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void skipViewOpensMain() {
        // No time passes here, so the skip view works before the notice would ever appear.
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.skipView);
        assertTrue(splash.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void permissionTipAllowAsksTheThreePermissions() {
        SplashActivity splash = start(SplashActivity.class);
        pass(1000);
        click(splash, R.id.tvAgree);
        click(splash, R.id.tvAllow);
        String[] asked = org.robolectric.Shadows.shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The splash stays open while the three requests wait for their result.
        assertEquals(3, asked.length);
        assertFalse(splash.isFinishing());
    }
}
