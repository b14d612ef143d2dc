package authserver;

import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.util.StringTools;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the CopSap auth server, an outside sign-in service that is not rebuilt here.
 * It does only what the management site and the application systems ask of it, over the
 * site's database:
 * <ul>
 * <li>/login: a login form; a known user id gets a login transaction (type 1) and goes back to
 * the site's /login.do with its id, an unknown one to /loginFail.do with error code 1001.
 * No password is checked.</li>
 * <li>/changePwd: the site's password form comes here and goes back to /changePwdSuccess.do, or
 * to /changePwdFail.do for an unknown user. No password is stored.</li>
 * <li>/roleQuery, over HTTP and HTTPS: the role group that userrolegroup gives user_id in
 * app_id, as "user_gid=" (HTTP) or a "role_gid=" line (HTTPS).</li>
 * <li>/copca/validreq, for the certificate authority: whether the cn of a certificate request
 * is a known user.</li>
 * </ul>
 * The HTTPS port uses a key for 127.0.0.1 that keytool makes at start, in the PKCS12 store
 * authserver.keystore (a temporary file if unset; password "authserver"), which clients take as
 * their javax.net.ssl.trustStore. Settings (system properties): authserver.http.port (14431),
 * authserver.https.port (14432), authserver.keystore, copsap.site (http://localhost:8080), and
 * the database settings of copsap.properties.
 */
public class AuthServerStub {

	private HttpServer http;
	private HttpsServer https;
	private final String site;

	public AuthServerStub(String site) {
		this.site = site;
	}

	public static void main(String[] args) throws Exception {
		AuthServerStub stub = new AuthServerStub(System.getProperty("copsap.site",
				"http://localhost:8080"));
		stub.start(Integer.getInteger("authserver.http.port", 14431).intValue(),
				Integer.getInteger("authserver.https.port", 14432).intValue());
		System.out.println("auth server stand-in: http " + stub.getHttpPort() + ", https "
				+ stub.getHttpsPort());
	}

	/** starts both ports on 127.0.0.1; 0 takes a free port */
	public void start(int httpPort, int httpsPort) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		HttpHandler handler = new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					serve(exchange);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						answer(exchange, 500, e.toString());
					} catch (Exception ignored) {
					}
				}
			}
		};
		http.createContext("/", handler);
		https.createContext("/", handler);
		http.start();
		https.start();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getHttpsPort() {
		return https.getAddress().getPort();
	}

	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("authserver.keystore");
		File store = path != null ? new File(path) : File.createTempFile("authserver", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
				"-genkeypair", "-alias", "authserver", "-keyalg", "RSA", "-keysize", "2048",
				"-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "365",
				"-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", "authserver").inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IllegalStateException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(store);
		keys.load(in, "authserver".toCharArray());
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(
				KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "authserver".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private void serve(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		String body = body(exchange);
		Map params = params(exchange.getRequestURI().getRawQuery(), body);
		String user_id = (String) params.get("user_id");
		if (user_id != null) {
			user_id = user_id.toLowerCase();
		}
		boolean known = user_id != null
				&& DbTools.exists("SELECT 1 FROM user WHERE user_id = ?", user_id);
		if (path.equals("/login") && user_id == null) {
			answer(exchange, 200, "<html><body><h2>CopSap 认证服务器</h2><form method=\"post\" "
					+ "action=\"/login\">用户ID <input name=\"user_id\"> 口令 <input "
					+ "type=\"password\" name=\"password\"> <input type=\"submit\" value=\"登录\">"
					+ "</form></body></html>");
		} else if (path.equals("/login")) {
			if (!known) {
				redirect(exchange, "/loginFail.do?user_id=" + encode(user_id) + "&err=1001");
				return;
			}
			DbTools.update("INSERT INTO transaction (user_id, ipaddress, transaction_type, "
					+ "transaction_status, transaction_desc, date_local) VALUES "
					+ "(?, ?, 1, 100, '用户登录', NOW())", user_id,
					exchange.getRemoteAddress().getAddress().getHostAddress());
			Object id = DbTools.value("SELECT MAX(transaction_id) FROM transaction "
					+ "WHERE user_id = ? AND transaction_type = 1", user_id);
			redirect(exchange, "/login.do?user_id=" + encode(user_id) + "&transaction_id=" + id);
		} else if (path.equals("/changePwd")) {
			redirect(exchange, known ? "/changePwdSuccess.do?user_id=" + encode(user_id)
					: "/changePwdFail.do?user_id=" + encode(user_id) + "&err=1001");
		} else if (path.equals("/roleQuery")) {
			Object gid = DbTools.value("SELECT role_gid FROM userrolegroup WHERE user_id = ? "
					+ "AND app_id = ?", user_id, params.get("app_id"));
			String answer = exchange instanceof com.sun.net.httpserver.HttpsExchange
					? "user_id=" + user_id + "\n" + (gid == null ? "" : "role_gid=" + gid + "\n")
					: "user_id=" + user_id + " app_id=" + params.get("app_id")
							+ (gid == null ? "" : " user_gid=" + gid);
			answer(exchange, 200, answer);
		} else if (path.equals("/copca/validreq")) {
			String cn = body.replaceFirst("^cn=([^,]*).*$", "$1").trim();
			answer(exchange, 200, String.valueOf(DbTools.exists(
					"SELECT 1 FROM user WHERE user_id = ?", cn)));
		} else {
			answer(exchange, 404, "not found");
		}
	}

	/** the query and form parameters; the site's forms come in GB2312 */
	private Map params(String query, String body) throws Exception {
		String text = (query == null ? "" : query) + "&" + body;
		Map params = new HashMap();
		String[] pairs = text.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				params.put(pairs[i].substring(0, eq),
						URLDecoder.decode(pairs[i].substring(eq + 1), "GB2312"));
			}
		}
		return params;
	}

	private String body(HttpExchange exchange) throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			data.write(buf, 0, n);
		}
		return new String(data.toByteArray(), "ISO-8859-1");
	}

	private String encode(String value) throws Exception {
		return URLEncoder.encode(value, "UTF-8");
	}

	private void redirect(HttpExchange exchange, String sitePath) throws Exception {
		exchange.getResponseHeaders().set("Location", site + sitePath);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	private void answer(HttpExchange exchange, int status, String text) throws Exception {
		byte[] bytes = StringTools.getGBtoISO(text).getBytes("ISO-8859-1");
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=GB2312");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
