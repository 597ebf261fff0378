/*
 * Reports whether the default Bluetooth adapter is enabled, as "YES" or "NO". It returns "" when
 * the BLUETOOTH permission is missing or any exception is thrown.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.lang.ref.WeakReference;

public class BuletouthUtils {

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth; isEnabled then throws, and the
     * catch below turns that into "".
     */
    BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
    WeakReference<Context> context;
    public BuletouthUtils(WeakReference<Context> context) {
        this.context = context;
    }
    public String checkBluetoothState() {
        //没有权限
        try {
            if (!PermissionManager.hasBuletouchPermission(context.get())) {
                return "";
            }
            boolean isEnabled = blueadapter.isEnabled();
            if (isEnabled) {
                return "YES";
            } else {
                return "NO";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
