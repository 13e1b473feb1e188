/*
 * Runs one-tap power saving as soon as the page opens. initView shows the remaining time handed in
 * by the intent and applies the long-endurance mode at the current screen brightness. It then
 * posts an UpdateMainEvent for mode 3 and fills the tips pager.
 */
package com.valdedex.dni.wqmw;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.dni.wqmw.adapter.BatteryTipAdapter;
import com.valdedex.dni.wqmw.bean.UpdateMainEvent;
import com.valdedex.dni.wqmw.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * One-tap power saving: applies the long-endurance mode, shows the remaining use time passed as
 * "timeValue" (minutes) and the power-saving tips.
 */
public class PowerSaveActivity extends BaseActivity {

    @BindView(R.id.tvSaveTime)
    TextView tvSaveTime;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_save;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        long timeValue = getIntent().getLongExtra("timeValue", 0);
        // Minutes are split into hours and leftover minutes: 135 gives 2 and 15, and a missing
        // extra shows 0 and 0.
        tvSaveTime.setText(String.format(getString(R.string.save_time_hour_minute), String.valueOf(timeValue / 60), String.valueOf(timeValue % 60)));

        PowerSuccessActivity.applyLongMode(this, SystemUtil.getScreenBrightness(this));
        EventBus.getDefault().post(new UpdateMainEvent(3));

        viewPager.setAdapter(new BatteryTipAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }
}
