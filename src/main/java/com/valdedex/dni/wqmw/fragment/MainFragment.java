/*
 * Shows the battery level, an estimated remaining use time or time to full charge, and
 * per-activity usage bars, all recomputed from each battery broadcast; it also routes taps to the
 * feature screens, putting an interstitial, rewarded-video or task dialog in front of them for
 * non-VIP users while ads are on. receiveBroader is the single data path: it stores the last
 * broadcast, fills totalTime (minutes), then calls calculateLastTime, which scales its bars
 * against that totalTime. The battery receiver is registered in onStart and removed in
 * onDestroyView, and the EventBus subscription spans initView to onDestroyView. ChangeModeEvent
 * replays the cached broadcast, and VipEvent hides every ad-related view.
 */
package com.valdedex.dni.wqmw.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valdedex.dni.wqmw.BatteryHealthActivity;
import com.valdedex.dni.wqmw.ChargingRecordActivity;
import com.valdedex.dni.wqmw.InformationActivity;
import com.valdedex.dni.wqmw.MainActivity;
import com.valdedex.dni.wqmw.PowerSaveActivity;
import com.valdedex.dni.wqmw.R;
import com.valdedex.dni.wqmw.UsableTimeActivity;
import com.valdedex.dni.wqmw.bean.ChangeModeEvent;
import com.valdedex.dni.wqmw.bean.VipEvent;
import com.valdedex.dni.wqmw.util.CommonUtil;
import com.valdedex.dni.wqmw.util.InvokeUtil;
import com.valdedex.dni.wqmw.util.SystemUtil;
import com.valdedex.dni.wqmw.util.TaskUtil;
import com.valdedex.dni.wqmw.util.VideoAdTaskUtil;
import com.valdedex.dni.wqmw.view.CircularProgressView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are ButterKnife bindings to ids in the layout returned by getLayoutId, so
 * they refer to views of the current fragment view.
 */
public class MainFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @BindView(R.id.progressView)
    CircularProgressView progressView;
    @BindView(R.id.progressPhone)
    ProgressBar progressPhone;
    @BindView(R.id.progressFourG)
    ProgressBar progressFourG;
    @BindView(R.id.progressWifi)
    ProgressBar progressWifi;
    @BindView(R.id.progressPhoto)
    ProgressBar progressPhoto;
    @BindView(R.id.progressMusic)
    ProgressBar progressMusic;
    @BindView(R.id.progressVideo)
    ProgressBar progressVideo;
    @BindView(R.id.progressGame)
    ProgressBar progressGame;
    @BindView(R.id.ivChargingState)
    ImageView ivChargingState;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvWarningContent)
    TextView tvWarningContent;
    /**
     * Pool of tip strings; one is picked at random each time setWarningStateValue runs.
     */
    @BindArray(R.array.health_tip)
    String[] healthTip;
    @BindView(R.id.tvEarlyAccess)
    TextView tvEarlyAccess;
    @BindView(R.id.ivBrush)
    ImageView ivBrush;
    @BindView(R.id.lnWarning)
    LinearLayout lnWarning;
    @BindView(R.id.flBannerAd)
    FrameLayout flBannerAd;

    @BindView(R.id.viewBg)
    ImageView viewBg;
    @BindView(R.id.tvBatteryPercent)
    TextView tvBatteryPercent;

    /**
     * Stays null when the brush animation is skipped, which is why onDestroyView checks it before
     * cancelling.
     */
    private ObjectAnimator translationX;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the two VipEvent and ChangeModeEvent
        // handlers only fire while the view exists.
        EventBus.getDefault().register(this);
        tvPageTitle.setText(AppUtils.getAppName());
        ((MainActivity) requireActivity()).loadBannerAd(flBannerAd);
        showBrushTranslateAnimation();
    }

    /**
     * The nudge animation runs only for non-VIP users while ads are enabled. It repeats forever,
     * reversing, so the brush swings 15 dp back and forth each second, until the view is destroyed.
     */
    private void showBrushTranslateAnimation() {
        if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) return;
        translationX = ObjectAnimator.ofFloat(ivBrush, "translationX", 0f, SizeUtils.dp2px(15));
        translationX.setDuration(1000);
        translationX.setInterpolator(new AccelerateDecelerateInterpolator());
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationX.setRepeatMode(ValueAnimator.REVERSE);
        translationX.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume because the VIP flag or the ad switch may have changed while
        // another screen was open.
        tvEarlyAccess.setVisibility((!CommonUtil.getVip() && BFYMethod.isShowAdState()) ? View.VISIBLE : View.GONE);
        ivBrush.setVisibility((!CommonUtil.getVip() && BFYMethod.isShowAdState()) ? View.VISIBLE : View.GONE);
        setWarningStateValue();
    }

    /**
     * Public so other code can hide the warning; the isAdded guard avoids touching the bound views
     * while the fragment is detached.
     */
    public void hideWarningView() {
        if (!isAdded()) return;
        lnWarning.setVisibility(View.GONE);
    }

    private void setWarningStateValue() {
        // Dates are compared as text in this yyyy.MM.dd form, so an unlock stored by
        // goToBatteryHealthPager lasts until the calendar day changes.
        String currentTimeStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        String oldTimeStr = SPUtils.getInstance().getString("watch_health_ad_date", "");
        //显示提示语
        tvWarningContent.setText(healthTip[new Random().nextInt(healthTip.length)]);
        // 时间一致，隐藏警告内容
        if (CommonUtil.getVip() || (!TextUtils.isEmpty(oldTimeStr) && currentTimeStr.equals(oldTimeStr)))
            lnWarning.setVisibility(View.GONE);
    }

    /**
     * Estimated remaining use time in minutes, written by receiveBroader and sent to
     * PowerSaveActivity as the timeValue extra; it is 0 until the first broadcast arrives.
     */
    private long totalTime;

    /**
     * Each feature follows one pattern: VIP users, or any user when ads are off, go straight to
     * the screen, with a top-activity check so a double tap does not stack a second copy; others
     * get an interstitial whose type code picks the screen to open once it closes or fails.
     */
    @OnClick({R.id.lnChargingRecord, R.id.lnPhoneInfo, R.id.tvPowerSaving, R.id.tvWatchDetail, R.id.flMoreTime, R.id.ivBrush, R.id.tvEarlyAccess, R.id.lnBatteryHealth})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBatteryHealth:
                goToBatteryHealthPager();
                break;
            case R.id.lnChargingRecord:
                ((MainActivity) requireActivity()).umengAnalyze("009_.2.0.0_function2");
                if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) {
                    if (ActivityUtils.getTopActivity() instanceof ChargingRecordActivity) return;
                    startActivity(new Intent(requireActivity(), ChargingRecordActivity.class));
                } else {
                    // Type 2 opens ChargingRecordActivity from the interstitial callbacks in
                    // showInsertAd.
                    showInsertAd(2);
                }
                break;
            case R.id.lnPhoneInfo:
                ((MainActivity) requireActivity()).umengAnalyze("010_.2.0.0_function3");
                if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) {
                    if (ActivityUtils.getTopActivity() instanceof InformationActivity) return;
                    startActivity(new Intent(requireActivity(), InformationActivity.class));
                } else {
                    showInsertAd(3);
                }
                break;
            case R.id.tvPowerSaving:
                ((MainActivity) requireActivity()).umengAnalyze("008_.2.0.0_function1");
                if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) return;
                // From API 23 the power-save screen needs the WRITE_SETTINGS grant. If the stored
                // isRefusePermission flag is set, only a toast is shown; otherwise the host shows
                // its permission dialog. Either way the method returns, so the user has to tap
                // again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireActivity())) {
                    boolean isRefusePermission = SPUtils.getInstance().getBoolean("isRefusePermission", false);
                    if (isRefusePermission) {
                        ToastUtils.showLong(R.string.toast_open_permission);
                    } else {
                        ((MainActivity) requireActivity()).showNotModifySystemPermission();
                    }
                    return;
                }
                // totalTime is passed as it stands at tap time, so it holds 0 if no battery
                // broadcast has arrived yet.
                if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) {
                    startActivity(new Intent(requireActivity(), PowerSaveActivity.class).putExtra("timeValue", totalTime));
                } else {
                    showInsertAd(4);
                }
                break;
            case R.id.tvWatchDetail:
                ((MainActivity) requireActivity()).umengAnalyze("004_.2.0.0_ad4");
                // Reaches the same gated battery-health flow as lnBatteryHealth, with a different
                // analytics id.
                goToBatteryHealthPager();
                break;
            case R.id.flMoreTime:
                if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) {
                    if (ActivityUtils.getTopActivity() instanceof UsableTimeActivity) return;
                    startActivity(new Intent(requireActivity(), UsableTimeActivity.class));
                } else {
                    // Type 5 opens UsableTimeActivity once the interstitial closes or fails.
                    showInsertAd(5);
                }
                break;
            // Both the brush and the early-access label start the same rewarded-video flow that
            // grants VIP.
            case R.id.ivBrush:
            case R.id.tvEarlyAccess:
                ((MainActivity) requireActivity()).umengAnalyze("001_.2.0.0_ad1");
                new VideoAdTaskUtil(requireActivity(),
                        new VideoAdTaskUtil.WatchAdCallback() {
                            @Override
                            public void onWatchDoneAd() {
                                // Setting the flag and then posting VipEvent also reaches this
                                // fragment's own VipEvent handler, which hides the banner and the
                                // warning as well.
                                CommonUtil.setVip(true);
                                tvEarlyAccess.setVisibility(View.GONE);
                                ivBrush.setVisibility(View.GONE);
                                EventBus.getDefault().post(new VipEvent(true));
                            }

                            @Override
                            public void onWatchBeginUse() {
                            }
                        }).showGuideAdTaskDialog();
                break;
        }
    }

    /**
     * Battery health is open without an ad for VIP users, when ads are off, or once a task ad has
     * been watched on the current day. Otherwise TaskUtil's dialog decides: a finished ad stores
     * today's date, so later taps on the same day skip the gate, and the begin-use callback opens
     * the screen.
     */
    private void goToBatteryHealthPager() {
        String currentTimeStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        String oldTimeStr = SPUtils.getInstance().getString("watch_health_ad_date", "");
        if (CommonUtil.getVip() || currentTimeStr.equals(oldTimeStr) || !BFYMethod.isShowAdState()) {
            if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
            startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
        } else {
            new TaskUtil(requireActivity(), new TaskUtil.WatchAdCallback() {
                @Override
                public void onWatchDoneAd() {
                    lnWarning.setVisibility(View.GONE);
                    // The date has to be in the same format setWarningStateValue and this method
                    // compare against, or the same-day unlock never matches.
                    SPUtils.getInstance().put("watch_health_ad_date", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
                }

                @Override
                public void onWatchBeginUse() {
                    startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
                }
            }).showFirstTaskDialog();
        }
    }

    /**
     * The loading dialog is shown before the request and hidden 300 ms after any outcome.
     * Navigation happens only on close or error, so the user reaches the screen whether or not the
     * ad displays. Codes 1 to 5 map to battery health, charging record, phone info, power saving
     * and usable time; any other code only hides the dialog.
     */
    private void showInsertAd(int type) {
        ((MainActivity) requireActivity()).showLoadingDialog();
        BFYAdMethod.showInterstitialAd(requireActivity(), BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                true, new InterstitialCallback() {
                    @Override
                    public void onInterstitialSuccess() {
                        // On success only the dialog is hidden; the screen opens later from
                        // onInterstitialClose.
                        new Handler().postDelayed(() -> {
                            ((MainActivity) requireActivity()).hideLoadingDialog();
                        }, 300);
                    }

                    @Override
                    public void onInterstitialError(int code, String errorMessage) {
                        // A failed ad still leads to the requested screen through the switch
                        // below.
                        Log.i("InterstitialAd", "code: " + code + "    errorMessage: " + errorMessage);
                        new Handler().postDelayed(() -> {
                            ((MainActivity) requireActivity()).hideLoadingDialog();
                        }, 300);
                        switch (type) {
                            case 1:
                                startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(requireContext(), ChargingRecordActivity.class));
                                break;
                            case 3:
                                startActivity(new Intent(requireContext(), InformationActivity.class));
                                break;
                            case 4:
                                startActivity(new Intent(requireContext(), PowerSaveActivity.class).putExtra("timeValue", totalTime));
                                break;
                            case 5:
                                startActivity(new Intent(requireContext(), UsableTimeActivity.class));
                                break;
                        }
                    }

                    @Override
                    public void onInterstitialClose() {
                        new Handler().postDelayed(() -> {
                            ((MainActivity) requireActivity()).hideLoadingDialog();
                        }, 300);
                        switch (type) {
                            case 1:
                                startActivity(new Intent(requireContext(), BatteryHealthActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(requireContext(), ChargingRecordActivity.class));
                                break;
                            case 3:
                                startActivity(new Intent(requireContext(), InformationActivity.class));
                                break;
                            case 4:
                                startActivity(new Intent(requireContext(), PowerSaveActivity.class).putExtra("timeValue", totalTime));
                                break;
                            case 5:
                                startActivity(new Intent(requireContext(), UsableTimeActivity.class));
                                break;
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start; registerBroadCast itself prevents a second registration.
        registerBroadCast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The brush animator repeats forever, so it has to be cancelled here or it would keep
        // animating the old view.
        if (translationX != null) {
            translationX.cancel();
        }
        // Clearing the field lets registerBroadCast register again when a new view is created.
        if (null != batteryReceiver) {
            requireActivity().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Non-null exactly while a receiver is registered with the activity.
     */
    private BatteryReceiver batteryReceiver;
    /**
     * Last battery broadcast received, kept so the ChangeModeEvent handler can redraw without
     * waiting for the next broadcast.
     */
    private Intent receiveBroaderIntent;

    private void registerBroadCast() {
        // onStart runs on every return to the foreground; register only once
        if (!isAdded() || batteryReceiver != null) return;
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is handed the current
        // battery state right after registering and the screen fills at once.
        requireActivity().registerReceiver(batteryReceiver, intentFilter);
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receiveBroader(intent);
        }
    }

    private void receiveBroader(Intent intent) {
        // Stored before the isAdded check, so the cache stays current even when the views cannot
        // be updated.
        receiveBroaderIntent = intent;
        if (!isAdded()) return;
        String action = intent.getAction();
        if (action == null) return;
        //电量变化
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);//充电状态
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);//总电量
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//当前电量
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // Integer percentage: level 45 of scale 100 gives 45, and level 150 of scale 200 gives
            // 75.
            int percent = level * 100 / scale;

            progressView.setProgress(percent);
            tvBatteryPercent.setText(String.valueOf(percent));
            // Colour bands: 0 to 30 pink, 31 to 70 yellow, above 70 blue.
            if (percent >= 0 && percent <= 30) {
                progressView.setProgColor(R.color.bg_ff8593);
                viewBg.setImageResource(R.mipmap.ic_bg_pink);
            } else if (percent > 30 && percent <= 70) {
                progressView.setProgColor(R.color.bg_FEC507);
                viewBg.setImageResource(R.mipmap.ic_bg_yellow);
            } else {
                progressView.setProgColor(R.color.bg_427af0);
                viewBg.setImageResource(R.mipmap.ic_bg_blue);
            }
            //电池容量
            double batteryCapacity = InvokeUtil.invokeGetBatteryCapacity(requireActivity());
            //屏幕亮度
            int brightness = SystemUtil.getScreenBrightness(requireActivity());
            // By operator precedence only the screen.full term is scaled: screen.on + screen.full
            // / 3 * brightness/255, with brightness capped at 255. For example 100 and 300 at full
            // brightness give 100 + 100 = 200.
            double averagePower = InvokeUtil.invokeGetAveragePower(requireActivity(), "screen.on")
                    + InvokeUtil.invokeGetAveragePower(requireActivity(), "screen.full")  / 3 * (Math.min(brightness, 255) / 255F);
            // Remaining hours as charged capacity over average draw: capacity 4000 at level 50 of
            // 100 with draw 200 gives 10.0.
            double useTimeDouble = (batteryCapacity * ((float) level / scale)) / averagePower;
            int hour = (int) useTimeDouble;
            // Fractional hours become minutes: 2.75 gives hour 2 and minute 45 (2.75 * 60 = 165,
            // 165 % 60 = 45), so totalTime becomes 165.
            int minute = (int) (useTimeDouble * 60 % 60);
            totalTime = hour * 60L + minute;
            Log.i("receiveBroader", "onReceive: " + totalTime);
            // Unknown, discharging and not-charging states show the use time; charging and full
            // show the charge time; any other status leaves the text unchanged.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN://状态未知
                case BatteryManager.BATTERY_STATUS_DISCHARGING://放电中
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING://未充电
                    // Below one hour only minutes are shown, since the hour part would be 0.
                    if (useTimeDouble < 1) {
                        tvUseTime.setText(String.format(getString(R.string.use_time_minute), String.valueOf(minute)));
                    } else {
                        tvUseTime.setText(String.format(getString(R.string.use_time_hour_minute), String.valueOf(hour), String.valueOf(minute)));
                    }
                    ivChargingState.setVisibility(View.GONE);
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING://充电中
                case BatteryManager.BATTERY_STATUS_FULL://已充满
                    double lessPercent = 100 - percent;
                    double hours = 0;
                    double minutes = 0;
                    // capacity / rate * 60 is the minutes for a full charge at that rate, scaled
                    // by the missing percentage. With capacity 3000 on AC: 3000/1500*60 = 120,
                    // times 40/100 gives 48 minutes, so hours is 0.8 and minutes 48. On USB: 360 *
                    // 0.4 = 144, giving hours 2.4 and minutes 24.
                    switch (plugged) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            // 按普通充电1500估算充满需要的时间
                            hours = batteryCapacity / 1500 * 60 / 100 * lessPercent / 60;
                            minutes = batteryCapacity / 1500 * 60 / 100 * lessPercent % 60;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            // 按USB充电500估算充满需要的时间
                            hours = batteryCapacity / 500 * 60 / 100 * lessPercent / 60;
                            minutes = batteryCapacity / 500 * 60 / 100 * lessPercent % 60;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            // 按无线充电1500估算充满需要的时间
                            hours = batteryCapacity / 1500 * 60 / 100 * lessPercent / 60;
                            minutes = batteryCapacity / 1500 * 60 / 100 * lessPercent % 60;
                            break;
                        default:
                            // 未知充电方式
                            break;
                    }

                    if (hours < 1) {
                        //当前小于1h
                        if (minutes <= 0) {
                            tvUseTime.setText(R.string.charging_full);
                        } else {
                            tvUseTime.setText(String.format(getString(R.string.charging_time_minute), String.valueOf((int) minutes)));
                        }
                    } else {
                        // Hours are cut to whole numbers, so 2.4 shows as 2 hours together with
                        // the 24 minutes from the remainder.
                        tvUseTime.setText(String.format(getString(R.string.charging_time_hour_minute), String.valueOf((int) hours), String.valueOf((int) minutes)));
                    }
                    ivChargingState.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Passed as a fraction, so 45 percent becomes 0.45.
            calculateLastTime(percent / 100F);
        }
    }

    /**
     * Builds one base estimate in hours, from charged capacity over screen.on plus half of
     * screen.full plus wifi.active. Each activity scales it by its own factor, with wifi at 1, and
     * converts it to minutes. Each bar is that value as a percentage of totalTime: a base of 5
     * hours gives wifi 300 minutes, and against a totalTime of 240 that gives 125, which the bar
     * clamps to its maximum.
     */
    private void calculateLastTime(float percent) {
        //屏幕电量消耗量（电影）
        double screenPower = InvokeUtil.invokeGetAveragePower(requireContext(), "screen.on");
        //消耗量
        double phonePower = InvokeUtil.invokeGetAveragePower(requireContext(), "screen.full");
        //电池容量
        double batteryCapacity = InvokeUtil.invokeGetBatteryCapacity(requireContext());
        //wifi电量消耗量
        double wifiPower = InvokeUtil.invokeGetAveragePower(requireContext(), "wifi.active");
        //电池容量（电量可使用时间）
        double lastUseTime = (batteryCapacity * percent) / (screenPower + phonePower / 2 + wifiPower);
        //计算剩余分钟
        double phoneTime = lastUseTime * 0.885 * 60;
        double fourGTime = lastUseTime * 0.970 * 60;
        double wifiTime = lastUseTime * 60;
        double photoTime = lastUseTime * 0.739 * 60;
        double musicTime = lastUseTime * 0.800 * 60;
        double videoTime = lastUseTime * 0.602 * 60;
        double gameTime = lastUseTime * 0.519 * 60;
        // Depends on totalTime having been set by receiveBroader just before this call, so the two
        // methods have to run in that order.
        int phoneTimeProgress = (int) (phoneTime / totalTime * 100D);
        int fourGTimeProgress = (int) (fourGTime / totalTime * 100D);
        int wifiTimeProgress = (int) (wifiTime / totalTime * 100D);
        int photoTimeProgress = (int) (photoTime / totalTime * 100D);
        int musicTimeProgress = (int) (musicTime / totalTime * 100D);
        int videoTimeProgress = (int) (videoTime / totalTime * 100D);
        int gameTimeProgress = (int) (gameTime / totalTime * 100D);
        // The animations below restart each bar at 0 straight away, so every broadcast replays the
        // fill from empty.
        progressPhone.setProgress(phoneTimeProgress);
        progressFourG.setProgress(fourGTimeProgress);
        progressWifi.setProgress(wifiTimeProgress);
        progressPhoto.setProgress(photoTimeProgress);
        progressMusic.setProgress(musicTimeProgress);
        progressVideo.setProgress(videoTimeProgress);
        progressGame.setProgress(gameTimeProgress);
        setAnimation(progressPhone, phoneTimeProgress);
        setAnimation(progressFourG, fourGTimeProgress);
        setAnimation(progressWifi, wifiTimeProgress);
        setAnimation(progressPhoto, photoTimeProgress);
        setAnimation(progressMusic, musicTimeProgress);
        setAnimation(progressVideo, videoTimeProgress);
        setAnimation(progressGame, gameTimeProgress);
    }

    private void setAnimation(ProgressBar progressBar, int count) {
        // Counts from 0 up to the target over 900 ms, setting the bar on each frame.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, count).setDuration(900);
        progressAnimator.addUpdateListener(animation -> progressBar.setProgress((int) animation.getAnimatedValue()));
        progressAnimator.start();
    }

    /**
     * Redraws from the cached broadcast when the mode changes; it does nothing before the first
     * broadcast has arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeModeEvent event) {
        if (null == receiveBroaderIntent) return;
        receiveBroader(receiveBroaderIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent event) {
        // Only a grant is handled: a false event leaves every view as it is, and hidden views are
        // not shown again.
        if (!event.isVip) return;
        flBannerAd.setVisibility(View.GONE);
        tvEarlyAccess.setVisibility(View.GONE);
        ivBrush.setVisibility(View.GONE);
        lnWarning.setVisibility(View.GONE);
    }
}
