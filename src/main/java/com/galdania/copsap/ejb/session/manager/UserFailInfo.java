/*
 * Holds failure details for a manager; the one-argument constructor leaves the failure count and
 * re-enable date null.
 */
package com.galdania.copsap.ejb.session.manager;

import java.util.Date;

/**
 * 管理员认证失败信息
 */
public class UserFailInfo extends com.galdania.copsap.ejb.session.user.UserFailInfo {

	public UserFailInfo(String user_id, Integer consecutive_failures, Date reenable_date) {
		super(user_id, consecutive_failures, reenable_date);
	}

	public UserFailInfo(String user_id) {
		super(user_id, null, null);
	}
}
