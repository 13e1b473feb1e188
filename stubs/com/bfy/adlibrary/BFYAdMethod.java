// Stand-in for the maker's ad SDK: no network; each ad is "delivered" at once through the caller's callbacks.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static boolean initAd;

    public static void initAd(Context context, String appName, boolean flag, String adConfig, boolean otherFlag) {
        initAd = true;
    }

    public static boolean isNotInitAd() {
        return !initAd;
    }

    /**
     * No banner is delivered: the container is left as it is.
     */
    public static void showBannerAd(Activity activity, boolean flag, String adServer, String adJson, FrameLayout container) {
    }

    public static void showInterstitialAd(Activity activity, String adServer, String adJson, boolean flag,
                                          InterstitialCallback callback) {
        post(() -> {
            callback.onInterstitialSuccess();
            callback.onInterstitialClose();
        });
    }

    public static void showRewardVideoAd(Activity activity, boolean flag, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        // Every video here reports shown and then finished with true, and neither the error nor
        // the reward callback is ever called. A video that closes unshown is reached only through
        // a shadow such as ShadowTaskAd.
        post(() -> {
            callback.onShowRewardVideo();
            callback.onCloseRewardVideo(true);
        });
    }

    public static void showTaskRewardVideoAd(Activity activity, boolean flag, String adServer, String adJson,
                                             RewardVideoAdCallBack callback) {
        showRewardVideoAd(activity, flag, adServer, adJson, callback);
    }

    public static void showFullScreenVideoAd(Activity activity, String adJson, FullScreenVideoAdCallback callback) {
        post(() -> {
            callback.onRewardSuccessShow();
            callback.OnClose();
        });
    }

    public static void showSplashAd(Activity activity, FrameLayout container, TextView skipView, String key,
                                    String error, boolean isVip, String adJson, SplashAdCallBack callback) {
        post(() -> {
            callback.OnShow();
            callback.skipNextPager();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
