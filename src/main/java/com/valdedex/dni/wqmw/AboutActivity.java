/*
 * Builds the About screen: it shows the app name and a version line, checks for an update once
 * when the screen is set up, and routes taps on its rows to other screens or to an update check.
 * The privacy-policy badge is refreshed in onResume through the shared base-class check. Tapping
 * the privacy row stores the current remote policy value, so the badge is gone when the user comes
 * back. The update dialog is dismissable or forced, depending on the update type the check
 * reports.
 */
package com.valdedex.dni.wqmw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import per.goweii.anylayer.AnyLayer;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.viewTag)
    View viewTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle bundle) {
        tvAppName.setText(AppUtils.getAppName());
        // The text is the localized version label, the app's version name, a slash, then the value
        // BFYMethod.getRelyVersion derives from BuildConfig.relyVersion, for example "<label>
        // <versionName> / <rely>".
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(BuildConfig.relyVersion)));

        // Runs once per setup; only a non-None result opens the dialog, and only ForceUpdate makes
        // it non-dismissable.
        BFYMethod.getUpdateType(false, false, showUpdateType -> {
            if (showUpdateType!= Enum.ShowUpdateType.ShowUpdateTypeNone){
                showUpdateDialog(showUpdateType == Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only in initView, so returning from the policy page
        // re-evaluates the badge.
        privacyPolicyShowState(viewTag);
    }

    @OnClick({R.id.ivPageBack, R.id.flPrivacyPolicy, R.id.flTermsOfUse, R.id.flCallUs, R.id.flPrecautions, R.id.flUpdate})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flPrivacyPolicy:
                // Skipping when the target screen is already on top stops a second copy from
                // stacking on a repeated tap.
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                    return;
                }
                // Saving the remote policy value makes the stored and remote values equal, which
                // is what hides viewTag in privacyPolicyShowState.
                String key = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                SPUtils.getInstance().put("PrivacyPolicy", key);
                // The privacy row sends pageValue 2 and the terms row sends 1 to the same web
                // screen.
                startActivity(new Intent(this, NetWebActivity.class)
                        .putExtra("pageValue", 2));
                break;
            case R.id.flTermsOfUse:
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                    return;
                }
                startActivity(new Intent(this, NetWebActivity.class)
                        .putExtra("pageValue", 1));
                break;
            case R.id.flCallUs:   // 联系我们
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) {
                    return;
                }
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flPrecautions:   // 用户注意事项
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) {
                    return;
                }
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.flUpdate:   //版本更新
                // Unlike the check in initView, an available update goes straight to
                // BFYMethod.score and no dialog is shown; no update gives a toast.
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType!= Enum.ShowUpdateType.ShowUpdateTypeNone){
                        BFYMethod.score(this);
                    }else{
                        ToastUtils.showLong(R.string.toast_latest_version);
                    }
                });
                break;
        }
    }

    /**
     * 弹窗：检查更新
     */
    private void showUpdateDialog(boolean updateStatus) {
        // With updateStatus true, the outside-touch and back key cannot close the layer and the
        // close icon is hidden, leaving the update button as the only way out.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!updateStatus)
                .cancelableOnClickKeyBack(!updateStatus)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivDismiss = layer.getView(R.id.ivDismiss);
                    ivDismiss.setVisibility(updateStatus?View.INVISIBLE:View.VISIBLE);
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClickToDismiss(R.id.tvUpdate, (layer, v) -> {
                    BFYMethod.score(AboutActivity.this);
                    layer.dismiss();
                })
                .show();
    }
}
