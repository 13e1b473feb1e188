package com.valdedex.dni.wqmw.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.lang.reflect.Method;

/**
 * VIP state, ad settings, permission checks and the status bar.
 */
public class CommonUtil {

    /**
     * A bought VIP ("isVip"), or everything unlocked for today: the stored lock date is today's,
     * in the pattern yyyy.MM.dd.
     */
    public static boolean getVip() {
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        return SPUtils.getInstance().getBoolean("isVip", false)
                || today.equals(SPUtils.getInstance().getString("lockDate", ""));
    }

    public static void setVip(boolean isVip) {
        SPUtils.getInstance().put("isVip", isVip);
    }

    /**
     * Stores the day, as yyyy.MM.dd, on which everything is unlocked.
     */
    public static void setLockDate(String date) {
        SPUtils.getInstance().put("lockDate", date);
    }

    /**
     * The ad configuration handed to the ad SDK before the server's one arrives: no local
     * settings.
     */
    public static String getLocalAdJson() {
        return "{}";
    }

    /**
     * Ad version A, as the remote parameter "adVersion" names it, shows close buttons and starts
     * no video by a countdown.
     */
    public static boolean isAdVersionA() {
        return "A".equals(BFYConfig.getOtherParamsForKey("adVersion", ""));
    }

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collapses the status bar through the hidden StatusBarManager method.
     */
    @SuppressLint("WrongConstant")
    public static void collapsingNotification(Context context) {
        Object service = context.getSystemService("statusbar");
        if (service == null) {
            return;
        }
        try {
            Method collapse = service.getClass().getMethod("collapsePanels");
            collapse.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
