package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionBean$DatasBean$CityBean {

    @SerializedName("city")
    private String city;
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("district")
    private List<RegionBean$DatasBean$CityBean$DistrictBean> district;

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public List<RegionBean$DatasBean$CityBean$DistrictBean> getDistrict() {
        return district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrict(List<RegionBean$DatasBean$CityBean$DistrictBean> district) {
        this.district = district;
    }

}
