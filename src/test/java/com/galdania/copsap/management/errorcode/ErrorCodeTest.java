/*
 * Looks up error codes through errorCodeGet.do as admin. The seeded code 1002 shows its name and
 * description. Non-numeric input and the unknown code 9999 each get their own message.
 */
package com.galdania.copsap.management.errorcode;

import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class ErrorCodeTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	@Test
	public void seededCodeIsFound() throws Exception {
		String page = Site.login("admin").post("/errorCodeGet.do", "errorCodeNum", "1002");
		assertTrue(page, page.contains("口令错误") && page.contains("用户输入的口令不正确"));
	}

	@Test
	public void notANumberOrUnknownIsRefused() throws Exception {
		Browser admin = Site.login("admin");
		String page = admin.post("/errorCodeGet.do", "errorCodeNum", "abc");
		assertTrue(page, page.contains("错误代码必须是数字"));
		page = admin.post("/errorCodeGet.do", "errorCodeNum", "9999");
		assertTrue(page, page.contains("错误代码不存在"));
	}
}
