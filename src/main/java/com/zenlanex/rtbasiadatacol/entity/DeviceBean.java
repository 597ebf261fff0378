/*
 * Carries one collection result as a key-to-value map, passed whole to the caller's callback.
 */
package com.zenlanex.rtbasiadatacol.entity;

import java.util.Map;

/**
 * 采集结果：键见{@link StatusBean}
 */
public class DeviceBean {
    private Map<String, Object> info;

    public Map<String, Object> getInfo() {
        return info;
    }

    public void setInfo(Map<String, Object> info) {
        this.info = info;
    }
}
