/*
 * Holds one product's display details and its shop's name, logo and id as raw strings, with no
 * parsing, checks or defaults; unset fields stay null.
 */
package com.dramevo.model;

public class ProductInfo {
    private String goodsName;
    private String goodsImage;
    /**
     * Price is kept as text exactly as set, so formatting and currency handling are left to
     * whoever reads it.
     */
    private String goodsPrice;
    private String goodsSpec;
    private String goodsSales;
    /**
     * Sales and stock are strings too, so any arithmetic on them needs parsing by the caller
     * first.
     */
    private String goodsStock;
    private String shopName;
    private String shopLogo;
    private String shopId;
    private String remark;

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopId() {
        return shopId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * goodsName can be set but has no getter, so it cannot be read back through this class; every
     * other field has both a getter and a setter.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
