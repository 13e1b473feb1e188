/*
 * Applies one of four power-saving presets chosen by the "currentMode" intent extra, shows which
 * one was turned on, and returns a result to the caller. initView records the screen brightness
 * before anything changes. After a short delay, initMode runs the matching apply method, which
 * saves the mode number under "powerMode" and pushes brightness, sleep timeout, touch sound and
 * vibration, silent mode and Bluetooth settings through SystemUtil. The mode number is then posted
 * as a ChangeModeEvent on the default EventBus. Leaving the screen by the back icon, the system
 * back key or the confirm button goes through backHome, which returns RESULT_OK with an
 * "isSwitchMain" flag.
 */
package com.valdedex.dni.wqmw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.valdedex.dni.wqmw.bean.ChangeModeEvent;
import com.valdedex.dni.wqmw.bean.PowerMode;
import com.valdedex.dni.wqmw.util.CommonUtil;
import com.valdedex.dni.wqmw.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class PowerSuccessActivity extends BaseActivity {

    @BindView(R.id.tvMode)
    TextView tvMode;
    @BindView(R.id.flBannerAd)
    FrameLayout flBannerAd;

    /**
     * Brightness read when the screen opens, before any mode is applied; the smart, long and sleep
     * modes compare it with 255 to choose between two target values.
     */
    private int screenBrightness;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_success;
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read here, before initMode runs, so the comparison uses the user's own brightness rather
        // than one a mode has already written.
        screenBrightness = SystemUtil.getScreenBrightness(this);

        // Swipe-back is turned off, so the back icon, back key and confirm button are the ways
        // out, and they all go through backHome.
        getSwipeBackLayout().setEnableGesture(false);

        // Modes are applied 300 ms later rather than at once; the no-argument Handler posts to the
        // calling thread's looper, so initMode runs on that same thread and can update tvMode.
        new Handler().postDelayed(this::initMode, 300);

        // 加载广告
        loadBannerAd(flBannerAd);
    }

    private void initMode() {
        // Missing or unknown values (default 0) match no case: no settings change and tvMode keeps
        // its layout text, but a ChangeModeEvent with that value is still posted.
        int currentMode = getIntent().getIntExtra("currentMode", 0);
        switch (currentMode) {
            case 1:
                 applyCreateMode();
                tvMode.setText(String.format("%s%s", getString(R.string.create_mode), getString(R.string.opened)));
                break;

            case 2:
                applySmartMode();
                tvMode.setText(String.format("%s%s", getString(R.string.smart_mode), getString(R.string.opened)));
                break;

            case 3:
                applyLongMode(this, screenBrightness);
                tvMode.setText(String.format("%s%s", getString(R.string.long_mode), getString(R.string.opened)));
                break;

            case 4:
                applySleepMode();
                tvMode.setText(String.format("%s%s", getString(R.string.sleep_mode), getString(R.string.opened)));
                break;
        }
        // Posted after the apply method has stored "powerMode", so subscribers see the saved mode
        // already updated.
        EventBus.getDefault().post(new ChangeModeEvent(currentMode));
    }

    @OnClick({R.id.ivPageBack, R.id.tvKnow})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                backHome(false);
                break;
            case R.id.tvKnow:
                // VIP users skip the video ad and return straight away with isSwitchMain true.
                if (CommonUtil.getVip()) {
                    backHome(true);
                    return;
                }
                // Everyone else gets a loading dialog and the full-screen video ad requested with
                // the "adJson" config string. Both closing the ad and an ad error return with
                // isSwitchMain true, so an ad failure still leads back.
                showLoadingDialog();
                BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                    @Override
                    public void OnClose() {
                        backHome(true);
                    }

                    @Override
                    public void error(boolean status, String error, int code) {
                        backHome(true);
                    }

                    @Override
                    public void onRewardSuccessShow() {

                    }
                });
                break;
        }
    }

    /**
     * The result is always RESULT_OK; the caller tells the confirm path (true) from a plain back
     * (false) by the "isSwitchMain" extra, and finish() closes the screen right after.
     */
    private void backHome(boolean isSwitchMain) {
        Intent intent = new Intent();
        intent.putExtra("isSwitchMain", isSwitchMain);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key is routed like the back icon, so the caller gets RESULT_OK with
        // isSwitchMain false instead of the default canceled result.
        backHome(false);
    }

    /**
     * 应用创建模式
     */
    private void applyCreateMode() {
        // Mode numbers stored under "powerMode" match the "currentMode" extra values: 1 create, 2
        // smart, 3 long, 4 sleep.
        SPUtils.getInstance().put("powerMode", 1);

        String mode = SPUtils.getInstance().getString("createMode", "");
        // The custom preset is read as JSON from the "createMode" preference and parsed into a
        // PowerMode whose fields drive the settings below.
        PowerMode powerMode = new Gson().fromJson(mode, PowerMode.class);

        // Brightness mode is switched to manual before the brightness is written, so the explicit
        // value is not overridden by adaptive brightness.
        SystemUtil.setScreenMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        SystemUtil.setScreenBrightness(this, powerMode.brightness);
        // The stored dormant value is divided by 1000 before it is passed on, so 30000 becomes 30;
        // the fixed modes pass 15 or 30 directly.
        SystemUtil.setDormant(this, powerMode.dormant / 1000);

        if (powerMode.bluetoothOpen) {
            SystemUtil.openBluetooth();
        } else {
            SystemUtil.closeBluetooth();
        }

        SystemUtil.setSysTouchVoice(this, powerMode.touchVoice);
        SystemUtil.setSysTouchVibrate(this, powerMode.touchVibrate);

        // Silent mode is switched on exactly when the preset's isRingerNormal flag is false.
        SystemUtil.switchSilentMode(this, !powerMode.isRingerNormal);
    }

    /**
     * 应用智能模式
     */
    private void applySmartMode() {
        SPUtils.getInstance().put("powerMode", 2);

        SystemUtil.setScreenMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Above 255 the high target 2000 is used; otherwise 255/2, which integer division makes
        // 127.
        if (screenBrightness > 255) {
            SystemUtil.setScreenBrightness(this, 2000);
        } else {
            SystemUtil.setScreenBrightness(this, 255/2);
        }

        SystemUtil.setDormant(this, 30);
        SystemUtil.setSysTouchVoice(this, 0);
        SystemUtil.setSysTouchVibrate(this, 0);
        SystemUtil.switchSilentMode(this, false);
        // Close bluetooth
        SystemUtil.closeBluetooth();
    }

    /**
     * 应用长续航模式
     */
    static void applyLongMode(Context context, int screenBrightness) {
        // Static and driven only by its arguments, so it can be applied with any Context and
        // reference brightness, not just this activity's field.
        SPUtils.getInstance().put("powerMode", 3);

        SystemUtil.setScreenMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (screenBrightness > 255) {
            // Same rule as smart mode with lower targets: 1200 above 255, else 76.
            SystemUtil.setScreenBrightness(context, 1200);
        } else {
            SystemUtil.setScreenBrightness(context, 76);
        }

        SystemUtil.setDormant(context, 15);
        SystemUtil.setSysTouchVoice(context, 0);
        SystemUtil.setSysTouchVibrate(context, 0);

        // Unlike smart mode, this mode turns silent mode on and uses a timeout of 15 instead of
        // 30.
        SystemUtil.switchSilentMode(context, true);
        // Close bluetooth
        SystemUtil.closeBluetooth();
    }

    /**
     * 应用休息模式
     */
    private void applySleepMode() {
        SPUtils.getInstance().put("powerMode", 4);

        SystemUtil.setScreenMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (screenBrightness > 255) {
            SystemUtil.setScreenBrightness(this, 200);
        } else {
            // Integer division makes 255/20 equal 12; above 255 the target is 200.
            SystemUtil.setScreenBrightness(this, 255/20);
        }

        SystemUtil.setDormant(this, 30);

        SystemUtil.setSysTouchVoice(this, 0);
        SystemUtil.setSysTouchVibrate(this, 0);

        SystemUtil.switchSilentMode(this, true);
        // Close bluetooth
        SystemUtil.closeBluetooth();
    }
}
