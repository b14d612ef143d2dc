/*
 * Declares maintenance of role permissions, each identified by role_id, app_id, res_id and oper_id
 * together. It also declares getUserAcl, which resolves what one user may do in one application.
 * Single-row methods take role_id first, while getRoleAclsByAppRoleId takes app_id first.
 */
package com.galdania.copsap.ejb.session.roleacl;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;
import java.util.HashSet;

/**
 * 角色权限管理
 */
public interface RoleAcls {

	void addRoleAcl(RoleAcl roleAcl) throws ExistException, CopSapException;

	void amdRoleAcl(RoleAcl roleAcl) throws NotExistException, CopSapException;

	void delRoleAcl(String role_id, String app_id, String res_id, String oper_id)
			throws CopSapException;

	RoleAcl getRoleAcl(String role_id, String app_id, String res_id, String oper_id)
			throws CopSapException;

	Collection getRoleAclsByAppRoleId(String app_id, String role_id) throws CopSapException;

	// the VerifyInfo entries granted by the roles of the user's role group in the application
	HashSet getUserAcl(String app_id, String user_id) throws CopSapException;
}
