// Stand-in for the maker's SDK: app configuration; no server, remote parameters come from the SDK's cache only.
package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BFYConfig {
    /**
     * The SDK's own preferences file, where a server fetch would cache the remote parameters.
     */
    private static final String PREFS_NAME = "bfy_config";

    private static Context context;
    private static String appId;
    private static String appSecret;

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Context context) {
        BFYConfig.context = context.getApplicationContext();
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
    }

    /**
     * No ad server.
     */
    public static String getAdServer() {
        return "";
    }

    /**
     * The cached remote parameter, else def.
     */
    public static String getOtherParamsForKey(String key, String def) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    /**
     * No server, so no more-app pictures.
     */
    public static List<String> getMoreAppPics() {
        return new ArrayList<>();
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }
}
