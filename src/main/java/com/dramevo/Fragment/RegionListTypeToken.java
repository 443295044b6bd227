/*
 * Captures the generic type List<RegionBean.DatasBean>, so Gson can deserialize a JSON array into
 * that list.
 */
package com.dramevo.Fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.galsalin.android.model.RegionBean;

class RegionListTypeToken extends TypeToken<List<RegionBean.DatasBean>> {
    final ValueAddedActivity activity;
    RegionListTypeToken(ValueAddedActivity activity){
        this.activity = activity;
    }
}
