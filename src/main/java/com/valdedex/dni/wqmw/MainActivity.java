/*
 * Runs the app's main screen, which has three bottom tabs, and coordinates first-run setup, order
 * checking, update prompts, ad popups and VIP unlocking. On the first launch initView saves the
 * current system settings as a baseline. It then fills the ViewPager with the home, power-mode and
 * settings fragments and checks for paid orders. Later, initAnylayerShow asks for the update type
 * and, for non-VIP users with ads enabled, shows either the daily home popup ad or the dialog that
 * guides the user to a video ad. Each path that grants VIP sets the flag through CommonUtil and
 * posts a VipEvent on EventBus. watchVideoAdDone then acts on the reward type: 1, 2 or 10.
 */
package com.valdedex.dni.wqmw;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.InterstitialCallback;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.google.gson.Gson;
import com.valdedex.dni.wqmw.adapter.MainPagerAdapter;
import com.valdedex.dni.wqmw.app.MyApplication;
import com.valdedex.dni.wqmw.bean.PowerMode;
import com.valdedex.dni.wqmw.bean.VipEvent;
import com.valdedex.dni.wqmw.fragment.MainFragment;
import com.valdedex.dni.wqmw.fragment.PowerModeFragment;
import com.valdedex.dni.wqmw.fragment.SettingFragment;
import com.valdedex.dni.wqmw.util.CommonUtil;
import com.valdedex.dni.wqmw.util.SystemUtil;
import com.valdedex.dni.wqmw.util.VideoAdTaskUtil;
import com.valdedex.dni.wqmw.view.CustomViewPager;
import com.valdedex.dni.wqmw.view.LightningView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tvMainTab)
    TextView tvMainTab;
    @BindView(R.id.tvModeTab)
    TextView tvModeTab;
    @BindView(R.id.tvSettingTab)
    TextView tvSettingTab;
    @BindView(R.id.viewTag)
    View viewTag;

    /**
     * The fragments are created when the field is set, so openNotification and watchVideoAdDone
     * can call powerModeFragment and mainFragment directly. Their order in fragments fixes the
     * page indexes used by onClick and onPageChange: 0 home, 1 mode, 2 settings.
     */
    private MainFragment mainFragment = new MainFragment();
    private PowerModeFragment powerModeFragment = new PowerModeFragment();
    private SettingFragment settingFragment = new SettingFragment();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared preferences store: "createMode" holds the first-run JSON snapshot, "powerMode" the
     * starting mode value, and "watch_health_ad_date" the day the health video reward was earned.
     */
    private SPUtils spUtils = SPUtils.getInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        //启动应用，关闭滑动返回

        getSwipeBackLayout().setEnableGesture(false);
        //判断是否第一次启动，如果是第一次则将手机系统设置存入配置文件
        String createMode = spUtils.getString("createMode", "");
        // An empty "createMode" means no baseline snapshot was ever saved, so the snapshot is
        // taken only on first launch or after the preferences are cleared.
        if (TextUtils.isEmpty(createMode)) {
            firstSetPowerMode();
        }

        fragments.add(mainFragment);
        fragments.add(powerModeFragment);
        fragments.add(settingFragment);
        //初始化viewpager
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        //设置viewPager的缓存页面个数
        viewPager.setOffscreenPageLimit(3);

        //检测订单，并且补发奖励
        checkOrder();
    }

    @Override
    protected void onResume() {
        // The privacy or activity check runs on every resume, not only at creation, with viewTag
        // as the anchor view.
        super.onResume();
        //检测是否显示隐私协议或活动
        privacyPolicyShowState(viewTag);
    }

    /*
     * 检测订单，
     * */
    private void checkOrder() {
        // PayUtil looks for a paid order for this app's good code and name at the configured price
        // ("money", default "2"). The callback grants the reward: it sets VIP, broadcasts a
        // VipEvent and shows the success dialog.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this,
                BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(),
                goodCode,
                goodName,
                BFYConfig.getOtherParamsForKey("money", "2"),
                true, () -> {
                    CommonUtil.setVip(true);
                    EventBus.getDefault().post(new VipEvent(true));
                    showProVipDialog();
                });
    }

    /**
     * 第一次打开应用,将当前系统设置存储到 SP
     */
    private void firstSetPowerMode() {
        // Captures touch vibration, touch sound, screen timeout, ringer state, Bluetooth and
        // brightness, then stores them as Gson JSON under "createMode".
        PowerMode powerMode = new PowerMode();
        powerMode.touchVibrate = SystemUtil.getSysTouchVibrateMode(this);
        powerMode.touchVoice = SystemUtil.getSysTouchVoice(this);
        // The timeout is capped at 30 * 60 * 1000 = 1,800,000 ms; a system timeout of 3,600,000 ms
        // is stored as 1,800,000.
        powerMode.dormant = Math.min(SystemUtil.getDormant(this), 30 * 60 * 1000);
        powerMode.isRingerNormal = SystemUtil.isRingerNormal(this);
        powerMode.bluetoothOpen = SystemUtil.getBluetoothOpen();
        powerMode.brightness = BrightnessUtils.getBrightness();
        spUtils.put("createMode", new Gson().toJson(powerMode));
        spUtils.put("powerMode", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        // The update check comes first. Any type other than None shows the update dialog, and a
        // forced update makes it impossible to dismiss. The ad logic below still runs after the
        // dialog is shown.
        BFYMethod.getUpdateType(true, false, showUpdateType -> {
            if (showUpdateType != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(showUpdateType == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            if (CommonUtil.getVip()) {
                return;
            }
            //判断是否显示广告
            if (!BFYMethod.isShowAdState()) {
                return;
            }
            //今天已显示过首页插屏广告
            String value = BFYAdUtil.getValue(this, "bfy_current_date");
            // If the stored "bfy_current_date" equals today's string, the popup was already shown
            // today, so the guide dialog is offered instead.
            if (value.equals(BFYAdUtil.getCurrentTime())) {
                showGuideAdTask();
                return;
            }
            // A remote "popAd" value of "off" skips the popup and goes straight to the guide
            // dialog.
            if (BFYConfig.getOtherParamsForKey("popAd", "").equals("off")) {
                showGuideAdTask();
                return;
            }
            //随机获取一个图片
            int i = new Random().nextInt(insertAdRes.length);
            showHomePopAd(insertAdRes[i]);
        });
    }

    /**
     * Popup images; the array length sets the random range used in initAnylayerShow.
     */
    private int[] insertAdRes = new int[]{
            R.mipmap.ic_ad_pop_1,
            R.mipmap.ic_ad_pop_2,
            R.mipmap.ic_ad_pop_3,
            R.mipmap.ic_ad_pop_4,
            R.mipmap.ic_ad_pop_5,
            R.mipmap.ic_ad_pop_6,
            R.mipmap.ic_ad_pop_7
    };

    /**
     * Kept so that watchVideoAdDone type 10 can dismiss the popup after the video reward.
     */
    private AnyLayer popAdDialog;

    /**
     * 首页弹出广告
     *
     * @param resId 广告图片资源
     */
    private void showHomePopAd(int resId) {
        // If the ad SDK is not initialised, the method returns after logging, and neither the
        // popup nor the guide dialog appears.
        if (BFYAdMethod.isNotInitAd()) {
            Log.i("init_ad_error", "广告没有初始化");
            return;
        }
        // The date is checked again here, so the method guards itself even when called without the
        // check in initAnylayerShow.
        String value = BFYAdUtil.getValue(this, "bfy_current_date");
        if (value.equals(BFYAdUtil.getCurrentTime())) {
            return;
        }
        umengAnalyze("017_.2.0.0_ad14");
        popAdDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_insert_ad_new)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivInsertAd = layer.getView(R.id.ivInsertAd);
                    ImageView ivClose = layer.getView(R.id.ivClose);
                    ivInsertAd.setImageResource(resId);
                    TextView tvCountDown = layer.getView(R.id.tvCountDown);
                    // Four-second countdown ticking every 500 ms. The label shows whole seconds by
                    // integer division, so 3,500 ms shows "3s". Back and outside taps are
                    // disabled, and the close icon appears only in onFinish, so the user must wait
                    // about four seconds or tap the image.
                    new CountDownTimer(4000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCountDown.setText(String.format("%ss后关闭", millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            tvCountDown.setText(String.format("%ss后关闭", 0));
                            tvCountDown.setVisibility(View.GONE);
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }.start();
                })
                .onClickToDismiss(R.id.ivClose, (layer, view) -> showGuideAdTask())
                .onClick(R.id.ivInsertAd, (layer, view) -> showVideoAd(10))
                .show();
    }

    /**
     * 引导观看激励视频广告任务
     */
    private void showGuideAdTask() {
        if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) {
            return;
        }
        // Finishing the guided ad grants VIP outright, returns to the home page and broadcasts the
        // change. onWatchBeginUse does nothing.
        VideoAdTaskUtil videoAdTaskUtil = new VideoAdTaskUtil(this, new VideoAdTaskUtil.WatchAdCallback() {
            @Override
            public void onWatchDoneAd() {
                CommonUtil.setVip(true);
                viewPager.setCurrentItem(0);
                EventBus.getDefault().post(new VipEvent(true));
            }

            @Override
            public void onWatchBeginUse() {

            }
        });
        videoAdTaskUtil.showGuideAdTaskDialog();

    }


    @OnClick({R.id.flMainTab, R.id.flModeTab, R.id.flSettingTab})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.flMainTab:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.flModeTab:
                umengAnalyze("011_.2.0.0_function4");
                // For a non-VIP user with ads on, the interstitial is shown first, and its
                // callbacks switch to page 1.
                if (CommonUtil.getVip() || !BFYMethod.isShowAdState()) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    showInsertAd();
                }
                break;
            case R.id.flSettingTab:
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * 购买vip
     */
    public void buyVip() {
        umengAnalyze("013_.2.0.0_paid1");
        // Paid at the remote "money" price (default "2"). On success the success dialog is posted
        // 300 ms later through a Handler, after the page switch and the VipEvent.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "2"), () -> {
            umengAnalyze("013_.2.0.0_paid2");
            CommonUtil.setVip(true);
            viewPager.setCurrentItem(0);
            EventBus.getDefault().post(new VipEvent(true));
            new Handler().postDelayed(this::showProVipDialog, 300);
        });
    }

    /**
     * 显示广告
     */
    private void showInsertAd() {
        // The loading dialog is hidden 300 ms after the ad succeeds or fails. Both the error and
        // close callbacks switch to page 1, so the user reaches the mode tab whether or not the ad
        // plays.
        showLoadingDialog();
        //显示广告
        BFYAdMethod.showInterstitialAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), true, new InterstitialCallback() {
            @Override
            public void onInterstitialSuccess() {
                new Handler().postDelayed(() -> hideLoadingDialog(), 300);

            }

            @Override
            public void onInterstitialError(int code, String errorMessage) {
                Log.i("InterstitialAd", "code: " + code + "    errorMessage: " + errorMessage);
                new Handler().postDelayed(() -> hideLoadingDialog(), 300);
                viewPager.setCurrentItem(1, false);
            }

            @Override
            public void onInterstitialClose() {
                viewPager.setCurrentItem(1, false);
            }
        });

    }

    /**
     * 显示开通VIP成功弹窗
     */
    private void showProVipDialog() {
        // Back and outside taps are disabled; only tvBeginUse closes this dialog.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_vip)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClickToDismiss(R.id.tvBeginUse)
                .show();
    }

    @OnPageChange(R.id.viewPager)
    protected void onPageChange(int position) {
        // resetTab first returns all three tabs to a transparent background, no label and the
        // unselected icon. The selected tab then gets the gradient, the selected icon and its
        // label. Positions outside 0 to 2 leave every tab reset.
        resetTab();
        switch (position) {
            case 0:
                tvMainTab.setBackgroundResource(R.drawable.shape_bg_gradient_blue_corner);
                tvMainTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_main_tab_s, 0, 0, 0);
                tvMainTab.setText(R.string.main_tab);
                break;
            case 1:
                tvModeTab.setBackgroundResource(R.drawable.shape_bg_gradient_blue_corner);
                tvModeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_mode_tab_s, 0, 0, 0);
                tvModeTab.setText(R.string.mode_tab);
                break;
            case 2:
                tvSettingTab.setBackgroundResource(R.drawable.shape_bg_gradient_blue_corner);
                tvSettingTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_setting_tab_s, 0, 0, 0);
                tvSettingTab.setText(R.string.setting_tab);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length <= 0 && grantResults.length <= 0)
            return;
        // Only the first result is checked, and a denial shows the toast whatever the request
        // code.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //设置权限被禁止
            ToastUtils.showLong(R.string.toast_permission_tip);
            return;
        }
        // Request code 2 is the payment permission; once it is granted, buyVip runs again.
        if (requestCode != 2)
            return;
        //支付权限申请
        buyVip();
    }

    private void resetTab() {
        tvMainTab.setBackgroundColor(Color.TRANSPARENT);
        tvModeTab.setBackgroundColor(Color.TRANSPARENT);
        tvSettingTab.setBackgroundColor(Color.TRANSPARENT);
        tvMainTab.setText("");
        tvModeTab.setText("");
        tvSettingTab.setText("");
        //设置底部图片
        tvMainTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_main_tab_n, 0, 0, 0);
        tvModeTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_mode_tab_n, 0, 0, 0);
        tvSettingTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_setting_tab_n, 0, 0, 0);
    }


    /**
     * 去开启通知管理权限
     */
    public void openNotification() {
        if (powerModeFragment == null)
            return;
        // Delegates to the power-mode fragment, which is assigned at construction.
        powerModeFragment.openNotification();
    }

    /**
     * 切换底部tab到首页
     */
    public void switchToHome() {
        // viewPager is null once the ViewBinding's unbind has run, so this becomes a no-op then.
        if (viewPager == null)
            return;
        viewPager.setCurrentItem(0);
    }

    private void showUpdateDialog(boolean isForceUpdate) {
        // For a forced update, the dismiss icon is invisible, back and outside taps are disabled,
        // and tapping update calls BFYMethod.score but leaves the layer up. For a normal update
        // the layer closes after the tap.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isForceUpdate)
                .cancelableOnClickKeyBack(!isForceUpdate)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivDismiss = layer.getView(R.id.ivDismiss);
                    ivDismiss.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvUpdate, (layer, view) -> {
                    BFYMethod.score(this);
                    if (!isForceUpdate) {
                        layer.dismiss();
                    }
                })
                .show();
    }

    /**
     * 申请系统设置权限
     */
    public void showNotModifySystemPermission() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClick(R.id.tvOpenPermission, (layer, view) -> {
                    // Both buttons store "isRefusePermission" as true, whether the user opens
                    // settings or closes the dialog.
                    SPUtils.getInstance().put("isRefusePermission", true);
                    // On the ROM that RomUtils.isMeizu detects, that vendor's security screen is
                    // opened for this package, and the method returns before isClickRomPermission
                    // is set.
                    if (RomUtils.isMeizu()) {
                        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("packageName", getPackageName());
                        startActivity(intent);
                        layer.dismiss();
                        return;
                    }
                    // Opens the system write-settings screen for this package. If it can't be
                    // started, the exception is printed and isClickRomPermission is still set to
                    // true.
                    try {
                        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isClickRomPermission = true;
                    layer.dismiss();
                })
                .onClickToDismiss(R.id.tvClose, (layer, view) -> SPUtils.getInstance().put("isRefusePermission", true))
                .show();
    }

    @Override
    public void watchVideoAdDone(boolean isSuccess, int type) {
        super.watchVideoAdDone(isSuccess, type);
        // Reward types: 1 unlocks everything for today, 2 comes from the battery health entry, and
        // 10 comes from the popup image.
        switch (type) {
            case 1: {
                umengAnalyze("003_.2.0.0_ad3");
                //设置今日全部解锁
                EventBus.getDefault().post(new VipEvent(true));
                // Type 1 records today's date in yyyy.MM.dd form through CommonUtil.setLockDate
                // and posts a VipEvent. It doesn't call setVip, so the unlock is tied to the date.
                CommonUtil.setLockDate(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
                //展示光效果页面
                AnyLayer.with(this)
                        .contentView(R.layout.view_unlock_success)
                        .contentAnim(new LayerManager.IAnim() {
                            @Override
                            public Animator inAnim(View content) {
                                return AnimHelper.createAlphaInAnim(content);
                            }

                            @Override
                            public Animator outAnim(View content) {
                                return AnimHelper.createAlphaOutAnim(content);
                            }
                        })
                        .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                            @Override
                            public void onShow(AnyLayer layer) {
                                LightningView lightView = layer.getView(R.id.lightView);
                                // The lightning animation starts once the layer is shown.
                                lightView.startAnimation();
                            }

                            @Override
                            public void onDismiss(AnyLayer layer) {

                            }
                        })
                        .bindData(layer -> {
                            ConstraintLayout clContent = layer.getView(R.id.clContent);
                            FrameLayout clRootView = layer.getView(R.id.clRootView);
                            // After 800 ms the root background turns transparent and the content
                            // is smashed into particles; the layer dismisses itself when that
                            // animation ends.
                            clContent.postDelayed(() -> {
                                clRootView.setBackgroundColor(Color.TRANSPARENT);
                                new ParticleSmasher(this)
                                        .with(clContent)
                                        .setStyle(2)
                                        .addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                                            @Override
                                            public void onAnimatorEnd() {
                                                super.onAnimatorEnd();
                                                layer.dismiss();
                                            }
                                        })
                                        .start();
                            }, 800);
                        })
                        .cancelableOnClickKeyBack(false)
                        .cancelableOnTouchOutside(false)
                        .show();
                break;
            }
            case 2: {
                //表示是点击的电池健康度，现在切换跳转去电池健康度页面。
                mainFragment.hideWarningView();
                // Hides the warning on the home fragment, records today's date under
                // "watch_health_ad_date", then opens BatteryHealthActivity.
                spUtils.put("watch_health_ad_date", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
                startActivity(new Intent(this, BatteryHealthActivity.class));
                break;
            }
            case 10: {
                // The popup may already be gone, so it is dismissed only while still showing,
                // before the guide dialog is offered.
                if (popAdDialog != null && popAdDialog.isShow()) {
                    popAdDialog.dismiss();
                }
                showGuideAdTask();
                umengAnalyze("019_.2.0.0_ad16");
                break;
            }
        }
    }

    /**
     * Time of the last back press that only showed the toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses less than 1000 ms apart exit. With presses at t and t+800 the screen closes;
        // a second press at t+1200 shows the toast again and restarts the window.
        if (now - lastTime < 1000) {
            //退出
            super.onBackPressed();
            return;
        }
        lastTime = now;
        ToastUtils.showLong(R.string.toast_exist_app);
    }
}
