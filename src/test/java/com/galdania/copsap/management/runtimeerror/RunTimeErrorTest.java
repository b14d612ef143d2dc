/*
 * Checks the runtime error page as the admin. Rows sharing one event id are listed in code order,
 * and an event id that is not a number, or one with no rows, is refused with its own message.
 */
package com.galdania.copsap.management.runtimeerror;

import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class RunTimeErrorTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	@Test
	public void rowsOfTheEventAreListed() throws Exception {
		String insert = "INSERT INTO runtimeerror (eventid, errcode, errdate, errlevel, errtext, "
				+ "ipaddress, sourcename, linenumber, user_id) VALUES (77, ?, NOW(), 1, ?, "
				+ "'10.0.0.1', 'auth.c', 10, 'u1')";
		// Both rows share event 77 and differ only in code and text. The page must show code 2001
		// before 2002.
		Site.update(insert, 2001, "数据库连接失败");
		Site.update(insert, 2002, "发送应答失败");
		String page = Site.login("admin").post("/runTimeErrorGet.do", "eventId", "77");
		assertTrue(page, page.contains("数据库连接失败") && page.contains("发送应答失败")
				&& page.indexOf("2001") < page.indexOf("2002"));
	}

	@Test
	public void notANumberOrNoRowsIsRefused() throws Exception {
		Browser admin = Site.login("admin");
		String page = admin.post("/runTimeErrorGet.do", "eventId", "abc");
		assertTrue(page, page.contains("事件ID必须是数字"));
		// Event 78 has no rows after the reset.
		page = admin.post("/runTimeErrorGet.do", "eventId", "78");
		assertTrue(page, page.contains("该事件没有运行错误记录"));
	}
}
