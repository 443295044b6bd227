package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

public class AccountInfoEntity {

    @SerializedName("code")
    private int code;
    @SerializedName("datas")
    private AccountInfoEntity$DatasBean datas;

    public int getCode() {
        return code;
    }

    public AccountInfoEntity$DatasBean getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(AccountInfoEntity$DatasBean datas) {
        this.datas = datas;
    }

}
