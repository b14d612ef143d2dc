package com.galdania.copsap.ejb.session.validate;

import com.galdania.copsap.ejb.common.CopSapException;

/**
 * 登录验证
 */
public interface Validates {

	// the login transaction the auth server recorded for the user
	boolean simpleValidateUser(String user_id, String transaction_id) throws CopSapException;
}
