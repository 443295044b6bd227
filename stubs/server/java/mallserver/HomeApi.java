package mallserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the home screens call: the home data of each home version, the "guess you like" pages,
 * the channel and sub-index pages, the finance home, the messages and the enterprise / VAT
 * certification (its states per member, changed by the uploads).
 */
class HomeApi {
	/** Goods per "guess you like" page; the first page comes with the home data. */
	static final int FAVORITE_PAGE = 4;
	/** Messages per page. */
	static final int MSG_PAGE = 10;

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;
		final JSONObject seed = store.seed;

		mall.route("index", "", request -> {
			// version 4.0 and 5.0 differ in their blocks; 5.0 also names the channels
			String version = request.get("version");
			JSONArray blocks = new JSONArray();
			JSONArray all = seed.getJSONArray("home_index_list");
			for (int i = 0; i < all.length(); i++) {
				JSONObject block = new JSONObject(all.getJSONObject(i).toString());
				if (!block.optString("version", version).equals(version)) {
					continue;
				}
				block.remove("version");
				JSONArray items = block.getJSONArray("code_info");
				if ("2".equals(block.optString("type_id"))) {
					JSONArray goods = new JSONArray();
					for (int j = 0; j < items.length(); j++) {
						JSONObject row = goods(store, items.getJSONObject(j).getString("goods_id"));
						goods.put(new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
								.put("goods_img", row.getString("goods_image")).put("goods_price", row.getString("goods_price"))
								.put("goods_marketprice", row.getString("goods_marketprice")));
					}
					block.put("code_info", goods);
				}
				blocks.put(block);
			}
			JSONObject datas = new JSONObject().put("top_banner", seed.getJSONArray("home_banner"))
					.put("adv_list", seed.getJSONArray("home_banner")).put("top_adv_list", seed.getJSONArray("home_banner"))
					.put("nav", seed.getJSONArray("home_nav")).put("index_list", blocks)
					.put("favorite_goods_list", favoriteGoods(store, 1));
			if ("5.0".equals(version)) {
				datas.put("index_channel", seed.getJSONArray("home_index_channel"));
			}
			return MallServer.ok(datas);
		});

		mall.route("index", "getFavoriteGoodsList", request -> MallServer.ok(favoriteGoods(store, page(request.get("page")))));

		mall.route("index", "new_index", request -> {
			JSONObject newIndex = seed.getJSONObject("new_index");
			JSONObject promotion = newIndex.getJSONObject("promotion");
			JSONArray promotionGoods = new JSONArray();
			for (int i = 0; i < promotion.getJSONArray("goods").length(); i++) {
				JSONObject item = promotion.getJSONArray("goods").getJSONObject(i);
				JSONObject row = goods(store, item.getString("goods_id"));
				promotionGoods.put(new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
						.put("image_url", row.getString("goods_image")).put("xianshi_price", item.getString("xianshi_price"))
						.put("goods_marketprice", row.getString("goods_marketprice")));
			}
			JSONObject datas = new JSONObject()
					.put("promotion", new JSONObject().put("promotion_type", promotion.getString("promotion_type"))
							.put("end_time", promotion.getString("end_time")).put("goods_list", promotionGoods))
					.put("adv_list", newIndex.getJSONArray("adv_list"))
					.put("favorite_goods_list", favoriteGoods(store, 1));
			for (String name : new String[] { "activity1", "activity2" }) {
				JSONObject activity = newIndex.getJSONObject(name);
				JSONArray goodsList = new JSONArray();
				for (int i = 0; i < activity.getJSONArray("goods").length(); i++) {
					JSONObject row = goods(store, activity.getJSONArray("goods").getString(i));
					goodsList.put(new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
							.put("image_url", row.getString("goods_image")).put("goods_price", row.getString("goods_price")));
				}
				datas.put(name, new JSONObject().put("activity_title", activity.getString("activity_title"))
						.put("more_link", activity.getString("more_link")).put("goods_list", goodsList));
			}
			return MallServer.ok(datas);
		});

		mall.route("index", "min_index", request -> {
			JSONArray entries = seed.getJSONObject("min_index").optJSONArray(request.get("ac_id"));
			if (entries == null) {
				return MallServer.error("频道不存在");
			}
			JSONArray showList = new JSONArray();
			for (int i = 0; i < entries.length(); i++) {
				JSONObject entry = entries.getJSONObject(i);
				if (entry.has("goods_id")) {
					JSONObject row = goods(store, entry.getString("goods_id"));
					entry = new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
							.put("goods_price", row.getString("goods_price")).put("goods_image", row.getString("goods_image"))
							.put("image", row.getString("goods_image"));
				}
				showList.put(entry);
			}
			return MallServer.ok(new JSONObject().put("showList", showList));
		});

		mall.route("index", "subIndex", request -> {
			JSONArray blocks = seed.getJSONObject("sub_index").optJSONArray(request.get("wap_page"));
			if (blocks == null) {
				return MallServer.error("页面不存在");
			}
			JSONArray content = new JSONArray();
			for (int i = 0; i < blocks.length(); i++) {
				JSONObject block = blocks.getJSONObject(i);
				if (block.has("goods_info")) {
					JSONArray cards = new JSONArray();
					for (int j = 0; j < block.getJSONArray("goods_info").length(); j++) {
						JSONObject row = goods(store, block.getJSONArray("goods_info").getString(j));
						cards.put(new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
								.put("goods_img", row.getString("goods_image")).put("goods_price", row.getString("goods_price"))
								.put("goods_marketprice", row.getString("goods_marketprice"))
								.put("goods_collect", String.valueOf(collectCount(store, row.getString("goods_id")))));
					}
					block = new JSONObject().put("goods_info", cards);
				}
				content.put(block);
			}
			return MallServer.ok(new JSONObject().put("page_content", content));
		});

		// http://<host>/mobile/ with no act: the channel home's ads and topics
		mall.route("", "", request -> {
			JSONObject home = seed.getJSONObject("mobile_home");
			JSONArray topics = new JSONArray();
			for (int i = 0; i < home.getJSONArray("topic_list").length(); i++) {
				JSONObject topic = home.getJSONArray("topic_list").getJSONObject(i);
				JSONArray goodsList = new JSONArray();
				for (int j = 0; j < topic.getJSONArray("goods_list").length(); j++) {
					JSONObject item = new JSONObject(topic.getJSONArray("goods_list").getJSONObject(j).toString());
					JSONObject row = goods(store, item.getString("goods_id"));
					goodsList.put(item.put("goods_price", row.getString("goods_price")).put("goods_image", row.getString("goods_image")));
				}
				topics.put(new JSONObject().put("t_name", topic.getString("t_name")).put("t_more_link", topic.getString("t_more_link"))
						.put("goods_list", goodsList));
			}
			return MallServer.ok(new JSONObject().put("bottom_adv_list", home.getJSONArray("bottom_adv_list"))
					.put("middle_adv_list", home.getJSONArray("middle_adv_list")).put("topic_list", topics));
		});

		mall.route("mi_finance", "mi_finance", request -> {
			JSONObject finance = seed.getJSONObject("mi_finance");
			JSONArray goodsArr = new JSONArray();
			for (int i = 0; i < finance.getJSONArray("goods").length(); i++) {
				JSONObject row = goods(store, finance.getJSONArray("goods").getString(i));
				goodsArr.put(new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
						.put("goods_price", row.getString("goods_price")).put("goods_image", row.getString("goods_image")));
			}
			return MallServer.ok(new JSONObject().put("first", finance.getJSONArray("first")).put("yucai", finance.getJSONObject("yucai"))
					.put("xincai", finance.getJSONObject("xincai")).put("middle_ad", finance.getJSONObject("middle_ad"))
					.put("last_ads", finance.getJSONArray("last_ads")).put("goods_arr", goodsArr));
		});

		// the member's messages (the messages table): from other members, or from the mall (from_member_id 0)
		mall.route("member_msg", "private_msg", request -> messages(store, request, false));
		mall.route("member_msg", "system_msg", request -> messages(store, request, true));

		mall.memberRoute("enterprise", "enterprise_state", (request, member) -> {
			JSONObject row = enterprise(store, member, false);
			return MallServer.ok(new JSONObject().put("buy_state", row.optInt("buy_state")).put("zeng_state", row.optInt("zeng_state"))
					.put("apply_state", row.optInt("apply_state")));
		});

		mall.memberRoute("enterprise", "enterprise_step1", (request, member) -> {
			if (request.get("contact_name").isEmpty() || request.get("contact_phone").isEmpty() || request.get("company_name").isEmpty()) {
				return MallServer.error("请填写完整的企业信息");
			}
			JSONObject row = enterprise(store, member, true);
			if (row.optInt("buy_state") == 1 || row.optInt("buy_state") == 3) {
				return MallServer.error("企业采购认证已提交，不能重复提交");
			}
			row.put("buy_state", "1").put("contacts_name", request.get("contact_name")).put("contacts_phone", request.get("contact_phone"))
					.put("company_name1", request.get("company_name"))
					.put("yingyezhao", upload(store, member, "yingyezhao", request.get("business_license")))
					.put("id_cardf", upload(store, member, "id_cardf", request.get("idcardf")))
					.put("id_cardb", upload(store, member, "id_cardb", request.get("idcardb")));
			return MallServer.ok(1);
		});

		mall.memberRoute("enterprise", "enterprise_step2", (request, member) -> {
			for (String field : new String[] { "taxpayer_number", "reg_phone", "company_name", "bank_name", "bank_number", "company_address" }) {
				if (request.get(field).isEmpty()) {
					return MallServer.error("请填写完整的增值税发票信息");
				}
			}
			JSONObject row = enterprise(store, member, true);
			if (row.optInt("zeng_state") == 1 || row.optInt("zeng_state") == 3) {
				return MallServer.error("增值税发票认证已提交，不能重复提交");
			}
			row.put("zeng_state", "1").put("taxpayer_number", request.get("taxpayer_number")).put("reg_phone", request.get("reg_phone"))
					.put("company_name", request.get("company_name")).put("bank_name", request.get("bank_name"))
					.put("bank_number", request.get("bank_number")).put("company_address", request.get("company_address").trim())
					.put("company_address_detail", request.get("company_address_xiang"))
					.put("taxpayer_zige", upload(store, member, "taxpayer_zige", request.get("taxpayer_zige")))
					.put("bank_yunxu", upload(store, member, "bank_yunxu", request.get("bank_yunxu")));
			return MallServer.ok(1);
		});

		mall.memberRoute("enterprise", "get_buy_info", (request, member) -> {
			JSONObject row = enterprise(store, member, false);
			JSONObject datas = new JSONObject().put("member_name", member.getString("member_name"))
					.put("check_state_buy", row.optString("buy_state", "0"));
			for (String field : new String[] { "company_name1", "contacts_name", "contacts_phone", "yingyezhao", "id_cardf", "id_cardb" }) {
				datas.put(field, row.optString(field));
			}
			return MallServer.ok(datas);
		});

		mall.memberRoute("enterprise", "get_zeng_info", (request, member) -> {
			JSONObject row = enterprise(store, member, false);
			JSONObject datas = new JSONObject().put("member_name", member.getString("member_name"));
			for (String field : new String[] { "reg_phone", "bank_name", "taxpayer_number", "company_name", "bank_number", "taxpayer_zige",
					"company_address", "company_address_detail", "bank_yunxu" }) {
				datas.put(field, row.optString(field));
			}
			return MallServer.ok(datas);
		});

		mall.route("enterprise", "getAll_area", request -> {
			if (store.member(request) == null) {
				return MallServer.needLogin();
			}
			JSONArray areas = seed.getJSONArray("regions");
			JSONArray provinces = new JSONArray();
			for (JSONObject province : children(areas, "0")) {
				JSONArray cities = new JSONArray();
				for (JSONObject city : children(areas, province.getString("area_id"))) {
					JSONArray districts = new JSONArray();
					for (JSONObject district : children(areas, city.getString("area_id"))) {
						districts.put(new JSONObject().put("districtId", district.getString("area_id")).put("district", district.getString("area_name")));
					}
					cities.put(new JSONObject().put("cityId", city.getString("area_id")).put("city", city.getString("area_name")).put("district", districts));
				}
				provinces.put(new JSONObject().put("id", province.getInt("area_id")).put("provinceId", province.getString("area_id"))
						.put("province", province.getString("area_name")).put("city", cities));
			}
			return MallServer.ok(provinces);
		});
	}

	static JSONObject goods(Store store, String goodsId) throws JSONException {
		JSONObject row = store.find("goods", "goods_id", goodsId);
		if (row == null) {
			throw new JSONException("no goods " + goodsId);
		}
		return row;
	}

	static int page(String value) {
		try {
			return Math.max(1, Integer.parseInt(value));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** "Guess you like": the goods most looked at first, FAVORITE_PAGE a page; only full pages (the screens lay them out four to a block). */
	static JSONArray favoriteGoods(Store store, int page) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray goods = store.seed.getJSONArray("goods");
		for (int i = 0; i < goods.length(); i++) {
			rows.add(goods.getJSONObject(i));
		}
		rows.sort((a, b) -> Integer.compare(b.optInt("goods_click"), a.optInt("goods_click")));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * FAVORITE_PAGE; page * FAVORITE_PAGE <= rows.size() && i < page * FAVORITE_PAGE; i++) {
			JSONObject row = rows.get(i);
			list.put(new JSONObject().put("goods_id", row.getString("goods_id")).put("goods_name", row.getString("goods_name"))
					.put("goods_price", row.getString("goods_price")).put("goods_image", row.getString("goods_image")));
		}
		return list;
	}

	/** How many members keep the goods among their favourites (the favorites table, if any). */
	static int collectCount(Store store, String goodsId) throws JSONException {
		JSONArray favorites = store.seed.optJSONArray("favorites");
		int count = 0;
		for (int i = 0; favorites != null && i < favorites.length(); i++) {
			JSONObject row = favorites.getJSONObject(i);
			if (goodsId.equals(row.optString("fav_id")) && !"store".equals(row.optString("fav_type"))) {
				count++;
			}
		}
		return count;
	}

	/** A page of the messages to the member, the newest first: the mall's or other members'. */
	static JSONObject messages(Store store, MallServer.Request request, boolean system) throws JSONException {
		JSONObject member = store.member(request);
		if (member == null) {
			return MallServer.needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		JSONArray all = store.seed.getJSONArray("messages");
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject m = all.getJSONObject(i);
			if (m.getString("to_member_id").equals(member.getString("member_id")) && m.getString("from_member_id").equals("0") == system) {
				rows.add(m);
			}
		}
		int page = page(request.get("curpage"));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * MSG_PAGE; i < Math.min(rows.size(), page * MSG_PAGE); i++) {
			JSONObject m = rows.get(i);
			list.put(new JSONObject().put("message_id", m.getString("message_id")).put("send_name", m.getString("from_member_name"))
					.put("message_title", m.getString("message_title")).put("message_time", m.getString("message_time"))
					.put("message_body", m.getString("message_body")));
		}
		return MallServer.ok(new JSONObject().put(system ? "system_msg_list" : "member_msg_list", list))
				.put("hasmore", rows.size() > page * MSG_PAGE);
	}

	/** The member's certification row; a new one (every state 0) when asked to make it. */
	static JSONObject enterprise(Store store, JSONObject member, boolean make) throws JSONException {
		JSONObject row = store.find("enterprise", "member_id", member.getString("member_id"));
		if (row == null) {
			row = new JSONObject().put("member_id", member.getString("member_id")).put("buy_state", "0").put("zeng_state", "0")
					.put("apply_state", "0");
			if (make) {
				store.seed.getJSONArray("enterprise").put(row);
			}
		}
		return row;
	}

	/** Keeps an uploaded picture (base64) among the served files; its address, empty when none was sent. */
	static String upload(Store store, JSONObject member, String name, String base64) throws JSONException {
		if (base64.isEmpty()) {
			return "";
		}
		String file = "enterprise_" + member.getString("member_id") + "_" + name;
		store.files.put(file, Base64.getMimeDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)));
		return "http://www.shop.example/data/upload/client/" + file;
	}

	static List<JSONObject> children(JSONArray areas, String parentId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < areas.length(); i++) {
			if (parentId.equals(areas.getJSONObject(i).getString("area_parent_id"))) {
				list.add(areas.getJSONObject(i));
			}
		}
		return list;
	}
}
