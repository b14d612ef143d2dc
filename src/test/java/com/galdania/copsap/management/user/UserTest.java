/*
 * Tests the user pages as the admin over three seeded users. Two of them have names starting with
 * 张, so the name search can page over them. Helpers read one user column, count the admin's type 3
 * transactions, and post the name search. Several tests run that search before a change, because
 * the page returned after the change lists users from the search, as the assertions on u1 and u2
 * rows show.
 */
package com.galdania.copsap.management.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class UserTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		// The users differ in card number, auth type and status: u1 has status 0, while u2 and u3
		// have status 3, and u3 alone has auth type 2.
		user("u1", "张三", "C1", 1, 0);
		user("u2", "张四", "C2", 1, 3);
		user("u3", "李五", "C3", 2, 3);
		admin = Site.login("admin");
	}

	private static void user(String id, String name, String card, int authType, int status)
			throws Exception {
		// Columns not listed keep their table defaults. The ints are boxed explicitly before going
		// into the varargs params.
		Site.update("INSERT INTO user (user_id, dynamic_01, dynamic_07, dynamic_10, auth_type, "
				+ "status, manager_flag) VALUES (?, ?, '010-1', ?, ?, ?, 0)", id, name, card,
				new Integer(authType), new Integer(status));
	}

	private Object column(String column, String id) throws Exception {
		// The column name is spliced into the SQL text, so it takes only the fixed names these
		// tests pass; the user id is bound as a parameter.
		return Site.value("SELECT " + column + " FROM user WHERE user_id = ?", id);
	}

	/** manager operations (type 3) logged for admin */
	private Object logged() throws Exception {
		// toString() turns the Long count into text, so the assertEquals calls with "1" compare
		// strings.
		return Site.value("SELECT COUNT(*) FROM transaction WHERE user_id = 'admin' "
				+ "AND transaction_type = 3").toString();
	}

	/** users named 张.. */
	private String search(String pageSize, String page) throws Exception {
		return admin.post("/users.do", "user_id", "", "userName", "张", "dynamic_10", "",
				"status", "", "pageSize", pageSize, "page", page);
	}

	@Test
	public void searchPagesByNameAndReplaysFromTheSession() throws Exception {
		assertTrue(admin.get("/userSearchGet.do").contains("<option>认证方式变更</option>"));
		String page = search("1", "1");
		// With pageSize 1, the first page holds only u1 and reports 2 matches on 2 pages; u3's
		// name does not match.
		assertTrue(page, page.contains(">u1<") && !page.contains(">u2<"));
		assertTrue(page, page.contains("共 2 条 第 1/2 页") && page.contains("goPage(2)"));
		page = search("1", "2");
		assertTrue(page, page.contains(">u2<") && page.contains("第 2/2 页"));
		// A plain GET of /users.do repeats the last search from the session, the one for page 2,
		// so u2 shows.
		assertTrue(admin.get("/users.do").contains(">u2<"));
	}

	@Test
	public void amendRefusesAnotherUsersCard() throws Exception {
		assertTrue(admin.get("/userGet.do?user_id=u2").contains("010-1"));
		assertTrue(admin.get("/userGetForAmd.do?user_id=u2").contains("checkForm(this)"));
		search("50", "1");
		// An amend keeping u2's own card C2 is stored and logged once. Moving u2 to C1, which u1
		// holds, is refused, and dynamic_07 stays 010-2.
		String page = admin.post("/userAmd.do", "user_id", "u2", "dynamic_01", "张四",
				"dynamic_07", "010-2", "dynamic_10", "C2");
		assertTrue(page, page.contains(">u2<"));
		assertEquals("010-2", column("dynamic_07", "u2"));
		assertEquals("1", logged());
		page = admin.post("/userAmd.do", "user_id", "u2", "dynamic_01", "张四",
				"dynamic_07", "010-3", "dynamic_10", "C1");
		assertTrue(page, page.contains("该卡号已被其他用户使用"));
		assertEquals("010-2", column("dynamic_07", "u2"));
	}

	@Test
	public void statusSetOnlyToAnAllowedOne() throws Exception {
		String page = admin.get("/userGetUserStatus.do?user_id=u1");
		assertTrue(page, page.contains("待分发") && page.contains("<option>使用</option>"));
		search("50", "1");
		// From status 0 the page offers 使用. Setting it stores status 3 and logs once, while 待激活 is
		// refused afterwards and an unknown user gets the not-found message.
		page = admin.post("/userSetUserStatus.do", "user_id", "u1", "userStatus", "使用");
		assertTrue(page, page.contains(">u1</td><td>使用<"));
		assertEquals(3, ((Number) column("status", "u1")).intValue());
		assertEquals("1", logged());
		page = admin.post("/userSetUserStatus.do", "user_id", "u1", "userStatus", "待激活");
		assertTrue(page, page.contains("非法操作"));
		assertEquals(3, ((Number) column("status", "u1")).intValue());
		page = admin.post("/userSetUserStatus.do", "user_id", "nobody", "userStatus", "使用");
		assertTrue(page, page.contains("用户不存在"));
	}

	@Test
	public void failureStatusReset() throws Exception {
		// Five failures with re-enabling a day ahead show as blocked. The reset sets the count
		// back to 0 and logs once.
		Site.update("UPDATE user SET consecutive_failures = 5, "
				+ "reenable_date = NOW() + INTERVAL 1 DAY WHERE user_id = 'u2'");
		String page = admin.get("/userGetUserStatus.do?user_id=u2");
		assertTrue(page, page.contains("用户目前被禁止认证") && page.contains(">5<"));
		page = admin.post("/userSetUserFailStatus.do", "user_id", "u2");
		assertTrue(page, page.contains("正常") && page.contains(">0<"));
		assertEquals(0, ((Number) column("consecutive_failures", "u2")).intValue());
		assertEquals("1", logged());
	}

	@Test
	public void authTypeChangeSetsStatus5() throws Exception {
		String page = admin.get("/userGetUserAuthType.do?user_id=u2");
		assertTrue(page, page.contains("<option selected>口令认证</option>"));
		search("50", "1");
		// Choosing certificate auth with two machine bindings stores auth_type 2,
		// machine_auth_type 5 and status 5. The form afterwards shows the IP binding checked.
		page = admin.post("/userSetUserAuthType.do", "user_id", "u2", "userAuthType", "证书认证",
				"userMAuthType", "IP地址绑定", "userMAuthType", "硬盘序列号绑定");
		assertTrue(page, page.contains(">u2</td><td>认证方式变更<"));
		assertEquals(2, ((Number) column("auth_type", "u2")).intValue());
		assertEquals(5, ((Number) column("machine_auth_type", "u2")).intValue());
		assertEquals(5, ((Number) column("status", "u2")).intValue());
		page = admin.get("/userGetUserAuthType.do?user_id=u2");
		assertTrue(page, page.contains("value=\"IP地址绑定\" checked"));
		// An auth type name the form does not offer is an illegal operation.
		page = admin.post("/userSetUserAuthType.do", "user_id", "u2", "userAuthType", "其他");
		assertTrue(page, page.contains("非法操作"));
		// Giving u3 the card C1 that u1 holds makes switching u3 to password auth fail the card
		// check, so auth_type stays 2.
		Site.update("UPDATE user SET dynamic_10 = 'C1' WHERE user_id = 'u3'");
		page = admin.post("/userSetUserAuthType.do", "user_id", "u3", "userAuthType", "口令认证");
		assertTrue(page, page.contains("该卡号已被其他用户使用"));
		assertEquals(2, ((Number) column("auth_type", "u3")).intValue());
		page = admin.post("/userSetUserAuthType.do", "user_id", "nobody", "userAuthType", "证书认证");
		// An unknown user is refused, yet the page still lists u2 from the saved search.
		assertTrue(page, page.contains("用户不存在") && page.contains(">u2</td>"));
	}
}
