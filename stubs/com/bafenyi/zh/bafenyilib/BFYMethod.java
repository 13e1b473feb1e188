// Stand-in for the maker's SDK: app-level calls; no server (no update, no review state), pages and store by intent.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bfy.adlibrary.BFYAdMethod;

public class BFYMethod {
    private static final String FEEDBACK_URL = "https://example.invalid/feedback";
    private static final String MORE_APP_URL = "https://example.invalid/more-app";

    private static boolean phoneState;

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }

    public interface SplashKeyCallback {
        void onKey(String key);
    }

    public interface SplashStatusCallback {
        void onResult(boolean status, String key, String error);
    }

    public static String getRelyVersion(String version) {
        return version;
    }

    /**
     * No update is known.
     */
    public static void getUpdateType(boolean isHome, boolean isManual, UpdateTypeCallback callback) {
        callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static boolean isReviewState() {
        return false;
    }

    /**
     * Ads are shown once the ad SDK has been initialised.
     */
    public static boolean isShowAdState() {
        return !BFYAdMethod.isNotInitAd();
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
        String url = urlType == Enum.UrlType.UrlTypeFeedBack ? FEEDBACK_URL : MORE_APP_URL;
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(activity))));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + " " + storeUrl(activity));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    /**
     * There are no more-app pictures; the more-app view is left as it is.
     */
    public static void setShowMoreApp(View view) {
    }

    /**
     * No statistics server: hands an empty key on, then reports the report as not done, so the
     * splash ad runs.
     */
    public static void splashReportStatistical(Activity activity, SplashKeyCallback keyCallback,
                                               SplashStatusCallback statusCallback) {
        String key = "";
        keyCallback.onKey(key);
        statusCallback.onResult(false, key, "no server");
    }

    private static String storeUrl(Activity activity) {
        return "market://details?id=" + activity.getPackageName();
    }
}
