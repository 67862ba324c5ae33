// Stand-in for the app's own server, which can't be had here: a small working replacement on the
// JDK's HTTP server, listening on this machine. Start: java stubs/standin/AppServer.java [port] [words file]
// A words file has a line a word: id#changed#nghia1#tugoc#nghia2#nghia3#nghia4 in the app's own
// meaning of the fields, changed as yyyy-MM-dd HH:mm:ss.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
	private final HttpServer server;
	private final List<String[]> words = new ArrayList<>();
	private final Map<String, String> passwords = new ConcurrentHashMap<>();
	/** device id + app id -> its transaction ids; paid ones are recorded by installapp. */
	private final Map<String, String> registered = new ConcurrentHashMap<>();
	private final Map<String, String> paid = new ConcurrentHashMap<>();
	private final Map<String, String> lastBody = new ConcurrentHashMap<>();

	public AppServer(int port, String wordsFile) throws IOException {
		if (wordsFile != null) {
			for (String line : Files.readAllLines(Paths.get(wordsFile), StandardCharsets.UTF_8)) {
				if (!line.isEmpty()) {
					words.add(line.split("#", -1));
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/getword", ex -> answer(ex, getWords(form(ex))));
		server.createContext("/login", ex -> answer(ex, login(form(ex))));
		server.createContext("/forgotpassword", ex -> answer(ex, forgotPassword(form(ex))));
		server.createContext("/reinstallapp", ex -> answer(ex, registerDevice(form(ex))));
		server.createContext("/installapp", ex -> answer(ex, install(form(ex))));
		server.createContext("/help", ex -> answer(ex, "<html><body><h1>Trợ giúp</h1>"
				+ "<p>Học từ vựng N5, chơi trò chơi chọn chữ và picachu, làm bài kiểm tra.</p></body></html>"));
	}

	public AppServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The form body last posted to a path, as the server read it. */
	public String lastBody(String path) {
		return lastBody.get(path);
	}

	/** The transaction that installapp recorded as paid for a device, or null. */
	public String paidTransaction(String deviceId) {
		return paid.get(deviceId);
	}

	private Map<String, String> form(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		lastBody.put(ex.getHttpContext().getPath(), body);
		Map<String, String> values = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static void answer(HttpExchange ex, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", text.startsWith("<html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** [server time, [words changed after lastsyns]]; the app reads "nghia1" as tugoc and "tugoc" as nghia1. */
	private String getWords(Map<String, String> form) {
		String since = form.getOrDefault("lastsyns", "");
		StringBuilder sb = new StringBuilder("[").append(quote(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))).append(",[");
		boolean first = true;
		for (String[] w : words) {
			if (w[1].compareTo(since) > 0) {
				sb.append(first ? "" : ",").append("{\"id\":").append(quote(w[0])).append(",\"tugoc\":").append(quote(w[2]))
						.append(",\"nghia1\":").append(quote(w[3])).append(",\"nghia2\":").append(quote(w[4]))
						.append(",\"nghia3\":").append(quote(w[5])).append(",\"nghia4\":").append(quote(w[6])).append("}");
				first = false;
			}
		}
		return sb.append("]]").toString();
	}

	private String login(Map<String, String> form) {
		String email = form.getOrDefault("email", "");
		String password = form.getOrDefault("password", "");
		if (email.isEmpty()) {
			return "ln:1";
		}
		String known = passwords.putIfAbsent(email, password);
		if (known == null) {
			return "rg:0";
		}
		return known.equals(password) ? "ln:0" : "ln:1";
	}

	private String forgotPassword(Map<String, String> form) {
		String email = form.getOrDefault("email", "");
		if (!passwords.containsKey(email)) {
			return "1";
		}
		System.out.println("AppServer: password mailed to " + email);
		return "0";
	}

	private String registerDevice(Map<String, String> form) {
		String transaction = UUID.randomUUID().toString();
		registered.put(form.getOrDefault("deviceid", "") + "/" + form.getOrDefault("appid", ""), transaction);
		return transaction;
	}

	private String install(Map<String, String> form) {
		paid.put(form.getOrDefault("deviceid", ""), form.getOrDefault("transactionid", ""));
		return "0";
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		new AppServer(port, args.length > 1 ? args[1] : null).start();
		System.out.println("AppServer listening on localhost:" + port);
	}
}
