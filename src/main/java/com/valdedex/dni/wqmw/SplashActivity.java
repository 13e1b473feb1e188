/*
 * Runs the launch sequence. On first start or after a version change it shows a notice dialog and
 * then a permission explanation; otherwise it goes straight to the splash ad. Storage and
 * phone-state permissions are requested only after the user taps Allow and only if they are not
 * already held. The outcome is passed to BFYMethod.setPhoneState before the ad step, and analytics
 * is initialized only when the permissions are granted. showSplashAd either shows an ad in
 * splashContainer or waits 1.5 s, and it moves on through skipNext, which opens MainActivity and
 * closes this screen.
 */
package com.valdedex.dni.wqmw;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.commonsdk.UMConfigure;
import com.valdedex.dni.wqmw.util.CommonUtil;
import com.valdedex.dni.wqmw.util.NotifyUtil;

import per.goweii.anylayer.AnyLayer;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splashContainer)
    FrameLayout splashContainer;
    @BindView(R.id.skipView)
    TextView skipView;

    /**
     * Requested together after the explanation dialog; CommonUtil.checkPermission is given the
     * whole array.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Bars are hidden for a full-screen launch view, and swipe-back is disabled so the launch
        // flow cannot be dismissed by gesture.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getSwipeBackLayout().setEnableGesture(false);
        String appVersion = SPUtils.getInstance().getString("app_version", "");
        // The notice is shown when no version is stored or the stored name differs from the
        // current version name. The version is saved only on a false result; a true result ends
        // the process without saving, so the dialog returns on the next launch.
        if (TextUtils.isEmpty(appVersion) || !appVersion.equals(AppUtils.getAppVersionName())) {
            // Posted through splashContainer with a one-second delay, so the dialog appears after
            // the screen has been shown for a moment.
            splashContainer.postDelayed(() -> NotifyUtil.showNoticeDialog(this, result -> {
                if (result) {
                    finish();
                    System.exit(0);
                } else {
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    showPermissionTipDialog();
                }
            }), 1000);
        } else {
            showSplashAd();
        }

        skipView.setOnClickListener(v -> skipNext());
    }

    private void showPermissionTipDialog() {
        // Neither an outside touch nor the back key closes the dialog, so the user must choose
        // Allow or Deny.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this,R.color.bg_90000))
                .bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                            "\n" +
                            "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n");
                })
                .onClickToDismiss(R.id.tvAllow, (l, v) -> {
                    // If any listed permission is missing, the system request is made with code 1
                    // and the flow continues in onRequestPermissionsResult; if all are already
                    // held, the ad step and analytics start here.
                    if (!CommonUtil.checkPermission(this, permissions)) {
                        ActivityCompat.requestPermissions(this, permissions, 1);
                    } else {
                        showSplashAd();
                        BFYMethod.setPhoneState(true);
                        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    }
                })
                .onClickToDismiss(R.id.tvDeny, (l, v) -> {
                    // Denying records the phone-state flag as false and still continues to the
                    // splash ad.
                    BFYMethod.setPhoneState(false);
                    showSplashAd();
                }).show();
    }

    private void showSplashAd() {
        // splashReportStatistical takes two callbacks: the first initializes the ad SDK with the
        // reported key and the app name plus "_android", and the second decides the next step from
        // status, key and error.
        BFYMethod.splashReportStatistical(this, key -> BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", false, key, false)
                , (status, key, error) -> {
                    // An ad is shown only when status is false and BFYMethod.isShowAdState() is
                    // true; the stored "isVip" flag and the "splashAd" config string are passed
                    // along with the container and skip view.
                    if (!status && BFYMethod.isShowAdState()) {
                        boolean isVip = SPUtils.getInstance().getBoolean("isVip", false);
                        String adJson = BFYConfig.getOtherParamsForKey("splashAd", "");
                        BFYAdMethod.showSplashAd(this, splashContainer, skipView, key, error, isVip, adJson, new SplashAdCallBack() {
                            @Override
                            public void skipNextPager() {
                                skipNext();
                            }

                            @Override
                            public void OnClick() {

                            }

                            @Override
                            public void OnError(boolean status, String error, int code) {

                            }

                            @Override
                            public void OnShow() {

                            }
                        });
                    } else {
                        // Otherwise the launch screen stays for 1.5 seconds before moving on.
                        new Handler().postDelayed(this::skipNext, 1500);
                    }
                });
    }

    /**
     * Called by the skip view, the ad callback or the timed fallback; finish() removes the splash
     * from the back stack, so Back from MainActivity does not return here.
     */
    final void skipNext() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions or results array returns here without running the ad step.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }
        // A single denied permission makes pass false: the phone-state flag is set to false and
        // only the ad step runs. When all permissions are granted, analytics is also initialized.
        boolean pass = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                pass = false;
                break;
            }
        }
        if (!pass) {
            BFYMethod.setPhoneState(false);
            showSplashAd();
        } else {
            BFYMethod.setPhoneState(true);
            showSplashAd();
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }
}
