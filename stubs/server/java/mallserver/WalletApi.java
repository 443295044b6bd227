package mallserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import mallserver.MallServer.Api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart (member_cart), goods and store favourites (member_favorites), footprints
 * (member_viewed), addresses and areas (member_address), payment (member_payment, and the
 * member_order/order_info the pay page asks for), phone top-up (chongzhi), and the wallet: points
 * exchange (member_pointprod), coupons (member_coupon), vouchers (member_voucher), 米券
 * (member_bonus), red packets (member_packet), gift cards (member_gift_card).
 *
 * Data (seed/wallet.json, with the members, stores, goods and addresses of core.json); every value
 * is a string.
 * cart[]: cart_id, member_id, goods_id, goods_num.
 * favorites[]: fav_id (the goods_id), member_id, fav_time. store_favorites[]: store_id, member_id,
 *   fav_time. viewed[]: goods_id, member_id, view_time.
 * areas[]: area_id, area_name, area_parent_id ("0" for a province).
 * vouchers[]: voucher_id, member_id, voucher_title, voucher_price, voucher_limit, voucher_owner_id
 *   (store_id), voucher_start_date, voucher_end_date, voucher_active_date, voucher_state (1 unused,
 *   2 used, 3 expired; an unused one past its end date counts as expired). Coupons are the same rows.
 * voucher_templates[]: voucher_t_id, voucher_t_desc, voucher_t_price, voucher_t_limit,
 *   voucher_t_points, voucher_t_store_id, voucher_t_end_date.
 * bonus[]: bonus_id, member_id, type_name, type_money, min_goods_amount, use_start_date,
 *   use_end_date, used ("1" used).
 * redpackets[]: packet_id, member_id, packet_name, packet_price, packet_add_time,
 *   packet_start_time, packet_end_time, packet_state (as voucher_state).
 * giftcards[]: g_card_id, g_card_sn, g_card_key (the secret a member binds with),
 *   g_card_predeposit, g_start_time, g_end_time, g_card_lock, member_id ("" until bound).
 * Checkout (GoodsApi, member_buy) offers and marks used the same vouchers, bonus, redpackets and giftcards rows.
 * recharges[]: order_id, member_id, pay_sn, mobile_number, recharge_amount, order_amount, add_time,
 *   payment_state ("0" unpaid, "1" paid), recharge_state ("0" waiting, "1" done).
 * mobile_segments[]: prefix (3 digits), provider, area. recharge: rate (paid per yuan), face_values.
 * pay_offer: activity_title, msg, activity_url, shown_to (member_ids that have seen it).
 * seccodes (member.json): the last captcha drawn for each key (nchash).
 * An order or top-up is marked paid only on a payment service's notice (the notify_url pages), and
 * the client's payment stand-ins send one only when a test has them answer "paid". WeChat Pay's
 * unified order (/pay/unifiedorder) and the captcha image are answered by MallServer through
 * unifiedOrder and captcha; a goods detail fetched with a key records a footprint (recordView).
 */
class WalletApi {

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;

		// ---- cart ----
		mall.memberRoute("member_cart", "cart_list", (request, member) -> {
			List<JSONObject> lines = store.memberRows("cart", member);
			lines.sort((a, b) -> storeOf(store, a).compareTo(storeOf(store, b)));
			JSONArray list = new JSONArray();
			for (JSONObject line : lines) {
				JSONObject goods = store.find("goods", "goods_id", line.getString("goods_id"));
				JSONObject shop = store.find("stores", "store_id", goods.getString("store_id"));
				list.put(new JSONObject().put("cart_id", line.getString("cart_id")).put("goods_id", goods.getString("goods_id"))
						.put("goods_name", goods.getString("goods_name")).put("goods_price", goods.getString("goods_price"))
						.put("goods_num", line.getString("goods_num")).put("goods_image_url", goods.getString("goods_image"))
						.put("store_id", shop.getString("store_id")).put("store_name", shop.getString("store_name"))
						.put("premiums", "false"));
			}
			return MallServer.ok(new JSONObject().put("cart_list", list));
		});

		mall.route("member_cart", "cart_add", request -> {
			JSONObject member = store.member(request);
			if (member == null) {
				return MallServer.error("请登陆").put("login", "0");
			}
			JSONObject goods = store.find("goods", "goods_id", request.get("goods_id"));
			if (goods == null) {
				return MallServer.error("商品不存在");
			}
			int quantity = request.get("quantity").matches("\\d+") ? Integer.parseInt(request.get("quantity")) : 1;
			JSONObject line = null;
			for (JSONObject row : store.memberRows("cart", member)) {
				if (row.getString("goods_id").equals(goods.getString("goods_id"))) {
					line = row;
				}
			}
			int total = quantity + (line == null ? 0 : line.getInt("goods_num"));
			if (quantity < 1 || total > goods.getInt("goods_storage")) {
				return MallServer.error("库存不足");
			}
			if (line == null) {
				JSONArray cart = store.table("cart");
				cart.put(new JSONObject().put("cart_id", nextId(cart, "cart_id")).put("member_id", member.getString("member_id"))
						.put("goods_id", goods.getString("goods_id")).put("goods_num", String.valueOf(total)));
			} else {
				line.put("goods_num", String.valueOf(total));
			}
			return MallServer.ok("1");
		});

		mall.memberRoute("member_cart", "cart_edit_quantity", (request, member) -> {
			JSONObject line = memberRow(store, "cart", "cart_id", request.get("cart_id"), member);
			if (line == null) {
				return MallServer.error("购物车中没有该商品");
			}
			JSONObject goods = store.find("goods", "goods_id", line.getString("goods_id"));
			int quantity = request.get("quantity").matches("\\d+") ? Integer.parseInt(request.get("quantity")) : 0;
			if (quantity < 1) {
				return MallServer.error("数量不正确");
			}
			if (quantity > goods.getInt("goods_storage")) {
				return MallServer.error("库存不足");
			}
			line.put("goods_num", String.valueOf(quantity));
			BigDecimal price = new BigDecimal(goods.getString("goods_price"));
			return MallServer.ok(new JSONObject().put("quantity", String.valueOf(quantity)).put("goods_price", price.toPlainString())
					.put("total_price", price.multiply(BigDecimal.valueOf(quantity)).toPlainString()));
		});

		mall.memberRoute("member_cart", "cart_del", (request, member) -> {
			if (!remove(store.table("cart"), memberRow(store, "cart", "cart_id", request.get("cart_id"), member))) {
				return MallServer.error("购物车中没有该商品");
			}
			return MallServer.ok("1");
		});

		// ---- favourites and footprints ----
		mall.memberRoute("member_favorites", "favorites_list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject fav : newestFirst(store.memberRows("favorites", member), "fav_time")) {
				JSONObject goods = store.find("goods", "goods_id", fav.getString("fav_id"));
				list.add(new JSONObject().put("fav_id", fav.getString("fav_id")).put("goods_id", goods.getString("goods_id"))
						.put("goods_name", goods.getString("goods_name")).put("goods_price", goods.getString("goods_price"))
						.put("goods_image_url", goods.getString("goods_image")));
			}
			return pageWithHasMore(request, list, "favorites_list");
		});

		mall.memberRoute("member_favorites", "favorites_add", (request, member) -> {
			if (store.find("goods", "goods_id", request.get("goods_id")) == null) {
				return MallServer.error("商品不存在");
			}
			if (memberRow(store, "favorites", "fav_id", request.get("goods_id"), member) != null) {
				return MallServer.error("您已经收藏过该商品");
			}
			store.table("favorites").put(new JSONObject().put("fav_id", request.get("goods_id"))
					.put("member_id", member.getString("member_id")).put("fav_time", now()));
			return MallServer.ok("1");
		});

		mall.memberRoute("member_favorites", "favorites_del", (request, member) -> {
			if (!remove(store.table("favorites"), memberRow(store, "favorites", "fav_id", request.get("fav_id"), member))) {
				return MallServer.error("收藏不存在");
			}
			return MallServer.ok("1");
		});

		mall.memberRoute("member_favorites", "store_list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject fav : newestFirst(store.memberRows("store_favorites", member), "fav_time")) {
				JSONObject shop = store.find("stores", "store_id", fav.getString("store_id"));
				list.add(new JSONObject().put("store_id", shop.getString("store_id")).put("store_name", shop.getString("store_name"))
						.put("store_avatar", shop.getString("store_avatar"))
						.put("store_url", "http://www.store.example/wap/tmpl/store.html?store_id=" + shop.getString("store_id")));
			}
			return pageWithHasMore(request, list, "store_list");
		});

		mall.memberRoute("member_viewed", "list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject view : newestFirst(store.memberRows("viewed", member), "view_time")) {
				JSONObject goods = store.find("goods", "goods_id", view.getString("goods_id"));
				list.add(new JSONObject().put("goods_id", goods.getString("goods_id")).put("goods_name", goods.getString("goods_name"))
						.put("goods_price", goods.getString("goods_price")).put("goods_image", goods.getString("goods_image")));
			}
			return pageWithHasMore(request, list, "goods_list");
		});

		// ---- addresses ----
		mall.memberRoute("member_address", "address_list", (request, member) -> {
			return MallServer.ok(new JSONObject().put("address_list", new JSONArray(store.memberRows("addresses", member))));
		});

		mall.memberRoute("member_address", "address_info", (request, member) -> {
			JSONObject address = memberRow(store, "addresses", "address_id", request.get("address_id"), member);
			return address == null ? MallServer.error("地址不存在") : MallServer.ok(new JSONObject().put("address_info", address));
		});

		mall.memberRoute("member_address", "address_add", (request, member) -> {
			String missing = missingAddressField(request);
			if (missing != null) {
				return MallServer.error(missing);
			}
			JSONArray addresses = store.table("addresses");
			JSONObject address = new JSONObject().put("address_id", nextId(addresses, "address_id"))
					.put("member_id", member.getString("member_id")).put("is_default", "0");
			addresses.put(fillAddress(address, request));
			return MallServer.ok(new JSONObject().put("address_id", address.getString("address_id")));
		});

		mall.memberRoute("member_address", "address_edit", (request, member) -> {
			JSONObject address = memberRow(store, "addresses", "address_id", request.get("address_id"), member);
			if (address == null) {
				return MallServer.error("地址不存在");
			}
			String missing = missingAddressField(request);
			if (missing != null) {
				return MallServer.error(missing);
			}
			fillAddress(address, request);
			return MallServer.ok("1");
		});

		mall.memberRoute("member_address", "address_del", (request, member) -> {
			if (!remove(store.table("addresses"), memberRow(store, "addresses", "address_id", request.get("address_id"), member))) {
				return MallServer.error("地址不存在");
			}
			return MallServer.ok("1");
		});

		mall.route("member_address", "area_list", request -> {
			String parent = request.get("area_id").isEmpty() ? "0" : request.get("area_id");
			JSONArray list = new JSONArray();
			JSONArray areas = store.table("areas");
			for (int i = 0; i < areas.length(); i++) {
				JSONObject area = areas.getJSONObject(i);
				if (area.getString("area_parent_id").equals(parent)) {
					list.put(new JSONObject().put("area_id", area.getString("area_id")).put("area_name", area.getString("area_name")));
				}
			}
			return MallServer.ok(new JSONObject().put("area_list", list));
		});

		// ---- payment ----
		mall.memberRoute("member_payment", "pay", (request, member) -> {
			// A real UnionPay transaction number (tn) comes from UnionPay's own order service, but
			// this stub makes it from the pay_sn without calling UnionPay.
			String paySn = request.get("pay_sn");
			if (unpaidAmount(store, member, paySn, "chongzhi".equals(request.get("type"))) == null) {
				return MallServer.error("该订单不存在或已支付");
			}
			// the UnionPay transaction number the client hands to the pay service
			return MallServer.ok(new JSONObject().put("", "UP" + paySn));
		});

		mall.memberRoute("member_payment", "getSignForAli", (request, member) -> {
			Map<String, String> fields = new TreeMap<>(request.params);
			fields.remove("act");
			fields.remove("op");
			fields.remove("key");
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> e : fields.entrySet()) {
				text.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
			return MallServer.ok(new JSONObject()).put("sign", md5(text.toString()));
		});

		mall.memberRoute("member_payment", "get_yiyuan_member_offer", (request, member) -> {
			JSONObject offer = store.seed.getJSONObject("pay_offer");
			JSONArray shown = offer.getJSONArray("shown_to");
			for (int i = 0; i < shown.length(); i++) {
				if (shown.getString(i).equals(member.getString("member_id"))) {
					return MallServer.ok("").put("is_show", "false");
				}
			}
			shown.put(member.getString("member_id"));
			return MallServer.ok(new JSONObject().put("activity_title", offer.getString("activity_title"))
					.put("msg", offer.getString("msg")).put("activity_url", offer.getString("activity_url"))).put("is_show", "true");
		});

		mall.memberRoute("member_order", "order_info", (request, member) -> {
			String paySn = request.get("pay_sn");
			BigDecimal amount = unpaidAmount(store, member, paySn, false);
			if (amount == null) {
				amount = unpaidAmount(store, member, paySn, true);
			}
			if (amount == null) {
				return MallServer.error("该订单不存在或已支付");
			}
			JSONObject datas = new JSONObject().put("pay_sn", paySn).put("pay_amount", amount.toPlainString());
			return MallServer.ok(datas.putOpt("installment", installment(store, member, paySn, amount)));
		});

		// the payment services' notice that a pay_sn was paid (Alipay's out_trade_no, UnionPay's "UP" + pay_sn):
		// its unpaid orders go to "to ship" (20), its top-up is paid and done
		Api notice = request -> {
			String paySn = request.get("out_trade_no").isEmpty() ? request.get("tn").replaceFirst("^UP", "") : request.get("out_trade_no");
			boolean any = false;
			JSONArray orders = store.table("orders");
			for (int i = 0; i < orders.length(); i++) {
				JSONObject o = orders.getJSONObject(i);
				if (o.getString("pay_sn").equals(paySn) && o.getString("order_state").equals("10")) {
					o.put("order_state", "20").put("payment_time", now());
					any = true;
				}
			}
			JSONObject recharge = store.find("recharges", "pay_sn", paySn);
			if (recharge != null && recharge.getString("payment_state").equals("0")) {
				recharge.put("payment_state", "1").put("recharge_state", "1");
				any = true;
			}
			return any ? MallServer.ok("success") : MallServer.error("该订单不存在或已支付");
		};
		mall.route("/mobile/api/payment/alipay", "notify_url.php", notice);
		mall.route("/mobile/api/payment/unionpay", "notify_url.php", notice);

		// ---- phone top-up ----
		mall.memberRoute("chongzhi", "confirm_recharge", (request, member) -> {
			String problem = rechargeProblem(store, request);
			if (problem != null) {
				return MallServer.error(problem);
			}
			JSONObject segment = segment(store, request.get("phone_num"));
			return MallServer.ok(new JSONObject().put("chongzhi_msg", new JSONObject()
					.put("belong_area", segment.getString("area")).put("provider", segment.getString("provider"))
					.put("phone_num", request.get("phone_num")).put("faceValue", request.get("faceValue"))
					.put("payMoney", payMoney(store, request.get("faceValue")))));
		});

		mall.memberRoute("chongzhi", "create_order", (request, member) -> {
			String problem = rechargeProblem(store, request);
			if (problem != null) {
				return MallServer.error(problem);
			}
			JSONArray recharges = store.table("recharges");
			String orderId = nextId(recharges, "order_id");
			String paySn = "R" + (1000 + Long.parseLong(orderId));
			recharges.put(new JSONObject().put("order_id", orderId).put("member_id", member.getString("member_id"))
					.put("pay_sn", paySn).put("mobile_number", request.get("phone_num"))
					.put("recharge_amount", request.get("faceValue")).put("order_amount", payMoney(store, request.get("faceValue")))
					.put("add_time", now()).put("payment_state", "0").put("recharge_state", "0"));
			return MallServer.ok(new JSONObject().put("pay_sn", paySn));
		});

		mall.memberRoute("chongzhi", "mobile_chongzhi_list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject r : newestFirst(store.memberRows("recharges", member), "add_time")) {
				boolean paid = r.getString("payment_state").equals("1");
				boolean done = r.getString("recharge_state").equals("1");
				list.add(new JSONObject(r.toString()).put("payment_state_name", paid ? "已付款" : "未付款")
						.put("recharge_amount_name", done ? "已充值" : "未充值"));
			}
			if (list.isEmpty()) {
				return MallServer.ok(new JSONObject().put("result", "0"));
			}
			JSONObject reply = page(request, list, "chongzhi_order_list");
			reply.getJSONObject("datas").put("result", "1");
			return reply;
		});

		// ---- points exchange and coupons ----
		mall.memberRoute("member_pointprod", "", (request, member) -> {
			return MallServer.ok(new JSONObject().put("new_voucher", store.table("voucher_templates")));
		});

		mall.memberRoute("member_pointprod", "voucherexchange", (request, member) -> {
			JSONObject template = store.find("voucher_templates", "voucher_t_id", request.get("vid"));
			return template == null ? MallServer.error("代金券不存在") : MallServer.ok(new JSONObject().put("voucher_info", template));
		});

		mall.memberRoute("member_pointprod", "voucherexchange_save", (request, member) -> {
			JSONObject template = store.find("voucher_templates", "voucher_t_id", request.get("vid"));
			if (template == null) {
				return MallServer.error("代金券不存在");
			}
			int points = member.getInt("member_points");
			int cost = template.getInt("voucher_t_points");
			if (points < cost) {
				return MallServer.error("积分不足");
			}
			member.put("member_points", String.valueOf(points - cost));
			JSONArray vouchers = store.table("vouchers");
			vouchers.put(new JSONObject().put("voucher_id", nextId(vouchers, "voucher_id")).put("member_id", member.getString("member_id"))
					.put("voucher_title", template.getString("voucher_t_desc")).put("voucher_price", template.getString("voucher_t_price"))
					.put("voucher_limit", template.getString("voucher_t_limit")).put("voucher_owner_id", template.getString("voucher_t_store_id"))
					.put("voucher_start_date", today()).put("voucher_end_date", template.getString("voucher_t_end_date"))
					.put("voucher_active_date", time(System.currentTimeMillis() / 1000)).put("voucher_state", "1"));
			return MallServer.ok("1");
		});

		mall.memberRoute("member_voucher", "voucher_list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject v : store.memberRows("vouchers", member)) {
				if (voucherState(v).equals(request.get("used"))) {
					JSONObject shop = store.find("stores", "store_id", v.getString("voucher_owner_id"));
					list.add(new JSONObject(v.toString()).put("voucher_state", voucherState(v))
							.put("voucher_owner_name", shop.getString("store_name")));
				}
			}
			return listOrFalse(request, list, "voucher_list");
		});

		mall.memberRoute("member_coupon", "index", (request, member) -> {
			String state = "1".equals(request.get("used")) ? "2" : "1".equals(request.get("time_over")) ? "3" : "1";
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject v : store.memberRows("vouchers", member)) {
				if (voucherState(v).equals(state)) {
					JSONObject shop = store.find("stores", "store_id", v.getString("voucher_owner_id"));
					list.add(new JSONObject().put("coupon_id", v.getString("voucher_id")).put("detail", new JSONObject()
							.put("name", v.getString("voucher_title")).put("discount", v.getString("voucher_price"))
							.put("price", v.getString("voucher_limit")).put("start_time", v.getString("voucher_start_date"))
							.put("end_time", v.getString("voucher_end_date")).put("store_id", shop.getString("store_id"))
							.put("store_name", shop.getString("store_name"))
							.put("web_url", "http://www.store.example/wap/tmpl/store.html?store_id=" + shop.getString("store_id"))));
				}
			}
			return page(request, list, "coupon_list");
		});

		mall.memberRoute("member_bonus", "", (request, member) -> {
			boolean used = "1".equals(request.get("used"));
			boolean over = "1".equals(request.get("time_over"));
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject b : store.memberRows("bonus", member)) {
				boolean isUsed = b.getString("used").equals("1");
				boolean isOver = !isUsed && b.getString("use_end_date").compareTo(today()) < 0;
				if (used ? isUsed : over ? isOver : !isUsed && !isOver) {
					int money = new BigDecimal(b.getString("type_money")).intValue();
					list.add(new JSONObject().put("type_name", b.getString("type_name")).put("type_money", b.getString("type_money"))
							.put("min_goods_amount", b.getString("min_goods_amount")).put("use_start_date_str", b.getString("use_start_date"))
							.put("use_end_date_str", b.getString("use_end_date"))
							.put("bonus_color", money >= 50 ? "pink" : money >= 20 ? "purple" : "green"));
				}
			}
			return listOrFalse(request, list, "bonus_list");
		});

		mall.memberRoute("member_packet", "", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject p : store.memberRows("redpackets", member)) {
				String state = packetState(p);
				if (state.equals(request.get("used"))) {
					list.add(new JSONObject(p.toString()).put("packet_state", state));
				}
			}
			return page(request, list, "packet_list");
		});

		// ---- gift cards ----
		mall.memberRoute("member_gift_card", "gift_card_list", (request, member) -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject card : store.memberRows("giftcards", member)) {
				if (request.get("lock").isEmpty() || card.getString("g_card_lock").equals(request.get("lock"))) {
					list.add(new JSONObject().put("g_card_sn", card.getString("g_card_sn"))
							.put("g_card_predeposit", card.getString("g_card_predeposit"))
							.put("g_start_time", card.getString("g_start_time")).put("g_end_time", card.getString("g_end_time")));
				}
			}
			return page(request, list, "gift_card_list");
		});

		// the reply carries "message" at the top: "0" when binding failed (the reason is datas.error)
		mall.memberRoute("member_gift_card", "gift_card_bind", (request, member) -> {
			String problem = null;
			JSONObject card = null;
			JSONArray cards = store.table("giftcards");
			for (int i = 0; i < cards.length(); i++) {
				if (cards.getJSONObject(i).getString("g_card_key").equalsIgnoreCase(request.get("gift_card_key").trim())) {
					card = cards.getJSONObject(i);
				}
			}
			if (!request.get("code").trim().equalsIgnoreCase(store.seed.getJSONObject("seccodes").optString(request.get("key"), "-"))) {
				problem = "验证码错误";
			} else if (card == null) {
				problem = "礼品卡卡密错误";
			} else if (!card.getString("member_id").isEmpty()) {
				problem = "该礼品卡已被绑定";
			}
			if (problem != null) {
				return MallServer.error(problem).put("message", "0");
			}
			card.put("member_id", member.getString("member_id"));
			return MallServer.ok("1").put("error", "0").put("message", "礼品卡绑定成功");
		});
	}

	/** A new captcha for nchash (the member's key): four digits, not the last ones, drawn in segments, kept in seccodes. */
	static byte[] captcha(Store store, String nchash) throws Exception {
		String code;
		synchronized (store) {
			do {
				code = String.valueOf(1000 + new Random().nextInt(9000));
			} while (code.equals(store.seed.getJSONObject("seccodes").optString(nchash)));
			store.seed.getJSONObject("seccodes").put(nchash, code);
		}
		// the segments a, b, c, d, e, f, g of each digit, as bits
		int[] digits = { 0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f };
		int[][] bars = { { 2, 0, 8, 2 }, { 10, 2, 2, 8 }, { 10, 12, 2, 8 }, { 2, 20, 8, 2 }, { 0, 12, 2, 8 }, { 0, 2, 2, 8 }, { 2, 10, 8, 2 } };
		BufferedImage image = new BufferedImage(64, 26, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 64, 26);
		g.setColor(Color.DARK_GRAY);
		for (int i = 0; i < 4; i++) {
			for (int bar = 0; bar < 7; bar++) {
				if ((digits[code.charAt(i) - '0'] >> bar & 1) == 1) {
					g.fillRect(4 + i * 15 + bars[bar][0], 2 + bars[bar][1], bars[bar][2], bars[bar][3]);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * WeChat Pay's unified order (the XML the pay page posts): a prepay id for a pay_sn with something
	 * still to pay, ORDERPAID or ORDERNOTEXIST otherwise.
	 */
	static byte[] unifiedOrder(Store store, String xml) throws Exception {
		// WeChat Pay's unified order checks the request's appid, mch_id and sign, and its answer
		// also carries appid, mch_id, nonce_str and sign; this stub reads only out_trade_no,
		// checks nothing else, and answers without those fields.
		Matcher m = Pattern.compile("<out_trade_no>([^<]*)</out_trade_no>").matcher(xml);
		String paySn = m.find() ? m.group(1) : "";
		String reply;
		synchronized (store) {
			JSONObject recharge = store.find("recharges", "pay_sn", paySn);
			JSONObject order = store.find("orders", "pay_sn", paySn);
			boolean unpaid = recharge != null ? recharge.getString("payment_state").equals("0")
					: order != null && order.getString("order_state").equals("10");
			String error = unpaid ? null : recharge != null || order != null ? "ORDERPAID" : "ORDERNOTEXIST";
			reply = "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg>"
					+ (error == null ? "<result_code>SUCCESS</result_code><trade_type>APP</trade_type><prepay_id>wx" + md5(paySn).substring(0, 16) + "</prepay_id>"
							: "<result_code>FAIL</result_code><err_code>" + error + "</err_code>")
					+ "</xml>";
		}
		return reply.getBytes(StandardCharsets.UTF_8);
	}

	/** A footprint: the member (when the request had a key) viewed the goods now. */
	static void recordView(Store store, JSONObject member, String goodsId) throws JSONException {
		if (member == null) {
			return;
		}
		JSONObject view = memberRow(store, "viewed", "goods_id", goodsId, member);
		if (view == null) {
			view = new JSONObject().put("goods_id", goodsId).put("member_id", member.getString("member_id"));
			store.table("viewed").put(view);
		}
		view.put("view_time", now());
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

	/** A page as the collection screens read it: "" for an empty list, has_more "1"/"0" in datas too. */
	static JSONObject pageWithHasMore(MallServer.Request request, List<JSONObject> list, String name) throws JSONException {
		JSONObject reply = page(request, list, name);
		JSONObject datas = reply.getJSONObject("datas");
		datas.put("has_more", reply.getBoolean("hasmore") ? "1" : "0");
		if (list.isEmpty()) {
			datas.put(name, "");
		}
		return reply;
	}

	/** A page, or the text "false" in place of the list when it holds nothing. */
	static JSONObject listOrFalse(MallServer.Request request, List<JSONObject> list, String name) throws JSONException {
		JSONObject reply = page(request, list, name);
		if (list.isEmpty()) {
			reply.getJSONObject("datas").put(name, "false");
		}
		return reply;
	}

	/**
	 * The instalment offer (捷信分期) for an order pay_sn whose every goods offers instalments (goods_detail
	 * installment_rate) within its installment_limit: what each month costs over 1 to 12 months, and the term
	 * the order chose at checkout (its periods, 0 when none); null when there is none.
	 */
	static JSONObject installment(Store store, JSONObject member, String paySn, BigDecimal amount) throws JSONException {
		double rate = 0;
		String term = null;
		for (JSONObject o : store.memberRows("orders", member)) {
			if (!o.getString("pay_sn").equals(paySn)) {
				continue;
			}
			term = term == null ? o.optString("periods", "0") : term;
			JSONArray goods = o.getJSONArray("goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject detail = store.seed.getJSONObject("goods_detail").optJSONObject(goods.getJSONObject(i).getString("goods_id"));
				if (detail == null || !detail.has("installment_rate") || amount.doubleValue() > detail.getDouble("installment_limit")) {
					return null;
				}
				rate = Math.max(rate, detail.getDouble("installment_rate"));
			}
		}
		if (term == null) {
			return null;
		}
		JSONArray monthly = new JSONArray();
		for (int n = 1; n <= 12; n++) {
			monthly.put(BigDecimal.valueOf(amount.doubleValue() / n + amount.doubleValue() * rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
		}
		return new JSONObject().put("status", 1).put("url", "../wap/tmpl/member/installment.html?pay_sn=" + paySn).put("term", term)
				.put("monthlyPay_new", monthly);
	}

	/** What is left to pay under pay_sn (the member's unpaid orders or top-up), or null when nothing is. */
	static BigDecimal unpaidAmount(Store store, JSONObject member, String paySn, boolean recharge) throws JSONException {
		BigDecimal amount = null;
		for (JSONObject o : store.memberRows(recharge ? "recharges" : "orders", member)) {
			boolean unpaid = recharge ? o.getString("payment_state").equals("0") : o.getString("order_state").equals("10");
			if (o.getString("pay_sn").equals(paySn) && unpaid) {
				amount = (amount == null ? BigDecimal.ZERO : amount).add(new BigDecimal(o.getString("order_amount")));
			}
		}
		return amount;
	}

	static String rechargeProblem(Store store, MallServer.Request request) throws JSONException {
		if (!request.get("phone_num").matches("1\\d{10}")) {
			return "请输入正确的手机号码";
		}
		if (segment(store, request.get("phone_num")) == null) {
			return "暂不支持该号码充值";
		}
		JSONArray values = store.seed.getJSONObject("recharge").getJSONArray("face_values");
		for (int i = 0; i < values.length(); i++) {
			if (values.getString(i).equals(request.get("faceValue"))) {
				return null;
			}
		}
		return "充值金额不正确";
	}

	static JSONObject segment(Store store, String phone) throws JSONException {
		return phone.length() < 3 ? null : store.find("mobile_segments", "prefix", phone.substring(0, 3));
	}

	static String payMoney(Store store, String faceValue) throws JSONException {
		return new BigDecimal(faceValue).multiply(new BigDecimal(store.seed.getJSONObject("recharge").getString("rate")))
				.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 1 unused, 2 used, 3 expired: an unused voucher past its end date counts as expired. */
	static String voucherState(JSONObject v) throws JSONException {
		String state = v.getString("voucher_state");
		return state.equals("1") && v.getString("voucher_end_date").compareTo(today()) < 0 ? "3" : state;
	}

	/** As voucherState, for a red packet. */
	static String packetState(JSONObject p) throws JSONException {
		String state = p.getString("packet_state");
		return state.equals("1") && p.getString("packet_end_time").compareTo(today()) < 0 ? "3" : state;
	}

	static String missingAddressField(MallServer.Request request) {
		String[][] fields = { { "true_name", "请填写收货人姓名" }, { "mob_phone", "请填写手机号码" }, { "city_id", "请选择所在地区" },
				{ "area_id", "请选择所在地区" }, { "area_info", "请选择所在地区" }, { "address", "请填写街道地址" } };
		for (String[] field : fields) {
			if (request.get(field[0]).trim().isEmpty()) {
				return field[1];
			}
		}
		return null;
	}

	static JSONObject fillAddress(JSONObject address, MallServer.Request request) throws JSONException {
		for (String field : new String[] { "true_name", "mob_phone", "tel_phone", "city_id", "area_id", "area_info", "address" }) {
			address.put(field, request.get(field));
		}
		return address;
	}

	static String storeOf(Store store, JSONObject cartLine) {
		try {
			return store.find("goods", "goods_id", cartLine.getString("goods_id")).getString("store_id");
		} catch (JSONException e) {
			return "";
		}
	}

	/** The member's row of table whose field holds value, or null. */
	static JSONObject memberRow(Store store, String table, String field, String value, JSONObject member) throws JSONException {
		for (JSONObject row : store.memberRows(table, member)) {
			if (row.getString(field).equals(value)) {
				return row;
			}
		}
		return null;
	}

	static boolean remove(JSONArray rows, JSONObject row) throws JSONException {
		for (int i = 0; row != null && i < rows.length(); i++) {
			if (rows.get(i) == row) {
				rows.remove(i);
				return true;
			}
		}
		return false;
	}

	static List<JSONObject> newestFirst(List<JSONObject> rows, String field) {
		rows.sort((a, b) -> Long.compare(Long.parseLong(b.optString(field, "0")), Long.parseLong(a.optString(field, "0"))));
		return rows;
	}

	static String nextId(JSONArray rows, String field) throws JSONException {
		long max = 0;
		for (int i = 0; i < rows.length(); i++) {
			max = Math.max(max, rows.getJSONObject(i).getLong(field));
		}
		return String.valueOf(max + 1);
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	static String today() {
		return time(System.currentTimeMillis() / 1000).substring(0, 10);
	}

	static String time(long seconds) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(new Date(seconds * 1000));
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
