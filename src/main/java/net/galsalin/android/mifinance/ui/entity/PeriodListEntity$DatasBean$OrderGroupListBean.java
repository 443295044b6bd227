package net.galsalin.android.mifinance.ui.entity;

import java.util.List;

/**
 * 一个分期订单
 */
public class PeriodListEntity$DatasBean$OrderGroupListBean {
    private String order_id;
    private String order_sn;
    private String state_desc;
    private String order_amount;
    private String add_time;
    /**
     * 分期期数；没有时为null
     */
    private String term;
    private List<PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean> extend_order_goods;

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

    public List<PeriodListEntity$DatasBean$OrderGroupListBean$ExtendOrderGoodsBean> getExtend_order_goods() {
        return extend_order_goods;
    }
}
