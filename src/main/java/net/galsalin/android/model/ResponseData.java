package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply {code, datas, hasmore, login}: getJson() holds datas as text. A reply that
 * can't be had or read keeps code 0.
 */
public class ResponseData {
	private int code;
	private String json = "";
	private boolean hasMore;
	private int login = 1;

	public static ResponseData parse(String body) {
		ResponseData data = new ResponseData();
		try {
			JSONObject obj = new JSONObject(body);
			data.code = obj.optInt("code");
			data.json = obj.optString("datas");
			data.hasMore = obj.optBoolean("hasmore");
			data.login = obj.optInt("login", 1);
		} catch (JSONException e) {
			data.json = body;
		}
		return data;
	}

	public int getCode() {
		return code;
	}

	public String getJson() {
		return json;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public int getLogin() {
		return login;
	}

	/** Whether datas is an object with an error key; data that only holds the word doesn't count. */
	public boolean hasError() {
		try {
			return new JSONObject(json).has("error");
		} catch (JSONException e) {
			return false;
		}
	}
}
