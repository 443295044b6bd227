package net.galsalin.android.mifinance.ui.entity;

public class CreditListErrorEntity$DatasBean {
    private String error;

    public String getError() {
        return error;
    }
}
