package com.valdedex.dni.wqmw.util;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads the platform's power profile (com.android.internal.os.PowerProfile) by reflection.
 */
public class InvokeUtil {

    private static final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

    /**
     * Read once: the profile is fixed for the device, and each battery broadcast asks for several
     * of its values.
     */
    private static Object powerProfile;

    private static synchronized Object getPowerProfile(Context context) throws Exception {
        if (powerProfile == null) {
            Class<?> clazz = Class.forName(POWER_PROFILE_CLASS);
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            powerProfile = constructor.newInstance(context.getApplicationContext());
        }
        return powerProfile;
    }

    /**
     * Battery capacity in mAh, 0 when the profile can't be read.
     */
    public static double invokeGetBatteryCapacity(Context context) {
        try {
            Object powerProfile = getPowerProfile(context);
            return (double) powerProfile.getClass().getMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Average power in mA of a profile item. Newer profiles keep the screen's items per display
     * ("screen.on.display0"), and the plain name then reads 0: the first display's value is used.
     */
    public static double invokeGetAveragePower(Context context, String type) {
        try {
            Object powerProfile = getPowerProfile(context);
            Method getAveragePower = powerProfile.getClass().getMethod("getAveragePower", String.class);
            double power = (double) getAveragePower.invoke(powerProfile, type);
            if (power == 0) {
                power = (double) getAveragePower.invoke(powerProfile, type + ".display0");
            }
            return power;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
