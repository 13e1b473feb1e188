/*
 * Drives the battery pages from MainActivity's home tab and checks what the app stores in SPUtils
 * and Realm, which pages it starts and what they show. Each test starts from the cleared store of
 * AppTestCase, then feeds battery broadcasts and taps and passes time so that delayed dialog steps
 * run. Dialog buttons are reached through last, which searches the decor view and keeps the final
 * match, so a tap lands on the newest layer when several layers share an id.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valdedex.dni.wqmw.bean.ChargedRealm;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;

/** Battery health, charging record and one-tap power saving, from the home tab. */
public class BatteryPagesTest extends AppTestCase {

    @Test
    public void healthTaskChainUnlocksThePageWhichShowsTheBattery() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.lnBatteryHealth);
        // Each task step is followed by 500 ms, so the next dialog layer is up before its button
        // is tapped.
        tap(main, R.id.tvStartTask);
        pass(500);
        tap(main, R.id.tvStartTwoTask);
        pass(500);
        tap(main, R.id.tvStartLastTask);
        pass(500);
        // Finishing all three steps marks the ad as watched for today and hides the home warning,
        // but it opens no page yet.
        assertTrue(SPUtils.getInstance().getBoolean("isWatchTaskAd"));
        assertEquals(today("yyyy.MM.dd"), SPUtils.getInstance().getString("watch_health_ad_date"));
        assertEquals(View.GONE, main.findViewById(R.id.lnWarning).getVisibility());
        assertNull(nextStarted());

        tap(main, R.id.tvStartDetect);
        BatteryHealthActivity health = follow(BatteryHealthActivity.class);
        // The values below come from the extras of AppTestCase.battery: 315 tenths of a degree
        // gives 31.5℃, 4200 mV gives 4.2V, and health is BATTERY_HEALTH_GOOD. The 1000mAh is the
        // same profile capacity that HomeTabTest's figures use.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 80, 0);
        assertEquals("良好", text(health, R.id.tvHealth));
        assertEquals("31.5℃", text(health, R.id.tvTemperature));
        assertEquals("4.2V", text(health, R.id.tvVoltage));
        assertEquals("1000mAh", text(health, R.id.tvCapacity));
    }

    @Test
    public void givingUpATaskLeadsBackIntoTheChain() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.lnBatteryHealth);
        tap(main, R.id.tvStartTask);
        pass(500);
        tap(main, R.id.ivDismiss);
        pass(500);
        // Dismissing a task offers to continue at the next one, and last finds that offer's button
        // on the newest layer.
        assertEquals(main.getString(R.string.continue_second_task), ((TextView) last(main, R.id.tvLastTask)).getText().toString());
        tap(main, R.id.tvLastTask);
        pass(500);
        tap(main, R.id.ivDismiss);
        pass(500);
        assertEquals(main.getString(R.string.continue_third_task), ((TextView) last(main, R.id.tvLastTask)).getText().toString());
        // Continuing from the third offer completes the chain, just as finishing every step does.
        tap(main, R.id.tvLastTask);
        pass(500);
        assertTrue(SPUtils.getInstance().getBoolean("isWatchTaskAd"));
        tap(main, R.id.tvStartDetect);
        follow(BatteryHealthActivity.class);
    }

    @Test
    public void healthOpensAtOnceAfterTodaysAdOrForVip() {
        // With today's date stored, the warning is hidden and the entry opens the health page
        // without the task dialog.
        SPUtils.getInstance().put("watch_health_ad_date", today("yyyy.MM.dd"));
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.lnWarning).getVisibility());
        click(main, R.id.lnBatteryHealth);
        BatteryHealthActivity health = follow(BatteryHealthActivity.class);
        click(health, R.id.ivPageBack);
        assertTrue(health.isFinishing());

        // Once the date is removed, VIP on its own also skips the dialog.
        SPUtils.getInstance().remove("watch_health_ad_date");
        SPUtils.getInstance().put("isVip", true);
        click(main, R.id.lnBatteryHealth);
        follow(BatteryHealthActivity.class);
    }

    @Test
    public void chargingIsLoggedOnceADayKeptOverARestartAndListedOnTheRecordPage() {
        MainActivity main = start(MainActivity.class);
        // These are two charging broadcasts in one session. The start level stays at the first
        // one, 40, while the current level moves on to 45.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 40, BatteryManager.BATTERY_PLUGGED_AC);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 45, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("40", SPUtils.getInstance().getString("batteryPercent"));

        // A restart: the store is opened anew and reads the app's files.
        Realm.init(app);
        // There is only one row for today, although charging was reported twice.
        RealmResults<ChargedRealm> rows = Realm.getDefaultInstance().where(ChargedRealm.class).findAll();
        assertEquals(1, rows.size());
        assertEquals(today("yyyyMMdd"), rows.get(0).getChargedDate());

        click(main, R.id.lnChargingRecord);
        ChargingRecordActivity record = follow(ChargingRecordActivity.class);
        assertEquals(record.getString(R.string.charging), text(record, R.id.tvChargingState));
        assertEquals(record.getString(R.string.charging_start_level, "40"), text(record, R.id.tvStartLevel));
        assertEquals(record.getString(R.string.charging_current_level, "45"), text(record, R.id.tvCurrentLevel));
        assertEquals(record.getString(R.string.charged_days_count, "1"), text(record, R.id.tvChargedCount));
        assertEquals(today("yyyyMMdd"), text(record, R.id.tvChargedDays));
    }

    @Test
    public void dischargingEndsTheSessionAndThePageSaysNotCharging() {
        // VIP skips the interstitial in front of the record page.
        SPUtils.getInstance().put("isVip", true);
        MainActivity main = start(MainActivity.class);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 40, BatteryManager.BATTERY_PLUGGED_USB);
        assertTrue(SPUtils.getInstance().getLong("chargingTime") > 0);
        // A discharging broadcast clears both session keys. The day's row, written while charging,
        // remains, so the count is still 1.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 39, 0);
        assertFalse(SPUtils.getInstance().contains("batteryPercent"));
        assertFalse(SPUtils.getInstance().contains("chargingTime"));

        click(main, R.id.lnChargingRecord);
        ChargingRecordActivity record = follow(ChargingRecordActivity.class);
        assertEquals(record.getString(R.string.not_charging), text(record, R.id.tvChargingState));
        assertEquals("", text(record, R.id.tvStartLevel));
        assertEquals(record.getString(R.string.charged_days_count, "1"), text(record, R.id.tvChargedCount));
    }

    @Test
    public void powerSavingAppliesTheLongModeMarksTheModeTabAndShowsTenTips() {
        // Write-settings and notification-policy access are granted first, and brightness, sound
        // effects and Bluetooth start switched on, so that each change the power mode makes can be
        // seen below.
        grantWriteSettings();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        BluetoothAdapter.getDefaultAdapter().enable();
        MainActivity main = start(MainActivity.class);
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 50, 0);

        click(main, R.id.tvPowerSaving);
        PowerSaveActivity save = follow(PowerSaveActivity.class);
        // The 4421 h 57 min agrees with 500 / (0.1 + 0.1 / 3 × 100 / 255) ≈ 4421.95 h. That is
        // HomeTabTest's profile with the full-screen share scaled to brightness 100 of 255, not to
        // the 76 the mode sets.
        assertEquals(save.getString(R.string.save_time_hour_minute, "4421", "57"), text(save, R.id.tvSaveTime));
        assertEquals(3, SPUtils.getInstance().getInt("powerMode"));
        assertEquals(76, setting(Settings.System.SCREEN_BRIGHTNESS));
        // 15000 ms is the first and shortest entry of ScreenUtil's SLEEP_TIMES.
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, setting(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The mode tab on the main screen marks the long mode and unmarks the create mode.
        assertEquals(R.mipmap.ic_select_s, shadowOf(((ImageView) main.findViewById(R.id.ivLongMode)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_select_n, shadowOf(((ImageView) main.findViewById(R.id.ivCreateMode)).getDrawable()).getCreatedFromResId());

        ViewPager pager = save.findViewById(R.id.viewPager);
        String[] titles = save.getResources().getStringArray(R.array.battery_tip_title);
        assertEquals(10, pager.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            // Turning the page without smooth scrolling and then idling makes the pager create
            // that page's fragment. The tag looked up follows FragmentPagerAdapter's
            // android:switcher:<pager id>:<position> form.
            pager.setCurrentItem(i, false);
            idle();
            Fragment page = save.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertEquals(titles[i], ((TextView) page.getView().findViewById(R.id.tvTipTitle)).getText().toString());
        }
    }

    private int setting(String name) {
        // Returns -1 when the setting was never written.
        return Settings.System.getInt(app.getContentResolver(), name, -1);
    }

    private static String today(String pattern) {
        // The assertions compare stored dates against these TimeUtils patterns: yyyy.MM.dd for the
        // ad date and yyyyMMdd for charged days.
        return TimeUtils.millis2String(System.currentTimeMillis(), pattern);
    }

    /** Taps the view of the newest dialog layer. */
    private void tap(Activity activity, int id) {
        last(activity, id).performClick();
        idle();
    }

    private static View last(Activity activity, int id) {
        return last(activity.getWindow().getDecorView(), id);
    }

    private static View last(View root, int id) {
        // The search is pre-order. A match deeper down, or later in child order, replaces an
        // earlier one, so the root itself counts only when nothing below it matches. The result is
        // null when the id is absent.
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = last(((ViewGroup) root).getChildAt(i), id);
                found = child != null ? child : found;
            }
        }
        return found;
    }
}
