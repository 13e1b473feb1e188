/*
 * Exercises the power modes end to end: choosing a mode on the mode tab, the success page that
 * applies it to system settings, ringer and bluetooth, and the status-bar notification whose
 * buttons reach the mode tab. Most tests first call allowSystemChanges, and the brightness it
 * seeds decides the scale: 100 keeps 0-255 and 1000 switches to 0-4000, so the same mode writes
 * different numbers. The test starts the success page itself, so that page's result goes back to
 * main by hand through receiveResult. Dialog layers are found with last, which prefers the newest
 * matching view.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.valdedex.dni.wqmw.bean.PowerMode;
import com.valdedex.dni.wqmw.view.CustomViewPager;

import org.junit.Test;

/** Power modes from the mode tab and the status-bar notification from the setting tab. */
public class PowerModeTest extends AppTestCase {

    @Test
    public void smartModeIsWrittenToTheSystemAndKnowReturnsToTheHomeTab() {
        allowSystemChanges(100);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flModeTab);
        click(main, R.id.lnSmartMode);
        // The mode click only yields the request intent; the test starts the success page from it
        // so that the same intent can carry the result back.
        Intent request = nextStarted();
        // Smart mode is number 2; custom, long and sleep are 1, 3 and 4, as the other tests
        // assert.
        assertEquals(2, request.getIntExtra("currentMode", 0));
        PowerSuccessActivity success = start(PowerSuccessActivity.class, request);
        // The success page applies the mode after a delay, so time must pass before any setting is
        // read.
        pass(300);

        assertEquals("智能模式已开启", text(success, R.id.tvMode));
        // Worked on the 0-255 scale: 127 is half of 255 with the fraction dropped.
        assertSettings(2, 127, 30000, AudioManager.RINGER_MODE_NORMAL);
        assertMarked(main, R.id.ivSmartMode);

        // Not VIP: the full-screen video runs before the page hands back isSwitchMain true.
        click(success, R.id.tvKnow);
        assertTrue(success.isFinishing());
        // Robolectric does not deliver activity results on its own, so the result intent is handed
        // to main here.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(success).getResultIntent());
        idle();
        // isSwitchMain true sends main to the home page at index 0.
        assertEquals(0, ((CustomViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aModeWithoutWriteSettingsAsksOnceThenOnlyToasts() {
        denyWriteSettings();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flModeTab);
        // Without write-settings access no success page starts and the permission dialog opens
        // instead.
        click(main, R.id.lnLongMode);
        assertNull(nextStarted());
        assertNotNull(last(main.getWindow().getDecorView(), R.id.tvOpenPermission));
        tap(main, R.id.tvClose);
        // Closing the dialog stores the refusal, which turns every later try into a toast.
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));

        click(main, R.id.lnLongMode);
        assertEquals(main.getString(R.string.toast_open_permission), toast());
        assertNull(nextStarted());
        // No new dialog layer appears.
        assertNull(last(main.getWindow().getDecorView(), R.id.tvOpenPermission));
    }

    @Test
    public void customModeStoresTheSwitchesBrightnessAndSleepTimeAndTheTabShowsThemAgain() {
        // Above 255 the seek bar maps onto the 0-4000 scale.
        allowSystemChanges(1000);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flModeTab);
        ((Switch) main.findViewById(R.id.touchSwitch)).setChecked(true);
        ((Switch) main.findViewById(R.id.vibrateSwitch)).setChecked(false);
        ((Switch) main.findViewById(R.id.bluetoothSwitch)).setChecked(true);
        ((Switch) main.findViewById(R.id.voiceSwitch)).setChecked(true);
        ((SeekBar) main.findViewById(R.id.seekBar)).setProgress(50);
        // The sleep-time list opens in a dialog layer, so it is looked up with last.
        click(main, R.id.flSleepTime);
        RecyclerView rows = last(main.getWindow().getDecorView(), R.id.rvContent);
        pass(100);
        assertEquals(7, rows.getAdapter().getItemCount());
        // Row 3 of the seven stands for 120000 ms, two minutes, as the stored dormant below shows.
        rows.getChildAt(3).findViewById(R.id.tvSleepTime).performClick();
        idle();
        assertEquals("2分钟", text(main, R.id.tvSleepTime));
        // Choosing a row closes the list.
        assertNull(last(main.getWindow().getDecorView(), R.id.rvContent));

        // The ringer is moved away from normal before saving, to show that the stored flag comes
        // from the switch and not from the live ringer.
        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        click(main, R.id.flCreateMode);
        PowerMode stored = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class);
        // Worked: progress 50, shown as 50%, on the 0-4000 scale gives 2000.
        assertEquals(2000, stored.brightness);
        assertEquals(120000, stored.dormant);
        assertEquals(1, stored.touchVoice);
        assertEquals(0, stored.touchVibrate);
        assertTrue(stored.isRingerNormal && stored.bluetoothOpen);

        // The custom mode opens the success page directly, with no request step.
        PowerSuccessActivity success = follow(PowerSuccessActivity.class);
        pass(300);
        assertEquals("自定义模式已开启", text(success, R.id.tvMode));
        assertEquals(2000, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(1, setting(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // A fresh main reads the stored custom mode back into the switches, the seek bar and the
        // sleep time.
        MainActivity again = start(MainActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.touchSwitch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.vibrateSwitch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.voiceSwitch)).isChecked());
        assertEquals(50, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());
        assertEquals("50%", text(again, R.id.tvBrightnessPercent));
        assertEquals("2分钟", text(again, R.id.tvSleepTime));
    }

    @Test
    public void customModeChosenAgainWithoutPickingKeepsTheStoredSleepTime() {
        allowSystemChanges(100);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 5 * 60 * 1000);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flModeTab);
        // With no pick, the tab shows the live 300000 ms timeout.
        assertEquals("5分钟", text(main, R.id.tvSleepTime));
        click(main, R.id.flCreateMode);
        PowerMode stored = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class);
        // The live timeout is stored unchanged when no row was picked.
        assertEquals(5 * 60 * 1000, stored.dormant);
    }

    @Test
    public void successPageBackArrowStaysOnTheTabAndLongModeUsesTheLargeScale() {
        allowSystemChanges(1000);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flModeTab);
        click(main, R.id.lnLongMode);
        Intent request = nextStarted();
        PowerSuccessActivity success = start(PowerSuccessActivity.class, request);
        pass(300);
        // Worked: 1200 is 30% of 4000; the 76 that long mode writes in the notification test is
        // 30% of 255 with the fraction dropped.
        assertSettings(3, 1200, 15000, AudioManager.RINGER_MODE_VIBRATE);

        click(success, R.id.ivPageBack);
        // The default of true means this passes only if the page set false explicitly.
        assertFalse(shadowOf(success).getResultIntent().getBooleanExtra("isSwitchMain", true));
        shadowOf(main).receiveResult(request, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        idle();
        // The tab stays on the mode page.
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void notificationButtonIsRelayedToTheModeTabWhichAppliesItsMode() {
        // Above 255 the modes use the 0-4000 scale.
        allowSystemChanges(1000);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flSettingTab);
        toggle(main, R.id.barSwitch);
        assertTrue(SPUtils.getInstance().getBoolean("openBar"));

        // The bar is posted as notification id 1.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("1", notification.getChannelId());
        // Applying the remote views to a throwaway parent inflates the layout, so its colours and
        // clicks can be checked.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        // The first run stored the custom mode as current.
        assertEquals(app.getColor(R.color.bg_427af0), ((TextView) shown.findViewById(R.id.tvCreateMode)).getCurrentTextColor());

        shown.findViewById(R.id.tvSleepMode).performClick();
        idle();
        // Worked: sleep mode on the 0-4000 scale writes 200, which is 5% of 4000.
        assertSettings(4, 200, 30000, AudioManager.RINGER_MODE_VIBRATE);
        assertMarked(main, R.id.ivSleepMode);
        // The notification is read again because the view inflated above still holds the old
        // highlight.
        shown = shadowOf(notifications()).getNotification(1).contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getColor(R.color.bg_427af0), ((TextView) shown.findViewById(R.id.tvSleepMode)).getCurrentTextColor());
    }

    @Test
    public void barSwitchNeedsWriteSettingsSwitchingOffCancelsAndAStoredBarIsPostedAgain() {
        denyWriteSettings();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flSettingTab);
        toggle(main, R.id.barSwitch);
        // Without the permission the switch falls back to off, and nothing is stored or posted.
        assertFalse(((Switch) main.findViewById(R.id.barSwitch)).isChecked());
        assertFalse(SPUtils.getInstance().getBoolean("openBar"));
        assertNotNull(last(main.getWindow().getDecorView(), R.id.tvOpenPermission));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        grantWriteSettings();
        toggle(main, R.id.barSwitch);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        toggle(main, R.id.barSwitch);
        // Reading with a default of true proves that false was written and not just left absent.
        assertFalse(SPUtils.getInstance().getBoolean("openBar", true));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        SPUtils.getInstance().put("openBar", true);
        start(MainActivity.class);
        // A stored openBar makes a new main post the bar again without the switch being touched.
        assertNotNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void notificationOneTapSavingOpensThePowerSavePageAndCustomKeepsTheNormalRinger() {
        allowSystemChanges(100);
        // The first run stores the ringer as the custom mode's, then the ringer changes.
        audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SPUtils.getInstance().put("openBar", true);
        MainActivity main = start(MainActivity.class);
        // The live ringer now differs from the one the first run stored for the custom mode.
        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        View shown = shadowOf(notifications()).getNotification(1).contentView.apply(app, new FrameLayout(app));

        shown.findViewById(R.id.tvCreateMode).performClick();
        idle();
        assertEquals(1, SPUtils.getInstance().getInt("powerMode"));
        // The custom mode restores its stored normal ringer over the live vibrate.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());

        shown.findViewById(R.id.tvPowSave).performClick();
        idle();
        // One-tap saving applies long mode, mode 3; on the 0-255 scale its 76 is 30% of 255 with
        // the fraction dropped.
        assertSettings(3, 76, 15000, AudioManager.RINGER_MODE_VIBRATE);
        assertMarked(main, R.id.ivLongMode);
        // The save page follows the long mode.
        PowerSaveActivity save = follow(PowerSaveActivity.class);
        // Started without timeValue.
        assertEquals(save.getString(R.string.save_time_hour_minute, "0", "0"), text(save, R.id.tvSaveTime));
    }

    @Test
    public void barSwitchedOnOffAndOnAgainActsOncePerNotificationTap() {
        allowSystemChanges(100);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.flSettingTab);
        // Three toggles end with the bar on; the count below shows that the earlier rounds leave
        // no second response to one tap.
        toggle(main, R.id.barSwitch);
        toggle(main, R.id.barSwitch);
        toggle(main, R.id.barSwitch);
        View shown = shadowOf(notifications()).getNotification(1).contentView.apply(app, new FrameLayout(app));

        shown.findViewById(R.id.tvPowSave).performClick();
        idle();
        int asked = 0;
        // Drains every started activity and counts the save pages among them.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            asked += PowerSaveActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, asked);
    }

    /** Grants what the modes write: system settings, the ringer (notification policy), bluetooth on. */
    private void allowSystemChanges(int brightness) {
        // Write-settings access must be there before any mode is chosen, or the permission dialog
        // opens instead.
        grantWriteSettings();
        shadowOf(notifications()).setNotificationPolicyAccessGranted(true);
        // Seeds the brightness that picks the scale and turns sound effects, haptics and bluetooth
        // on, so assertSettings can see each mode turn them off.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Every mode checked here turns sound effects, haptic feedback and bluetooth off; only the
     * mode number, brightness, timeout and ringer differ.
     */
    private void assertSettings(int powerMode, int brightness, int screenOff, int ringer) {
        assertEquals(powerMode, SPUtils.getInstance().getInt("powerMode"));
        assertEquals(brightness, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(screenOff, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, setting(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, setting(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertEquals(ringer, audio().getRingerMode());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    private void assertMarked(MainActivity main, int id) {
        // Exactly the given icon must show the selected image, and each of the other three the
        // unselected one.
        for (int icon : new int[]{R.id.ivCreateMode, R.id.ivSmartMode, R.id.ivLongMode, R.id.ivSleepMode}) {
            ImageView view = main.findViewById(icon);
            assertEquals(icon == id ? R.mipmap.ic_select_s : R.mipmap.ic_select_n,
                    shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    private int setting(String name) {
        // -1 marks an unset setting, which fails against every expected value.
        return Settings.System.getInt(app.getContentResolver(), name, -1);
    }

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A user's toggle: the switch is pressed while it flips. */
    private void toggle(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }

    /** Taps the view of the newest dialog layer. */
    private void tap(Activity activity, int id) {
        // A missing view makes this throw a NullPointerException, which fails the test.
        last(activity.getWindow().getDecorView(), id).performClick();
        idle();
    }

    private static <V extends View> V last(View root, int id) {
        // Depth-first, a later match replaces an earlier one, so the view found last in child
        // order wins; the result is null when nothing matches.
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = last(((ViewGroup) root).getChildAt(i), id);
                found = child != null ? child : found;
            }
        }
        // The cast is unchecked: a wrong V fails with a ClassCastException at the caller.
        @SuppressWarnings("unchecked")
        V view = (V) found;
        return view;
    }
}
