/*
 * Registers member routes on the MallServer that answer the finance pages from JSON tables in
 * store.seed, reading and changing those rows in place. A pre-purchase order is created by
 * buy_step2 in state 10 once yucaiProblem accepts the goods and number, and it can be cancelled
 * only while still in state 10. Pickups are allowed only in states 20 or 30, before lading_end,
 * while goods remain; each saved pickup raises goods_taken, moves the order to 30 (or 40 once
 * every goods is taken), deducts the finance coins used and appends a yucai_ladings row.
 * jisuan_account and lading/save both take their amounts from ladingAmount, so the quote and the
 * saved pickup agree for the same request.
 */
package mallserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The finance pages: pre-purchase (预采) goods, orders and cancelling, partial pickup (lading) with
 * its amount and bank details, the credit account and its bills, the instalment order list.
 * A goods' pre-purchase price and minimum are in goods_detail (is_before_buy, before_buy_price,
 * before_low_num), the deposit rate, daily interest and pickup days in yucai_terms; an order is
 * paid by deposit (对公转账), then its
 * goods are picked up in parts, each part paying its value less its share of the deposit plus
 * daily interest since payment.
 */
class MifinanceApi {
	private static final String[] STATE_DESC = {"已取消", "待付款", "待提货", "提货中", "已完成"};
	private static final int DAY = 86400;

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;

		mall.memberRoute("member_yucai", "order_yucai_list", (request, member) -> {
			List<JSONObject> orders = new ArrayList<>();
			for (JSONObject order : rows(store, "yucai_orders")) {
				if (order.getString("member_id").equals(member.getString("member_id"))
						&& (request.get("order_state").isEmpty() || request.get("order_state").equals(order.getString("order_state")))) {
					orders.add(order);
				}
			}
			Collections.reverse(orders);
			int size = number(request.get("page"), 10);
			int page = number(request.get("curpage"), 1);
			JSONObject list = new JSONObject();
			// the page's orders oldest first: the app reads them from the last
			for (int i = Math.min(page * size, orders.size()) - 1; i >= (page - 1) * size; i--) {
				list.put(String.valueOf(list.length()), orderRow(store, orders.get(i)));
			}
			return MallServer.ok(new JSONObject().put("order_yucai_list", list))
					.put("page_total", (orders.size() + size - 1) / size);
		});

		mall.memberRoute("member_yucai", "change_state", (request, member) -> {
			JSONObject order = order(store, member, request.get("order_id"));
			if (order == null || !"10".equals(order.getString("order_state"))
					|| !request.get("change_state").equals(order.getString("order_state"))) {
				return MallServer.error("该订单不能取消");
			}
			order.put("order_state", "0").put("state_info", request.get("state_info"));
			return MallServer.ok(new JSONObject().put("success", "订单已取消"));
		});

		mall.memberRoute("member_yucai", "show_order", (request, member) -> {
			JSONObject order = order(store, member, request.get("order_id"));
			if (order == null) {
				return MallServer.error("订单不存在");
			}
			int num = order.getInt("goods_num");
			int taken = order.getInt("goods_taken");
			long left = Math.max(0, order.getLong("lading_end") - now());
			return MallServer.ok(new JSONObject().put("order_info", new JSONObject()
					.put("goods_total", String.valueOf(taken)).put("goods_total_shengyu", String.valueOf(num - taken))
					.put("last_time", String.valueOf((left + DAY - 1) / DAY))
					.put("extend_order_goods", orderRow(store, order).getJSONArray("extend_order_goods"))));
		});

		mall.memberRoute("member_yucai", "buy_step1", (request, member) -> {
			String problem = yucaiProblem(store, request.get("goods_id"), request.get("goods_num"));
			if (problem != null) {
				return MallServer.error(problem);
			}
			JSONObject goods = store.find("goods", "goods_id", request.get("goods_id"));
			JSONObject terms = store.seed.getJSONObject("goods_detail").getJSONObject(request.get("goods_id"));
			JSONObject shop = store.find("stores", "store_id", goods.getString("store_id"));
			int num = Integer.parseInt(request.get("goods_num"));
			JSONObject line = new JSONObject().put("cart_id", goods.getString("goods_id")).put("goods_id", goods.getString("goods_id"))
					.put("goods_name", goods.getString("goods_name")).put("goods_price", terms.getString("before_buy_price"))
					.put("goods_num", String.valueOf(num)).put("gc_id", goods.getString("gc_id"))
					.put("store_id", shop.getString("store_id")).put("store_name", shop.getString("store_name"))
					.put("goods_storage", goods.getString("goods_storage")).put("goods_image_url", goods.getString("goods_image"))
					.put("goods_total", money(num * terms.getDouble("before_buy_price")));
			JSONObject address = new JSONObject();
			for (JSONObject row : rows(store, "addresses")) {
				if (row.getString("member_id").equals(member.getString("member_id")) && (address.length() == 0 || "1".equals(row.optString("is_default")))) {
					address = row;
				}
			}
			JSONObject invoice = new JSONObject();
			for (JSONObject row : rows(store, "invoices")) {
				if (row.getString("member_id").equals(member.getString("member_id"))) {
					invoice = new JSONObject().put("inv_id", row.getString("inv_id"))
							.put("content", row.getString("inv_title") + " " + row.getString("inv_content"));
				}
			}
			return MallServer.ok(new JSONObject()
					.put("store_cart_list", new JSONObject().put(shop.getString("store_id"), new JSONArray().put(line)))
					.put("address_info", address).put("inv_info", invoice));
		});

		mall.memberRoute("member_yucai", "buy_step2", (request, member) -> {
			String[] cart = request.get("cart_id").split("\\|");
			String problem = cart.length == 2 ? yucaiProblem(store, cart[0], cart[1]) : "商品信息有误";
			if (problem != null) {
				return MallServer.error(problem);
			}
			JSONObject address = store.find("addresses", "address_id", request.get("address_id"));
			if (address == null || !address.getString("member_id").equals(member.getString("member_id"))) {
				return MallServer.error("请选择收货地址");
			}
			JSONObject goodsTerms = store.seed.getJSONObject("goods_detail").getJSONObject(cart[0]);
			JSONObject terms = store.seed.getJSONObject("yucai_terms");
			int num = Integer.parseInt(cart[1]);
			double amount = num * goodsTerms.getDouble("before_buy_price");
			int id = nextId(store, "yucai_orders", "order_id");
			JSONObject order = new JSONObject().put("order_id", String.valueOf(id))
					.put("order_sn", String.format("9%015d", id)).put("pay_sn", String.format("8%015d", id))
					.put("member_id", member.getString("member_id")).put("goods_id", cart[0]).put("goods_num", String.valueOf(num))
					.put("goods_price", goodsTerms.getString("before_buy_price")).put("order_amount", money(amount))
					.put("dingjin", money(amount * terms.getDouble("dingjin_rate"))).put("order_state", "10").put("goods_taken", "0")
					.put("add_time", String.valueOf(now())).put("payment_time", "")
					.put("lading_end", String.valueOf(now() + terms.getLong("lading_days") * DAY))
					.put("address_id", request.get("address_id")).put("pay_name", request.get("pay_name"))
					.put("pay_message", request.get("pay_message")).put("invoice_id", request.get("invoice_id"));
			store.seed.getJSONArray("yucai_orders").put(order);
			return MallServer.ok(new JSONObject().put("pay_sn", order.getString("pay_sn")));
		});

		mall.memberRoute("lading", "index", (request, member) -> {
			JSONObject order = order(store, member, request.get("order_id"));
			if (order == null) {
				return MallServer.error("订单不存在");
			}
			JSONObject terms = store.seed.getJSONObject("yucai_terms");
			return MallServer.ok(new JSONObject().put("flag", canPickUp(order) ? "1" : "0")
					.put("yucai_order_info", new JSONObject().put("order_id", order.getString("order_id"))
							.put("goods_num", String.valueOf(order.getInt("goods_num") - order.getInt("goods_taken")))
							.put("goods_price", order.getString("goods_price")).put("time", date(order.getLong("lading_end")))
							.put("lilv", terms.getString("lilv")).put("jinrongbi", account(store, member).getString("jinrongbi"))
							.put("dingjin", order.getString("dingjin")).put("caihuo", order.getString("goods_taken"))));
		});

		mall.memberRoute("member_yucai", "jisuan_account", (request, member) -> {
			JSONObject order = order(store, member, request.get("order_id"));
			String problem = ladingProblem(order, request);
			if (problem != null) {
				return MallServer.error(problem);
			}
			double[] amount = ladingAmount(store, member, order, request);
			return MallServer.ok(new JSONObject().put("tihuo_money", money(amount[0])).put("lixi", money(amount[1])).put("flag", "1"));
		});

		mall.memberRoute("lading", "save", (request, member) -> {
			JSONObject order = order(store, member, request.get("order_id"));
			String problem = ladingProblem(order, request);
			if (problem != null) {
				return MallServer.error(problem);
			}
			double[] amount = ladingAmount(store, member, order, request);
			JSONObject account = account(store, member);
			account.put("jinrongbi", money(Double.parseDouble(account.getString("jinrongbi")) - amount[2]));
			int num = Integer.parseInt(request.get("goods_num"));
			int taken = order.getInt("goods_taken") + num;
			order.put("goods_taken", String.valueOf(taken)).put("order_state", taken == order.getInt("goods_num") ? "40" : "30");
			int id = nextId(store, "yucai_ladings", "lading_id");
			store.seed.getJSONArray("yucai_ladings").put(new JSONObject().put("lading_id", String.valueOf(id))
					.put("order_id", order.getString("order_id")).put("member_id", member.getString("member_id"))
					.put("goods_num", String.valueOf(num)).put("laging_time", request.get("laging_time"))
					.put("tihuo_amount", money(amount[0])).put("lixi", money(amount[1])).put("jinrongbi", money(amount[2]))
					.put("pay_message", request.get("pay_message")));
			return MallServer.ok(new JSONObject().put("order_id", String.valueOf(id)));
		});

		mall.memberRoute("member_yucai", "pay_tihuo", (request, member) -> {
			JSONObject lading = store.find("yucai_ladings", "lading_id", request.get("order_id"));
			if (lading == null || !lading.getString("member_id").equals(member.getString("member_id"))) {
				return MallServer.error("提货单不存在");
			}
			JSONObject bank = store.seed.getJSONObject("finance_bank");
			return MallServer.ok(new JSONObject().put("account_name", bank.getString("account_name"))
					.put("kaihu_bank", bank.getString("kaihu_bank")).put("account", bank.getString("account"))
					.put("phone", bank.getString("phone")).put("tihuo_amount", lading.getString("tihuo_amount"))
					.put("lixi", lading.getString("lixi")).put("goods_num", lading.getString("goods_num"))
					.put("tihuo_time", date(Long.parseLong(lading.getString("laging_time")) / 1000)));
		});

		mall.memberRoute("member_index", "member_credit_info", (request, member) -> {
			JSONObject credit = store.find("credit_accounts", "member_id", member.getString("member_id"));
			JSONObject datas = new JSONObject().put("member_id", member.getString("member_id"));
			if (credit == null) {
				return MallServer.ok(datas.put("is_have_credit", "0").put("msg", "您还未开通信用账期"));
			}
			double used = 0;
			long due = 0;
			for (JSONObject bill : rows(store, "credit_bills")) {
				if (bill.getString("member_id").equals(member.getString("member_id")) && "0".equals(bill.getString("payment_state"))) {
					used += orderAmount(bill);
					due = due == 0 ? bill.getLong("overdue_at") : Math.min(due, bill.getLong("overdue_at"));
				}
			}
			String overdue = due == 0 ? "0" : due < now() ? "已逾期" : String.valueOf((due - now() + DAY - 1) / DAY);
			return MallServer.ok(datas.put("is_have_credit", "1").put("status", credit.getString("status"))
					.put("credit_amount", credit.getString("credit_amount")).put("used_amount", money(used))
					.put("usable_amount", Double.parseDouble(money(credit.getDouble("credit_amount") - used)))
					.put("overdue_order", overdue).put("msg", ""));
		});

		mall.memberRoute("member_credit", "credit_list", (request, member) -> {
			List<JSONObject> bills = new ArrayList<>();
			for (JSONObject bill : rows(store, "credit_bills")) {
				if (bill.getString("member_id").equals(member.getString("member_id"))
						&& (request.get("payment_state").isEmpty() || request.get("payment_state").equals(bill.getString("payment_state")))) {
					bills.add(bill);
				}
			}
			Collections.reverse(bills);
			int size = number(request.get("page"), 10);
			int page = number(request.get("curpage"), 1);
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(page * size, bills.size()); i++) {
				JSONObject bill = bills.get(i);
				double amount = orderAmount(bill);
				boolean paid = "1".equals(bill.getString("payment_state"));
				list.put(new JSONObject().put("order_credit_id", bill.getString("order_credit_id"))
						.put("order_credit_sn", bill.getString("order_credit_sn")).put("order_sn", bill.getString("order_sn"))
						.put("order_amount", money(amount)).put("interset_amount", bill.getString("interset_amount"))
						.put("total_amount", Double.parseDouble(money(amount + bill.getDouble("interset_amount"))))
						.put("payment_state", bill.getString("payment_state"))
						.put("payment_state_text", paid ? "已还款" : bill.getLong("overdue_at") < now() ? "已逾期" : "待还款")
						.put("created_time", date(bill.getLong("created_at"))).put("overdue_time", date(bill.getLong("overdue_at")))
						.put("order_info", new JSONObject().put("order_sn", bill.getString("order_sn"))
								.put("extend_order_goods", goodsLines(store, bill, "goods_image"))));
			}
			return new JSONObject().put("code", 200).put("hasmore", page * size < bills.size())
					.put("page_total", (bills.size() + size - 1) / size).put("datas", list);
		});

		mall.memberRoute("member_order", "jiexin_order_list", (request, member) -> {
			// the member's mall orders bought on instalments: period_orders gives each its term and repayment state
			List<JSONObject> periods = new ArrayList<>();
			for (JSONObject period : rows(store, "period_orders")) {
				JSONObject order = store.find("orders", "order_id", period.getString("order_id"));
				if (order != null && order.getString("member_id").equals(member.getString("member_id"))) {
					periods.add(period);
				}
			}
			Collections.reverse(periods);
			int size = number(request.get("page"), 10);
			int page = number(request.get("curpage"), 1);
			JSONObject list = new JSONObject();
			for (int i = (page - 1) * size; i < Math.min(page * size, periods.size()); i++) {
				JSONObject order = store.find("orders", "order_id", periods.get(i).getString("order_id"));
				list.put(String.valueOf(list.length()), new JSONObject().put("order_id", order.getString("order_id"))
						.put("order_sn", order.getString("order_sn")).put("state_desc", periods.get(i).getString("state_desc"))
						.put("order_amount", order.getString("order_amount")).put("add_time", order.getString("add_time"))
						.put("term", periods.get(i).getString("term")).put("extend_order_goods", goodsLines(store, order, "goods_image_url")));
			}
			return MallServer.ok(new JSONObject().put("order_group_list", list)).put("hasmore", page * size < periods.size())
					.put("page_total", (periods.size() + size - 1) / size);
		});
	}

	private static List<JSONObject> rows(Store store, String table) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray array = store.seed.getJSONArray(table);
		for (int i = 0; i < array.length(); i++) {
			rows.add(array.getJSONObject(i));
		}
		return rows;
	}

	/** The member's pre-purchase order, or null. */
	private static JSONObject order(Store store, JSONObject member, String orderId) throws JSONException {
		JSONObject order = store.find("yucai_orders", "order_id", orderId);
		return order != null && order.getString("member_id").equals(member.getString("member_id")) ? order : null;
	}

	/** The list row of a pre-purchase order, with its one goods line. */
	private static JSONObject orderRow(Store store, JSONObject order) throws JSONException {
		JSONObject goods = store.find("goods", "goods_id", order.getString("goods_id"));
		JSONObject shop = store.find("stores", "store_id", goods.getString("store_id"));
		JSONObject buyer = store.find("members", "member_id", order.getString("member_id"));
		int state = order.getInt("order_state") / 10;
		return new JSONObject().put("order_id", order.getString("order_id")).put("order_sn", order.getString("order_sn"))
				.put("pay_sn", order.getString("pay_sn")).put("store_name", shop.getString("store_name"))
				.put("buyer_name", buyer.getString("member_name")).put("add_time", order.getString("add_time"))
				.put("order_amount", order.getString("order_amount")).put("shipping_fee", "0.00")
				.put("order_state", order.getString("order_state")).put("state_desc", STATE_DESC[state])
				.put("payment_code", "duigong").put("payment_name", "对公转账：请汇定金¥" + order.getString("dingjin"))
				.put("refund_state", "0").put("extend_order_goods", new JSONArray().put(new JSONObject()
						.put("rec_id", order.getString("order_id")).put("order_id", order.getString("order_id"))
						.put("goods_id", goods.getString("goods_id")).put("goods_name", goods.getString("goods_name"))
						.put("store_id", shop.getString("store_id")).put("buyer_id", order.getString("member_id"))
						.put("gc_id", goods.getString("gc_id")).put("goods_num", order.getString("goods_num"))
						.put("goods_price", order.getString("goods_price")).put("goods_image_url", goods.getString("goods_image"))));
	}

	/** Why the goods can't be pre-purchased in that number, or null. */
	private static String yucaiProblem(Store store, String goodsId, String goodsNum) throws JSONException {
		JSONObject terms = store.seed.getJSONObject("goods_detail").optJSONObject(goodsId);
		if (store.find("goods", "goods_id", goodsId) == null || terms == null || !"1".equals(terms.optString("is_before_buy"))) {
			return "该商品不支持预采";
		}
		if (number(goodsNum, 0) < terms.getInt("before_low_num")) {
			return "预采数量不能少于" + terms.getString("before_low_num") + "件";
		}
		return null;
	}

	private static boolean canPickUp(JSONObject order) throws JSONException {
		return ("20".equals(order.getString("order_state")) || "30".equals(order.getString("order_state")))
				&& order.getInt("goods_taken") < order.getInt("goods_num") && order.getLong("lading_end") >= now();
	}

	/** Why this pickup (goods_num, laging_time) can't be made, or null. */
	private static String ladingProblem(JSONObject order, MallServer.Request request) throws JSONException {
		if (order == null) {
			return "订单不存在";
		}
		if (!canPickUp(order)) {
			return "当前订单不可提货";
		}
		int num = number(request.get("goods_num"), 0);
		if (num < 1 || num > order.getInt("goods_num") - order.getInt("goods_taken")) {
			return "提货数量有误";
		}
		if (!request.get("laging_time").matches("[0-9]+")) {
			return "提货时间有误";
		}
		return null;
	}

	/**
	 * {amount to pay, interest, finance coins used}: the goods' value less their share of the
	 * deposit, plus daily interest on that from payment to the pickup day, less the member's
	 * finance coins when use_jinrongbi is 1.
	 */
	private static double[] ladingAmount(Store store, JSONObject member, JSONObject order, MallServer.Request request) throws JSONException {
		JSONObject terms = store.seed.getJSONObject("yucai_terms");
		int num = Integer.parseInt(request.get("goods_num"));
		double principal = num * order.getDouble("goods_price") - order.getDouble("dingjin") * num / order.getInt("goods_num");
		long days = Math.max(0, (Long.parseLong(request.get("laging_time")) / 1000 - order.getLong("payment_time") + DAY - 1) / DAY);
		double interest = Double.parseDouble(money(principal * terms.getDouble("lilv") * days));
		double coins = "1".equals(request.get("use_jinrongbi"))
				? Math.min(Double.parseDouble(account(store, member).getString("jinrongbi")), principal + interest) : 0;
		return new double[] {principal + interest - coins, interest, coins};
	}

	/** The member's finance account (finance coins), made empty on first use. */
	private static JSONObject account(Store store, JSONObject member) throws JSONException {
		JSONObject account = store.find("finance_accounts", "member_id", member.getString("member_id"));
		if (account == null) {
			account = new JSONObject().put("member_id", member.getString("member_id")).put("jinrongbi", "0.00");
			store.seed.getJSONArray("finance_accounts").put(account);
		}
		return account;
	}

	/** The goods lines of a bill or an order: its goods [{goods_id, goods_num, goods_price}] with name and image. */
	private static JSONArray goodsLines(Store store, JSONObject row, String imageField) throws JSONException {
		JSONArray lines = new JSONArray();
		JSONArray goodsList = row.getJSONArray("goods");
		for (int i = 0; i < goodsList.length(); i++) {
			JSONObject line = goodsList.getJSONObject(i);
			JSONObject goods = store.find("goods", "goods_id", line.getString("goods_id"));
			lines.put(new JSONObject().put("goods_id", goods.getString("goods_id")).put("goods_name", goods.getString("goods_name"))
					.put("goods_price", line.getString("goods_price")).put("goods_num", line.getString("goods_num"))
					.put(imageField, goods.getString("goods_image")));
		}
		return lines;
	}

	private static double orderAmount(JSONObject row) throws JSONException {
		double amount = 0;
		JSONArray goodsList = row.getJSONArray("goods");
		for (int i = 0; i < goodsList.length(); i++) {
			amount += goodsList.getJSONObject(i).getInt("goods_num") * goodsList.getJSONObject(i).getDouble("goods_price");
		}
		return amount;
	}

	private static int nextId(Store store, String table, String field) throws JSONException {
		int max = 0;
		for (JSONObject row : rows(store, table)) {
			max = Math.max(max, row.getInt(field));
		}
		return max + 1;
	}

	private static int number(String text, int otherwise) {
		return text.matches("[0-9]+") ? Integer.parseInt(text) : otherwise;
	}

	private static String money(double amount) {
		return String.format("%.2f", amount);
	}

	private static String date(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
