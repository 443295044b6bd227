/*
 * Parses order responses into Order objects. parseOrderList turns the datas.order_yucai_list
 * object into a list with one Order per entry, and parseOrderInfo fills a single Order from
 * datas.order_info. Both copy values as strings through optString, except the receiver and invoice
 * flags, which come from optBoolean. Goods-level fields come from the order's extend_order_goods
 * array; each goods entry overwrites the previous one, so an Order describes only its last goods
 * line. Exceptions are caught, so callers get an empty or partial result instead of an exception.
 */
package com.dramevo.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order {
    private String orderId;
    private String recId;
    private String orderSn;
    private String paySn;
    private String buyerId;
    private String storeId;
    private String refundState;
    private String orderState;
    private String buyerName;
    private String addTime;
    private String lastTime;
    private String paymentCode;
    private String paymentName;
    private String storeName;
    private String goodsTotal;
    private String goodsTotalRemain;
    private boolean hasReceiver;
    private boolean hasInvoice;
    private String goodsPrice;
    private String goodsNum;
    private String goodsId;
    private String goodsName;
    private String goodsImageUrl;
    private String orderAmount;
    private String shippingFee;
    private String stateDesc;
    private String gcId;
    private String bargainMoney;

    public static ArrayList<Order> parseOrderList(JSONObject jsonObject) {
        ArrayList<Order> orders = new ArrayList<>();
        try {
            JSONObject dataObject = jsonObject.getJSONObject("datas");
            JSONObject listObject = dataObject.getJSONObject("order_yucai_list");
            // Applies the same brace-to-bracket rewrite used for the cart list:
            // {"7":{...},"9":{...}} becomes [{...},{...}] once the all-digit keys are stripped.
            StringBuffer buffer = new StringBuffer(listObject.toString());
            buffer.replace(buffer.length() - 1, buffer.length(), "]");
            buffer.replace(0, 1, "[");
            String bufferString = buffer.toString();
            bufferString = bufferString.replaceAll("\"[0-9]{1,}\":", "");
            JSONArray orderListArray = new JSONArray(bufferString);
            // Runs from the last index down to 0, so the returned list is the reverse of the order
            // in which entries appear in the serialized text.
            for (int i = orderListArray.length() - 1; i >= 0; i--) {
                JSONObject orderInfoObject = orderListArray.getJSONObject(i);
                Order order = new Order();
                order.setStoreName(orderInfoObject.optString("store_name"));
                order.setOrderSn(orderInfoObject.optString("order_sn"));
                order.setPaySn(orderInfoObject.optString("pay_sn"));
                order.setStoreName(orderInfoObject.optString("store_name"));
                order.setBuyerName(orderInfoObject.optString("buyer_name"));
                order.setAddTime(orderInfoObject.optString("add_time"));
                order.setOrderAmount(orderInfoObject.optString("order_amount"));
                order.setShippingFee(orderInfoObject.optString("shipping_fee"));
                order.setOrderState(orderInfoObject.optString("order_state"));
                order.setPaymentCode(orderInfoObject.optString("payment_code"));
                order.setRefundState(orderInfoObject.optString("refund_state"));
                order.setStateDesc(orderInfoObject.optString("state_desc"));
                order.setPaymentName(orderInfoObject.optString("payment_name"));
                order.setBargainMoney(orderInfoObject.optString("bargain_money"));
                // optBoolean gives true only for a boolean true or the string "true"; a missing
                // key or any other value, such as an object, gives false.
                order.setHasReceiver(orderInfoObject.optBoolean("reciver_info"));
                order.setHasInvoice(orderInfoObject.optBoolean("invoice_info"));
                // optJSONArray returns null when extend_order_goods is missing or not an array.
                // The length call then throws, the catch ends the whole parse, and only orders
                // added before this one are returned.
                JSONArray goodsListArray = orderInfoObject.optJSONArray("extend_order_goods");
                // Order-level ids (orderId, storeId, buyerId, recId) are also taken from the goods
                // entries, so they too come from the last entry.
                for (int j = 0; j < goodsListArray.length(); j++) {
                    JSONObject goodsObject = goodsListArray.getJSONObject(j);
                    order.setOrderId(goodsObject.optString("order_id"));
                    order.setGoodsId(goodsObject.optString("goods_id"));
                    order.setGoodsName(goodsObject.optString("goods_name"));
                    order.setRecId(goodsObject.optString("rec_id"));
                    order.setStoreId(goodsObject.optString("store_id"));
                    order.setBuyerId(goodsObject.optString("buyer_id"));
                    order.setGcId(goodsObject.optString("gc_id"));
                    order.setGoodsNum(goodsObject.optString("goods_num"));
                    order.setGoodsPrice(goodsObject.optString("goods_price"));
                    order.setGoodsImageUrl(goodsObject.optString("goods_image_url"));
                }
                // An order is added only after its goods loop finishes, so an order that fails
                // part way is not in the list.
                orders.add(order);
            }
        } catch (Exception e) {
            // Exceptions are only logged. The list built so far is returned, and it is empty if
            // datas or order_yucai_list is missing.
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Reads three summary values from datas.order_info: goods_total, goods_total_shengyu (stored
     * as goodsTotalRemain) and last_time. It then reads the display fields of the last
     * extend_order_goods entry; all other fields stay null.
     */
    public static Order parseOrderInfo(JSONObject jsonObject) {
        Order order = new Order();
        try {
            JSONObject dataObject = jsonObject.getJSONObject("datas");
            JSONObject listObject = dataObject.getJSONObject("order_info");
            order.setGoodsTotal(listObject.optString("goods_total"));
            order.setGoodsTotalRemain(listObject.optString("goods_total_shengyu"));
            order.setLastTime(listObject.optString("last_time"));
            // If extend_order_goods is absent, the null array makes length() throw. The three
            // summary values set above are kept, because the same object is returned after the
            // catch.
            JSONArray goodsListArray = listObject.optJSONArray("extend_order_goods");
            for (int i = 0; i < goodsListArray.length(); i++) {
                JSONObject goodsObject = goodsListArray.getJSONObject(i);
                order.setGoodsName(goodsObject.optString("goods_name"));
                order.setGoodsPrice(goodsObject.optString("goods_price"));
                order.setGoodsNum(goodsObject.optString("goods_num"));
                order.setGoodsImageUrl(goodsObject.optString("goods_image_url"));
            }
        } catch (Exception e) {
            // A missing datas or order_info throws before any setter runs and leaves every field
            // null.
            e.getStackTrace();
        }
        return order;
    }

    /**
     * Several fields, such as paySn, addTime, orderAmount, hasReceiver and hasInvoice, have
     * setters but no getter, so the values the parsers store for them cannot be read back through
     * this class.
     */
    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setHasReceiver(boolean hasReceiver) {
        this.hasReceiver = hasReceiver;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public void setHasInvoice(boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public String getGoodsTotalRemain() {
        return goodsTotalRemain;
    }

    public void setGoodsTotalRemain(String goodsTotalRemain) {
        this.goodsTotalRemain = goodsTotalRemain;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setBargainMoney(String bargainMoney) {
        this.bargainMoney = bargainMoney;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }
}
