/*
 * Estimates remaining usage time for seven activities from the battery level and shows each as
 * hours and minutes. Nothing is computed in initView. The numbers appear when receiveBroad gets a
 * battery-changed intent, which turns level/scale into a fraction and passes it to
 * calculateLastTime. That method builds a Wi-Fi estimate from power-profile values read through
 * InvokeUtil and scales it by a fixed factor for each other activity.
 */
package com.valdedex.dni.wqmw;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdedex.dni.wqmw.util.InvokeUtil;

public class UsableTimeActivity extends BaseActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFourG)
    TextView tvFourG;
    @BindView(R.id.tvWifi)
    TextView tvWifi;
    @BindView(R.id.tvPhoto)
    TextView tvPhoto;
    @BindView(R.id.tvMusic)
    TextView tvMusic;
    @BindView(R.id.tvMovie)
    TextView tvMovie;
    @BindView(R.id.tvGame)
    TextView tvGame;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usable_time;
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }

    private void calculateLastTime(float currentPower) {
        double screenOnPower = InvokeUtil.invokeGetAveragePower(this, "screen.on");
        double screenFullPower = InvokeUtil.invokeGetAveragePower(this, "screen.full");
        double batteryCapacity = InvokeUtil.invokeGetBatteryCapacity(this);

        double wifiActivePower = InvokeUtil.invokeGetAveragePower(this, "wifi.active");

        // Charge fraction times capacity, divided by the summed draw of screen on, Wi-Fi active
        // and half of full-screen power; for example, 0.5 × 4000 / (100 + 200 + 400/2) = 4.0
        // hours.
        double wifi = currentPower * batteryCapacity / (screenOnPower + wifiActivePower + (screenFullPower / 2.0));

        Log.i("calculateLastTime", "screenOn: " + screenOnPower + "  screenFull: " + screenFullPower + "   batteryCapacity: " + batteryCapacity + "   wifiActive: " + wifiActivePower + "   wifi: " + wifi + "   percent: " + currentPower);

        // The other estimates are fixed fractions of the Wi-Fi figure, from 0.97 for 4G down to
        // 0.519 for games.
        double fourG = wifi * .97;

        double phone = wifi * .885;

        double movie = wifi * .602;

        double photo = wifi * .739;

        double music = wifi * .8;

        double game = wifi * .519;

        // Hours are the truncated value, and minutes are the truncated remainder of the value
        // times 60: 3.54 h gives 3h, and 212.4 % 60 = 32.4 is shown as 32m.
        tvPhone.setText(String.format("%sh %sm", (int) phone, (int) ((phone * 60) % 60)));
        tvFourG.setText(String.format("%sh %sm", (int) fourG, (int) ((fourG * 60) % 60)));
        tvWifi.setText(String.format("%sh %sm", (int) wifi, (int) ((wifi * 60) % 60)));
        tvPhoto.setText(String.format("%sh %sm", (int) photo, (int) ((photo * 60) % 60)));
        tvMusic.setText(String.format("%sh %sm", (int) music, (int) ((music * 60) % 60)));
        tvMovie.setText(String.format("%sh %sm", (int) movie, (int) ((movie * 60) % 60)));
        tvGame.setText(String.format("%sh %sm", (int) game, (int) ((game * 60) % 60)));
    }

    @Override
    protected void receiveBroad(Intent intent) {
        super.receiveBroad(intent);
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // The level is cast to float before dividing, so 50/100 gives 0.5 rather than integer
            // 0.
            calculateLastTime((float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
        }
    }
}
