/*
 * Implements RoleAcls on the roleacl table through DbTools. Single-row methods share the KEY
 * clause. getUserAcl joins the user's role groups to their roles, and those roles to their ACL
 * rows.
 */
package com.galdania.copsap.ejb.session.roleacl;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;

import java.util.Collection;
import java.util.HashSet;

/**
 * 角色权限: permission 0 grants the operation, 1 denies it.
 */
public class RoleAclsBean implements RoleAcls {

	/**
	 * Columns follow the RoleAcl constructor's parameter order.
	 */
	private static final String SELECT = "SELECT role_id, app_id, res_id, oper_id, permission, "
			+ "time_restrict, date_restrict FROM roleacl ";

	/**
	 * Every method that appends KEY must bind role_id, app_id, res_id and oper_id in exactly this
	 * order, after any earlier placeholders.
	 */
	private static final String KEY = "WHERE role_id = ? AND app_id = ? AND res_id = ? "
			+ "AND oper_id = ?";

	public void addRoleAcl(RoleAcl acl) throws ExistException, CopSapException {
		if (DbTools.exists("SELECT 1 FROM roleacl " + KEY, acl.getRole_id(), acl.getApp_id(),
				acl.getRes_id(), acl.getOper_id())) {
			throw new ExistException("角色权限已存在");
		}
		// getPermission turns a null permission into 0, so the inserted row always carries a
		// number.
		DbTools.update("INSERT INTO roleacl (role_id, app_id, res_id, oper_id, permission, "
				+ "time_restrict, date_restrict) VALUES (?, ?, ?, ?, ?, ?, ?)", acl.getRole_id(),
				acl.getApp_id(), acl.getRes_id(), acl.getOper_id(),
				new Integer(acl.getPermission()), acl.getTime_restrict(), acl.getDate_restrict());
	}

	public void amdRoleAcl(RoleAcl acl) throws NotExistException, CopSapException {
		if (DbTools.update("UPDATE roleacl SET permission = ?, time_restrict = ?, "
				+ "date_restrict = ? " + KEY, new Integer(acl.getPermission()),
				acl.getTime_restrict(), acl.getDate_restrict(), acl.getRole_id(), acl.getApp_id(),
				acl.getRes_id(), acl.getOper_id()) == 0) {
			throw new NotExistException("角色权限不存在");
		}
	}

	public void delRoleAcl(String role_id, String app_id, String res_id, String oper_id)
			throws CopSapException {
		// A missing row yields a count of 0 and NotExistException, not a silent no-op.
		if (DbTools.update("DELETE FROM roleacl " + KEY, role_id, app_id, res_id, oper_id) == 0) {
			throw new NotExistException("角色权限不存在");
		}
	}

	public RoleAcl getRoleAcl(String role_id, String app_id, String res_id, String oper_id)
			throws CopSapException {
		return (RoleAcl) DbTools.queryOne(SELECT + KEY, DbTools.reader(RoleAcl.class), role_id,
				app_id, res_id, oper_id);
	}

	public Collection getRoleAclsByAppRoleId(String app_id, String role_id)
			throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? AND role_id = ? ORDER BY res_id, oper_id",
				DbTools.reader(RoleAcl.class), app_id, role_id);
	}

	/**
	 * The operations granted by the roles of the user's role group in the application; one
	 * role denying an operation withholds it.
	 */
	public HashSet getUserAcl(String app_id, String user_id) throws CopSapException {
		// Rows are grouped per resource and operation across all of the user's roles, and
		// MAX(permission) = 0 keeps a pair only when no role denies it. Example: if CLERK has 0
		// and AUDITOR has 1 for the same pair, MAX is 1 and the pair is dropped. The HashSet
		// relies on VerifyInfo equality by res_id and oper_id.
		return new HashSet(DbTools.query("SELECT a.res_id, a.oper_id FROM userrolegroup g "
				+ "JOIN rolegroup_role r ON r.app_id = g.app_id AND r.role_gid = g.role_gid "
				+ "JOIN roleacl a ON a.app_id = r.app_id AND a.role_id = r.role_id "
				+ "WHERE g.app_id = ? AND g.user_id = ? GROUP BY a.res_id, a.oper_id "
				+ "HAVING MAX(a.permission) = 0", DbTools.reader(VerifyInfo.class), app_id,
				user_id));
	}
}
