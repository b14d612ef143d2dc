/*
 * Writes pending rows straight into the apply table with SQL, then checks the admin pages for
 * paged search, view, pass, reject and add. Passing an apply creates a user row and empties apply.
 * Rejecting sets a status and a code. Adding depends on the pageFlag value the form carries.
 */
package com.galdania.copsap.management.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class ApplyTest {

	private Browser admin;

	@Before
	public void reset() throws Exception {
		Site.reset();
		admin = Site.login("admin");
	}

	/**
	 * Every apply gets the same name in dynamic_01 and the current date. The card goes in
	 * dynamic_10, and authType and mAuthType may be null.
	 */
	private static void apply(String user_id, String card, Integer authType, Integer mAuthType)
			throws Exception {
		Site.update("INSERT INTO apply (user_id, apply_date, dynamic_01, dynamic_10, auth_type, "
				+ "machine_auth_type) VALUES (?, NOW(), '张三', ?, ?, ?)", user_id, card, authType,
				mAuthType);
	}

	@Test
	public void searchListsPendingApplysByPage() throws Exception {
		apply("a1", "C1", null, null);
		apply("a2", "C2", null, null);
		apply("a3", "C3", null, null);
		apply("b1", "C1", null, null);
		// The user_id "a" matches a1, a2 and a3 but not b1. With pageSize 2, page 1 holds a1 and
		// a2 and links to page 2, which holds a3.
		String page = admin.post("/applys.do", "user_id", "a", "startDate", "2000-01-01",
				"pageSize", "2", "page", "1");
		assertTrue(page, page.contains("a1") && page.contains("a2") && !page.contains("a3"));
		assertTrue(page, page.contains("goPage(2)") && !page.contains("b1"));
		page = admin.post("/applys.do", "user_id", "a", "pageSize", "2", "page", "2");
		assertTrue(page, page.contains("a3") && !page.contains("a1"));
		// A bare GET with no criteria still lists a3.
		assertTrue(admin.get("/applys.do").contains("a3"));
		// Setting MAX_RESULT to 2 makes three matches too many, so the search returns the
		// too-many-results message instead of a page.
		Site.update("UPDATE sysconfig SET param_value = '2' WHERE param_name = 'MAX_RESULT'");
		assertTrue(admin.post("/applys.do", "user_id", "a", "pageSize", "2").contains("查询结果太多"));
	}

	@Test
	public void viewShowsAuthTypeAndMachineFlags() throws Exception {
		// auth_type 2 selects the certificate option. machine_auth_type 5 shows the IP and
		// disk-serial boxes checked and the MAC box unchecked. An apply with no auth type offers
		// the link to the rejection page.
		apply("a1", null, 2, 5);
		apply("a2", null, null, null);
		String page = admin.get("/applyGet.do?user_id=a1");
		assertTrue(page, page.contains("<option selected>证书认证"));
		assertTrue(page, page.contains("IP地址绑定\" checked") && page.contains("硬盘序列号绑定\" checked")
				&& !page.contains("MAC地址绑定\" checked"));
		assertTrue(admin.get("/applyGet.do?user_id=a2").contains("applyGetRejectionCode.do?user_id=a2"));
	}

	@Test
	public void passRefusesAUsedCardThenCreatesTheUser() throws Exception {
		apply("a1", "C1", null, null);
		// u1 already holds card C1, so passing a1 with C1 is refused with the used-card message.
		Site.update("INSERT INTO user (user_id, auth_type, dynamic_10) VALUES ('u1', 1, 'C1')");
		String page = admin.post("/applyAmd.do", "user_id", "a1", "dynamic_01", "张三",
				"dynamic_10", "C1", "auth_type", "口令认证");
		assertTrue(page, page.contains("该卡号已被其他用户使用"));
		admin.post("/applyAmd.do", "user_id", "a1", "dynamic_01", "张三", "dynamic_10", "C2",
				"auth_type", "口令认证", "mAuth_type", "IP地址绑定");
		// CONCAT_WS reads back name, card, auth_type 1, machine_auth_type 0, status 0 and a
		// generated user_key 8 characters long.
		assertEquals("张三 C2 1 0 0 8", Site.value("SELECT CONCAT_WS(' ', dynamic_01, dynamic_10, "
				+ "auth_type, machine_auth_type, status, LENGTH(user_key)) FROM user WHERE user_id = 'a1'"));
		assertNull(Site.value("SELECT 1 FROM apply"));
		// The apply row is gone, so a second pass gets the not-found message. Across the refused,
		// accepted and repeated posts, only one type-2 transaction row is logged for admin.
		assertTrue(admin.post("/applyAmd.do", "user_id", "a1", "auth_type", "证书认证")
				.contains("注册申请不存在"));
		assertEquals(1L, ((Number) Site.value("SELECT COUNT(*) FROM transaction "
				+ "WHERE user_id = 'admin' AND transaction_type = 2")).longValue());
	}

	@Test
	public void rejectSetsTheCodeAndRefusesAnUnknownOne() throws Exception {
		apply("a1", null, null, null);
		// The rejection page lists the known codes. The unknown code "x" is refused as an illegal
		// operation.
		assertTrue(admin.get("/applyGetRejectionCode.do?user_id=a1").contains("<option>资料不全"));
		assertTrue(admin.post("/applySetRejectionCode.do", "user_id", "a1", "rejectionCode", "x")
				.contains("非法操作"));
		admin.post("/applySetRejectionCode.do", "user_id", "a1", "rejectionCode", "资料不实");
		// After rejecting with a listed code, the row has apply_status 2, rejection_code 2 and a
		// rejection_date.
		assertEquals("2 2", Site.value("SELECT CONCAT_WS(' ', apply_status, rejection_code) "
				+ "FROM apply WHERE rejection_date IS NOT NULL"));
	}

	@Test
	public void addFollowsThePageFlagRules() throws Exception {
		// With no pageFlag, the page counts as expired. Flag 1 is accepted once and stores WW as
		// ww. A second post with flag 1 counts as a repeat submit, and flag 2 for the existing ww
		// is refused as already applied. The form page must render a non-empty pageFlag.
		assertTrue(admin.post("/applyAdd.do", "user_id", "WW").contains("页面已失效"));
		String page = admin.post("/applyAdd.do", "pageFlag", "1", "user_id", "WW",
				"dynamic_01", "王五");
		assertTrue(page, page.contains("ww") && page.contains("王五"));
		assertTrue(admin.post("/applyAdd.do", "pageFlag", "1", "user_id", "WW2").contains("请不要重复提交"));
		assertTrue(admin.post("/applyAdd.do", "pageFlag", "2", "user_id", "ww").contains("已申请或已注册"));
		assertEquals("王五", Site.value("SELECT dynamic_01 FROM apply WHERE user_id = 'ww'"));
		assertFalse(admin.get("/applyAddForm.do").contains("pageFlag\" value=\"\""));
	}
}
