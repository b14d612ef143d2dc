/*
 * Declares role group maintenance: the group rows, keyed by app_id and role_gid, and the list of
 * roles each group holds. Group rows are added, amended and deleted separately from their role
 * list, which setRoleGroupRoles replaces as a whole. Single-group lookups take role_gid first,
 * while the role list methods take app_id first.
 */
package com.galdania.copsap.ejb.session.rolegroup;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExcludeException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;
import java.util.List;

/**
 * 角色组管理
 */
public interface RoleGroups {

	void addRoleGroup(RoleGroup roleGroup) throws ExistException, CopSapException;

	void amdRoleGroup(RoleGroup roleGroup) throws NotExistException, CopSapException;

	// replaces the group's roles; two roles that exclude each other throw ExcludeException
	void setRoleGroupRoles(String app_id, String role_gid, List roles)
			throws ExcludeException, CopSapException;

	void delRoleGroup(String role_gid, String app_id) throws CopSapException;

	RoleGroup getRoleGroup(String role_gid, String app_id) throws CopSapException;

	// the role ids of the group
	Collection getRoleGroupRoles(String app_id, String role_gid) throws CopSapException;

	Collection getRoleGroups() throws CopSapException;

	Collection getRoleGroupsByAppId(String app_id) throws CopSapException;
}
