/*
 * Reads the current Wi-Fi connection, the last scan results and the active network's IP addresses
 * through system services reached from a weakly held Context. Each getter runs the permission
 * check first, so granting or revoking the permission takes effect on the very next call. The
 * connection getters share getConnectionInfo, where null means the check failed. The two IP
 * getters share getIpAddress, which picks an address by its Java class.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenlanex.rtbasiadatacol.DataCollection;
import com.zenlanex.rtbasiadatacol.entity.Constance;
import com.zenlanex.rtbasiadatacol.entity.CustomWifiInfo;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Each getter checks ACCESS_WIFI_STATE again on every call. Without it they return "permission
 * denied", or an empty list for the scan results.
 */
public class WifiManagerUtils {
    /**
     * Held weakly so this object does not keep the Context alive; get() is called again on each
     * use.
     */
    private WeakReference<Context> contextWeakReference;

    public WifiManagerUtils(WeakReference<Context> context) {
        contextWeakReference = context;
    }

    /**
     * Null without permission.
     */
    private WifiManager getWifiManager() {
        if (PermissionManager.hasWifiPermission(contextWeakReference.get())) {
            // The application context is used whatever Context was passed in.
            return (WifiManager) contextWeakReference.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return null;
    }

    /**
     * 当前连接的Wifi，无权限时为null
     */
    private WifiInfo getConnectionInfo() {
        WifiManager wifiManager = getWifiManager();
        // Null from getWifiManager passes straight through, and every caller reads null as lacking
        // permission.
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    @DataCollection(key = "MAC")
    public String getMacAddress() {
        WifiInfo info = getConnectionInfo();
        return info == null ? Constance.NO_PERMISSION : info.getMacAddress();
    }

    @DataCollection(key = "currentWifiSSID")
    public String getCurrentWifiSSID() {
        WifiInfo info = getConnectionInfo();
        return info == null ? Constance.NO_PERMISSION : info.getSSID();
    }

    @DataCollection(key = "currentWifiBSSID")
    public String getCurrentWifiBSSID() {
        WifiInfo info = getConnectionInfo();
        return info == null ? Constance.NO_PERMISSION : info.getBSSID();
    }

    /**
     * RSSI in dBm as a decimal string, e.g. -55 becomes "-55".
     */
    @DataCollection(key = "currentWifiLevel")
    public String getCurrentWifiLevel() {
        WifiInfo info = getConnectionInfo();
        return info == null ? Constance.NO_PERMISSION : info.getRssi() + "";
    }

    /**
     * 扫描到的Wifi列表
     */
    @DataCollection(key = "customWifiInfos")
    public List<CustomWifiInfo> getCustomWifiInfos() {
        List<CustomWifiInfo> wifiInfos = new ArrayList<>();
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return wifiInfos;
        }
        // Entries are copied in the order the manager returns them, so a second scan result stays
        // at index 1.
        for (ScanResult result : wifiManager.getScanResults()) {
            CustomWifiInfo wifiInfo = new CustomWifiInfo();
            wifiInfo.setSSID(result.SSID);
            wifiInfo.setBSSID(result.BSSID);
            // Signal level in dBm as a decimal string, e.g. -71 becomes "-71".
            wifiInfo.setLevel(result.level + "");
            wifiInfos.add(wifiInfo);
        }
        return wifiInfos;
    }

    @DataCollection(key = "myipv4")
    public String getIpv4() {
        return getIpAddress(Inet4Address.class);
    }

    @DataCollection(key = "myipv6")
    public String getIpv6() {
        return getIpAddress(Inet6Address.class);
    }

    /**
     * The first address of the given family on the active network, "" when there is none.
     */
    private String getIpAddress(Class<? extends InetAddress> family) {
        // This check comes before ConnectivityManager is used, so without permission both IP keys
        // hold the no-permission value rather than "".
        if (!PermissionManager.hasWifiPermission(contextWeakReference.get())) {
            return Constance.NO_PERMISSION;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) contextWeakReference.get().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check covers a network that reports no link properties; that case falls through
        // to "".
        LinkProperties properties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
        if (properties != null) {
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (family.isInstance(address.getAddress())) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        return "";
    }
}
