package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionBean$DatasBean {

    @SerializedName("id")
    private int id;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceId")
    private String provinceId;
    @SerializedName("city")
    private List<RegionBean$DatasBean$CityBean> city;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public List<RegionBean$DatasBean$CityBean> getCity() {
        return city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCity(List<RegionBean$DatasBean$CityBean> city) {
        this.city = city;
    }

}
