/*
 * Tests a user's role group membership per application as the admin. Setup seeds APP1, its group
 * G1 and user u1 with status 3. The add helper gives u1 group G1 in APP1 with an application
 * account and password. One test walks add, list, view, amend and delete and checks the three type
 * 5 transactions they log; the other checks the refusals, including any change to admin's own
 * COPSAP membership.
 */
package com.galdania.copsap.management.userrolegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class UserRoleGroupTest {

	/**
	 * Counts u1's membership rows in APP1; the refusal test expects exactly one to survive.
	 */
	private static final String ROW = "SELECT COUNT(*) FROM userrolegroup WHERE user_id = 'u1' "
			+ "AND app_id = 'APP1'";

	private Browser admin;

	@Before
	public void arrange() throws Exception {
		Site.reset();
		Site.update("INSERT INTO application VALUES ('APP1', '应用一', NULL)");
		Site.update("INSERT INTO rolegroup VALUES ('APP1', 'G1', '组一')");
		Site.update("INSERT INTO user (user_id, dynamic_01, status, create_date) "
				+ "VALUES ('u1', '用户一', 3, NOW())");
		admin = Site.login("admin");
	}

	private String add() throws Exception {
		return admin.post("/userRoleGroupAdd.do", "user_id", "u1", "app_id", "APP1",
				"role_gid", "G1", "app_user_id", "acc1", "app_user_pwd", "pw1");
	}

	@Test
	public void addListAmendDelete() throws Exception {
		String page = admin.get("/userRoleGroupGetAppId.do");
		assertTrue(page, page.contains("应用一"));
		// The application picker lists APP1 but not the management site's own application.
		assertFalse(page, page.contains("CopSap管理站点"));
		page = admin.post("/userRoleGroupGetRoleId.do", "user_id", "u1", "app_id", "APP1");
		assertTrue(page, page.contains("组一") && page.contains("action=\"/userRoleGroupAdd.do\""));

		page = add();
		// The page after adding shows u1's account but not the ADMIN group. Listing with an empty
		// app_id does include ADMIN.
		assertTrue(page, page.contains("acc1") && !page.contains("ADMIN"));
		assertTrue(admin.post("/userRoleGroups.do", "app_id", "").contains("ADMIN"));
		page = admin.get("/userRoleGroupsUser.do?user_id=u1");
		assertTrue(page, page.contains("APP1") && page.contains("acc1"));
		page = admin.get("/userRoleGroupGet.do?user_id=u1&app_id=APP1");
		assertTrue(page, page.contains("value=\"pw1\"") && page.contains("组一"));

		admin.post("/userRoleGroupAmd.do", "user_id", "u1", "app_id", "APP1", "role_gid", "G1",
				"app_user_id", "acc2", "app_user_pwd", "pw2");
		// The amend replaces both the account and the password, checked by reading the row
		// directly.
		assertEquals("acc2 pw2", Site.value("SELECT CONCAT(app_user_id, ' ', app_user_pwd) "
				+ "FROM userrolegroup WHERE user_id = 'u1' AND app_id = 'APP1'"));

		admin.post("/userRoleGroupDel.do", "user_id", "u1", "app_id", "APP1");
		assertEquals(0L, ((Number) Site.value(ROW)).longValue());
		// The logged descriptions are joined in transaction order with GROUP_CONCAT's default
		// comma, so the text pins both wording and sequence.
		assertEquals("添加用户角色组 u1 APP1,修改用户角色组 u1 APP1,删除用户角色组 u1 APP1",
				Site.value("SELECT GROUP_CONCAT(transaction_desc ORDER BY transaction_id) "
						+ "FROM transaction WHERE transaction_type = 5 AND user_id = 'admin'"));
	}

	@Test
	public void refusals() throws Exception {
		add();
		// Adding the same membership twice is refused. Amending or deleting a missing one reports
		// it, and the per-user list without a user_id is an illegal operation.
		assertTrue(add().contains("用户已属于该应用系统的角色组。"));
		assertTrue(admin.post("/userRoleGroupAmd.do", "user_id", "u9", "app_id", "APP1")
				.contains("用户角色组不存在。"));
		assertTrue(admin.post("/userRoleGroupDel.do", "user_id", "u9", "app_id", "APP1")
				.contains("删除用户角色组失败。"));
		assertTrue(admin.get("/userRoleGroupsUser.do").contains("非法操作。"));

		String[] paths = { "/userRoleGroupAdd.do", "/userRoleGroupAmd.do", "/userRoleGroupDel.do" };
		// Add, amend and delete on admin's COPSAP membership are each refused. Afterwards admin
		// still holds ADMIN there, and u1's single APP1 row is untouched.
		for (int i = 0; i < paths.length; i++) {
			String page = admin.post(paths[i], "user_id", "admin", "app_id", "COPSAP",
					"role_gid", "G1");
			assertTrue(paths[i] + page, page.contains("非法操作。"));
		}
		assertEquals("ADMIN", Site.value("SELECT role_gid FROM userrolegroup "
				+ "WHERE user_id = 'admin' AND app_id = 'COPSAP'"));
		assertEquals(1L, ((Number) Site.value(ROW)).longValue());
	}
}
