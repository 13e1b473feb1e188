/*
 * Checks the phone information page and the usable time page against device values seeded through
 * Robolectric shadows: the DHCP netmask, camera parameters, storage and memory stats, and battery
 * broadcasts. The @Before method registers one back camera for every test, and single tests add a
 * front camera or grant the camera permission as they need. A worker thread fills the camera line,
 * so cameraLine polls for it. The battery lines change with each battery() call, so one page can
 * be checked against several broadcasts in turn.
 */
package com.valdedex.dni.wqmw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.valdedex.dni.wqmw.util.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

import java.text.SimpleDateFormat;

/** The phone information and usable time pages. */
public class PhoneInfoTest extends AppTestCase {

    @Before
    public void device() {
        // The host's wifi service has no DHCP info; a device always gives one.
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds the mask with its first octet in the lowest byte, so 0x00ffffff reads out
        // as 255.255.255.0.
        dhcp.netmask = 0x00ffffff;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // Only camera 0 exists unless a test adds more; its largest size, 4000x3000, is 12,000,000
        // pixels, which is 1200 in units of ten thousand.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "1920x1080,4000x3000,640x480");
    }

    @Test
    public void phoneInfoFillsEveryLineFromTheDevice() throws Exception {
        // The front camera's 1600x1200 is 1,920,000 pixels, the 192 in the camera line, which
        // comes after the back camera's figure.
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1600x1200");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 64 GB of storage, 16 free; a quarter of the RAM free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 4194304, 4194304);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Taking the free memory from the app's own total keeps the 25.0% figure exact whatever
        // total the host reports.
        memory.availMem = SystemUtil.getTotalMemory() / 4;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // VIP skips any ad step between the tab click and the information page.
        SPUtils.getInstance().put("isVip", true);

        click(start(MainActivity.class), R.id.lnPhoneInfo);
        InformationActivity info = follow(InformationActivity.class);
        assertEquals(Build.MODEL, text(info, R.id.tvPhoneModel));
        assertEquals("Android " + Build.VERSION.RELEASE, text(info, R.id.tvSystemVersion));
        // The host's screen: 320*470 px at 160 dpi.
        assertEquals("3.6 in", text(info, R.id.tvScreenSize));
        // Worked: sqrt(320² + 470²) is about 568.6 px, and 568.6 / 160 dpi is 3.55, shown as 3.6;
        // the pixel line puts height before width.
        assertEquals("470*320", text(info, R.id.tvScreenPixel));
        assertEquals("25.0%", text(info, R.id.tvUsePercent));
        assertEquals("16.0", text(info, R.id.tvFreeSpace));
        // Worked: 16777216 blocks of 4096 bytes are 64 GiB and 4194304 blocks are 16 GiB, shown as
        // 64.0G and 16.0G.
        assertEquals("16.0G/64.0G", text(info, R.id.tvInternalStorage));
        long boot = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(info, R.id.tvLastBoot)).getTime();
        // Last boot is the wall clock minus elapsed realtime; the 3000 ms tolerance covers the gap
        // between the page's reading and this one, plus the milliseconds dropped by the
        // seconds-precision format.
        assertEquals(System.currentTimeMillis() - SystemClock.elapsedRealtime(), boot, 3000);
        // The host's clock starts at 100 ms.
        assertEquals("0 h, 0 m, 0s", text(info, R.id.tvRunningTime));
        assertFalse(text(info, R.id.tvIpAddress).isEmpty());
        assertEquals("255.255.255.0", text(info, R.id.tvSubnetMask));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(info, R.id.tvCores));
        assertEquals(info.getString(R.string.network_two), text(info, R.id.tvNetworkType));
        assertEquals(Build.CPU_ABI, text(info, R.id.tvCpu));
        assertTrue(text(info, R.id.tvRam).endsWith("GB"));
        // Largest picture sizes: 4000*3000 and 1600*1200 pixels, in units of ten thousand.
        assertEquals("1200万+192万", cameraLine(info));

        // The five battery lines below are all read after this one call.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 57, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(info.getString(R.string.charging), text(info, R.id.tvBatteryStatus));
        assertEquals("57%", text(info, R.id.tvBatteryLevel));
        assertEquals("31.5℃", text(info, R.id.tvTemperature));
        assertEquals("4.2V", text(info, R.id.tvVoltage));
        assertEquals("Li-ion", text(info, R.id.tvBrand));
    }

    @Test
    public void batteryStatusStrings() {
        InformationActivity info = start(InformationActivity.class);
        int[][] cases = {{BatteryManager.BATTERY_STATUS_DISCHARGING, R.string.discharging},
                {BatteryManager.BATTERY_STATUS_FULL, R.string.full},
                {BatteryManager.BATTERY_STATUS_NOT_CHARGING, R.string.not_charging},
                // An unknown status keeps the last text.
                {BatteryManager.BATTERY_STATUS_UNKNOWN, R.string.not_charging}};
        // Order matters: the unknown case has to follow a known one to show that it leaves the
        // previous text in place.
        for (int[] c : cases) {
            battery(c[0], 80, 0);
            assertEquals(info.getString(c[1]), text(info, R.id.tvBatteryStatus));
        }
    }

    @Test
    public void cameraPermissionTipShowsOnceThenOnlyAToast() throws Exception {
        InformationActivity info = start(InformationActivity.class);
        // The tip shows on the first start; denying it sets the flag, with no request and no
        // toast.
        click(info, R.id.tvDeny);
        assertTrue(SPUtils.getInstance().getBoolean("isShowInfoPermission"));
        assertNull(shadowOf(info).getLastRequestedPermission());
        assertNull(toast());

        info = start(InformationActivity.class);
        // Once the flag is set, a new page shows no tip and answers with a toast instead.
        assertNull(info.findViewById(R.id.tvAllow));
        assertEquals(info.getString(R.string.toast_open_permission), toast());

        // Clearing the flag brings the tip back for the allow path.
        SPUtils.getInstance().remove("isShowInfoPermission");
        info = start(InformationActivity.class);
        click(info, R.id.tvAllow);
        assertTrue(SPUtils.getInstance().getBoolean("isShowInfoPermission"));
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // No system dialog answers in the test, so the permission is granted on the shadow app and
        // the result is fed in by hand.
        info.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only a back camera: its label alone.
        assertEquals("1200万", cameraLine(info));
    }

    @Test
    public void appBarTitleFollowsTheCollapseState() {
        InformationActivity info = start(InformationActivity.class);
        AppBarLayout bar = info.findViewById(R.id.appBarLayout);
        // Jumping without animation ends the collapse in one step.
        bar.setExpanded(false, false);
        idle();
        assertEquals(Build.MODEL, text(info, R.id.tvPageTitle));
        bar.setExpanded(true, false);
        idle();
        assertEquals(info.getString(R.string.phone_info), text(info, R.id.tvPageTitle));
    }

    @Test
    public void usableTimeShowsSevenEstimatesOnEachBroadcast() {
        // VIP lets the click lead straight to the page.
        SPUtils.getInstance().put("isVip", true);
        click(start(MainActivity.class), R.id.flMoreTime);
        UsableTimeActivity page = follow(UsableTimeActivity.class);
        // Profile: capacity 1000 / (screen.on 0.1 + wifi.active 0.1 + screen.full 0.1 / 2) gives wifi 4000 h per charge.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 50, 0);
        // Worked: wifi gets 4000 h per full charge, so 50% gives 2000h 0m; each estimate scales
        // with the level.
        assertArrayEquals(new String[]{"1770h 0m", "1940h 0m", "2000h 0m", "1478h 0m", "1600h 0m", "1204h 0m", "1038h 0m"},
                estimates(page));
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 7, 0);
        // Worked: at 7% each figure is 7/50 of the one above, so phone is 1770 × 0.14 = 247.8 h,
        // shown as 247h 48m; movie is 1204 × 0.14 = 168.56 h, shown as 168h 33m, so minutes are
        // cut, not rounded.
        assertArrayEquals(new String[]{"247h 48m", "271h 36m", "280h 0m", "206h 55m", "224h 0m", "168h 33m", "145h 19m"},
                estimates(page));
        click(page, R.id.ivPageBack);
        assertTrue(page.isFinishing());
    }

    private String[] estimates(UsableTimeActivity page) {
        // The order matches the seven expected strings: phone, 4G, wifi, photo, music, movie,
        // game.
        int[] ids = {R.id.tvPhone, R.id.tvFourG, R.id.tvWifi, R.id.tvPhoto, R.id.tvMusic, R.id.tvMovie, R.id.tvGame};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = text(page, ids[i]);
        }
        return texts;
    }

    /** Waits for the camera line, which a worker thread fills through the UI thread. */
    private String cameraLine(InformationActivity info) throws InterruptedException {
        // Polls up to 100 times 20 ms, about two seconds; sleeping gives the worker thread time to
        // post, and idling runs the posted update. An empty result is returned as it is and fails
        // the caller's assertion.
        for (int i = 0; i < 100 && text(info, R.id.tvCamera).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        return text(info, R.id.tvCamera);
    }

    private static void camera(int id, int facing, String pictureSizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Registering the info makes this id known to Camera.open.
        ShadowCamera.addCameraInfo(id, info);
        // The host keeps one Parameters per camera id, made on its first open.
        Camera camera = Camera.open(id);
        // The value is a comma-separated list of WxH sizes, which Camera.Parameters parses into
        // picture sizes.
        camera.getParameters().set("picture-size-values", pictureSizes);
        // Releasing the camera leaves it free for the page to open.
        camera.release();
    }
}
