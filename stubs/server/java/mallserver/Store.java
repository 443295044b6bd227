package mallserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's data, in memory, seeded from stubs/server/seed/*.json. */
public class Store {
	/** The data: the seed files as read, then changed in place by the endpoints. */
	public final JSONObject seed;
	/** Login keys handed out, to the member_id they stand for. */
	public final Map<String, String> sessions = new HashMap<>();
	/** Every request, "METHOD uri", in the order they came. */
	public final List<String> hits = new CopyOnWriteArrayList<>();
	/** The hits that came over HTTPS. */
	public final List<String> tlsHits = new CopyOnWriteArrayList<>();
	/** The log rows the app uploaded (record_log). */
	public final List<JSONObject> logs = new ArrayList<>();
	/** The downloadable client files, by name. */
	public final Map<String, byte[]> files = new HashMap<>();

	Store(JSONObject seed) {
		this.seed = seed;
	}

	/** The row of the table whose field holds the value, or null. */
	public JSONObject find(String table, String field, String value) throws JSONException {
		JSONArray rows = seed.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (value != null && value.equals(rows.getJSONObject(i).optString(field))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The table of that name, made empty when the seed has none. */
	public JSONArray table(String name) throws JSONException {
		if (!seed.has(name)) {
			seed.put(name, new JSONArray());
		}
		return seed.getJSONArray(name);
	}

	/** The rows of the table that belong to the member. */
	public List<JSONObject> memberRows(String name, JSONObject member) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray rows = table(name);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString("member_id").equals(member.getString("member_id"))) {
				list.add(rows.getJSONObject(i));
			}
		}
		return list;
	}

	/** Hands out a new login key for the member. */
	public String login(JSONObject member) throws JSONException {
		String key = UUID.randomUUID().toString().replace("-", "");
		sessions.put(key, member.getString("member_id"));
		return key;
	}

	/** The member the request's "key" stands for, or null when it is not logged in. */
	public JSONObject member(MallServer.Request request) throws JSONException {
		return find("members", "member_id", sessions.get(request.get("key")));
	}

	/** Reads every stubs/server/seed/*.json (another folder with -Dmall.seed) into one object. */
	static Store seeded() throws Exception {
		JSONObject seed = new JSONObject();
		File[] files = new File(System.getProperty("mall.seed", "stubs/server/seed")).listFiles();
		Arrays.sort(files);
		for (File file : files) {
			JSONObject part = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			for (Iterator<String> keys = part.keys(); keys.hasNext();) {
				String key = keys.next();
				seed.put(key, part.get(key));
			}
		}
		return new Store(seed);
	}
}
