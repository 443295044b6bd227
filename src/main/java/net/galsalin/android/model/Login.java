package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A login's answer: the member's key, user name, member id and whether the member has a shop. */
public class Login {
	private String key;
	private String username;
	private String userid;
	private int is_seller;

	public static Login newInstanceList(String json) {
		Login login = new Login();
		try {
			JSONObject obj = new JSONObject(json);
			login.key = obj.optString("key");
			login.username = obj.optString("username");
			login.userid = obj.optString("userid");
			login.is_seller = obj.optInt("is_seller");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}

	public String getKey() {
		return key;
	}

	public String getUsername() {
		return username;
	}

	public String getUserid() {
		return userid;
	}

	public int getIs_seller() {
		return is_seller;
	}
}
