package net.galsalin.android.mifinance.ui.entity;

public class GetMemberCreditInfoEntity {
    private int code;
    private GetMemberCreditInfoEntity$DatasBean datas;

    public int getCode() {
        return code;
    }

    public GetMemberCreditInfoEntity$DatasBean getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(GetMemberCreditInfoEntity$DatasBean datas) {
        this.datas = datas;
    }
}
