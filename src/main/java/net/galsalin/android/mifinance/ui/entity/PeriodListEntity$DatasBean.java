package net.galsalin.android.mifinance.ui.entity;

import java.util.List;

public class PeriodListEntity$DatasBean {
    private List<PeriodListEntity$DatasBean$OrderGroupListBean> order_group_list;

    public List<PeriodListEntity$DatasBean$OrderGroupListBean> getOrder_group_list() {
        return order_group_list;
    }
}
