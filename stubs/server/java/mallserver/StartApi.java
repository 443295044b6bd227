package mallserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the start calls: the splash ad, the guide pages, the log and event upload and the version
 * check.
 */
class StartApi {

	static void register(final MallServer mall) throws Exception {
		final Store store = mall.store;
		final JSONObject version = store.seed.getJSONObject("version");
		store.files.put(version.getString("file"), ("client " + version.getString("version")).getBytes(StandardCharsets.UTF_8));

		mall.route("index", "mb_ad_img", request -> MallServer.ok(store.seed.getJSONArray("mb_ad_img")));
		mall.route("app_start", "", request -> MallServer.ok(new JSONObject().put("pic_info", store.seed.getJSONArray("guide_pics"))));
		mall.route("index", "apk_version", request -> MallServer.ok(version));
		mall.route("record_log", "index", request -> {
			if ("event".equals(request.get("record_type"))) {
				store.logs.add(new JSONObject().put("record_type", "event").put("key", request.get("key"))
						.put("EventID", request.get("EventID")).put("EventName", request.get("EventName"))
						.put("DevID", request.get("DevID")));
				return MallServer.ok("1");
			}
			String data = request.get("record_data");
			if (data.isEmpty()) {
				return MallServer.error("没有日志数据");
			}
			JSONArray rows = data.startsWith("[") ? new JSONArray(data) : new JSONArray().put(data);
			for (int i = 0; i < rows.length(); i++) {
				store.logs.add(new JSONObject().put("record_type", request.get("record_type"))
						.put("client", request.get("client")).put("key", request.get("key")).put("row", rows.get(i)));
			}
			return MallServer.ok("1");
		});
	}
}
