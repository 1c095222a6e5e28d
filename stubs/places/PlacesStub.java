/*
 * Stand-in for the places web service (Places Nearby Search JSON), for runs and tests on this
 * machine. It answers GET /?location=LAT,LNG&radius=METRES&keyword=WORD&key=KEY from the places
 * in stubs/places/places.tsv: those within radius metres of location whose kinds or name match
 * keyword, ignoring case (an empty keyword matches all). The key is not checked.
 * Run alone from the project root: java stubs/places/PlacesStub.java PORT
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlacesStub {

	/** Starts the stub on 127.0.0.1 at port (0: a free one) and returns it. */
	public static HttpServer start(int port) throws IOException {
		List<String> places = Files.readAllLines(Paths.get("stubs/places/places.tsv"), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, places));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, List<String> places) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String json;
		try {
			String[] at = params.get("location").split(",");
			double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
			double radius = Double.parseDouble(params.get("radius"));
			String keyword = params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
			StringBuilder results = new StringBuilder();
			for (String line : places) {
				String[] f = line.split("\t");
				if (line.startsWith("#") || f.length < 5) {
					continue;
				}
				boolean matches = keyword.isEmpty() || f[0].toLowerCase(Locale.ROOT).contains(keyword)
						|| ("," + f[4] + ",").contains("," + keyword + ",");
				if (matches && metres(lat, lng, Double.parseDouble(f[2]), Double.parseDouble(f[3])) <= radius) {
					results.append(results.length() == 0 ? "" : ",")
							.append("{\"name\":").append(quote(f[0]))
							.append(",\"vicinity\":").append(quote(f[1])).append('}');
				}
			}
			json = "{\"status\":\"" + (results.length() == 0 ? "ZERO_RESULTS" : "OK")
					+ "\",\"results\":[" + results + "]}";
		} catch (RuntimeException e) {
			json = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Great-circle distance in metres (haversine). */
	private static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("places stub on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
