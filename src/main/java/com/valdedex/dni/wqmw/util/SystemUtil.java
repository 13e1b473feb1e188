/*
 * Static helpers that read device facts and read or change system settings. Plain getters return
 * Build fields, the default locale, and network and screen values from the platform or the
 * utilcode library. The settings pairs read a Settings key, fall back to a fixed value when the
 * key is missing, and write the key back followed by a content-change notification. Other methods
 * switch Bluetooth, Wi-Fi, the ringer and mobile data through their system services or reflection.
 * Storage figures come from StatFs block counts and are formatted as gigabyte strings. The class
 * has no fields, so calls share no state.
 */
package com.valdedex.dni.wqmw.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class SystemUtil {
    public   static String getSystemVersion(){
        return  Build.VERSION.RELEASE;
    }
    public  static String getSystemModel(){
        return  Build.MODEL;
    }
    public  static  String getManuFacturer(){
        return  Build.MANUFACTURER;
    }

    public   static String getSystemLanguage(){
        return  Locale.getDefault().getLanguage();
    }
    public   static String getIpAddress(){
        // Passing true asks the library for the IPv4 form of the address.
        return   NetworkUtils.getIPAddress(true);
    }
    public   static String getNetMaskByWifi(){
        return   NetworkUtils.getNetMaskByWifi();
    }
    public   static String getMacAddress(){
        return   DeviceUtils.getMacAddress();
    }

    /**
     * 获取蓝牙地址
     */
    public static String getBluetoothAddress(Context context){
       // Reads the Secure setting keyed "bluetooth_address" through the content resolver and
       // returns the stored string as is, which is null when the key is absent.
       return  android.provider.Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
    }
    //获取CPU核心数
    public static int getCpuCores() {
        // Counts the processors the Java runtime can use right now, which is not a fixed hardware
        // figure.
        return Runtime.getRuntime().availableProcessors();
    }
    //获取CPU架构
    public static String getCpuMode() {
        // Build.CPU_ABI reports only the primary ABI, even on devices that support several.
        return Build.CPU_ABI;
    }
    public static String getSerialNumber() {
        return Build.SERIAL;
    }
    public static NetworkUtils.NetworkType getNetworkType(){
        return  NetworkUtils.getNetworkType();
    }
    public static   String getScreenResolution(){
        int width = ScreenUtils.getScreenWidth();
        int height =ScreenUtils.getScreenHeight();
        // Height is placed first, so a 1080-wide, 1920-tall screen gives "1920*1080".
        return height  + "*" + width;
    }
    public static double getScreenInch(Activity activity){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize measures the whole display, including any area taken by system bars, so the
        // diagonal covers the full panel.
        wm.getDefaultDisplay().getRealSize(point);
        int width = point.x;
        int height = point.y;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // xdpi is a float, so the division yields fractional inches; 1080 px at 401 dpi is 2.693
        // in wide and 1920 px is 4.788 in tall, giving sqrt(7.254 + 22.925) = 5.49, which rounds
        // to 5.5.
        double x = Math.pow(width / dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return  formatDouble(screenInches);
    }
    private static double formatDouble(double d) {
        BigDecimal bg = new BigDecimal(d);
        // Rounds half-up to one decimal place on the exact binary value of the double, so 5.4936
        // becomes 5.5.
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //获取当前可用内存
    public  static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // The value is in bytes and comes from ActivityManager's snapshot of free system memory,
        // not from this process.
        return mi.availMem;
    }

    //获取手机总内存
    public  static long getTotalMemory() {
        long total;
        // The first line of /proc/meminfo is the total in kilobytes; stripping every non-digit
        // turns "MemTotal: 3887420 kB" into 3887420.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo"))))) {
            String line = reader.readLine();
            line = line.replaceAll("[^0-9]", "");
            total = Long.parseLong(line);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open, read or parse the file yields 0 rather than an exception.
            return 0L;
        }
        // Converts kilobytes to bytes: 3887420 × 1024 = 3980718080.
        return total * 1024L;
    }

    //获取休眠时间
    public  static  int getDormant(Context cx){
        // Stays 0 when the screen-off timeout key is missing, so 0 stands for unknown as well as
        // for no timeout.
        int dormant=0;//休眠毫秒数
        try {
            dormant = Settings.System.getInt(cx.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }

        return  dormant;
    }
    //设置休眠时间
    public  static void setDormant(Context cx,int seconds){
        // The caller passes seconds, but the setting is stored in milliseconds, so 30 is written
        // as 30000; any exception from the write reaches the caller.
        Settings.System.putInt(cx.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, seconds*1000);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
        // notifyChange tells ContentObservers registered on this setting's URI that the value
        // changed; each setter below repeats this step after writing.
        cx.getContentResolver().notifyChange(uri, null);
    }

    //获取屏幕模式
    public  static  int getScreenMode(Context cx){
        // -1 is returned when the key is missing, which keeps it apart from both real modes.
        int ScreenMode=-1;//0 手动模式 1 自动模式
        try {
            ScreenMode = Settings.System.getInt(cx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return  ScreenMode;
    }
    //设置屏幕模式
    public  static void setScreenMode(Context cx,int screenMode){
        // Unlike setDormant, a failed write here is printed and swallowed, so the caller cannot
        // tell that it failed.
        try {
            Settings.System.putInt(cx.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,screenMode);
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
            cx.getContentResolver().notifyChange(uri, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //获取屏幕旋转模式
    public  static int getScreenRotationState(Context cx){
        // -1 marks a missing key; the setting itself holds 1 when auto-rotate is on and 0 when it
        // is off.
        int rotationState=-1;
        try {
            rotationState = Settings.System.getInt(cx.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return  rotationState;
    }
    //设置屏幕旋转模式
    public  static void setScreenRotationState(Context cx,int screenMode){
        try {
            Settings.System.putInt(cx.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION,screenMode);
            Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
            cx.getContentResolver().notifyChange(uri, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //获取定位模式
    public  static int getLocationMode(Context cx){
        int locationMode=-1;//0 关闭定位功能 1 仅GPS定位 2-省电定位模式（wifi和移动网络） 3 高精度定位
        try {
            locationMode = android.provider.Settings.Secure.getInt(cx.getContentResolver(), Settings.Secure.LOCATION_MODE);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return  locationMode;
    }
    //设置定位模式
    public  static  void  setLocationMode(Context cx,int locationMode){
        try {
            // Location mode lives in Secure settings, not System settings; a rejected write is
            // printed and ignored.
            android.provider.Settings.Secure.putInt(cx.getContentResolver(),Settings.Secure.LOCATION_MODE,locationMode);
            Uri uri = android.provider.Settings.Secure.getUriFor(Settings.Secure.LOCATION_MODE);
            cx.getContentResolver().notifyChange(uri, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //获取屏幕亮度
    public  static int getScreenBrightness(Context cx){
        int mScreenBrightness=-1;
        try {
            // Returns the raw stored brightness value unchanged, or -1 when the key is missing.
            mScreenBrightness = android.provider.Settings.System.getInt(cx.getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return  mScreenBrightness;
    }
    //设置屏幕亮度
    public static void setScreenBrightness(Context cx,int screenBrightness){
        // No try/catch here, so an exception from the write propagates to the caller.
        android.provider.Settings.System.putInt(cx.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, screenBrightness);
        Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        cx.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 打开或关闭移动网络
     */
    public static void setMobileData(Context context, boolean pBoolean) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMethod searches only the public methods, inherited ones included, of the
            // service's runtime class.
            Class connectivityManagerClass = connectivityManager.getClass();
            Method setMobileDataEnabled = connectivityManagerClass
                    .getMethod("setMobileDataEnabled", Boolean.TYPE);
            // The boolean is boxed into invoke's argument array; a missing method or a failed call
            // is printed and ignored.
            setMobileDataEnabled.invoke(connectivityManager, pBoolean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 判断移动网络是否打开
     *
     * @return true 移动网络成功开启  false 移动网络没有成功开启
     */
    public static boolean getMobileDataState(Context context, Object[] arg) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Class connectivityManagerClass = connectivityManager.getClass();
            Method getMobileDataEnabled = null;
            // With a null arg the no-argument getter is looked up; otherwise the lookup asks for a
            // single parameter whose type is the runtime class of the array itself.
            if (arg == null) {
                getMobileDataEnabled = connectivityManagerClass
                        .getMethod("getMobileDataEnabled");
            } else {
                Class[] argsClass = new Class[1];
                argsClass[0] = arg.getClass();
                getMobileDataEnabled = connectivityManagerClass
                        .getMethod("getMobileDataEnabled", argsClass);
            }
            // arg is handed to invoke as its whole argument array, so its elements become the
            // call's arguments; the boxed Boolean result is unboxed.
            return (boolean) getMobileDataEnabled.invoke(connectivityManager, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so false covers both data off and a failed reflective
        // call.
        return false;
    }

    //获取系统触屏音效
    public static int getSysTouchVoice(Context cx){
        // Defaults to 0 (off) when the key is missing.
        int isTouchVoice = 0;//0关闭 1打开
        try {
            isTouchVoice = Settings.System.getInt(cx.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return isTouchVoice;
    }

    //设置系统触屏音效
    public static  void setSysTouchVoice(Context cx,int isTouchVoice){
        Settings.System.putInt(cx.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, isTouchVoice);
        Uri uri = Settings.System.getUriFor(Settings.System.SOUND_EFFECTS_ENABLED);
        cx.getContentResolver().notifyChange(uri, null);
    }

    //获取系统触屏震动
    public static  int getSysTouchVibrateMode(Context cx){
        int isVibrate; //0关闭 1打开
        try {
            isVibrate=Settings.System.getInt(cx.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED);
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
            // A missing key returns 0, which matches the default used by getSysTouchVoice.
            return 0;
        }
        return  isVibrate;
    }

    //设置系统触屏震动
    public  static void setSysTouchVibrate(Context cx,int isVibrate){
        // Like setSysTouchVoice, an exception from the write is not caught here.
        Settings.System.putInt(cx.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, isVibrate);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        cx.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 判断蓝牙是否打开
     *
     * @return true 蓝牙打开了  false 蓝牙没有打开
     */
    public static boolean getBluetoothOpen() {
        // getDefaultAdapter returns null on devices without Bluetooth, which is reported as not
        // enabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /***
     * 关闭蓝牙
     */
    public static void closeBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        // The adapter is disabled only when it is currently on; an adapter that is already off is
        // left alone.
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    /**
     * 打开蓝牙
     */
    public static void openBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null == bluetoothAdapter) {
            return;
        }
        // Unlike closeBluetooth, enable is called without first checking the current state.
        bluetoothAdapter.enable();
    }

    /**
     * 获取wifi是否开启
     *
     *
     * @return 返回wifi开启状态
     */
    public static boolean isWifiOpened(Context cx) {
        // Uses the given context directly and does not check the service for null, unlike
        // switchWifi.
        WifiManager wifiManager = (WifiManager) cx.getSystemService(Context.WIFI_SERVICE);
        // 判断Wifi是否开启
        return wifiManager.isWifiEnabled();
    }

    /**
     *wifi开关
     *
     * @param enable true:开启 false：关闭
     */
    public static void switchWifi(Context context,boolean enable) {
        // The service is fetched from the application context, and a null manager makes the call a
        // no-op.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        wifiManager.setWifiEnabled(enable);
    }
    /**
     * 参与切换静音模式的静音与发声模式切换
     */
    public static void  switchSilentMode(Context context,boolean mode){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android N onward, changing the ringer mode needs notification policy access;
        // without it the settings screen is opened and the method returns with the mode unchanged,
        // so the caller must call again once access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        AudioManager audioManger = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManger == null) {
            return;
        }
        // true selects vibrate and false selects normal; this method never selects the fully
        // silent mode.
        audioManger.setRingerMode(mode?AudioManager.RINGER_MODE_VIBRATE:AudioManager.RINGER_MODE_NORMAL);
    }
    public static boolean isRingerNormal(Context context) {
        AudioManager audioManger = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManger == null) {
            return false;
        }
        // Vibrate and silent both return false, and so does a missing AudioManager.
        return audioManger.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
    public static String getIMEI(){
        return "";
    }

    public static String getMEID(){
        return "";
    }
    /**
     * 计算内存存储比率
     */
    public static float calculatingMemoryRatio() {
        File dir = Environment.getDataDirectory();
        StatFs sf = new StatFs(dir.getPath());
        // All three values come from the data partition's StatFs and are in the same units, so the
        // ratio needs no further conversion.
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getBlockCountLong();
        long availCount = sf.getAvailableBlocksLong();
        long total = blockCount * blockSize;
        long avail = availCount * blockSize;
        // The float cast prevents integer division; for example, 32 GB free of 128 GB gives 0.25,
        // and the method returns 25.0.
        float availRatio = (float) avail / total;
        return availRatio * 100f;
    }
    /***
     * 获取ROM总大小
     */
    @SuppressLint("NewApi")
    public static String getRomTotalSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long totalBlocks;
        // Before KITKAT only the int-returning StatFs getters exist; the long versions are used
        // after that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        }
        // The product is in bytes and is passed to formatFileSize as a gigabyte string.
        return formatFileSize(totalBlocks * blockSize);
    }
    /***
     * 获取ROM可用大小
     */
    @SuppressLint("NewApi")
    public static String getRomAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        return formatFileSize(availableBlocks * blockSize);
    }
    /***
     * 转换内存大小的单位
     */
    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("######.0");
        // Divides bytes by 1024 three times to get GiB; 64,000,000,000 bytes gives 59.6046, which
        // the pattern prints as "59.6". A value below 1 prints without a leading zero, for example
        // ".5".
        float f = ((float) size / 1024f) / 1024f / 1024f;
        return df.format(f);
    }


}
