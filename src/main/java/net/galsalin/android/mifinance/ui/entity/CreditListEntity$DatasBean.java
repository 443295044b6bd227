package net.galsalin.android.mifinance.ui.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One credit record in CreditListEntity.datas. Amounts use mixed types: total_amount is a double
 * while order_amount and interset_amount are Strings, so sums across them need parsing first.
 */
public class CreditListEntity$DatasBean {
    @SerializedName("order_credit_id")
    private String order_credit_id;
    @SerializedName("order_credit_sn")
    private String order_credit_sn;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("order_sn")
    private String order_sn;
    @SerializedName("member_id")
    private String member_id;
    @SerializedName("member_name")
    private String member_name;
    @SerializedName("order_amount")
    private String order_amount;
    /**
     * The JSON key is spelled "interset_amount". The annotation must keep that spelling even if
     * the field is renamed, or the value silently stays null.
     */
    @SerializedName("interset_amount")
    private String interset_amount;
    /**
     * A missing key leaves 0.0, which cannot be told apart from a real zero total. Gson also
     * accepts a quoted number such as "120.50" here.
     */
    @SerializedName("total_amount")
    private double total_amount;
    @SerializedName("overdue_at")
    private String overdue_at;
    /**
     * Object because the value may be null or another JSON type. Gson maps strings to String,
     * numbers to Double and objects to maps, so check the type before use.
     */
    @SerializedName("finished_at")
    private Object finished_at;
    @SerializedName("created_at")
    private String created_at;
    /**
     * Same typing rules as finished_at.
     */
    @SerializedName("updated_at")
    private Object updated_at;
    @SerializedName("payment_state")
    private String payment_state;
    @SerializedName("payment_state_text")
    private String payment_state_text;
    @SerializedName("payment_state_message")
    private String payment_state_message;
    /**
     * Null when order_info is absent, so guard before reading goods or store fields from it.
     */
    @SerializedName("order_info")
    private CreditListEntity$DatasBean$OrderInfoBean order_info;
    /**
     * created_time and overdue_time are separate keys from created_at and overdue_at. Each is read
     * on its own, and none is derived from another.
     */
    @SerializedName("created_time")
    private String created_time;
    @SerializedName("overdue_time")
    private String overdue_time;

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_time() {
        return created_time;
    }

    public Object getFinished_at() {
        return finished_at;
    }

    public String getInterset_amount() {
        return interset_amount;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_credit_id() {
        return order_credit_id;
    }

    public String getOrder_credit_sn() {
        return order_credit_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public CreditListEntity$DatasBean$OrderInfoBean getOrder_info() {
        return order_info;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOverdue_at() {
        return overdue_at;
    }

    public String getOverdue_time() {
        return overdue_time;
    }

    public String getPayment_state() {
        return payment_state;
    }

    public String getPayment_state_message() {
        return payment_state_message;
    }

    public String getPayment_state_text() {
        return payment_state_text;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setFinished_at(Object finished_at) {
        this.finished_at = finished_at;
    }

    public void setInterset_amount(String interset_amount) {
        this.interset_amount = interset_amount;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_credit_id(String order_credit_id) {
        this.order_credit_id = order_credit_id;
    }

    public void setOrder_credit_sn(String order_credit_sn) {
        this.order_credit_sn = order_credit_sn;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_info(CreditListEntity$DatasBean$OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOverdue_at(String overdue_at) {
        this.overdue_at = overdue_at;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    public void setPayment_state(String payment_state) {
        this.payment_state = payment_state;
    }

    public void setPayment_state_message(String payment_state_message) {
        this.payment_state_message = payment_state_message;
    }

    public void setPayment_state_text(String payment_state_text) {
        this.payment_state_text = payment_state_text;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }
}
