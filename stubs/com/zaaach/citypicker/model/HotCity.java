// Replaces CityPicker's HotCity; written from this project's callers (name, province, code; only the name is shown).
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name);
    }
}
