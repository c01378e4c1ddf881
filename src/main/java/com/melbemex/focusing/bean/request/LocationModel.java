package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * Where the user is (province, city, district, coordinates) and the city chosen for the home feed (city2).
 */
public class LocationModel implements Serializable {

    /**
     * The defaults are empty strings, not null, so these can be read before any place is known.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Both read 0.0 until filled, and there are no setters here for them.
     */
    private double latitude;
    private double lontitude;
    /**
     * Starts as 全国. city2 is the only field here with a setter.
     */
    private String city2 = "全国";

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public String getCity2() {
        return city2;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }
}
