/*
 * Checks runtime permissions in groups for the other managers. Each public check names its
 * permissions and delegates to checkPermission. That method returns true only when the context is
 * non-null, at least one permission is named, and every named permission is granted.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionManager {
    public static boolean hasLocationPermission(Context context){
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION  );
    }
    public static boolean hasPhoneStatePermission(Context context){
        return checkPermission(context, Manifest.permission.READ_PHONE_STATE  );
    }

    public static boolean hasWifiPermission(Context context){
        return checkPermission(context,   Manifest.permission.ACCESS_WIFI_STATE);
    }

    public static boolean canOpGps(Context context){
        // All three must be granted, so holding location permission alone still gives false.
        return checkPermission(context,   Manifest.permission.WRITE_SECURE_SETTINGS//修改安全设置权限（仅系统签名应用可获取）
               ,Manifest.permission.ACCESS_FINE_LOCATION//定位权限
                ,Manifest.permission.ACCESS_COARSE_LOCATION//定位权限
                    );
    }

    public static boolean hasBuletouchPermission(Context context) {
        return checkPermission(context, Manifest.permission.BLUETOOTH);
    }
    private static boolean checkPermission(Context  context,String ...args){
        if (args.length>0&&context!=null) {
            for (String i:args) {
                // The first denial returns false. Only PERMISSION_DENIED counts as refused; any
                // other result is treated as granted.
                if (ContextCompat.checkSelfPermission(context,i)==PackageManager.PERMISSION_DENIED) return false;
            }
            return true;
        }
        // A null context gives false. A caller passing a cleared weak reference therefore sees "no
        // permission" rather than an exception.
        return false;
    }
}
