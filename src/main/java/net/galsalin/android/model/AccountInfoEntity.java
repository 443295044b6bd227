/*
 * Describes one JSON response so Gson can bind it: a numeric status code plus one nested object
 * whose keys map onto the private fields of DatasBean through @SerializedName. Gson writes the
 * fields by reflection, so parsing needs neither the getters nor the setters; they serve code that
 * reads or edits a parsed result. Keys absent from the JSON keep Java defaults, so a caller gets 0
 * for the code and null for any missing text or object.
 */
package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

public class AccountInfoEntity {

    /**
     * Stays 0 when the response has no "code" key, which a caller cannot tell apart from a literal
     * 0 sent by the server.
     */
    @SerializedName("code")
    private int code;
    /**
     * Bound from a JSON object: if "datas" arrives as a string or array, Gson rejects it with a
     * JsonSyntaxException, and a JSON null or missing key leaves this field null, so callers must
     * check it before calling getters on it.
     */
    @SerializedName("datas")
    private DatasBean datas;

    /**
     * Returns the raw code with no interpretation; deciding which values mean success is left to
     * callers.
     */
    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the nested reference as given; passing null makes later getDatas calls return null.
     */
    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Holds the nested values exactly as Gson found them, with no validation; every field starts
     * null and only keys present in the JSON are filled.
     */
    public static class DatasBean {

        /**
         * Declared as String, so Gson also accepts a JSON number here and keeps its text, e.g. 42
         * becomes "42".
         */
        @SerializedName("member_id")
        private String member_id;
        @SerializedName("apply_state")
        private String apply_state;
        @SerializedName("company_name")
        private String company_name;
        @SerializedName("bank_account")
        private String bank_account;
        @SerializedName("area_info")
        private String area_info;
        @SerializedName("business_address")
        private String business_address;
        @SerializedName("register_tel")
        private String register_tel;
        @SerializedName("deposit_bank")
        private String deposit_bank;
        /**
         * Typed Object so any JSON shape binds: Gson yields a String, a Double for numbers, a
         * Boolean, a List for arrays or a Map for objects, and callers must check the runtime type
         * before casting.
         */
        @SerializedName("transaction_details")
        private Object transaction_details;
        @SerializedName("register_address")
        private String register_address;
        @SerializedName("cooperation_pic")
        private String cooperation_pic;
        @SerializedName("guarantee_pic")
        private String guarantee_pic;
        /**
         * Same Object binding as transaction_details, so a caller receives whatever JSON type the
         * server sent for this key.
         */
        @SerializedName("property_pic1")
        private Object property_pic1;
        @SerializedName("license_pic")
        private String license_pic;
        /**
         * Also Object-typed; a JSON null here leaves the field null rather than an empty value.
         */
        @SerializedName("driving_license_pic")
        private Object driving_license_pic;
        @SerializedName("organization_pic")
        private String organization_pic;
        @SerializedName("idcard_front_pic")
        private String idcard_front_pic;
        @SerializedName("idcard_back_pic")
        private String idcard_back_pic;
        @SerializedName("tax_certificate_pic")
        private String tax_certificate_pic;
        /**
         * Sits inside the nested object rather than beside the code, so when datas is missing
         * there is no error text to read.
         */
        @SerializedName("error")
        private String error;

        public String getMember_id() {
            return member_id;
        }

        public String getApply_state() {
            return apply_state;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getBusiness_address() {
            return business_address;
        }

        public String getRegister_tel() {
            return register_tel;
        }

        public String getDeposit_bank() {
            return deposit_bank;
        }

        public Object getTransaction_details() {
            return transaction_details;
        }

        public String getRegister_address() {
            return register_address;
        }

        public String getCooperation_pic() {
            return cooperation_pic;
        }

        public String getGuarantee_pic() {
            return guarantee_pic;
        }

        public Object getProperty_pic1() {
            return property_pic1;
        }

        public String getLicense_pic() {
            return license_pic;
        }

        public Object getDriving_license_pic() {
            return driving_license_pic;
        }

        public String getOrganization_pic() {
            return organization_pic;
        }

        public String getIdcard_front_pic() {
            return idcard_front_pic;
        }

        public String getIdcard_back_pic() {
            return idcard_back_pic;
        }

        public String getTax_certificate_pic() {
            return tax_certificate_pic;
        }

        public String getError() {
            return error;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setApply_state(String apply_state) {
            this.apply_state = apply_state;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public void setBusiness_address(String business_address) {
            this.business_address = business_address;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        public void setDeposit_bank(String deposit_bank) {
            this.deposit_bank = deposit_bank;
        }

        public void setTransaction_details(Object transaction_details) {
            this.transaction_details = transaction_details;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        public void setCooperation_pic(String cooperation_pic) {
            this.cooperation_pic = cooperation_pic;
        }

        public void setGuarantee_pic(String guarantee_pic) {
            this.guarantee_pic = guarantee_pic;
        }

        public void setProperty_pic1(Object property_pic1) {
            this.property_pic1 = property_pic1;
        }

        public void setLicense_pic(String license_pic) {
            this.license_pic = license_pic;
        }

        public void setDriving_license_pic(Object driving_license_pic) {
            this.driving_license_pic = driving_license_pic;
        }

        public void setOrganization_pic(String organization_pic) {
            this.organization_pic = organization_pic;
        }

        public void setIdcard_front_pic(String idcard_front_pic) {
            this.idcard_front_pic = idcard_front_pic;
        }

        public void setIdcard_back_pic(String idcard_back_pic) {
            this.idcard_back_pic = idcard_back_pic;
        }

        public void setTax_certificate_pic(String tax_certificate_pic) {
            this.tax_certificate_pic = tax_certificate_pic;
        }

        public void setError(String error) {
            this.error = error;
        }

    }
}
