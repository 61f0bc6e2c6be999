/*
 * Holds a province's cities. The setter copies the given list into a new ArrayList, so the
 * caller's list stays separate.
 */
package com.quavimex.minejshop.entity.address;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities.
 */
public class Province extends WhereEntity {

    private ArrayList<City> cities;

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = new ArrayList<>(cities);
    }
}
