/*
 * Lets the user pick one of four power modes (a custom one and three presets) and shows the pick
 * in on-screen check marks and in a custom ongoing notification. The stored "powerMode" code runs
 * 1 custom, 2 smart, 3 long-life, 4 dark, and the custom values are kept as PowerMode JSON under
 * "createMode". Taps in the fragment go through onClick, which marks the row and opens
 * PowerSuccessActivity. Taps on the notification come back as "com.notify.broad" broadcasts to
 * CheckStateBroadcast, which changes system settings through the apply*Mode methods and posts
 * ChangeModeEvent. Both paths read the screen brightness into a shared field, recolor the shared
 * RemoteViews and normally re-post notification id 1.
 */
package com.valdedex.dni.wqmw.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valdedex.dni.wqmw.MainActivity;
import com.valdedex.dni.wqmw.PowerSaveActivity;
import com.valdedex.dni.wqmw.PowerSuccessActivity;
import com.valdedex.dni.wqmw.R;
import com.valdedex.dni.wqmw.adapter.SleepTimeAdapter;
import com.valdedex.dni.wqmw.bean.ChangeModeEvent;
import com.valdedex.dni.wqmw.bean.PowerMode;
import com.valdedex.dni.wqmw.bean.UpdateMainEvent;
import com.valdedex.dni.wqmw.receiver.NotificationBroadcast;
import com.valdedex.dni.wqmw.util.CommonUtil;
import com.valdedex.dni.wqmw.util.ScreenUtil;
import com.valdedex.dni.wqmw.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 节能模式
 */
public class PowerModeFragment extends BaseFragment implements SleepTimeAdapter.OnSelectTimeListener {
    /**
     * The four ImageViews are the check marks of the modes; resetSelectState clears all four and
     * each selection then sets one to ic_select_s.
     */
    @BindView(R.id.ivSmartMode)
    ImageView ivSmartMode;
    @BindView(R.id.ivLongMode)
    ImageView ivLongMode;
    @BindView(R.id.ivSleepMode)
    ImageView ivSleepMode;
    @BindView(R.id.ivCreateMode)
    ImageView ivCreateMode;
    /**
     * The switches and the seek bar hold the custom mode's values: getCreateModeValue fills them
     * from storage and updateCreatePowerMode writes them back.
     */
    @BindView(R.id.touchSwitch)
    Switch touchSwitch;
    @BindView(R.id.vibrateSwitch)
    Switch vibrateSwitch;
    @BindView(R.id.bluetoothSwitch)
    Switch bluetoothSwitch;
    @BindView(R.id.voiceSwitch)
    Switch voiceSwitch;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvBrightnessPercent)
    TextView tvBrightnessPercent;
    @BindView(R.id.tvSleepTime)
    TextView tvSleepTime;
    /**
     * Labels for the sleep-time picker; a picked position indexes this array for the label, and
     * getSleepTime maps the same position to milliseconds.
     */
    @BindArray(R.array.sleep_time)
    String[] sleepTime;
    /**
     * Kept so showSleepTimeDialog can skip a second open and onSelectTime can dismiss it.
     */
    private AnyLayer sleepTimeDialog;
    /**
     * -1 means no sleep time was picked during this view, so updateCreatePowerMode keeps time
     * instead of calling getSleepTime.
     */
    private int currentPosition = -1;
    /**
     * Sleep time in milliseconds: the stored one, else 30 s. It is used when nothing has been picked.
     */
    private int time = 30 * 1000;
    private SPUtils spUtils;
    private Notification notification;
    private NotificationManager notificationManager;
    private CheckStateBroadcast checkStateBroadcast;
    /**
     * Brightness read just before a mode change; the apply*Mode methods test it against 255 to
     * pick between their two brightness values.
     */
    private int screenBrightness;
    /**
     * Null until getRemoteViews builds it, which is why onClick checks it before recoloring; the
     * notification is built from this object, so recoloring it and re-posting updates the bar.
     */
    private RemoteViews remoteView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_power_mode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView; onMessageEvent receives UpdateMainEvent
        // through this registration.
        EventBus.getDefault().register(this);

        spUtils = SPUtils.getInstance();

        // Codes are 1 custom, 2 smart, 3 long-life, 4 dark; 0 or any other value leaves the check
        // marks as the layout draws them.
        int powerMode = spUtils.getInt("powerMode", 0);// 0为未选择
        switch (powerMode) {
            case 0:
                break;
            case 1:
                resetSelectState();
                ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                break;
            case 2:
                resetSelectState();
                ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                break;
            case 3:
                resetSelectState();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                break;
            case 4:
                resetSelectState();
                ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                break;
        }

        // 初始化通知栏状态
        boolean openBar = SPUtils.getInstance().getBoolean("openBar", false);
        // The notification is rebuilt only when the stored flag is set; isAdded guards
        // requireActivity, which throws when the fragment is not attached.
        if (openBar && isAdded()) {
            openNotification();
        }

        // Runs last, and also loads the stored sleep time into time before any tap can use it.
        getCreateModeValue();
    }

    /**
     * Handles the four mode rows and the sleep-time row. Mode rows update the check marks and the
     * notification colors and open PowerSuccessActivity with codes 1 to 4; only the custom row
     * also saves values here.
     */
    @OnClick({R.id.lnLongMode, R.id.flCreateMode, R.id.flSleepTime, R.id.lnSmartMode, R.id.lnSleepMode})
    protected void onClick(View v) {
        // 判断有没有权限修改系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 安卓6.0及以上需要修改系统设置的权限
            if (!Settings.System.canWrite(requireActivity())) {
                boolean isRefusePermission = SPUtils.getInstance().getBoolean("isRefusePermission", false);// 是否拒绝权限弹窗
                // Without write-settings permission nothing changes: after an earlier refusal only
                // a toast shows, otherwise MainActivity shows its permission prompt.
                if (isRefusePermission) {
                    ToastUtils.showLong(R.string.toast_open_permission);
                    return;
                }
                ((MainActivity) requireActivity()).showNotModifySystemPermission();
                return;
            }
        }
        // Refreshes the shared field that the apply*Mode methods compare with 255.
        screenBrightness = SystemUtil.getScreenBrightness(requireContext());// 用户自己默认的屏幕亮度

        switch (v.getId()) {
            // Saves the custom values before the result screen opens, so the stored JSON is
            // current when that screen starts.
            case R.id.flCreateMode://创建模式
                resetSelectState();
                ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                updateCreatePowerMode();
                changeModeSuccess(1);
                ToastUtils.showLong(R.string.toast_change_create_mode);

                resetRemoteView();
                if (remoteView != null) {
                    remoteView.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                }
                break;
            // Opens the picker only; the chosen index waits in currentPosition until the custom
            // row is tapped. The notification's custom label is highlighted, while check marks and
            // storage stay as they are.
            case R.id.flSleepTime://设置息屏时间
                showSleepTimeDialog();

                resetRemoteView();
                if (remoteView != null) {
                    remoteView.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                }
                break;
            case R.id.lnSmartMode://智能模式
                resetSelectState();
                ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                changeModeSuccess(2);
                ToastUtils.showLong(R.string.toast_change_smart_mode);

                resetRemoteView();
                if (remoteView != null) {
                    remoteView.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                }
                break;
            case R.id.lnLongMode://长续航模式
                resetSelectState();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                changeModeSuccess(3);
                ToastUtils.showLong(R.string.toast_change_long_mode);

                resetRemoteView();
                if (remoteView != null) {
                    remoteView.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                }
                break;
            case R.id.lnSleepMode://黑暗模式
                resetSelectState();
                ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                changeModeSuccess(4);
                ToastUtils.showLong(R.string.toast_change_sleep_mode);

                resetRemoteView();
                if (remoteView != null) {
                    remoteView.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                }
                break;
        }

        // Re-posts under id 1, the id initNotification used, so the shown notification is replaced
        // with the recolored views; both fields stay null until the notification has been built.
        if (notificationManager != null && notification != null) {
            notificationManager.notify(1, notification);
        }
    }

    /**
     * 更新创建的模式的相关属性
     */
    private void updateCreatePowerMode() {
        // Starts from the saved JSON when there is one, so PowerMode fields not set below keep
        // their stored values; with none, a fresh PowerMode supplies them.
        String createModeJson = spUtils.getString("createMode", "");
        PowerMode powerMode;
        if (TextUtils.isEmpty(createModeJson)) {
            powerMode = new PowerMode();
        } else {
            powerMode = new Gson().fromJson(createModeJson, PowerMode.class);
        }

        powerMode.touchVibrate = vibrateSwitch.isChecked() ? 1 : 0;
        // touchVoice comes from touchSwitch and touchVibrate from vibrateSwitch, the same pairing
        // getCreateModeValue uses when reading back.
        powerMode.touchVoice = touchSwitch.isChecked() ? 1 : 0;
        // If nothing was picked this session, the current time field is saved (the stored sleep
        // time, else 30000 ms). Calling getSleepTime also overwrites time as a side effect.
        powerMode.dormant = currentPosition >= 0 ? getSleepTime() : time;
        powerMode.isRingerNormal = voiceSwitch.isChecked();
        powerMode.bluetoothOpen = bluetoothSwitch.isChecked();
        // The percent is scaled by the current brightness reading: with a reading of at most 255,
        // progress 40 gives 0.4 × 255 = 102; with a reading above 255 the scale is 4000, so 40
        // gives 1600.
        powerMode.brightness = (int) (seekBar.getProgress() / 100f * (BrightnessUtils.getBrightness() > 255 ? 4000f : 255f));

        spUtils.put("createMode", new Gson().toJson(powerMode));
        // Marks the custom mode as current with code 1, the value initView and getRemoteViews
        // read.
        spUtils.put("powerMode", 1);
    }

    /**
     * 显示更改成功的模式的界面
     *
     * @param currentMode 当前模式
     */
    private void changeModeSuccess(int currentMode) {
        // Request code 1 is the one onActivityResult checks; currentMode carries the code 1 to 4
        // of the row tapped.
        Intent intent = new Intent(requireContext(), PowerSuccessActivity.class);
        intent.putExtra("currentMode", currentMode);
        startActivityForResult(intent, 1);
    }

    /**
     * 处理模式切换成功界面的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  状态码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from request 1 is acted on; isSwitchMain true moves
        // MainActivity to its home tab, anything else leaves the screen as is.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            if (requestCode == 1) {
                boolean isSwitchMain = data.getBooleanExtra("isSwitchMain", false);
                if (isSwitchMain) {
                    ((MainActivity) requireActivity()).switchToHome();
                }
            }
        }
    }

    /**
     * 设置息屏时间弹窗
     */
    private void showSleepTimeDialog() {
        // A dialog already showing is left alone; otherwise a new layer is built on each call,
        // with a fresh adapter over sleepTime.
        if (sleepTimeDialog != null && sleepTimeDialog.isShow()) {
            return;
        }

        sleepTimeDialog = AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_sleep_time)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.bg_90000))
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
                .bindData(layer -> {
                    RecyclerView rvContent = layer.getView(R.id.rvContent);
                    // The fragment is passed as the listener, so a tap in the list calls
                    // onSelectTime.
                    SleepTimeAdapter sleepTimeAdapter = new SleepTimeAdapter(sleepTime, PowerModeFragment.this);
                    rvContent.setAdapter(sleepTimeAdapter);
                });
        sleepTimeDialog.show();
    }

    /**
     * 重置选中状态
     */
    private void resetSelectState() {
        // Clears all four check marks; each caller then sets exactly one to ic_select_s.
        ivSmartMode.setImageResource(R.mipmap.ic_select_n);
        ivLongMode.setImageResource(R.mipmap.ic_select_n);
        ivSleepMode.setImageResource(R.mipmap.ic_select_n);
        ivCreateMode.setImageResource(R.mipmap.ic_select_n);
    }

    /**
     * 设置创建模式
     */
    private void applyCreateMode() {
        SPUtils.getInstance().put("powerMode", 1);
        // Stores code 1 and then applies the saved JSON as is. Its dormant is in milliseconds and
        // is divided by 1000 for setDormant, so 30000 becomes 30.
        final String modeJson = spUtils.getString("createMode", "");
        // createMode is never empty here: MainActivity saves it at the first start, before this tab.
        PowerMode powerModeBean = new Gson().fromJson(modeJson, PowerMode.class);

        // 切换为手动亮度模式
        SystemUtil.setScreenMode(requireActivity(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // 改变屏幕亮度
        SystemUtil.setScreenBrightness(requireActivity(), powerModeBean.brightness);

        // 改变休眠时间（秒）
        SystemUtil.setDormant(requireActivity(), powerModeBean.dormant / 1000);

        // Bluetooth follows the saved switch both ways, while the presets only close it.
        if (powerModeBean.bluetoothOpen) {
            SystemUtil.openBluetooth();
        } else {
            SystemUtil.closeBluetooth();
        }

        // 改变按键音、触摸反馈、震动反馈
        SystemUtil.setSysTouchVoice(requireActivity(), powerModeBean.touchVoice);
        SystemUtil.setSysTouchVibrate(requireActivity(), powerModeBean.touchVibrate);
        // The flag is inverted: isRingerNormal true turns silent mode off.
        SystemUtil.switchSilentMode(requireActivity(), !powerModeBean.isRingerNormal);
    }

    /**
     * 设置智能模式
     */
    private void applySmartMode() {
        // Smart preset: manual brightness of 2000 or 127, 30 s sleep, touch sound and vibration
        // off, silent mode off and Bluetooth closed.
        SPUtils.getInstance().put("powerMode", 2);

        SystemUtil.setScreenMode(requireActivity(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        // 改变屏幕亮度
        if (screenBrightness > 255) {
            // The > 255 test picks the value set, e.g. a reading of 180 gives 127 and a reading of
            // 1500 gives 2000; screenBrightness has to be read first, as the receiver does.
            SystemUtil.setScreenBrightness(requireActivity(), 2000);
        } else {
            SystemUtil.setScreenBrightness(requireActivity(), 127);
        }

        SystemUtil.setDormant(requireActivity(), 30);

        //改变按键音、触摸反馈、震动反馈
        SystemUtil.setSysTouchVoice(requireActivity(), 0);
        SystemUtil.setSysTouchVibrate(requireActivity(), 0);

        SystemUtil.switchSilentMode(requireActivity(), false);

        SystemUtil.closeBluetooth();
    }

    /**
     * 设置长续航模式
     */
    private void applyLongMode() {
        // Long-life preset: brightness 1200 or 76, 15 s sleep, touch feedback off, silent mode on
        // and Bluetooth closed; the notification's one-tap save button applies this preset too.
        SPUtils.getInstance().put("powerMode", 3);

        // 切换为手动亮度模式
        SystemUtil.setScreenMode(requireActivity(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        //改变屏幕亮度
        if (screenBrightness > 255) {
            SystemUtil.setScreenBrightness(requireActivity(), 1200);
        } else {
            SystemUtil.setScreenBrightness(requireActivity(), 76);
        }

        SystemUtil.setDormant(requireActivity(), 15);

        //改变按键音、触摸反馈、震动反馈
        SystemUtil.setSysTouchVoice(requireActivity(), 0);
        SystemUtil.setSysTouchVibrate(requireActivity(), 0);

        SystemUtil.switchSilentMode(requireActivity(), true);

        SystemUtil.closeBluetooth();
    }

    /**
     * 设置黑暗模式
     */
    private void applySleepMode() {
        // Dark preset: brightness 200 or 12, 30 s sleep, touch feedback off, silent mode on and
        // Bluetooth closed.
        SPUtils.getInstance().put("powerMode", 4);

        // 切换为手动亮度模式
        SystemUtil.setScreenMode(requireActivity(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        //改变屏幕亮度
        if (screenBrightness > 255) {
            SystemUtil.setScreenBrightness(requireActivity(), 200);
        } else {
            SystemUtil.setScreenBrightness(requireActivity(), 12);
        }

        SystemUtil.setDormant(requireActivity(), 30);

        //改变按键音、触摸反馈、震动反馈
        SystemUtil.setSysTouchVoice(requireActivity(), 0);
        SystemUtil.setSysTouchVibrate(requireActivity(), 0);

        SystemUtil.switchSilentMode(requireActivity(), true);

        SystemUtil.closeBluetooth();
    }

    /**
     * 选择息屏时间的选项回调
     *
     * @param position 位置
     */
    @Override
    public void onSelectTime(int position) {
        // Remembers the index for getSleepTime and shows its label; the fragment is handed to an
        // adapter only inside showSleepTimeDialog, so sleepTimeDialog is set when this runs.
        currentPosition = position;
        tvSleepTime.setText(sleepTime[position]);
        if (sleepTimeDialog.isShow()) {
            sleepTimeDialog.dismiss();
        }
    }

    /**
     * Maps a picker index to milliseconds, e.g. index 3 gives 2 × 60 × 1000 = 120000 and index 6
     * gives 1800000. A matched index also overwrites time; any other index, including -1, returns
     * time unchanged.
     */
    private int getSleepTime() {
        switch (currentPosition) {
            case 0:
                time = 15 * 1000;
                break;
            case 1:
                time = 30 * 1000;
                break;
            case 2:
                time = 60 * 1000;
                break;
            case 3:
                time = 2 * 60 * 1000;
                break;
            case 4:
                time = 5 * 60 * 1000;
                break;
            case 5:
                time = 10 * 60 * 1000;
                break;
            case 6:
                time = 30 * 60 * 1000;
                break;
            default:
                break;
        }
        return time;
    }

    /**
     * 从存储中获取数据给对应的控件赋值
     */
    private void getCreateModeValue() {
        final String json = spUtils.getString("createMode", "");
        // With no saved custom mode the method returns here, before the seek bar listener is
        // attached, so the controls keep their layout values and the percent text does not follow
        // the bar.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        PowerMode powerMode = new Gson().fromJson(json, PowerMode.class);

        int touchVibrate = powerMode.touchVibrate;// 震动
        int touchVoice = powerMode.touchVoice;// 按键音
        int dormant = powerMode.dormant;// 息屏时间
        boolean isRingerNormal = powerMode.isRingerNormal;// 是否有声音
        boolean bluetoothOpen = powerMode.bluetoothOpen;// 蓝牙开关
        int brightness = powerMode.brightness;// 亮度

        touchSwitch.setChecked(touchVoice == 1);
        vibrateSwitch.setChecked(touchVibrate == 1);
        bluetoothSwitch.setChecked(bluetoothOpen);
        voiceSwitch.setChecked(isRingerNormal);

        // Reverses the scale of updateCreatePowerMode using the stored value itself: 102 gives 40,
        // 1600 gives 40, and 127 gives 49 because the cast truncates 49.8; values past the scale
        // are capped at 100.
        int progress = (int) ((float) brightness / (brightness > 255 ? 4000F : 255F) * 100);
        if (progress > 100) {
            progress = 100;
        }
        tvBrightnessPercent.setText(String.format("%s%%", progress));
        seekBar.setProgress(progress);

        tvSleepTime.setText(ScreenUtil.getScreenOffTime(requireContext(), dormant));
        time = dormant;// 未重新选择时沿用已保存的息屏时间

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the bar while dragging; the progress becomes a brightness
                // value when the custom mode is saved.
                tvBrightnessPercent.setText(String.format("%s%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 恢复到修改前的预览样式
     */
    private void resetRemoteView() {
        // Sets all four mode labels to grey; callers then paint the current mode blue.
        if (remoteView == null) {
            return;
        }

        remoteView.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
        remoteView.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
        remoteView.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
        remoteView.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_7D879E));
    }

    /**
     * 获取通知栏上的远程视图
     *
     * @return 视图
     */
    private RemoteViews getRemoteViews() {
        String packageName = requireActivity().getPackageName();

        // A new RemoteViews replaces the field each time the notification is built, so later
        // recoloring acts on the latest one.
        remoteView = new RemoteViews(packageName, R.layout.view_notify);
        remoteView.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        remoteView.setImageViewResource(R.id.ivLogo, R.mipmap.ic_launcher_round);

        // 获取当前的模式，更改对应的主色调
        int powerMode = spUtils.getInt("powerMode", 0);

        // Same code-to-label mapping as initView; 0 or an unknown code leaves every label grey.
        resetRemoteView();

        switch (powerMode) {
            case 1:
                remoteView.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                break;
            case 2:
                remoteView.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                break;
            case 3:
                remoteView.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                break;
            case 4:
                remoteView.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                break;
        }

        Intent notifyIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        notifyIntent.setAction("notify_power_save");
        // Each button sends a broadcast to NotificationBroadcast, and its action name is one of
        // the skip_action values CheckStateBroadcast handles. Distinct actions keep the
        // PendingIntents apart, and FLAG_UPDATE_CURRENT refreshes an existing one instead of
        // adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(requireActivity(), 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.tvPowSave, pendingIntent);// 一键轻省

        Intent createModeIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        createModeIntent.setAction("notify_create");
        pendingIntent = PendingIntent.getBroadcast(requireActivity(), 1, createModeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.tvCreateMode, pendingIntent); // 创建

        Intent smartModeIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        smartModeIntent.setAction("notify_smart");
        pendingIntent = PendingIntent.getBroadcast(requireActivity(), 2, smartModeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.tvSmartMode, pendingIntent); // 智能

        Intent longModeIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        longModeIntent.setAction("notify_long");
        pendingIntent = PendingIntent.getBroadcast(requireActivity(), 3, longModeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.tvLongMode, pendingIntent); // 长续航

        Intent sleepModeIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        sleepModeIntent.setAction("notify_sleep");
        pendingIntent = PendingIntent.getBroadcast(requireActivity(), 4, sleepModeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.tvSleepMode, pendingIntent); // 黑暗

        return remoteView;
    }

    /**
     * 初始化通知栏
     */
    private void initNotification() {
        // 获取默认通知管理器
        notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is built, so notification and remoteView keep
        // their previous values.
        if (notificationManager == null) {
            return;
        }
        // 适配android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "1" has to equal the id given to NotificationCompat.Builder below;
            // creating a channel that already exists does not fail, so repeated opens can run this
            // again.
            String CHANNEL_ID = "1";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "notification channel", importance);
            notificationChannel.setDescription(description);
            // 设置闪光
            notificationChannel.setLightColor(Color.RED);
            // 设置震动
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0, 100});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // 初始化点击意图
        Intent resultIntent = new Intent(requireActivity(), MainActivity.class);
        // NEW_TASK lets MainActivity start from the notification, and CLEAR_TOP drops activities
        // above an existing instance.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(requireActivity(), 0, resultIntent, 0);

        RemoteViews remoteViews = getRemoteViews();

        // 获取构建通知栏的builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(requireActivity(), "1");
        // The same RemoteViews serve as normal and expanded content, so one set of colors covers
        // both.
        builder.setAutoCancel(false)
                // 点击通知栏的意图
                .setContentIntent(contentIntent)
                // 系统通知更新时间
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                // 通知栏自定义显示视图
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher_round);

        // The builder's flags are then replaced by plain assignment rather than combined, so only
        // FLAG_ONGOING_EVENT remains and the notification stays ongoing whatever setOngoing was
        // given.
        notification = builder.build();
        // 正在进行、不能清除
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // Every later notify reuses id 1, so each one replaces this notification instead of adding
        // another.
        notificationManager.notify(1, notification);
    }

    /**
     * Public entry for showing the notification; initNotification runs first because that is where
     * remoteView and notification are set for the receiver to use.
     */
    public void openNotification() {
        if (!isAdded()) {
            return;
        }

        initNotification();
        registerStateBroadcast();
    }

    private void registerStateBroadcast() {
        // The field doubles as the registered flag; onDestroyView unregisters and nulls it, so a
        // later view registers again.
        if (checkStateBroadcast != null) {
            return;// 已注册，再次打开通知栏时不重复注册
        }
        checkStateBroadcast = new CheckStateBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.notify.broad");

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        requireActivity().registerReceiver(checkStateBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 检查状态广播
     */
    private class CheckStateBroadcast extends BroadcastReceiver {
        /**
         * Turns the skip_action extra of a "com.notify.broad" broadcast into a mode and applies it
         * to system settings, check marks and notification labels. A different action, a missing
         * extra or an unknown value changes no setting.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("com.notify.broad")) {
                String action = intent.getStringExtra("skip_action");
                if (action == null) {
                    return;
                }

                // As in onClick, read before a mode is applied: the apply*Mode methods pick their
                // brightness scale from it.
                screenBrightness = SystemUtil.getScreenBrightness(requireContext());// 用户自己默认的屏幕亮度

                // The string is first reduced to an index that the second switch acts on; any
                // unknown value stays -1 and falls to default.
                int which = -1;
                switch (action) {
                    case "notify_power_save":
                        which = 0;
                        break;
                    case "notify_create":
                        which = 1;
                        break;
                    case "notify_smart":
                        which = 2;
                        break;
                    case "notify_long":
                        which = 3;
                        break;
                    case "notify_sleep":
                        which = 4;
                        break;
                }
                switch (which) {
                    // One-tap save: the bar is collapsed, and if PowerSaveActivity is already on
                    // top the method returns before anything else, including the re-post at the
                    // end. Otherwise it opens that screen and applies the long-life preset without
                    // posting ChangeModeEvent.
                    case 0:
                        Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                        CommonUtil.collapsingNotification(requireActivity());// 收起状态栏

                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) {
                            return;
                        }
                        Intent savePowerIntent = new Intent(requireActivity(), PowerSaveActivity.class);
                        startActivity(savePowerIntent);

                        resetRemoteView();
                        remoteView.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));
                        resetSelectState();
                        ivLongMode.setImageResource(R.mipmap.ic_select_s);
                        applyLongMode();
                        break;
                    case 1:
                        Log.i("NotificationBroadcast", "onReceive: notify_create");

                        resetRemoteView();
                        remoteView.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));

                        CommonUtil.collapsingNotification(requireActivity());// 收起状态栏
                        // Applies the saved JSON, not the switches, so edits on screen that were
                        // not saved are not used.
                        applyCreateMode();

                        resetSelectState();
                        ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                        // ChangeModeEvent carries the same 1 to 4 code; onClick does not post it.
                        EventBus.getDefault().post(new ChangeModeEvent(1));
                        break;
                    case 2:
                        Log.i("NotificationBroadcast", "onReceive: notify_smart");

                        resetRemoteView();
                        remoteView.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));

                        resetSelectState();
                        ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                        applySmartMode();
                        EventBus.getDefault().post(new ChangeModeEvent(2));
                        break;
                    case 3:
                        Log.i("NotificationBroadcast", "onReceive: notify_long");

                        resetRemoteView();
                        remoteView.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));

                        resetSelectState();
                        ivLongMode.setImageResource(R.mipmap.ic_select_s);
                        applyLongMode();
                        EventBus.getDefault().post(new ChangeModeEvent(3));
                        break;
                    case 4:
                        Log.i("NotificationBroadcast", "onReceive: notify_sleep");

                        resetRemoteView();
                        remoteView.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.bg_427af0));

                        resetSelectState();
                        ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                        applySleepMode();
                        EventBus.getDefault().post(new ChangeModeEvent(4));
                        break;
                    default:
                        break;
                }

                // Re-posts the recolored views, as onClick does.
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters only if registered, then clears the field so openNotification can register
        // again for the next view.
        if (checkStateBroadcast != null) {
            requireActivity().unregisterReceiver(checkStateBroadcast);
            checkStateBroadcast = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views; state 3 marks the long-life row, other
     * states are ignored, and no system setting changes here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMainEvent event) {
        if (event.getState() == 3) {
            // 更新UI
            resetSelectState();
            ivLongMode.setImageResource(R.mipmap.ic_select_s);
        }
    }
}
