package mallserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the member pages call: login (by name and password, QQ, Weibo), registration, SMS codes and
 * password reset, logout, the member hub's info and counts, messages, feedback, the shake, the
 * share offer, documents and articles, the movie page, captchas, and the enterprise credit
 * application.
 */
class MemberApi {

	private static final Random random = new Random();

	/** The fields of the credit application's pictures: as sent, and as answered. */
	private static final String[][] CREDIT_PICS = { { "tax_certificate_pic", "tax_certificate_pic" },
			{ "idcard_front_pic", "idcard_front_pic" }, { "idcard_back_pic", "idcard_back_pic" },
			{ "cooperation_pic", "cooperation_pic" }, { "guarantee_pic1", "guarantee_pic" },
			{ "organization_pic1", "organization_pic" }, { "license_pic1", "license_pic" },
			{ "property_pic11", "property_pic1" }, { "driving_license_pic1", "driving_license_pic" },
			{ "transaction_details1", "transaction_details" } };
	/** Of those, the ones an application needs (the first seven). */
	private static final int REQUIRED_PICS = 7;
	private static final String[] CREDIT_FIELDS = { "company_name", "register_address", "business_address",
			"register_tel", "deposit_bank", "bank_account", "area_id" };

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;

		// login by name (or phone) and password; RegistActivity logs in the same way
		mall.route("login", "", request -> {
			String name = request.get("username");
			JSONObject member = store.find("members", "member_name", name);
			if (member == null) {
				member = store.find("members", "member_mobile", name);
			}
			if (member == null || !member.getString("member_passwd").equals(request.get("password"))) {
				return MallServer.error("用户名或密码错误");
			}
			return MallServer.ok(loginReply(store, member));
		});
		mall.route("login", "register", request -> {
			String name = request.get("username");
			if (name.isEmpty() || request.get("password").isEmpty()) {
				return MallServer.error("用户名和密码不能为空");
			}
			if (!request.get("password").equals(request.get("password_confirm"))) {
				return MallServer.error("两次密码不一致");
			}
			if (store.find("members", "member_name", name) != null) {
				return MallServer.error("用户名已存在");
			}
			JSONObject member = newMember(store, name, request.get("password"));
			member.put("member_email", request.get("email"));
			return MallServer.ok(loginReply(store, member));
		});

		// registration by phone: a code is sent (kept per phone), then checked
		mall.route("login", "send_regsms", request -> {
			String phone = request.get("phone_number");
			if (!phone.matches("1\\d{10}")) {
				return fail("手机号格式不正确");
			}
			if (store.find("members", "member_mobile", phone) != null) {
				return fail("该手机号已注册");
			}
			store.seed.getJSONObject("sms_codes").put(phone, code(6));
			return MallServer.ok("1");
		});
		mall.route("login", "register_sms", request -> {
			String phone = request.get("phone_number");
			JSONObject codes = store.seed.getJSONObject("sms_codes");
			if (!codes.has(phone) || !codes.getString(phone).equals(request.get("code"))) {
				return fail("验证码错误");
			}
			if (store.find("members", "member_mobile", phone) != null || store.find("members", "member_name", phone) != null) {
				return fail("该手机号已注册");
			}
			codes.remove(phone);
			JSONObject member = newMember(store, phone, request.get("password"));
			member.put("member_mobile", phone).put("inviter_code", request.get("key"));
			return MallServer.ok(loginReply(store, member));
		});

		// password recovery by phone: a code, then a one-time auth key, then the new password
		mall.route("login", "send_findsms", request -> {
			String phone = request.get("phone_number");
			if (store.find("members", "member_mobile", phone) == null) {
				return fail("该手机号未注册");
			}
			store.seed.getJSONObject("find_sms_codes").put(phone, code(6));
			return MallServer.ok("1");
		});
		mall.route("login", "find_password", request -> {
			String phone = request.get("phone_number");
			JSONObject codes = store.seed.getJSONObject("find_sms_codes");
			JSONObject member = store.find("members", "member_mobile", phone);
			if (member == null || !codes.has(phone) || !codes.getString(phone).equals(request.get("code"))) {
				return fail("验证码错误");
			}
			codes.remove(phone);
			String authKey = UUID.randomUUID().toString().replace("-", "");
			store.seed.getJSONObject("auth_keys").put(member.getString("member_id"), authKey);
			return MallServer.ok(new JSONObject().put("passport",
					new JSONObject().put("auth_key", authKey).put("username", member.getString("member_name"))));
		});
		mall.route("login", "resetPassword", request -> {
			JSONObject member = store.find("members", "member_name", request.get("userid"));
			JSONObject authKeys = store.seed.getJSONObject("auth_keys");
			if (member == null || !request.get("auth_key").equals(authKeys.optString(member.getString("member_id")))) {
				return fail("验证信息已失效，请重新找回密码");
			}
			if (!request.get("new_password").matches("[0-9A-Za-z]{6,20}")) {
				return fail("密码应为6-20位的数字与字母");
			}
			authKeys.remove(member.getString("member_id"));
			member.put("member_passwd", request.get("new_password"));
			return MallServer.ok("1");
		});
		// password recovery by e-mail: the name and the e-mail must belong together
		mall.route("forget_password", "", request -> {
			JSONObject member = store.find("members", "member_name", request.get("name"));
			if (member == null || !member.optString("member_email").equals(request.get("email"))) {
				return MallServer.error("用户名或邮箱错误");
			}
			return MallServer.ok("1");
		});

		// QQ and Weibo: the account bound to the open id, made on its first login
		mall.route("connect", "index", request -> MallServer.ok(loginReply(store,
				boundMember(store, "qq_openid", request.get("openid"), request.get("nickname"), "qq_")
						.put("member_avatar", request.get("figureurl_qq_2")))));
		mall.route("sconnect", "index", request -> MallServer.ok(loginReply(store,
				boundMember(store, "sina_uid", request.get("uid"), request.get("sinaname"), "sina_"))));

		mall.route("logout", "", request -> {
			if (store.member(request) == null) {
				return MallServer.needLogin();
			}
			store.sessions.remove(request.get("key"));
			return MallServer.ok("1");
		});

		// the member hub: member info and the counts of the other areas' data
		mall.memberRoute("member_index", "", (request, member) -> {
			String id = member.getString("member_id");
			JSONObject info = new JSONObject().put("username", member.getString("member_name"))
					.put("user_name", member.getString("member_name")).put("avator", member.optString("member_avatar"))
					.put("point", member.optString("member_points", "0"))
					.put("predepoit", member.optString("available_predeposit", "0.00"))
					.put("rank_name", member.optString("level_name"))
					.put("gift_card", String.valueOf(count(store, "giftcards", id)))
					.put("coupon", String.valueOf(count(store, "vouchers", id, "voucher_state", "1")))
					.put("favorites_goods_count", String.valueOf(count(store, "favorites", id)))
					.put("favorites_store_count", String.valueOf(count(store, "store_favorites", id)))
					.put("view_goods_history", String.valueOf(count(store, "viewed", id)))
					.put("new_count", String.valueOf(count(store, "orders", id, "order_state", "10", "delete_state", "0")))
					.put("pay_count", String.valueOf(count(store, "orders", id, "order_state", "20", "delete_state", "0")))
					.put("send_count", String.valueOf(count(store, "orders", id, "order_state", "30", "delete_state", "0")))
					.put("eval_count", String.valueOf(count(store, "orders", id, "order_state", "40", "delete_state", "0",
							"evaluation_state", "0")));
			return MallServer.ok(new JSONObject().put("member_info", info));
		});
		mall.route("member_index", "share_chance", request -> store.member(request) == null ? MallServer.needLogin()
				: MallServer.ok(store.seed.getJSONObject("share_chance")));

		// 站内信: status 0 received from members, 1 sent, 9 from the mall
		mall.memberRoute("member_msg", "", (request, member) -> {
			String id = member.getString("member_id");
			String status = request.get("status");
			JSONArray list = new JSONArray();
			JSONArray messages = store.seed.getJSONArray("messages");
			for (int i = 0; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				boolean system = m.getString("from_member_id").equals("0");
				if (status.equals("1") ? m.getString("from_member_id").equals(id)
						: m.getString("to_member_id").equals(id) && system == status.equals("9")) {
					list.put(m);
				}
			}
			return MallServer.ok(new JSONObject().put("msg_list", list.length() == 0 ? "false" : list));
		});

		mall.memberRoute("member_feedback", "feedback_add", (request, member) -> {
			if (request.get("message").isEmpty()) {
				return MallServer.error("反馈内容不能为空");
			}
			store.seed.getJSONArray("feedbacks").put(new JSONObject().put("member_id", member.getString("member_id"))
					.put("message", request.get("message")).put("contact", request.get("contact")));
			return MallServer.ok("1");
		});

		// the browsing history (the footprints' table) of the member, cleared
		mall.memberRoute("member_viewed", "clearall", (request, member) -> {
			JSONArray rows = store.seed.optJSONArray("viewed");
			for (int i = rows == null ? -1 : rows.length() - 1; i >= 0; i--) {
				if (rows.getJSONObject(i).optString("member_id").equals(member.getString("member_id"))) {
					rows.remove(i);
				}
			}
			return MallServer.ok("1");
		});

		// 摇一摇: one goods picked at random
		mall.route("index", "yao_yi_yao", request -> {
			JSONArray goods = store.seed.getJSONArray("goods");
			JSONObject g = goods.getJSONObject(random.nextInt(goods.length()));
			return MallServer.ok(new JSONObject().put("goods_id", g.getString("goods_id"))
					.put("goods_name", g.getString("goods_name")).put("goods_price", g.getString("goods_price"))
					.put("image_url", g.getString("goods_image")));
		});

		// pages shown in web views: the document or article as an HTML page, the movie page
		mall.route("document", "", request -> {
			JSONObject doc = store.find("documents", "doc_id", request.get("id"));
			return doc == null ? MallServer.error("文档不存在") : new JSONObject().put("html", doc.getString("doc_content"));
		});
		mall.route("article", "getServicesAgreement", request -> new JSONObject()
				.put("html", store.find("articles", "article_code", "getServicesAgreement").getString("article_content")));
		mall.route("movie", "index", request -> store.member(request) == null ? MallServer.needLogin()
				: MallServer.ok(store.seed.getJSONObject("movie").getString("html")));

		// enterprise credit: the application and its details; its state is the member's apply_state among the
		// certification states ("enterprise", which the certification centre reads)
		mall.memberRoute("enterprise", "member_applycredit", (request, member) -> {
			String id = member.getString("member_id");
			JSONObject state = enterpriseState(store, id);
			if (state.getString("apply_state").equals("1")) {
				return MallServer.error("审核中，不能重新认证");
			}
			for (String field : CREDIT_FIELDS) {
				if (request.get(field).isEmpty()) {
					return MallServer.error("请将资料填写完整");
				}
			}
			for (int i = 0; i < REQUIRED_PICS; i++) {
				if (request.get(CREDIT_PICS[i][0]).isEmpty()) {
					return MallServer.error("请将资料填写完整");
				}
			}
			String areaInfo = areaInfo(store.seed.optJSONArray("areas"), request.get("area_id"));
			if (areaInfo == null) {
				return MallServer.error("所在地区不存在");
			}
			JSONObject application = new JSONObject().put("member_id", id).put("area_info", areaInfo);
			for (String field : CREDIT_FIELDS) {
				application.put(field, request.get(field));
			}
			for (String[] pic : CREDIT_PICS) {
				String data = request.get(pic[0]);
				if (!data.isEmpty()) {
					String file = "credit_" + id + "_" + pic[1];
					store.files.put(file, Base64.getMimeDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
					application.put(pic[1], "http://www.shop.example/data/upload/client/" + file);
				}
			}
			JSONArray applications = store.seed.getJSONArray("credit_applications");
			JSONObject old = store.find("credit_applications", "member_id", id);
			if (old != null) {
				for (int i = 0; i < applications.length(); i++) {
					if (applications.getJSONObject(i) == old) {
						applications.remove(i);
						break;
					}
				}
			}
			applications.put(application);
			state.put("apply_state", "1");
			return MallServer.ok("1");
		});
		mall.memberRoute("enterprise", "get_shouxin_info", (request, member) -> {
			JSONObject application = store.find("credit_applications", "member_id", member.getString("member_id"));
			return application == null ? MallServer.error("您还没有提交授信申请")
					: MallServer.ok(new JSONObject(application.toString()).put("apply_state",
							enterpriseState(store, member.getString("member_id")).getString("apply_state")));
		});
	}

	/** A reply the Volley pages read as a failure: a code other than 200, the message first in datas. */
	private static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("code", 400).put("datas", new JSONArray().put(message));
	}

	private static String code(int digits) {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			code.append(random.nextInt(10));
		}
		return code.toString();
	}

	/** A login's answer: the member's name, id, shop flag and a new key. */
	private static JSONObject loginReply(Store store, JSONObject member) throws JSONException {
		return new JSONObject().put("username", member.getString("member_name")).put("userid", member.getString("member_id"))
				.put("is_seller", member.optString("is_seller", "0")).put("key", store.login(member));
	}

	/** Adds a member with the name and password, and no points, money or shop. */
	private static JSONObject newMember(Store store, String name, String password) throws JSONException {
		JSONArray members = store.seed.getJSONArray("members");
		int id = 0;
		for (int i = 0; i < members.length(); i++) {
			id = Math.max(id, members.getJSONObject(i).getInt("member_id"));
		}
		JSONObject member = new JSONObject().put("member_id", String.valueOf(id + 1)).put("member_name", name)
				.put("member_passwd", password).put("member_mobile", "").put("member_email", "").put("member_avatar", "")
				.put("member_points", "0").put("available_predeposit", "0.00").put("member_exppoints", "0")
				.put("level_name", "普通会员").put("is_seller", "0");
		members.put(member);
		return member;
	}

	/** The member bound to the outside account (field = id), made with the given name if there is none. */
	private static JSONObject boundMember(Store store, String field, String id, String name, String prefix)
			throws JSONException {
		JSONObject member = store.find("members", field, id);
		if (member == null) {
			if (name.isEmpty() || store.find("members", "member_name", name) != null) {
				name = prefix + id;
			}
			member = newMember(store, name, UUID.randomUUID().toString()).put(field, id);
		}
		return member;
	}

	/**
	 * How many rows of the table belong to the member and hold the values (field, value, …); 0 when
	 * the table is not in the data.
	 */
	private static int count(Store store, String table, String memberId, String... match) throws JSONException {
		JSONArray rows = store.seed.optJSONArray(table);
		int n = 0;
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			boolean hit = row.optString("member_id").equals(memberId);
			for (int j = 0; hit && j < match.length; j += 2) {
				hit = row.optString(match[j]).equals(match[j + 1]);
			}
			if (hit) {
				n++;
			}
		}
		return n;
	}

	/** The names of the area and the areas above it ("province city district"), or null when there is no such area. */
	private static String areaInfo(JSONArray areas, String areaId) throws JSONException {
		String info = null;
		for (int i = 0; areas != null && i < areas.length(); i++) {
			JSONObject area = areas.getJSONObject(i);
			if (area.getString("area_id").equals(areaId)) {
				String above = areaInfo(areas, area.getString("area_parent_id"));
				info = above == null ? area.getString("area_name") : above + " " + area.getString("area_name");
			}
		}
		return info;
	}

	/** The member's row of the certification states, added (nothing applied for) when there is none. */
	private static JSONObject enterpriseState(Store store, String memberId) throws JSONException {
		if (!store.seed.has("enterprise")) {
			store.seed.put("enterprise", new JSONArray());
		}
		JSONObject row = store.find("enterprise", "member_id", memberId);
		if (row == null) {
			row = new JSONObject().put("member_id", memberId).put("buy_state", "0").put("zeng_state", "0").put("apply_state", "0");
			store.seed.getJSONArray("enterprise").put(row);
		}
		return row;
	}
}
