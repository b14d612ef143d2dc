/*
 * Declares role maintenance, where a role is keyed by role_id plus app_id. ExcludeException
 * reports an unacceptable exclude_roleid. delRole also declares PermissionException for a role
 * that may never be deleted.
 */
package com.galdania.copsap.ejb.session.role;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExcludeException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;

/**
 * 角色管理
 */
public interface Roles {

	void addRole(Role role) throws ExcludeException, ExistException, CopSapException;

	void amdRole(Role role) throws ExcludeException, NotExistException, CopSapException;

	void delRole(String role_id, String app_id) throws PermissionException, CopSapException;

	Role getRole(String role_id, String app_id) throws CopSapException;

	Collection getRolesByAppId(String app_id) throws CopSapException;

	Collection getAllRoles() throws CopSapException;
}
