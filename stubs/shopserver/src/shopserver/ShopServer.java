package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the shop's web server (the app's own back end, which is not to be had): answers the
 * services under /weblogin/infojson/ from the seed data in seed.txt (see Shop), serves the web pages
 * the data links to (/weblogin/page.aspx?kind=..&id=..) and each picture /img/NAME.png as a small
 * PNG of one colour. Parameters come in the query string or a form body, UTF-8 encoded.
 */
public class ShopServer {
	private final HttpServer server;
	private final Shop shop;

	private ShopServer(HttpServer server, Shop shop) {
		this.server = server;
		this.shop = shop;
	}

	/** Starts a server on 127.0.0.1:port (0 picks a free port) over a fresh copy of the seed. */
	public static ShopServer start(int port) throws IOException {
		Shop shop;
		try (InputStream seed = ShopServer.class.getResourceAsStream("seed.txt")) {
			shop = new Shop(seed);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ShopServer server = new ShopServer(http, shop);
		http.createContext("/", server::handle);
		http.start();
		return server;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		start(8086);
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = new HashMap<String, String>();
			params(ex.getRequestURI().getRawQuery(), p);
			params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), p);
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/weblogin/infojson/")) {
				String answer = shop.answer(path.substring("/weblogin/infojson/".length()), p, base);
				send(ex, answer, answer != null && answer.startsWith("{") ? "application/json" : "text/plain");
			} else if (path.equals("/weblogin/page.aspx")) {
				send(ex, shop.page(p.get("kind"), p.get("id"), base), "text/html");
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				reply(ex, 200, "image/png", png(path));
			} else {
				send(ex, null, "text/plain");
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String text, String type) throws IOException {
		if (text == null) {
			reply(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			reply(ex, 200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A 48x48 picture of one colour, the colour taken from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** Adds the pairs of a query string or form body; bytes sent raw or %-escaped are read as UTF-8. */
	private static void params(String raw, Map<String, String> p) {
		if (raw == null) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
			}
		}
	}

	private static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				b.write(' ');
			} else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c < 0x100) {
				b.write(c);
			} else {
				int cp = s.codePointAt(i);
				b.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
				i += Character.charCount(cp) - 1;
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}
}
