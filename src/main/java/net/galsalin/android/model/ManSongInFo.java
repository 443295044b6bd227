/*
 * Reads a promotion object into its name and its rules, with rules kept as raw text for a second
 * parse.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The mansong_info (full-amount promotion) of a goods_detail reply; rules is JSON text. */
public class ManSongInFo {
	private String mansong_name;
	private String rules;

	static ManSongInFo parse(JSONObject obj) {
		ManSongInFo item = new ManSongInFo();
		item.mansong_name = obj.optString("mansong_name");
		item.rules = obj.optString("rules");
		return item;
	}

	/**
	 * Unreadable text gives an empty ManSongInFo with null fields, never null itself.
	 */
	public static ManSongInFo newInstanceList(String json) {
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			return new ManSongInFo();
		}
	}

	public String getMansong_name() {
		return mansong_name;
	}

	public String getRules() {
		return rules;
	}
}
