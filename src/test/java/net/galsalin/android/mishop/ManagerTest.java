/*
 * Base for the manager-screen tests. Call managerLogin before building a manager activity so the
 * key is already in place when that activity starts. It posts a login form to the local test
 * server, reads datas.key from the JSON reply and stores it. It then empties the server's hit log
 * so later hit counts see only the screen's own requests.
 */
package net.galsalin.android.mishop;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.galsalin.android.MallTest;
import net.galsalin.android.common.MyApp;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Logs a shop manager in as Mishop_loginActivity does: the server's key kept in MyApp and in midian_user. */
public abstract class ManagerTest extends MallTest {

	/**
	 * Returns the key it stored. A reply without datas or key makes the org.json getters throw, so
	 * the test fails here.
	 */
	protected String managerLogin(String name) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1/mobile/index.php?act=mishop_login&op=index").openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = http.getOutputStream()) {
			// Every account this logs in must use the fixed password sent here.
			out.write(("username=" + name + "&password=123456&client=android").getBytes(StandardCharsets.UTF_8));
		}
		String key;
		try (InputStream in = http.getInputStream()) {
			key = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("datas").getString("key");
		}
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		app.setMishopKey(key);
		app.getSharedPreferences("midian_user", Context.MODE_PRIVATE).edit().putString("username", name).putString("key", key).commit();
		// Clearing after the login keeps the login request out of assertions on server.store.hits.
		server.store.hits.clear();
		return key;
	}
}
