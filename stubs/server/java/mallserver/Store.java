package mallserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The stand-in server's data, in memory, seeded from stubs/server/seed.json. */
public class Store {
	/** The seeded data as read; endpoints copy what they change out of it. */
	public final JSONObject seed;
	/** Every request, "METHOD uri", in the order they came. */
	public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
	/** The log rows the app uploaded (record_log). */
	public final List<JSONObject> logs = new ArrayList<>();
	/** The downloadable client files, by name. */
	public final Map<String, byte[]> files = new HashMap<>();

	Store(JSONObject seed) {
		this.seed = seed;
	}

	static Store seeded() throws Exception {
		String path = System.getProperty("mall.seed", "stubs/server/seed.json");
		return new Store(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
	}
}
