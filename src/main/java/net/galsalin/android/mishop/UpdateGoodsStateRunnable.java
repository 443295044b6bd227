/*
 * Sends a blocking GET to url and reports the result through the adapter: message 1 plus
 * listener.click(true) on success, message 2 otherwise.
 */
package net.galsalin.android.mishop;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 更改商品状态：请求 url，成功后让列表重新加载
 */
class UpdateGoodsStateRunnable implements Runnable {
	final MyShopAdapter adapter;
	final String url;

	UpdateGoodsStateRunnable(MyShopAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	/**
	 * This does blocking network I/O, so it must run off the main thread, where Android refuses
	 * network calls.
	 */
	@Override
	public void run() {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(new HttpGet(url));
			// Success needs both HTTP 200 and a JSON body whose datas reads "1". Any other status,
			// any other value or any exception falls through to message 2.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK
					&& "1".equals(new JSONObject(EntityUtils.toString(httpResponse.getEntity())).optString("datas"))) {
				adapter.handler.sendEmptyMessage(1);
				adapter.listener.click(true);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This also runs before the success return, so the connection is shut down on every
			// path.
			client.getConnectionManager().shutdown();
		}
		adapter.handler.sendEmptyMessage(2);
	}
}
