/*
 * Checks the setting tab and the about page, along with the pages they open. Pages are built
 * through ActivityController and held in kept, so a test can pause and resume them to act out
 * leaving and coming back, and destroyKept tears them down afterwards. Pages that only need to be
 * started are read with nextStarted or follow. Several tests prove that a second page cannot open
 * while another is still open.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The setting tab, the about page and the pages it opens. */
public class SettingsAboutTest extends AppTestCase {

    /**
     * Controllers in the order they were built; the teardown walks the list backwards, so later
     * pages close before the ones under them.
     */
    private final List<ActivityController<?>> kept = new ArrayList<>();

    @After
    public void destroyKept() {
        for (int i = kept.size() - 1; i >= 0; i--) {
            kept.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void settingTabShowsThePriceAndOpensItsPages() {
        MainActivity main = openSettingTab().get();
        // The price text is "2" followed by the title string.
        assertEquals("2" + main.getString(R.string.pay_money_title), text(main, R.id.tvPayMoney));
        assertEquals(View.VISIBLE, main.findViewById(R.id.flVip).getVisibility());

        click(main, R.id.flInvited);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The invite is a send intent wrapped in a chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(main, R.id.flScore);
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted().getDataString());

        click(main, R.id.flFeedback);
        WebActivity feedback = follow(WebActivity.class);
        assertTrue(feedback.getIntent().getStringExtra(WebActivity.EXTRA_URL).endsWith("feedback"));
        // Not a second web page over an open one.
        click(main, R.id.flMoreApp);
        // The more-apps page is refused while the feedback page is still open.
        assertNull(nextStarted());
        feedback.finish();
        click(main, R.id.flMoreApp);
        // Once feedback is finished, the same click opens the more-apps page.
        assertTrue(follow(WebActivity.class).getIntent().getStringExtra(WebActivity.EXTRA_URL).endsWith("more-app"));

        click(main, R.id.flUpdate);
        follow(AboutActivity.class);
    }

    @Test
    public void vipEntryBuysNothingWhileBillingAnswersUnpaid() {
        MainActivity main = openSettingTab().get();
        click(main, R.id.flVip);
        // Billing in the test never reports a payment, so nothing is stored.
        assertFalse(SPUtils.getInstance().getBoolean("isVip"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.flVip).getVisibility());
        // No VipEvent: the home tab keeps its ad entries.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivBrush).getVisibility());

        SPUtils.getInstance().put("isVip", true);
        // A new main reads isVip when it starts and hides the entry.
        assertEquals(View.GONE, openSettingTab().get().findViewById(R.id.flVip).getVisibility());
    }

    @Test
    public void moreAppsBannerStaysHiddenWithoutPicturesAndItsCloseIsStored() {
        MainActivity main = openSettingTab().get();
        // No pictures load in the test, so the banner stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.groupMore).getVisibility());
        click(main, R.id.ivClose);
        assertEquals(View.GONE, main.findViewById(R.id.groupMore).getVisibility());
        // The close is stored even though the banner was never shown.
        assertTrue(SPUtils.getInstance().getBoolean("isCloseMore"));
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensEachPageOnce() {
        AboutActivity about = openAbout().get();
        assertEquals(app.getString(R.string.app_name), text(about, R.id.tvAppName));
        // The version text joins the version label, the app version and BuildConfig.relyVersion.
        assertEquals(about.getString(R.string.version) + " 1.0.0 / " + BuildConfig.relyVersion, text(about, R.id.tvVersion));
        // No update is known: no dialog on entry, the update row says so.
        assertNull(about.findViewById(R.id.tvUpdate));
        click(about, R.id.flUpdate);
        assertEquals(about.getString(R.string.toast_latest_version), toast());

        click(about, R.id.flTermsOfUse);
        NetWebActivity terms = follow(NetWebActivity.class);
        assertEquals(1, terms.getIntent().getIntExtra("pageValue", 0));
        click(about, R.id.flPrivacyPolicy);
        // Privacy is refused while the terms page is open.
        assertNull(nextStarted());
        terms.finish();
        click(about, R.id.flCallUs);
        follow(CallUsActivity.class);
        click(about, R.id.flCallUs);
        // The contact page is still open, so the same click starts nothing.
        assertNull(nextStarted());
        click(about, R.id.flPrecautions);
        follow(PrecautionsActivity.class);

        click(about, R.id.ivPageBack);
        // The back arrow finishes the about page.
        assertTrue(about.isFinishing());
    }

    @Test
    public void termsContactAndPrecautionPagesShowAndClose() {
        AboutActivity about = openAbout().get();
        click(about, R.id.flTermsOfUse);
        NetWebActivity terms = follow(NetWebActivity.class);
        assertEquals(about.getString(R.string.terms_of_use), text(terms, R.id.tvTitle));
        // The terms come from the bundled asset, not from the network.
        assertShipped(terms, "terms.html");
        click(terms, R.id.ivPageBack);
        assertTrue(terms.isFinishing());

        click(about, R.id.flCallUs);
        CallUsActivity callUs = follow(CallUsActivity.class);
        assertEquals(about.getString(R.string.contact_text), text(callUs, R.id.tvContact));
        click(callUs, R.id.ivPageBack);
        assertTrue(callUs.isFinishing());

        click(about, R.id.flPrecautions);
        PrecautionsActivity precautions = follow(PrecautionsActivity.class);
        ArrayList<View> notes = new ArrayList<>();
        precautions.getWindow().getDecorView().findViewsWithText(notes,
                about.getString(R.string.precautions_content), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the precautions text.
        assertEquals(1, notes.size());
        click(precautions, R.id.ivPageBack);
        assertTrue(precautions.isFinishing());
    }

    @Test
    public void privacyMarkerShowsUntilThePolicyIsOpened() {
        ActivityController<MainActivity> main = openSettingTab();
        // The marker is looked up inside the update row because both screens use the same marker
        // id.
        View settingMarker = main.get().findViewById(R.id.flUpdate).findViewById(R.id.viewTag);
        assertEquals(View.VISIBLE, settingMarker.getVisibility());
        click(main.get(), R.id.flUpdate);
        ActivityController<AboutActivity> about = keep(AboutActivity.class);
        View aboutMarker = about.get().findViewById(R.id.viewTag);
        assertEquals(View.VISIBLE, aboutMarker.getVisibility());

        click(about.get(), R.id.flPrivacyPolicy);
        NetWebActivity privacy = follow(NetWebActivity.class);
        assertEquals(2, privacy.getIntent().getIntExtra("pageValue", 0));
        assertEquals(app.getString(R.string.privacy_policy), text(privacy, R.id.tvTitle));
        assertShipped(privacy, "privacy.html");
        click(privacy, R.id.ivPageBack);
        // Pausing and resuming acts out the return to each page, where the marker is checked
        // again.
        about.pause().resume();
        main.pause().resume();
        assertEquals(View.GONE, aboutMarker.getVisibility());
        // Opening the policy clears the marker on both screens.
        assertEquals(View.GONE, settingMarker.getVisibility());

        // A newer policy fetched from the server shows the marker again.
        app.getSharedPreferences("bfy_config", Context.MODE_PRIVATE).edit().putString("PrivacyPolicy", "2").commit();
        // Only the stored PrivacyPolicy value changed, and the next resume shows the marker again.
        main.pause().resume();
        assertEquals(View.VISIBLE, settingMarker.getVisibility());
    }

    private ActivityController<MainActivity> openSettingTab() {
        // setup runs create, start and resume, and the controller is kept for teardown.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        kept.add(main);
        // Idling after setup lets startup work posted to the main looper run before the tab is
        // clicked.
        idle();
        click(main.get(), R.id.flSettingTab);
        return main;
    }

    private ActivityController<AboutActivity> openAbout() {
        click(openSettingTab().get(), R.id.flUpdate);
        return keep(AboutActivity.class);
    }

    /** Starts the page asked for last, keeping its controller so that the user can come back to it. */
    private <T extends Activity> ActivityController<T> keep(Class<T> type) {
        Intent intent = nextStarted();
        // Fails when the last started page is a different one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent keeps its extras, which the tests read through
        // getIntent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        kept.add(controller);
        idle();
        return controller;
    }

    private void assertShipped(Activity page, String asset) {
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/" + asset, url);
        try {
            // A missing asset throws IOException, which becomes an AssertionError so the test
            // fails instead of erroring; an empty asset fails the check.
            assertTrue(page.getAssets().open(asset).available() > 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
