/*
 * Drives the operation pages of the site end to end as the admin. It seeds one application and one
 * resource, then adds, lists, amends, views and deletes a single operation through the site's .do
 * paths, checking each page that comes back.
 */
package com.galdania.copsap.management.operation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class OperationTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', 'Payroll', NULL)");
		Site.update("INSERT INTO resource VALUES ('APP1', 'R1', '工资单', '/pay')");
	}

	@Test
	public void addListAmendViewDelete() throws Exception {
		Browser admin = Site.login("admin");
		// Choosing the application must offer the seeded resource R1 as a choice.
		String page = admin.post("/operationGetAppId.do", "app_id", "APP1");
		assertTrue(page, page.contains("value=\"R1\""));
		admin.post("/operationAdd.do", "app_id", "APP1", "res_id", "R1", "oper_id", "read",
				"oper_name", "读取");
		page = admin.post("/operations.do", "app_id", "APP1", "res_id", "R1");
		// The id was posted as "read", but the list link carries READ, so the amend, view and
		// delete steps use the upper-cased id.
		assertTrue(page, page.contains("oper_id=READ&app_id=APP1&res_id=R1"));
		admin.post("/operationAmd.do", "app_id", "APP1", "res_id", "R1", "oper_id", "READ",
				"oper_name", "查看");
		page = admin.get("/operationGet.do?oper_id=READ&app_id=APP1&res_id=R1");
		assertTrue(page, page.contains("value=\"查看\""));
		page = admin.post("/operationDel.do", "app_id", "APP1", "res_id", "R1", "oper_id",
				"READ");
		assertFalse(page, page.contains("READ"));
	}
}
