/*
 * Runs a chain of reward-video dialogs that the user goes through to reach an unlock dialog, and
 * reports each step as an analytics event. showFirstTaskDialog is the only public entry to the
 * chain. Each ad that actually showed closes its dialog and, after 500 ms, opens the next one.
 * Closing the second or third dialog instead offers a give-up dialog that can resume the chain. A
 * loading layer covers each ad request, and the isShowRewardVideoAd flag separates an ad that
 * played from one that closed without showing. Finishing the chain stores the isWatchTaskAd
 * preference and notifies WatchAdCallback.
 */
package com.valdedex.dni.wqmw.util;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.valdedex.dni.wqmw.R;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

public class TaskUtil {
    /**
     * The Activity is used to build every layer, to request the ad and to send analytics events.
     */
    private Activity context;
    /**
     * May be null; each use checks it first.
     */
    private WatchAdCallback watchAdCallback;
    /**
     * Each show replaces the reference, and dismiss closes only the most recent layer.
     */
    private AnyLayer loadingDialog;
    //是否已展示视频广告
    private boolean isShowRewardVideoAd = false;

    public TaskUtil(Activity context, WatchAdCallback watchAdCallback){
        this.context = context;
        this.watchAdCallback = watchAdCallback;
    }

    /**
     * onWatchDoneAd fires as the unlock dialog appears, and onWatchBeginUse fires only when its
     * start button is tapped.
     */
    public interface WatchAdCallback{
        void onWatchDoneAd();
        void onWatchBeginUse();
    }


    /**
     * 拉取第一个任务看视频的弹窗
     */
    public void showFirstTaskDialog() {
        umengAnalyze("show_task_dialog");
        // Outside taps and the back key are disabled, so the layer closes only through the close
        // icon or after an ad finishes.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_first_task)
                .cancelableOnTouchOutside(false)//点击空白处不消失
                .cancelableOnClickKeyBack(false)//返回键不消失
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))//黑色半透明
                .onClick(R.id.tvStartTask, (layer, v) -> {
                    umengAnalyze("026_.2.1.0_ad18");
                    // The open layer is passed along so it is dismissed only after an ad has shown
                    // and then closed.
                    showVideoAd(layer, 1);
                })
                .onClickToDismiss(R.id.ivDismiss, (layer, v) -> {
                    umengAnalyze("click_close_task_dialog");
                })
                .show();
    }

    /**
     * 拉取第二个任务看视频的弹窗
     */
    private void showSecondTaskDialog() {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_second_task)
                .cancelableOnTouchOutside(false)//点击空白处不消失
                .cancelableOnClickKeyBack(false)//返回键不消失
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))//黑色半透明
                .onClickToDismiss(R.id.ivDismiss, (layer, v) -> {
                    // The 500 ms delay lets this layer finish closing before the give-up dialog
                    // opens; index 1 resumes at the second task.
                    new Handler().postDelayed(() -> showGiveUpTaskDialog(1), 500);
                })
                .onClick(R.id.tvStartTwoTask, (layer, v) -> {
                    umengAnalyze("029_.2.1.0_ad21");
                    showVideoAd(layer, 2);
                })
                .show();
    }

    /**
     * 拉取第三个任务看视频的弹窗
     */
    private void showThirdTaskDialog() {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_third_task)
                .cancelableOnTouchOutside(false)//点击空白处不消失
                .cancelableOnClickKeyBack(false)//返回键不消失
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))//黑色半透明
                .onClickToDismiss(R.id.ivDismiss, (layer, v) -> {
                    // Index 2 makes the give-up dialog resume at the third task.
                    new Handler().postDelayed(() -> showGiveUpTaskDialog(2), 500);
                })
                .onClick(R.id.tvStartLastTask, (layer, v) -> {
                    umengAnalyze("032_.2.1.0_ad24");
                    showVideoAd(layer, 3);
                })
                .show();
    }

    /**
     * 引导看的任务弹窗
     */
    private void showGiveUpTaskDialog(int index) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_task_give_up)
                .cancelableOnTouchOutside(false)//点击空白处不消失
                .cancelableOnClickKeyBack(false)//返回键不消失
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))//黑色半透明
                .bindData(layer -> {
                    TextView tvLastTask = layer.getView(R.id.tvLastTask);
                    // The button text names the task the user would return to, depending on which
                    // dialog was abandoned.
                    tvLastTask.setText(index == 1 ? R.string.continue_second_task : R.string.continue_third_task);
                })
                .onClick(R.id.tvLastTask, (layer, v) -> {
                    umengAnalyze(index == 1 ? "click_pull_second_video_ad" : "click_pull_third_video_ad");
                    // Give-up index 1 maps to ad index 4, which leads to the third dialog, and
                    // index 2 maps to 5, which leads to unlocking.
                    showVideoAd(layer, index == 1 ? 4 : 5);
                })
                .onClickToDismiss(R.id.tvGiveUp, (layer, v) -> {
                    umengAnalyze("click_give_up");
                })
                .show();
    }

    /**
     * 完成任务解锁电池检测弹窗
     */
    private void showUnLockDialog() {
        // The callback runs before the layer is built, so the host learns the task is done even if
        // the user only taps the close icon.
        if (watchAdCallback != null) watchAdCallback.onWatchDoneAd();
        AnyLayer.with(context)
                .contentView(R.layout.dialog_task_unlock)
                .cancelableOnTouchOutside(false)//点击空白处不消失
                .cancelableOnClickKeyBack(false)//返回键不消失
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))//黑色半透明
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvStartDetect, (layer, v) -> {
                    umengAnalyze("click_unlock_battery_detect");
                    if (watchAdCallback != null) watchAdCallback.onWatchBeginUse();
                    // This handler uses onClick rather than onClickToDismiss, so the layer must be
                    // closed explicitly.
                    layer.dismiss();
                })
                .show();
    }

    private void showVideoAd(AnyLayer anyLayer, int index) {
        showLoadingDialog();
        // The flag is reset before each request, so a close event is judged only by whether this
        // ad reported a show.
        isShowRewardVideoAd = false;
        BFYAdMethod.showTaskRewardVideoAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                umengAnalyze("015_.2.1.0_ad7");
                dismissLoadingDialog();
                isShowRewardVideoAd = true;
                // Indices 4 and 5 log no show event of their own.
                switch (index) {
                    case 1:
                        umengAnalyze("027_.2.1.0_ad19");
                        break;
                    case 2:
                        umengAnalyze("030_.2.1.0_ad22");
                        break;
                    case 3:
                        umengAnalyze("033_.2.1.0_ad25");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean isShow) {
                umengAnalyze("016_.2.1.0_ad8");
                dismissLoadingDialog();
                // An ad that closed without showing counts as a load failure; the task layer stays
                // open so the user can try again.
                if (!isShowRewardVideoAd) {
                    //加载广告失败
                    ToastUtils.showLong(R.string.toast_ad_error);
                    return;
                }
                anyLayer.dismiss();
                // Routes by index: 1 opens the second dialog, 2 and 4 open the third, and 3 and 5
                // unlock.
                switch (index) {
                    case 1:
                        //看完第一个任务广告
                        new Handler().postDelayed(() -> showSecondTaskDialog(), 500);
                        umengAnalyze("028_.2.1.0_ad20");
                        break;
                    case 2:
                        //看完第二个任务广告
                        new Handler().postDelayed(() -> showThirdTaskDialog(), 500);
                        umengAnalyze("031_.2.1.0_ad23");
                        break;
                    case 3:
                        //看完第三个任务广告
                    case 5:
                        //看完放弃任务再次拉起第三个完成后的广告
                        SPUtils.getInstance().put("isWatchTaskAd", true);
                        new Handler().postDelayed(() -> showUnLockDialog(), 500);
                        umengAnalyze("034_.2.1.0_ad26");
                        break;
                    case 4:
                        //看完取消第二个任务，再次拉起第二个任务的广告
                        new Handler().postDelayed(() -> showThirdTaskDialog(), 500);
                        umengAnalyze("031_.2.1.0_ad23");
                        break;
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isError, String platform, int code, boolean isShowToast) {
                // The loading layer is dismissed after 300 ms whether or not isError is set, and
                // only a real error is logged.
                new Handler().postDelayed(() -> dismissLoadingDialog(), 300);
                if (!isError) return;
                Map<String, Object> map = new HashMap<>();
                // The platform string "tt" is stored under one key and every other platform under
                // another, with the error code as its value.
                map.put(platform.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(code));
                MobclickAgent.onEventObject(context, "ad_error", map);
            }

            @Override
            public void onGetReward(boolean isReward, int rewardType, String tag, int rewardAmount, String loginId) {

            }
        });

    }

    public void umengAnalyze(String event) {
        if (event == null) {
            return;
        }
        // The event string is sent as both the event id and its label.
        MobclickAgent.onEvent(context, event, event);
    }

    public void showLoadingDialog() {
        // Each call builds a new layer, which overwrites the reference.
        loadingDialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    // Pivots at half the view's own width and height, so the icon spins about its
                    // center, a full turn each second, without end.
                    RotateAnimation animation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1000); //设置动画持续周期
                    animation.setInterpolator(new LinearInterpolator()); //设置动画的插入器
                    animation.setRepeatCount(Animation.INFINITE); //设置重复次数
                    animation.setRepeatMode(Animation.RESTART);//动画重复模式
                    ivLoading.startAnimation(animation);
                });
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if no loading layer has been shown yet.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
