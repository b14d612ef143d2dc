/*
 * Keeps registration applications in the apply table and moves passed ones into the user table.
 * addApply normalizes the id, refuses ids held by a user or a pending application, and inserts a
 * pending row. amdApply and setRejectionCode change only pending rows. passApply reads the pending
 * row through getApply, inserts the user with a generated key and then deletes the application.
 * addApply, passApply and setRejectionCode each write an operation log row after their database
 * change.
 */
package com.galdania.copsap.ejb.session.apply;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.transaction.TransactionsBean;
import com.galdania.copsap.ejb.session.user.UsersBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 注册申请: the rows of the apply table. apply_status 0 待审核, 2 已拒绝; a passed apply
 * becomes a user (status 0 待分发) and its row is deleted.
 */
public class ApplysBean implements Applys {

	/** the columns in the order of the Apply constructor */
	private static final String COLUMNS = "apply_date, application_number, user_id, "
			+ UsersBean.DYNAMICS + ", machine_auth_type, auth_type, manager_flag, apply_status, "
			+ "date_local, manager_id, rejection_code, rejection_date";

	/**
	 * The 62 characters randomKey draws from, so each key character is one of 62 equally likely
	 * choices.
	 */
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			+ "0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/** 操作日志 type 2 注册申请 */
	private void log(String managerId, String remoteAddr, String desc) throws CopSapException {
		new TransactionsBean().addTransaction(managerId, remoteAddr, 2, 100, desc);
	}

	/** 0 (none given) or an unknown -1 is stored as NULL */
	private static Integer orNull(int value) {
		return value <= 0 ? null : new Integer(value);
	}

	/**
	 * Joins two arrays into one growable list so callers can append further SQL parameters in
	 * placeholder order, e.g. {a, b} and {c} give [a, b, c].
	 */
	private static List params(Object[] first, Object[] rest) {
		List list = new ArrayList();
		for (int i = 0; i < first.length; i++) {
			list.add(first[i]);
		}
		for (int i = 0; i < rest.length; i++) {
			list.add(rest[i]);
		}
		return list;
	}

	public void addApply(Apply apply, String managerId, String remoteAddr)
			throws ExistException, CopSapException {
		if (apply.getUser_id() == null || apply.getUser_id().trim().length() == 0) {
			throw new CopSapException("用户ID为空");
		}
		// Ids are trimmed and lower-cased, so " Alice " is checked and stored as "alice"; both
		// existence checks use this form.
		String user_id = apply.getUser_id().trim().toLowerCase();
		if (DbTools.exists("SELECT 1 FROM user WHERE user_id = ?", user_id)) {
			throw new ExistException("用户 " + user_id + " 已存在");
		}
		// Only a pending application (status 0) blocks; a rejected one (status 2) does not, so a
		// rejected id can apply again.
		if (DbTools.exists("SELECT 1 FROM apply WHERE user_id = ? AND apply_status = 0",
				user_id)) {
			throw new ExistException("用户 " + user_id + " 已提交注册申请");
		}
		Date applyDate = apply.getApply_date() == null ? new Date() : apply.getApply_date();
		// Parameters follow the INSERT column order: id, date, the dynamic fields, then
		// machine_auth_type, auth_type, manager_flag and manager_id; apply_status 0 and date_local
		// NOW() are literals in the SQL and take no parameter.
		List params = params(new Object[] { user_id, applyDate }, apply.getDynamics());
		params.add(orNull(apply.getMachine_auth_type()));
		params.add(orNull(apply.getAuth_type()));
		params.add(apply.getManager_flag());
		params.add(managerId);
		DbTools.update("INSERT INTO apply (user_id, apply_date, " + UsersBean.DYNAMICS + ", "
				+ "machine_auth_type, auth_type, manager_flag, apply_status, date_local, manager_id) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, 0, NOW(), ?)", params.toArray());
		log(managerId, remoteAddr, "添加注册申请 " + user_id);
	}

	public void amdApply(Apply apply) throws NotExistException, CopSapException {
		// The dynamic fields come first because the SET_DYNAMICS placeholders precede auth_type,
		// machine_auth_type and user_id. The id is used as given, without addApply's trimming and
		// lower-casing, and a zero row count means no pending application has it.
		List params = params(apply.getDynamics(), new Object[] { orNull(apply.getAuth_type()),
				new Integer(apply.getMachine_auth_type()), apply.getUser_id() });
		if (DbTools.update("UPDATE apply SET " + UsersBean.SET_DYNAMICS
				+ ", auth_type = ?, machine_auth_type = ? "
				+ "WHERE user_id = ? AND apply_status = 0", params.toArray()) == 0) {
			throw new NotExistException("注册申请 " + apply.getUser_id() + " 不存在");
		}
	}

	public boolean isUserCardExist(String card) throws CopSapException {
		return isCardUsed(1, card);
	}

	public boolean isCentralUserCardExist(String card) throws CopSapException {
		return isCardUsed(3, card);
	}

	/** a user of the auth type holds the card (dynamic_10) */
	private boolean isCardUsed(int authType, String card) throws CopSapException {
		// A null or empty card counts as unused and is not queried.
		return card != null && card.length() > 0 && DbTools.exists("SELECT 1 FROM user "
				+ "WHERE auth_type = ? AND dynamic_10 = ?", new Integer(authType), card);
	}

	/** 审核通过: the user is created 待分发 with an initial password or an activation code */
	public void passApply(String user_id, String managerId, String remoteAddr)
			throws NotExistException, ExistException, CopSapException {
		Apply apply = getApply(user_id);
		// getApply sees only pending rows, so a rejected or already passed id fails here.
		if (apply == null) {
			throw new NotExistException("注册申请 " + user_id + " 不存在");
		}
		if (DbTools.exists("SELECT 1 FROM user WHERE user_id = ?", user_id)) {
			throw new ExistException("用户 " + user_id + " 已存在");
		}
		// A stored auth type 0 falls back to 1, which sets the key length below: 0 or 1 gives 8
		// characters, 3 gives 16.
		int authType = apply.getAuth_type() == 0 ? 1 : apply.getAuth_type();
		Integer managerFlag = apply.getManager_flag() == null ? new Integer(0)
				: apply.getManager_flag();
		// 口令认证: 8位初始口令; 其他: 16位激活码
		String userKey = randomKey(authType == 1 ? 8 : 16);
		List params = params(new Object[] { apply.getUser_id() }, apply.getDynamics());
		params.add(new Integer(authType));
		params.add(new Integer(apply.getMachine_auth_type()));
		params.add(managerFlag);
		params.add(userKey);
		params.add(managerId);
		DbTools.update("INSERT INTO user (user_id, " + UsersBean.DYNAMICS + ", auth_type, "
				+ "machine_auth_type, status, manager_flag, user_key, create_date, manager_id) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, "
				+ "?, ?, NOW(), ?)", params.toArray());
		// Runs after the user insert and removes only the pending row, so the application goes
		// away once its user has been written.
		DbTools.update("DELETE FROM apply WHERE user_id = ? AND apply_status = 0", user_id);
		log(managerId, remoteAddr, "通过注册申请 " + user_id);
	}

	/**
	 * Builds a key of the given length from LETTERS; 8 characters give 62^8, about 2.2×10^14,
	 * possible keys.
	 */
	private static String randomKey(int length) {
		StringBuffer key = new StringBuffer(length);
		for (int i = 0; i < length; i++) {
			key.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
		}
		return key.toString();
	}

	public Apply getApply(String user_id) throws CopSapException {
		return (Apply) DbTools.queryOne("SELECT " + COLUMNS + " FROM apply WHERE user_id = ? "
				+ "AND apply_status = 0", DbTools.reader(Apply.class), user_id);
	}

	public void setRejectionCode(String user_id, int code, String managerId, String remoteAddr)
			throws CopSapException {
		// Only a pending row is rejected. It stays in the table with status 2, the code and the
		// time, and a second rejection of the same id finds no pending row and fails.
		if (DbTools.update("UPDATE apply SET apply_status = 2, rejection_code = ?, "
				+ "rejection_date = NOW() WHERE user_id = ? AND apply_status = 0",
				new Integer(code), user_id) == 0) {
			throw new NotExistException("注册申请 " + user_id + " 不存在");
		}
		log(managerId, remoteAddr, "拒绝注册申请 " + user_id);
	}

	/** 待审核的申请: user_id, 姓名 (dynamic_01), 卡号 (dynamic_10) contain the values */
	public ApplyResult getApplysByPage(ApplyQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException {
		// Each addLike or addDateRange call extends this condition and adds its value to params,
		// keeping placeholders and values in step; pages are ordered by application_number.
		StringBuffer from = new StringBuffer("apply WHERE apply_status = 0");
		List params = new ArrayList();
		DbTools.addLike(from, params, "user_id", query.getUser_id());
		DbTools.addLike(from, params, "dynamic_01", query.getUserName());
		DbTools.addLike(from, params, "dynamic_10", query.getDynamic_10());
		DbTools.addDateRange(from, params, "apply_date", query.getDate_start(),
				query.getDate_end());
		ApplyResult result = new ApplyResult();
		DbTools.page(result, COLUMNS, from.toString(), "application_number", params,
				DbTools.reader(Apply.class), pageSize, page);
		return result;
	}
}
