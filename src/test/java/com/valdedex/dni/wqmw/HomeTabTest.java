/*
 * Checks the home tab of MainActivity, reached through MainFragment's view, against battery
 * broadcasts, brightness settings, SPUtils flags and taps. The expected numbers follow the profile
 * figures quoted in the comments: 1000 mAh capacity, a screen drain that grows with brightness,
 * and a charge current that depends on the plug. The ring is read by drawing it into a Canvas that
 * records drawArc calls. Started pages are checked through the intents the activity asked for,
 * without starting them.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valdedex.dni.wqmw.bean.ChangeModeEvent;
import com.valdedex.dni.wqmw.fragment.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;

/** The home tab's battery view and its entries. */
public class HomeTabTest extends AppTestCase {

    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;

    @Test
    public void batteryBroadcastShowsRingUseTimeAndUsageBars() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        MainActivity main = start(MainActivity.class);
        battery(DISCHARGING, 60, 0);
        // Passing a second lets delayed main-thread work run before the views are read.
        pass(1000);
        View home = home(main);
        assertEquals("60", text(home, R.id.tvBatteryPercent));
        // 216 is 360 × 60 / 100, and 60 falls in the yellow band.
        assertArrayEquals(new int[]{216, color(R.color.bg_FEC507)}, ring(home));
        assertEquals(R.mipmap.ic_bg_yellow, background(home));
        // Profile: capacity 1000, screen.on 0.1 + screen.full 0.1 / 3 at full brightness: 600 / (0.4 / 3) h.
        assertEquals("预计可用4500小时0分钟", text(home, R.id.tvUseTime));
        assertEquals(View.GONE, home.findViewById(R.id.ivChargingState).getVisibility());
        // Each bar: its share of 600 / (0.1 + 0.05 + 0.1) h against the 270000 minutes above.
        assertArrayEquals(new int[]{47, 51, 53, 39, 42, 32, 27}, bars(home));
        // Any entry of health_tip is accepted, so which tip appears is not pinned down here.
        assertTrue(Arrays.asList(main.getResources().getStringArray(R.array.health_tip))
                .contains(text(home, R.id.tvWarningContent)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lnWarning).getVisibility());

        // A mode change redraws from the last broadcast: at brightness 0 only screen.on counts.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        // The event goes through the default EventBus to the subscribed home tab, giving 600 / 0.1
        // = 6000 h.
        EventBus.getDefault().post(new ChangeModeEvent(1));
        idle();
        assertEquals("预计可用6000小时0分钟", text(home, R.id.tvUseTime));
    }

    @Test
    public void ringAndBackgroundFollowTheBand() {
        View home = home(start(MainActivity.class));
        // Each case is a level, a ring colour and a background. The pairs 30/31 and 70/71 are the
        // edges of the yellow band.
        int[][] cases = {{30, R.color.bg_ff8593, R.mipmap.ic_bg_pink}, {31, R.color.bg_FEC507, R.mipmap.ic_bg_yellow},
                {70, R.color.bg_FEC507, R.mipmap.ic_bg_yellow}, {71, R.color.bg_427af0, R.mipmap.ic_bg_blue}};
        for (int[] c : cases) {
            battery(DISCHARGING, c[0], 0);
            // The ring draws 360f × level / 100, so 31 gives 111.6, which both sides round to 112.
            assertArrayEquals(new int[]{Math.round(3.6f * c[0]), color(c[1])}, ring(home));
            assertEquals(c[2], background(home));
        }
    }

    @Test
    public void chargingShowsTimeToFullByPlug() {
        View home = home(start(MainActivity.class));
        // Capacity 1000 at 1500 mA (AC, wireless) or 500 mA (USB): 0.4 or 1.2 minutes per missing percent.
        battery(CHARGING, 57, BatteryManager.BATTERY_PLUGGED_AC);
        // 43 missing percent × 0.4 = 17.2, shown as 17 minutes; wireless gets the same figure as
        // AC.
        assertEquals("预计17分钟后充满", text(home, R.id.tvUseTime));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivChargingState).getVisibility());
        battery(CHARGING, 57, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        assertEquals("预计17分钟后充满", text(home, R.id.tvUseTime));
        battery(CHARGING, 10, BatteryManager.BATTERY_PLUGGED_USB);
        // 90 missing percent × 1.2 = 108 minutes, shown as 1 h 48 min.
        assertEquals("预计1小时48分钟后充满", text(home, R.id.tvUseTime));
        // An unknown plug gives no time.
        battery(CHARGING, 57, 0);
        assertEquals(app.getString(R.string.charging_full), text(home, R.id.tvUseTime));

        battery(DISCHARGING, 0, 0);
        // Level 0 while discharging gives zero minutes, and the charging icon is hidden again.
        assertEquals("预计可用0分钟", text(home, R.id.tvUseTime));
        assertEquals(View.GONE, home.findViewById(R.id.ivChargingState).getVisibility());
    }

    @Test
    public void warningHidesForVipOrAfterTodaysHealthAd() {
        SPUtils.getInstance().put("watch_health_ad_date", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
        // Each assertion starts a new MainActivity, so the tab reads the store as it was just
        // changed; a past date brings the warning back.
        assertEquals(View.GONE, home(start(MainActivity.class)).findViewById(R.id.lnWarning).getVisibility());
        SPUtils.getInstance().put("watch_health_ad_date", "2000.01.01");
        assertEquals(View.VISIBLE, home(start(MainActivity.class)).findViewById(R.id.lnWarning).getVisibility());
        SPUtils.getInstance().put("isVip", true);
        assertEquals(View.GONE, home(start(MainActivity.class)).findViewById(R.id.lnWarning).getVisibility());
    }

    @Test
    public void entriesShowTheInterstitialThenOpenTheirPages() {
        MainActivity main = start(MainActivity.class);
        int[] entries = {R.id.lnChargingRecord, R.id.lnPhoneInfo, R.id.flMoreTime};
        Class<?>[] pages = {ChargingRecordActivity.class, InformationActivity.class, UsableTimeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Each entry is clicked on the same activity. nextStarted drains every started intent,
            // so each check sees only that entry's page.
            home(main).findViewById(entries[i]).performClick();
            // Right after the click, the interstitial's loading view is up and no page has been
            // asked for. 300 ms later the loading view is gone and the page's intent is there.
            assertNotNull(main.findViewById(R.id.ivLoading));
            assertNull(nextStarted());
            pass(300);
            assertNull(main.findViewById(R.id.ivLoading));
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void vipOpensTheEntriesAtOnce() {
        SPUtils.getInstance().put("isVip", true);
        View home = home(start(MainActivity.class));
        // With VIP the intent is there at once, and no loading view is ever added.
        tap(home, R.id.lnChargingRecord);
        assertEquals(ChargingRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(home, R.id.flMoreTime);
        assertEquals(UsableTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(home.getRootView().findViewById(R.id.ivLoading));
    }

    @Test
    public void powerSavingAsksForWriteSettingsOnceThenOpensWithTheRemainingMinutes() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        MainActivity main = start(MainActivity.class);
        battery(DISCHARGING, 60, 0);
        View home = home(main);
        denyWriteSettings();

        // Without write-settings access, the first tap shows a dialog. Closing it sets
        // isRefusePermission and removes the dialog.
        tap(home, R.id.tvPowerSaving);
        click(main, R.id.tvClose);
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));
        assertNull(main.findViewById(R.id.tvClose));

        SPUtils.getInstance().remove("isRefusePermission");
        tap(home, R.id.tvPowerSaving);
        // Choosing to open the permission also sets the flag, and it asks for the system
        // write-settings screen.
        click(main, R.id.tvOpenPermission);
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted().getAction());

        // Once refused, only a toast.
        tap(home, R.id.tvPowerSaving);
        assertNull(main.findViewById(R.id.tvOpenPermission));
        assertEquals(main.getString(R.string.toast_open_permission), toast());
        assertNull(nextStarted());

        // Allowed: after the interstitial, with the minutes of the last broadcast.
        grantWriteSettings();
        tap(home, R.id.tvPowerSaving);
        Intent intent = nextStarted();
        assertEquals(PowerSaveActivity.class.getName(), intent.getComponent().getClassName());
        // 270000 is the 4500 h of the 60% broadcast at brightness 255, in minutes. The flag that
        // is still set does not block the page once access is granted.
        assertEquals(4500 * 60, intent.getLongExtra("timeValue", 0));
    }

    /** Taps a view of the home tab; ButterKnife takes the next tap once the main looper has turned. */
    private void tap(View home, int id) {
        home.findViewById(id).performClick();
        // Unlike AppTestCase.click, this looks the id up in the tab's view, and a missing view
        // fails with a NullPointerException.
        idle();
    }

    private static View home(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                // requireView throws if the fragment has no view yet.
                return f.requireView();
            }
        }
        // The test fails when no MainFragment is among the activity's fragments.
        throw new AssertionError("no home tab");
    }

    private int color(int res) {
        return ContextCompat.getColor(app, res);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int background(View home) {
        // Returns the resource the background image was created from, read through Robolectric's
        // drawable shadow.
        return shadowOf(((ImageView) home.findViewById(R.id.viewBg)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the bars in the order phone, 4G, Wi-Fi, photo, music, video, game, which is the order
     * of the expected array in the first test.
     */
    private static int[] bars(View home) {
        int[] ids = {R.id.progressPhone, R.id.progressFourG, R.id.progressWifi, R.id.progressPhoto,
                R.id.progressMusic, R.id.progressVideo, R.id.progressGame};
        int[] values = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = ((ProgressBar) home.findViewById(ids[i])).getProgress();
        }
        return values;
    }

    /** The sweep and colour of the ring's last arc, the progress, as onDraw draws it. */
    private static int[] ring(View home) {
        int[] arc = new int[2];
        // Only drawArc is overridden, and each call overwrites arc. The values left are those of
        // the final arc, which in CircularProgressView.onDraw is the progress arc drawn over the
        // background circle.
        home.findViewById(R.id.progressView).draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                arc[0] = Math.round(sweepAngle);
                arc[1] = paint.getColor();
            }
        });
        return arc;
    }
}
