package net.galsalin.android.mifinance.ui.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page of credit records. Absent keys leave code at 0, hasmore false and datas null,
 * so check datas for null before iterating.
 */
public class CreditListEntity {
    @SerializedName("code")
    private int code;
    @SerializedName("hasmore")
    private boolean hasmore;
    @SerializedName("page_total")
    private int page_total;
    @SerializedName("datas")
    private List<CreditListEntity$DatasBean> datas;

    public int getCode() {
        return code;
    }

    public List<CreditListEntity$DatasBean> getDatas() {
        return datas;
    }

    public int getPage_total() {
        return page_total;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(List<CreditListEntity$DatasBean> datas) {
        this.datas = datas;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }
}
