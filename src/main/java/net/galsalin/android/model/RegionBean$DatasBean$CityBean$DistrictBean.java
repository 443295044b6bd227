package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

public class RegionBean$DatasBean$CityBean$DistrictBean {

    @SerializedName("district")
    private String district;
    @SerializedName("districtId")
    private String districtId;

    public String getDistrict() {
        return district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
