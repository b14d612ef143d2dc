/*
 * Checks the manager pages as admin. A manager can be added and passed in one step and gets a
 * working login only once a role group is set. Lists page and respect MAX_RESULT. Amending is
 * refused when the card belongs to another user. User status can be set and reset, but no one can
 * change their own status or role group. The change-password page is also covered.
 */
package com.galdania.copsap.management.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class ManagerTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		// m2 is a manager with status 2, card C2 and phone 010-1.
		Site.update("INSERT INTO user (user_id, dynamic_01, dynamic_07, dynamic_10, auth_type, "
				+ "status, manager_flag) VALUES ('m2', '张三', '010-1', 'C2', 1, 2, 1)");
		admin = Site.login("admin");
	}

	private Object column(String column, String id) throws Exception {
		// The column name is joined into the SQL, and only the id is bound as a parameter.
		return Site.value("SELECT " + column + " FROM user WHERE user_id = ?", id);
	}

	/** 管理员管理 (type 4) rows logged for admin */
	private String logged() throws Exception {
		// Returned as a string so it compares directly with "1".
		return Site.value("SELECT COUNT(*) FROM transaction WHERE user_id = 'admin' "
				+ "AND transaction_type = 4").toString();
	}

	/**
	 * Searches with every criterion empty, 50 rows per page, starting at page 1.
	 */
	private String list() throws Exception {
		return admin.post("/managerUsers.do", "user_id", "", "userName", "", "dynamic_10", "",
				"status", "", "pageSize", "50", "page", "1");
	}

	@Test
	public void addPassesAndDispensesAManagerWhoLogsInOnceGivenARoleGroup() throws Exception {
		String page = admin.get("/managerAddForm.do");
		assertTrue(page, page.contains("formManagerScript.js") && page.contains("pageFlag"));
		// C2 already belongs to m2, so the add is refused and no apply row is left.
		page = admin.post("/managerApplyAdd.do", "pageFlag", "1", "user_id", "M1",
				"dynamic_01", "王五", "dynamic_09", "m1@x", "dynamic_10", "C2");
		assertTrue(page, page.contains("该卡号已被其他用户使用"));
		assertEquals(0L, ((Number) Site.value("SELECT COUNT(*) FROM apply")).longValue());
		// The second post uses a different pageFlag, since reusing a flag counts as a repeat
		// submit in ApplyTest. M1 is stored as m1 with auth_type 1, status 1 and manager_flag 1,
		// its key is shown, and apply stays empty.
		page = admin.post("/managerApplyAdd.do", "pageFlag", "2", "user_id", "M1",
				"dynamic_01", "王五", "dynamic_09", "m1@x", "dynamic_10", "C1");
		assertTrue(page, page.contains("口令认证") && page.contains(">m1<")
				&& page.contains(">" + column("user_key", "m1") + "<") && page.contains("王五"));
		assertEquals("1 1 1", Site.value("SELECT CONCAT_WS(' ', auth_type, status, manager_flag) "
				+ "FROM user WHERE user_id = 'm1'"));
		assertEquals(0L, ((Number) Site.value("SELECT COUNT(*) FROM apply")).longValue());
		// Without a role group, m1 is sent to the permission error page, and its role-group select
		// shows a blank option selected.
		Browser m1 = Site.login("m1");
		m1.get("/managerSearchGet.do");
		assertTrue(m1.url, m1.url.endsWith("/pages/error/permissionError.jsp"));
		assertTrue(admin.get("/managerRoleGroupGet.do?user_id=m1").contains("<option selected> </option>"));
		admin.post("/managerRoleGroupAmd.do", "user_id", "m1", "role_gid", "ADMIN");
		assertTrue(admin.get("/managerRoleGroupGet.do?user_id=m1").contains("<option selected>ADMIN</option>"));
		// A fresh login after ADMIN is set reaches the manager search page.
		assertTrue(Site.login("m1").get("/managerSearchGet.do").contains("管理员检索"));
	}

	@Test
	public void roleGroupOfAnUnknownUserOrOnesOwnIsRefused() throws Exception {
		// nobody has no userrolegroup row, so the amend is refused.
		assertTrue(admin.post("/managerRoleGroupAmd.do", "user_id", "nobody", "role_gid", "ADMIN")
				.contains("用户角色组不存在"));
		// admin is refused both viewing and amending its own role group, and its group stays
		// ADMIN.
		assertTrue(admin.get("/managerRoleGroupGet.do?user_id=admin").contains("用户不能设置自己的角色组信息"));
		assertTrue(admin.post("/managerRoleGroupAmd.do", "user_id", "admin", "role_gid", "X")
				.contains("用户不能设置自己的角色组信息"));
		assertEquals("ADMIN", Site.value("SELECT role_gid FROM userrolegroup WHERE user_id = 'admin'"));
	}

	@Test
	public void listPagesAndAmendRefusesAnotherUsersCard() throws Exception {
		assertTrue(admin.get("/managerSearchGet.do").contains("<option>认证方式变更</option>"));
		// With pageSize 1, page 2 of the two users holds m2 and links back to page 1.
		String page = admin.post("/managerUsers.do", "user_id", "", "userName", "", "dynamic_10",
				"", "status", "", "pageSize", "1", "page", "2");
		assertTrue(page, page.contains(">m2<") && page.contains("共 2 条 第 2/2 页")
				&& page.contains("goPage(1)"));
		// MAX_RESULT 1 makes the two users too many. Setting it back to 1000 lets the later steps
		// run normally.
		Site.update("UPDATE sysconfig SET param_value = '1' WHERE param_name = 'MAX_RESULT'");
		assertTrue(list().contains("查询结果太多"));
		Site.update("UPDATE sysconfig SET param_value = '1000' WHERE param_name = 'MAX_RESULT'");
		assertTrue(admin.get("/managerGet.do?user_id=m2").contains("010-1"));
		assertTrue(admin.get("/managerGetForAmd.do?user_id=m2").contains("value=\"010-1\""));
		// The amend changes the phone and logs one type-4 row.
		admin.post("/managerAmd.do", "user_id", "m2", "dynamic_01", "张三", "dynamic_07", "010-2",
				"dynamic_10", "C2");
		assertEquals("010-2", column("dynamic_07", "m2"));
		assertEquals("1", logged());
		Site.update("INSERT INTO user (user_id, auth_type, dynamic_10) VALUES ('u1', 1, 'C1')");
		// C1 now belongs to u1, so the whole amend is refused and the phone stays 010-2.
		page = admin.post("/managerAmd.do", "user_id", "m2", "dynamic_07", "010-3",
				"dynamic_10", "C1");
		assertTrue(page, page.contains("该卡号已被其他用户使用"));
		assertEquals("010-2", column("dynamic_07", "m2"));
	}

	@Test
	public void statusSetResetAndRefusedOnOnesOwnAccount() throws Exception {
		// Five failures and a re-enable date one day ahead make the status page show pending
		// activation, the banned notice and the count 5.
		Site.update("UPDATE user SET consecutive_failures = 5, "
				+ "reenable_date = NOW() + INTERVAL 1 DAY WHERE user_id = 'm2'");
		String page = admin.get("/managerGetUserStatus.do?user_id=m2");
		assertTrue(page, page.contains("待激活") && page.contains("用户目前被禁止认证")
				&& page.contains(">5<") && page.contains("<option>使用</option>"));
		// Resetting the failures shows a normal state with a count of 0.
		page = admin.post("/managerSetUserFailStatus.do", "user_id", "m2");
		assertTrue(page, page.contains("正常") && page.contains(">0<"));
		list();
		// Setting "使用" succeeds and leaves m2 at status 3. Going back to "待激活" is refused as
		// illegal, so the status stays 3.
		page = admin.post("/managerSetUserStatus.do", "user_id", "m2", "userStatus", "使用");
		assertTrue(page, page.contains(">m2</td><td>使用<"));
		page = admin.post("/managerSetUserStatus.do", "user_id", "m2", "userStatus", "待激活");
		assertTrue(page, page.contains("非法操作"));
		assertEquals(3, ((Number) column("status", "m2")).intValue());
		// admin cannot view or set its own status, and it stays at 3.
		assertTrue(admin.get("/managerGetUserStatus.do?user_id=admin").contains("用户不能设置自己的状态"));
		assertTrue(admin.post("/managerSetUserStatus.do", "user_id", "admin", "userStatus", "挂失")
				.contains("用户不能设置自己的状态"));
		assertEquals(3, ((Number) column("status", "admin")).intValue());
	}

	@Test
	public void changePasswordPostsToTheManagerAuthServer() throws Exception {
		// MIN_PASSWORD_LENGTH 9 appears in the page as "length < 9". The form posts to changePwd
		// on port 14431 with admin's id filled in.
		Site.update("UPDATE sysconfig SET param_value = '9' WHERE param_name = 'MIN_PASSWORD_LENGTH'");
		String page = admin.get("/changePwdGet.do");
		assertTrue(page, page.contains("action=\"http://127.0.0.1:14431/changePwd\"")
				&& page.contains("value=\"admin\"") && page.contains("length < 9"));
		assertTrue(admin.get("/changePwdSuccess.do?user_id=admin").contains("口令修改成功"));
		// The failure page echoes the error code passed as err, here 1001.
		page = admin.get("/changePwdFail.do?user_id=x&err=1001");
		assertTrue(page, page.contains("口令修改失败") && page.contains("1001"));
	}
}
