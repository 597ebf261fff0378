/*
 * Static readers for device identity values. Most return an android.os.Build field with null
 * replaced by "". Others read the CPU description from /proc/cpuinfo, GPS state through a helper,
 * and the serial number by a route that depends on the API level. Getters tagged with a
 * DataCollection key are found by that key; getCpuInfo, getHost, getId, getTime, getType and
 * getUser carry none.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.zenlanex.netrequest.RtbNetBuilder;
import com.zenlanex.netrequest.utils.context.ApplicationContextExtKt;
import com.zenlanex.rtbasiadatacol.DataCollection;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class IDManager {
    //获取cpu信息
    public static String[] getCpuInfo() {
        String line = "";
        String[] cpuInfo = {"", ""};  //1-cpu型号 2-cpu频率
        String[] tokens;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8192);
            line = reader.readLine();
            tokens = line.split("\\s+");
            for (int i = 2; i < tokens.length; i++) {
                cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";
            }
            line = reader.readLine();
            tokens = line.split("\\s+");
            cpuInfo[1] += tokens[2];
            // Only IOException is caught. A file with fewer than two lines, or a line with fewer
            // than three tokens, throws an unchecked exception to the caller.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuInfo;
    }

    //获取系统gps状态
    @DataCollection(key = "GPSState")
    public static String gpsStatus() {
        // This uses the context stored in RtbNetBuilder rather than a parameter, so that builder
        // must already hold one.
        boolean isOpen = ApplicationContextExtKt.isGPSOpen(RtbNetBuilder.getmConetxt());

        if (isOpen) return "YES";
        return "NO";

    }

    //设备硬件名称
    @DataCollection(key = "board")
    public static String getBoard() {
        // Each Build-field getter below follows the same pattern: it reads the static field and
        // returns "" in place of null, so callers always get a string.
        String board = Build.BOARD;
        return board == null ? "" : board;
    }

    //设备的工业设计名称（模具）
    @DataCollection(key = "device")
    public static String getDevice() {
        String device = Build.DEVICE;
        return device == null ? "" : device;
    }


    //引导程序版本号
    @DataCollection(key = "bootLoader")
    public static String getBootloader() {
        String bootloader = Build.BOOTLOADER;
        return bootloader == null ? "" : bootloader;
    }

    //获取设备品牌
    @DataCollection(key = "deviceBrand")
    public static String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    //获取设备指令集名称
    @DataCollection(key = "CPU_ABI")
    public static String getCPU_ABI() {
        String CPU_ABI = Build.CPU_ABI;
        return CPU_ABI == null ? "" : CPU_ABI;
    }

    //获取设备第二指令集名称
    @DataCollection(key = "CPU_ABI2")
    public static String getCPU_ABI2() {
        String CPU_ABI2 = Build.CPU_ABI2;
        return CPU_ABI2 == null ? "" : CPU_ABI2;
    }
    //设备显示的版本包括在用户界面。

    @DataCollection(key = "display")
    public static String getDisplay() {
        String display = Build.DISPLAY;
        return display == null ? "" : display;
    }


    //整个OS特设置时设备的唯一标识符。
    @DataCollection(key = "fingerPrint")
    public static String getFingerprint() {
        String fingerprint = Build.FINGERPRINT;
        return fingerprint == null ? "" : fingerprint;
    }

    //获取硬件名称
    @DataCollection(key = "hardware")
    public static String getHardware() {
        String hardware = Build.HARDWARE;
        return hardware == null ? "" : hardware;
    }

    //这个构建HOST特性
    public static String getHost() {
        String host = Build.HOST;
        return host == null ? "" : host;
    }

    //构建ID字符串
    public static String getId() {
        String id = Build.ID;
        return id == null ? "" : id;
    }

    //提供的构建功能的设备商。
    @DataCollection(key = "manufacture")
    public static String getManufacture() {
        String manufacture = Build.MANUFACTURER;
        return manufacture == null ? "" : manufacture;
    }

    //获取产品名称
    @DataCollection(key = "product")
    public static String getProduct() {
        String product = Build.PRODUCT;
        return product == null ? "" : product;
    }

    //基带版本，没有则返回空字符串。
    @DataCollection(key = "radio")
    public static String getRadio() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    //描述附加构建的标签，用逗号分隔。
    @DataCollection(key = "tags")
    public static String getTags() {
        String tags = Build.TAGS;
        return tags == null ? "" : tags;
    }

    //构建时间
    public static long getTime() {
        // Build.TIME is milliseconds since the epoch, returned as a raw long with no formatting.
        return Build.TIME;
    }

    //构建类型
    public static String getType() {
        String type = Build.TYPE;
        return type == null ? "" : type;
    }

    //构建此版本的用户名
    public static String getUser() {
        String user = Build.USER;
        return user == null ? "" : user;
    }

    //正在运行的操作系统的用户可见的版本字符串。
    @DataCollection(key = "versionCode")
    public static String getVersion() {
        String version = Build.VERSION.RELEASE;
        return version == null ? "" : version;
    }

    /**
     * 获取设备序列号
     */
    @DataCollection(key = "serial")
    @SuppressLint("MissingPermission")
    public static String getSerial() {
        String serial = "";
        try {
            // The route depends on the API level. Level 28 and up call getSerial, which needs
            // phone-state permission; a SecurityException is caught and leaves "". Levels 26–27
            // (above N) read Build.SERIAL. Level 25 and below read the ro.serialno system property
            // through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                serial = Build.getSerial();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                serial = Build.SERIAL;
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // get is a static method, so the receiver passed to invoke is ignored.
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", "读取设备序列号异常：" + e.toString());
        }

        return serial;
    }

    /**
     * 获取android版本号
     */
    @DataCollection(key = "osVersion")
    public static String getOsVersion() {
        // The API level as a decimal string; level 30 gives "30".
        return Build.VERSION.SDK_INT + "";
    }

    //设备型号
    @DataCollection(key = "deviceModel")
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

}
