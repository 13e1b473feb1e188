/*
 * Walks the user through a chain of dialogs, each unlocked by watching a rewarded video ad, then
 * reports completion and plays an unlock animation. Each dialog calls showVideoAd with a step
 * index of 1, 2 or 3. When that ad closes after having been shown, the current dialog is dismissed
 * and, 500 ms later, the next step opens: guide, then first task, then second task, then unlock.
 * In the non-A ad version, the second-task and give-up dialogs start the ad by themselves after a
 * five-second countdown. The countDownTimer and loadingDialog fields are shared across all
 * dialogs, so only the most recently created timer or loading layer can be reached through them.
 */
package com.valdedex.dni.wqmw.util;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.umeng.analytics.MobclickAgent;
import com.valdedex.dni.wqmw.R;
import com.valdedex.dni.wqmw.view.LightningView;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class VideoAdTaskUtil {
    /**
     * Holds the countdown most recently started by showSecondTaskDialog or showGiveUpDialog, and
     * the click handlers cancel it through this field. Each new dialog overwrites the reference.
     */
    private CountDownTimer countDownTimer;
    private WatchAdCallback watchAdCallback;
    /**
     * Reset to false before each ad request and set true only in onShowRewardVideo.
     * onCloseRewardVideo uses it to tell a real playback from a close with nothing shown.
     */
    private boolean isShowRewardVideoAd;

    /**
     * The Activity that hosts every AnyLayer dialog and is passed to the ad SDK and to
     * MobclickAgent.
     */
    Activity context;

    /**
     * The callback may be null, and showUnLockDialog checks for that before notifying.
     */
    public VideoAdTaskUtil(Activity context, WatchAdCallback watchAdCallback) {
        this.context = context;
        this.watchAdCallback = watchAdCallback;
    }

    /**
     * 看广告弹窗
     */
    public void showGuideAdTaskDialog() {
        // Entry dialog for step 1: it slides in from the bottom and cannot be dismissed by
        // touching outside, so the user leaves it only through ivDismiss, tvUsAd or an ad.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_guide_ad_task)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    ImageView ivDismiss = anyLayer.getView(R.id.ivDismiss);
                    // Only version A shows the dismiss icon. Otherwise the dialog can be left only
                    // through tvUsAd or by watching the ad.
                    ivDismiss.setVisibility(CommonUtil.isAdVersionA() ? View.VISIBLE : View.GONE);
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClickToDismiss(R.id.tvUsAd)
                .onClick(R.id.clTag,(anyLayer, view) -> {
                    // In version A, tapping the tag area does nothing, and only the tvUseNoAd
                    // button starts the ad.
                    if (CommonUtil.isAdVersionA()) return;
                    umengAnalyze("017_.2.1.0_ad9");
                    // Index 1 makes a successful close open showFirstTaskDialog.
                    showVideoAd(anyLayer, 1);
                })
                .onClick(R.id.tvUseNoAd,(anyLayer, view) -> {
                    umengAnalyze("017_.2.1.0_ad9");
                    showVideoAd(anyLayer, 1);
                })
                .show();

    }

    /**
     * 会员第一次任务弹窗
     */
    public void showFirstTaskDialog() {
        // Back key and outside touches are disabled, so the only ways out are the task ad or
        // ivClose, and ivClose leads to the give-up prompt.
        AnyLayer.with(context).contentView(R.layout.dialog_vip_first_task)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .bindData(anyLayer -> {
                    ImageView ivClose = anyLayer.getView(R.id.ivClose);
                    // 是否是广告版本
                    ivClose.setVisibility(CommonUtil.isAdVersionA() ? View.VISIBLE : View.INVISIBLE);
                })
                .onClick(R.id.flRootView, (anyLayer, view) -> {
                    // Same rule as the guide dialog: in version A, only the explicit start button
                    // launches the ad.
                    if (CommonUtil.isAdVersionA()) return;

                    umengAnalyze("020_.2.1.0_ad12");

                    // Index 2 makes a successful close open showSecondTaskDialog.
                    showVideoAd(anyLayer, 2);
                })
                .onClick(R.id.tvStartTask, (anyLayer, view) -> {
                    umengAnalyze("020_.2.1.0_ad12");

                    showVideoAd(anyLayer, 2);
                })
                .onClickToDismiss(R.id.ivClose, (anyLayer, view) -> {
                    // The dialog is dismissed first, then the give-up prompt opens with index 2,
                    // so continuing from there repeats this same step.
                    showGiveUpDialog(2);
                })
                .show();
    }


    /**
     * 会员第二次任务弹窗
     */
    private void showSecondTaskDialog() {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_vip_second_task)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .bindData(anyLayer -> {
                    ImageView ivClose = anyLayer.getView(R.id.ivClose);
                    ivClose.setVisibility(CommonUtil.isAdVersionA() ? View.VISIBLE : View.INVISIBLE);

                    TextView view = anyLayer.getView(R.id.tvStartTask);
                    // Version A gets no countdown, so the user must tap flStartTask. The close
                    // icon set above is already applied before this return.
                    if (CommonUtil.isAdVersionA()) return;

                    view.setText(String.format("%s(%ss)", context.getString(R.string.done_last_task), 5));
                    // Counts 5000 ms with a tick every 500 ms, and the label shows
                    // millisUntilFinished / 1000 truncated. For example, 4600 ms left shows "4s"
                    // and 300 ms left shows "0s".
                    countDownTimer = new CountDownTimer(5000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            view.setText(String.format("%s(%ss)", context.getString(R.string.done_last_task), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            umengAnalyze("023_.2.1.0_ad15");

                            // When the countdown ends with no tap, the step-3 ad starts by itself
                            // on this dialog.
                            showVideoAd(anyLayer, 3);
                        }
                    };
                    countDownTimer.start();
                })
                .onClickToDismiss(R.id.ivClose, (anyLayer, view) -> {
                    // Abandoning here reopens the prompt with index 3, so continuing resumes at
                    // the step that leads to unlock.
                    showGiveUpDialog(3);
                })
                .onClick(R.id.flStartTask, (anyLayer, view) -> {
                    umengAnalyze("023_.2.1.0_ad15");

                    showVideoAd(anyLayer, 3);
                    // Cancelling stops onFinish from requesting a second ad after the manual tap.
                    if (countDownTimer != null) countDownTimer.cancel();
                })
                .onClick(R.id.flRootView, (anyLayer, view) -> {
                    if (CommonUtil.isAdVersionA())return;

                    umengAnalyze("023_.2.1.0_ad15");

                    showVideoAd(anyLayer, 3);
                    if (countDownTimer != null) countDownTimer.cancel();
                })
                .show();
    }


    /**
     * 放弃任务提示弹窗
     */
    private void showGiveUpDialog(int index) {
        // The index, 2 or 3, chooses both the analytics key and the step that showVideoAd resumes,
        // so on success the flow continues exactly where it was left.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_task_give_up_1)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .bindData(anyLayer -> {
                    TextView tvContinueTask = anyLayer.getView(R.id.tvContinueTask);
                    ImageView ivClose = anyLayer.getView(R.id.ivClose);
                    ivClose.setVisibility(CommonUtil.isAdVersionA() ? View.VISIBLE : View.INVISIBLE);
                    // As in the task dialogs, version A shows the close icon and skips the
                    // auto-continue countdown.
                    if (CommonUtil.isAdVersionA())return;

                    tvContinueTask.setText(String.format("%s(%ss)", context.getString(R.string.continue_task), 5));
                    countDownTimer = new CountDownTimer(5000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvContinueTask.setText(String.format("%s(%ss)", context.getString(R.string.continue_task), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {

                            // Any index other than 2 logs the step-3 key.
                            umengAnalyze(index == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");

                            // The ad is bound to this prompt's layer, so a successful close
                            // dismisses the prompt. The task dialog was already closed when
                            // ivClose was tapped.
                            showVideoAd(anyLayer, index);
                        }
                    };
                    countDownTimer.start();
                })
                .onClick(R.id.flRootView, (anyLayer, view) -> {
                    if (CommonUtil.isAdVersionA())return;

                    umengAnalyze(index == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");

                    showVideoAd(anyLayer, index);
                    if (countDownTimer != null) countDownTimer.cancel();

                })
                .onClick(R.id.flContinueTask, (anyLayer, view) -> {
                    umengAnalyze(index == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");

                    showVideoAd(anyLayer, index);
                    if (countDownTimer != null) countDownTimer.cancel();

                })
                .onClickToDismiss(R.id.ivClose)
                .show();

    }

    /**
     * 通知广告已看完，并显示解锁成功动画
     */
    private void showUnLockDialog() {
        // Completion is reported before the animation is built, so the caller learns of it even
        // though the layer closes itself later.
        if (watchAdCallback != null) watchAdCallback.onWatchDoneAd();

        AnyLayer.with(context)
                .contentView(R.layout.view_unlock_success)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                }).onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer anyLayer) {
                        LightningView lightView = anyLayer.getView(R.id.lightView);
                        // The lightning effect starts only once the layer is on screen, inside
                        // onShow, rather than in bindData.
                        lightView.startAnimation();

                    }

                    @Override
                    public void onDismiss(AnyLayer anyLayer) {

                    }
                })
                .bindData(anyLayer -> {
                    ConstraintLayout clContent = anyLayer.getView(R.id.clContent);
                    // The root view has the id clRootView but is looked up as a FrameLayout.
                    FrameLayout flRootView = anyLayer.getView(R.id.clRootView);

                    // After 800 ms the dim background is cleared and the content is smashed into
                    // particles. The layer dismisses itself when that animation ends, so no user
                    // input is needed to close it.
                    clContent.postDelayed(() -> {
                        flRootView.setBackgroundColor(Color.TRANSPARENT);
                        ParticleSmasher mSmasher = new ParticleSmasher(context);
                        mSmasher.with(clContent)
                                .setStyle(2)
                                .addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                                    @Override
                                    public void onAnimatorEnd() {
                                        super.onAnimatorEnd();
                                        anyLayer.dismiss();
                                    }
                                })
                                .start();
                    },800);
                })
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .show();

    }

    /**
     * Shows a loading layer and requests a task reward video. anyLayer is the dialog dismissed
     * after a successful close, and index (1 to 3) picks both the analytics events and the next
     * dialog.
     */
    final void showVideoAd(AnyLayer anyLayer, int index) {
        showLoadingDialog();
        isShowRewardVideoAd = false;

        // The extra ad parameters come from the "adJson" config key, with an empty string when it
        // is absent.
        BFYAdMethod.showTaskRewardVideoAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                umengAnalyze("015_.2.1.0_ad7");

                dismissLoadingDialog();
                isShowRewardVideoAd = true;


                // An index outside 1 to 3 logs only the generic show event.
                switch (index) {
                    case 1:
                        umengAnalyze("018_.2.1.0_ad10");
                        break;
                    case 2:
                        umengAnalyze("021_.2.1.0_ad13");
                        break;
                    case 3:
                        umengAnalyze("024_.2.1.0_ad16");
                }
            }

            @Override
            public void onCloseRewardVideo(boolean isVideoFinish) {
                umengAnalyze("016_.2.1.0_ad8");

                dismissLoadingDialog();

                // A close with nothing shown leaves the current dialog open so the user can try
                // again, and only a toast is shown.
                if (!isShowRewardVideoAd){
                    ToastUtils.showLong(R.string.toast_ad_error);
                    return;
                }

                // The step advances whenever the ad was shown; isVideoFinish is not checked.
                anyLayer.dismiss();
                switch (index) {
                    case 1:
                        // The next dialog is posted 500 ms later through a Handler on the calling
                        // thread's looper, after this layer has been told to dismiss.
                        new Handler().postDelayed(VideoAdTaskUtil.this::showFirstTaskDialog, 500);
                        umengAnalyze("019_.2.1.0_ad11");
                        break;
                    case 2:
                        new Handler().postDelayed(VideoAdTaskUtil.this::showSecondTaskDialog, 500);
                        umengAnalyze("022_.2.1.0_ad14");
                        break;
                    case 3:
                        // The completion flag is written to the default SPUtils store before the
                        // unlock dialog is scheduled.
                        SPUtils.getInstance().put("isWatchTaskAd", true);
                        new Handler().postDelayed(VideoAdTaskUtil.this::showUnLockDialog, 500);

                        umengAnalyze("025_.2.1.0_ad17");
                        break;
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isError, String channel, int trackingCode, boolean isPlatformError) {

                // The loading dialog is dismissed 200 ms later. This runs even when no error
                // event follows.
                new Handler().postDelayed(VideoAdTaskUtil.this::dismissLoadingDialog, 200);

                // Only real errors are reported to analytics.
                if (!isError) return;

                Map<String, Object> map = new HashMap<>();
                // Channel "tt" is logged under the key chuanshanjia and every other channel under
                // youlianghui, with the tracking code as a string value.
                map.put(channel.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(trackingCode));
                MobclickAgent.onEventObject(context, "ad_error", map);
            }

            @Override
            public void onGetReward(boolean isReward, int rewardType, String tag, int rewardAmount, String loginId) {

            }


        });
    }

    /**
     * Null keys are dropped. The key is sent as both the event id and its label.
     */
    public void umengAnalyze(String key) {
        if (key == null) return;
        MobclickAgent.onEvent(context, key, key);
    }

    /**
     * Each show replaces the reference, and dismiss closes only the most recently shown loading
     * dialog.
     */
    private AnyLayer loadingDialog;

    /**
     * Each call builds a new layer and overwrites the field without dismissing the previous one.
     */
    public void showLoadingDialog() {
        loadingDialog = AnyLayer.with(context).contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.bg_90000));
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Safe to call before any show, since nothing happens while the field is null.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public interface WatchAdCallback {
        void onWatchBeginUse();

        /**
         * Called from showUnLockDialog once the step-3 ad has been shown and closed, just before
         * the unlock animation.
         */
        void onWatchDoneAd();
    }
}
