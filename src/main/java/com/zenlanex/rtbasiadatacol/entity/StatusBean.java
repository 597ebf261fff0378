package com.zenlanex.rtbasiadatacol.entity;

/**
 * Key names for the map inside DeviceBean. Collectors, DataCollection keys and Builder extras all
 * share this one namespace, so a reused key silently replaces the earlier value.
 */
public class StatusBean {
    /**
     * 渠道名
     */
    public static final String channelName = "channelName";
    /**
     * 这个是多卡设备的第一张卡的IMEI
     */
    public static final String IMEI1 = "IMEI1";
    /**
     * 这个是多卡设备的第二张卡的IMEI
     */
    public static final String IMEI2 = "IMEI2";
    /**
     * getStatusBean does not write this directly. It appears only through a DataCollection key or
     * extra data.
     */
    public static final String MEID = "MEID";
    /**
     * SIM卡的唯一标识：IMSI 国际移动用户识别码（IMSI：International Mobile Subscriber Identification Number）
     */
    public static final String IMSI = "IMSI";
    /**
     * 用户手机号
     */
    public static final String phoneNumber = "phoneNumber";
    /**
     * Sim卡的序列号
     */
    public static final String simSerialNumber = "simSerialNumber";
    /**
     * sim卡的状态 <lt/>1 = TelephonyManager.SIM_STATE_ABSENT<gt/> 没有SIM卡
     * <lt/>2 = TelephonyManager.SIM_STATE_PIN_REQUIRED<gt/> 需要锁定SIM卡，需要PIN密码
     * <lt/>3 = TelephonyManager.SIM_STATE_PUK_REQUIRED<gt/>需要PUK密码解锁此SIM卡
     * <lt/>4 = TelephonyManager.SIM_STATE_NETWORK_LOCKED<gt/> 需要网络解锁此的SIM申请PUK码的状态
     * <lt/>5 = TelephonyManager.SIM_STATE_READY<gt/> 良好
     * <lt/>0 = TelephonyManager.SIM_STATE_UNKNOWN<gt/> 不明
     */
    public static final String simState = "simState";
    /**
     * SIM卡运营商代码 <lt/>
     * <p>
     * MCC-移动国家码，MNC-移动网络号
     */
    public static final String simMCCandMNC = "simMCCandMNC";
    /**
     * 运营商名称
     */
    public static final String simOperatorName = "simOperatorName";
    /**
     * sim卡国家ISO标识
     */
    public static final String simCountryIso = "simCountryIso";
    /**
     * 设备唯一号 <lt/> 取androidID <gt/>
     */
    public static final String androidID = "androidID";
    /**
     * 设备MAC地址
     */
    public static final String MAC = "MAC";
    /**
     * 设备语言
     */
    public static final String language = "language";
    /**
     * 设备国家
     */
    public static final String country = "country";
    /**
     * 设备屏幕高
     */
    public static final String screenHigh = "screenHigh";
    /**
     * 设备屏幕宽
     */
    public static final String screenWidth = "screenWidth";
    /**
     * 系统版本
     */
    public static final String systemVersion = "systemVersion";
    /**
     * 设备品牌
     */
    public static final String deviceBrand = "deviceBrand";
    /**
     * 运营商
     */
    public static final String operator = "operator";
    /**
     * ipv6 address
     */
    public static final String myipv6 = "myipv6";
    /**
     * ipv4 address
     */
    public static final String myipv4 = "myipv4";
    /**
     * Holds the nested ipv4/ipv6 map from CollectionMapUtils.IPsBuilder. It is separate from
     * myipv4 and myipv6.
     */
    public static final String ip = "ip";
    /**
     * 网络类型
     */
    public static final String netType = "netType";
    /**
     * cpu信息
     */
    public static final String cputsm = "cputsm";
    /**
     * 电池充电状态
     */
    public static final String charging = "charging";
    /**
     * <lt/>1 = Configuration.NAVIGATION_NONAV</gt> ；No navigation available
     * <lt/>2 = Configuration.NAVIGATION_DPAD <gt/>；D-pad available
     * <lt/>3 = Configuration.NAVIGATION_TRACKBALL <gt/>；trackball available
     * <lt/>4 = Configuration.NAVIGATION_WHEEL<gt/>；wheel available
     * <lt/>0 = Configuration.NAVIGATION_UNDEFINED<gt/>；Unknown
     */
    public static final String navigation = "navigation";
    /**
     * 屏幕显示的方向
     * <p>
     * 参考参数{@link android.content.res.Configuration}
     */
    public static final String screenOrientation = "screenOrientation";
    /**
     * 声音模式
     */
    public static final String ringerMode = "ringerMode";
    /**
     * 蓝牙当前状态
     */
    public static final String bluetoothState = "bluetoothState";
    /**
     * 电池当前电量
     */
    public static final String batteryLevel = "batteryLevel";
    /**
     * 耳机设备是否处于有线连接
     */
    public static final String headsetState = "headsetState";
    /**
     * GPS当前状态
     */
    public static final String GPSState = "GPSState";
    /**
     * 像素密度
     */
    public static final String densityDpi = "densityDpi";
    /**
     * 当前的字体缩放因子 <lt/> fontScale <gt/>
     */
    public static final String fontScale = "fontScale"; // 字体
    /**
     * 键盘隐藏状况
     */
    public static final String keyboardHidden = "keyboardHidden";
    /**
     * 键盘类型
     */
    public static final String keyboard = "keyboard";
    /**
     * 通话状态
     */
    public static final String callState = "callState";
    /**
     * 基板
     */
    public static final String board = "board";
    /**
     * bootLoader——手机的引导程序加载器
     */
    public static final String bootLoader = "bootLoader";
    /**
     * CPU_ABI——指令集
     */
    public static final String CPU_ABI = "CPU_ABI";
    /**
     * CPU_ABI2——第二个指令集
     */
    public static final String CPU_ABI2 = "CPU_ABI2";
    /**
     * 获取设备驱动名——device
     */
    public static final String device = "device";
    /**
     * 显示屏参数——display
     */
    public static final String display = "display";
    /**
     * 一串唯一的ID——指纹fingerPrint
     */
    public static final String fingerPrint = "fingerPrint";
    /**
     * 硬件名——hardware
     */
    public static final String hardware = "hardware";
    /**
     * 硬件制造商——manufacture
     */
    public static final String manufacture = "manufacture";
    /**
     * 获取设备型号 <lt/> Android.os.Build.MODEL <gt/>
     */
    public static final String deviceModel = "deviceModel";
    /**
     * 整个产品的名称——product
     */
    public static final String product = "product";
    /**
     * 无线电固件——radio
     */
    public static final String radio = "radio";
    /**
     * 硬件序列号——serial
     */
    public static final String serial = "serial";
    /**
     * 描述构建的标签——tags
     */
    public static final String tags = "tags";
    /**
     * 机身总容量
     */
    public static final String totalMemory = "totalMemory";
    /**
     * 机身可用容量
     */
    public static final String availMemory = "availMemory";
    /**
     * 内置ROM内存总大小
     */
    public static final String romMemroy = "romMemroy";
    /**
     * SD内存总大小
     */
    public static final String SDCardMemory = "SDCardMemory";
    /**
     * 音乐是否正在播放
     */
    public static final String isMusicActive = "isMusicActive";
    /**
     * 设备LAC <lt/> 取基站信息 <gt/>
     */
    public static final String LAC = "LAC";
    /**
     * 设备CID <lt/> 取基站信息 <gt/>
     */
    public static final String CID = "CID";
    /**
     * 设备是否已root
     */
    public static final String isRoot = "isRoot";
    /**
     * 当前Wifi的SSID
     */
    public static final String currentWifiSSID = "currentWifiSSID";
    /**
     * 当前Wifi的BSSID
     */
    public static final String currentWifiBSSID = "currentWifiBSSID";
    /**
     * 当前Wifi的信号强度
     */
    public static final String currentWifiLevel = "currentWifiLevel";
    /**
     * 自定义wifi实例
     */
    public static final String customWifiInfos = "customWifiInfos";
    /**
     * 基站实例
     */
    public static final String cellInfos = "cellInfos";
    /**
     * Not written by getStatusBean itself. It appears only if a collector or extra data uses it.
     */
    public static final String deniedPermissions = "deniedPermissions";
    /**
     * 可用传感器
     */
    public static final String gyroAvailable = "gyroAvailable";


    /**
     * Not written by getStatusBean itself. It appears only if supplied by a collector or through
     * Builder.add.
     */
    public static final String versionCode = "versionCode";

    /**
     * Not written by getStatusBean itself. It appears only if supplied through Builder.add or a
     * collector.
     */
    public static final String loggerfrom = "loggerfrom";
    /**
     * 匿名设备标识
     */
    public static final String OAID = "OAID";
    /**
     * OS版本
     */
    public static final String osVersion = "osVersion";


    /**
     * Same literal that IdsBuilder.addVaid writes.
     */
    public static final String VAID = "VAID";
    /**
     * 是否开启adb 调试功能
     */
    public static final String isadbenable = "isadbenable";

    /**
     * Differs only in case from location below. They are separate map keys, and LocationMapBuilder
     * writes the lowercase one.
     */
    public static final String Location = "Location";


    /**
     * Same literal that IdsBuilder.addTaskid writes.
     */
    public static final String task_id = "task_id";


    /**
     * These four match the literals LocationMapBuilder writes; renaming one here does not change
     * what the builder stores.
     */
    public static final String pressure = "pressure";
    public static final String altitude = "altitude";
    public static final String direction = "direction";
    public static final String location = "location";

}
