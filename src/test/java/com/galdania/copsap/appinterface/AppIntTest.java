/*
 * Runs the AddUser and DelUser clients against a test site that is reset before each test, then
 * checks the outcome directly in the database through Site.
 */
package com.galdania.copsap.appinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.appinterface.client.AddUser;
import com.galdania.copsap.appinterface.client.DelUser;
import com.galdania.copsap.test.Site;

import org.junit.Before;
import org.junit.Test;

public class AppIntTest {

	@Before
	public void reset() throws Exception {
		Site.reset();
	}

	/**
	 * Builds a fresh client for WXM11 named wang; the checks below find it stored as wxm11.
	 */
	private AddUser wxm() {
		AddUser add = new AddUser();
		add.setUserId("WXM11");
		add.setUserName("wang");
		return add;
	}

	@Test
	public void addUserQueuesAnApplyOnce() throws Exception {
		AddUser add = wxm();
		assertTrue(add.getMessage(), add.add("127.0.0.1", Site.port()));
		// An apply with status 0 exists for wxm11, owned by AppManager.
		assertEquals("AppManager", Site.value("SELECT manager_id FROM apply WHERE user_id = 'wxm11' "
				+ "AND apply_status = 0"));
		// The add writes exactly one type 2 log row.
		assertEquals(1L, ((Number) Site.value("SELECT COUNT(*) FROM transaction "
				+ "WHERE user_id = 'AppManager' AND transaction_type = 2")).longValue());
		add = wxm();
		// A second add of the same id fails, and its message names the id.
		assertFalse(add.add("127.0.0.1", Site.port()));
		assertTrue(add.getMessage(), add.getMessage().contains("wxm11"));
		add.setUserName("");
		// Even with port 1, the expected message is the empty-name check, not a connection
		// failure.
		assertFalse(add.add("127.0.0.1", 1));
		assertEquals("userName is empt", add.getMessage());
		add = wxm();
		add.setUserId("wxm12");
		// The & and = characters in the values must reach the database intact.
		add.setUserName("王&小明");
		add.setAddr("1号楼=2");
		assertTrue(add.getMessage(), add.add("127.0.0.1", Site.port()));
		assertEquals("王&小明 1号楼=2", Site.value("SELECT CONCAT_WS(' ', dynamic_01, dynamic_08) "
				+ "FROM apply WHERE user_id = 'wxm12'"));
	}

	@Test
	public void delUserRemovesTheUserAndItsApply() throws Exception {
		wxm().add("127.0.0.1", Site.port());
		// Adds a user row so that both the user and its apply exist to delete.
		Site.update("INSERT INTO user (user_id, create_date) VALUES ('wxm11', NOW())");
		DelUser del = new DelUser();
		assertTrue(del.getMessage(), del.delUser("127.0.0.1", Site.port(), "wxm11"));
		assertEquals(0L, ((Number) Site.value("SELECT (SELECT COUNT(*) FROM apply) + "
				+ "(SELECT COUNT(*) FROM user WHERE user_id = 'wxm11')")).longValue());
		// With both rows gone, a second delete fails and its message names the id.
		assertFalse(del.delUser("127.0.0.1", Site.port(), "wxm11"));
		assertTrue(del.getMessage(), del.getMessage().contains("wxm11"));
		// A + in the id must reach the site unchanged.
		Site.update("INSERT INTO user (user_id, create_date) VALUES ('wxm+1', NOW())");
		assertTrue(del.getMessage(), del.delUser("127.0.0.1", Site.port(), "wxm+1"));
	}
}
