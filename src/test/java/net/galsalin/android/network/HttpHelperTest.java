/*
 * Tests of HttpHelper's get, post and request calls against the inherited server. Every call hands
 * a ResponseData to a callback asynchronously; the tests store it in an AtomicReference and poll
 * until it arrives. Besides the reply, they check the server's hit list and its stored logs to
 * confirm what was actually sent. A server error and a refused connection both come back as code
 * 0.
 */
package net.galsalin.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.galsalin.android.MallTest;
import net.galsalin.android.model.ResponseData;

import org.junit.Test;

public class HttpHelperTest extends MallTest {

	/**
	 * The AtomicReference makes a reply set from another thread visible to the polling thread. The
	 * method returns only once the reply is non-null.
	 */
	private static ResponseData await(AtomicReference<ResponseData> reply) throws InterruptedException {
		waitFor(() -> reply.get() != null);
		return reply.get();
	}

	@Test
	public void getHandsTheServersDatasToTheCallback() throws Exception {
		AtomicReference<ResponseData> reply = new AtomicReference<>();
		HttpHelper.get("http://www.shop.example/mobile/index.php?act=index&op=mb_ad_img", reply::set);
		ResponseData data = await(reply);
		assertEquals(200, data.getCode());
		assertTrue(data.getJson().contains("start_ad.png"));
		// Each entry in hits records the method and the path with its query string, as this one
		// shows.
		assertTrue(server.store.hits.contains("GET /mobile/index.php?act=index&op=mb_ad_img"));
	}

	@Test
	public void httpsReachesTheStandInToo() throws Exception {
		AtomicReference<ResponseData> reply = new AtomicReference<>();
		HttpHelper.get("https://www.mall.example/mobile/index.php?act=index&op=mb_ad_img", reply::set);
		assertEquals(200, await(reply).getCode());
	}

	@Test
	public void aParamMapIsPostedAsAForm() throws Exception {
		HashMap<String, String> params = new HashMap<>();
		params.put("record_type", "event");
		params.put("EventID", "activity_7");
		AtomicReference<ResponseData> reply = new AtomicReference<>();
		// The two map entries are sent as a form POST. The server answers with the body "1" and
		// stores the fields as a log entry.
		HttpHelper.request("http://www.mall.example/mobile/index.php?act=record_log&op=index", params, reply::set);
		assertEquals("1", await(reply).getJson());
		assertEquals("activity_7", server.store.logs.get(0).getString("EventID"));
		assertTrue(server.store.hits.contains("POST /mobile/index.php?act=record_log&op=index"));
	}

	@Test
	public void aServerErrorOrARefusedConnectionReachesTheErrorPath() throws Exception {
		AtomicReference<ResponseData> reply = new AtomicReference<>();
		// An unknown act ends in code 0 rather than in an HTTP status.
		HttpHelper.get("http://www.shop.example/mobile/index.php?act=no_such_act", reply::set);
		assertEquals(0, await(reply).getCode());

		// With the server stopped there is nothing to connect to, yet the callback is still
		// called, again with code 0.
		server.stop();
		server = null;
		AtomicReference<ResponseData> refused = new AtomicReference<>();
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=index&op=mb_ad_img", new HashMap<>(), refused::set);
		assertEquals(0, await(refused).getCode());
	}
}
