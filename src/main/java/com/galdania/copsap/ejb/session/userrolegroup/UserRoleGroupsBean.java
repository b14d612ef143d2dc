/*
 * Stores each user's role group and account per application in userrolegroup, keyed by the pair
 * user_id and app_id. Each write first checks a precondition or its own row count, throws
 * ExistException or NotExistException on failure, and only then logs a type 5 row through
 * TransactionsBean. All reads map rows through one shared reader.
 */
package com.galdania.copsap.ejb.session.userrolegroup;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.manager.ManagersBean;
import com.galdania.copsap.ejb.session.transaction.TransactionsBean;

import java.util.Collection;

/**
 * 用户角色组: 每个用户在每个应用系统中一个角色组及其在该系统中的帐户。
 * 管理员的COPSAP角色组只经由amdManagerRoleGroup设置。
 */
public class UserRoleGroupsBean implements UserRoleGroups {

	/**
	 * Ends with a space, so KEY or an ORDER BY can follow directly.
	 */
	private static final String SELECT = "SELECT user_id, app_id, role_gid, app_user_id, "
			+ "app_user_pwd FROM userrolegroup ";

	/**
	 * Binds user_id first, then app_id.
	 */
	private static final String KEY = "WHERE user_id = ? AND app_id = ?";

	/**
	 * The columns of SELECT follow the order of the UserRoleGroup constructor.
	 */
	private static final DbTools.RowReader READER = DbTools.reader(UserRoleGroup.class);

	/** 角色组分配 */
	private static final int TYPE = 5;

	public void addUserRoleGroup(UserRoleGroup userRoleGroup, String managerId,
			String remoteAddr) throws ExistException, CopSapException {
		// A user may hold one group per application, so a second add for the same pair fails with
		// ExistException.
		if (DbTools.exists("SELECT 1 FROM userrolegroup " + KEY, userRoleGroup.getUser_id(),
				userRoleGroup.getApp_id())) {
			throw new ExistException("用户 " + userRoleGroup.getUser_id() + " 在应用系统 "
					+ userRoleGroup.getApp_id() + " 中已有角色组");
		}
		DbTools.update("INSERT INTO userrolegroup (user_id, app_id, role_gid, app_user_id, "
				+ "app_user_pwd) VALUES (?, ?, ?, ?, ?)", userRoleGroup.getUser_id(),
				userRoleGroup.getApp_id(), userRoleGroup.getRole_gid(),
				userRoleGroup.getApp_user_id(), userRoleGroup.getApp_user_pwd());
		log(managerId, remoteAddr, "添加用户角色组", userRoleGroup.getUser_id(),
				userRoleGroup.getApp_id());
	}

	public void amdUserRoleGroup(UserRoleGroup userRoleGroup, String managerId,
			String remoteAddr) throws NotExistException, CopSapException {
		// Only role_gid and the application account change; the key pair selects the row, and a
		// zero count means the pair has no group.
		if (DbTools.update("UPDATE userrolegroup SET role_gid = ?, app_user_id = ?, "
				+ "app_user_pwd = ? " + KEY, userRoleGroup.getRole_gid(),
				userRoleGroup.getApp_user_id(), userRoleGroup.getApp_user_pwd(),
				userRoleGroup.getUser_id(), userRoleGroup.getApp_id()) == 0) {
			throw new NotExistException("用户 " + userRoleGroup.getUser_id() + " 在应用系统 "
					+ userRoleGroup.getApp_id() + " 中没有角色组");
		}
		log(managerId, remoteAddr, "修改用户角色组", userRoleGroup.getUser_id(),
				userRoleGroup.getApp_id());
	}

	/** 新建或替换管理员唯一的COPSAP角色组; 非管理员抛出NotExistException */
	public void amdManagerRoleGroup(UserRoleGroup userRoleGroup, String managerId,
			String remoteAddr) throws NotExistException, CopSapException {
		// ManagersBean must confirm the id is a manager before anything is written.
		if (!new ManagersBean().checkIfManager(userRoleGroup.getUser_id())) {
			throw new NotExistException("管理员 " + userRoleGroup.getUser_id() + " 不存在");
		}
		// app_id is fixed to COPSAP and the application account is set to NULL, whatever
		// userRoleGroup holds.
		DbTools.update("REPLACE INTO userrolegroup (user_id, app_id, role_gid, app_user_id, "
				+ "app_user_pwd) VALUES (?, 'COPSAP', ?, NULL, NULL)", userRoleGroup.getUser_id(),
				userRoleGroup.getRole_gid());
		// This log names the role group after the user id, not the application.
		log(managerId, remoteAddr, "设置管理员角色组", userRoleGroup.getUser_id(),
				userRoleGroup.getRole_gid());
	}

	public void delUserRoleGroup(String user_id, String app_id, String managerId,
			String remoteAddr) throws CopSapException {
		// Zero deleted rows means the pair had no group.
		if (DbTools.update("DELETE FROM userrolegroup " + KEY, user_id, app_id) == 0) {
			throw new NotExistException("用户 " + user_id + " 在应用系统 " + app_id + " 中没有角色组");
		}
		log(managerId, remoteAddr, "删除用户角色组", user_id, app_id);
	}

	public UserRoleGroup getUserRoleGroup(String user_id, String app_id)
			throws CopSapException {
		return (UserRoleGroup) DbTools.queryOne(SELECT + KEY, READER, user_id, app_id);
	}

	/**
	 * Sorted by application, then by user.
	 */
	public Collection getUserRoleGroups() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY app_id, user_id", READER);
	}

	public Collection getUserRoleGroupsByAppId(String app_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? ORDER BY user_id", READER, app_id);
	}

	public Collection getUserRoleGroupsByUserId(String user_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE user_id = ? ORDER BY app_id", READER, user_id);
	}

	private void log(String managerId, String remoteAddr, String desc, String user_id,
			String key) throws CopSapException {
		// The log text is desc, the user id and the key joined by spaces, e.g. "删除用户角色组 u1 APP1",
		// logged with type 5 and status 100.
		new TransactionsBean().addTransaction(managerId, remoteAddr, TYPE, 100,
				desc + " " + user_id + " " + key);
	}
}
