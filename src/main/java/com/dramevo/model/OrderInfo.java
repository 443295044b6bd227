package com.dramevo.model;

/**
 * Holds one order's summary fields as raw strings, with no parsing or checks. payCode has a setter
 * only, so it can be written here but not read back through this class.
 */
public class OrderInfo {
    private String orderSn;
    private String time;
    private String payCode;
    private String amount;
    private String state;
    private String shippingFee;
    private String remark;
    private String buyerName;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }
}
