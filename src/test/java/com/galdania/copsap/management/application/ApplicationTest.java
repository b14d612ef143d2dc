/*
 * Drives the application pages as admin on a freshly reset site, covering add, amend, view, delete
 * and a duplicate add. The id posted as "app1" comes back as the link for APP1, so the stored id
 * is upper-case. After the delete, the list still shows the seeded COPSAP entry, and posting
 * "copsap" collides with that entry.
 */
package com.galdania.copsap.management.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class ApplicationTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		admin = Site.login("admin");
	}

	@Test
	public void addListAmendViewDelete() throws Exception {
		String page = admin.post("/applicationAdd.do", "app_id", "app1", "app_name", "Payroll",
				"remark", "");
		assertTrue(page, page.contains("applicationGet.do?app_id=APP1") && page.contains("Payroll"));
		page = admin.post("/applicationAmd.do", "app_id", "APP1", "app_name", "工资系统",
				"remark", "备注");
		assertTrue(page, page.contains("工资系统"));
		assertTrue(admin.get("/applicationGet.do?app_id=APP1").contains("value=\"备注\""));
		page = admin.post("/applicationDel.do", "app_id", "APP1");
		assertFalse(page, page.contains("APP1"));
		assertTrue(page, page.contains("COPSAP"));
	}

	@Test
	public void addExistingComesBackWithError() throws Exception {
		String page = admin.post("/applicationAdd.do", "app_id", "copsap", "app_name", "x",
				"remark", "");
		assertTrue(page, page.contains("应用系统已存在"));
	}
}
