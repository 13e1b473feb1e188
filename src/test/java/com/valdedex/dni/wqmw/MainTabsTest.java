/*
 * Checks the main screen in four parts: the one-time snapshot of system settings into the stored
 * custom mode, the three-page tab bar and its highlight, the interstitial that delays the mode tab
 * for non-VIP users, and the double back press that exits. The snapshot test starts MainActivity
 * twice against the same preferences to prove that the second start rewrites neither createMode
 * nor powerMode. Highlight checks go through assertHighlighted, which requires the chosen tab, and
 * only that tab, to carry text and a non-colour background.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.valdedex.dni.wqmw.bean.PowerMode;
import com.valdedex.dni.wqmw.fragment.MainFragment;
import com.valdedex.dni.wqmw.fragment.PowerModeFragment;
import com.valdedex.dni.wqmw.fragment.SettingFragment;
import com.valdedex.dni.wqmw.view.CustomViewPager;

import org.junit.Test;

/** The main screen's first-run snapshot, tabs and back key. */
public class MainTabsTest extends AppTestCase {

    @Test
    public void firstRunSnapshotsTheSystemSettingsOnce() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 3600000);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        start(MainActivity.class);
        PowerMode mode = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class);
        // An hour of screen-off timeout was set, yet the snapshot holds 1800000 ms, half of it, so
        // the stored dormant value is not a plain copy of the setting.
        assertEquals(1800000, mode.dormant);
        assertEquals(100, mode.brightness);
        assertEquals(1, mode.touchVoice);
        // The first run also marks mode 1 as current.
        assertEquals(1, SPUtils.getInstance().getInt("powerMode"));

        // Changing both the stored mode and the live brightness before the second start shows that
        // neither of them is read back into the snapshot.
        SPUtils.getInstance().put("powerMode", 3);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 7);
        String stored = SPUtils.getInstance().getString("createMode");
        start(MainActivity.class);
        assertEquals(stored, SPUtils.getInstance().getString("createMode"));
        assertEquals(3, SPUtils.getInstance().getInt("powerMode"));
    }

    @Test
    public void tabsShowTheirPageAndHighlightOnlyThemselves() {
        MainActivity main = start(MainActivity.class);
        CustomViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment));

        click(main, R.id.flSettingTab);
        // Page indices run 0 main, 1 mode, 2 setting, the same order that assertHighlighted uses.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment));
        assertHighlighted(main, R.id.tvSettingTab);

        // A non-VIP user with ads on sees the interstitial before the mode page.
        main.findViewById(R.id.flModeTab).performClick();
        // Right after the click the pager still shows the setting page while the loading view is
        // up; it moves to page 1 only after idle().
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.ivLoading));
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PowerModeFragment));
        assertHighlighted(main, R.id.tvModeTab);

        // Moving the pager directly, with no tab click, still updates the highlight, so the
        // highlight follows page changes and not only clicks.
        pager.setCurrentItem(0);
        idle();
        assertHighlighted(main, R.id.tvMainTab);
    }

    @Test
    public void vipOpensTheModeTabAtOnce() {
        SPUtils.getInstance().put("isVip", true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.flModeTab).performClick();
        // With isVip set, no idle is needed: the page switches inside the click.
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void backTwiceWithinASecondExits() {
        MainActivity main = start(MainActivity.class);
        // The app measures the second with the wall clock: no idling between the presses.
        main.onBackPressed();
        // A single press only arms the exit.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(main.getString(R.string.toast_exist_app), toast());
    }

    /**
     * For each tab, being the selected one must match both having non-empty text and having a
     * background that is not a ColorDrawable; every other tab must be empty and carry a
     * ColorDrawable.
     */
    private void assertHighlighted(MainActivity main, int selected) {
        for (int id : new int[]{R.id.tvMainTab, R.id.tvModeTab, R.id.tvSettingTab}) {
            TextView tab = main.findViewById(id);
            assertEquals(id == selected, tab.getText().length() > 0);
            // Reset tabs get a transparent colour, the selected one the blue shape.
            assertEquals(id == selected, !(tab.getBackground() instanceof ColorDrawable));
        }
    }
}
