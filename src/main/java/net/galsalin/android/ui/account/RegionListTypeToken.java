/*
 * TypeToken subclass that captures List<RegionBean.DatasBean>, so Gson can deserialize that
 * generic list type. The activity field is never read here.
 */
package net.galsalin.android.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.galsalin.android.model.RegionBean;

class RegionListTypeToken extends TypeToken<List<RegionBean.DatasBean>> {

    final CreditIdenty1_1Activity activity;

    RegionListTypeToken(CreditIdenty1_1Activity activity) {
        this.activity = activity;
    }
}
