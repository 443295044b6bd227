package mallserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders and what follows a purchase: the order lists by state and the recycle bin, the order
 * detail, cancel / confirm receipt / delete, logistics and the refund of a paid order
 * (member_order); after-sale on one goods line (member_refund); evaluations and their photos
 * (member_evaluate); cash-back orders (member_return).
 *
 * Data (seed/orders.json); every value is a string unless said otherwise.
 * orders[]: order_id, order_sn, pay_sn (orders paid together share it), member_id, store_id,
 *   store_name, order_state (10 unpaid, 20 paid, 30 shipped, 40 received, 0 cancelled),
 *   payment_code ("online"; "offline" = 货到付款), payment_name, evaluation_state ("0", "1" once
 *   every goods line is evaluated), delete_state ("0" listed, "1" in the recycle bin, "2" dropped),
 *   lock_state ("1" while a refund of the whole order waits), goods[] {rec_id (unique over all
 *   orders), goods_id, goods_name, goods_price, goods_num, goods_image}, order_amount (goods plus
 *   shipping), shipping_fee, address {true_name, mob_phone, area_info, address}, invoice ({} for
 *   none, else {类型, 抬头, 内容}), shipping_code, express, tracks[] {time, context} oldest first,
 *   add_time (unix seconds), log[] {log_role, log_time, log_msg}; optional: packet_flag_key (a red
 *   packet the buyer may draw), return_cash {return_discount, return_type_text} (a cash-back
 *   order).
 * refunds[]: refund_id, order_id, rec_id ("0" for the whole order), member_id, refund_type (1
 *   refund, 2 refund and return), refund_amount, goods_num, payment_type, buyer_message,
 *   refund_state ("1" waiting), add_time.
 * evaluations[]: geval_id, order_id, goods_id, member_id, geval_scores, geval_content,
 *   geval_image (array of urls), store_desccredit, store_servicecredit, store_deliverycredit,
 *   add_time.
 */
class OrdersApi {

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;

		mall.memberRoute("member_order", "order_list", (request, member) -> {
			boolean deleted = "deleted".equals(request.get("state_type"));
			String state = request.get("order_state");
			boolean unevaluated = "no".equals(request.get("evaluation_state"));
			// the member's orders, newest first, grouped by pay_sn
			Map<String, JSONArray> groups = new LinkedHashMap<>();
			for (JSONObject o : newestFirst(store.memberRows("orders", member))) {
				if (!o.getString("delete_state").equals(deleted ? "1" : "0")
						|| state.matches("10|20|30|40|0") && !o.getString("order_state").equals(state)
						|| unevaluated && !o.getString("evaluation_state").equals("0")) {
					continue;
				}
				if (!groups.containsKey(o.getString("pay_sn"))) {
					groups.put(o.getString("pay_sn"), new JSONArray());
				}
				groups.get(o.getString("pay_sn")).put(o);
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONArray orders : groups.values()) {
				list.add(group(orders));
			}
			return page(request, list, "order_group_list");
		});

		mall.memberRoute("member_order", "order_detail", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null) {
				return MallServer.error("订单不存在");
			}
			JSONArray goods = new JSONArray();
			for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
				JSONObject g = goodsLine(o, o.getJSONArray("goods").getJSONObject(i));
				boolean afterSale = o.getString("order_state").matches("30|40")
						&& find(store.table("refunds"), "rec_id", g.getString("rec_id")) == null;
				goods.put(g.put("refund", afterSale ? "1" : "0"));
			}
			JSONObject address = o.getJSONObject("address");
			JSONObject info = new JSONObject().put("order_id", o.getString("order_id"))
					.put("order_sn", o.getString("order_sn")).put("state_desc", stateDesc(o))
					.put("order_total_money", o.getString("order_amount")).put("store_name", o.getString("store_name"))
					.put("store_url", storeUrl(o)).put("payment_name", o.getString("payment_name"))
					.put("shipping_fee", o.getString("shipping_fee"))
					.put("pay_money", o.getString("order_state").matches("20|30|40") ? o.getString("order_amount") : "0.00")
					.put("dikou_money", "0.00").put("extend_order_goods", goods)
					.put("extend_order_common", new JSONObject().put("reciver_name", address.getString("true_name"))
							.put("reciver_info", new JSONObject().put("phone", address.getString("mob_phone"))
									.put("address", address.getString("area_info") + " " + address.getString("address")))
							.put("invoice_info", o.getJSONObject("invoice")))
					.put("order_log", o.getJSONArray("log"));
			JSONArray tracks = o.getJSONArray("tracks");
			if (tracks.length() > 0) {
				info.put("deliver_info", tracks.getJSONObject(tracks.length() - 1));
			}
			return MallServer.ok(new JSONObject().put("order_info", info));
		});

		mall.memberRoute("member_order", "order_cancel", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !cancellable(o)) {
				return MallServer.error("该订单不能取消");
			}
			o.put("order_state", "0");
			log(o, "买家", "取消了订单");
			return MallServer.ok("1");
		});

		mall.memberRoute("member_order", "order_receive", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !o.getString("order_state").equals("30") || locked(o)) {
				return MallServer.error("该订单不能确认收货");
			}
			o.put("order_state", "40").put("evaluation_state", "0");
			log(o, "买家", "确认收货");
			return MallServer.ok("1");
		});

		// the first delete moves the order to the recycle bin, a delete there drops it
		mall.memberRoute("member_order", "order_delete", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !o.getString("order_state").matches("0|40") || o.getString("delete_state").equals("2")) {
				return MallServer.error("该订单不能删除");
			}
			o.put("delete_state", o.getString("delete_state").equals("0") ? "1" : "2");
			return MallServer.ok("1");
		});

		mall.memberRoute("member_order", "get_express", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || o.getString("shipping_code").isEmpty()) {
				return MallServer.error("暂无物流信息");
			}
			JSONArray goods = new JSONArray();
			for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
				goods.put(goodsLine(o, o.getJSONArray("goods").getJSONObject(i)));
			}
			JSONArray tracks = o.getJSONArray("tracks");
			JSONArray deliver = new JSONArray();
			for (int i = tracks.length() - 1; i >= 0; i--) {
				deliver.put(tracks.getJSONObject(i));
			}
			return MallServer.ok(new JSONObject()
					.put("e_company", new JSONObject().put("e_name", o.getString("express"))
							.put("shipping_code", o.getString("shipping_code")))
					.put("order_goods", goods).put("deliver_info", deliver));
		});

		// refund of a paid order that has not shipped: what the form shows, then the request
		mall.memberRoute("member_order", "order_refund", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !refundable(o)) {
				return MallServer.error("该订单不能申请退款");
			}
			JSONArray goods = new JSONArray();
			for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
				JSONObject g = o.getJSONArray("goods").getJSONObject(i);
				goods.put(new JSONObject().put("goods_image", g.getString("goods_image"))
						.put("goods_name", g.getString("goods_name")).put("goods_price", g.getString("goods_price"))
						.put("goods_num", g.getString("goods_num")));
			}
			return MallServer.ok(new JSONObject().put("order", orderBrief(o)).put("goods_list", goods));
		});

		mall.memberRoute("member_order", "order_refund_sure", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !refundable(o)) {
				return MallServer.error("该订单不能申请退款");
			}
			int num = 0;
			for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
				num += o.getJSONArray("goods").getJSONObject(i).getInt("goods_num");
			}
			addRefund(store, o, "0", "1", o.getString("order_amount"), String.valueOf(num), request);
			o.put("lock_state", "1");
			log(o, "买家", "申请退款");
			return MallServer.ok("1");
		});

		// after-sale on one goods line of a shipped or received order
		mall.memberRoute("member_refund", "add_refund", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			JSONObject g = o == null ? null : find(o.getJSONArray("goods"), "rec_id", request.get("rec_id"));
			if (g == null || !o.getString("order_state").matches("30|40")
					|| find(store.table("refunds"), "rec_id", g.getString("rec_id")) != null) {
				return MallServer.error("该商品不能申请售后");
			}
			BigDecimal payPrice = new BigDecimal(g.getString("goods_price")).multiply(new BigDecimal(g.getString("goods_num")));
			if (request.method.equals("GET")) {
				return MallServer.ok(new JSONObject().put("order", orderBrief(o).put("store_id", o.getString("store_id")))
						.put("goods", new JSONObject().put("goods_id", g.getString("goods_id"))
								.put("goods_name", g.getString("goods_name")).put("goods_image", g.getString("goods_image"))
								.put("goods_price", g.getString("goods_price")).put("goods_num", g.getString("goods_num"))
								.put("goods_pay_price", payPrice.toPlainString())));
			}
			String type = request.get("refund_type");
			String amount = request.get("refund_amount");
			String num = request.get("goods_num");
			if (!amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).signum() <= 0
					|| new BigDecimal(amount).compareTo(payPrice) > 0) {
				return MallServer.error("退款金额不正确");
			}
			if (type.equals("2") && (!num.matches("\\d+") || Integer.parseInt(num) < 1
					|| Integer.parseInt(num) > g.getInt("goods_num"))) {
				return MallServer.error("退货数量不正确");
			}
			addRefund(store, o, g.getString("rec_id"), type.equals("2") ? "2" : "1", amount, num, request);
			log(o, "买家", "申请售后：" + g.getString("goods_name"));
			return MallServer.ok("1");
		});

		// the member's received orders with each goods line's evaluation, five orders a page
		mall.memberRoute("member_evaluate", "list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject o : newestFirst(store.memberRows("orders", member))) {
				if (o.getString("order_state").equals("40") && o.getString("delete_state").equals("0")) {
					list.add(new JSONObject().put("order_id", o.getString("order_id")).put("goods", evalGoods(store, o)));
				}
			}
			return page(request, list, "order_evallist");
		});

		mall.memberRoute("member_evaluate", "evaluate_order_info", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !o.getString("order_state").equals("40")) {
				return MallServer.error("该订单不能评价");
			}
			return MallServer.ok(new JSONObject().put("order_info",
					new JSONObject().put("order_id", o.getString("order_id")).put("goods", evalGoods(store, o))));
		});

		// goods_<goods_id>_score and goods_<goods_id>_comment for each goods line evaluated now
		mall.memberRoute("member_evaluate", "add", (request, member) -> {
			JSONObject o = order(store, member, request.get("order_id"));
			if (o == null || !o.getString("order_state").equals("40")) {
				return MallServer.error("该订单不能评价");
			}
			JSONArray evaluations = store.table("order_evaluations");
			JSONArray ids = new JSONArray();
			int evaluated = 0;
			for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
				String goodsId = o.getJSONArray("goods").getJSONObject(i).getString("goods_id");
				if (evaluation(store, o, goodsId) == null && request.params.containsKey("goods_" + goodsId + "_score")) {
					String id = nextId(evaluations, "geval_id");
					evaluations.put(new JSONObject().put("geval_id", id).put("order_id", o.getString("order_id"))
							.put("goods_id", goodsId).put("member_id", member.getString("member_id"))
							.put("geval_scores", request.get("goods_" + goodsId + "_score"))
							.put("geval_content", request.get("goods_" + goodsId + "_comment"))
							.put("geval_image", new JSONArray())
							.put("store_desccredit", request.get("store_desccredit"))
							.put("store_servicecredit", request.get("store_servicecredit"))
							.put("store_deliverycredit", request.get("store_deliverycredit"))
							.put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
					ids.put(id);
				}
				if (evaluation(store, o, goodsId) != null) {
					evaluated++;
				}
			}
			if (ids.length() == 0) {
				return MallServer.error("没有可评价的商品");
			}
			if (evaluated == o.getJSONArray("goods").length()) {
				o.put("evaluation_state", "1");
			}
			return MallServer.ok(new JSONObject().put("geval_id_list", ids));
		});

		// evaluate_image_0..4: Base64 JPEG photos for the member's evaluation geval_id
		mall.memberRoute("member_evaluate", "add_image_save", (request, member) -> {
			JSONObject evaluation = find(store.table("order_evaluations"), "geval_id", request.get("geval_id"));
			if (evaluation == null || !evaluation.getString("member_id").equals(member.getString("member_id"))) {
				return MallServer.error("评价不存在");
			}
			JSONArray images = new JSONArray();
			for (int i = 0; request.params.containsKey("evaluate_image_" + i); i++) {
				Base64.getMimeDecoder().decode(request.get("evaluate_image_" + i));
				images.put("http://www.shop.example/data/upload/shop/evaluate/" + evaluation.getString("geval_id") + "_" + i + ".jpg");
			}
			if (images.length() == 0) {
				return MallServer.error("请选择要晒的图片");
			}
			evaluation.put("geval_image", images);
			return MallServer.ok("1");
		});

		// cash-back orders: status 0 waits for the order to be received, 1 has been paid back
		mall.memberRoute("member_return", "return_cash_order_list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject o : newestFirst(store.memberRows("orders", member))) {
				String status = o.getString("order_state").equals("40") ? "1" : "0";
				if (!o.has("return_cash") || !o.getString("order_state").matches("20|30|40")
						|| !status.equals(request.get("status"))) {
					continue;
				}
				JSONArray goods = new JSONArray();
				for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
					JSONObject g = o.getJSONArray("goods").getJSONObject(i);
					goods.put(new JSONObject().put("goods_image_url", g.getString("goods_image"))
							.put("goods_name", g.getString("goods_name")).put("goods_pay_price", new BigDecimal(g.getString("goods_price"))
									.multiply(new BigDecimal(g.getString("goods_num"))).toPlainString()));
				}
				JSONObject cash = o.getJSONObject("return_cash");
				list.add(new JSONObject().put("status_text", status.equals("1") ? "已返现" : "待返现")
						.put("return_discount", cash.getString("return_discount"))
						.put("return_type_text", cash.getString("return_type_text"))
						.put("create_time_str", time(o.getLong("add_time"))).put("order_sn", o.getString("order_sn"))
						.put("extend_order_goods", goods));
			}
			return page(request, list, "return_cash_order_list");
		});
	}

	/** One page of list by curpage and page (the page size, 10 when not given), with hasmore. */
	static JSONObject page(MallServer.Request request, List<JSONObject> list, String name) throws JSONException {
		int size = request.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(request.get("page"))) : 10;
		int cur = request.get("curpage").matches("\\d+") ? Math.max(1, Integer.parseInt(request.get("curpage"))) : 1;
		JSONArray rows = new JSONArray();
		for (int i = (cur - 1) * size; i < Math.min(list.size(), cur * size); i++) {
			rows.put(list.get(i));
		}
		return MallServer.ok(new JSONObject().put(name, rows)).put("hasmore", list.size() > cur * size);
	}

	/** An order group of the lists: the orders under one pay_sn and what is left to pay. */
	static JSONObject group(JSONArray orders) throws JSONException {
		BigDecimal toPay = BigDecimal.ZERO;
		String packet = "";
		JSONArray list = new JSONArray();
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			if (o.getString("order_state").equals("10")) {
				toPay = toPay.add(new BigDecimal(o.getString("order_amount")));
			}
			if (o.optString("packet_flag_key").length() > 0 && !o.getString("order_state").matches("0|10")) {
				packet = o.getString("packet_flag_key");
			}
			JSONArray goods = new JSONArray();
			for (int j = 0; j < o.getJSONArray("goods").length(); j++) {
				goods.put(goodsLine(o, o.getJSONArray("goods").getJSONObject(j)));
			}
			String state = o.getString("order_state");
			list.put(new JSONObject().put("order_id", o.getString("order_id")).put("order_sn", o.getString("order_sn"))
					.put("pay_sn", o.getString("pay_sn")).put("store_id", o.getString("store_id"))
					.put("store_name", o.getString("store_name")).put("order_amount", o.getString("order_amount"))
					.put("shipping_fee", o.getString("shipping_fee")).put("order_state", state)
					.put("state_desc", stateDesc(o)).put("payment_name", o.getString("payment_name"))
					.put("evaluation_state", o.getString("evaluation_state")).put("add_time", o.getString("add_time"))
					.put("if_cancel", String.valueOf(cancellable(o) || refundable(o)))
					.put("if_deliver", String.valueOf(!o.getString("shipping_code").isEmpty() && state.matches("30|40")))
					.put("if_receive", String.valueOf(state.equals("30") && !locked(o)))
					.put("if_lock", String.valueOf(locked(o))).put("extend_order_goods", goods));
		}
		JSONObject first = orders.getJSONObject(0);
		return new JSONObject().put("pay_sn", first.getString("pay_sn")).put("add_time", first.getString("add_time"))
				.put("pay_amount", toPay.signum() == 0 ? "0" : toPay.toPlainString()).put("order_list", list)
				.put("packet_flag", packet.isEmpty() ? "0" : "1").put("packet_flag_key", packet)
				.put("prize_flag", "0").put("prize_flag_key", "");
	}

	static JSONObject goodsLine(JSONObject o, JSONObject g) throws JSONException {
		return new JSONObject().put("rec_id", g.getString("rec_id")).put("order_id", o.getString("order_id"))
				.put("goods_id", g.getString("goods_id")).put("goods_name", g.getString("goods_name"))
				.put("goods_price", g.getString("goods_price")).put("goods_num", g.getString("goods_num"))
				.put("goods_image_url", g.getString("goods_image"));
	}

	static JSONObject orderBrief(JSONObject o) throws JSONException {
		return new JSONObject().put("order_id", o.getString("order_id")).put("order_amount", o.getString("order_amount"))
				.put("payment_code", o.getString("payment_code")).put("store_name", o.getString("store_name"))
				.put("wap_url", storeUrl(o));
	}

	static JSONArray evalGoods(Store store, JSONObject o) throws JSONException {
		JSONArray goods = new JSONArray();
		for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
			JSONObject g = o.getJSONArray("goods").getJSONObject(i);
			JSONObject e = evaluation(store, o, g.getString("goods_id"));
			JSONObject row = new JSONObject().put("order_id", o.getString("order_id")).put("goods_id", g.getString("goods_id"))
					.put("goods_name", g.getString("goods_name")).put("goods_image", g.getString("goods_image"))
					.put("goods_is_evaluate", e == null ? "0" : "1")
					.put("goods_is_evaluate_image", e != null && e.getJSONArray("geval_image").length() > 0 ? "1" : "0");
			if (e != null) {
				row.put("geval_id", e.getString("geval_id")).put("geval_scores", e.getString("geval_scores"))
						.put("geval_content", e.getString("geval_content")).put("geval_image", e.getJSONArray("geval_image"));
			}
			goods.put(row);
		}
		return goods;
	}

	static JSONObject evaluation(Store store, JSONObject o, String goodsId) throws JSONException {
		JSONArray evaluations = store.table("order_evaluations");
		for (int i = 0; i < evaluations.length(); i++) {
			JSONObject e = evaluations.getJSONObject(i);
			if (e.getString("order_id").equals(o.getString("order_id")) && e.getString("goods_id").equals(goodsId)) {
				return e;
			}
		}
		return null;
	}

	static void addRefund(Store store, JSONObject o, String recId, String type, String amount, String num,
			MallServer.Request request) throws JSONException {
		JSONArray refunds = store.table("refunds");
		refunds.put(new JSONObject().put("refund_id", nextId(refunds, "refund_id")).put("order_id", o.getString("order_id"))
				.put("rec_id", recId).put("member_id", o.getString("member_id")).put("refund_type", type)
				.put("refund_amount", amount).put("goods_num", num).put("payment_type", request.get("payment_type"))
				.put("buyer_message", request.get("buyer_message")).put("refund_state", "1")
				.put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
	}

	static boolean locked(JSONObject o) throws JSONException {
		return o.getString("lock_state").equals("1");
	}

	/** Unpaid, or paid on delivery and not shipped: cancelled at once. */
	static boolean cancellable(JSONObject o) throws JSONException {
		String state = o.getString("order_state");
		return !locked(o) && (state.equals("10") || state.equals("20") && o.getString("payment_code").equals("offline"));
	}

	/** Paid online and not shipped: cancelled through a refund. */
	static boolean refundable(JSONObject o) throws JSONException {
		return !locked(o) && o.getString("order_state").equals("20") && !o.getString("payment_code").equals("offline");
	}

	static String stateDesc(JSONObject o) throws JSONException {
		switch (o.getString("order_state")) {
		case "10":
			return "待付款";
		case "20":
			return locked(o) ? "退款中" : "待发货";
		case "30":
			return "待收货";
		case "40":
			return "交易完成";
		default:
			return "已取消";
		}
	}

	static String storeUrl(JSONObject o) throws JSONException {
		return "http://www.store.example/wap/tmpl/store.html?store_id=" + o.getString("store_id");
	}

	static void log(JSONObject o, String role, String msg) throws JSONException {
		o.getJSONArray("log").put(new JSONObject().put("log_role", role)
				.put("log_time", time(System.currentTimeMillis() / 1000)).put("log_msg", msg));
	}

	static String time(long seconds) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(new Date(seconds * 1000));
	}

	/** The member's order, or null. */
	static JSONObject order(Store store, JSONObject member, String orderId) throws JSONException {
		JSONObject o = store.find("orders", "order_id", orderId);
		return o != null && o.getString("member_id").equals(member.getString("member_id")) ? o : null;
	}

	static List<JSONObject> newestFirst(List<JSONObject> orders) {
		orders.sort((a, b) -> Long.compare(Long.parseLong(b.optString("add_time", "0")), Long.parseLong(a.optString("add_time", "0"))));
		return orders;
	}

	static JSONObject find(JSONArray rows, String field, String value) throws JSONException {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString(field).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	static String nextId(JSONArray rows, String field) throws JSONException {
		long max = 0;
		for (int i = 0; i < rows.length(); i++) {
			max = Math.max(max, rows.getJSONObject(i).getLong(field));
		}
		return String.valueOf(max + 1);
	}
}
