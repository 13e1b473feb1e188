// Stand-in for the maker's billing library: always answers unpaid (no order, the paid callback never runs).
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;

public class PayUtil {

    public interface PayCallback {
        void onPaid();
    }

    /**
     * Finds no paid order to restore.
     */
    public static void checkOrderForHome(Context appContext, Activity activity, String appId, String appSecret,
                                         String goodCode, String goodName, String money, boolean flag,
                                         PayCallback callback) {
    }

    /**
     * Takes no payment.
     */
    public static void pay(Activity activity, String money, PayCallback callback) {
    }
}
