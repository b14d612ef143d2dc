/*
 * Reads and updates the rows of the user table that carry one manager_flag value, which is 0 for
 * the public constructor. Every query adds manager_flag = ?, so a bean sees only its own rows.
 * Writes go through set, which updates the row, turns a missing row into NotExistException and
 * only then logs the operation through TransactionsBean. The protected constructor and methods let
 * a subclass choose another flag and other row classes.
 */
package com.galdania.copsap.ejb.session.user;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.common.QueryResult;
import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.common.UserInfo;
import com.galdania.copsap.ejb.common.UserQueryInfo;
import com.galdania.copsap.ejb.session.transaction.TransactionsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 用户管理: the rows of the user table that are not managers. ManagersBean works on the
 * managers' rows through the same code.
 */
public class UsersBean implements Users {

	/** the user's twenty attributes, as columns of the user and apply tables */
	public static final String DYNAMICS = "dynamic_01, dynamic_02, dynamic_03, dynamic_04, "
			+ "dynamic_05, dynamic_06, dynamic_07, dynamic_08, dynamic_09, dynamic_10, dynamic_11, "
			+ "dynamic_12, dynamic_13, dynamic_14, dynamic_15, dynamic_16, dynamic_17, dynamic_18, "
			+ "dynamic_19, dynamic_20";

	/** "dynamic_01 = ?, ..., dynamic_20 = ?" */
	public static final String SET_DYNAMICS = DYNAMICS.replaceAll(",", " = ?,") + " = ?";

	/** the columns in the order of the UserInfo constructor */
	public static final String COLUMNS = "status, user_id, " + DYNAMICS
			+ ", auth_type, machine_auth_type, manager_id";

	/**
	 * Boxed once, so every query can bind it directly as a parameter.
	 */
	private final Integer managerFlag;
	/**
	 * The class DbTools.reader builds from the COLUMNS select; find casts rows to UserInfo and
	 * getUser casts them to User, so User.class from the public constructor satisfies both casts.
	 */
	private final Class rowType;
	private final Class failInfoType;

	/**
	 * Plain users: manager_flag 0, read as User and UserFailInfo.
	 */
	public UsersBean() {
		this(0, User.class, UserFailInfo.class);
	}

	/** the rows of manager_flag, read as rowType and failInfoType */
	protected UsersBean(int managerFlag, Class rowType, Class failInfoType) {
		this.managerFlag = new Integer(managerFlag);
		this.rowType = rowType;
		this.failInfoType = failInfoType;
	}

	/** one row a manager operation: 3 用户管理, 4 管理员管理 */
	protected void log(String managerId, String remoteAddr, String desc) throws CopSapException {
		// Flag 1 logs as type 4 and any other flag as type 3; this method always passes status
		// 100.
		new TransactionsBean().addTransaction(managerId, remoteAddr,
				managerFlag.intValue() == 1 ? 4 : 3, 100, desc);
	}

	protected UserInfo find(String user_id) throws CopSapException {
		// No existence check here; getUser passes on whatever queryOne returns, unlike the int
		// reads and failInfo.
		return (UserInfo) DbTools.queryOne("SELECT " + COLUMNS + " FROM user WHERE user_id = ? "
				+ "AND manager_flag = ?", DbTools.reader(rowType), user_id, managerFlag);
	}

	/**
	 * Reads one int column of the user, and a null result is reported as the user not existing.
	 * The column name is pasted into the SQL, and the only callers pass fixed names.
	 */
	private int intColumn(String column, String user_id) throws CopSapException {
		Object value = DbTools.value("SELECT " + column + " FROM user WHERE user_id = ? "
				+ "AND manager_flag = ?", user_id, managerFlag);
		if (value == null) {
			throw new NotExistException("用户 " + user_id + " 不存在");
		}
		return ((Number) value).intValue();
	}

	private void set(String columns, Object[] values, String user_id, String managerId,
			String remoteAddr, String desc) throws CopSapException {
		// SET values come first, then user_id and managerFlag, matching the placeholder order;
		// e.g. setUserStatus("u1", 2, ...) binds [2, "u1", 0].
		List params = new ArrayList(Arrays.asList(values));
		params.add(user_id);
		params.add(managerFlag);
		// Zero updated rows means no user of this flag; the throw comes before log, so a failed
		// write leaves no log row.
		if (DbTools.update("UPDATE user SET " + columns + " WHERE user_id = ? "
				+ "AND manager_flag = ?", params.toArray()) == 0) {
			throw new NotExistException("用户 " + user_id + " 不存在");
		}
		// The log text is the operation name followed by the user id, e.g. "修改用户状态 u1".
		log(managerId, remoteAddr, desc + " " + user_id);
	}

	public int getUserAuthType(String user_id) throws CopSapException {
		return intColumn("auth_type", user_id);
	}

	public int getUserMAuthType(String user_id) throws CopSapException {
		return intColumn("machine_auth_type", user_id);
	}

	public int getUserStatus(String user_id) throws CopSapException {
		return intColumn("status", user_id);
	}

	public boolean isOtherUserCardExist(String user_id, String card) throws CopSapException {
		return isCardUsed(1, user_id, card);
	}

	public boolean isOtherCentralUserCardExist(String user_id, String card)
			throws CopSapException {
		return isCardUsed(3, user_id, card);
	}

	/** another user of the auth type holds the card; no card given: the one the user holds */
	private boolean isCardUsed(int authType, String user_id, String card) throws CopSapException {
		// With no card given, the user's own dynamic_10 is looked up, and this lookup does not
		// filter on manager_flag.
		if (card == null) {
			card = (String) DbTools.value("SELECT dynamic_10 FROM user WHERE user_id = ?",
					user_id);
		}
		// A missing or empty card never counts as a clash and skips the query. Otherwise any other
		// user_id of that auth type holding the same dynamic_10 counts: if u2 holds card "A", the
		// check for u1 with "A" is true.
		return card != null && card.length() > 0 && DbTools.exists("SELECT 1 FROM user "
				+ "WHERE auth_type = ? AND dynamic_10 = ? AND user_id <> ?",
				new Integer(authType), card, user_id);
	}

	/**
	 * Only the dynamic attributes change; status, auth types and manager_id keep their stored
	 * values.
	 */
	public void amdUser(User user, String managerId, String remoteAddr) throws CopSapException {
		amd(user, managerId, remoteAddr);
	}

	/** the twenty attributes */
	protected void amd(UserInfo user, String managerId, String remoteAddr)
			throws CopSapException {
		set(SET_DYNAMICS, user.getDynamics(), user.getUser_id(),
				managerId, remoteAddr, "修改用户信息");
	}

	public User getUser(String user_id) throws CopSapException {
		return (User) find(user_id);
	}

	public void setUserAuthType(String user_id, int authType, String managerId,
			String remoteAddr) throws CopSapException {
		set("auth_type = ?", new Object[] { new Integer(authType) }, user_id, managerId,
				remoteAddr, "修改认证方式");
	}

	public void setUserMAuthType(String user_id, int mAuthType, String managerId,
			String remoteAddr) throws CopSapException {
		set("machine_auth_type = ?", new Object[] { new Integer(mAuthType) }, user_id, managerId,
				remoteAddr, "修改机器绑定方式");
	}

	public void setUserStatus(String user_id, int status, String managerId, String remoteAddr)
			throws CopSapException {
		set("status = ?", new Object[] { new Integer(status) }, user_id, managerId, remoteAddr,
				"修改用户状态");
	}

	public UserFailInfo getUserFailStatus(String user_id) throws CopSapException {
		return (UserFailInfo) failInfo(user_id);
	}

	/**
	 * Reads the failure columns as failInfoType; unlike find, a missing row is an error.
	 */
	protected Object failInfo(String user_id) throws CopSapException {
		Object info = DbTools.queryOne("SELECT user_id, consecutive_failures, reenable_date "
				+ "FROM user WHERE user_id = ? AND manager_flag = ?",
				DbTools.reader(failInfoType), user_id, managerFlag);
		if (info == null) {
			throw new NotExistException("用户 " + user_id + " 不存在");
		}
		return info;
	}

	public void setUserFailStatus(UserFailInfo failInfo, String managerId, String remoteAddr)
			throws CopSapException {
		setFailStatus(failInfo.getUser_id(), failInfo.getConsecutive_failures(),
				failInfo.getReenable_date(), managerId, remoteAddr);
	}

	protected void setFailStatus(String user_id, Integer failures, Date reenable,
			String managerId, String remoteAddr) throws CopSapException {
		set("consecutive_failures = ?, reenable_date = ?", new Object[] { failures, reenable },
				user_id, managerId, remoteAddr, "重置认证失败状态");
	}

	public UserResult getUsersByPage(UserQuery query, int pageSize, int page)
			throws CopSapException {
		UserResult result = new UserResult();
		page(result, query, pageSize, page);
		return result;
	}

	/**
	 * Shared paged search. managerFlag is bound first for the first placeholder, and each filter
	 * appends its condition and its value together, so the list stays in step with the clause. The
	 * user name is matched against dynamic_01 and the card against dynamic_10.
	 */
	protected void page(QueryResult result, UserQueryInfo query, int pageSize, int page)
			throws ResultBigException, CopSapException {
		StringBuffer from = new StringBuffer("user WHERE manager_flag = ?");
		List params = new ArrayList();
		params.add(managerFlag);
		DbTools.addLike(from, params, "user_id", query.getUser_id());
		DbTools.addLike(from, params, "dynamic_01", query.getUserName());
		DbTools.addLike(from, params, "dynamic_10", query.getDynamic_10());
		// A negative status means any status.
		if (query.getStatus() >= 0) {
			from.append(" AND status = ?");
			params.add(new Integer(query.getStatus()));
		}
		// Sorted by user_id; DbTools.page fills result with rows of rowType.
		DbTools.page(result, COLUMNS, from.toString(), "user_id", params,
				DbTools.reader(rowType), pageSize, page);
	}

	public void delUser(String user_id, String managerId, String remoteAddr)
			throws CopSapException {
		// The user row must carry this flag, but apply rows are matched by user_id alone.
		int users = DbTools.update("DELETE FROM user WHERE user_id = ? AND manager_flag = ?",
				user_id, managerFlag);
		int applys = DbTools.update("DELETE FROM apply WHERE user_id = ?", user_id);
		// The user counts as unknown only when neither table had a row, so an id that has only an
		// apply is still deleted.
		if (users + applys == 0) {
			throw new NotExistException("用户 " + user_id + " 不存在");
		}
		// Role groups are removed after the check whatever their count, and the log row is written
		// last.
		DbTools.update("DELETE FROM userrolegroup WHERE user_id = ?", user_id);
		log(managerId, remoteAddr, "删除用户 " + user_id);
	}
}
