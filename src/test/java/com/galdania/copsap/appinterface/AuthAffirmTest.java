/*
 * Starts one AuthServerStub for the whole class and reads its HTTP and HTTPS ports back with
 * getHttpPort and getHttpsPort. It also points the JVM trust store at the stub's key store. Before
 * each test it resets the site and grants u1 the role group G1 of APP1 through the admin page,
 * while u2 gets no group. The tests then query /roleQuery through AuthAffirm.getAuthInfo and
 * ConnectServer.openServer and check the returned group, the null results on failure, and the
 * message each object keeps.
 */
package com.galdania.copsap.appinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import authserver.AuthServerStub;

import com.galdania.copsap.appinterface.affirm.AuthAffirm;
import com.galdania.copsap.appinterface.util.ConnectServer;
import com.galdania.copsap.test.Site;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** An application system asks the auth server stand-in which role group a user holds. */
public class AuthAffirmTest {

	private static AuthServerStub authServer;

	@BeforeClass
	public static void startAuthServer() throws Exception {
		// The key store path is set before the stub is built. The same file later serves as the
		// trust store, so the stub's own certificate is the one HTTPS clients accept.
		System.setProperty("authserver.keystore", "target/authserver-test.p12");
		authServer = new AuthServerStub("http://127.0.0.1:" + Site.port());
		authServer.start(0, 0);
		trustTheAuthServer();
	}

	/** the stand-in's key store as the trust store, as an application system is set up */
	private static void trustTheAuthServer() {
		System.setProperty("javax.net.ssl.trustStore", "target/authserver-test.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "authserver");
	}

	@AfterClass
	public static void stopAuthServer() {
		authServer.stop();
	}

	@Before
	public void giveU1RoleGroupG1() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', 'Payroll', NULL)");
		Site.update("INSERT INTO rolegroup VALUES ('APP1', 'G1', 'clerks')");
		// Both users get status 3, but only u1 receives a role group below, which is why the tests
		// expect null for u2.
		Site.update("INSERT INTO user (user_id, status) VALUES ('u1', 3), ('u2', 3)");
		Site.login("admin").post("/userRoleGroupAdd.do", "user_id", "u1", "app_id", "APP1",
				"role_gid", "G1", "app_user_id", "u1app", "app_user_pwd", "secret");
	}

	/**
	 * Builds the query user_id=<id>&app_id=APP1 against 127.0.0.1. It uses a new AuthAffirm on
	 * each call, so no message from an earlier call is carried over.
	 */
	private String roleGroup(String protocol, String user_id, int port) {
		return new AuthAffirm().getAuthInfo(protocol, "127.0.0.1",
				"user_id=" + user_id + "&app_id=APP1", port, "/roleQuery");
	}

	@Test
	public void roleGroupOverHttpAndHttps() throws Exception {
		// The protocol is passed as both "HTTP" and "https", and each is accepted.
		assertEquals("G1", roleGroup("HTTP", "u1", authServer.getHttpPort()));
		assertEquals("G1", roleGroup("https", "u1", authServer.getHttpsPort()));
		assertNull(roleGroup("HTTP", "u2", authServer.getHttpPort()));
		assertNull(roleGroup("HTTPS", "u2", authServer.getHttpsPort()));
		// ConnectServer returns the server's whole answer, which contains role_gid=G1. AuthAffirm
		// returns only the group value.
		String answer = new ConnectServer().openServer("HTTPS", "127.0.0.1",
				"user_id=u1&app_id=APP1", authServer.getHttpsPort(), "/roleQuery");
		assertTrue(answer, answer.contains("role_gid=G1"));
	}

	@Test
	public void certificateOffTheTrustStoreOrForAnotherHostIsRefused() throws Exception {
		AuthAffirm affirm = new AuthAffirm();
		// The trust store still holds the certificate, but the host "localhost" does not match it.
		// The call therefore returns null, and the message mentions the hostname.
		assertNull(affirm.getAuthInfo("HTTPS", "localhost", "user_id=u1&app_id=APP1",
				authServer.getHttpsPort(), "/roleQuery"));
		assertTrue(affirm.getMessage(), affirm.getMessage().contains("hostname"));
		ConnectServer connect = new ConnectServer();
		assertNull(connect.openServer("HTTPS", "localhost", "user_id=u1&app_id=APP1",
				authServer.getHttpsPort(), "/roleQuery"));
		// Clearing both properties leaves the default trust, so the certificate is refused even
		// for 127.0.0.1. The finally block puts the properties back for the tests that follow.
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
		try {
			assertNull(roleGroup("HTTPS", "u1", authServer.getHttpsPort()));
			assertNull(new ConnectServer().openServer("HTTPS", "127.0.0.1",
					"user_id=u1&app_id=APP1", authServer.getHttpsPort(), "/roleQuery"));
		} finally {
			trustTheAuthServer();
		}
	}

	@Test
	public void unknownProtocolAndRefusedConnection() throws Exception {
		AuthAffirm affirm = new AuthAffirm();
		// The unknown protocol FTP is refused with a fixed message. The two classes word it
		// differently: AuthAffirm's text ends in a full-width exclamation mark, and
		// ConnectServer's has none.
		assertNull(affirm.getAuthInfo("FTP", "127.0.0.1", "user_id=u1&app_id=APP1",
				authServer.getHttpPort(), "/roleQuery"));
		assertEquals("参数不正确！", affirm.getMessage());
		ConnectServer connect = new ConnectServer();
		assertNull(connect.openServer("FTP", "127.0.0.1", "user_id=u1", 80, "/roleQuery"));
		assertEquals("参数不正确", connect.getMessage());
		// Binds a free port and closes it at once, so the connection to that port is expected to
		// fail. The test only checks that some message is left.
		ServerSocket socket = new ServerSocket(0);
		int closed = socket.getLocalPort();
		socket.close();
		affirm = new AuthAffirm();
		assertNull(affirm.getAuthInfo("HTTP", "127.0.0.1", "user_id=u1&app_id=APP1", closed,
				"/roleQuery"));
		assertNotNull(affirm.getMessage());
	}
}
