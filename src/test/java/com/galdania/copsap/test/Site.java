package com.galdania.copsap.test;

import com.galdania.copsap.ejb.common.DbTools;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The site in an embedded Jetty, over the MariaDB that "./run.sh test" starts.
 * The server starts once for all tests; reset() loads the schema and seed rows again.
 */
public final class Site {

	private static Server server;

	private Site() {
	}

	public static synchronized int port() throws Exception {
		if (server == null) {
			System.setProperty("org.eclipse.jetty.util.log.class",
					"org.eclipse.jetty.util.log.StdErrLog");
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			context.setParentLoaderPriority(true);
			context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
					".*/struts-[^/]*\\.jar$");
			context.setAttribute("org.eclipse.jetty.containerInitializers", Collections
					.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			context.addBean(new ServletContainerInitializersStarter(context), true);
			server = new Server(new InetSocketAddress("127.0.0.1", 0));
			server.setHandler(context);
			server.start();
		}
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** the schema and seed rows of copsap.sql, as a fresh install has them */
	public static void reset() throws Exception {
		String sql = new String(Files.readAllBytes(Paths.get("src/main/resources/copsap.sql")),
				"UTF-8");
		String[] statements = sql.split(";\\s*\n");
		for (int i = 0; i < statements.length; i++) {
			if (statements[i].replaceAll("(?m)^--.*$", "").trim().length() > 0) {
				DbTools.update(statements[i]);
			}
		}
	}

	public static int update(String sql, Object... params) throws Exception {
		return DbTools.update(sql, params);
	}

	public static Object value(String sql, Object... params) throws Exception {
		return DbTools.value(sql, params);
	}

	/** a browser signed in as the user, the way the auth server sends it to /login.do */
	public static Browser login(String user_id) throws Exception {
		return login(user_id, new Browser());
	}

	/** signs the browser in as the user */
	public static Browser login(String user_id, Browser browser) throws Exception {
		update("INSERT INTO transaction (user_id, ipaddress, transaction_type, transaction_status, "
				+ "transaction_desc, date_local) VALUES (?, '127.0.0.1', 1, 100, 'login', NOW())",
				user_id);
		Object id = value("SELECT MAX(transaction_id) FROM transaction WHERE user_id = ?",
				user_id);
		browser.get("/login.do?user_id=" + user_id + "&transaction_id=" + id);
		return browser;
	}
}
