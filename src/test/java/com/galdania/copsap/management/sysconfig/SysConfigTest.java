/*
 * Tests the system settings pages as the admin over the seed rows that reset() loads. It covers
 * the list and the edit form, and an amend that is stored, stamped with the manager and logged as
 * a type 6 transaction. It also covers the refusals for a read-only or unknown parameter and for a
 * form request without param_name.
 */
package com.galdania.copsap.management.sysconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class SysConfigTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	@Test
	public void amendedValueIsListedAndLogged() throws Exception {
		Browser admin = Site.login("admin");
		String list = admin.get("/sysConfigs.do");
		assertTrue(list, list.contains("param_name=SMTP_SERVER") && list.contains("系统版本"));
		// The edit form must show the seeded SMTP_SERVER value.
		String form = admin.get("/sysConfigGet.do?prog_name=COPSAP&param_name=SMTP_SERVER");
		assertTrue(form, form.contains("value=\"127.0.0.1:3025\""));
		list = admin.post("/sysConfigAmd.do", "prog_name", "COPSAP", "param_name", "SMTP_SERVER",
				"param_value", "mail.example:25");
		assertTrue(list, list.contains("mail.example:25"));
		// The amend records admin as manager_id and logs a transaction whose text names the
		// program and the parameter.
		assertEquals("admin", Site.value("SELECT manager_id FROM sysconfig "
				+ "WHERE param_name = 'SMTP_SERVER'"));
		assertEquals("修改系统参数 COPSAP SMTP_SERVER", Site.value("SELECT transaction_desc "
				+ "FROM transaction WHERE user_id = 'admin' AND transaction_type = 6"));
	}

	@Test
	public void readOnlyOrMissingParameterIsRefused() throws Exception {
		Browser admin = Site.login("admin");
		String page = admin.post("/sysConfigAmd.do", "prog_name", "COPSAP", "param_name",
				"VERSION", "param_value", "9.9");
		assertTrue(page, page.contains("参数不存在或不允许修改"));
		// The refused VERSION amend leaves its seeded value of 1.0 in place.
		assertEquals("1.0", Site.value("SELECT param_value FROM sysconfig "
				+ "WHERE param_name = 'VERSION'"));
		page = admin.post("/sysConfigAmd.do", "prog_name", "COPSAP", "param_name", "NONE",
				"param_value", "1");
		assertTrue(page, page.contains("参数不存在或不允许修改"));
		// Asking for the form with no param_name is an illegal operation.
		page = admin.get("/sysConfigGet.do?prog_name=COPSAP");
		assertTrue(page, page.contains("非法操作"));
	}
}
