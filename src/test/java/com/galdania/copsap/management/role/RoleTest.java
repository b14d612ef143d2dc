/*
 * Tests role management through the site as the admin: adding roles with an optional exclusive
 * role, amending, deleting, and the cases the site refuses. Setup resets the database, seeds APP1,
 * signs in and opens the role list for APP1 before each test. The add helper posts a role form
 * with a fixed name, no upper role and a maximum of 5 users, and varies only the id and the
 * excluded role.
 */
package com.galdania.copsap.management.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class RoleTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', '应用一', NULL)");
		admin = Site.login("admin");
		admin.post("/roles.do", "app_id", "APP1");
	}

	private String add(String role_id, String exclude) throws Exception {
		return admin.post("/roleAdd.do", "role_id", role_id, "app_id", "APP1", "role_name",
				"办事员", "up_roleid", "", "exclude_roleid", exclude, "maxusernum", "5");
	}

	@Test
	public void addListAmendDelete() throws Exception {
		// Ids come back upper-cased, so the result links to CLERK. AUDITOR then names CLERK as its
		// exclusive role, and the view form shows that role selected.
		assertTrue(add("clerk", "").contains("roleGet.do?role_id=CLERK&app_id=APP1"));
		assertTrue(add("auditor", "CLERK").contains("roleGet.do?role_id=AUDITOR"));
		assertTrue(admin.get("/roleGet.do?role_id=AUDITOR&app_id=APP1")
				.contains("<option selected>CLERK</option>"));
		// The amend sets CLERK as the upper role and clears both the exclusion and the user limit.
		// The stored upper role is then read straight from the table.
		String page = admin.post("/roleAmd.do", "role_id", "AUDITOR", "app_id", "APP1",
				"role_name", "审计员", "up_roleid", "CLERK", "exclude_roleid", "", "maxusernum", "");
		assertTrue(page, page.contains("审计员"));
		assertEquals("CLERK", Site.value("SELECT up_roleid FROM role WHERE role_id = 'AUDITOR'"));
		admin.post("/roleDel.do", "role_id", "AUDITOR", "app_id", "APP1");
		// After AUDITOR is deleted only CLERK is left in APP1. COUNT(*) comes back as a Long,
		// hence 1L.
		assertEquals(1L, Site.value("SELECT COUNT(*) FROM role WHERE app_id = 'APP1'"));
	}

	@Test
	public void exclusionsThatCannotHold() throws Exception {
		// An exclusive role that does not exist is refused, with a message naming both roles.
		assertTrue(add("auditor", "NOBODY").contains("角色 AUDITOR 不能与角色 NOBODY 互斥"));
		add("clerk", "");
		add("auditor", "");
		// Once both roles sit in one role group, they cannot be made to exclude each other. A role
		// cannot exclude itself either, and after both refusals the column is still NULL.
		Site.update("INSERT INTO rolegroup_role VALUES ('APP1', 'G1', 'CLERK'), "
				+ "('APP1', 'G1', 'AUDITOR')");
		String page = admin.post("/roleAmd.do", "role_id", "AUDITOR", "app_id", "APP1",
				"role_name", "", "up_roleid", "", "exclude_roleid", "CLERK", "maxusernum", "");
		assertTrue(page, page.contains("角色 AUDITOR 不能与角色 CLERK 互斥"));
		page = admin.post("/roleAmd.do", "role_id", "AUDITOR", "app_id", "APP1", "role_name", "",
				"up_roleid", "", "exclude_roleid", "AUDITOR", "maxusernum", "");
		assertTrue(page.contains("角色 AUDITOR 不能与角色 AUDITOR 互斥"));
		assertEquals(null, Site.value("SELECT exclude_roleid FROM role WHERE role_id = 'AUDITOR'"));
	}

	@Test
	public void superAndHeldRolesAreNotDeleted() throws Exception {
		// The seeded SUPER role of COPSAP cannot be deleted, and neither can a role a group holds.
		// The total of 2 is SUPER plus CLERK, so neither delete took effect.
		assertTrue(admin.post("/roleDel.do", "role_id", "SUPER", "app_id", "COPSAP")
				.contains("该角色不能删除"));
		add("clerk", "");
		Site.update("INSERT INTO rolegroup_role VALUES ('APP1', 'G1', 'CLERK')");
		assertTrue(admin.post("/roleDel.do", "role_id", "CLERK", "app_id", "APP1")
				.contains("删除角色失败"));
		assertEquals(2L, Site.value("SELECT COUNT(*) FROM role"));
	}
}
