/*
 * Robolectric tests that drive CollectionEngin end to end and read keys from the map handed to the
 * callback. Each test first sets up shadow state such as permissions, battery broadcasts, StatFs
 * sizes, Wi-Fi connection and scan data, or link properties. It then collects and checks how each
 * source and each caller-supplied value lands under its StatusBean key. The tests read the map
 * straight after callback returns, so they rely on the callback running before callback() returns.
 * The static collect helper is shared with ManagersTest.
 */
package com.zenlanex.rtbasiadatacol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;

import com.zenlanex.rtbasiadatacol.entity.Constance;
import com.zenlanex.rtbasiadatacol.entity.CustomWifiInfo;
import com.zenlanex.rtbasiadatacol.entity.Location;
import com.zenlanex.rtbasiadatacol.entity.StatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.WifiScanResultBuilder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CollectionEnginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Collects once through a new Builder, as an app does, and returns the map.
     */
    static Map<String, Object> collect(Context context) {
        Map<String, Object> info = new HashMap<>();
        // Uses the Builder constructor directly, with no setValue or add calls, so only collected
        // values appear.
        new CollectionEngin.Builder(context).callback(bean -> info.putAll(bean.getInfo()));
        return info;
    }

    @Test
    public void collectsPhoneSensorsAndExtrasOverCollectedKeys() {
        Map<String, Object> info = new HashMap<>();
        // The String passed to setValue lands under phoneNumber and the list under gyroAvailable;
        // values passed to add then win over collected values with the same key, as board shows.
        CollectionEngin.Builder builder = CollectionEngin.build(app)
                .setValue("13800138000")
                .setValue(new ArrayList<>(Arrays.asList("gyroscope")))
                .add(StatusBean.board, "from-app")
                .add(new StringBuilder("user").append("Level").toString(), "vip");
        // An extra whose key is built at runtime survives a collection of garbage.
        System.gc();
        // The builder is used only after the garbage collection, so the extra must still be there
        // when the callback runs.
        builder.callback(bean -> info.putAll(bean.getInfo()));

        assertEquals("vip", info.get("userLevel"));
        assertEquals("13800138000", info.get(StatusBean.phoneNumber));
        assertEquals(Arrays.asList("gyroscope"), info.get(StatusBean.gyroAvailable));
        assertEquals("from-app", info.get(StatusBean.board));
        // Robolectric's default Build.MODEL is robolectric, so this checks that collected keys
        // remain beside the extras.
        assertEquals("robolectric", info.get(StatusBean.deviceModel));
        assertTrue(info.containsKey(StatusBean.cputsm));
    }

    @Test
    public void sensorListIsEmptyWhenNoneSet() {
        // With no list given through setValue, the sensor key holds an empty list, not null.
        assertEquals(Collections.emptyList(), collect(app).get(StatusBean.gyroAvailable));
    }

    private void sendBattery(int level, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        // Runs the queued broadcast on the main looper so any registered receiver has handled it
        // before the next collection.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void batteryBroadcastReachesOnlyTheRegisteredReceiver() {
        // sendBroadcast is not sticky, so a receiver registered only afterwards never sees level
        // 30; the battery keys keep their defaults of 0 and null.
        sendBattery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
        CollectionEngin.registerBroadcastReceiver(app);
        Map<String, Object> info = collect(app);
        assertEquals(0, info.get(StatusBean.batteryLevel));
        assertNull(info.get(StatusBean.charging));

        sendBattery(76, BatteryManager.BATTERY_STATUS_CHARGING);
        info = collect(app);
        // Level 76 on a scale of 100 is reported as 76, and the charging status becomes the
        // charging text.
        assertEquals(76, info.get(StatusBean.batteryLevel));
        assertEquals("充电状态", info.get(StatusBean.charging));

        // After unregistering, the broadcast of level 10 is not received, and the last values, 76
        // and charging, are still returned; the battery values persist between collections.
        CollectionEngin.unRegisterBroadcastReceiver(app);
        sendBattery(10, BatteryManager.BATTERY_STATUS_FULL);
        info = collect(app);
        assertEquals(76, info.get(StatusBean.batteryLevel));
        assertEquals("充电状态", info.get(StatusBean.charging));
    }

    @Test
    public void memoryAndStorageSizes() {
        // Registers 1000 total blocks for the data directory and 300 for external storage, so the
        // expected sizes are those counts times ShadowStatFs.BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300, 10, 10);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Map<String, Object> info = collect(app);
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, info.get(StatusBean.romMemroy));
        assertEquals(300L * ShadowStatFs.BLOCK_SIZE, info.get(StatusBean.SDCardMemory));
        // RAM values come from the test machine's own /proc/meminfo, so only their ordering and
        // sign are checked.
        long total = (Long) info.get(StatusBean.totalMemory);
        long avail = (Long) info.get(StatusBean.availMemory);
        assertTrue(total > avail && avail > 0);

        // Unmounting is enough to turn the SD card size into 0, although its StatFs stats are
        // still registered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(0L, collect(app).get(StatusBean.SDCardMemory));
    }

    @Test
    public void wifiConnectionScanResultsAndAddresses() throws Exception {
        // Only the Wi-Fi permission is granted; every Wi-Fi and IP getter depends on it.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        Shadows.shadowOf(wifiInfo).setSSID("home");
        Shadows.shadowOf(wifiInfo).setBSSID("0a:00:00:00:00:01");
        Shadows.shadowOf(wifiInfo).setRssi(-55);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Shadows.shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        // Scan SSIDs are set with quotes and expected back without them, while the connection SSID
        // is set without quotes and expected with them, as WifiInfo.getSSID returns it.
        Shadows.shadowOf(wifiManager).setScanResults(Arrays.asList(
                new WifiScanResultBuilder().setSsid("\"home\"").setBssid("0a:00:00:00:00:01").setRssi(-48).build(),
                new WifiScanResultBuilder().setSsid("\"cafe\"").setBssid("0a:00:00:00:00:02").setRssi(-71).build()));
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties properties = new LinkProperties();
        properties.addLinkAddress(new LinkAddress("fe80::1/64"));
        // The IPv6 address is listed first, so the IPv4 key is expected to skip over it.
        properties.addLinkAddress(new LinkAddress("192.168.1.20/24"));
        Shadows.shadowOf(connectivityManager).setLinkProperties(connectivityManager.getActiveNetwork(), properties);

        Map<String, Object> info = collect(app);
        assertEquals("02:11:22:33:44:55", info.get(StatusBean.MAC));
        assertEquals("\"home\"", info.get(StatusBean.currentWifiSSID));
        assertEquals("0a:00:00:00:00:01", info.get(StatusBean.currentWifiBSSID));
        assertEquals("-55", info.get(StatusBean.currentWifiLevel));
        assertEquals("192.168.1.20", info.get(StatusBean.myipv4));
        // The expected IPv6 text goes through InetAddress so it matches Java's own formatting of
        // fe80::1.
        assertEquals(InetAddress.getByName("fe80::1").getHostAddress(), info.get(StatusBean.myipv6));
        List<?> scans = (List<?>) info.get(StatusBean.customWifiInfos);
        assertEquals(2, scans.size());
        CustomWifiInfo cafe = (CustomWifiInfo) scans.get(1);
        assertEquals("cafe", cafe.getSSID());
        assertEquals("0a:00:00:00:00:02", cafe.getBSSID());
        assertEquals("-71", cafe.getLevel());
    }

    @Test
    public void wifiWithoutPermission() {
        // No permission is granted, so every Wi-Fi string key must hold the no-permission value.
        Map<String, Object> info = collect(app);
        for (String key : new String[]{StatusBean.MAC, StatusBean.currentWifiSSID, StatusBean.currentWifiBSSID,
                StatusBean.currentWifiLevel, StatusBean.myipv4, StatusBean.myipv6}) {
            assertEquals(key, Constance.NO_PERMISSION, info.get(key));
        }
        // The scan list falls back to an empty list rather than the no-permission string.
        assertEquals(Collections.emptyList(), info.get(StatusBean.customWifiInfos));
    }

    @Test
    public void mapBuildersReachTheResult() {
        Location location = new Location();
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        Map<String, Object> extras = new HashMap<>();
        // The location and ID builders write into extras entry by entry with no closing call,
        // while IPsBuilder is closed with value().
        new CollectionMapUtils.LocationMapBuilder(extras).addLocation(location).addAltitude("12")
                .addPressure("1013").addDirection("NE");
        new CollectionMapUtils.IdsBuilder(extras).addOaid("oaid").addVaid("vaid").addTaskid("task");
        new CollectionMapUtils.IPsBuilder(extras).addipv4("10.0.0.2").addipv6("fe80::2").value();

        Map<String, Object> info = new HashMap<>();
        // The whole extras map goes in through add(Map), and each entry appears under its own key.
        new CollectionEngin.Builder(app).add(extras).callback(bean -> info.putAll(bean.getInfo()));
        // Location defines no equals, so this passes only if the same instance reaches the result.
        assertEquals(location, info.get(StatusBean.location));
        assertEquals("12", info.get(StatusBean.altitude));
        assertEquals("1013", info.get(StatusBean.pressure));
        assertEquals("NE", info.get(StatusBean.direction));
        assertEquals("oaid", info.get(StatusBean.OAID));
        assertEquals("vaid", info.get(StatusBean.VAID));
        assertEquals("task", info.get(StatusBean.task_id));
        Map<String, String> ip = new HashMap<>();
        ip.put("ipv4", "10.0.0.2");
        ip.put("ipv6", "fe80::2");
        // Both addresses arrive together as one map under the ip key, keyed by "ipv4" and "ipv6".
        assertEquals(ip, info.get(StatusBean.ip));
    }
}
