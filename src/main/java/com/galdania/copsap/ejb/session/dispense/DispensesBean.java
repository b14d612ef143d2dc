/*
 * Works on user rows waiting for dispensing (status 0). Paging and the id lookups read user rows
 * into Dispense or DispenseInfo objects. dispense moves one user from 0 to 1 with a conditional
 * update, and the public methods differ only in whether they log and whether a user not waiting is
 * an error. Mail and activation settings come from the COPSAP group of the system configuration.
 */
package com.galdania.copsap.ejb.session.dispense;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.sysconfig.SysConfig;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigsBean;
import com.galdania.copsap.ejb.session.transaction.TransactionsBean;
import com.galdania.copsap.ejb.session.user.UsersBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 帐户分发: the users (managers included) passed and waiting for their keys, status 0 待分发;
 * dispensing sets them 1 已分发.
 */
public class DispensesBean implements Dispenses {

	/**
	 * Column order of the DispenseInfo constructor: id, auth type, key.
	 */
	private static final String KEY_COLUMNS = "user_id, auth_type, user_key";

	/** user_id, name (dynamic_01), card (dynamic_10) contain the values; create_date in range */
	public DispenseResult getUsersByPage(DispenseQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException {
		// Each filter call extends this condition and adds its value to params; pages are sorted
		// by user_id.
		StringBuffer from = new StringBuffer("user WHERE status = 0");
		List params = new ArrayList();
		DbTools.addLike(from, params, "user_id", query.getUser_id());
		DbTools.addLike(from, params, "dynamic_01", query.getUserName());
		DbTools.addLike(from, params, "dynamic_10", query.getDynamic_10());
		DbTools.addDateRange(from, params, "create_date", query.getDate_start(),
				query.getDate_end());
		DispenseResult result = new DispenseResult();
		DbTools.page(result, "user_id, " + UsersBean.DYNAMICS, from.toString(), "user_id", params,
				DbTools.reader(Dispense.class), pageSize, page);
		return result;
	}

	private String sysConfig(String param_name) throws CopSapException {
		SysConfig config = new SysConfigsBean().getSysConfig("COPSAP", param_name);
		// A missing parameter gives null rather than an error.
		return config == null ? null : config.getParam_value();
	}

	public String getOwnerEmailAddress() throws CopSapException {
		return sysConfig("OWNER_EMAIL");
	}

	public String getActivateURL() throws CopSapException {
		return sysConfig("ACTIVATE_URL");
	}

	public String getSmtpServerAddress() throws CopSapException {
		return sysConfig("SMTP_SERVER");
	}

	/** the users of the ids, in user_id order */
	private Collection users(String columns, Class type, String[] user_ids)
			throws CopSapException {
		// Null or empty ids return an empty list with no query, which also avoids an empty IN ().
		if (user_ids == null || user_ids.length == 0) {
			return new ArrayList();
		}
		StringBuffer in = new StringBuffer();
		// One placeholder per id, e.g. three ids give "?, ?, ?".
		for (int i = 0; i < user_ids.length; i++) {
			in.append(i == 0 ? "?" : ", ?");
		}
		// The cast passes the ids as separate parameters, one per placeholder. Results follow
		// user_id order rather than the array order, and a repeated id yields its row once.
		return DbTools.query("SELECT " + columns + " FROM user WHERE user_id IN (" + in
				+ ") ORDER BY user_id", DbTools.reader(type), (Object[]) user_ids);
	}

	public Collection getUsersKey(String[] user_ids) throws CopSapException {
		return users(KEY_COLUMNS, DispenseInfo.class, user_ids);
	}

	public Collection getUsersInfo(String[] user_ids) throws CopSapException {
		return users("user_id, " + UsersBean.DYNAMICS, Dispense.class, user_ids);
	}

	public DispenseInfo getUserKey(String user_id) throws CopSapException {
		// Reads the key whatever the user's status, so users already dispensed can still be looked
		// up.
		DispenseInfo info = (DispenseInfo) DbTools.queryOne("SELECT " + KEY_COLUMNS
				+ " FROM user WHERE user_id = ?", DbTools.reader(DispenseInfo.class), user_id);
		if (info == null) {
			throw new NotExistException("用户 " + user_id + " 不存在");
		}
		return info;
	}

	/** a waiting user becomes 已分发; false when the user is not waiting */
	private boolean dispense(String user_id) throws CopSapException {
		// Because of the status 0 condition, a second call for the same user changes nothing and
		// returns false.
		return DbTools.update("UPDATE user SET status = 1 WHERE user_id = ? AND status = 0",
				user_id) > 0;
	}

	public void dispenseUsers(String[] user_ids) throws CopSapException {
		for (int i = 0; i < user_ids.length; i++) {
			// The result is ignored, so users not waiting are skipped without notice.
			dispense(user_ids[i]);
		}
	}

	/** the users not waiting are left as they are; one log row a user dispensed */
	public void dispenseUsers(String[] user_ids, String managerId, String remoteAddr)
			throws CopSapException {
		for (int i = 0; i < user_ids.length; i++) {
			if (dispense(user_ids[i])) {
				log(user_ids[i], managerId, remoteAddr);
			}
		}
	}

	public void dispenseUser(String user_id, String managerId, String remoteAddr)
			throws CopSapException {
		// Unlike dispenseUsers, a user not waiting is an error here, and nothing is logged.
		if (!dispense(user_id)) {
			throw new NotExistException("待分发用户 " + user_id + " 不存在");
		}
		log(user_id, managerId, remoteAddr);
	}

	private void log(String user_id, String managerId, String remoteAddr)
			throws CopSapException {
		// Log type 8, written only after the status change took effect.
		new TransactionsBean().addTransaction(managerId, remoteAddr, 8, 100, "帐户分发 "
				+ user_id);
	}
}
