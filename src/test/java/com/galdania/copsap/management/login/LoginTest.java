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
		Browser browser = new Browser();
		String page = browser.get("/");
		assertEquals(200, browser.status);
		assertTrue(page, page.contains("action=\"http://127.0.0.1:14431/login\""));
	}

	@Test
	public void managerGetsTheMenu() throws Exception {
		Browser admin = Site.login("admin");
		assertTrue(admin.get("/main.do").contains("认证服务器配置"));
	}
}
