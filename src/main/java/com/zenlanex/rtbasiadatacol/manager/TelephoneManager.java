/*
 * Reads SIM, network and call data through a TelephonyManager that getPhoneStatusManager creates
 * on first use. It hands that manager out only while READ_PHONE_STATE is granted. Every getter
 * calls it first. Without permission most getters return "permission denied"; getMEID returns ""
 * and getCallState returns 0. getMobileOperator builds on getSimOperator. Identifier reads are
 * wrapped in try because the platform can refuse them.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenlanex.rtbasiadatacol.DataCollection;

import java.lang.ref.WeakReference;

public class TelephoneManager {
    private TelephonyManager mTelephonyManager;
    private WeakReference<Context> contextWeakReference;



    /**
     * Permission is checked on every call, while the manager itself is created once and cached.
     * Revoking permission makes later calls return null even though the field stays set.
     */
    public TelephonyManager getPhoneStatusManager() {
        if (PermissionManager.hasPhoneStatePermission(contextWeakReference.get())) {
            if (mTelephonyManager == null) {
                // checkPermission has just returned true, which needs a non-null context, so get()
                // held a Context at that moment.
                mTelephonyManager = (TelephonyManager) contextWeakReference.get().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            }

            return mTelephonyManager;
        } else {
            return null;
        }
    }

    public TelephoneManager(WeakReference<Context> context) {

        contextWeakReference = context;
    }
    @DataCollection(key = "IMSI")
    @SuppressLint("MissingPermission")
    public String getSubscriberId() {
        if (getPhoneStatusManager() != null) {
            try {
                // A null from TelephonyManager is passed through unchanged. Like getDeviceId, this
                // throws SecurityException on recent releases, and "" is returned.
                return getPhoneStatusManager().getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return "permission denied";
    }

    @DataCollection(key = "simState")
    public String getSimState() {
        if (getPhoneStatusManager() != null) {
            // The field is read directly; the call in the condition has just set it. The SIM state
            // int is returned as decimal text.
            return String.valueOf(mTelephonyManager.getSimState());
        }
        return "permission denied";
    }

    @DataCollection(key = "simSerialNumber")
    @SuppressLint("MissingPermission")
    public String getSimSerialNumber() {
        if (getPhoneStatusManager() != null) {
            try {
                return getPhoneStatusManager().getSimSerialNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return "permission denied";
    }
    @DataCollection(key = "simOperatorName")
    public String getSimOperatorName() {
        if (getPhoneStatusManager() != null) {
            // Unlike the identifier reads, this call and the two below are not wrapped in try, and
            // a null result from TelephonyManager is passed through.
            return getPhoneStatusManager().getSimOperatorName();
        }
        return "permission denied";
    }

    @DataCollection(key = "simMCCandMNC")
    public String getSimOperator() {
        if (getPhoneStatusManager() != null) {
            return getPhoneStatusManager().getSimOperator();
        }
        return "permission denied";
    }

    @DataCollection(key = "simCountryIso")
    public String getSimCountryIso() {
        if (getPhoneStatusManager() != null) {
            return getPhoneStatusManager().getSimCountryIso();
        }
        return "permission denied";
    }

    /**
     * 获取运营商名字
     */
    @DataCollection(key = "operator")
    public String getMobileOperator() {
        // Without permission this is "permission denied", which is not null and matches no code,
        // so the unknown-operator label is returned.
        String simOperator = getSimOperator();


        if (simOperator != null) {
            // The codes are compared as exact strings. Three codes share the first label, and
            // "46001" gives the second.
            if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                return "中国移动";
            } else if (simOperator.equals("46001")) {
                return "中国联通";
            } else if (simOperator.equals("46003")) {
                return "中国电信";
            }
        }
        return "未知运营商";
    }

    /**
     * 获取数据网络类型
     */
    @DataCollection(key = "netType")
    public String mobileNetworkType() {

        if (getPhoneStatusManager() != null) {
            // Only NETWORK_TYPE_UNKNOWN gives "UNKNOWN", and any value not listed, including newer
            // types, falls through to "4G".
            switch (getPhoneStatusManager().getNetworkType()) {

                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    // CDMA 电信2g
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    // 电信3G
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    // 1xRTT 电信2g
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "UNKNOWN";
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    //国内4G移动
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "4G";
            }
        }
        return "permission denied";
    }

    /**
     * 获取IMEI/MEID
     */
    @DataCollection(key="MEID")
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getMEID() {
        if (getPhoneStatusManager() != null) {
            try {
                // A thrown exception gives "", and so does missing permission; callers of this
                // getter cannot tell the two cases apart.
                return getPhoneStatusManager().getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";

        }
        return "";
    }
      @DataCollection(key = "callState")
    public int getCallState() {
        if (getPhoneStatusManager() != null) {
            return getPhoneStatusManager().getCallState();
        }
        // 0 equals TelephonyManager.CALL_STATE_IDLE, so missing permission reads the same as an
        // idle line.
        return 0;

    }

}
