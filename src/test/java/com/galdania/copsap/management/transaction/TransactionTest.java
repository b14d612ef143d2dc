/*
 * Checks the transaction search as the admin. Two settings changes made today are found by user,
 * card number, type and date range, and paged at one row per page. With a result limit of zero,
 * the search is refused.
 */
package com.galdania.copsap.management.transaction;

import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class TransactionTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	@Test
	public void searchPagesOverTheSettingsChanges() throws Exception {
		Browser admin = Site.login("admin");
		// Admin is given the card number CARD01 so the search can filter on dynamic_10.
		Site.update("UPDATE user SET dynamic_10 = 'CARD01' WHERE user_id = 'admin'");
		admin.post("/sysConfigAmd.do", "prog_name", "COPSAP", "param_name", "SMTP_SERVER",
				"param_value", "mail.example:25");
		admin.post("/sysConfigAmd.do", "prog_name", "COPSAP", "param_name", "OWNER_EMAIL",
				"param_value", "root@example");
		assertTrue(admin.get("/transactionGet.do").contains("<option>系统设置</option>"));
		// Both dates are today in yyyy-MM-dd form, matching the rows the two amends have just
		// written.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String page = admin.post("/transactions.do", "user_id", "admin", "dynamic_10", "CARD01",
				"transaction_type", "系统设置", "startDate", today, "endDate", today,
				"pageSize", "1", "page", "1");
		// With pageSize 1 there are 2 rows on 2 pages. Page 1 holds the later OWNER_EMAIL change,
		// and the form keeps the chosen type so the next page repeats the same search.
		assertTrue(page, page.contains("共 2 条，第 1/2 页") && page.contains("goPage(2)")
				&& page.contains("OWNER_EMAIL") && !page.contains("SMTP_SERVER")
				&& page.contains("CARD01") && page.contains(today + " ")
				&& page.contains("<td>成功</td>")
				&& page.contains("name=\"transaction_type\" value=\"系统设置\""));
		page = admin.post("/transactions.do", "user_id", "admin", "dynamic_10", "CARD01",
				"transaction_type", "系统设置", "startDate", today, "endDate", today,
				"pageSize", "1", "page", "2");
		assertTrue(page, page.contains("第 2/2 页") && page.contains("SMTP_SERVER")
				&& page.contains("goPage(1)"));
	}

	@Test
	public void tooManyRowsAreRefused() throws Exception {
		Browser admin = Site.login("admin");
		// With MAX_RESULT at 0, a search that matches at least the login row Site.login wrote must
		// be refused. The refusal page still offers the type choices.
		Site.update("UPDATE sysconfig SET param_value = '0' WHERE param_name = 'MAX_RESULT'");
		String page = admin.post("/transactions.do", "user_id", "admin", "transaction_type", "",
				"pageSize", "50", "page", "1");
		assertTrue(page, page.contains("查询结果太多") && page.contains("<option>用户登录</option>"));
	}
}
