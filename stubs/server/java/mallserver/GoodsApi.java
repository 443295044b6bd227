/*
 * Answers the goods, category, checkout, invoice, member-page and phone/pay-password calls of the
 * mall server from the seed data that Store holds in memory, not from a database. register copies
 * the seeded pay passwords onto the member rows, then binds each act/op pair, and the sign-in page
 * path, to a handler. Prices, freight, instalments and discounts are all worked out from seed
 * tables, and no payment, freight or SMS service is reached. buy_step2 writes orders, stock, sales
 * counts, used coupons and removed cart rows straight into the same objects, so every later call
 * sees them.
 */
package mallserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods and checkout: categories, goods lists and details, reviews, store categories, the order
 * preview and submit (member_buy), invoices, the daily sign-in page and the member pages of the goods
 * area (member_index), phone and pay-password setting (member_safety).
 */
class GoodsApi {
	private final Store store;
	private final Random random = new Random();

	private GoodsApi(Store store) {
		this.store = store;
	}

	static void register(final MallServer mall) throws Exception {
		final GoodsApi api = new GoodsApi(mall.store);
		JSONObject paypwd = mall.store.seed.getJSONObject("member_paypwd");
		for (Iterator<String> it = paypwd.keys(); it.hasNext();) {
			String id = it.next();
			mall.store.find("members", "member_id", id).put("member_paypwd", paypwd.getString(id));
		}
		mall.route("goods", "goods_list", api::goodsList);
		mall.route("goods", "goods_detail", api::goodsDetail);
		mall.route("goods", "calc", r -> MallServer.ok(api.fee(r.get("tid"), r.get("id"))));
		mall.route("goods", "goods_body", r -> MallServer.ok(api.detail(r.get("goods_id")).optString("goods_body")));
		mall.route("goods", "goods_parameter", r -> MallServer.ok(new JSONObject().put("goods_attrs",
				api.detail(r.get("goods_id")).optJSONArray("goods_attrs") == null ? new JSONArray() : api.detail(r.get("goods_id")).getJSONArray("goods_attrs"))));
		mall.route("goods", "comments", api::comments);
		mall.route("goods_class", "", api::classList);
		mall.route("goods_class", "get_root_class", api::rootClasses);
		mall.route("goods_class", "new", api::classBranch);
		mall.route("store", "getCategory", api::storeCategories);
		mall.route("member_buy", "buy_step1", api::buyStep1);
		mall.route("member_buy", "change_address", api::changeAddress);
		mall.route("member_buy", "check_password", api::checkPassword);
		mall.route("member_buy", "buy_step2", api::buyStep2);
		mall.route("member_invoice", "invoice_list", api::invoiceList);
		mall.route("member_invoice", "invoice_content_list", r -> MallServer.ok(new JSONObject().put("invoice_content_list",
				mall.store.seed.getJSONArray("invoice_contents"))));
		mall.route("member_invoice", "invoice_add", api::invoiceAdd);
		mall.route("member_index", "member_info", api::memberInfo);
		mall.route("member_index", "member_center", api::memberCenter);
		mall.route("member_index", "document", api::document);
		mall.route("member_safety", "send_phone_validate_sms", r -> api.sendCode(r, r.get("phone")));
		mall.route("member_safety", "send", r -> api.sendCode(r, r.get("phone_num")));
		mall.route("member_safety", "phone_validate", api::phoneValidate);
		mall.route("member_safety", "bind", api::bindPaypwd);
		mall.pages.put("/wap/tmpl/member/member_sign.html", api::signPage);
	}

	// ---------------------------------------------------------------- data helpers


	/** The goods' detail-only data (pictures, specs, transport, brand …), {} when it has none. */
	private JSONObject detail(String goodsId) throws JSONException {
		JSONObject details = store.seed.getJSONObject("goods_detail");
		return details.has(goodsId) ? details.getJSONObject(goodsId) : new JSONObject();
	}

	private static double num(Object value) {
		try {
			return Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String money(double value) {
		return String.format("%.2f", value);
	}

	/** The gc_id and every category below it. */
	private List<String> classAndChildren(String gcId) throws JSONException {
		List<String> ids = new ArrayList<>();
		ids.add(gcId);
		JSONArray classes = store.seed.getJSONArray("goods_class");
		for (int i = 0; i < ids.size(); i++) {
			for (int j = 0; j < classes.length(); j++) {
				if (ids.get(i).equals(classes.getJSONObject(j).getString("gc_parent_id"))) {
					ids.add(classes.getJSONObject(j).getString("gc_id"));
				}
			}
		}
		return ids;
	}

	private List<JSONObject> childClasses(String parentId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray classes = store.seed.getJSONArray("goods_class");
		for (int i = 0; i < classes.length(); i++) {
			if (parentId.equals(classes.getJSONObject(i).getString("gc_parent_id"))) {
				list.add(classes.getJSONObject(i));
			}
		}
		return list;
	}

	private List<JSONObject> evaluations(String goodsId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray all = store.seed.getJSONArray("evaluations");
		for (int i = all.length() - 1; i >= 0; i--) {
			if (goodsId.equals(all.getJSONObject(i).getString("geval_goodsid"))) {
				list.add(all.getJSONObject(i));
			}
		}
		return list;
	}

	private String goodStar(String goodsId) throws JSONException {
		List<JSONObject> list = evaluations(goodsId);
		double sum = 0;
		for (JSONObject e : list) {
			sum += num(e.get("geval_scores"));
		}
		// The star is the mean of geval_scores, rounded to one decimal, and "5" when there are no
		// reviews; scores 4, 5 and 5 give round(46.67) / 10.0 = 4.7.
		return list.isEmpty() ? "5" : String.valueOf(Math.round(sum / list.size() * 10) / 10.0);
	}

	private JSONObject listItem(JSONObject goods) throws JSONException {
		String id = goods.getString("goods_id");
		return new JSONObject().put("goods_id", id).put("goods_name", goods.getString("goods_name"))
				.put("goods_price", goods.getString("goods_price")).put("goods_marketprice", goods.getString("goods_marketprice"))
				.put("goods_image_url", goods.getString("goods_image")).put("goods_salenum", goods.getString("goods_salenum"))
				.put("evaluation_count", goods.getString("evaluation_count")).put("evaluation_good_star", goodStar(id))
				.put("group_flag", "false").put("xianshi_flag", "false").put("store_id", goods.getString("store_id"));
	}

	/** The freight of a transport template to an area; 0 without a template. */
	private String fee(String transportId, String areaId) throws JSONException {
		JSONArray transports = store.seed.getJSONArray("transports");
		for (int i = 0; i < transports.length(); i++) {
			JSONObject t = transports.getJSONObject(i);
			if (t.getString("transport_id").equals(transportId)) {
				return t.getJSONObject("fees").optString(areaId, t.getString("default_fee"));
			}
		}
		return "0.00";
	}

	// ---------------------------------------------------------------- goods

	private JSONObject goodsList(MallServer.Request r) throws Exception {
		List<String> classes = r.get("gc_id").isEmpty() || r.get("gc_id").equals("null") ? null : classAndChildren(r.get("gc_id"));
		String keyword = r.get("keyword").equals("null") ? "" : r.get("keyword");
		String brand = r.get("b_id").equals("全部") ? "" : r.get("b_id");
		String price = r.get("price").equals("全部") ? "" : r.get("price");
		JSONArray own = store.seed.getJSONArray("own_stores");
		List<JSONObject> found = new ArrayList<>();
		JSONArray goods = store.seed.getJSONArray("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			double p = num(g.get("goods_price"));
			JSONObject sale = store.find("sale_goods", "goods_id", g.getString("goods_id"));
			if ((classes == null || classes.contains(g.getString("gc_id")))
					&& (sale == null || "1".equals(sale.getString("goods_state")))
					&& g.getString("goods_name").contains(keyword)
					&& (r.get("store_id").isEmpty() || r.get("store_id").equals(g.getString("store_id")))
					&& (!r.get("default_store").equals("true") || own.toString().contains("\"" + g.getString("store_id") + "\""))
					&& (!r.get("in_stock").equals("true") || num(g.get("goods_storage")) > 0)
					&& (brand.isEmpty() || brand.equals(detail(g.getString("goods_id")).optString("brand_id")))
					&& (price.isEmpty() || (p >= num(price.split("-")[0]) && (price.split("-").length < 2 || p <= num(price.split("-")[1]))))) {
				found.add(g);
			}
		}
		final String key = r.get("key");
		final boolean asc = r.get("order").equals("1");
		found.sort((a, b) -> {
			try {
				switch (key) {
				case "1":
					return Double.compare(num(b.get("goods_salenum")), num(a.get("goods_salenum")));
				case "2":
					return Double.compare(num(b.get("goods_click")), num(a.get("goods_click")));
				case "3":
					int c = Double.compare(num(a.get("goods_price")), num(b.get("goods_price")));
					return asc ? c : -c;
				default:
					return Double.compare(num(b.get("goods_id")), num(a.get("goods_id")));
				}
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		});
		// Here "page" is the page size and curpage the page number, so page=10 and curpage=2 list
		// the found goods at indexes 10 to 19.
		int size = r.get("page").isEmpty() ? 10 : Integer.parseInt(r.get("page"));
		int page = r.get("curpage").isEmpty() ? 1 : Integer.parseInt(r.get("curpage"));
		JSONArray list = new JSONArray();
		Map<String, JSONObject> brands = new LinkedHashMap<>();
		JSONArray allBrands = store.seed.getJSONArray("brands");
		for (int i = 0; i < found.size(); i++) {
			if (i >= (page - 1) * size && i < page * size) {
				list.put(listItem(found.get(i)));
			}
			String b = detail(found.get(i).getString("goods_id")).optString("brand_id");
			for (int j = 0; j < allBrands.length(); j++) {
				if (allBrands.getJSONObject(j).getString("brand_id").equals(b)) {
					brands.put(b, allBrands.getJSONObject(j));
				}
			}
		}
		return MallServer.ok(new JSONObject().put("goods_list", list).put("brand_list", new JSONArray(brands.values()))
				.put("price_list", store.seed.getJSONArray("price_ranges")))
				// the goods lists read hasmore as "this page holds goods" (false on an empty first page shows "no data")
				.put("hasmore", list.length() > 0).put("page_total", (found.size() + size - 1) / size);
	}

	private JSONObject goodsDetail(MallServer.Request r) throws Exception {
		String id = r.get("goods_id");
		JSONObject g = store.find("goods", "goods_id", id);
		if (g == null) {
			return MallServer.error("商品不存在");
		}
		// Viewing a goods detail also records it in the member's browse history that WalletApi
		// keeps.
		WalletApi.recordView(store, store.member(r), id);
		JSONObject d = detail(id);
		JSONObject info = new JSONObject().put("goods_id", id);
		for (String f : new String[] { "goods_name", "goods_price", "goods_marketprice", "goods_storage", "evaluation_count" }) {
			info.put(f, g.getString(f));
		}
		for (String f : new String[] { "spec_name", "spec_value", "goods_spec" }) {
			info.put(f, d.has(f) ? d.get(f) : JSONObject.NULL);
		}
		for (String f : new String[] { "transport_id", "upper_limit", "is_before_buy", "before_buy_price", "before_low_num" }) {
			info.put(f, d.optString(f, f.equals("is_before_buy") ? "0" : ""));
		}
		info.put("goods_state", d.optString("goods_state", "1")).put("goods_verify", d.optString("goods_verify", "1"));

		JSONObject s = store.find("stores", "store_id", g.getString("store_id"));
		JSONObject storeInfo = new JSONObject().put("store_id", s.getString("store_id")).put("store_name", s.getString("store_name"))
				.put("store_label", s.getString("store_avatar")).put("store_credit_average", store.seed.getJSONObject("store_credit").optString(s.getString("store_id"), "5.0"))
				.put("wap_url", "http://www.store.example/wap/tmpl/store.html?store_id=" + s.getString("store_id"));

		JSONArray commend = new JSONArray();
		JSONArray goods = store.seed.getJSONArray("goods");
		for (int i = 0; i < goods.length() && commend.length() < 4; i++) {
			JSONObject o = goods.getJSONObject(i);
			if (o.getString("store_id").equals(g.getString("store_id")) && !o.getString("goods_id").equals(id)) {
				commend.put(listItem(o));
			}
		}
		List<JSONObject> evals = evaluations(id);
		JSONObject datas = new JSONObject()
				.put("goods_image", d.has("goods_images") ? d.getString("goods_images") : g.getString("goods_image"))
				.put("goods_info", info).put("spec_list", d.has("spec_list") ? d.get("spec_list") : new JSONObject())
				.put("mansong_info", store.seed.getJSONObject("mansong").has(g.getString("store_id"))
						? store.seed.getJSONObject("mansong").get(g.getString("store_id")) : "")
				.put("gradient_status", d.has("gradient_price_info") ? "1" : "0")
				.put("store_info", storeInfo).put("area_list", store.seed.getJSONObject("goods_areas"))
				.put("one_evaluate", evals.isEmpty() ? new JSONObject() : evals.get(0))
				.put("goods_commend_list", commend);
		if (d.has("gradient_price_info")) {
			datas.put("gradient_price_info", d.get("gradient_price_info"));
		}
		if (d.optBoolean("free_shipping")) {
			datas.put("yunfei", "0.00");
		}
		if (d.has("installment_rate")) {
			double rate = d.getDouble("installment_rate");
			double unit = num(g.get("goods_price"));
			JSONArray monthly = new JSONArray();
			JSONArray fees = new JSONArray();
			// Instalment plans are computed here from the seeded monthly rate: with a price of 100
			// and a rate of 0.01, three months give 100/3 + 1 = 34.33 a month and a total fee of
			// 3.00.
			for (int n = 1; n <= 12; n++) {
				monthly.put(money(unit / n + unit * rate));
				fees.put(money(unit * rate * n));
			}
			datas.put("installment", new JSONObject().put("status", 1).put("orderLimitAmount", d.getInt("installment_limit"))
					.put("monthlyFeeRate", rate).put("monthlyPay_new", monthly).put("fee_new", fees));
		}
		return MallServer.ok(datas);
	}

	private JSONObject comments(MallServer.Request r) throws Exception {
		List<JSONObject> evals = evaluations(r.get("goods_id"));
		int page = r.get("curpage").isEmpty() ? 1 : Integer.parseInt(r.get("curpage"));
		int size = 10;
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < evals.size() && i < page * size; i++) {
			list.put(evals.get(i));
		}
		return MallServer.ok(new JSONObject().put("goods_evaluate_detail", list).put("page_count", (evals.size() + size - 1) / size))
				.put("hasmore", page * size < evals.size());
	}

	// ---------------------------------------------------------------- categories and store categories

	private JSONObject classList(MallServer.Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : childClasses(r.get("gc_id").isEmpty() ? "0" : r.get("gc_id"))) {
			StringBuilder text = new StringBuilder();
			for (JSONObject child : childClasses(c.getString("gc_id"))) {
				text.append(text.length() == 0 ? "" : "/").append(child.getString("gc_name"));
			}
			list.put(new JSONObject().put("gc_id", c.getString("gc_id")).put("gc_name", c.getString("gc_name"))
					.put("image", c.getString("image")).put("gc_image", c.getString("image")).put("text", text.toString()));
		}
		return MallServer.ok(new JSONObject().put("class_list", list));
	}

	private JSONObject rootClasses(MallServer.Request r) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : childClasses("0")) {
			list.put(new JSONObject().put("cid", c.getString("gc_id")).put("name", c.getString("gc_name")));
		}
		return MallServer.ok(new JSONObject().put("catelogyList", list));
	}

	/** The sub-categories of gc_id, each with its own children (or itself) as the leaves to open. */
	private JSONObject classBranch(MallServer.Request r) throws Exception {
		if (store.find("goods_class", "gc_id", r.get("gc_id")) == null) {
			return new JSONObject().put("catalogBranch", new JSONObject().put("code", "1").put("message", "分类不存在"));
		}
		JSONArray data = new JSONArray();
		for (JSONObject c : childClasses(r.get("gc_id"))) {
			List<JSONObject> leaves = childClasses(c.getString("gc_id"));
			if (leaves.isEmpty()) {
				leaves.add(c);
			}
			JSONArray items = new JSONArray();
			for (JSONObject leaf : leaves) {
				items.put(new JSONObject().put("cid", leaf.getString("gc_id")).put("name", leaf.getString("gc_name")).put("icon", leaf.getString("image")));
			}
			data.put(new JSONObject().put("name", c.getString("gc_name")).put("catelogyList", items));
		}
		return new JSONObject().put("catalogBranch", new JSONObject().put("code", "0").put("data", data));
	}

	private JSONObject storeCategories(MallServer.Request r) throws Exception {
		if (store.find("stores", "store_id", r.get("store_id")) == null) {
			return MallServer.error("店铺不存在");
		}
		JSONArray all = store.seed.getJSONArray("store_classes");
		JSONArray roots = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			if (c.getString("store_id").equals(r.get("store_id")) && c.getString("stc_parent_id").equals("0")) {
				JSONObject root = new JSONObject().put("stc_id", c.getString("stc_id")).put("stc_name", c.getString("stc_name"))
						.put("store_id", c.getString("store_id"));
				JSONArray child = new JSONArray();
				for (int j = 0; j < all.length(); j++) {
					if (all.getJSONObject(j).getString("stc_parent_id").equals(c.getString("stc_id"))) {
						child.put(new JSONObject().put("stc_id", all.getJSONObject(j).getString("stc_id"))
								.put("stc_name", all.getJSONObject(j).getString("stc_name")).put("store_id", c.getString("store_id")));
					}
				}
				if (child.length() > 0) {
					root.put("child", child);
				}
				roots.put(root);
			}
		}
		return MallServer.ok(new JSONObject().put("goods_class", roots));
	}

	// ---------------------------------------------------------------- checkout

	/** One line of an order being made: the goods, how many, and the cart row it came from. */
	private static class Line {
		JSONObject goods;
		int num;
		String cartId;
	}

	/** The lines of cart_id "id|qty,…": cart row ids of the member (ifcart 1) or goods ids. */
	private List<Line> lines(JSONObject member, String cartId, String ifcart) throws JSONException {
		List<Line> lines = new ArrayList<>();
		for (String part : cartId.split(",")) {
			String[] idNum = part.split("\\|");
			Line line = new Line();
			line.num = idNum.length > 1 ? Integer.parseInt(idNum[1]) : 1;
			if ("1".equals(ifcart)) {
				JSONObject row = store.find("cart", "cart_id", idNum[0]);
				if (row == null || !row.getString("member_id").equals(member.getString("member_id"))) {
					return null;
				}
				line.cartId = idNum[0];
				line.goods = store.find("goods", "goods_id", row.getString("goods_id"));
				line.num = idNum.length > 1 ? line.num : row.getInt("goods_num");
			} else {
				line.goods = store.find("goods", "goods_id", idNum[0]);
			}
			if (line.goods == null) {
				return null;
			}
			lines.add(line);
		}
		return lines;
	}

	private Map<String, List<Line>> byStore(List<Line> lines) throws JSONException {
		Map<String, List<Line>> stores = new LinkedHashMap<>();
		for (Line line : lines) {
			stores.computeIfAbsent(line.goods.getString("store_id"), k -> new ArrayList<>()).add(line);
		}
		return stores;
	}

	private double total(List<Line> lines) throws JSONException {
		double total = 0;
		for (Line line : lines) {
			total += num(line.goods.get("goods_price")) * line.num;
		}
		return total;
	}

	/** A store's freight to a city: the dearest of its goods (free-shipping goods cost nothing). */
	private double freight(List<Line> lines, String cityId) throws JSONException {
		double fee = 0;
		for (Line line : lines) {
			JSONObject d = detail(line.goods.getString("goods_id"));
			if (!d.optBoolean("free_shipping")) {
				fee = Math.max(fee, num(fee(d.optString("transport_id"), cityId)));
			}
		}
		return fee;
	}

	/**
	 * The wallet's tables as checkout reads them (WalletApi keeps them): the table, its store field (null: any store), the
	 * field and value that mark a row used (a gift card's balance spent), then checkout's name and the table's field, pair
	 * by pair, the id first and the price second.
	 */
	private static final String[][] WALLET = {
			{ "vouchers", "voucher_owner_id", "voucher_state", "2", "voucher_t_id", "voucher_id", "voucher_price", "voucher_price",
					"voucher_store_id", "voucher_owner_id", "voucher_title", "voucher_title", "voucher_end_date", "voucher_end_date" },
			{ "bonus", null, "used", "1", "bonus_id", "bonus_id", "bonus_price", "type_money", "bonus_name", "type_name", "bonus_data", "use_end_date" },
			{ "redpackets", null, "packet_state", "2", "packet_id", "packet_id", "packet_price", "packet_price", "packet_name", "packet_name" },
			{ "giftcards", null, "g_card_predeposit", "0.00", "g_id", "g_card_id", "card_price", "g_card_predeposit", "card_name", "g_card_sn",
					"data", "g_end_time" } };

	/** Unused as the wallet counts it (not used, not past its end date); a gift card while it holds a balance. */
	private static boolean unused(String table, JSONObject c) throws JSONException {
		switch (table) {
		case "vouchers":
			return WalletApi.voucherState(c).equals("1");
		case "bonus":
			return !c.getString("used").equals("1") && c.getString("use_end_date").compareTo(WalletApi.today()) >= 0;
		case "redpackets":
			return WalletApi.packetState(c).equals("1");
		default:
			return num(c.get("g_card_predeposit")) > 0;
		}
	}

	/** The member's unused rows of a wallet table an order may use: of the store, when the table has one; a voucher from its limit on. */
	private List<JSONObject> usable(String[] kind, JSONObject member, String storeId, double storeTotal) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : store.memberRows(kind[0], member)) {
			if (unused(kind[0], c) && (kind[1] == null || c.getString(kind[1]).equals(storeId)) && storeTotal >= num(c.optString("voucher_limit", "0"))) {
				list.add(c);
			}
		}
		return list;
	}

	/** The same rows under checkout's names. */
	private JSONArray coupons(String[] kind, JSONObject member, String storeId, double storeTotal) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject c : usable(kind, member, storeId, storeTotal)) {
			JSONObject row = new JSONObject();
			for (int i = 4; i < kind.length; i += 2) {
				row.put(kind[i], c.getString(kind[i + 1]));
			}
			list.put(row);
		}
		return list;
	}

	private boolean offpay(String cityId) throws JSONException {
		return store.seed.getJSONArray("offpay_cities").toString().contains("\"" + cityId + "\"");
	}

	/**
	 * This is only a Base64 encoding, so changeAddress can decode freight_hash back into
	 * "ifcart;cart_id" and rebuild the order lines without any state kept between the two calls.
	 */
	private static String hash(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	private boolean firstOrder(JSONObject member) throws JSONException {
		return store.find("orders", "member_id", member.getString("member_id")) == null;
	}

	private JSONObject buyStep1(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.error("请登陆");
		}
		store.table("orders");
		store.table("cart");
		List<Line> lines = lines(member, r.get("cart_id"), r.get("ifcart"));
		if (lines == null) {
			return MallServer.error("购买的商品不存在");
		}
		JSONObject stores = new JSONObject();
		for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
			JSONArray goods = new JSONArray();
			for (Line line : e.getValue()) {
				if (line.num > num(line.goods.get("goods_storage"))) {
					return MallServer.error(line.goods.getString("goods_name") + " 库存不足");
				}
				goods.put(listItem(line.goods).put("goods_num", String.valueOf(line.num)).put("cart_id", line.cartId == null ? "" : line.cartId));
			}
			stores.put(e.getKey(), new JSONObject().put("store_name", store.find("stores", "store_id", e.getKey()).getString("store_name"))
					.put("store_goods_total", money(total(e.getValue()))).put("goods_list", goods)
					.put("store_voucher_list", coupons(WALLET[0], member, e.getKey(), total(e.getValue())))
					.put("store_bonus_list", coupons(WALLET[1], member, e.getKey(), total(e.getValue())))
					.put("gift_card_list", coupons(WALLET[3], member, e.getKey(), total(e.getValue())))
					.put("packet_list", coupons(WALLET[2], member, e.getKey(), total(e.getValue()))));
		}
		JSONObject address = null;
		JSONArray addresses = store.seed.getJSONArray("addresses");
		for (int i = 0; i < addresses.length(); i++) {
			JSONObject a = addresses.getJSONObject(i);
			if (a.getString("member_id").equals(member.getString("member_id")) && (address == null || "1".equals(a.optString("is_default")))) {
				address = a;
			}
		}
		JSONObject invoice = null;
		JSONArray invoices = store.seed.getJSONArray("invoices");
		for (int i = 0; i < invoices.length(); i++) {
			if (invoices.getJSONObject(i).getString("member_id").equals(member.getString("member_id"))) {
				invoice = invoices.getJSONObject(i);
			}
		}
		String fh = hash(r.get("ifcart") + ";" + r.get("cart_id"));
		return MallServer.ok(new JSONObject().put("store_cart_list", stores)
				.put("address_info", address == null ? new JSONArray() : address)
				.put("inv_info", invoice == null ? new JSONArray()
						: new JSONObject().put("inv_id", invoice.getString("inv_id")).put("content", invoice.getString("inv_title") + " " + invoice.getString("inv_content")))
				.put("available_predeposit", member.optString("available_predeposit", "0"))
				.put("freight_hash", fh).put("vat_hash", fh)
				.put("ifshow_offpay", String.valueOf(address != null && offpay(address.getString("city_id"))))
				.put("sdlj", firstOrder(member) ? new JSONObject().put("open_sdlj_price", store.seed.getString("first_order_discount")) : "false"));
	}

	private JSONObject changeAddress(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		String[] cart = new String(Base64.getDecoder().decode(r.get("freight_hash")), StandardCharsets.UTF_8).split(";", 2);
		List<Line> lines = lines(member, cart[1], cart[0]);
		if (lines == null) {
			return MallServer.error("购买的商品不存在");
		}
		JSONObject content = new JSONObject();
		for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
			content.put(e.getKey(), money(freight(e.getValue(), r.get("city_id"))));
		}
		boolean allow = offpay(r.get("city_id"));
		return MallServer.ok(new JSONObject().put("state", "success").put("content", content)
				.put("allow_offpay", allow ? "1" : "0").put("offpay_hash", hash("offpay;" + r.get("city_id") + ";" + allow)));
	}

	private JSONObject checkPassword(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		if (member.optString("member_paypwd").isEmpty()) {
			return MallServer.error("请先设置支付密码");
		}
		// The pay password is compared as plain text with member_paypwd, which register seeds and
		// bindPaypwd sets.
		return member.getString("member_paypwd").equals(r.get("password")) ? MallServer.ok("1") : MallServer.error("支付密码错误");
	}

	/**
	 * Uses the chosen items of one wallet table where the order's stores may use them: marks them used, returns their
	 * value (store_id → amount, "" for any store).
	 */
	private Map<String, Double> useCoupons(String[] kind, JSONObject member, String ids, Map<String, List<Line>> stores) throws JSONException {
		Map<String, Double> off = new LinkedHashMap<>();
		for (String item : ids.split(",")) {
			String id = item.split("\\|")[0];
			for (Map.Entry<String, List<Line>> e : stores.entrySet()) {
				for (JSONObject c : usable(kind, member, e.getKey(), total(e.getValue()))) {
					if (c.getString(kind[5]).equals(id)) {
						// Discounts from a table that has no store field (bonus, red packets, gift
						// cards) are summed under the "" key rather than under a store. An item
						// that is usable in several of the order's stores is counted once for each
						// of them.
						off.merge(kind[1] == null ? "" : e.getKey(), num(c.get(kind[7])), Double::sum);
						// Marking the row used changes the wallet's own object, so the same item
						// is no longer usable in a later order.
						c.put(kind[2], kind[3]);
					}
				}
			}
		}
		return off;
	}

	private JSONObject buyStep2(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.error("请登陆");
		}
		List<Line> lines = lines(member, r.get("cart_id"), r.get("ifcart"));
		if (lines == null) {
			return MallServer.error("购买的商品不存在");
		}
		JSONObject address = store.find("addresses", "address_id", r.get("address_id"));
		if (address == null || !address.getString("member_id").equals(member.getString("member_id"))) {
			return MallServer.error("请选择收货地址");
		}
		if (r.get("pay_name").equals("offline") && !offpay(address.getString("city_id"))) {
			return MallServer.error("该地区不支持货到付款");
		}
		if (!r.get("password").isEmpty() && !r.get("password").equals(member.optString("member_paypwd"))) {
			return MallServer.error("支付密码错误");
		}
		for (Line line : lines) {
			if (line.num > num(line.goods.get("goods_storage"))) {
				return MallServer.error(line.goods.getString("goods_name") + " 库存不足");
			}
		}
		Map<String, Double> off = new LinkedHashMap<>();
		useCoupons(WALLET[0], member, r.get("voucher"), byStore(lines)).forEach((k, v) -> off.merge(k, v, Double::sum));
		useCoupons(WALLET[1], member, r.get("bonus"), byStore(lines)).forEach((k, v) -> off.merge(k, v, Double::sum));
		useCoupons(WALLET[2], member, r.get("packet"), byStore(lines)).forEach((k, v) -> off.merge(k, v, Double::sum));
		useCoupons(WALLET[3], member, r.get("gift_card"), byStore(lines)).forEach((k, v) -> off.merge(k, v, Double::sum));
		if (firstOrder(member)) {
			off.merge("", num(store.seed.getString("first_order_discount")), Double::sum);
		}

		JSONArray orders = store.table("orders");
		int nextId = 1;
		int recId = 1;
		for (int i = 0; i < orders.length(); i++) {
			nextId = Math.max(nextId, orders.getJSONObject(i).getInt("order_id") + 1);
			JSONArray had = orders.getJSONObject(i).getJSONArray("goods");
			for (int j = 0; j < had.length(); j++) {
				recId = Math.max(recId, had.getJSONObject(j).getInt("rec_id") + 1);
			}
		}
		JSONObject inv = store.find("invoices", "inv_id", r.get("invoice_id"));
		JSONObject invoice = inv == null || !inv.getString("member_id").equals(member.getString("member_id")) ? new JSONObject()
				: new JSONObject().put("类型", "普通发票").put("抬头", inv.getString("inv_title")).put("内容", inv.getString("inv_content"));
		long now = System.currentTimeMillis() / 1000;
		// pay_sn is the current epoch second followed by a random number from 100 to 999, and each
		// order_sn appends its order id to it. All orders of one checkout therefore share a
		// pay_sn.
		String paySn = String.valueOf(now) + (100 + random.nextInt(900));
		JSONArray made = new JSONArray();
		boolean first = true;
		for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
			JSONArray goods = new JSONArray();
			for (Line line : e.getValue()) {
				JSONObject g = line.goods;
				goods.put(new JSONObject().put("rec_id", String.valueOf(recId++)).put("goods_id", g.getString("goods_id")).put("goods_name", g.getString("goods_name"))
						.put("goods_price", g.getString("goods_price")).put("goods_num", String.valueOf(line.num)).put("goods_image", g.getString("goods_image")));
				g.put("goods_storage", String.valueOf((int) num(g.get("goods_storage")) - line.num));
				g.put("goods_salenum", String.valueOf((int) num(g.get("goods_salenum")) + line.num));
			}
			double shipping = freight(e.getValue(), address.getString("city_id"));
			// The discounts under "" are applied only to the first store's order, so they are
			// counted once per checkout. The order amount never goes below 0.
			double discount = off.getOrDefault(e.getKey(), 0.0) + (first ? off.getOrDefault("", 0.0) : 0);
			first = false;
			JSONObject order = new JSONObject().put("order_id", String.valueOf(nextId)).put("order_sn", paySn + nextId).put("pay_sn", paySn)
					.put("member_id", member.getString("member_id")).put("store_id", e.getKey())
					.put("store_name", store.find("stores", "store_id", e.getKey()).getString("store_name")).put("order_state", "10")
					.put("payment_code", r.get("pay_name")).put("payment_name", r.get("pay_name").equals("offline") ? "货到付款" : r.get("pay_name").equals("homecredit") ? "分期付款" : "在线付款")
					.put("evaluation_state", "0").put("delete_state", "0").put("lock_state", "0").put("periods", r.get("periods"))
					.put("goods", goods).put("order_amount", money(Math.max(total(e.getValue()) + shipping - discount, 0)))
					.put("shipping_fee", money(shipping)).put("invoice", invoice).put("shipping_code", "").put("express", "").put("tracks", new JSONArray())
					.put("address", new JSONObject().put("true_name", address.getString("true_name")).put("mob_phone", address.getString("mob_phone"))
							.put("area_info", address.getString("area_info")).put("address", address.getString("address")))
					.put("add_time", String.valueOf(now)).put("log", new JSONArray());
			OrdersApi.log(order, "买家", "下单");
			orders.put(order);
			made.put(order.getString("order_id"));
			nextId++;
		}
		JSONArray cart = store.table("cart");
		for (Line line : lines) {
			// Only lines that came from the cart (cartId set) remove their cart row. Goods bought
			// directly leave the cart as it is.
			for (int i = cart.length() - 1; line.cartId != null && i >= 0; i--) {
				if (cart.getJSONObject(i).getString("cart_id").equals(line.cartId)) {
					cart.remove(i);
				}
			}
		}
		return MallServer.ok(new JSONObject().put("pay_sn", paySn).put("order_ids", made));
	}

	// ---------------------------------------------------------------- invoices

	private JSONObject invoiceList(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		JSONArray list = new JSONArray();
		JSONArray invoices = store.seed.getJSONArray("invoices");
		for (int i = 0; i < invoices.length(); i++) {
			if (invoices.getJSONObject(i).getString("member_id").equals(member.getString("member_id"))) {
				list.put(invoices.getJSONObject(i));
			}
		}
		return MallServer.ok(new JSONObject().put("invoice_list", list));
	}

	private JSONObject invoiceAdd(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		String title = r.get("inv_title_select").equals("company") ? r.get("inv_title") : "个人";
		if (title.isEmpty() || r.get("inv_content").isEmpty()) {
			return MallServer.error("请填写发票信息");
		}
		JSONArray invoices = store.seed.getJSONArray("invoices");
		int id = 1;
		for (int i = 0; i < invoices.length(); i++) {
			id = Math.max(id, invoices.getJSONObject(i).getInt("inv_id") + 1);
		}
		invoices.put(new JSONObject().put("inv_id", String.valueOf(id)).put("member_id", member.getString("member_id"))
				.put("inv_title", title).put("inv_content", r.get("inv_content")));
		return MallServer.ok(new JSONObject().put("inv_id", String.valueOf(id)));
	}

	// ---------------------------------------------------------------- member pages

	private JSONObject memberInfo(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		JSONObject extra = store.seed.getJSONObject("member_profile").optJSONObject(member.getString("member_id"));
		return MallServer.ok(new JSONObject().put("avator", member.getString("member_avatar")).put("user_name", member.getString("member_name"))
				.put("member_sex", extra == null ? "保密" : extra.getString("member_sex"))
				.put("member_city", extra == null ? "" : extra.getString("member_city")));
	}

	private JSONObject memberCenter(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		return MallServer.ok(new JSONObject().put("avator", member.getString("member_avatar")).put("user_name", member.getString("member_name"))
				.put("point", member.getString("member_points")).put("rank_name", member.getString("level_name"))
				.put("rank_rule", store.seed.getJSONObject("rank_rules").getJSONArray(member.getString("level_name")))
				.put("member_activity", store.seed.getJSONObject("member_activity")));
	}

	private JSONObject document(MallServer.Request r) throws Exception {
		JSONObject doc = store.seed.getJSONObject("document_codes").optJSONObject(r.get("code_type"));
		return doc == null ? MallServer.error("文档不存在") : MallServer.ok(doc);
	}

	// ---------------------------------------------------------------- daily sign-in

	/**
	 * The sign-in page (member_sign.html?key=…): loading it signs the member in, once a day, for
	 * signin_points points; its script tells the app the outcome through the alert bridge (popup).
	 */
	private JSONObject signPage(MallServer.Request r) throws Exception {
		// The lock on store means two loads of the page at the same moment cannot both find no
		// sign-in for today and both add points.
		synchronized (store) {
			JSONObject member = store.member(r);
			String message;
			if (member == null) {
				message = "请登录后再签到";
			} else {
				// A day is the server's local calendar date, so a second sign-in is refused until
				// that date changes.
				String today = java.time.LocalDate.now().toString();
				JSONArray signins = store.table("signins");
				boolean signed = false;
				for (int i = 0; i < signins.length(); i++) {
					JSONObject s = signins.getJSONObject(i);
					signed |= s.getString("member_id").equals(member.getString("member_id")) && s.getString("signin_date").equals(today);
				}
				if (signed) {
					message = "今天已经签到过了，明天再来吧";
				} else {
					int points = store.seed.getInt("signin_points");
					signins.put(new JSONObject().put("member_id", member.getString("member_id")).put("signin_date", today).put("points", points));
					member.put("member_points", String.valueOf(member.getInt("member_points") + points));
					message = "签到成功，获得" + points + "积分";
				}
			}
			String alert = new JSONObject().put("type", "popup").put("content", message).toString();
			return new JSONObject().put("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>签到</title></head><body><p>"
					+ message + "</p><script>alert('" + alert + "');</script></body></html>");
		}
	}

	// ---------------------------------------------------------------- phone and pay password

	private JSONObject sendCode(MallServer.Request r, String phone) throws Exception {
		if (store.member(r) == null) {
			return MallServer.needLogin();
		}
		if (!phone.matches("1\\d{10}")) {
			return MallServer.error("请输入正确的手机号");
		}
		if (!store.seed.has("sms_codes")) {
			store.seed.put("sms_codes", new JSONObject());
		}
		// The six-digit code is only kept under sms_codes in the seed. No text message is sent. A
		// new request for the same phone replaces the earlier code.
		store.seed.getJSONObject("sms_codes").put(phone, String.valueOf(100000 + random.nextInt(900000)));
		return MallServer.ok(new JSONObject().put("state", "1"));
	}

	private boolean codeMatches(String phone, String code) throws JSONException {
		JSONObject codes = store.seed.optJSONObject("sms_codes");
		return codes != null && !code.isEmpty() && code.equals(codes.optString(phone));
	}

	private JSONObject phoneValidate(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		if (!codeMatches(r.get("phone"), r.get("cap"))) {
			return MallServer.error("验证码错误");
		}
		member.put("member_mobile", r.get("phone")).put("member_mobile_bind", "1");
		// The code is removed once it has been used, so it works only once. bindPaypwd does the
		// same at 1398.
		store.seed.getJSONObject("sms_codes").remove(r.get("phone"));
		return MallServer.ok(new JSONObject().put("state", "1"));
	}

	private JSONObject bindPaypwd(MallServer.Request r) throws Exception {
		JSONObject member = store.member(r);
		if (member == null) {
			return MallServer.needLogin();
		}
		if (!codeMatches(r.get("phone_num"), r.get("security_code"))) {
			return MallServer.error("验证码错误");
		}
		if (r.get("paypwd").isEmpty() || !r.get("paypwd").equals(r.get("paypwd_confirm"))) {
			return MallServer.error("两次输入的支付密码不一致");
		}
		member.put("member_paypwd", r.get("paypwd"));
		store.seed.getJSONObject("sms_codes").remove(r.get("phone_num"));
		return MallServer.ok(new JSONObject().put("state", "1"));
	}
}
