/*
 * Starts a local HTTP server on a free port before each test and stops it after. It answers every
 * path with a fixed word, the request method and the request body: encoded in GB2312 for /gb and
 * UTF-8 otherwise, with status 404 for /missing. The tests check that execute decodes UTF-8 and
 * executeForGB2312 decodes GB2312. They check that a POST with a null body sends nothing, and that
 * both methods return null on a non-200 status or a refused connection.
 */
package com.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.framework.base.HttpConnection.Method;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpConnection against a local server: UTF-8 and GB2312 bodies, a non-200 answer, no server. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String sent = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// The request body is always read as UTF-8, so the paths differ only in how the reply
			// is encoded.
			byte[] body = ("商城 " + exchange.getRequestMethod() + sent).getBytes(path.equals("/gb") ? "GB2312" : "UTF-8");
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void answersDecodedByCharset() {
		assertEquals("商城 GET", new HttpConnection(Method.GET, base + "/utf8", null).execute());
		assertEquals("商城 POSTa=1", new HttpConnection(Method.POST, base + "/utf8", "a=1").execute());
		assertEquals("商城 GET", new HttpConnection(Method.GET, base + "/gb", null).executeForGB2312());
		assertEquals("商城 POST", new HttpConnection(Method.POST, base + "/gb", null).executeForGB2312());
		assertEquals("商城 POSTb=2", new HttpConnection(Method.POST, base + "/gb", "b=2").executeForGB2312());
	}

	@Test
	public void failuresGiveNull() {
		assertNull(new HttpConnection(Method.GET, base + "/missing", null).execute());
		assertNull(new HttpConnection(Method.GET, base + "/missing", null).executeForGB2312());
		// With the server stopped, the port refuses connections; this covers the case of no
		// server.
		server.stop(0);
		assertNull(new HttpConnection(Method.GET, base + "/utf8", null).execute());
	}
}
