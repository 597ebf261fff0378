/*
 * Plain holder for a latitude and longitude pair; the location map builder stores the very
 * instance, not a copy, under the location key.
 */
package com.zenlanex.rtbasiadatacol.entity;

/**
 * 调用方传入的位置：纬度和经度
 */
public class Location {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
