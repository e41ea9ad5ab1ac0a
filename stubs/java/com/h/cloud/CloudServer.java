// Stand-in for the game's cloud server: the HL cloud endpoints that com.h.facade.MyCloud calls.
package com.h.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * HTTP on 127.0.0.1. A request is a GET or form POST to /ENDPOINT with appid and the endpoint's
 * params; the answer is 200 with plain text or JSON, 400 with the error for a bad request, 404 for
 * an unknown endpoint. State lives in memory, seeded from a data file (mails, sale, notice, extra
 * texts and leaderboard titles per language, valid codes). One dispatcher thread answers in turn.
 */
public class CloudServer {
	public static final String DATA = "stubs/cloud/data.json";
	private static final int PAGE = 10;

	private final HttpServer server;
	private final JSONObject data;
	/** appid/account -> uid. */
	private final Map<String, String> uids = new HashMap<>();
	/** uid -> name. */
	private final Map<String, String> names = new HashMap<>();
	/** appid/board -> uid -> best score, in order of first score. */
	private final Map<String, Map<String, Long>> boards = new TreeMap<>();
	/** uid/mail/ID and uid/code/CODE once claimed. */
	private final Set<String> claimed = new HashSet<>();
	private final JSONArray feedback = new JSONArray();

	private CloudServer(int port, JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts on port (0: any free port) with the data file relative to the working directory. */
	public static CloudServer start(int port) throws IOException {
		return start(port, DATA);
	}

	public static CloudServer start(int port, String dataPath) throws IOException {
		try {
			return new CloudServer(port, new JSONObject(
					new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8)));
		} catch (JSONException e) {
			throw new IOException(dataPath + ": " + e.getMessage(), e);
		}
	}

	/** Args: [port, default 18080 as the config's cloud_url names] [data file]. */
	public static void main(String[] args) throws IOException {
		CloudServer cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080,
				args.length > 1 ? args[1] : DATA);
		System.out.println("Cloud server at " + cloud.url());
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			answer = answer(exchange.getRequestURI().getPath().substring(1), params(exchange));
			if (answer == null) {
				status = 404;
				answer = "no such endpoint";
			}
		} catch (IllegalArgumentException e) {
			status = 400;
			answer = e.getMessage();
		} catch (JSONException e) {
			status = 500;
			answer = e.toString();
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Query and form body together. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String param(Map<String, String> params, String name) {
		String value = params.get(name);
		if (value == null) {
			throw new IllegalArgumentException("missing " + name);
		}
		return value;
	}

	/** The signed-in player the request names. */
	private String player(Map<String, String> params) {
		String uid = param(params, "uid");
		if (!uids.containsValue(uid)) {
			throw new IllegalArgumentException("unknown uid " + uid);
		}
		return uid;
	}

	/** The language's entry of a per-language object, English when it has none. */
	private static Object inLang(JSONObject perLang, String lang) throws JSONException {
		return perLang.has(lang) ? perLang.get(lang) : perLang.get("en");
	}

	/** The answer text, or null for an unknown endpoint. */
	private String answer(String endpoint, Map<String, String> p) throws JSONException {
		String app = param(p, "appid");
		switch (endpoint) {
		case "signin":
			return uids.computeIfAbsent(app + "/" + param(p, "account"),
					account -> String.valueOf(10001 + uids.size()));
		case "leaderboard":
			param(p, "time");
			return ranked(app, param(p, "board"), Integer.parseInt(param(p, "page"))).toString();
		case "leaderboards": {
			param(p, "time");
			int page = Integer.parseInt(param(p, "page"));
			JSONObject all = new JSONObject();
			for (String key : boards.keySet()) {
				if (key.startsWith(app + "/")) {
					String board = key.substring(app.length() + 1);
					all.put(board, ranked(app, board, page));
				}
			}
			return all.toString();
		}
		case "titles": {
			String board = param(p, "board");
			JSONObject titles = data.getJSONObject("titles");
			JSONObject perLang = new JSONObject();
			for (Iterator<String> langs = titles.keys(); langs.hasNext();) {
				String lang = langs.next();
				perLang.put(lang, titles.getJSONObject(lang).optString(board));
			}
			return perLang.toString();
		}
		case "title":
			param(p, "bundle");
			return inLang(data.getJSONObject("titles"), param(p, "lang")).toString();
		case "count":
			return String.valueOf(boards.getOrDefault(app + "/" + param(p, "board"), Map.of()).size());
		case "score": {
			String uid = player(p);
			boards.computeIfAbsent(app + "/" + param(p, "board"), board -> new LinkedHashMap<>())
					.merge(uid, Long.parseLong(param(p, "score")), Math::max);
			String name = p.get("name");
			return name == null || name.isEmpty() ? "SUCCESS" : setName(uid, name);
		}
		case "setname":
			return setName(player(p), param(p, "name"));
		case "name":
			return names.getOrDefault(player(p), "");
		case "mail": {
			String uid = player(p);
			String lang = param(p, "lang");
			long lastTime = Long.parseLong(param(p, "lasttime"));
			JSONArray mails = data.getJSONArray("mails");
			JSONArray out = new JSONArray();
			for (int i = 0; i < mails.length(); i++) {
				JSONObject mail = mails.getJSONObject(i);
				if (mail.getLong("time") > lastTime && !claimed.contains(uid + "/mail/" + mail.getInt("id"))) {
					out.put(new JSONObject().put("id", mail.getInt("id")).put("time", mail.getLong("time"))
							.put("title", inLang(mail.getJSONObject("title"), lang))
							.put("content", inLang(mail.getJSONObject("content"), lang)));
				}
			}
			return out.toString();
		}
		case "claimmail": {
			String uid = player(p);
			String id = param(p, "mail");
			JSONArray mails = data.getJSONArray("mails");
			for (int i = 0; i < mails.length(); i++) {
				if (id.equals(mails.getJSONObject(i).getString("id"))) {
					return String.valueOf(claimed.add(uid + "/mail/" + id));
				}
			}
			return "false";
		}
		case "hasmail": {
			String uid = player(p);
			JSONArray mails = data.getJSONArray("mails");
			for (int i = 0; i < mails.length(); i++) {
				if (!claimed.contains(uid + "/mail/" + mails.getJSONObject(i).getInt("id"))) {
					return "true";
				}
			}
			return "false";
		}
		case "feedback":
			feedback.put(new JSONObject().put("uid", player(p)).put("type", param(p, "type"))
					.put("caption", param(p, "caption")).put("content", param(p, "content")));
			return String.valueOf(feedback.length());
		case "sale": {
			param(p, "lasttime");
			JSONObject sale = data.optJSONObject("sale");
			if (sale == null) {
				throw new IllegalArgumentException("no sale");
			}
			String price = sale.getString("price");
			return new JSONObject().put("id", sale.getInt("id")).put("iap", sale.getInt("iap"))
					.put("title", inLang(sale.getJSONObject("title"), param(p, "lang")))
					.put("price", "1".equals(param(p, "currency")) ? price : price.replaceAll("[^0-9.,]", ""))
					.toString();
		}
		case "notice":
			return data.optString("notice", "");
		case "extra": {
			JSONObject texts = (JSONObject) inLang(data.getJSONObject("extra"), param(p, "lang"));
			String key = p.get("key");
			if (key == null || key.isEmpty()) {
				return texts.toString();
			}
			if (!texts.has(key)) {
				throw new IllegalArgumentException("no extra " + key);
			}
			return texts.getString(key);
		}
		case "time":
			return String.valueOf(System.currentTimeMillis());
		case "code": {
			String uid = player(p);
			String code = param(p, "code");
			JSONArray codes = data.getJSONArray("codes");
			for (int i = 0; i < codes.length(); i++) {
				if (code.equals(codes.getString(i))) {
					return String.valueOf(claimed.add(uid + "/code/" + code));
				}
			}
			return "false";
		}
		default:
			return null;
		}
	}

	/** One page of the board, best score first, as [{rank,uid,name,score}]. */
	private JSONArray ranked(String app, String board, int page) throws JSONException {
		List<Map.Entry<String, Long>> scores = new ArrayList<>(
				boards.getOrDefault(app + "/" + board, Map.of()).entrySet());
		scores.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		JSONArray out = new JSONArray();
		for (int i = page * PAGE; i < scores.size() && i < (page + 1) * PAGE; i++) {
			String uid = scores.get(i).getKey();
			out.put(new JSONObject().put("rank", i + 1).put("uid", uid)
					.put("name", names.getOrDefault(uid, "")).put("score", scores.get(i).getValue()));
		}
		return out;
	}

	/** SUCCESS, or DUPLICATE when another player holds the name. */
	private String setName(String uid, String name) {
		if (name.isEmpty()) {
			throw new IllegalArgumentException("empty name");
		}
		for (Map.Entry<String, String> held : names.entrySet()) {
			if (held.getValue().equals(name) && !held.getKey().equals(uid)) {
				return "DUPLICATE";
			}
		}
		names.put(uid, name);
		return "SUCCESS";
	}
}
