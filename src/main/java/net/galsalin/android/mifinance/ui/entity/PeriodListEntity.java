package net.galsalin.android.mifinance.ui.entity;

/**
 * 分期订单列表（member_order/jiexin_order_list，经ParseJsonUtils把order_group_list转成数组后由Gson解析）
 */
public class PeriodListEntity {
    private boolean hasmore;
    private PeriodListEntity$DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public PeriodListEntity$DatasBean getDatas() {
        return datas;
    }
}
