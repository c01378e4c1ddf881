/*
 * Holds a province string and a city string. The two-argument constructor sets both, while the
 * one-argument constructor sets only the city.
 */
package com.melbemex.focusing.bean.Event;

public class LocationEvent {
    private String mProvince;
    private String mCity;

    public LocationEvent(String mProvince, String mCity) {
        this.mProvince = mProvince;
        this.mCity = mCity;
    }

    public String getmProvince() {
        return mProvince;
    }

    public void setmProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    /**
     * Leaves mProvince null, so getmProvince() returns null for events built with this
     * constructor.
     */
    public LocationEvent(String mCity) {
        this.mCity = mCity;
    }

}
