package com.galdania.copsap.ejb.session.role;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExcludeException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;

import java.util.Collection;

/**
 * 角色管理: exclude_roleid names a role of the same application that may not be held in one
 * role group with this role. SUPER may not be deleted.
 */
public class RolesBean implements Roles {

	private static final String SELECT = "SELECT role_id, app_id, role_name, up_roleid, "
			+ "exclude_roleid, maxusernum FROM role ";

	public void addRole(Role role) throws ExcludeException, ExistException, CopSapException {
		if (DbTools.exists("SELECT 1 FROM role WHERE app_id = ? AND role_id = ?",
				role.getApp_id(), role.getRole_id())) {
			throw new ExistException("角色 " + role.getRole_id() + " 已存在");
		}
		checkExclude(role);
		DbTools.update("INSERT INTO role (app_id, role_id, role_name, up_roleid, exclude_roleid, "
				+ "maxusernum) VALUES (?, ?, ?, ?, ?, ?)", role.getApp_id(), role.getRole_id(),
				role.getRole_name(), nullIfEmpty(role.getUp_roleid()),
				nullIfEmpty(role.getExclude_roleid()), role.getMaxusernum());
	}

	/** On amend the exclusion may also not split a role group that already holds both roles. */
	public void amdRole(Role role) throws ExcludeException, NotExistException, CopSapException {
		if (!DbTools.exists("SELECT 1 FROM role WHERE app_id = ? AND role_id = ?",
				role.getApp_id(), role.getRole_id())) {
			throw new NotExistException("角色 " + role.getRole_id() + " 不存在");
		}
		checkExclude(role);
		String exclude = nullIfEmpty(role.getExclude_roleid());
		if (exclude != null && DbTools.exists("SELECT 1 FROM rolegroup_role a "
				+ "JOIN rolegroup_role b ON b.app_id = a.app_id AND b.role_gid = a.role_gid "
				+ "WHERE a.app_id = ? AND a.role_id = ? AND b.role_id = ?", role.getApp_id(),
				role.getRole_id(), exclude)) {
			throw new ExcludeException("角色组已包含 " + role.getRole_id() + " " + exclude);
		}
		DbTools.update("UPDATE role SET role_name = ?, up_roleid = ?, exclude_roleid = ?, "
				+ "maxusernum = ? WHERE app_id = ? AND role_id = ?", role.getRole_name(),
				nullIfEmpty(role.getUp_roleid()), exclude, role.getMaxusernum(), role.getApp_id(),
				role.getRole_id());
	}

	/** A role still held by a role group is not deleted; its ACL entries go with it. */
	public void delRole(String role_id, String app_id) throws PermissionException,
			CopSapException {
		if ("SUPER".equals(role_id)) {
			throw new PermissionException("角色 SUPER 不能删除");
		}
		if (DbTools.exists("SELECT 1 FROM rolegroup_role WHERE app_id = ? AND role_id = ?",
				app_id, role_id)) {
			throw new CopSapException("角色 " + role_id + " 仍属于角色组");
		}
		if (DbTools.update("DELETE FROM role WHERE app_id = ? AND role_id = ?", app_id,
				role_id) == 0) {
			throw new NotExistException("角色 " + role_id + " 不存在");
		}
		DbTools.update("DELETE FROM roleacl WHERE app_id = ? AND role_id = ?", app_id, role_id);
	}

	public Role getRole(String role_id, String app_id) throws CopSapException {
		return (Role) DbTools.queryOne(SELECT + "WHERE app_id = ? AND role_id = ?",
				DbTools.reader(Role.class), app_id, role_id);
	}

	public Collection getRolesByAppId(String app_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? ORDER BY role_id",
				DbTools.reader(Role.class), app_id);
	}

	public Collection getAllRoles() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY app_id, role_id", DbTools.reader(Role.class));
	}

	/**
	 * The excluded role must be another role of the same application and not the role's own
	 * upper role.
	 */
	private void checkExclude(Role role) throws CopSapException {
		String exclude = nullIfEmpty(role.getExclude_roleid());
		if (exclude == null) {
			return;
		}
		if (exclude.equals(role.getRole_id()) || exclude.equals(nullIfEmpty(role.getUp_roleid()))
				|| !DbTools.exists("SELECT 1 FROM role WHERE app_id = ? AND role_id = ?",
						role.getApp_id(), exclude)) {
			throw new ExcludeException(role.getRole_id() + " " + exclude);
		}
	}

	/** an empty choice of the page's selects is stored as NULL */
	private static String nullIfEmpty(String value) {
		return value == null || value.trim().length() == 0 ? null : value.trim();
	}
}
