package com.galdania.copsap.ejb.session.validate;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;

/**
 * 登录验证: the auth server records a successful login as a transaction of type 1 and hands
 * its id to the browser; the pair of user and id must name that record.
 */
public class ValidatesBean implements Validates {

	public boolean simpleValidateUser(String user_id, String transaction_id)
			throws CopSapException {
		int id;
		try {
			id = Integer.parseInt(transaction_id);
		} catch (NumberFormatException e) {
			return false;
		}
		return DbTools.exists("SELECT 1 FROM transaction WHERE transaction_id = ? AND user_id = ? "
				+ "AND transaction_type = 1 AND transaction_status = 100", new Integer(id), user_id);
	}
}
