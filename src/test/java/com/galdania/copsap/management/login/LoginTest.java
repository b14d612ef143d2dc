package com.galdania.copsap.management.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class LoginTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	@Test
	public void loginPagePostsToTheManagerAuthServer() throws Exception {
		// An anonymous visit to "/" returns 200 and a login form aimed at port 14431.
		Browser browser = new Browser();
		String page = browser.get("/");
		assertEquals(200, browser.status);
		assertTrue(page, page.contains("action=\"http://127.0.0.1:14431/login\""));
	}

	@Test
	public void managerGetsTheMenuAndLogsOut() throws Exception {
		// Logging in as "ADMIN" in upper case still reaches the menu.
		Browser admin = Site.login("ADMIN");
		assertTrue(admin.get("/main.do").contains("认证服务器配置"));
		String page = admin.get("/logout.do");
		assertTrue(page, page.contains("已注销") && page.contains("注销时间"));
		// A second logout shows the login form, and after it main.do redirects to the permission
		// error page.
		assertTrue(admin.get("/logout.do").contains("action=\"http://127.0.0.1:14431/login\""));
		admin.get("/main.do");
		assertTrue(admin.url, admin.url.endsWith("/pages/error/permissionError.jsp"));
	}

	@Test
	public void theSessionFromBeforeTheLoginStaysSignedOut() throws Exception {
		Browser browser = new Browser();
		browser.get("/main.do");
		Browser before = new Browser();
		// The second browser copies the cookie from before the login. After the first browser logs
		// in, that copied session is still sent to the permission error page.
		before.cookie = browser.cookie;
		assertTrue(Site.login("admin", browser).get("/main.do").contains("认证服务器配置"));
		before.get("/main.do");
		assertTrue(before.url, before.url.endsWith("/pages/error/permissionError.jsp"));
	}

	@Test
	public void nonManagerAndWrongTransactionAreRefused() throws Exception {
		// u1 is not a manager, so its login ends in the no-access page.
		Site.update("INSERT INTO user (user_id, status) VALUES ('u1', 3)");
		assertTrue(Site.login("u1").get("/main.do").contains("没有访问权限"));
		// Reassigning every transaction to u1 lets the latest transaction id pass as u1's login.
		// The page then refuses u1 as not a manager, and the made-up id 999 is refused as a bad
		// credential.
		Site.update("UPDATE transaction SET user_id = 'u1'");
		Browser browser = new Browser();
		String page = browser.get("/login.do?user_id=u1&transaction_id="
				+ Site.value("SELECT MAX(transaction_id) FROM transaction"));
		assertTrue(page, page.contains("该用户不是管理员"));
		page = browser.get("/login.do?user_id=admin&transaction_id=999");
		assertTrue(page, page.contains("用户ID或登录凭证不正确"));
	}

	@Test
	public void pagesNeedTheirAclEntry() throws Exception {
		// An anonymous visitor is redirected from the application list.
		Browser visitor = new Browser();
		visitor.get("/applications.do");
		assertTrue(visitor.url.endsWith("/pages/error/permissionError.jsp"));
		// m2: a manager whose role group grants only the application list
		Site.update("INSERT INTO user (user_id, status, manager_flag) VALUES ('m2', 3, 1)");
		Site.update("INSERT INTO role VALUES ('COPSAP', 'VIEWER', '只读', NULL, NULL, NULL)");
		Site.update("INSERT INTO roleacl (app_id, role_id, res_id, oper_id, permission) "
				+ "VALUES ('COPSAP', 'VIEWER', 'APPLICATION', 'VIEW', 0)");
		Site.update("INSERT INTO rolegroup VALUES ('COPSAP', 'READ', '只读组')");
		Site.update("INSERT INTO rolegroup_role VALUES ('COPSAP', 'READ', 'VIEWER')");
		Site.update("INSERT INTO userrolegroup VALUES ('m2', 'COPSAP', 'READ', NULL, NULL)");
		Browser m2 = Site.login("m2");
		m2.get("/applications.do");
		assertTrue(m2.url, m2.url.endsWith("/applications.do"));
		m2.get("/applicationAddForm.do");
		assertTrue(m2.url, m2.url.endsWith("/pages/error/permissionError.jsp"));
	}
}
