/*
 * Shows the settings screen: a VIP purchase entry priced from remote config, a switch for a
 * status-bar notification that depends on the system write-settings permission, a closable
 * more-apps banner, and links for sharing, rating, feedback and the about screen. initView
 * registers with EventBus and onDestroyView unregisters, so a VipEvent can hide the VIP entry
 * while the view exists. The SPUtils keys openBar and isCloseMore keep the switch state and the
 * banner dismissal across launches, and onResume re-checks VIP visibility each time the fragment
 * returns.
 */
package com.valdedex.dni.wqmw.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.valdedex.dni.wqmw.AboutActivity;
import com.valdedex.dni.wqmw.MainActivity;
import com.valdedex.dni.wqmw.R;
import com.valdedex.dni.wqmw.bean.VipEvent;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.bannerMore)
    Banner bannerMore;
    @BindView(R.id.flVip)
    FrameLayout flVip;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.barSwitch)
    Switch barSwitch;
    @BindView(R.id.groupMore)
    Group groupMore;
    @BindView(R.id.clMoreApp)
    ConstraintLayout clMoreApp;
    @BindView(R.id.viewTag)
    View viewTag;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView; EventBus throws when an already registered
        // subscriber registers again.
        EventBus.getDefault().register(this);
        // The price comes from the remote parameter money, falling back to "2", and is placed
        // directly before the pay_money_title text with no separator.
        String money = BFYConfig.getOtherParamsForKey("money", "2");
        tvPayMoney.setText(String.format("%s%s", money, getString(R.string.pay_money_title)));
        //小于23版本不处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(requireActivity())) {
            SPUtils.getInstance().put("openBar", SPUtils.getInstance().getBoolean("openBar", false));
            barSwitch.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
        } else {
            SPUtils.getInstance().put("openBar", false);
            barSwitch.setChecked(false);
        }
        getMoreAppBanner();
        BFYMethod.setShowMoreApp(clMoreApp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a VIP flag stored while the fragment was hidden takes effect
        // when it returns; VipEvent covers the case while it is visible.
        boolean isVip = SPUtils.getInstance().getBoolean("isVip", false);
        flVip.setVisibility(isVip|| BFYMethod.isReviewState() ? View.GONE : View.VISIBLE);
        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
    }

    private void getMoreAppBanner() {
        //是否关闭轮播图
        if (SPUtils.getInstance().getBoolean("isCloseMore", false)) {
            return;
        }
        //轮播图图片是否存在
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            groupMore.setVisibility(View.VISIBLE);
            bannerMore.setPages(BFYConfig.getMoreAppPics(),
                    new CustomViewHolder((BFYBaseActivity) requireActivity()))
                    .setBannerStyle(0).start();
            return;
        }
        // The callback may arrive after the fragment is detached, when requireActivity would
        // throw, so isAdded is checked first, together with a failed result or a null list.
        BFYRequest.getMoreAppPic((result, pics) -> {
            if (!isAdded() || !result || pics == null) {
                return;
            }
            // View changes are posted to the UI thread whichever thread the callback runs on; the
            // pages come from BFYConfig.getMoreAppPics(), not from pics.
            requireActivity().runOnUiThread(() -> {
                groupMore.setVisibility(View.VISIBLE);
                bannerMore.setPages(BFYConfig.getMoreAppPics(),
                                new CustomViewHolder((BFYBaseActivity) requireActivity()))
                        .setBannerStyle(0).start();
            });
        });
    }

    /**
     * Builds one banner page per picture URL; it keeps the activity because BFYMethod.openUrl
     * takes a BFYBaseActivity rather than the plain Context passed to createView.
     */
    private static class CustomViewHolder implements BannerViewHolder<String> {
        private BFYBaseActivity activity;

        CustomViewHolder(BFYBaseActivity activity){
            this.activity = activity;
        }
        @Override
        public View createView(Context context, int position, String data) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView ivBanner = view.findViewById(R.id.ivBanner);
            // Only the two top corners are rounded, 4dp each with no margin, chained in one
            // MultiTransformation so Glide applies both to the same bitmap.
            RoundedCornersTransformation topLeft = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0,
                    RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation topRight = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0,
                    RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation<Bitmap> multi = new MultiTransformation<>(topLeft, topRight);
            Glide.with(context)
                    .load(data)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(ivBanner);
            ivBanner.setOnClickListener(v -> {
                // A tap while a WebActivity is already on top is ignored, so repeated taps do not
                // stack several more-apps pages.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl(activity, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
            });
            return view;
        }
    }

    @OnCheckedChanged(R.id.barSwitch)
    void onCheckChange(CompoundButton button, boolean isChecked) {
        // isPressed is false for setChecked calls made in code, as in initView and the permission
        // branch below, so only user taps reach the permission and notification logic.
        if (!button.isPressed()) {
            return;
        }
        //权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireActivity())) {
            SPUtils.getInstance().put("openBar", false);
            barSwitch.setChecked(false);
            ((MainActivity) requireActivity()).showNotModifySystemPermission();
            return;
        }
        // The choice is saved before the activity check, so it persists even when the notification
        // step is skipped.
        SPUtils.getInstance().put("openBar", isChecked);
        if (!ActivityUtils.isActivityAlive(requireActivity())) {
            return;
        }
        // Turning the switch off cancels every notification this app has posted, not only one
        // created by openNotification.
        if (isChecked) {
            ((MainActivity) requireActivity()).openNotification();
        } else {
            NotificationManager manager = (NotificationManager) requireActivity()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) return;
            manager.cancelAll();
        }
    }

    @OnClick({R.id.flUpdate, R.id.flVip, R.id.flFeedback, R.id.flScore, R.id.ivClose,
            R.id.flInvited, R.id.flMoreApp})
    protected void onClick(View view) {
        switch (view.getId()) {
            //关闭轮播图
            case R.id.ivClose:
                // Hiding the group removes the banner at once, and the stored flag makes
                // getMoreAppBanner skip it on later setups.
                groupMore.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCloseMore", true);
                break;
            case R.id.flInvited:
                BFYMethod.share(requireActivity());
                break;
            //更多应用
            case R.id.flMoreApp:
                // Like the About and feedback cases, this returns early when the target screen is
                // already on top, avoiding duplicate instances.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(),
                        com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.flVip:
                ((MainActivity) requireActivity()).buyVip();
                break;
            case R.id.flFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(),
                        com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.flScore:
                BFYMethod.score(requireActivity());
                break;
            case R.id.flUpdate:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent vipEvent) {
        // Only a VIP event hides the entry; a non-VIP event leaves it as is, and showing it again
        // is left to onResume.
        if (!vipEvent.isVip){
            return;
        }
        flVip.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops VipEvent delivery once the views are gone, so onMessageEvent no longer touches
        // flVip after this point.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout holding every view bound above.
        return R.layout.fragment_setting;
    }
}
