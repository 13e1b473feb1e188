/*
 * Shows the charging session in progress and the list of days on which charging was recorded.
 * initView lists the stored days once. After that, each battery-changed broadcast, once the base
 * class has seen it, either fills the session labels or blanks them, and then lists the days
 * again. The filled labels combine the start values in SPUtils with the broadcast's current level.
 * showChargedDays uses the shared MyApplication.realmResults list as its buffer, so whatever it
 * held before is replaced.
 */
package com.valdedex.dni.wqmw;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valdedex.dni.wqmw.app.MyApplication;
import com.valdedex.dni.wqmw.bean.ChargedRealm;


/**
 * Charging record: the current charging session, which BaseActivity's receiver keeps in
 * "batteryPercent" and "chargingTime", and the days on which the phone was charged.
 */
public class ChargingRecordActivity extends BaseActivity {

    @BindView(R.id.tvChargingState)
    TextView tvChargingState;
    @BindView(R.id.tvStartLevel)
    TextView tvStartLevel;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvCurrentLevel)
    TextView tvCurrentLevel;
    @BindView(R.id.tvChargedCount)
    TextView tvChargedCount;
    @BindView(R.id.tvChargedDays)
    TextView tvChargedDays;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showChargedDays();
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }

    @Override
    protected void receiveBroad(Intent intent) {
        super.receiveBroad(intent);
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        String startPercent = SPUtils.getInstance().getString("batteryPercent");
        // A session is shown only while charging or full and when a start percentage has been
        // stored. An empty one means no start was recorded, and the page then reads as not
        // charging.
        if ((status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
                && !TextUtils.isEmpty(startPercent)) {
            // Multiplying before dividing keeps integer precision: level 45 of scale 100 gives 45,
            // and level 2300 of scale 5000 gives 2300*100/5000 = 46.
            int percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            tvChargingState.setText(R.string.charging);
            tvStartLevel.setText(String.format(getString(R.string.charging_start_level), startPercent));
            tvStartTime.setText(String.format(getString(R.string.charging_start_time),
                    TimeUtils.millis2String(SPUtils.getInstance().getLong("chargingTime"), "yyyy-MM-dd HH:mm")));
            tvCurrentLevel.setText(String.format(getString(R.string.charging_current_level), String.valueOf(percent)));
        } else {
            tvChargingState.setText(R.string.not_charging);
            tvStartLevel.setText("");
            tvStartTime.setText("");
            tvCurrentLevel.setText("");
        }
        // A charging broadcast may have just stored today.
        showChargedDays();
    }

    private void showChargedDays() {
        // Clearing first keeps the list from growing by a full copy on every broadcast, since the
        // loop adds each stored row anew.
        MyApplication.realmResults.clear();
        for (ChargedRealm charged : realm.where(ChargedRealm.class).findAll()) {
            MyApplication.realmResults.add(charged.getChargedDate());
        }
        // The count is the list size after refilling, so it equals the number of stored rows, and
        // the days are joined one per line.
        tvChargedCount.setText(String.format(getString(R.string.charged_days_count), String.valueOf(MyApplication.realmResults.size())));
        tvChargedDays.setText(TextUtils.join("\n", MyApplication.realmResults));
    }
}
