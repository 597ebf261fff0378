/*
 * Holds the SSID, BSSID and signal level of one Wi-Fi network as strings. Each getter returns an
 * empty string in place of null, so readers never receive null even when a setter was never called
 * or was given null.
 */
package com.zenlanex.rtbasiadatacol.entity;

/**
 * 自定义的WifiInfo数据实体
 */
public class CustomWifiInfo {
    private String SSID;
    private String BSSID;
    /**
     * The signal level is kept as text, not a number, so any parsing is left to the reader.
     */
    private String level;

    public String getSSID() {
        return SSID == null ? "" : SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getBSSID() {
        return BSSID == null ? "" : BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
