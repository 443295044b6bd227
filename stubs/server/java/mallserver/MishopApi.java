/*
 * Registers open routes for the micro-shop pages and key-checked routes for a shop owner's pages,
 * all answered from JSON tables in store.seed. registerStepOne and a successful login put a random
 * key into a map created in register and shared by its routes. The owner routes look that key up
 * through ownShop, which returns a shop only when its state is 1, and denied then tells a known
 * key without an open shop apart from an unknown key. Listing goes through paged and totalPaged,
 * and billInfo totals a bill from the shop's finished orders dated within the bill and from their
 * refunds.
 */
package mallserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The micro-shops (米店): the shop street, all shops, all recommended goods, shop search, the shops
 * that recommend one goods; an owner's registration and login (owners are mishop_members with keys
 * of their own), the shop's goods, its orders and its commission bills. Data: seed/mishop.json,
 * goods from core.json.
 */
class MishopApi {
	static final String HOST = "http://www.shop.example";
	/** order_state → its text, and the order_state each list filter stands for. */
	static final Map<String, String> ORDER_TEXT = new HashMap<>();
	static final Map<String, String> ORDER_FILTER = new HashMap<>();
	static final Map<String, String> BILL_TEXT = new HashMap<>();
	static {
		String[][] orders = {{"0", "state_cancel", "已取消"}, {"10", "state_new", "待付款"}, {"20", "state_pay", "待发货"},
				{"30", "state_send", "已发货"}, {"40", "state_success", "已完成"}};
		for (String[] o : orders) {
			ORDER_FILTER.put(o[1], o[0]);
			ORDER_TEXT.put(o[0], o[2]);
		}
		BILL_TEXT.put("bill", "已出账");
		BILL_TEXT.put("confirm", "店主已确认");
		BILL_TEXT.put("audit", "平台已审核");
		BILL_TEXT.put("finished", "结算完成");
	}

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;
		// an owner's login key → mishop_member_id
		final Map<String, String> keys = new HashMap<>();

		mall.route("mishop", "", request -> {
			List<JSONObject> shops = openShops(store);
			List<JSONObject> goods = onlineCommends(store, c -> true);
			return MallServer.ok(new JSONObject().put("store_list", shopList(store, shops.subList(0, Math.min(3, shops.size()))))
					.put("goods_list", commendList(store, goods.subList(0, Math.min(4, goods.size())))));
		});
		mall.route("mishop", "store_list", request -> {
			String keyword = request.get("keyword");
			List<JSONObject> shops = new ArrayList<>();
			for (JSONObject shop : openShops(store)) {
				if (shop.getString("mishop_name").contains(keyword)) {
					shops.add(shop);
				}
			}
			return paged(request, 10, shops, rows -> new JSONObject().put("store_list", shopList(store, rows)));
		});
		mall.route("mishop", "goods_list", request ->
				paged(request, 10, onlineCommends(store, c -> true), rows -> new JSONObject().put("goods_list", commendList(store, rows))));
		mall.route("mishop", "goods_mishop", request -> {
			JSONArray list = new JSONArray();
			for (JSONObject commend : onlineCommends(store, c -> c.getString("goods_id").equals(request.get("goods_id")))) {
				JSONObject shop = store.find("mishops", "mishop_id", commend.getString("mishop_id"));
				JSONObject owner = store.find("mishop_members", "mishop_member_id", shop.getString("mishop_member_id"));
				list.put(commendRow(store, commend).put("mishop_name", shop.getString("mishop_name"))
						.put("mishop_member_name", owner.getString("ac_name")));
			}
			return MallServer.ok(new JSONObject().put("goods_list", list));
		});

		mall.route("mishop_login", "registerStepAgrement", request ->
				MallServer.ok(new JSONObject().put("argement", store.seed.getJSONObject("mishop_config").getString("agreement"))));
		mall.route("mishop_login", "registerStepOne", request -> {
			for (String field : Arrays.asList("member_name", "member_passwd", "ac_email", "ac_name", "ac_tel", "ac_bank_account",
					"ac_bank_name", "ac_bank_member", "ac_bank_addr")) {
				if (request.get(field).trim().isEmpty()) {
					return MallServer.error("请填写完整的注册资料");
				}
			}
			if (!request.get("member_passwd").equals(request.get("password_confirm"))) {
				return MallServer.error("两次输入的密码不一致");
			}
			if (store.find("mishop_members", "member_name", request.get("member_name")) != null) {
				return MallServer.error("用户名已存在");
			}
			JSONObject member = new JSONObject().put("mishop_member_id", nextId(store, "mishop_members", "mishop_member_id"));
			for (String field : Arrays.asList("member_name", "member_passwd", "ac_email", "ac_name", "ac_tel", "ac_bank_account",
					"ac_bank_name", "ac_bank_member", "ac_bank_addr")) {
				member.put(field, request.get(field));
			}
			store.seed.getJSONArray("mishop_members").put(member);
			return MallServer.ok(new JSONObject().put("key", login(keys, member)));
		});
		mall.route("mishop_login", "registerStepTwo", request -> {
			JSONObject member = store.find("mishop_members", "mishop_member_id", keys.get(request.get("key")));
			if (member == null) {
				return MallServer.needLogin();
			}
			String name = request.get("mishop_name").trim();
			if (name.isEmpty() || request.get("mishop_account").trim().isEmpty()) {
				return MallServer.error("请填写米店名称和登录账号");
			}
			if (store.find("mishops", "mishop_member_id", member.getString("mishop_member_id")) != null) {
				return MallServer.error("您已经申请过米店");
			}
			if (store.find("mishops", "mishop_name", name) != null) {
				return MallServer.error("米店名称已存在");
			}
			String id = nextId(store, "mishops", "mishop_id");
			store.seed.getJSONArray("mishops").put(new JSONObject().put("mishop_id", id).put("mishop_name", name)
					.put("mishop_account", request.get("mishop_account")).put("mishop_member_id", member.getString("mishop_member_id"))
					.put("mishop_logo", HOST + "/data/upload/mishop/" + id + ".png").put("state", "0"));
			return MallServer.ok("1");
		});
		mall.route("mishop_login", "index", request -> {
			JSONObject member = store.find("mishop_members", "member_name", request.get("username"));
			if (member == null || !member.getString("member_passwd").equals(request.get("password"))) {
				return MallServer.error("用户名或密码错误");
			}
			JSONObject shop = store.find("mishops", "mishop_member_id", member.getString("mishop_member_id"));
			if (shop == null) {
				return MallServer.error("您还没有开通米店");
			}
			if (!"1".equals(shop.getString("state"))) {
				return MallServer.error("米店正在审核中，请耐心等待");
			}
			return MallServer.ok(new JSONObject().put("username", member.getString("member_name")).put("key", login(keys, member)));
		});

		mall.route("mishop_mine", "index", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			final String sort = request.get("sort");
			if (!Arrays.asList("commend_time", "goods_salenum", "goods_click").contains(sort)) {
				return MallServer.error("排序参数错误");
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject commend : commends(store, shop, "1")) {
				JSONObject row = mineRow(store, shop, commend);
				if (row.getString("commend_goods_name").contains(request.get("goods_name"))) {
					rows.add(row);
				}
			}
			rows.sort(Comparator.comparingLong((JSONObject row) -> Long.parseLong(row.optString(sort))).reversed());
			return paged(request, 10, rows, page -> new JSONObject().put("mishop_goods_list", new JSONArray(page))
					.put("mishop_info", new JSONObject().put("mishop_id", shop.getString("mishop_id"))
							.put("mishop_name", shop.getString("mishop_name")).put("mishop_logo", shop.getString("mishop_logo"))));
		});
		mall.route("mishop_mine", "outofstock", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			JSONObject commend = commend(store, shop, request.get("commonid"));
			if (commend == null || !"1".equals(commend.getString("state"))) {
				return MallServer.error("商品不在米店中");
			}
			commend.put("state", "0");
			return MallServer.ok("1");
		});

		mall.route("mishop_goods", "index", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			boolean online = "state_online".equals(request.get("goods_state"));
			if (!online && !"state_offline".equals(request.get("goods_state"))) {
				return MallServer.error("商品状态参数错误");
			}
			List<JSONObject> rows = new ArrayList<>();
			JSONArray goods = store.seed.getJSONArray("goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject item = goods.getJSONObject(i);
				JSONObject commend = commend(store, shop, item.getString("goods_id"));
				boolean isOnline = commend != null && "1".equals(commend.getString("state"));
				if (isOnline == online && item.getString("goods_name").contains(request.get("search_text"))) {
					String rate = commend != null ? commend.getString("commis_rate") : store.seed.getJSONObject("mishop_config").getString("commis_rate");
					rows.add(new JSONObject().put("goods_commonid", item.getString("goods_id")).put("goods_id", item.getString("goods_id"))
							.put("mishop_id", shop.getString("mishop_id")).put("goods_name", item.getString("goods_name"))
							.put("goods_price", item.getString("goods_price")).put("goods_image", item.getString("goods_image"))
							.put("mishop_rate_price", money(Double.parseDouble(item.getString("goods_price")) * Double.parseDouble(rate) / 100))
							.put("time", commend != null ? date(commend.getString("commend_time")) : ""));
				}
			}
			return paged(request, 10, rows, page -> new JSONObject().put("goods_list", new JSONArray(page)));
		});
		mall.route("mishop_goods", "shangxiajia", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			boolean online = "state_online".equals(request.get("goods_state"));
			String[] ids = request.get("goods_commonid").split(",");
			for (String id : ids) {
				JSONObject commend = commend(store, shop, id);
				if (store.find("goods", "goods_id", id) == null || online && (commend == null || !"1".equals(commend.getString("state")))) {
					return MallServer.ok(new JSONObject().put("status", "2").put("content", "商品不存在"));
				}
			}
			for (String id : ids) {
				JSONObject commend = commend(store, shop, id);
				if (online) {
					commend.put("state", "0");
				} else if (commend == null) {
					store.seed.getJSONArray("mishop_commends").put(new JSONObject().put("commend_id", nextId(store, "mishop_commends", "commend_id"))
							.put("mishop_id", shop.getString("mishop_id")).put("goods_id", id)
							.put("commis_rate", store.seed.getJSONObject("mishop_config").getString("commis_rate"))
							.put("commend_time", String.valueOf(System.currentTimeMillis() / 1000)).put("state", "1"));
				} else {
					commend.put("state", "1").put("commend_time", String.valueOf(System.currentTimeMillis() / 1000));
				}
			}
			return MallServer.ok(new JSONObject().put("status", "1").put("content", (online ? "已下架" : "已上架") + ids.length + "件商品"));
		});

		mall.route("mishop_order", "index", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			String state = ORDER_FILTER.get(request.get("order_state"));
			if (state == null) {
				return MallServer.error("订单状态参数错误");
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : orders(store, shop)) {
				JSONObject row = orderRow(store, order);
				boolean found = order.getString("order_sn").contains(request.get("search_text"));
				JSONArray goods = row.getJSONArray("extend_order_goods");
				for (int i = 0; i < goods.length(); i++) {
					found |= goods.getJSONObject(i).getString("goods_name").contains(request.get("search_text"));
				}
				if (order.getString("order_state").equals(state) && found) {
					rows.add(row);
				}
			}
			return totalPaged(request, rows, "order_list");
		});

		mall.route("mishop_commis", "index", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			List<JSONObject> rows = new ArrayList<>();
			JSONArray bills = store.seed.getJSONArray("mishop_bills");
			for (int i = bills.length() - 1; i >= 0; i--) {
				JSONObject bill = bills.getJSONObject(i);
				if (bill.getString("mishop_id").equals(shop.getString("mishop_id")) && request.get("bill_state").equals("state_" + bill.getString("mob_state"))
						&& bill.getString("mob_no").contains(request.get("mob_no"))) {
					rows.add(billInfo(store, bill));
				}
			}
			return totalPaged(request, rows, "bill_list");
		});
		mall.route("mishop_commis", "detail", request -> {
			JSONObject shop = ownShop(store, keys, request);
			if (shop == null) {
				return denied(store, keys, request);
			}
			JSONObject bill = store.find("mishop_bills", "mob_no", request.get("mob_no"));
			if (bill == null || !bill.getString("mishop_id").equals(shop.getString("mishop_id"))) {
				return MallServer.error("结算单不存在");
			}
			boolean refund = "refund".equals(request.get("type"));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : billOrders(store, bill)) {
				if (!order.getString("order_sn").contains(request.get("query_order_no"))) {
					continue;
				}
				if (!refund) {
					rows.add(new JSONObject().put("order_sn", order.getString("order_sn")).put("order_amount", money(amount(order)))
							.put("shipping_fee", order.getString("shipping_fee")).put("commis_price", money(commis(order))));
				}
				for (JSONObject row : refunds(store, order)) {
					if (refund) {
						rows.add(new JSONObject().put("order_sn", order.getString("order_sn")).put("refund_amount", row.getString("refund_amount"))
								.put("commis_amount", row.getString("commis_amount")).put("admin_date", row.getString("admin_date")));
					}
				}
			}
			JSONObject reply = totalPaged(request, rows, refund ? "refund_list" : "order_list");
			reply.getJSONObject("datas").put("bill_info", billInfo(store, bill));
			return reply;
		});
	}

	interface Rows {
		JSONObject datas(List<JSONObject> page) throws JSONException;
	}

	interface Test {
		boolean test(JSONObject row) throws JSONException;
	}

	/** One page (size from "page", else the given one; number from "curpage") of the rows, with hasmore. */
	static JSONObject paged(MallServer.Request request, int size, List<JSONObject> rows, Rows datas) throws JSONException {
		if (request.get("page").matches("[1-9][0-9]*")) {
			size = Integer.parseInt(request.get("page"));
		}
		int cur = request.get("curpage").matches("[1-9][0-9]*") ? Integer.parseInt(request.get("curpage")) : 1;
		int from = Math.min(rows.size(), (cur - 1) * size);
		int to = Math.min(rows.size(), from + size);
		return MallServer.ok(datas.datas(rows.subList(from, to))).put("hasmore", to < rows.size());
	}

	/** One page of ten rows under the name, with page_total. */
	static JSONObject totalPaged(MallServer.Request request, List<JSONObject> rows, final String name) throws JSONException {
		return paged(request, 10, rows, page -> new JSONObject().put(name, new JSONArray(page))).put("page_total", (rows.size() + 9) / 10);
	}

	static String login(Map<String, String> keys, JSONObject member) throws JSONException {
		String key = UUID.randomUUID().toString().replace("-", "");
		keys.put(key, member.getString("mishop_member_id"));
		return key;
	}

	/** The open micro-shop of the owner the request's key stands for, or null. */
	static JSONObject ownShop(Store store, Map<String, String> keys, MallServer.Request request) throws JSONException {
		String owner = keys.get(request.get("key"));
		JSONObject shop = owner == null ? null : store.find("mishops", "mishop_member_id", owner);
		return shop != null && "1".equals(shop.getString("state")) ? shop : null;
	}

	static JSONObject denied(Store store, Map<String, String> keys, MallServer.Request request) throws JSONException {
		return keys.containsKey(request.get("key")) ? MallServer.error("米店尚未开通") : MallServer.needLogin();
	}

	static List<JSONObject> openShops(Store store) throws JSONException {
		return rows(store, "mishops", shop -> "1".equals(shop.getString("state")));
	}

	/** The recommendations that are on sale in open shops, newest first. */
	static List<JSONObject> onlineCommends(Store store, Test test) throws JSONException {
		List<JSONObject> list = rows(store, "mishop_commends", c -> "1".equals(c.getString("state")) && test.test(c)
				&& "1".equals(store.find("mishops", "mishop_id", c.getString("mishop_id")).getString("state")));
		list.sort(Comparator.comparingLong((JSONObject c) -> Long.parseLong(c.optString("commend_time"))).reversed());
		return list;
	}

	static List<JSONObject> commends(Store store, JSONObject shop, String state) throws JSONException {
		return rows(store, "mishop_commends", c -> c.getString("mishop_id").equals(shop.getString("mishop_id")) && state.equals(c.getString("state")));
	}

	static JSONObject commend(Store store, JSONObject shop, String goodsId) throws JSONException {
		List<JSONObject> list = rows(store, "mishop_commends", c -> c.getString("mishop_id").equals(shop.getString("mishop_id"))
				&& c.getString("goods_id").equals(goodsId));
		return list.isEmpty() ? null : list.get(0);
	}

	static List<JSONObject> rows(Store store, String table, Test test) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray all = store.seed.getJSONArray(table);
		for (int i = 0; i < all.length(); i++) {
			if (test.test(all.getJSONObject(i))) {
				list.add(all.getJSONObject(i));
			}
		}
		return list;
	}

	static JSONArray shopList(Store store, List<JSONObject> shops) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject shop : shops) {
			List<JSONObject> hot = commends(store, shop, "1");
			final Map<JSONObject, Long> sales = new HashMap<>();
			for (JSONObject commend : hot) {
				sales.put(commend, Long.parseLong(store.find("goods", "goods_id", commend.getString("goods_id")).getString("goods_salenum")));
			}
			hot.sort(Comparator.comparing((JSONObject c) -> sales.get(c)).reversed());
			JSONArray goods = new JSONArray();
			for (JSONObject commend : hot) {
				goods.put(commendRow(store, commend).put("goods_url", HOST + "/wap/tmpl/product_detail.html?goods_id=" + commend.getString("goods_id"))
						.put("goods_images_url", store.find("goods", "goods_id", commend.getString("goods_id")).getString("goods_image")));
			}
			list.put(new JSONObject().put("mishop_id", shop.getString("mishop_id")).put("mishop_name", shop.getString("mishop_name"))
					.put("logo_url", shop.getString("mishop_logo")).put("hot_sales_list", goods));
		}
		return list;
	}

	static JSONArray commendList(Store store, List<JSONObject> commends) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject commend : commends) {
			list.put(commendRow(store, commend).put("goods_mishop_url",
					HOST + "/mobile/index.php?act=mishop&op=goods_mishop&goods_id=" + commend.getString("goods_id")));
		}
		return list;
	}

	static JSONObject commendRow(Store store, JSONObject commend) throws JSONException {
		JSONObject goods = store.find("goods", "goods_id", commend.getString("goods_id"));
		return new JSONObject().put("commend_id", commend.getString("commend_id")).put("mishop_id", commend.getString("mishop_id"))
				.put("goods_id", goods.getString("goods_id")).put("commend_goods_name", goods.getString("goods_name"))
				.put("commend_goods_price", goods.getString("goods_price")).put("commend_goods_image_url", goods.getString("goods_image"));
	}

	static JSONObject mineRow(Store store, JSONObject shop, JSONObject commend) throws JSONException {
		JSONObject goods = store.find("goods", "goods_id", commend.getString("goods_id"));
		String image = goods.getString("goods_image");
		return commendRow(store, commend).put("gc_id", goods.getString("gc_id")).put("commend_goods_commonid", goods.getString("goods_id"))
				.put("commend_goods_image", image.substring(image.lastIndexOf('/') + 1)).put("commend_time", commend.getString("commend_time"))
				.put("commend_date", date(commend.getString("commend_time"))).put("mishop_store_id", goods.getString("store_id"))
				.put("mishop_rate_price", money(Double.parseDouble(goods.getString("goods_price")) * Double.parseDouble(commend.getString("commis_rate")) / 100))
				.put("goods_salenum", goods.getString("goods_salenum")).put("goods_click", goods.getString("goods_click"));
	}

	/** The shop's orders, newest first. */
	static List<JSONObject> orders(Store store, JSONObject shop) throws JSONException {
		List<JSONObject> list = rows(store, "mishop_orders", o -> o.getString("mishop_id").equals(shop.getString("mishop_id")));
		list.sort(Comparator.comparing((JSONObject o) -> o.optString("add_time")).reversed());
		return list;
	}

	static JSONObject orderRow(Store store, JSONObject order) throws JSONException {
		JSONArray goods = new JSONArray();
		int total = 0;
		JSONArray items = order.getJSONArray("goods");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject row = store.find("goods", "goods_id", item.getString("goods_id"));
			goods.put(new JSONObject().put("goods_id", item.getString("goods_id")).put("goods_name", row.getString("goods_name"))
					.put("goods_price", item.getString("goods_price")).put("goods_num", item.getString("goods_num"))
					.put("goods_image_url", row.getString("goods_image")));
			total += Integer.parseInt(item.getString("goods_num"));
		}
		return new JSONObject().put("order_id", order.getString("order_id")).put("order_sn", order.getString("order_sn"))
				.put("order_status", ORDER_TEXT.get(order.getString("order_state"))).put("add_date", order.getString("add_time"))
				.put("goods_total", String.valueOf(total)).put("order_amount", money(amount(order)))
				.put("mishop_commis_total", money(commis(order))).put("extend_order_goods", goods);
	}

	/** Goods total plus freight. */
	static double amount(JSONObject order) throws JSONException {
		double sum = Double.parseDouble(order.getString("shipping_fee"));
		JSONArray items = order.getJSONArray("goods");
		for (int i = 0; i < items.length(); i++) {
			sum += Double.parseDouble(items.getJSONObject(i).getString("goods_price")) * Integer.parseInt(items.getJSONObject(i).getString("goods_num"));
		}
		return sum;
	}

	/** The owner's commission: each goods' price × number × rate %. */
	static double commis(JSONObject order) throws JSONException {
		double sum = 0;
		JSONArray items = order.getJSONArray("goods");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			sum += Math.round(Double.parseDouble(item.getString("goods_price")) * Integer.parseInt(item.getString("goods_num"))
					* Double.parseDouble(item.getString("commis_rate"))) / 100.0;
		}
		return sum;
	}

	/** The shop's finished orders placed within the bill's dates. */
	static List<JSONObject> billOrders(Store store, JSONObject bill) throws JSONException {
		return rows(store, "mishop_orders", o -> o.getString("mishop_id").equals(bill.getString("mishop_id")) && "40".equals(o.getString("order_state"))
				&& o.getString("add_time").substring(0, 10).compareTo(bill.getString("mob_start_date")) >= 0
				&& o.getString("add_time").substring(0, 10).compareTo(bill.getString("mob_end_date")) <= 0);
	}

	static List<JSONObject> refunds(Store store, JSONObject order) throws JSONException {
		return rows(store, "mishop_refunds", r -> r.getString("order_id").equals(order.getString("order_id")));
	}

	static JSONObject billInfo(Store store, JSONObject bill) throws JSONException {
		double orders = 0;
		double commis = 0;
		double back = 0;
		for (JSONObject order : billOrders(store, bill)) {
			orders += amount(order);
			commis += commis(order);
			for (JSONObject refund : refunds(store, order)) {
				back += Double.parseDouble(refund.getString("commis_amount"));
			}
		}
		return new JSONObject().put("mob_no", bill.getString("mob_no")).put("mob_start_date", bill.getString("mob_start_date"))
				.put("mob_end_date", bill.getString("mob_end_date")).put("mob_format_stime", bill.getString("mob_start_date"))
				.put("mob_format_etime", bill.getString("mob_end_date")).put("mob_state", bill.getString("mob_state"))
				.put("mob_format_state", BILL_TEXT.get(bill.getString("mob_state"))).put("mob_order_totals", money(orders))
				.put("mob_commis_totals", money(commis)).put("mob_commis_return_totals", money(back)).put("mob_result_totals", money(commis - back));
	}

	static String nextId(Store store, String table, String field) throws JSONException {
		int max = 0;
		JSONArray all = store.seed.getJSONArray(table);
		for (int i = 0; i < all.length(); i++) {
			max = Math.max(max, Integer.parseInt(all.getJSONObject(i).getString(field)));
		}
		return String.valueOf(max + 1);
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	static String date(String seconds) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(new Date(Long.parseLong(seconds) * 1000));
	}
}
