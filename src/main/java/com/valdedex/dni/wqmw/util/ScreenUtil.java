package com.valdedex.dni.wqmw.util;

import android.content.Context;

import com.valdedex.dni.wqmw.R;

/**
 * Screen-off times as the sleep-time dialog offers them.
 */
public class ScreenUtil {

    /**
     * The times of the sleep_time entries, in milliseconds and in the same order.
     */
    private static final int[] SLEEP_TIMES = {15 * 1000, 30 * 1000, 60 * 1000, 2 * 60 * 1000,
            5 * 60 * 1000, 10 * 60 * 1000, 30 * 60 * 1000};

    /**
     * The sleep_time label of a screen-off time, "" for a time the dialog does not offer.
     */
    public static String getScreenOffTime(Context context, int millis) {
        String[] labels = context.getResources().getStringArray(R.array.sleep_time);
        for (int i = 0; i < SLEEP_TIMES.length; i++) {
            if (SLEEP_TIMES[i] == millis) {
                return labels[i];
            }
        }
        return "";
    }
}
