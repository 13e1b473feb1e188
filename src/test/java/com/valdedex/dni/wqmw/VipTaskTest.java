/*
 * Drives MainActivity through its pop-ups and VIP unlock, checking visible layers, preference
 * flags and toasts. Remote parameters are written with remote() into the bfy_config file, which
 * the BFYConfig stub reads, before start() builds the activity. Flags in SPUtils ("isVip",
 * "isWatchTaskAd", "lockDate") carry the outcome across activity starts. The layers() and top()
 * helpers read the content frame, where each pop-up is added as a child over the activity's own
 * layout. ShadowTaskAd swaps in a task video that can close without being shown.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The reward-video guide task, the home pop-up and the VIP they lead to. */
public class VipTaskTest extends AppTestCase {

    @Test
    public void guideTaskUnlocksVipAndHidesTheAdViews() {
        // Written before start() so the activity's first read of the parameter already sees "off".
        remote("popAd", "off");
        MainActivity main = start(MainActivity.class);
        // These five views are expected to be visible before the unlock and GONE after it, as
        // checked at the end.
        int[] adViews = {R.id.flBannerAd, R.id.tvEarlyAccess, R.id.ivBrush, R.id.lnWarning, R.id.flVip};
        for (int id : adViews) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The pop-up is off today: the guide slides in at the bottom over the dim background.
        ViewGroup guide = top(main);
        assertEquals(main.getColor(R.color.bg_90000), ((ColorDrawable) guide.getBackground()).getColor());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) guide.getChildAt(0).getLayoutParams()).gravity);
        assertEquals(View.GONE, guide.findViewById(R.id.ivDismiss).getVisibility());

        tap(main, R.id.tvUseNoAd);
        pass(500);
        // INVISIBLE, not GONE: the close still takes its place in the layout, but tap() could not
        // use it, because isShown() is false.
        assertEquals(View.INVISIBLE, top(main).findViewById(R.id.ivClose).getVisibility());
        tap(main, R.id.tvStartTask);
        pass(500);
        // The first tap played a video, since the stub reports every reward video as shown and
        // finished. The label must end in a one-digit count, for example "(5s)".
        assertTrue(text(main, R.id.tvStartTask).matches(main.getString(R.string.done_last_task) + "\\([1-5]s\\)"));
        // The unlock layer removes itself, so every view added to the content frame is recorded.
        // The last one added can then be inspected after it has closed.
        List<View> shown = new ArrayList<>();
        ((ViewGroup) main.findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        shown.add(child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        // The second task's countdown starts the last video by itself; then the unlock layer
        // sweeps its light, its content is taken away and it closes.
        pass(5000);
        pass(2000);
        assertTrue(SPUtils.getInstance().getBoolean("isWatchTaskAd"));
        View unlock = shown.get(shown.size() - 1);
        assertNotNull(unlock.findViewById(R.id.lightView));
        assertEquals(0f, unlock.findViewById(R.id.clContent).getAlpha(), 0f);
        // Zero layers means only the activity's own layout is left in the content frame.
        assertEquals(0, layers(main));
        assertTrue(SPUtils.getInstance().getBoolean("isVip"));
        for (int id : adViews) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void homePopUpCountsDownAndItsCloseOrPictureLeadsToTheGuideTask() {
        MainActivity main = start(MainActivity.class);
        ViewGroup popUp = top(main);
        assertNotNull(((ImageView) popUp.findViewById(R.id.ivInsertAd)).getDrawable());
        // The count is matched as 1 to 4 seconds rather than an exact value.
        assertTrue(text(main, R.id.tvCountDown).matches("[1-4]s后关闭"));
        View close = popUp.findViewById(R.id.ivClose);
        assertEquals(View.GONE, close.getVisibility());
        // Neither the back key nor a tap beside the picture closes it.
        back(main);
        popUp.performClick();
        idle();
        // assertSame checks that the very same pop-up instance is still topmost, not just some
        // layer.
        assertSame(popUp, top(main));
        assertFalse(main.isFinishing());
        pass(4000);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, popUp.findViewById(R.id.tvCountDown).getVisibility());
        close.performClick();
        idle();
        // Closing the pop-up does not leave zero layers: the guide takes its place as the only
        // layer.
        assertEquals(1, layers(main));
        ViewGroup guide = top(main);
        assertNotNull(guide.findViewById(R.id.tvUseNoAd));
        // The guide may be closed by the back key, not by a tap beside it.
        guide.performClick();
        assertEquals(1, layers(main));
        back(main);
        pass(1000);
        assertEquals(0, layers(main));

        // No popAd parameter is written here, so the second start shows the pop-up again. Tapping
        // its picture leads straight to the guide without waiting for the countdown.
        MainActivity again = start(MainActivity.class);
        tap(again, R.id.ivInsertAd);
        pass(300);
        assertEquals(1, layers(again));
        assertNotNull(top(again).findViewById(R.id.tvUseNoAd));
    }

    @Test
    public void adVersionAWaitsForTapsAndItsCloseButtonsOfferToGiveUp() {
        remote("adVersion", "A");
        remote("popAd", "off");
        MainActivity main = start(MainActivity.class);
        // In version A, a tap on the tag leaves the guide open. The dismiss button is then
        // tappable, whereas the default version keeps it GONE.
        tap(main, R.id.clTag);
        assertNotNull(top(main).findViewById(R.id.clTag));
        tap(main, R.id.ivDismiss);
        pass(1000);
        assertEquals(0, layers(main));

        // The home tab's brush opens the same task.
        click(main, R.id.ivBrush);
        tap(main, R.id.tvUseNoAd);
        pass(500);
        tap(main, R.id.flRootView);
        // A tap on the task layer's root frame does not close it.
        assertNotNull(top(main).findViewById(R.id.tvStartTask));
        tap(main, R.id.ivClose);
        // Closing the task opens a prompt offering to continue, and continuing returns to the
        // task.
        assertNotNull(top(main).findViewById(R.id.tvContinueTask));
        tap(main, R.id.flContinueTask);
        pass(500);
        // The second task has no countdown: it waits.
        assertEquals(main.getString(R.string.done_last_task), text(main, R.id.tvStartTask));
        pass(5000);
        // Five seconds later, one layer still remains, because no video started by itself.
        assertEquals(1, layers(main));
        tap(main, R.id.ivClose);
        // The first close opens the give-up prompt, and the prompt's close removes everything
        // without granting VIP.
        tap(main, R.id.ivClose);
        assertEquals(0, layers(main));
        assertFalse(SPUtils.getInstance().getBoolean("isVip"));
    }

    @Test
    public void vipOrTodaysLockDateSeesNoPopUp() {
        SPUtils.getInstance().put("isVip", true);
        assertEquals(0, layers(start(MainActivity.class)));

        SPUtils.getInstance().put("isVip", false);
        // Dates are stored as yyyy.MM.dd. Subtracting 24 * 3600 * 1000 ms gives yesterday, so the
        // stored date is not today and the pop-up shows.
        SPUtils.getInstance().put("lockDate",
                TimeUtils.millis2String(System.currentTimeMillis() - 24 * 3600 * 1000L, "yyyy.MM.dd"));
        MainActivity main = start(MainActivity.class);
        assertEquals(1, layers(main));
        // A video watched for today's unlock stores today as the lock date.
        main.watchVideoAdDone(true, 1);
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"),
                SPUtils.getInstance().getString("lockDate"));
        MainActivity today = start(MainActivity.class);
        assertEquals(0, layers(today));
        // With today stored as the lock date, the brush is hidden as well as the pop-up.
        assertEquals(View.GONE, today.findViewById(R.id.ivBrush).getVisibility());
    }

    @Test
    @Config(shadows = ShadowTaskAd.class)
    public void aTaskVideoThatClosesUnshownKeepsItsDialogAndGrantsNothing() {
        remote("popAd", "off");
        MainActivity main = start(MainActivity.class);
        // The first video must play so the guide reaches the task. The flag is cleared only
        // afterwards, so that just the task video closes unshown.
        ShadowTaskAd.shows = true;
        tap(main, R.id.tvUseNoAd);
        pass(500);
        ShadowTaskAd.shows = false;
        tap(main, R.id.tvStartTask);
        pass(6000);
        // Closing without being shown ends in the ad-error toast instead of the next task.
        assertEquals(main.getString(R.string.toast_ad_error), toast());
        // Still the first task: the second one would have a start frame and a countdown.
        assertNull(top(main).findViewById(R.id.flStartTask));
        assertFalse(SPUtils.getInstance().getBoolean("isWatchTaskAd"));
        assertFalse(SPUtils.getInstance().getBoolean("isVip"));
    }

    /** The ad network's task video: shown and closed, or closed without being shown. */
    @Implements(BFYAdMethod.class)
    public static class ShadowTaskAd {
        /**
         * Static and shared with every test that uses this shadow. It defaults to false and is set
         * by the test before each video.
         */
        static boolean shows;

        @Implementation
        protected static void showTaskRewardVideoAd(Activity activity, boolean flag, String adServer, String adJson,
                                                    RewardVideoAdCallBack callback) {
            if (shows) {
                callback.onShowRewardVideo();
            }
            // With shows true, this reports shown and then closed with true. With false, it
            // reports only closed with false, so no onShowRewardVideo call is made.
            callback.onCloseRewardVideo(shows);
        }
    }

    private void remote(String key, String value) {
        // commit() writes synchronously, so the value is stored before the activity is started.
        app.getSharedPreferences("bfy_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static int layers(Activity activity) {
        // The content frame's first child is the activity's own layout, hence the minus one: 1
        // child gives 0 layers.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    /** The topmost layer over the activity's content. */
    private static ViewGroup top(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no layer open, this returns the activity's own layout.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps a view the user can see on the topmost layer. */
    private void tap(Activity activity, int id) {
        View view = top(activity).findViewById(id);
        // Asserting visibility first makes a hidden view fail the test instead of being clicked
        // invisibly.
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    private void back(Activity activity) {
        // Both the down and the up event are sent, since Activity acts on the back key when it is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
