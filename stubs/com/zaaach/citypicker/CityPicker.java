// Replaces the CityPicker library; written from this project's callers: a dialog listing the given hot cities.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;

public class CityPicker {
    private final Activity activity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    /** The plain dialog has no animation to switch. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Lists only the hot cities and never calls onLocate, unlike CityPicker, which lists every
     * city and calls onLocate on a relocate tap.
     */
    public void show() {
        String[] names = new String[hotCities.size()];
        for (int i = 0; i < names.length; i++) names[i] = hotCities.get(i).getName();
        new AlertDialog.Builder(activity).setTitle("选择城市")
                .setItems(names, (dialog, which) -> listener.onPick(which, hotCities.get(which)))
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
