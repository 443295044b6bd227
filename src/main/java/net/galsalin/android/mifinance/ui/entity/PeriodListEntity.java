/*
 * Mirrors the installment order list reply: a hasmore flag and, under datas, a list of orders,
 * each with its goods lines. The fields have no setters and their names match the JSON keys, so
 * Gson fills them by field name when it parses the reply. Every value except hasmore is kept as
 * text, so amounts, counts and times must be parsed by whoever reads them.
 */
package net.galsalin.android.mifinance.ui.entity;

import java.util.List;

/**
 * 分期订单列表（member_order/jiexin_order_list，经ParseJsonUtils把order_group_list转成数组后由Gson解析）
 */
public class PeriodListEntity {
    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Gson leaves this null when the reply carries no order_group_list key.
         */
        private List<OrderGroupListBean> order_group_list;

        public List<OrderGroupListBean> getOrder_group_list() {
            return order_group_list;
        }

        /**
         * 一个分期订单
         */
        public static class OrderGroupListBean {
            private String order_id;
            private String order_sn;
            private String state_desc;
            private String order_amount;
            private String add_time;
            /**
             * 分期期数；没有时为null
             */
            private String term;
            /**
             * Likewise null, not an empty list, when an order has no extend_order_goods key.
             */
            private List<ExtendOrderGoodsBean> extend_order_goods;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getState_desc() {
                return state_desc;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getTerm() {
                return term;
            }

            public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                return extend_order_goods;
            }

            public static class ExtendOrderGoodsBean {
                private String goods_name;
                private String goods_price;
                private String goods_num;
                private String goods_image_url;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }
            }
        }
    }
}
