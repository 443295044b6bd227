package net.galsalin.android.mifinance.ui.entity;

/**
 * 出错时的回复：{"code":…,"datas":{"error":"…"}}
 */
public class CreditListErrorEntity {
    private CreditListErrorEntity$DatasBean datas;

    public CreditListErrorEntity$DatasBean getDatas() {
        return datas;
    }
}
