package mallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in mall server for the app (the real one can't be had): answers
 * /mobile/index.php?act=…&op=… with the JSON the app parses, from an in-memory store seeded from
 * stubs/server/seed/*.json, and serves the images and files the data names. Tests start it
 * in-process; main runs it alone.
 */
public class MallServer {

	/** One endpoint: gets the request, returns the whole JSON reply (one holding "html" is sent as that page). */
	public interface Api {
		JSONObject handle(Request request) throws Exception;
	}

	/** The parameters of a request: query string and form body together. */
	public static class Request {
		public final String method;
		public final Map<String, String> params;

		Request(String method, Map<String, String> params) {
			this.method = method;
			this.params = params;
		}

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	public final Store store;
	private final HttpServer server;
	private HttpsServer tls;
	private final Map<String, Api> apis = new HashMap<>();
	/** The web pages the app's WebViews load, by path; each answers {"html": the page}. */
	public final Map<String, Api> pages = new HashMap<>();

	public MallServer(int port, Store store) throws Exception {
		this.store = store;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.createContext("/", this::serve);
		StartApi.register(this);
		MishopApi.register(this);
		OrdersApi.register(this);
		MemberApi.register(this);
		GoodsApi.register(this);
		SaleApi.register(this);
		MifinanceApi.register(this);
		WalletApi.register(this);
		HomeApi.register(this);
	}

	/** An endpoint for the member the request's key stands for. */
	public interface MemberEndpoint {
		JSONObject handle(Request request, JSONObject member) throws Exception;
	}

	/** Adds an endpoint that needs a logged-in member; a key that stands for none gets needLogin(). */
	public void memberRoute(String act, String op, MemberEndpoint api) {
		route(act, op, request -> {
			JSONObject member = store.member(request);
			return member == null ? needLogin() : api.handle(request, member);
		});
	}

	/** Adds the endpoint for act and op ("" for a request with no op), or for the path act + "/" + op of a .php page. */
	public void route(String act, String op, Api api) {
		if (apis.put(act + "/" + op, api) != null) {
			throw new IllegalStateException("two endpoints for " + act + "/" + op);
		}
	}

	/** Serves plain HTTP on port, and HTTPS on 443 too when port is 80. */
	public static MallServer start(int port) throws Exception {
		MallServer mall = new MallServer(port, Store.seeded());
		mall.server.start();
		if (port == 80) {
			mall.startTls(443);
		}
		return mall;
	}

	/** HTTPS with the self-signed certificate in stubs/server/mall-server.p12 (the app trusts mall-trust.p12). */
	private void startTls(int port) throws Exception {
		char[] password = "mallpass".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("mall.keystore", "stubs/server/mall-server.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		tls.setHttpsConfigurator(new HttpsConfigurator(context));
		tls.setExecutor(Executors.newFixedThreadPool(4));
		tls.createContext("/", this::serve);
		tls.start();
	}

	public void stop() {
		server.stop(1);
		if (tls != null) {
			tls.stop(1);
		}
	}

	public static JSONObject ok(Object datas) throws JSONException {
		return new JSONObject().put("code", 200).put("datas", datas);
	}

	public static JSONObject error(String message) throws JSONException {
		return ok(new JSONObject().put("error", message));
	}

	/** The answer to a request whose key stands for no member. */
	public static JSONObject needLogin() throws JSONException {
		return error("请登录").put("login", "0");
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = new LinkedHashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			String hit = exchange.getRequestMethod() + " " + exchange.getRequestURI();
			store.hits.add(hit);
			if (exchange instanceof HttpsExchange) {
				store.tlsHits.add(hit);
			}
			if (path.endsWith(".png") || path.endsWith(".jpg")) {
				send(exchange, 200, "image/png", image(path));
			} else if (path.startsWith("/data/upload/client/")) {
				byte[] file = store.files.get(path.substring("/data/upload/client/".length()));
				send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
			} else if (pages.containsKey(path)) {
				send(exchange, 200, "text/html; charset=utf-8", pages.get(path).handle(new Request(exchange.getRequestMethod(), params)).getString("html").getBytes(StandardCharsets.UTF_8));
			} else if ("seccode".equals(params.get("act"))) {
				send(exchange, 200, "image/png", WalletApi.captcha(store, params.getOrDefault("nchash", "")));
			} else if (path.equals("/pay/unifiedorder")) {
				send(exchange, 200, "text/xml", WalletApi.unifiedOrder(store, new String(body, StandardCharsets.UTF_8)));
			} else {
				Api api = apis.getOrDefault(path.endsWith(".php") ? path : "", apis.get(params.getOrDefault("act", "") + "/" + params.getOrDefault("op", "")));
				if (api == null) {
					send(exchange, 404, "text/plain", ("no endpoint " + params).getBytes(StandardCharsets.UTF_8));
				} else {
					JSONObject reply;
					synchronized (store) {
						reply = api.handle(new Request(exchange.getRequestMethod(), params));
					}
					send(exchange, 200, reply.has("html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", (reply.has("html") ? reply.getString("html") : reply.toString()).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			System.err.println(exchange.getRequestURI() + ": " + e);
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** A solid placeholder image whose colour comes from its path. */
	private static byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 32; x++) {
			for (int y = 0; y < 32; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void parse(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs the server alone: java mallserver.MallServer [port] (80 by default, with HTTPS on 443). */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("mall server on 127.0.0.1:" + port);
	}
}
