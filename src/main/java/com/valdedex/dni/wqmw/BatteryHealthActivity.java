/*
 * Shows battery health details on a page that refreshes from battery broadcasts. initView fills
 * the capacity label once, from the power profile. receiveBroad first passes the intent to the
 * base class, then rewrites the health, temperature and voltage labels each time a battery-changed
 * broadcast arrives. getHealthText turns the broadcast's health code into a string resource id
 * that setText takes directly.
 */
package com.valdedex.dni.wqmw;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.dni.wqmw.util.InvokeUtil;

/**
 * Battery health: the health state, temperature and voltage of each battery broadcast, and the
 * capacity of the platform's power profile.
 */
public class BatteryHealthActivity extends BaseActivity {

    @BindView(R.id.tvHealth)
    TextView tvHealth;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvVoltage)
    TextView tvVoltage;
    @BindView(R.id.tvCapacity)
    TextView tvCapacity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_health;
    }

    /**
     * Capacity is read once per page. The double in mAh is cut to an int, so 4000.0 shows as
     * 4000mAh, and an unreadable profile shows 0mAh.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvCapacity.setText(String.format("%smAh", (int) InvokeUtil.invokeGetBatteryCapacity(this)));
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }

    @Override
    protected void receiveBroad(Intent intent) {
        super.receiveBroad(intent);
        // Any other action leaves the labels untouched, keeping their last values.
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        tvHealth.setText(getHealthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)));
        // Tenths of a degree and millivolts, as on the phone information page.
        tvTemperature.setText(String.format("%.1f℃", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0));
        // For example, 4012 millivolts gives 4.0V.
        tvVoltage.setText(String.format("%.1fV", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) / 1000.0));
    }

    /**
     * Unlisted codes, including the unknown default used when the extra is missing, fall to the
     * unknown text.
     */
    private int getHealthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return R.string.health_good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return R.string.health_overheat;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return R.string.health_dead;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return R.string.health_over_voltage;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return R.string.health_failure;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return R.string.health_cold;
            default:
                return R.string.health_unknown;
        }
    }
}
