/*
 * Holds the error text of a failed reply, nested as datas.error and read through
 * getDatas().getError().
 */
package net.galsalin.android.mifinance.ui.entity;

/**
 * 出错时的回复：{"code":…,"datas":{"error":"…"}}
 */
public class CreditListErrorEntity {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String error;

        public String getError() {
            return error;
        }
    }
}
