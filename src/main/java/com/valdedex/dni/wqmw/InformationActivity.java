/*
 * Fills a one-screen summary of device facts: model and OS version, screen size and resolution,
 * memory, storage, boot time and uptime, IP address and subnet mask, network type, CPU, and camera
 * pixel counts when the camera permission is held. initView fills the fixed fields through
 * initialization(), then wires the app-bar listener that switches the title between a string
 * resource and the model name. Camera pixels are read on a worker thread and posted back to the UI
 * thread. Battery fields are filled later, each time a battery-changed intent reaches
 * receiveBroad.
 */
package com.valdedex.dni.wqmw;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.valdedex.dni.wqmw.util.CameraUtils;
import com.valdedex.dni.wqmw.util.CommonUtil;
import com.valdedex.dni.wqmw.util.SystemUtil;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.tvSystemVersion)
    TextView tvSystemVersion;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvFreeSpace)
    TextView tvFreeSpace;
    @BindView(R.id.tvUsePercent)
    TextView tvUsePercent;
    @BindView(R.id.tvScreenSize)
    TextView tvScreenSize;
    @BindView(R.id.tvScreenPixel)
    TextView tvScreenPixel;
    @BindView(R.id.tvLastBoot)
    TextView tvLastBoot;
    @BindView(R.id.tvRunningTime)
    TextView tvRunningTime;
    @BindView(R.id.tvIpAddress)
    TextView tvIpAddress;
    @BindView(R.id.tvSubnetMask)
    TextView tvSubnetMask;
    @BindView(R.id.tvCores)
    TextView tvCores;
    @BindView(R.id.tvCamera)
    TextView tvCamera;
    @BindView(R.id.tvNetworkType)
    TextView tvNetworkType;
    @BindView(R.id.tvCpu)
    TextView tvCpu;
    @BindView(R.id.tvRam)
    TextView tvRam;
    @BindView(R.id.tvInternalStorage)
    TextView tvInternalStorage;
    @BindView(R.id.tvBatteryStatus)
    TextView tvBatteryStatus;
    @BindView(R.id.tvBatteryLevel)
    TextView tvBatteryLevel;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvVoltage)
    TextView tvVoltage;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvPhoneModel)
    TextView tvPhoneModel;
    private final int REQUEST_CAMERA = 18;//拍摄请求代码
    /**
     * The same one-element array is used for every permission check and for the runtime request,
     * so the dialog, initView and the result callback all test the same set.
     */
    private String[] permissions = new String[]{//请求权限
            Manifest.permission.CAMERA
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置手机型号和系统版本
        tvPhoneModel.setText(SystemUtil.getSystemModel());
        tvSystemVersion.setText(String.format("Android %s", SystemUtil.getSystemVersion()));

        //监听 AppBarLayout 偏移量变化，来设置标题内容
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded. Collapsing gives negative
                // offsets, hence Math.abs. With a scroll range of 300, -300 shows the model name
                // and -150 leaves whichever title was set last.
                if (verticalOffset == 0) {
                    tvPageTitle.setText(R.string.phone_info);
                } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                    tvPageTitle.setText(SystemUtil.getSystemModel());
                }
            }
        });
        // Runs before the permission branch, so every field that needs no permission is filled
        // even when the camera permission is refused.
        initialization();

        /* 需要 CAMERA 权限获取相机像素 */
        if (CommonUtil.checkPermission(InformationActivity.this, permissions)) {
            getCameraPixel();
        } else {
            // The flag only becomes true when the tip dialog is dismissed. From then on, a missing
            // permission shows just the toast.
            if (!SPUtils.getInstance().getBoolean("isShowInfoPermission", false)) {
                showPermissionTipDialog();
            } else {
                ToastUtils.showLong(R.string.toast_open_permission);
            }

        }
    }

    /**
     * 权限勾选提示框
     */
    private void showPermissionTipDialog() {
        // Outside touches and the back key cannot close this dialog, so only tvAllow or tvDeny
        // can. Both dismiss it and so reach onDismissing.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        // Stored while dismissing, so both Allow and Deny mark the tip as seen.
                        SPUtils.getInstance().put("isShowInfoPermission", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {

                    }
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setText("相机权限：获取摄像头像素参数值。如您拒绝授权，则无法获取到摄像头像素参数值，您的使用体验将显著降低，但这不影响您继续使用。");
                })
                .onClickToDismiss(R.id.tvAllow, (anyLayer, view) -> {
                    // Checks again when the user presses Allow. If the permission is still missing
                    // it is requested, and the answer arrives in onRequestPermissionsResult, which
                    // starts getCameraPixel.
                    if (!CommonUtil.checkPermission(InformationActivity.this, permissions)) {
                        ActivityCompat.requestPermissions(InformationActivity.this, permissions, 1);
                    } else {
                        getCameraPixel();
                    }
                })
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }

    /**
     * 获取相机像素
     */
    private void getCameraPixel() {
        // The camera lookups run off the main thread. The view is only touched inside
        // runOnUiThread.
        new Thread(() -> {
            String backCameraPixel = CameraUtils.getCameraPixels(CameraUtils.hasBackCamera());
            String frontCameraPixel = CameraUtils.getCameraPixels(CameraUtils.hasFrontCamera());
            runOnUiThread(() -> {
                // With back "A" and front "B" this shows "A+B". With only a back value it shows
                // that value. If the back value is empty, tvCamera keeps its layout text.
                if (!TextUtils.isEmpty(backCameraPixel) && !TextUtils.isEmpty(frontCameraPixel)) {
                    tvCamera.setText(String.format("%s+%s", backCameraPixel, frontCameraPixel));
                } else if (!TextUtils.isEmpty(backCameraPixel)) {
                    tvCamera.setText(backCameraPixel);
                }
            });
        }).start();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and requestCode is ignored, which fits the
        // single-permission request made by the dialog.
        if (permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getCameraPixel();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        // The back icon closes the screen.
        finish();
    }

    /**
     * 构造
     */
    private void initialization() {
        double screenInch = SystemUtil.getScreenInch(this);
        // "%s" prints the double's full string form followed by " in".
        tvScreenSize.setText(String.format("%s in", screenInch));

        //获取屏幕分辨率
        String resolution = SystemUtil.getScreenResolution();
        tvScreenPixel.setText(resolution);

        long availMemory = SystemUtil.getAvailMemory(this);
        // The cast to float happens before dividing, so this is not integer division. The figure
        // is available memory as a share of total: 1 GB free of 4 GB gives "25.0%".
        float percent = (float) availMemory / SystemUtil.getTotalMemory() * 100f;
        tvUsePercent.setText(String.format("%.1f%%", percent));
        tvFreeSpace.setText(SystemUtil.getRomAvailableSize());

        //获取最后一次系统启动的时间
        long lastBootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        tvLastBoot.setText(TimeUtils.millis2String(lastBootTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        //获取系统的运行时间
        String runningTime = calculationTime(SystemClock.elapsedRealtime());
        tvRunningTime.setText(runningTime);

        //获取系统IP地址
        String ipAddress = SystemUtil.getIpAddress();
        tvIpAddress.setText(ipAddress);

        //获取CPU内核数
        tvCores.setText(String.valueOf(SystemUtil.getCpuCores()));


        // Each of the six network types maps to its own string. Any other value leaves the text
        // unchanged.
        switch (SystemUtil.getNetworkType()) {
            case NETWORK_WIFI:
                tvNetworkType.setText(R.string.network_wifi);
                break;
            case NETWORK_4G:
                tvNetworkType.setText(R.string.network_four);
                break;
            case NETWORK_3G:
                tvNetworkType.setText(R.string.network_three);
                break;
            case NETWORK_2G:
                tvNetworkType.setText(R.string.network_two);
                break;
            case NETWORK_UNKNOWN:
                tvNetworkType.setText(R.string.network_unKnow);
                break;
            case NETWORK_NO:
                tvNetworkType.setText(R.string.network_no);
                break;
        }

        //CPU型号
        String cpuMode = SystemUtil.getCpuMode();
        tvCpu.setText(cpuMode);

        //获取RAM总大小
        String fileSize = Formatter.formatFileSize(this, SystemUtil.getTotalMemory());
        tvRam.setText(fileSize);
        // The phone_size format receives the available size first and the total size second.
        tvInternalStorage.setText(String.format(getString(R.string.phone_size), SystemUtil.getRomAvailableSize(), SystemUtil.getRomTotalSize(this)));

        //子网掩码
        tvSubnetMask.setText(TextUtils.isEmpty(SystemUtil.getNetMaskByWifi()) ? "" : SystemUtil.getNetMaskByWifi());

    }

    /**
     * 计算运行时间
     */
    private String calculationTime(long t) {
        //换算为天小时分秒
        long day = t / (60 * 1000 * 60 * 24);
        // Each unit first subtracts the milliseconds already taken by the larger units, then
        // divides. For 90,061,000 ms this gives day=1, h=1, m=1, s=1, so the result is "1 d, 1 h,
        // 1 m, 1s".
        long h = (t - day * 60 * 1000 * 60 * 24) / (60 * 1000 * 60);
        long m = (t - day * 60 * 1000 * 60 * 24 - h * 60 * 1000 * 60) / (60 * 1000);
        long s = (t - day * 60 * 1000 * 60 * 24 - h * 60 * 1000 * 60 - m * 60 * 1000) / 1000;
        StringBuilder res = new StringBuilder();
        // Days appear only when at least one has passed. Hours and minutes always appear, so
        // 65,000 ms gives "0 h, 1 m, 5s".
        if (day >= 1) {
            res.append(day).append(" d").append(", ");
        }
        res.append(h).append(" h").append(", ");
        res.append(m).append(" m").append(", ");
        res.append(s).append("s");
        return res.toString();
    }

    @Override
    protected void receiveBroad(Intent intent) {
        // The base class handles the intent first. This method then updates only this screen's
        // fields.
        super.receiveBroad(intent);
        String action = intent.getAction();
        // Returning on a null action keeps the string switch from being given null.
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:
                //获取充电电池电压
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                // Divides the voltage extra by 1000 with one decimal: 3800 gives "3.8V".
                tvVoltage.setText(String.format("%.1fV", (double) voltage / 1000));

                //获取充电电池温度
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                // Divides the temperature extra by 10: 312 gives "31.2℃".
                tvTemperature.setText(String.format("%.1f℃", (double) temperature / 10));

                //电池技术类型
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                tvBrand.setText(technology);


                //接受BatteryManager广播
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // level*100/scale uses integer math, so the fraction is dropped. Level 3 on a
                // scale of 4 gives "75%", and 2 of 3 gives "66%".
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                //计算当前电量百分比
                int currentPercent = level * 100 / scale;
                tvBatteryLevel.setText(String.format("%d%%",currentPercent));
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Only four status values have a label. Any other status leaves the previous text
                // in place.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        tvBatteryStatus.setText(R.string.charging);
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        tvBatteryStatus.setText(R.string.discharging);
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        tvBatteryStatus.setText(R.string.full);
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        tvBatteryStatus.setText(R.string.not_charging);
                        break;
                }

                break;
        }
    }


    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
