/*
 * Builds checkout data from server JSON. Each static parser takes a response whose "datas" object
 * holds one section (cart list, address or invoice), copies selected keys into a new CheckoutData
 * and returns it. The three parsers fill separate groups of fields, and each call creates its own
 * instance, so a returned object carries only one group and the other fields stay null. Every
 * parser catches all exceptions and returns whatever was filled before the failure, so callers get
 * a non-null object even for malformed input. Values are kept as the strings optString yields, so
 * a missing key becomes an empty string rather than null.
 */
package com.dramevo.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckoutData {
    /**
     * Address group, filled only by parseAddress.
     */
    private String addressId;
    private String areaId;
    private String memberId;
    private String trueName;
    private String mobPhone;
    private String areaInfo;
    private String address;
    private String idCard;

    /**
     * Fields from here to goodsTotal, except isDefault and isGameAddr, are filled only by
     * parseCartList.
     */
    private String cartId;
    private String goodsId;
    private String goodsCommonId;
    private String goodsNum;
    private String goodsImage;
    private String goodsSerial;
    private String storeId;
    private String storeName;
    private String gcId;
    private String goodsName;
    private String goodsPrice;
    private String goodsFreight;
    private String transportId;
    private String goodsVat;
    private String goodsStorage;
    private String state;
    private String storageState;
    private String xianshiCanBuy;
    /**
     * isDefault and isGameAddr belong to the address group and are set only by parseAddress.
     */
    private String isDefault;//是否默认地址
    private String isGameAddr;
    private String goodsImageUrl;
    private String goodsTotal;

    /**
     * Invoice group, filled only by parseInvoice.
     */
    private String content;
    private String invId;

    /**
     * Flattens datas.store_cart_list and then reads each goods object. That value is an object
     * keyed by numeric strings, and each of its values is an array of goods objects. Every goods
     * entry writes the same fields of one object, so the result holds the values of the last entry
     * of the last group; with a single item in the cart, that is simply that item. If datas or
     * store_cart_list is missing, getJSONObject throws and an object with all fields null is
     * returned.
     */
    public static CheckoutData parseCartList(JSONObject jsonObject, Context context) {
        CheckoutData cartObject = new CheckoutData();
        try {
            JSONObject dataObject = jsonObject.getJSONObject("datas");
            JSONObject listObject = dataObject.getJSONObject("store_cart_list");
            // Swapping the outer braces for brackets turns the object text into array syntax that
            // still has its keys, e.g. {"12":[a],"15":[b]} becomes ["12":[a],"15":[b]].
            StringBuffer buffer = new StringBuffer(listObject.toString());
            buffer.replace(buffer.length() - 1, buffer.length(), "]");
            buffer.replace(0, 1, "[");
            String bufferString = buffer.toString();
            // Removing every quoted all-digit key followed by a colon leaves [[a],[b]], which
            // JSONArray can parse. The pattern runs over the whole text, so an all-digit key
            // inside a goods object would be stripped as well.
            bufferString = bufferString.replaceAll("\"[0-9]{1,}\":", "");
            JSONArray listArray = new JSONArray(bufferString);
            for (int i = 0; i < listArray.length(); i++) {
                JSONArray storeGoodsListArray = listArray.getJSONArray(i);
                for (int j = 0; j < storeGoodsListArray.length(); j++) {
                    JSONObject goodsObject = storeGoodsListArray.getJSONObject(j);
                    cartObject.setGoodsNum(goodsObject.optString("goods_num"));
                    cartObject.setGoodsId(goodsObject.optString("goods_id"));
                    cartObject.setGoodsCommonId(goodsObject.optString("goods_commonid"));
                    cartObject.setGcId(goodsObject.optString("gc_id"));
                    cartObject.setStoreId(goodsObject.optString("store_id"));
                    cartObject.setGoodsName(goodsObject.optString("goods_name"));
                    cartObject.setGoodsPrice(goodsObject.optString("goods_price"));
                    cartObject.setStoreName(goodsObject.optString("store_name"));
                    cartObject.setGoodsImage(goodsObject.optString("goods_image"));
                    cartObject.setTransportId(goodsObject.optString("transport_id"));
                    cartObject.setGoodsFreight(goodsObject.optString("goods_freight"));
                    cartObject.setGoodsVat(goodsObject.optString("goods_vat"));
                    cartObject.setGoodsStorage(goodsObject.optString("goods_storage"));
                    cartObject.setState(goodsObject.optString("state"));
                    cartObject.setCartId(goodsObject.optString("cart_id"));
                    cartObject.setXianshiCanBuy(goodsObject.optString("xianshi_can_buy"));
                    cartObject.setStorageState(goodsObject.optString("storage_state"));
                    cartObject.setGoodsTotal(goodsObject.optString("goods_total"));
                    cartObject.setGoodsImageUrl(goodsObject.optString("goods_image_url"));
                    cartObject.setGoodsSerial(goodsObject.optString("goods_serial"));
                }
            }
        } catch (Exception e) {
            // A JSON failure is only logged; fields set before the failure stay on the returned
            // object.
            e.printStackTrace();
        }
        return cartObject;
    }

    /**
     * Copies datas.address_info into a new object's address fields; goods and invoice fields stay
     * null. The keys is_gameAdr and ID_card are read with exactly that spelling and case, since
     * JSONObject lookups are case-sensitive.
     */
    public static CheckoutData parseAddress(JSONObject jsonObject, Context context) {
        CheckoutData address = new CheckoutData();
        try {
            JSONObject dataObject = jsonObject.getJSONObject("datas");
            JSONObject addressObject = dataObject.getJSONObject("address_info");
            address.setAddressId(addressObject.optString("address_id"));
            address.setMemberId(addressObject.optString("member_id"));
            address.setTrueName(addressObject.optString("true_name"));
            address.setAreaId(addressObject.optString("area_id"));
            address.setAreaInfo(addressObject.optString("area_info"));
            address.setAddress(addressObject.optString("address"));
            address.setMobPhone(addressObject.optString("mob_phone"));
            address.setIsDefault(addressObject.optString("is_default"));
            address.setIsGameAddr(addressObject.optString("is_gameAdr"));
            address.setIdCard(addressObject.optString("ID_card"));
        } catch (Exception e) {
            // A missing datas or address_info throws before any setter runs, so the returned
            // object has every field null.
            e.getStackTrace();
        }
        return address;
    }

    /**
     * Reads datas.inv_info into invId and content only. If either object level is missing, the
     * exception is caught and both stay null.
     */
    public static CheckoutData parseInvoice(JSONObject jsonObject, Context context) {
        CheckoutData invoice = new CheckoutData();
        try {
            JSONObject dataObject = jsonObject.getJSONObject("datas");
            JSONObject invoiceObject = dataObject.getJSONObject("inv_info");
            invoice.setInvId(invoiceObject.optString("inv_id"));
            invoice.setContent(invoiceObject.optString("content"));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return invoice;
    }

    /**
     * Only some fields have getters: cart id, name, phone, area, address, a few goods display
     * values and the invoice values. Ids such as goodsId, storeId and memberId are stored by the
     * parsers but cannot be read back through this class.
     */
    public String getCartId() {
        return cartId;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getInvId() {
        return invId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Setters store the value exactly as given, including the empty string optString returns for a
     * missing key; none of them checks or converts.
     */
    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsCommonId(String goodsCommonId) {
        this.goodsCommonId = goodsCommonId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public void setGoodsFreight(String goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public void setGoodsVat(String goodsVat) {
        this.goodsVat = goodsVat;
    }

    public void setGoodsStorage(String goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setXianshiCanBuy(String xianshiCanBuy) {
        this.xianshiCanBuy = xianshiCanBuy;
    }

    public void setStorageState(String storageState) {
        this.storageState = storageState;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsGameAddr(String isGameAddr) {
        this.isGameAddr = isGameAddr;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsSerial(String goodsSerial) {
        this.goodsSerial = goodsSerial;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
