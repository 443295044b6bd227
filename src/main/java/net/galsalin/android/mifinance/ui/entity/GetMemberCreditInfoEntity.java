/*
 * Holds a member's credit summary from a JSON response: a status code plus one DatasBean with the
 * credit and usage amounts, overdue information, a status and a message. No field carries
 * @SerializedName, so under Gson's default naming each JSON key must match a field name exactly,
 * and renaming a field changes which key it reads.
 */
package net.galsalin.android.mifinance.ui.entity;

public class GetMemberCreditInfoEntity {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * usable_amount is the only double. credit_amount and used_amount stay strings, so
     * usable_amount is taken as sent rather than computed: credit 1000 and used 300 show 700 only
     * if the server sends 700.
     */
    public static class DatasBean {

        private String member_id;
        /**
         * A yes/no answer held as a String, so callers must compare its exact text.
         */
        private String is_have_credit;
        private String credit_amount;
        private String used_amount;
        private String overdue_order;
        /**
         * Reads 0.0 when the key is missing, the same as a real zero balance.
         */
        private double usable_amount;
        private String status;
        private String msg;

        public String getCredit_amount() {
            return credit_amount;
        }

        public String getIs_have_credit() {
            return is_have_credit;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMsg() {
            return msg;
        }

        public String getOverdue_order() {
            return overdue_order;
        }

        public String getStatus() {
            return status;
        }

        public double getUsable_amount() {
            return usable_amount;
        }

        public String getUsed_amount() {
            return used_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }

        public void setIs_have_credit(String is_have_credit) {
            this.is_have_credit = is_have_credit;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOverdue_order(String overdue_order) {
            this.overdue_order = overdue_order;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsable_amount(double usable_amount) {
            this.usable_amount = usable_amount;
        }

        public void setUsed_amount(String used_amount) {
            this.used_amount = used_amount;
        }
    }
}
