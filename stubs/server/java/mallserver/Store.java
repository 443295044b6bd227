package mallserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The stand-in server's data, in memory, seeded from stubs/server/seed/*.json. */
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
