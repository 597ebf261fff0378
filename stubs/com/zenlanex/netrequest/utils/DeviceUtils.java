/*
 * Stand-in for the network library's DeviceUtils, which is not served here: the members this
 * library calls, read from the Android framework. A null Context gives "".
 */
package com.zenlanex.netrequest.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class DeviceUtils {
    /**
     * The IMEI of the given SIM slot, "" without READ_PHONE_STATE or when the platform refuses it.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(int slot, Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return manager.getImei(slot);
        } catch (SecurityException e) {
            // Android 10 and later refuse the IMEI to apps without privileged phone access.
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        if (context == null) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
