/*
 * Contract for role-group assignments keyed by user and application. Writes take the acting
 * manager and address for the log, while reads return one pair, all rows, or the rows of one
 * application or one user.
 */
package com.galdania.copsap.ejb.session.userrolegroup;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;

/**
 * 用户角色组管理
 */
public interface UserRoleGroups {

	/**
	 * Fails with ExistException if the user already has a group in that application.
	 */
	void addUserRoleGroup(UserRoleGroup userRoleGroup, String managerId, String remoteAddr)
			throws ExistException, CopSapException;

	/**
	 * Changes an existing group; a missing pair raises NotExistException.
	 */
	void amdUserRoleGroup(UserRoleGroup userRoleGroup, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	// creates or replaces the manager's one COPSAP role group
	void amdManagerRoleGroup(UserRoleGroup userRoleGroup, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	/**
	 * Removes the pair's group, which must exist.
	 */
	void delUserRoleGroup(String user_id, String app_id, String managerId, String remoteAddr)
			throws CopSapException;

	UserRoleGroup getUserRoleGroup(String user_id, String app_id) throws CopSapException;

	Collection getUserRoleGroups() throws CopSapException;

	Collection getUserRoleGroupsByAppId(String app_id) throws CopSapException;

	Collection getUserRoleGroupsByUserId(String user_id) throws CopSapException;
}
