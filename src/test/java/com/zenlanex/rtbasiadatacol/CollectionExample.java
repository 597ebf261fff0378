/*
 * Runs the library the way an app would on a Robolectric phone and prints every collected key in
 * sorted order. It grants the manifest permissions, seeds the Wi-Fi scan results and a charging
 * battery broadcast, and builds extras for location, IDs and IPs. It then collects through the
 * builder. describe turns the entity objects in the result into readable text, recursing into
 * lists.
 */
package com.zenlanex.rtbasiadatacol;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.zenlanex.netrequest.RtbNetBuilder;
import com.zenlanex.rtbasiadatacol.entity.CustomWifiInfo;
import com.zenlanex.rtbasiadatacol.entity.DataCellInfo;
import com.zenlanex.rtbasiadatacol.entity.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.WifiScanResultBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The library's example: an app on the Robolectric phone collects its device map and prints it.
 * Run with: mvn -q test -Dtest=CollectionExample
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionExample {

    @Test
    public void collect() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is handed to RtbNetBuilder before collecting, as ManagersTest also does
        // before it checks build and CPU values.
        RtbNetBuilder.setmConetxt(app);
        // The user grants the manifest's permissions.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.BLUETOOTH);

        // The phone's last Wi-Fi scan.
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Only scan results are seeded; no connection info is set here, so the current-connection
        // keys show whatever the shadow returns by default.
        Shadows.shadowOf(wifiManager).setScanResults(Arrays.asList(
                new WifiScanResultBuilder().setSsid("\"home\"").setBssid("0a:00:00:00:00:01").setRssi(-48).build(),
                new WifiScanResultBuilder().setSsid("\"cafe\"").setBssid("0a:00:00:00:00:02").setRssi(-71).build()));

        // The phone reports its battery once the receiver is registered.
        CollectionEngin.registerBroadcastReceiver(app);
        // Sent after the receiver is registered, because a plain broadcast is not kept for
        // receivers registered later.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Delivers the broadcast now so the receiver has stored level 76 before collection.
        ShadowLooper.idleMainLooper();

        Location location = new Location();
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        Map<String, Object> extras = new HashMap<>();
        new CollectionMapUtils.LocationMapBuilder(extras).addLocation(location)
                .addAltitude("12").addPressure("1013.2").addDirection("NE");
        new CollectionMapUtils.IdsBuilder(extras).addOaid("oaid-example").addVaid("vaid-example")
                .addTaskid("task-1");
        // IPsBuilder needs value() to finish, unlike the two builders above.
        new CollectionMapUtils.IPsBuilder(extras).addipv4("192.168.1.20").addipv6("fe80::1").value();

        // The String given to setValue is the phone number and the list holds the sensor names;
        // extras are added last.
        CollectionEngin.build(app)
                .setValue("13800138000")
                .setValue(new ArrayList<>(Arrays.asList("accelerometer", "gyroscope")))
                .add(extras)
                .callback(bean -> new TreeMap<>(bean.getInfo())
                        .forEach((key, value) -> System.out.println(key + " = " + describe(value))));
    }

    /**
     * The entities have no toString, so their fields are printed here.
     */
    private static String describe(Object value) {
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            // Each element is described in turn, so a list of scan results prints as [{SSID=...,
            // BSSID=..., level=...}, ...].
            for (Object item : (List<?>) value) {
                items.add(describe(item));
            }
            return items.toString();
        }
        if (value instanceof CustomWifiInfo) {
            CustomWifiInfo wifi = (CustomWifiInfo) value;
            return "{SSID=" + wifi.getSSID() + ", BSSID=" + wifi.getBSSID() + ", level=" + wifi.getLevel() + "}";
        }
        if (value instanceof DataCellInfo) {
            DataCellInfo cell = (DataCellInfo) value;
            return "{BSSS=" + cell.getBSSS() + ", lac=" + cell.getLac() + ", cid=" + cell.getCid() + "}";
        }
        if (value instanceof Location) {
            Location place = (Location) value;
            return "{latitude=" + place.getLatitude() + ", longitude=" + place.getLongitude() + "}";
        }
        // Plain values such as strings and numbers print as they are, and null prints as "null".
        return String.valueOf(value);
    }
}
