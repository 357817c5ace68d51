// Replaces CityPicker's City; written from this project's callers (getName only).
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
