package fi.sylevik.lainain;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * Serves the exploded webapp (target/lainain: web.xml, struts-config.xml, the JSPs, jetty-env.xml)
 * at /lainain on a free port, once per test JVM, and drives it over HTTP as a browser does.
 * DatabaseHandler is static, so tests make their own data and do not rely on each other's.
 */
public class WebAppHarness {

	private static WebAppContext webApp;

	private static String base;

	public static synchronized WebAppContext webApp() throws Exception {
		if (webApp == null) {
			Server server = new Server(0);
			webApp = new WebAppContext("target/lainain", "/lainain");
			// The classes under test come from the test class path, so tests and webapp share them.
			webApp.setParentLoaderPriority(true);
			webApp.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(),
					new MetaInfConfiguration(), new FragmentConfiguration(), new EnvConfiguration(),
					new PlusConfiguration(), new AnnotationConfiguration(), new JettyWebXmlConfiguration() });
			server.setHandler(webApp);
			server.start();
			base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/lainain";
		}
		return webApp;
	}

	/** A new browser, with its own cookies and so its own session. */
	public static Browser browser() throws Exception {
		webApp();
		return new Browser();
	}

	public static class Browser {

		private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL))
				.followRedirects(HttpClient.Redirect.NORMAL).connectTimeout(Duration.ofSeconds(10)).build();

		/** The status of the last response. */
		public int status;

		public String get(String path) throws Exception {
			return send(HttpRequest.newBuilder(URI.create(base + path)).GET());
		}

		/** Posts a form; the arguments are names and values in turn. */
		public String post(String path, String... namesAndValues) throws Exception {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < namesAndValues.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(URLEncoder.encode(namesAndValues[i], StandardCharsets.UTF_8))
						.append('=').append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8));
			}
			return send(HttpRequest.newBuilder(URI.create(base + path))
					.header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(body.toString())));
		}

		/** Posts a multipart form with one file field; the arguments are names and values in turn. */
		public String postMultipart(String path, String fileField, String fileName, String contentType, byte[] file,
				String... namesAndValues) throws Exception {
			String boundary = "----lainain" + System.nanoTime();
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < namesAndValues.length; i += 2) {
				text.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
						.append(namesAndValues[i]).append("\"\r\n\r\n").append(namesAndValues[i + 1]).append("\r\n");
			}
			text.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
					.append("\"; filename=\"").append(fileName).append("\"\r\nContent-Type: ").append(contentType).append("\r\n\r\n");
			byte[] head = text.toString().getBytes(StandardCharsets.UTF_8);
			byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
			byte[] body = new byte[head.length + file.length + tail.length];
			System.arraycopy(head, 0, body, 0, head.length);
			System.arraycopy(file, 0, body, head.length, file.length);
			System.arraycopy(tail, 0, body, head.length + file.length, tail.length);
			return send(HttpRequest.newBuilder(URI.create(base + path))
					.header("Content-Type", "multipart/form-data; boundary=" + boundary)
					.POST(HttpRequest.BodyPublishers.ofByteArray(body)));
		}

		public String login(String username, String password) throws Exception {
			return post("/Login.do", "username", username, "password", password);
		}

		private String send(HttpRequest.Builder request) throws Exception {
			HttpResponse<String> response = client.send(request.timeout(Duration.ofSeconds(30)).build(),
					HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			status = response.statusCode();
			return response.body();
		}
	}
}
