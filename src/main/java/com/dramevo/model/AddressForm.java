/*
 * Carries an address entered as eight raw strings, with no validation, trimming or formatting; any
 * field left unset stays null.
 */
package com.dramevo.model;

public class AddressForm {
    private String tag;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String zip;

    /**
     * Getters exist only for name and province; phone, city, district, detail, zip and tag can be
     * set but not read back through this class.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
