// Stand-in for the Free Text Mobile web service (http://api.example/), which can't be had here.
// It answers carriers.php from stubs/carriers.txt (a line each: id, space, name) and takes
// sendText.php requests, printing each accepted message on its output; it sends no text messages.
// Run from the project's root: java stubs/ApiServer.java PORT
// The MIDlet reaches it through -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class ApiServer {

	/** carrier id to name, in the data file's order */
	static final Map<String, String> carriers = new LinkedHashMap<>();

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/carriers.txt"), StandardCharsets.UTF_8)) {
			String[] idAndName = line.trim().split(" ", 2);
			if (idAndName.length == 2) carriers.put(idAndName[0], idAndName[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/carriers.php", exchange -> answer(exchange, carriersAnswer()));
		server.createContext("/sendText.php", exchange -> answer(exchange, sendText(query(exchange))));
		server.start();
		System.out.println("ApiServer listening on port " + server.getAddress().getPort());
	}

	/** The carriers with nothing between the elements; an & in a name is written %26. */
	static String carriersAnswer() {
		StringBuilder xml = new StringBuilder("<carriers>");
		for (Map.Entry<String, String> carrier : carriers.entrySet()) {
			xml.append("<carrier><n>").append(carrier.getValue().replace("&", "%26")).append("</n><v>")
					.append(carrier.getKey()).append("</v></carrier>");
		}
		return xml.append("</carriers>").toString();
	}

	static String sendText(Map<String, String> fields) {
		String to = fields.getOrDefault("to", "");
		String carrier = fields.getOrDefault("carrier", "");
		String reason;
		if (to.isEmpty()) {
			reason = "The recipient's number is missing";
		} else if (!to.matches("\\+?[0-9]{3,15}")) {
			reason = "The recipient's number is not a phone number";
		} else if (!carriers.containsKey(carrier)) {
			reason = "Unknown carrier";
		} else {
			System.out.println("sent " + fields);
			reason = "1";
		}
		return "<response>" + reason + "</response>";
	}

	/** The query's fields by name, each %XX decoded; a + stays a +. */
	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> fields = new TreeMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query == null) return fields;
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) fields.put(pair.substring(0, equals), decode(pair.substring(equals + 1)));
		}
		return fields;
	}

	static String decode(String text) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '%' && i + 2 < text.length() && text.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}")) {
				bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				bytes.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
			}
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	static void answer(HttpExchange exchange, String xml) throws IOException {
		byte[] body = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
