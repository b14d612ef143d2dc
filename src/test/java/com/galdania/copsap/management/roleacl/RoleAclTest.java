/*
 * Checks the role access-control pages as the admin. Setup seeds one application with resource
 * DOC, its operation READ and role CLERK. The test adds, amends, views and deletes the single ACL
 * row joining them.
 */
package com.galdania.copsap.management.roleacl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class RoleAclTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', '应用一', NULL)");
		Site.update("INSERT INTO resource VALUES ('APP1', 'DOC', '文档', '/doc')");
		Site.update("INSERT INTO operation VALUES ('APP1', 'DOC', 'READ', '阅读')");
		Site.update("INSERT INTO role VALUES ('APP1', 'CLERK', '办事员', NULL, NULL, NULL)");
	}

	@Test
	public void addListAmendDelete() throws Exception {
		Browser admin = Site.login("admin");
		String[] acl = { "role_id", "CLERK", "app_id", "APP1", "res_id", "DOC", "oper_id", "READ",
				"permission", "0", "time_restrict", "08:00-18:00", "date_restrict", "周一至周五" };
		// The add posts permission 0 with a time window and a weekday limit. The returned list
		// must link the READ row, show it as allowed and show its date limit.
		String page = admin.post("/roleAclAdd.do", acl);
		assertTrue(page, page.contains(">READ</a>"));
		assertTrue(page.contains("允许") && page.contains("周一至周五"));

		// Amending to permission 1 with both limits blank shows the row as denied. The stored
		// column is compared with Integer 1, unlike the Long counts, and the view form must
		// preselect option 1.
		page = admin.post("/roleAclAmd.do", "role_id", "CLERK", "app_id", "APP1", "res_id", "DOC",
				"oper_id", "READ", "permission", "1", "time_restrict", "", "date_restrict", "");
		assertTrue(page.contains("拒绝"));
		assertEquals(1, Site.value("SELECT permission FROM roleacl WHERE role_id = 'CLERK'"));
		assertTrue(admin.get("/roleAclGet.do?role_id=CLERK&app_id=APP1&res_id=DOC&oper_id=READ")
				.contains("<option value=\"1\" selected>拒绝</option>"));

		admin.post("/roleAclDel.do", "role_id", "CLERK", "app_id", "APP1", "res_id", "DOC",
				"oper_id", "READ");
		// After the delete no ACL rows remain for APP1.
		assertEquals(0L, Site.value("SELECT COUNT(*) FROM roleacl WHERE app_id = 'APP1'"));
	}
}
