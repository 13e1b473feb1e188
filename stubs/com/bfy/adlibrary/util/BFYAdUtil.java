// Stand-in for the maker's ad SDK: reads the SDK's stored values and gives today's date.
package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BFYAdUtil {
    /**
     * The SDK's own preferences file.
     */
    private static final String PREFS_NAME = "bfy_ad";

    /**
     * The stored value for the key, "" when none.
     */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Today's date as yyyy-MM-dd.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
