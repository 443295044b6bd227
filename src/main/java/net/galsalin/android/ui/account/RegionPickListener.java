/*
 * Turns the three wheel positions of the area picker into a "province-city-district" string in
 * editCompanyAdress and stores the district's area id in the activity's areaId.
 */
package net.galsalin.android.ui.account;

import com.bigkoo.pickerview.OptionsPickerView;

import net.galsalin.android.model.ProvinceBean;

class RegionPickListener implements OptionsPickerView.OnOptionsSelectListener {

    final RegionLoadCallback callback;

    RegionPickListener(RegionLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // 返回的分别是三个级别的选中位置
        String tx = ((ProvinceBean) callback.activity.provinces.get(options1)).getPickerViewText()
                + "-" + callback.activity.cities.get(options1).get(option2)
                + "-" + ((ProvinceBean) callback.activity.districts.get(options1).get(option2).get(options3)).getName();
        // Example: positions 0, 2, 1 read provinces[0], cities[0][2] and districts[0][2][1]. Only
        // that district's id is kept; the province and city ids are not stored.
        callback.activity.areaId = ((ProvinceBean) callback.activity.districts.get(options1).get(option2).get(options3)).getAreaId();
        callback.activity.editCompanyAdress.setText(tx);
    }

}
