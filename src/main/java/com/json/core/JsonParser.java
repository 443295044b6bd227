package com.json.core;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads JSON text. */
public class JsonParser {
	/** The object the text holds; text that is no JSON object throws IllegalArgumentException. */
	public static Json parseObject(String text) {
		try {
			return new Json(new JSONObject(text));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
