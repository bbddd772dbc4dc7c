// Local replacement for the game's servers (which can't be had here): time, in-house ads switch
// and purchase verification, on loopback.
package localserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves, on 127.0.0.1:
 * <ul>
 * <li>/time: this machine's current time, in epoch milliseconds;</li>
 * <li>/inhouse: "true" or "false", as the system property inhouse.ads says (false when unset);</li>
 * <li>/verify: a form POST of package, sku and token. It refuses every token (error 3, an
 * invalid value) but those that a test's own call to {@link #acceptToken} accepts, which it
 * answers with a result and the sku.</li>
 * </ul>
 * {@link #start} points the game's server settings (AppConfig) at it.
 */
public class LocalServer {
	private final HttpServer server;
	private final Set<String> acceptedTokens = new HashSet<String>();
	private final AtomicInteger timeAsked = new AtomicInteger();

	private LocalServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/time", exchange -> {
			timeAsked.incrementAndGet();
			reply(exchange, Long.toString(System.currentTimeMillis()));
		});
		server.createContext("/inhouse", exchange -> reply(exchange, Boolean.toString(Boolean.getBoolean("inhouse.ads"))));
		server.createContext("/verify", this::verify);
		server.start();
	}

	/** Starts on a free port (0) or the one given, and sets the game's server settings to it. */
	public static LocalServer start(int port) throws IOException {
		LocalServer local = new LocalServer(port);
		String base = "http://127.0.0.1:" + local.server.getAddress().getPort();
		System.setProperty("verify.url", base + "/verify");
		System.setProperty("inhouse.url", base + "/inhouse");
		System.setProperty("time.url", base + "/time");
		return local;
	}

	public synchronized void acceptToken(String token) {
		acceptedTokens.add(token);
	}

	/** How many times /time has been asked for. */
	public int timeAsked() {
		return timeAsked.get();
	}

	public void stop() {
		server.stop(0);
	}

	private void verify(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		JSONObject answer = new JSONObject();
		try {
			synchronized (this) {
				if (acceptedTokens.contains(form.get("token"))) {
					answer.put("result", new JSONObject()).put("sku", form.get("sku"));
				} else {
					answer.put("error", 3).put("errorMessage", "The purchase token is not valid.");
				}
			}
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
		reply(exchange, answer.toString());
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
