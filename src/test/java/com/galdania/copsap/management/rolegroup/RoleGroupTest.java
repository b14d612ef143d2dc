/*
 * Tests role groups through the site as the admin. Setup seeds APP1 with roles CLERK and AUDITOR,
 * where AUDITOR excludes CLERK, then opens the group list for APP1. One test runs add, list, view,
 * amend and delete; the other checks that mutually exclusive roles cannot share a group and that a
 * group a user holds cannot be deleted.
 */
package com.galdania.copsap.management.rolegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class RoleGroupTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', '应用一', NULL)");
		Site.update("INSERT INTO role VALUES ('APP1', 'CLERK', '办事员', NULL, NULL, NULL), "
				+ "('APP1', 'AUDITOR', '审计员', NULL, 'CLERK', NULL)");
		admin = Site.login("admin");
		admin.post("/roleGroups.do", "app_id", "APP1");
	}

	@Test
	public void addListAmendDelete() throws Exception {
		// The id is posted as g1 and used afterwards as G1; the returned list must show CLERK as
		// the group's role.
		String page = admin.post("/roleGroupAdd.do", "role_gid", "g1", "role_gname", "一组",
				"app_id", "APP1", "groupRoles", "CLERK");
		assertTrue(page, page.contains("<td>CLERK </td>"));
		// Listing with app_id "*" must show groups beyond APP1, such as the seeded ADMIN group.
		assertTrue(admin.post("/roleGroups.do", "app_id", "*").contains("ADMIN"));
		assertTrue(admin.get("/roleGroupGet.do?role_gid=G1&app_id=APP1")
				.contains("value=\"CLERK\" checked"));

		// The amend replaces both the name and the role set, so AUDITOR takes CLERK's place.
		page = admin.post("/roleGroupAmd.do", "role_gid", "G1", "role_gname", "二组", "app_id",
				"APP1", "groupRoles", "AUDITOR");
		assertTrue(page.contains("二组") && page.contains("<td>AUDITOR </td>"));

		admin.post("/roleGroupDel.do", "role_gid", "G1", "app_id", "APP1");
		// Deleting the group must remove both its role links and the group row itself.
		assertEquals(0L, Site.value("SELECT COUNT(*) FROM rolegroup_role WHERE app_id = 'APP1'"));
		assertEquals(0L, Site.value("SELECT COUNT(*) FROM rolegroup WHERE app_id = 'APP1'"));
	}

	@Test
	public void excludingRolesStayApart() throws Exception {
		admin.post("/roleGroupAdd.do", "role_gid", "G1", "role_gname", "", "app_id", "APP1",
				"groupRoles", "CLERK");
		String page = admin.post("/roleGroupAmd.do", "role_gid", "G1", "role_gname", "",
				"app_id", "APP1", "groupRoles", "CLERK", "groupRoles", "AUDITOR");
		// Adding AUDITOR beside CLERK is refused with both ids named, and the stored links stay at
		// CLERK alone.
		assertTrue(page, page.contains("角色组中的角色互斥：CLERK AUDITOR"));
		assertEquals("CLERK", Site.value("SELECT GROUP_CONCAT(role_id) FROM rolegroup_role "
				+ "WHERE role_gid = 'G1'"));
		// Once a user holds G1, deleting the group must fail.
		Site.update("INSERT INTO userrolegroup VALUES ('u1', 'APP1', 'G1', NULL, NULL)");
		assertTrue(admin.post("/roleGroupDel.do", "role_gid", "G1", "app_id", "APP1")
				.contains("删除角色组失败"));
	}
}
