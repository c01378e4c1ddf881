package com.melbemex.focusing.utils;

import com.melbemex.focusing.bean.request.LocationModel;

/**
 * Holds the user's location and the cities picked on LocationListActivity: city2 for the home feed, and
 * province3/city3 for a screen that asked for a place and reads it back once (then clears it).
 */
public class LocationUtil {
    /**
     * Created when the class loads. The whole process shares one set of values.
     */
    private static final LocationUtil INSTANCE = new LocationUtil();

    private final LocationModel locationModel = new LocationModel();
    /**
     * These start as "" and go back to "" in cleanChooseCity.
     */
    private String province3 = "";
    private String city3 = "";

    public static LocationUtil sharedInstance() {
        return INSTANCE;
    }

    public LocationModel getLocationModel() {
        return locationModel;
    }

    public void setCity2(String city) {
        locationModel.setCity2(city);
    }

    public String getProvince3() {
        return province3;
    }

    public String getCity3() {
        return city3;
    }

    public void setCity3(String city) {
        city3 = city;
    }

    /**
     * Call this after reading the picked place, so a later screen does not find it.
     */
    public void cleanChooseCity() {
        province3 = "";
        city3 = "";
    }
}
