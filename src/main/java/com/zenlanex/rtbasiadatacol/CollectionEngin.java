/*
 * Gathers a device snapshot into one key-value map and hands it to a callback as a DeviceBean.
 * Callers get the shared Builder through build, may add extra entries, a phone number and a sensor
 * list, then call callback, which runs getStatusBean synchronously on the calling thread.
 * getStatusBean combines direct utility calls, values read by reflection from
 * DataCollection-marked methods on the manager classes, and battery values from a static receiver.
 * That receiver must be registered separately through registerBroadcastReceiver. Entries the
 * caller adds are merged last and override collected values under the same key.
 */
package com.zenlanex.rtbasiadatacol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zenlanex.netrequest.utils.DeviceUtils;
import com.zenlanex.netrequest.utils.RootChecker;
import com.zenlanex.netrequest.utils.UiUtil;
import com.zenlanex.netrequest.utils.context.ApplicationContextExtKt;
import com.zenlanex.rtbasiadatacol.entity.DeviceBean;
import com.zenlanex.rtbasiadatacol.entity.StatusBean;
import com.zenlanex.rtbasiadatacol.manager.AudioManagerUtils;
import com.zenlanex.rtbasiadatacol.manager.BuletouthUtils;
import com.zenlanex.rtbasiadatacol.manager.CellIidmanager;
import com.zenlanex.rtbasiadatacol.manager.IDManager;
import com.zenlanex.rtbasiadatacol.manager.MemoryManager;
import com.zenlanex.rtbasiadatacol.manager.ScreenManager;
import com.zenlanex.rtbasiadatacol.manager.TelephoneManager;
import com.zenlanex.rtbasiadatacol.manager.WifiManagerUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CollectionEngin {
    /**
     * One Builder, and through it one engine, is shared by the whole process, so extra data and
     * the phone number set by earlier callers stay in place for later callbacks.
     */
    private static Builder builder;
    /**
     * Created lazily by Builder.add; while it is null, no extra entries are merged.
     */
    private HashMap<String, Object> datamap;


    /**
     * 用于录入数据
     */
    private String userPhone;

    /**
     * TelephoneManager管理电话相关属性
     */
    private TelephoneManager telephoneManager;


    private WifiManagerUtils wifiManagerUtils;

    private ScreenManager screenManager;
    private AudioManagerUtils audioManager;
    private BuletouthUtils buletouthUtils;
    /**
     * Set through Builder.setValue(ArrayList); the list reference is stored as given.
     */
    private List<String> gyroAvailable;


    /**
     * 获取可用的传感器列表
     */
    private List<String> getGyroAvailable() {
        // An empty list stands in for an unset value, so the gyroAvailable key always holds a
        // list.
        return this.gyroAvailable == null ? new ArrayList<String>() : gyroAvailable;
    }

    public static Builder build(Context context) {
        // The Builder is created on the first call only; later calls return it unchanged and their
        // context is not used.
        if (builder == null) {
            synchronized (Builder.class) {
                builder = new Builder(context);
            }
        }
        return builder;
    }

    /**
     * Keeps the values from the latest battery broadcast. getStatusBean reads only the level and
     * charging status from the instance registered last.
     */
    public static class BatteryInfoReceiver extends BroadcastReceiver {
        private boolean isRegisterReceiver = false;

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Missing extras fall back to 0; scale is read through getExtras, whose getInt
                // also yields 0 when the key is absent.
                batteryLevel = intent.getIntExtra("level", 0);
                batteryVol = intent.getIntExtra("voltage", 0);
                batteryTotal = intent.getExtras().getInt("scale");
                batteryTemp = intent.getIntExtra("temperature", 0);


                // Status codes outside the listed cases match no branch and leave the previous
                // text in place; before the first broadcast the field is null.
                switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        batteryStatus = "充电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        batteryStatus = "放电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        batteryStatus = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        batteryStatus = "充满电";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        batteryStatus = "未知道状态";
                        break;
                }


                // Health codes not listed here, such as cold or unspecified failure, match no
                // branch and leave batteryHealth unchanged.
                switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        batteryHealth = "未知错误";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        batteryHealth = "状态良好";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        batteryHealth = "电池没有电";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        batteryHealth = "电池电压过高";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        batteryHealth = "电池过热";
                        break;
                }
            }
        }

        /**
         * Holds 0 until the first broadcast arrives, so a snapshot taken before delivery reports
         * level 0.
         */
        private int batteryLevel;
        private int batteryVol;
        private int batteryTotal;
        private double batteryTemp;
        private String batteryStatus;
        private String batteryHealth;
    }

    /**
     * Set by registerBroadcastReceiver. While it is null, getStatusBean leaves out batteryLevel and
     * charging.
     */
    private static BatteryInfoReceiver batteryInfoReceiver;


    /**
     * The receiver is created on the first call and registered again on later calls, so
     * unRegisterBroadcastReceiver removes it from that context. Battery-change broadcasts are
     * sticky, so the current state is delivered soon after registering.
     */
    public static void registerBroadcastReceiver(Context context) {
        if (batteryInfoReceiver == null) {
            batteryInfoReceiver = new BatteryInfoReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryInfoReceiver, intentFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered with
     * this context, so calling this twice or before registering only logs. The static field is not
     * cleared, so getStatusBean keeps reporting the last battery values.
     */
    public static void unRegisterBroadcastReceiver(Context context) {
        try {
            if (batteryInfoReceiver != null) {
                context.unregisterReceiver(batteryInfoReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    //构建Entity
    public static class Builder {
        CollectionEngin engin;
        WeakReference<Context> weakReference;

        /**
         * Every collector shares this one weak reference, so the engine does not keep the context
         * alive by itself.
         */
        public Builder(Context context) {
            this.weakReference = new WeakReference<>(context);
            engin = new CollectionEngin();
            if (engin.telephoneManager == null) {
                engin.telephoneManager = new TelephoneManager(weakReference);
            }

            if (engin.wifiManagerUtils == null) {
                engin.wifiManagerUtils = new WifiManagerUtils(weakReference);
            }
            if (engin.screenManager == null) {
                engin.screenManager = new ScreenManager(weakReference);
            }
            if (engin.audioManager == null) {
                engin.audioManager = new AudioManagerUtils(weakReference);
            }
            if (engin.buletouthUtils == null) {
                engin.buletouthUtils = new BuletouthUtils(weakReference);
            }
        }


        /**
         * A repeated key replaces the earlier value, and entries persist across callback calls
         * because the engine is shared.
         */
        public Builder add(String key, String object) {
            if (engin.datamap == null) {
                engin.datamap = new HashMap<>();
            }
            engin.datamap.put(key, object);
            return this;
        }


        /**
         * Entries are copied into datamap, so later changes to the caller's map are not seen; a
         * null map makes putAll throw.
         */
        public Builder add(Map<String, Object> map) {
            if (engin.datamap == null) {
                engin.datamap = new HashMap<>();
            }
            engin.datamap.putAll(map);
            return this;
        }

        public Builder setValue(String userphone) {
            engin.userPhone = userphone;
            return this;
        }

        public Builder setValue(ArrayList<String> gyroAvailable) {
            engin.gyroAvailable = gyroAvailable;
            return this;
        }

        /**
         * If the context has been reclaimed, get returns null and that null is passed into
         * getStatusBean.
         */
        public void callback(ResultCallback callback) {
            callback.callback(engin.getStatusBean(weakReference.get()));
        }
    }

    /**
     * 用于获取当前手机数据
     */
    private DeviceBean getStatusBean(Context context) {
        // Puts run in order and a later key overwrites an earlier one. For example, if a
        // TelephoneManager collector emitted phoneNumber, the put of userPhone further down
        // replaces it, with null when setValue was never called.
        HashMap<String, Object> map = new HashMap<>();


        map.put(StatusBean.channelName, ApplicationContextExtKt.getChannelName(context));

        map.put(StatusBean.IMEI1, DeviceUtils.getIMEI(0, context));

        map.put(StatusBean.IMEI2, DeviceUtils.getIMEI(1, context));

        map.putAll(reflectEntity(TelephoneManager.class, telephoneManager));

        // IDManager and MemoryManager are read with a null target, so only their static annotated
        // methods give values; instance methods fail inside reflectEntity and their keys are left
        // out.
        map.putAll(reflectEntity(IDManager.class, null));

        map.putAll(reflectEntity(MemoryManager.class, null));

        map.putAll(reflectEntity(WifiManagerUtils.class, wifiManagerUtils));

        map.putAll(reflectEntity(ScreenManager.class, screenManager));

        map.putAll(reflectEntity(AudioManagerUtils.class, audioManager));

        map.put(StatusBean.phoneNumber, userPhone);

        map.put(StatusBean.androidID, DeviceUtils.getAndroidID(context));

        map.put(StatusBean.language, DeviceUtils.getLanguage());

        map.put(StatusBean.country, DeviceUtils.getCountry());

        map.put(StatusBean.screenHigh, UiUtil.SCREEN_HEIGHT);

        map.put(StatusBean.screenWidth, UiUtil.SCREEN_WIDTH);

        map.put(StatusBean.systemVersion, DeviceUtils.getOSVersion());


        // Battery keys are absent only when registerBroadcastReceiver was never called.
        if (batteryInfoReceiver != null) {
            map.put(StatusBean.batteryLevel, batteryInfoReceiver.batteryLevel);
            map.put(StatusBean.charging, batteryInfoReceiver.batteryStatus);
        }
        //蓝牙状态
        map.put(StatusBean.bluetoothState, buletouthUtils.checkBluetoothState());
        map.put(StatusBean.densityDpi, UiUtil.DENSITY_DPI);
        map.put(StatusBean.fontScale, UiUtil.SCALED_DENSITY);
        map.put(StatusBean.gyroAvailable, getGyroAvailable());
        map.put(StatusBean.isRoot, RootChecker.isDeviceRooted());

        map.put(StatusBean.isadbenable, ApplicationContextExtKt.isAdbEnabled(context));

        // The first exception ends the whole block. A failure while reading CID keeps LAC but
        // drops CID and cellInfos, and an array shorter than two elements is caught the same way.
        try {
            //Cell.  LAC :getCells()[0]  CID :getCells()[1]
            map.put(StatusBean.LAC, CellIidmanager.getInstance(new WeakReference<Context>(context)).getCells()[0]);

            map.put(StatusBean.CID, CellIidmanager.getInstance(new WeakReference<Context>(context)).getCells()[1]);

            map.put(StatusBean.cellInfos, CellIidmanager.getInstance(new WeakReference<Context>(context)).getCellIDs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put(StatusBean.cputsm, IDManager.getCpuInfo()[0]);
        // Extra data goes in last, so caller values win; add("isRoot", "NO") replaces the
        // RootChecker result.
        if (this.datamap != null) {
            map.putAll(datamap);
        }

        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setInfo(map);
        return deviceBean;
    }

    /**
     * 通过反射的方式获取各子Manger类中带{@link DataCollection}注解的方法的值
     */
    public Map<String, Object> reflectEntity(Class<?> cls, Object target) {
        // Returns the map for the caller to merge into the snapshot.
        Map<String, Object> map = new WeakHashMap<>();
        // getMethods lists public methods, inherited ones included, in no fixed order, so when two
        // methods share a key, the one processed last wins.
        Method[] methods = cls.getMethods();
        for (Method m : methods) {
            if (m.isAnnotationPresent(DataCollection.class)) {
                DataCollection annotation = m.getAnnotation(DataCollection.class);
                if (annotation != null) {
                    // An unset key defaults to the empty string, so every such method writes to
                    // the same empty key.
                    String key = annotation.key();
                    try {
                        // Invoked with no arguments. Methods that need parameters, or instance
                        // methods given a null target, throw; the error is logged and the key is
                        // skipped.
                        Object value = m.invoke(target);
                        map.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return map;
    }

}
