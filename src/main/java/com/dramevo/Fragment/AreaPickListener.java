/*
 * Turns the three wheel positions from an options picker into an address: it joins the province,
 * city and district names as province-city-district, shows the result with four leading spaces in
 * companyAddressView, and stores the district's area id in address.
 */
package com.dramevo.Fragment;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

import net.galsalin.android.model.ProvinceBean;

class AreaPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final ValueAddedCallback callback;
    AreaPickListener(ValueAddedCallback callback){
        this.callback = callback;
    }
    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        //返回的分别是三个级别的选中位置
        String area = callback.activity.provinces.get(options1).getPickerViewText()
                + "-" + callback.activity.cities.get(options1).get(options2) + "-"
                + callback.activity.districts.get(options1).get(options2).get(options3).getName();
        callback.activity.address = callback.activity.districts.get(options1).get(options2).get(options3).getAreaId();
        callback.activity.companyAddressView.setText("    "+area);
    }
}
