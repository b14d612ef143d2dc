/*
 * Seeds two passed users with status 0 and checks the dispense flow as admin. That flow covers
 * search, printing keys for chosen users, and mailing keys through a GreenMail SMTP server on a
 * free local port. A user without an e-mail address is reported as failed instead of mailed.
 */
package com.galdania.copsap.management.dispense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;

public class DispenseTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		// two passed users waiting: u1 口令认证 without e-mail, u2 证书认证 with one
		Site.update("INSERT INTO user (user_id, dynamic_01, dynamic_09, auth_type, status, "
				+ "user_key, create_date) VALUES ('u1', '张三', NULL, 1, 0, 'pw1111', NOW()), "
				+ "('u2', '李四', 'u2@localhost', 2, 0, 'code2222', NOW())");
		admin = Site.login("admin");
	}

	/**
	 * Searches by name only, with 50 rows per page, starting at page 1. The other criteria are
	 * posted empty.
	 */
	private String list(String userName) throws Exception {
		return admin.post("/dispenses.do", "user_id", "", "userName", userName, "dynamic_10", "",
				"startDate", "", "endDate", "", "pageSize", "50", "page", "1");
	}

	@Test
	public void listDispenseAndPrintOnce() throws Exception {
		String page = list("");
		// Only the two waiting users are listed, not admin. Filtering on "李" matches only u2's
		// name.
		assertTrue(page, page.contains("value=\"u1\"") && page.contains("value=\"u2\""));
		assertFalse(page.contains("value=\"admin\""));
		assertFalse(list("李").contains("value=\"u1\""));
		// Printing u1 shows its key, auth type and activation URL. It moves u1 from status 0 to 1
		// and logs one type-8 transaction. A later print with no selection shows neither the key
		// nor the earlier output.
		page = admin.post("/setDispenses.do", "user_id", "u1", "type", "print");
		assertTrue(page, page.contains("pw1111") && page.contains("口令认证")
				&& page.contains("http://127.0.0.1:14431/activate"));
		assertEquals(1, Site.value("SELECT status FROM user WHERE user_id = 'u1'"));
		assertEquals(1L, Site.value("SELECT COUNT(*) FROM transaction WHERE transaction_type = 8"));
		page = admin.get("/printDispenses.do");
		assertTrue(page, page.contains("没有选择要分发的用户") && !page.contains("pw1111"));
	}

	@Test
	public void mailSendsTheKeysAndReportsTheFailed() throws Exception {
		int port;
		// Opening and closing a ServerSocket on port 0 picks a free port. SMTP_SERVER is pointed
		// at that port before GreenMail is started there.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Site.update("UPDATE sysconfig SET param_value = ? WHERE param_name = 'SMTP_SERVER'",
				"127.0.0.1:" + port);
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
		mail.start();
		try {
			// user_id is repeated to select both users. The mail form is pre-filled with the
			// SMTP_SERVER value from sysconfig.
			String page = admin.post("/setDispenses.do", "user_id", "u1", "user_id", "u2",
					"type", "mail");
			assertTrue(page, page.contains("value=\"127.0.0.1:" + port + "\""));
			page = admin.post("/mailDispenses.do", "smtpServer", "127.0.0.1:" + port,
					"user_id", "u1", "user_id", "u2");
			// u1 has no dynamic_09, so exactly one mail goes out. It goes to u2@localhost and
			// carries u2's key and name, while u1 appears as a failed row.
			assertTrue(page, page.contains("成功 1 封") && page.contains("<td>u1</td>"));
			MimeMessage[] messages = mail.getReceivedMessages();
			assertEquals(1, messages.length);
			assertEquals("u2@localhost", messages[0].getAllRecipients()[0].toString());
			String body = (String) messages[0].getContent();
			assertTrue(body, body.contains("code2222") && body.contains("李四"));
		} finally {
			// Stops GreenMail even when an assertion fails, so its port is released.
			mail.stop();
		}
	}

	@Test
	public void errors() throws Exception {
		list("");
		// A print with no user_id shows the nothing-selected message. A mail with an empty server
		// asks for the server address. With MAX_RESULT at 1, the two waiting users make the search
		// too large.
		assertTrue(admin.post("/setDispenses.do", "type", "print").contains("没有选择要分发的用户"));
		assertTrue(admin.post("/mailDispenses.do", "smtpServer", "", "user_id", "u2")
				.contains("请填写邮件服务器地址"));
		Site.update("UPDATE sysconfig SET param_value = '1' WHERE param_name = 'MAX_RESULT'");
		assertTrue(list("").contains("查询结果太多"));
	}
}
