package net.galsalin.android.mifinance.ui.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The order attached to a credit record. It is the only bean in this tree that holds supplier_id
 * as an int.
 */
public class CreditListEntity$DatasBean$OrderInfoBean {
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("order_sn")
    private String order_sn;
    /**
     * Gson fills this int from a JSON number or a quoted integer like "12". A non-numeric string
     * fails the whole parse, and an absent key leaves 0.
     */
    @SerializedName("supplier_id")
    private int supplier_id;
    @SerializedName("supplier_name")
    private String supplier_name;
    @SerializedName("payment_name")
    private String payment_name;
    @SerializedName("payment_code")
    private String payment_code;
    @SerializedName("state_desc")
    private String state_desc;
    @SerializedName("store_id")
    private String store_id;
    @SerializedName("store_name")
    private String store_name;
    /**
     * Null when the key is absent, and an empty list for an empty JSON array. Handle both before
     * reading the first item.
     */
    @SerializedName("extend_order_goods")
    private List<CreditListEntity$DatasBean$OrderInfoBean$ExtendOrderGoodsBean> extend_order_goods;

    public List<CreditListEntity$DatasBean$OrderInfoBean$ExtendOrderGoodsBean> getExtend_order_goods() {
        return extend_order_goods;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setExtend_order_goods(List<CreditListEntity$DatasBean$OrderInfoBean$ExtendOrderGoodsBean> extend_order_goods) {
        this.extend_order_goods = extend_order_goods;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
