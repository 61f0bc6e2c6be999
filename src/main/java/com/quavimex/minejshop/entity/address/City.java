/*
 * Holds a city's districts. The setter copies the given list into a new ArrayList, so later
 * changes to the caller's list are not seen here.
 */
package com.quavimex.minejshop.entity.address;

import java.util.ArrayList;
import java.util.List;

/**
 * A city with its districts.
 */
public class City extends WhereEntity {

    private ArrayList<District> districts;

    public ArrayList<District> getDistricts() {
        return districts;
    }

    public void setDistricts(List<District> districts) {
        this.districts = new ArrayList<>(districts);
    }
}
