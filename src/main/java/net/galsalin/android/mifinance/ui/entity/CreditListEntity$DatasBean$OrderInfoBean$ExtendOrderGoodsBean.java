package net.galsalin.android.mifinance.ui.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One goods line inside an order's extend_order_goods list. Every field except goods_sn is a
 * String, including prices, quantities and ids, so callers must parse them before any arithmetic
 * or numeric comparison.
 */
public class CreditListEntity$DatasBean$OrderInfoBean$ExtendOrderGoodsBean {
    @SerializedName("rec_id")
    private String rec_id;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("goods_id")
    private String goods_id;
    @SerializedName("goods_name")
    private String goods_name;
    /**
     * goods_price, goods_pay_price, mishop_goods_sale_price and mishop_goods_commis arrive as
     * text. Gson turns a JSON number here into its string form, and an absent key leaves null,
     * which then fails parsing.
     */
    @SerializedName("goods_price")
    private String goods_price;
    /**
     * goods_num is text too. For example, price "19.90" and num "2" give 39.80 only after both
     * have been parsed.
     */
    @SerializedName("goods_num")
    private String goods_num;
    @SerializedName("goods_image")
    private String goods_image;
    @SerializedName("goods_pay_price")
    private String goods_pay_price;
    /**
     * supplier_id is a String here but an int in the enclosing order bean, so comparing the two
     * needs a conversion.
     */
    @SerializedName("store_id")
    private String store_id;
    @SerializedName("buyer_id")
    private String buyer_id;
    @SerializedName("goods_serial")
    private String goods_serial;
    @SerializedName("supplier_id")
    private String supplier_id;
    @SerializedName("gc_id")
    private String gc_id;
    @SerializedName("commis_rate")
    private String commis_rate;
    @SerializedName("goods_type")
    private String goods_type;
    @SerializedName("promotions_id")
    private String promotions_id;
    @SerializedName("update_time")
    private String update_time;
    @SerializedName("supplier_name")
    private String supplier_name;
    /**
     * is_mibang and is_nianhuo are kept as raw strings. Compare them with equals, not ==.
     */
    @SerializedName("is_mibang")
    private String is_mibang;
    @SerializedName("mishop_goods_commis")
    private String mishop_goods_commis;
    @SerializedName("mishop_goods_sale_price")
    private String mishop_goods_sale_price;
    @SerializedName("is_nianhuo")
    private String is_nianhuo;
    /**
     * Declared as Object so any JSON type fits. Gson yields null, a String, a Double for numbers,
     * or a map for objects, so check with instanceof before casting.
     */
    @SerializedName("goods_sn")
    private Object goods_sn;
    @SerializedName("goods_from")
    private String goods_from;

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getCommis_rate() {
        return commis_rate;
    }

    public String getGc_id() {
        return gc_id;
    }

    public String getGoods_from() {
        return goods_from;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_serial() {
        return goods_serial;
    }

    /**
     * Returns the raw parsed value; see the field for the possible runtime types.
     */
    public Object getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getIs_mibang() {
        return is_mibang;
    }

    public String getIs_nianhuo() {
        return is_nianhuo;
    }

    public String getMishop_goods_commis() {
        return mishop_goods_commis;
    }

    public String getMishop_goods_sale_price() {
        return mishop_goods_sale_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPromotions_id() {
        return promotions_id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCommis_rate(String commis_rate) {
        this.commis_rate = commis_rate;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_serial(String goods_serial) {
        this.goods_serial = goods_serial;
    }

    public void setGoods_sn(Object goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setIs_mibang(String is_mibang) {
        this.is_mibang = is_mibang;
    }

    public void setIs_nianhuo(String is_nianhuo) {
        this.is_nianhuo = is_nianhuo;
    }

    public void setMishop_goods_commis(String mishop_goods_commis) {
        this.mishop_goods_commis = mishop_goods_commis;
    }

    public void setMishop_goods_sale_price(String mishop_goods_sale_price) {
        this.mishop_goods_sale_price = mishop_goods_sale_price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPromotions_id(String promotions_id) {
        this.promotions_id = promotions_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
