package bankserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the bank's server (the real one can't be had): an HTTP server on 127.0.0.1 that speaks
 * the app's envelope. A request body is F1|F2|F3|F4: F2 is the session key sealed with this server's
 * public key (the key the native-library stand-in hands the app), F3 the DESede-encrypted request XML,
 * F4 the hex MD5 digest of the XML. The answer is "1|" + Base64(DESede(response XML, session key)),
 * with a session cookie. Every answer is computed by an action from the request and the state in
 * {@link Bank}; each area's actions are registered from their own class.
 */
public final class BankServer {

	/** One action: answers the request's attributes with a response XML. */
	public interface Action {
		String handle(Session session, Map<String, String> request) throws Exception;
	}

	/** What the server keeps for one cookie. */
	public static final class Session {
		public final String id = UUID.randomUUID().toString().replace("-", "");
		public Bank.Customer customer;
		public Bank.Company company;
		public String captcha;
		public final Map<String, Object> values = new HashMap<>();
	}

	static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALMc50NLEpFv8lkA/poTs4IkhwN3du7UGk6bOVFDB6DtKOWrp3rkXambM/Any8981npqNH4GQezTJqN1BhfxM4+aaL6FI8H8dx363bW3z62GCgArJcv+ThujVwgsg0r49h+WJJKZdVYAkf2EJZw7E6bQXNUCJbZ9dK/Lq8+h8obHAgMBAAECgYBQed4WyDZRjmDvSJkclVmEUfEvx49yg25Gf0vjjSByV9yWROf9OXoz6H4Pm3Hhig+79Ngc/6bDR6QGsV/JhiBJ1iHk1edL2/8F0gVXkIWN9QiDbEkvv0OPBeMnC00wlF6SHddlnDfErLps/CYrq0182CKXLqbXoG0ov605D7a9AQJBAOuq0sCA5E/2wicnUGmANTlFfzABfLEH+c31ByW/0zXEOHzzdxkCVFoRkRFUUrUU9mW+syfKFBU5zAuXodMhZUECQQDCkPcW3JzbwPA9Zw8ZO7aYWRzxObswYawAYZiS/mnSQpc7mz9BHGzOjbFnQxMEci1nKZaIC0h75/l+wNU+bkIHAkEAtYfGA4bFV1sqPuKnrDyXwt/nkuDyXaNZJu6hbNCQLxBQut8HVHpY43A4oHKlqtrU2ZbFhdbBFYCJzjwk6O8GgQJAD6tZGvA9eb06G9fW8XNLq01R9WNu3eCf15AEl6IBp7tRLq28FGRTpvbmWKigOXVwjqRcySwPdFskTr787YA3tQJAQp+66osG+YQXENg7sCpZCHBAGrlYocscrnptRYtuSHaq/1IbxjERHNKVTvXyTkO5SUsSce1pRaoXL71UbaW0ww==";
	static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z_][\\w.]*)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");

	public final Bank bank = new Bank();
	public final Map<String, Action> actions = new HashMap<>();
	/** Files served on GET below /MobileBankServer/ (captcha images, update packages). */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	final Map<String, Session> sessions = new ConcurrentHashMap<>();
	final PrivateKey privateKey;
	final HttpServer http;
	/** The action names received, in order (what the app sent). */
	public final java.util.List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

	public BankServer() throws Exception {
		privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
		StartActions.register(this);
		LoginActions.register(this);
		NetSearchActions.register(this);
		AccountActions.register(this);
		TransferActions.register(this);
		CreditFinanceActions.register(this);
		PaymentActions.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		http.start();
	}

	/** Starts a server and points the app at it (system properties mbk.server.url and mbk.image.url). */
	public static BankServer start() throws Exception {
		BankServer server = new BankServer();
		System.setProperty("mbk.server.url", server.base() + "main.action");
		System.setProperty("mbk.image.url", server.base());
		return server;
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/MobileBankServer/";
	}

	public void stop() {
		http.stop(0);
	}

	void serve(HttpExchange exchange) throws java.io.IOException {
		try {
			if ("GET".equals(exchange.getRequestMethod())) {
				byte[] file = files.get(exchange.getRequestURI().getPath().replaceFirst("^/MobileBankServer/", ""));
				reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
				return;
			}
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			Session session = cookie == null ? null : sessions.get(cookie.replaceFirst("^JSESSIONID=", ""));
			if (session == null) {
				session = new Session();
				sessions.put(session.id, session);
			}
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/");
			String[] fields = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("\\|");
			byte[] key = openKey(fields[1]);
			String xml = new String(des(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(fields[2])), StandardCharsets.UTF_8);
			String digest = new String(Base64.getDecoder().decode(fields[3]), StandardCharsets.UTF_8);
			String answer;
			if (!digest.equals(md5(xml))) {
				answer = response("CSMB990002", "报文校验失败");
			} else {
				Map<String, String> request = attributes(xml);
				String name = request.get("action");
				received.add(name);
				Action action = actions.get(name);
				answer = action == null ? response("CSMB990003", "不支持的交易：" + name) : action.handle(session, request);
			}
			byte[] body = ("1|" + Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, key, answer.getBytes(StandardCharsets.UTF_8)))).getBytes(StandardCharsets.UTF_8);
			reply(exchange, 200, body);
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, new byte[0]);
		}
	}

	/** Recovers the session key that the app sealed with this server's public key. */
	public byte[] openKey(String sealed) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, privateKey);
		return rsa.doFinal(Base64.getDecoder().decode(sealed));
	}

	static void reply(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(mode, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}

	static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	/** The attributes of the request element, read leniently (the app does not escape values). */
	static Map<String, String> attributes(String xml) {
		Map<String, String> map = new LinkedHashMap<>();
		int start = xml.indexOf("<request");
		Matcher m = ATTRIBUTE.matcher(start < 0 ? xml : xml.substring(start));
		while (m.find()) {
			map.put(m.group(1), unescape(m.group(3) != null ? m.group(3) : m.group(4)));
		}
		return map;
	}

	/** An attribute value as XML reads it: the entities the app's escaping writes become their characters again. */
	static String unescape(String value) {
		return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
	}

	/** An element with the given attribute name/value pairs; a null value is sent as "". */
	public static String element(String name, String... pairs) {
		StringBuilder sb = new StringBuilder("<").append(name);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			sb.append(' ').append(pairs[i]).append("=\"").append(escape(pairs[i + 1])).append('"');
		}
		return sb.append("/>").toString();
	}

	/** A response document: respCode, respDesc, the other attribute pairs, then the children. */
	public static String response(String code, String desc, String... pairs) {
		return responseWith("", code, desc, pairs);
	}

	public static String responseWith(String children, String code, String desc, String... pairs) {
		String open = element("response", concat(new String[] { "respCode", code, "respDesc", desc }, pairs));
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + open.substring(0, open.length() - 2) + ">" + children + "</response>";
	}

	public static String ok(String... pairs) {
		return response(Bank.OK, "交易成功", pairs);
	}

	static String[] concat(String[] a, String[] b) {
		String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	static String escape(String value) {
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
