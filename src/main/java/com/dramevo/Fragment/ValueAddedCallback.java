/*
 * Builds region lists from the reply and sets up the activity's three-column address picker with
 * them.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import com.dramevo.net.request.callback.JsonCallback;

class ValueAddedCallback extends JsonCallback {
    final ValueAddedActivity activity;

    ValueAddedCallback(ValueAddedActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        // buildRegionTree has to fill provinces, cities and districts before setPicker receives
        // them.
        activity.buildRegionTree(response);
        activity.addressPicker.setPicker(activity.provinces, activity.cities, activity.districts, true);
        // Turns off wrap-around scrolling on all three columns.
        activity.addressPicker.setCyclic(false, false, false);

        // Attaches a select listener that is handed this callback.
        activity.addressPicker.setOnoptionsSelectListener(new AreaPickListener(this));


    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }
}
