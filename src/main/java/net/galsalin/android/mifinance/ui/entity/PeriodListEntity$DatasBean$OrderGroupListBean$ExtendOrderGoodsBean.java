package net.galsalin.android.mifinance.ui.entity;

public class PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean {
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_image_url;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
