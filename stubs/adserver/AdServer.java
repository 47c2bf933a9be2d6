/*
 * Stand-in for the self-ad server (not the real one): a small HTTP server on this machine's
 * loopback. It answers Web.getServerInfo's post with an ad whose addresses are its own, serves
 * the ad's two placeholder images and its link, and keeps every post it is sent (the ad_show and
 * ad_click reports among them).
 *
 * Start it by hand: java stubs/adserver/AdServer.java [port]   (port 9012 if none is given)
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class AdServer {

	private final HttpServer server;
	private final List<String> received = new ArrayList<String>();

	public AdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/jalvitraAD/", this::answer);
		server.start();
	}

	/** The posts received so far, each as "path?form", in the order they came. */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (exchange.getRequestMethod().equals("POST")) {
			synchronized (this) {
				received.add(path + "?" + form);
			}
		}
		String here = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/jalvitraAD/";
		byte[] body;
		switch (path) {
		case "/jalvitraAD/ad":
			body = ("<ad><result>1</result><img1_url>" + here + "img1.png</img1_url><img2_url>" + here
					+ "img2.png</img2_url><rink_url>" + here + "page</rink_url></ad>").getBytes(StandardCharsets.UTF_8);
			break;
		case "/jalvitraAD/img1.png": // the ad itself
			body = png(300, 200, 0x2050C0);
			break;
		case "/jalvitraAD/img2.png": // its exit button
			body = png(40, 40, 0xE02020);
			break;
		case "/jalvitraAD/page":
			body = "<html><body>The advertised page.</body></html>".getBytes(StandardCharsets.UTF_8);
			break;
		case "/jalvitraAD/ad_show":
		case "/jalvitraAD/ad_click":
			body = "ok".getBytes(StandardCharsets.UTF_8);
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] png(int width, int height, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9012;
		new AdServer(port);
		System.out.println("Ad server stand-in on http://127.0.0.1:" + port + "/jalvitraAD/");
	}
}
