/*
 * Holds one page of credit orders decoded from a JSON response, in three nested levels: the page
 * envelope, one DatasBean per credit record, and inside each record an OrderInfoBean that carries
 * a list of ExtendOrderGoodsBean goods lines. Each field's @SerializedName gives the exact JSON
 * key it binds to, and Gson fills the fields by reflection from those keys rather than through the
 * setters. No method computes anything: every getter returns its field as stored and every setter
 * overwrites it. The classes share no state beyond the references each one holds to its children.
 */
package net.galsalin.android.mifinance.ui.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page envelope with no declared initial values, so a key missing from the JSON leaves code and
 * page_total at 0, hasmore at false and datas at null, because Gson only assigns keys it finds.
 */
public class CreditListEntity {
    /**
     * Kept as an int. Gson also accepts a quoted numeric value such as "200", but non-numeric text
     * makes the decode of the whole page fail.
     */
    @SerializedName("code")
    private int code;
    /**
     * Binding goes by the annotation, so renaming the field or its isHasmore getter does not
     * change which JSON key is read.
     */
    @SerializedName("hasmore")
    private boolean hasmore;
    /**
     * Held as an int, so a JSON value with a fraction such as 3.5, or one beyond int range, makes
     * Gson throw rather than truncate.
     */
    @SerializedName("page_total")
    private int page_total;
    /**
     * Decoded from a JSON array into DatasBean entries. A JSON object under this key makes Gson
     * throw, and a JSON null or a missing key leaves the field null, so callers must check before
     * iterating.
     */
    @SerializedName("datas")
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    /**
     * Hands back the list object itself, not a copy, so a caller that adds or removes entries
     * changes this entity.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public int getPage_total() {
        return page_total;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getDatas.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    /**
     * One credit record. Amounts arrive in mixed types: order_amount and interset_amount are kept
     * as text while total_amount is parsed to a double, so arithmetic across them needs the
     * strings parsed first.
     */
    public static class DatasBean {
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
         * Bound to this exact key spelling; if the server's key differs by even one letter, Gson
         * finds no value and the field stays null.
         */
        @SerializedName("interset_amount")
        private String interset_amount;
        /**
         * The only double in this class, so a missing key reads as 0.0 rather than null, and
         * values carry binary floating-point rounding, for example 0.1 plus 0.2 gives
         * 0.30000000000000004.
         */
        @SerializedName("total_amount")
        private double total_amount;
        /**
         * Raw text as sent; nothing in this class parses it as a date or compares it with the
         * current time.
         */
        @SerializedName("overdue_at")
        private String overdue_at;
        /**
         * Typed Object, so Gson keeps whatever JSON shape arrives: null stays null, a string
         * becomes a String, a number a Double, an object a map and an array a list. Callers must
         * check the runtime type before casting.
         */
        @SerializedName("finished_at")
        private Object finished_at;
        @SerializedName("created_at")
        private String created_at;
        /**
         * Same Object typing as finished_at, so the same runtime type checks apply before use.
         */
        @SerializedName("updated_at")
        private Object updated_at;
        /**
         * The state, its text and its message are decoded from three separate keys; nothing here
         * keeps them consistent with one another.
         */
        @SerializedName("payment_state")
        private String payment_state;
        @SerializedName("payment_state_text")
        private String payment_state_text;
        @SerializedName("payment_state_message")
        private String payment_state_message;
        /**
         * Nested JSON object decoded into OrderInfoBean; left null when the key is absent or its
         * value is null.
         */
        @SerializedName("order_info")
        private OrderInfoBean order_info;
        /**
         * A separate key from created_at. Both are plain strings, and neither is derived from the
         * other here.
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

        /**
         * Returns the decoded value untyped, with no conversion to a date or a string.
         */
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

        public OrderInfoBean getOrder_info() {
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

        /**
         * Returns 0.0 both for a real zero total and for a record with no total_amount key, so the
         * two cases can't be told apart here.
         */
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

        /**
         * Accepts any object without a type check, so whatever is stored here is what later
         * readers of getFinished_at must handle.
         */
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

        public void setOrder_info(OrderInfoBean order_info) {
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

        /**
         * Order details for one credit record. Here supplier_id is an int, while each goods line
         * carries supplier_id as a String, so comparing the two needs a conversion.
         */
        public static class OrderInfoBean {
            @SerializedName("order_id")
            private String order_id;
            @SerializedName("order_sn")
            private String order_sn;
            /**
             * A quoted numeric value such as "12" still decodes to 12, but an empty string or
             * non-numeric text aborts the decode of the entire page.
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
             * JSON array of goods lines for this order: an empty array yields an empty list, and
             * an absent key yields null.
             */
            @SerializedName("extend_order_goods")
            private List<ExtendOrderGoodsBean> extend_order_goods;

            /**
             * Returns the live list rather than a copy, as getDatas does on the envelope.
             */
            public List<ExtendOrderGoodsBean> getExtend_order_goods() {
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

            /**
             * Returns 0 when the key was missing, the same value as a real id of 0.
             */
            public int getSupplier_id() {
                return supplier_id;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setExtend_order_goods(List<ExtendOrderGoodsBean> extend_order_goods) {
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

            /**
             * One goods line of an order. Every field except goods_sn is a String, prices and
             * quantity included, so a line total must be computed by the caller after parsing:
             * goods_price "9.90" and goods_num "2" give 19.80 only once both are converted.
             */
            public static class ExtendOrderGoodsBean {
                @SerializedName("rec_id")
                private String rec_id;
                @SerializedName("order_id")
                private String order_id;
                @SerializedName("goods_id")
                private String goods_id;
                @SerializedName("goods_name")
                private String goods_name;
                /**
                 * Unit price as text, stored beside goods_pay_price; neither price is derived from
                 * the other in this class.
                 */
                @SerializedName("goods_price")
                private String goods_price;
                /**
                 * Declared as a String, so Gson also accepts a bare JSON number here and stores
                 * its text form.
                 */
                @SerializedName("goods_num")
                private String goods_num;
                @SerializedName("goods_image")
                private String goods_image;
                @SerializedName("goods_pay_price")
                private String goods_pay_price;
                @SerializedName("store_id")
                private String store_id;
                @SerializedName("buyer_id")
                private String buyer_id;
                @SerializedName("goods_serial")
                private String goods_serial;
                /**
                 * A String here, unlike the int supplier_id on OrderInfoBean, so "12" matches that
                 * int 12 only after Integer.parseInt.
                 */
                @SerializedName("supplier_id")
                private String supplier_id;
                @SerializedName("gc_id")
                private String gc_id;
                /**
                 * The rate stays unparsed text; this class sets no scale or range for it.
                 */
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
                 * The flag is held as a String rather than a boolean, so tests must compare
                 * against the exact text the server sends.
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
                 * The only Object-typed field in this class; it decodes to null, a String, a
                 * Double, a map or a list depending on the JSON value.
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
                 * Returns the value untyped, so callers should cast only after an instanceof
                 * check.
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
        }
    }
}
