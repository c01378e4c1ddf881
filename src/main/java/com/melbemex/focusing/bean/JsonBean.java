package com.melbemex.focusing.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province and its cities, as read from res/raw/location_cities.json for the city picker.
 */
public class JsonBean {
    private String name;
    private List<String> city;

    public String getName() {
        return name;
    }

    public List<String> getCity() {
        // Never null: a province with no cities gets a new empty list, so adding to it leaves the
        // bean unchanged.
        return city == null ? new ArrayList<String>() : city;
    }

    /** The text the picker shows for this entry. */
    public String getPickerViewText() {
        // The picker shows the province name.
        return name;
    }
}
