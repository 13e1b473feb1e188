/*
 * Supplies the shared setup and services for the app's screens. initBaseView sets the layout,
 * configures the system bars, binds views, opens a Realm instance, calls the subclass initView,
 * then registers a receiver for battery changes; onDestroy undoes the receiver and closes Realm.
 * The receiver records when a charge starts in SharedPreferences and writes one ChargedRealm row
 * per calendar day while charging, then passes every battery intent to receiveBroad for
 * subclasses. The class also offers banner and reward-video ads, a blocking loading dialog shared
 * by the ad calls, a privacy-policy badge check and analytics events.
 */
package com.valdedex.dni.wqmw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.valdedex.dni.wqmw.bean.ChargedRealm;
import com.valdedex.dni.wqmw.util.CommonUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity extends BFYBaseActivity {
    protected Realm realm;
    private AnyLayer loadingDialog;
    private boolean isShowRewardVideoAd;
    protected boolean isClickRomPermission;
    private BatteryReceiver batteryReceiver;
    //产品信息
    protected String goodCode = "Battery_fix_doctor_vip";
    protected String goodName = "电池修复医生_VIP";

    public boolean fitsSystemWindows() {
        return true;
    }

    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    protected int getBaseLayout() {
        return getLayoutId();
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        ImmersionBar.with(this)
                .fitsSystemWindows(fitsSystemWindows())
                .statusBarDarkFont(statusBarDarkFont())
                .navigationBarColor(android.R.color.black)
                .init();
        // Views are bound before initView so subclasses can use their bound fields there.
        ButterKnife.bind(this);
        // realm must exist before registerBroadCast, because a charging broadcast immediately
        // writes through it in insertRealmDatabase.
        realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
        getSwipeBackLayout();
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after registering and not only on the next change.
        registerBroadCast();
    }

    protected void registerBroadCast(){
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (batteryReceiver!= null){
            unregisterReceiver(batteryReceiver);
        }
        // Closes the instance opened in initBaseView; the receiver is unregistered first so no
        // callback can use realm after this.
        realm.close();
    }

    /**
     * Called once for each intent the receiver gets, after the base handling; subclasses override
     * it to update their own views.
     */
    protected void receiveBroad(Intent intent){

    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)  return;
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // The level is scaled to a percentage, for example level 90 on scale 200 gives 90
                // * 100 / 200 = 45.
                int percent = current * 100 / total;

                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        // Only the first charging broadcast stores the start percent and time;
                        // later ones find the key set and keep the original start.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))){
                            SPUtils.getInstance().put("batteryPercent",String.valueOf(percent));
                            SPUtils.getInstance().put("chargingTime",System.currentTimeMillis());
                        }
                        // Called on every charging broadcast; the date check inside keeps it to
                        // one row a day.
                        insertRealmDatabase();
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        // Leaving the charging states clears both keys, so the next charge records
                        // a new start.
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        break;
                    // An unlisted status returns right after calling receiveBroad, so that call is
                    // not repeated below.
                    default:
                        receiveBroad(intent);
                        return;

                }
            }
            receiveBroad(intent);
        }
    }

    /**
     * 写入数据库，记录当天已充电（每天只记录一条）
     */
    private void insertRealmDatabase() {
        // The day key is the current time in yyyyMMdd form, eight digits, used to look up and
        // store the day's row.
        String formatChargingTime = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMdd"));
        //查询数据库内有没有更新今天的记录
        RealmResults<ChargedRealm> tempData = realm.where(ChargedRealm.class)
                .equalTo("chargedDate", formatChargingTime)
                .findAll();
        // A row already stored for today ends the method, so each date holds at most one row,
        // always with count 1.
        if (tempData != null && tempData.size() > 0) {
            return;
        }
        realm.beginTransaction();
        ChargedRealm chargedRealm = realm.createObject(ChargedRealm.class);
        chargedRealm.setChargedDate(formatChargingTime);
        chargedRealm.setCount(1);
        realm.commitTransaction();
    }

    /**
     * 广告
     */

    public void loadBannerAd(FrameLayout mContainer) {
        // The banner appears only for non-VIP users while BFYMethod reports ads on; otherwise the
        // container is set to GONE and takes no space.
        if (!CommonUtil.getVip() && BFYMethod.isShowAdState()){
            BFYAdMethod.showBannerAd(this,true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), mContainer);
        }else {
            mContainer.setVisibility(View.GONE);
        }
    }

    protected void showVideoAd(int requestCode){
       // The loading dialog covers the screen until the ad shows, closes or fails, and each of
       // those hides it after a short delay.
       showLoadingDialog();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                new Handler().postDelayed(() -> hideLoadingDialog(), 300);
                isShowRewardVideoAd = true;
                // Only request codes 1, 2 and 10 report a show event; other codes still work but
                // send none.
                switch (requestCode){
                    case 1:
                        umengAnalyze("002_.2.0.0_ad2");
                        break;
                    case 2:
                        umengAnalyze("005_.2.0.0_ad5");
                        break;
                    case 10:
                        umengAnalyze("018_.2.0.0_ad15");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean isComplete) {
                new Handler().postDelayed(() -> hideLoadingDialog(), 300);
                // The flag tells a real close from a close without a show: only after
                // onShowRewardVideo set it does the subclass get watchVideoAdDone(true,
                // requestCode), and it is reset so the next ad starts clean.
                if (!isShowRewardVideoAd) {
                    ToastUtils.showLong(R.string.toast_ad_error);
                } else {
                    watchVideoAdDone(true,requestCode);
                    isShowRewardVideoAd=false;
                }
            }

            @Override
            public void onGetReward(boolean isReward, int rewardType, String tag, int rewardAmount, String loginId) {

            }

            @Override
            public void onErrorRewardVideo(boolean onError, String tag, int errorCode, boolean isReplace) {
                new Handler().postDelayed(() -> {
                    hideLoadingDialog();
                }, 400);
                // The dialog is hidden whatever onError says, but the error event is sent only
                // when onError is true.
                if (!onError) return;
                Map<String, Object> map = new HashMap<>();
                // The tag picks the event key: "tt" gives one key and any other tag the other,
                // with the error code as the value.
                map.put(tag.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                MobclickAgent.onEventObject(BaseActivity.this, "ad_error", map);
            }
        });
    }

    @Override
    protected void initAnylayerShow() {
    }

    /**
     * 观看激励视频广告完成后的回调，由子类实现
     */
    public void watchVideoAdDone(boolean isSuccess, int type) {

    }

    /**
     * 广告请求加载条
     */
    public void showLoadingDialog() {
        // Neither an outside touch nor the back key can close it; only hideLoadingDialog does.
        loadingDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    // The image spins a full turn about its centre each second, restarting without
                    // end for as long as the dialog shows.
                    RotateAnimation ra = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    ra.setDuration(1000);
                    ra.setInterpolator(new LinearInterpolator());
                    ra.setRepeatCount(Animation.INFINITE);
                    ra.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(ra);
                });
        loadingDialog.show();
    }

    public void privacyPolicyShowState(View viewTag) {
        String policy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // The stored default differs from the remote default, so the badge shows until the privacy
        // row has saved the remote value once, and shows again when the remote value changes.
        String privacy = SPUtils.getInstance().getString("PrivacyPolicy", "default_value");
        if (!policy.equals(privacy)){
            viewTag.setVisibility(View.VISIBLE);
        }
        else {
            viewTag.setVisibility(View.GONE);
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog!= null){
            loadingDialog.dismiss();
        }
    }

    /**
     * 友盟数据上报
     */
    public void umengAnalyze(String key) {
        if (key == null) return;
        // The key is sent as both the event id and its label.
        MobclickAgent.onEvent(this, key, key);
    }

    public abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);
}
