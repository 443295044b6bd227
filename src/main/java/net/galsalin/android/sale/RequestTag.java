package net.galsalin.android.sale;

/**
 * 订单管理的请求码与消息码
 */
class RequestTag {
	// 搜索/筛选订单的请求码
	static final int ORDER_FILTER_SEARCH = 1;
	// 下拉刷新订单列表
	static final int REFRESH = 6;
}
