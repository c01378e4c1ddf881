/*
 * Has the same shape as LocationEvent but is a distinct class, so the two cannot be used in place
 * of each other. It holds a province and a city.
 */
package com.melbemex.focusing.bean.Event;

public class LocationEvent2 {
    private String mProvince;
    private String mCity;

    public LocationEvent2(String mProvince, String mCity) {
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
     * Sets only the city; mProvince stays null until setmProvince is called.
     */
    public LocationEvent2(String mCity) {
        this.mCity = mCity;
    }

}
