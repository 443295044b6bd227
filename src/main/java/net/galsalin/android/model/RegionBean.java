package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionBean {

    @SerializedName("code")
    private int code;
    @SerializedName("datas")
    private List<RegionBean$DatasBean> datas;

    public int getCode() {
        return code;
    }

    public List<RegionBean$DatasBean> getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(List<RegionBean$DatasBean> datas) {
        this.datas = datas;
    }

}
