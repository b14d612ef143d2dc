/*
 * Exercises the resource pages as the admin over a freshly reset database with one seeded
 * application. One test is a full add, list, amend, view and delete of one resource; the other
 * checks the error page for amending a resource that does not exist.
 */
package com.galdania.copsap.management.resource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class ResourceTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', 'Payroll', NULL)");
		admin = Site.login("admin");
	}

	@Test
	public void addListAmendViewDelete() throws Exception {
		String page = admin.get("/resourceGetAppId.do");
		// The application picker must list APP1 but must not offer the site's own COPSAP
		// application as a value.
		assertTrue(page, page.contains("APP1") && !page.contains("value=\"COPSAP\""));
		admin.post("/resourceAdd.do", "app_id", "APP1", "res_id", "r1", "res_name", "工资单",
				"res_value", "/pay");
		page = admin.post("/resources.do", "app_id", "APP1");
		// Posted as r1, the resource is listed as R1, and the amend, view and delete steps rely on
		// that id.
		assertTrue(page, page.contains("res_id=R1&app_id=APP1") && page.contains("工资单"));
		admin.post("/resourceAmd.do", "app_id", "APP1", "res_id", "R1", "res_name", "薪金",
				"res_value", "/pay");
		page = admin.get("/resourceGet.do?res_id=R1&app_id=APP1");
		assertTrue(page, page.contains("value=\"薪金\""));
		page = admin.post("/resourceDel.do", "app_id", "APP1", "res_id", "R1");
		assertFalse(page, page.contains("R1"));
	}

	@Test
	public void amendMissingComesBackWithError() throws Exception {
		// Amending an unknown id must come back with the resource-not-found message in the page.
		String page = admin.post("/resourceAmd.do", "app_id", "APP1", "res_id", "NONE",
				"res_name", "x", "res_value", "");
		assertTrue(page, page.contains("资源不存在"));
	}
}
