package mallserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seller back office (/sale/v1/index.php): the store's figures and best sellers; its goods on
 * and off sale, with price, stock, tier price and slogan edits; its orders by state, their details,
 * cancel, freight change and shipping; its express companies and ship-from addresses. The goods
 * are the store's rows of "goods" joined with their "sale_goods" row (state, serial, slogan); the
 * orders are the store's rows of "orders".
 */
class SaleApi {

	/** An endpoint for a seller: the member and the store behind the request's key. */
	interface SellerApi {
		JSONObject handle(MallServer.Request request, JSONObject member, JSONObject shop) throws Exception;
	}

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;

		mall.route("seller_center", "", seller(store, (request, member, shop) -> {
			int[] goods = new int[11];
			int waitverify = 0;
			for (JSONObject common : goods(store, shop)) {
				goods[Integer.parseInt(common.getString("goods_state"))]++;
				JSONObject detail = store.seed.getJSONObject("goods_detail").optJSONObject(common.getString("goods_id"));
				waitverify += detail != null && "10".equals(detail.optString("goods_verify")) ? 1 : 0;// the detail's review state: 1 passed, 10 waiting
			}
			int[] orders = new int[5];
			int comments = 0;
			int refunds = 0;
			for (JSONObject order : orders(store, shop)) {
				orders[order.getInt("order_state") / 10]++;
				comments += order.getInt("order_state") == 40 && "0".equals(order.getString("evaluation_state")) ? 1 : 0;
				refunds += refundState(store, order).equals("1") ? 1 : 0;
			}
			JSONObject statistics = new JSONObject().put("online", "" + goods[1]).put("waitverify", "" + waitverify)
					.put("lockup", "" + goods[10]).put("payment", "" + orders[1]).put("delivery", "" + orders[2])
					.put("receive", "" + orders[3]).put("comment", "" + comments).put("return_refund", "" + refunds);
			return MallServer.ok(new JSONObject().put("store_id", shop.getString("store_id"))
					.put("store_name", shop.getString("store_name"))
					.put("store_company_name", shop.optString("store_company_name", shop.getString("store_name")))
					.put("store_logo", shop.getString("store_avatar")).put("seller_name", member.getString("member_name"))
					.put("statistics", statistics));
		}));
		mall.route("seller_center", "saleTop", seller(store, (request, member, shop) -> bestSellers(store, shop, false)));
		mall.route("seller_center", "saleTopThreeMonth", seller(store, (request, member, shop) -> bestSellers(store, shop, true)));

		mall.route("goods_online", "index", seller(store, (request, member, shop) -> goodsList(store, shop, request, "1")));
		mall.route("goods_offline", "", seller(store, (request, member, shop) ->
				goodsList(store, shop, request, "lock_up".equals(request.get("type")) ? "10" : "0")));
		mall.route("goods_online", "goods_off", seller(store, (request, member, shop) ->
				setState(store, shop, request.get("commonid"), "0", "商品下架成功")));
		mall.route("goods_offline", "goods_show", seller(store, (request, member, shop) ->
				setState(store, shop, request.get("commonid"), "1", "商品上架成功")));
		MallServer.Api drop = seller(store, (request, member, shop) -> {
			List<JSONObject> rows = commons(store, shop, request.get("commonid"));
			if (rows == null) {
				return error("商品不存在");
			}
			for (JSONObject common : rows) {
				remove(store.seed.getJSONArray("goods"), store.find("goods", "goods_id", common.getString("goods_id")));
				remove(store.seed.getJSONArray("sale_goods"), common);
			}
			return MallServer.ok(new JSONObject().put("succ", "商品删除成功"));
		});
		mall.route("goods_online", "drop_goods", drop);
		mall.route("goods_offline", "drop_goods", drop);
		mall.route("goods_online", "clear_cache", seller(store, (request, member, shop) ->
				commons(store, shop, request.get("commonid")) == null ? error("商品不存在")
						: MallServer.ok(new JSONObject().put("succ", "清除缓存成功"))));
		mall.route("goods_online", "change_price_storage", seller(store, (request, member, shop) -> {
			List<JSONObject> rows = commons(store, shop, request.get("commonid"));
			if (rows == null) {
				return error("商品不存在");
			}
			JSONArray info = new JSONArray();
			for (JSONObject common : rows) {
				info.put(view(store, common));
			}
			return MallServer.ok(new JSONObject().put("goods_info", info));
		}));
		mall.route("goods_online", "change_price_storageAction2", seller(store, (request, member, shop) -> {
			JSONObject common = store.find("sale_goods", "goods_id", request.get("goods_id"));
			if (common == null || commons(store, shop, common.getString("goods_commonid")) == null) {
				return error("商品不存在");
			}
			store.find("goods", "goods_id", request.get("goods_id")).put("goods_price", request.get("price"))
					.put("goods_storage", request.get("storage"));
			return MallServer.ok(new JSONObject().put("succ", "修改价格库存成功"));
		}));
		mall.route("goods_online", "set_class_infoAction2", seller(store, (request, member, shop) -> {
			List<JSONObject> rows = commons(store, shop, request.get("goods_common_id"));
			if (rows == null) {
				return error("商品不存在");
			}
			JSONObject tiers = new JSONObject().put("num_high3", "0");
			for (String name : new String[] {"num_low1", "num_high1", "price1", "num_low2", "num_high2", "price2", "num_low3", "price3"}) {
				tiers.put(name, request.get(name));
			}
			String id = rows.get(0).getString("goods_id");
			JSONObject details = store.seed.getJSONObject("goods_detail");
			details.put(id, details.optJSONObject(id) == null ? new JSONObject() : details.getJSONObject(id));
			details.getJSONObject(id).put("gradient_price_info", tiers);
			store.find("goods", "goods_id", id).put("goods_storage", request.get("storage"));
			return MallServer.ok(new JSONObject().put("succ", "阶梯价格设置成功"));
		}));
		mall.route("goods_online", "change_goods_jingle", seller(store, (request, member, shop) -> {
			List<JSONObject> rows = commons(store, shop, request.get("commonid"));
			if (rows == null) {
				return error("商品不存在");
			}
			rows.get(0).put("goods_jingle", request.get("goods_jingle"));
			return MallServer.ok(new JSONObject().put("succ", "广告语修改成功"));
		}));

		mall.route("store_order", "", seller(store, (request, member, shop) -> {
			String state = request.get("order_state");
			String[] types = {"state_cancel", "state_new", "state_pay", "state_send", "state_success"};
			for (int i = 0; i < types.length; i++) {
				state = types[i].equals(request.get("state_type")) ? "" + i * 10 : state;
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : orders(store, shop)) {
				JSONObject address = order.getJSONObject("address");
				String goodsNames = "";
				for (int i = 0; i < goods(order).length(); i++) {
					goodsNames += goods(order).getJSONObject(i).getString("goods_name") + "\n";
				}
				JSONObject buyer = store.find("members", "member_id", order.getString("member_id"));
				if ((state.isEmpty() || state.equals(order.getString("order_state")))
						&& order.getString("order_sn").contains(request.get("order_sn"))
						&& (buyer == null ? "" : buyer.getString("member_name")).contains(request.get("buyer_name"))
						&& address.getString("true_name").contains(request.get("reciver_name"))
						&& goodsNames.contains(request.get("goods_name"))) {
					rows.add(listView(store, order));
				}
			}
			JSONObject page = new JSONObject();
			return MallServer.ok(new JSONObject().put("order_list", page(rows, request, page)).put("page", page));
		}));
		mall.route("store_order", "show_order", seller(store, (request, member, shop) -> {
			JSONObject order = order(store, shop, request.get("order_id"));
			if (order == null) {
				return error("订单不存在");
			}
			JSONObject info = listView(store, order).put("pay_sn", order.getString("pay_sn"))
					.put("add_time", OrdersApi.time(order.getLong("add_time"))).put("payment_time", paymentTime(order))
					.put("extend_order_common", common(order));
			JSONArray goods = new JSONArray();
			for (int i = 0; i < goods(order).length(); i++) {
				JSONObject item = goods(order).getJSONObject(i);
				JSONObject common = store.find("sale_goods", "goods_id", item.getString("goods_id"));
				double all = item.getDouble("goods_price") * item.getInt("goods_num");
				String rate = common == null ? "0" : common.getString("commis_rate");
				goods.put(new JSONObject().put("goods_name", item.getString("goods_name"))
						.put("goods_price", item.getString("goods_price")).put("goods_num", item.getString("goods_num"))
						.put("commis_rate", rate).put("commis_price", money(all * Double.parseDouble(rate) / 100))
						.put("goods_serial", common == null ? "" : common.getString("goods_serial"))
						.put("goods_all_price", money(all)).put("goods_image", item.getString("goods_image")));
			}
			info.put("order_goods", goods);
			JSONArray logs = new JSONArray();
			JSONArray all = order.getJSONArray("log");
			for (int i = 0; i < all.length(); i++) {
				logs.put(new JSONObject().put("log_user", all.getJSONObject(i).getString("log_role"))
						.put("log_msg", all.getJSONObject(i).getString("log_msg") + "  " + all.getJSONObject(i).getString("log_time")));
			}
			return MallServer.ok(new JSONObject().put("order_log", logs).put("order_info", info));
		}));
		mall.route("store_order", "cancle_order", seller(store, (request, member, shop) -> {
			JSONObject order = order(store, shop, request.get("order_id"));
			if (order == null || !"10".equals(order.getString("order_state"))) {
				return error("该订单不能取消");
			}
			order.put("order_state", "0");
			OrdersApi.log(order, "商家", "取消了订单 ( 原因: " + request.get("reason") + " )");
			return MallServer.ok(new JSONObject().put("succ", "订单取消成功"));
		}));
		mall.route("store_order", "modify_fee", seller(store, (request, member, shop) -> {
			JSONObject order = order(store, shop, request.get("order_id"));
			if (order == null || !"10".equals(order.getString("order_state"))) {
				return error("该订单不能修改运费");
			}
			double fee = Double.parseDouble(request.get("shipping_fee"));
			double amount = order.getDouble("order_amount") - order.getDouble("shipping_fee") + fee;
			order.put("shipping_fee", money(fee)).put("order_amount", money(amount));
			OrdersApi.log(order, "商家", "修改了运费 ( " + money(fee) + " )");
			return MallServer.ok(new JSONObject().put("succ", "运费修改成功"));
		}));
		mall.route("store_order", "order_deliver2", seller(store, (request, member, shop) -> {
			String state = "" + (20 + 10 * java.util.Arrays.asList("deliverno", "delivering", "delivered").indexOf(request.get("state")));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject order : orders(store, shop)) {
				if (state.equals(order.getString("order_state"))) {
					JSONArray goods = new JSONArray();
					for (int i = 0; i < goods(order).length(); i++) {
						JSONObject item = goods(order).getJSONObject(i);
						goods.put(new JSONObject().put("goods_name", item.getString("goods_name"))
								.put("goods_price", item.getString("goods_price")).put("goods_num", item.getString("goods_num"))
								.put("goods_image_url", item.getString("goods_image")));
					}
					rows.add(new JSONObject().put("order_id", order.getString("order_id")).put("order_sn", order.getString("order_sn"))
							.put("add_time", OrdersApi.time(order.getLong("add_time"))).put("extend_order_goods", goods)
							.put("extend_order_common", common(order)));
				}
			}
			JSONObject page = new JSONObject();
			return MallServer.ok(new JSONObject().put("order_list", page(rows, request, page)).put("page", page));
		}));
		mall.route("store_order", "express", seller(store, (request, member, shop) -> {
			JSONObject chosen = store.find("sale_store_express", "store_id", shop.getString("store_id"));
			if (chosen == null) {
				chosen = new JSONObject().put("store_id", shop.getString("store_id")).put("express", "");
				store.seed.getJSONArray("sale_store_express").put(chosen);
			}
			if ("1".equals(request.get("state"))) {
				chosen.put("express", request.get("cexpress"));
				return MallServer.ok(new JSONObject().put("succ", "默认物流公司设置成功"));
			}
			List<String> ids = java.util.Arrays.asList(chosen.getString("express").split(","));
			JSONArray list = new JSONArray();
			JSONArray all = store.seed.getJSONArray("sale_express");
			for (int i = 0; i < all.length(); i++) {
				JSONObject express = all.getJSONObject(i);
				list.put(new JSONObject(express.toString()).put("status", ids.contains(express.getString("id")) ? "1" : "0"));
			}
			return MallServer.ok(list);
		}));
		mall.route("store_order", "set_deliver", seller(store, (request, member, shop) -> {
			JSONObject order = order(store, shop, request.get("order_id"));
			JSONObject express = store.find("sale_express", "id", request.get("shipping_express_id"));
			if (order == null || !"20".equals(order.getString("order_state"))) {
				return error("该订单不能发货");
			}
			if (express == null && !"e1000".equals(request.get("shipping_express_id"))) {
				return error("物流公司不存在");
			}
			String name = express == null ? "" : express.getString("e_name");
			order.put("order_state", "30").put("shipping_code", request.get("shipping_code")).put("express", name);
			OrdersApi.log(order, "商家", express == null ? "发出了货物 ( 无需物流 )"
					: "发出了货物 ( " + name + " 单号: " + request.get("shipping_code") + " )");
			return MallServer.ok(new JSONObject().put("succ", "发货成功"));
		}));
		mall.route("store_order", "daddress_list", seller(store, (request, member, shop) -> {
			JSONArray list = new JSONArray();
			for (JSONObject address : addresses(store, shop)) {
				list.put(address);
			}
			return MallServer.ok(list);
		}));
		mall.route("store_order", "set_default", seller(store, (request, member, shop) -> {
			JSONObject chosen = address(store, shop, request.get("address_id"));
			if (chosen == null) {
				return error("地址不存在");
			}
			for (JSONObject address : addresses(store, shop)) {
				address.put("is_default", address == chosen ? "1" : "0");
			}
			return MallServer.ok(new JSONObject().put("succ", "默认地址设置成功"));
		}));
		mall.route("store_order", "edit_address", seller(store, (request, member, shop) -> {
			JSONObject address = address(store, shop, request.get("address_id"));
			if (!"POST".equals(request.method)) {
				return address == null ? error("地址不存在") : MallServer.ok(address);
			}
			if (address == null) {
				JSONArray all = store.seed.getJSONArray("sale_daddress");
				int id = 0;
				for (int i = 0; i < all.length(); i++) {
					id = Math.max(id, all.getJSONObject(i).getInt("address_id"));
				}
				address = new JSONObject().put("address_id", "" + (id + 1)).put("store_id", shop.getString("store_id"))
						.put("is_default", addresses(store, shop).isEmpty() ? "1" : "0");
				all.put(address);
			}
			for (String name : new String[] {"seller_name", "area_id", "city_id", "area_info", "address", "telphone", "company"}) {
				address.put(name, request.get(name));
			}
			return MallServer.ok(new JSONObject().put("succ", "地址保存成功"));
		}));
	}

	/** Runs the endpoint for a logged-in seller; anyone else gets an error. */
	static MallServer.Api seller(final Store store, final SellerApi api) {
		return request -> {
			JSONObject member = store.member(request);
			if (member == null) {
				return error("请登录").put("login", "0");
			}
			JSONObject shop = store.find("stores", "member_id", member.getString("member_id"));
			if (!"1".equals(member.getString("is_seller")) || shop == null) {
				return error("您还不是商家");
			}
			return api.handle(request, member, shop);
		};
	}

	/** The seller back office's error answer: the message at the top, where its screens read it. */
	static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("code", 400).put("error", message);
	}

	/** The rows of the asked page (page rows a page, curpage from 1); puts hasmore in info. */
	static JSONArray page(List<JSONObject> rows, MallServer.Request request, JSONObject info) throws JSONException {
		int size = request.get("page").isEmpty() ? 10 : Integer.parseInt(request.get("page"));
		int current = request.get("curpage").isEmpty() ? 1 : Integer.parseInt(request.get("curpage"));
		JSONArray list = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
			list.put(rows.get(i));
		}
		info.put("hasmore", rows.size() > current * size ? 1 : 0);
		return list;
	}

	/** The store's goods: the sale_goods row of each of its goods rows (a goods without one is on sale). */
	static List<JSONObject> goods(Store store, JSONObject shop) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray all = store.seed.getJSONArray("goods");
		for (int i = 0; i < all.length(); i++) {
			String id = all.getJSONObject(i).getString("goods_id");
			JSONObject common = store.find("sale_goods", "goods_id", id);
			if (common == null && all.getJSONObject(i).getString("store_id").equals(shop.getString("store_id"))) {
				common = new JSONObject().put("goods_commonid", id).put("goods_id", id).put("goods_state", "1")
						.put("goods_serial", "").put("goods_jingle", "").put("goods_addtime", "").put("commis_rate", "0")
						.put("salenum_three_month", "0");
				store.seed.getJSONArray("sale_goods").put(common);
			}
			if (all.getJSONObject(i).getString("store_id").equals(shop.getString("store_id"))) {
				rows.add(common);
			}
		}
		return rows;
	}

	/** The store's goods named by a list of goods_commonid ("1,2"), or null when one is not the store's. */
	static List<JSONObject> commons(Store store, JSONObject shop, String ids) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (String id : ids.split(",")) {
			JSONObject found = null;
			for (JSONObject common : goods(store, shop)) {
				found = common.getString("goods_commonid").equals(id.trim()) ? common : found;
			}
			if (found == null) {
				return null;
			}
			rows.add(found);
		}
		return rows;
	}

	/** What the goods lists show of one goods. */
	static JSONObject view(Store store, JSONObject common) throws JSONException {
		JSONObject goods = store.find("goods", "goods_id", common.getString("goods_id"));
		JSONObject type = store.find("goods_class", "gc_id", goods.getString("gc_id"));
		return new JSONObject().put("goods_commonid", common.getString("goods_commonid")).put("goods_id", goods.getString("goods_id"))
				.put("gc_name", type == null ? "" : type.getString("gc_name")).put("goods_name", goods.getString("goods_name"))
				.put("goods_jingle", common.getString("goods_jingle")).put("goods_price", goods.getString("goods_price"))
				.put("goods_image", goods.getString("goods_image")).put("goods_serial", common.getString("goods_serial"))
				.put("goods_storage", goods.getString("goods_storage")).put("goods_addtime", common.getString("goods_addtime"));
	}

	/** A page of the store's goods in one state, searched (search_type 0 name, 1 serial, 2 commonid) and sorted. */
	static JSONObject goodsList(Store store, JSONObject shop, MallServer.Request request, String state) throws JSONException {
		String[] fields = {"goods_name", "goods_serial", "goods_commonid"};
		String field = fields[request.get("search_type").isEmpty() ? 0 : Integer.parseInt(request.get("search_type"))];
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject common : goods(store, shop)) {
			JSONObject row = view(store, common);
			if (common.getString("goods_state").equals(state) && row.getString(field).contains(request.get("keyword"))) {
				rows.add(row);
			}
		}
		final int order = "2".equals(request.get("sort")) ? 1 : -1;
		Collections.sort(rows, (a, b) -> order * a.optString("goods_addtime").compareTo(b.optString("goods_addtime")));
		JSONObject page = new JSONObject();
		return MallServer.ok(new JSONObject().put("goods_list", page(rows, request, page)).put("page", page));
	}

	/** Puts the listed goods in a state (1 on sale, 0 off sale). */
	static JSONObject setState(Store store, JSONObject shop, String ids, String state, String done) throws JSONException {
		List<JSONObject> rows = commons(store, shop, ids);
		if (rows == null) {
			return error("商品不存在");
		}
		for (JSONObject common : rows) {
			common.put("goods_state", state);
		}
		return MallServer.ok(new JSONObject().put("succ", done));
	}

	/** The store's goods by sales, all time (goods_salenum) or the last three months. */
	static JSONObject bestSellers(Store store, JSONObject shop, boolean threeMonths) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject common : goods(store, shop)) {
			JSONObject goods = store.find("goods", "goods_id", common.getString("goods_id"));
			rows.add(new JSONObject().put("goods_id", goods.getString("goods_id")).put("goods_name", goods.getString("goods_name"))
					.put("goods_price", goods.getString("goods_price")).put("goods_image", goods.getString("goods_image"))
					.put("goods_salenum", threeMonths ? common.getString("salenum_three_month") : goods.getString("goods_salenum")));
		}
		Collections.sort(rows, (a, b) -> b.optInt("goods_salenum") - a.optInt("goods_salenum"));
		return MallServer.ok(new JSONObject().put("goods_list", new JSONArray(rows)));
	}

	static void remove(JSONArray rows, JSONObject row) {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.opt(i) == row) {
				rows.remove(i);
				return;
			}
		}
	}

	/** The store's orders, newest first. */
	static List<JSONObject> orders(Store store, JSONObject shop) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray all = store.seed.getJSONArray("orders");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("store_id").equals(shop.getString("store_id"))) {
				rows.add(all.getJSONObject(i));
			}
		}
		return OrdersApi.newestFirst(rows);
	}

	static JSONObject order(Store store, JSONObject shop, String orderId) throws JSONException {
		for (JSONObject order : orders(store, shop)) {
			if (order.getString("order_id").equals(orderId)) {
				return order;
			}
		}
		return null;
	}

	static JSONArray goods(JSONObject order) throws JSONException {
		return order.getJSONArray("goods");
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** The order's receiver and invoice, as the order lists and details show them. */
	static JSONObject common(JSONObject order) throws JSONException {
		JSONObject address = order.getJSONObject("address");
		String street = address.getString("area_info") + " " + address.getString("address");
		return new JSONObject().put("reciver_name", address.getString("true_name"))
				.put("reciver_info", new JSONObject().put("mobile_phone", address.getString("mob_phone")).put("street", street))
				.put("invoice_info", order.getJSONObject("invoice").length() == 0 ? new JSONArray() : order.getJSONObject("invoice"));
	}

	/** "1" while a refund of the order waits, else "0". */
	static String refundState(Store store, JSONObject order) throws JSONException {
		JSONArray refunds = store.seed.getJSONArray("refunds");
		for (int i = 0; i < refunds.length(); i++) {
			JSONObject refund = refunds.getJSONObject(i);
			if (refund.getString("order_id").equals(order.getString("order_id")) && refund.getString("refund_state").equals("1")) {
				return "1";
			}
		}
		return "0";
	}

	/** When the buyer paid: the time of the order's 付款 log line, or "". */
	static String paymentTime(JSONObject order) throws JSONException {
		JSONArray log = order.getJSONArray("log");
		for (int i = 0; i < log.length(); i++) {
			if (log.getJSONObject(i).getString("log_msg").equals("付款")) {
				return log.getJSONObject(i).getString("log_time");
			}
		}
		return "";
	}

	/** One row of the order list. */
	static JSONObject listView(Store store, JSONObject order) throws JSONException {
		String state = order.getString("order_state");
		String[] states = {"已取消", "待付款", "待发货", "已发货", "交易完成"};
		JSONArray goods = goods(order);
		int count = 0;
		for (int i = 0; i < goods.length(); i++) {
			count += goods.getJSONObject(i).getInt("goods_num");
		}
		JSONObject first = goods.getJSONObject(0);
		return new JSONObject().put("order_id", order.getString("order_id")).put("order_sn", order.getString("order_sn"))
				.put("order_amount", order.getString("order_amount")).put("shipping_fee", order.getString("shipping_fee"))
				.put("refund_state", refundState(store, order)).put("order_state", state)
				.put("state_desc", states[order.getInt("order_state") / 10]).put("payment_code", order.getString("payment_code"))
				.put("payment_name", order.getString("payment_name")).put("if_cancel", "10".equals(state))
				.put("if_modify_price", "10".equals(state)).put("if_send", "20".equals(state)).put("if_lock", "1".equals(order.getString("lock_state")))
				.put("if_deliver", "30".equals(state)).put("is_gift_bag", "0").put("order_goods_num", "" + count)
				.put("order_goods_type_num", "" + goods.length())
				.put("extend_order_goods", new JSONObject().put("goods_name", first.getString("goods_name"))
						.put("goods_price", first.getString("goods_price")).put("goods_num", first.getString("goods_num"))
						.put("goods_image", first.getString("goods_image")));
	}


	static List<JSONObject> addresses(Store store, JSONObject shop) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray all = store.seed.getJSONArray("sale_daddress");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("store_id").equals(shop.getString("store_id"))) {
				rows.add(all.getJSONObject(i));
			}
		}
		return rows;
	}

	static JSONObject address(Store store, JSONObject shop, String addressId) throws JSONException {
		for (JSONObject address : addresses(store, shop)) {
			if (address.getString("address_id").equals(addressId)) {
				return address;
			}
		}
		return null;
	}
}
