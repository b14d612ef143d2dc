/*
 * Exercises the auth server configuration pages as admin: add, a duplicate id, view, amend,
 * delete, and a second delete. The port field accepts a colon range such as 15000:15001 and lists
 * it as entered. auth_type is posted as its display label and listed the same way. The amend is
 * checked in the authserverconfig table. The second delete of id 2 finds no row and shows the
 * failure message.
 */
package com.galdania.copsap.management.authserverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class AuthServerConfigTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	@Test
	public void addAmendDeleteAndDuplicateId() throws Exception {
		Browser admin = Site.login("admin");
		String page = admin.post("/authServerConfigAdd.do", "authserver_id", "2", "auth_type",
				"证书认证", "ipaddress", "127.0.0.2", "port", "15000:15001", "threadnum", "4");
		assertTrue(page, page.contains("<td>证书认证</td>") && page.contains("15000:15001"));
		page = admin.post("/authServerConfigAdd.do", "authserver_id", "2", "auth_type",
				"口令认证", "ipaddress", "127.0.0.3", "port", "1", "threadnum", "1");
		assertTrue(page, page.contains("认证服务器配置已存在"));
		page = admin.get("/authServerConfigGet.do?authserver_id=2");
		assertTrue(page, page.contains("value=\"127.0.0.2\""));
		admin.post("/authServerConfigAmd.do", "authserver_id", "2", "auth_type", "证书认证",
				"ipaddress", "127.0.0.9", "port", "15000", "threadnum", "8");
		assertEquals("127.0.0.9",
				Site.value("SELECT ipaddress FROM authserverconfig WHERE authserver_id = 2"));
		page = admin.post("/authServerConfigDel.do", "authserver_id", "2");
		assertFalse(page, page.contains("127.0.0.9"));
		assertTrue(admin.post("/authServerConfigDel.do", "authserver_id", "2")
				.contains("删除认证服务器配置失败"));
	}
}
