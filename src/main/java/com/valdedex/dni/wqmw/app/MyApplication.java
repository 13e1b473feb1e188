/*
 * Application entry point that sets up process-wide libraries once in onCreate: utility helpers,
 * the Realm database, the BFYConfig base settings, crash reporting, analytics pre-initialisation
 * and ads fed with a locally built ad JSON. It also exposes itself through getInstance and holds
 * two static lists shared across the app.
 */
package com.valdedex.dni.wqmw.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.valdedex.dni.wqmw.util.CommonUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * application
 * */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Static and mutable, shared by every caller in the process; the contents last only as long as
     * the process.
     */
    public static List<Integer> batteryAverage = new ArrayList<>();
    public static List<String> realmResults = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Utils and Realm are initialised first so later code can use them; Realm.init must run
        // before any Realm instance is requested.
        Utils.init(this);
        Realm.init(this);
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "qh360", this);
        //Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //友盟统计--预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "qh360");
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalAdJson(), false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs when the base context is attached, before onCreate, so classes in secondary dex
        // files can load during library initialisation.
        MultiDex.install(base);
    }
}
