package com.json.core;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON object read from text. */
public class Json {
	private final JSONObject object;

	Json(JSONObject object) {
		this.object = object;
	}

	public static Json parse(String text) {
		return JsonParser.parseObject(text);
	}

	/** The array under the name, or null when there is none. */
	public JsonArray getJsonArray(String name) {
		JSONArray array = object.optJSONArray(name);
		return array == null ? null : new JsonArray(array);
	}
}
