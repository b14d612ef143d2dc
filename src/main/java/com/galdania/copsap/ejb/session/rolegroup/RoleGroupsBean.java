package com.galdania.copsap.ejb.session.rolegroup;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;

import java.util.Collection;
import java.util.List;

/**
 * 临时替身 (area c): only the reads the user role group pages need (RoleGroupId). The role
 * group area's bean replaces this file.
 */
public class RoleGroupsBean implements RoleGroups {

	private static final String SELECT = "SELECT role_gid, role_gname, app_id FROM rolegroup ";

	public void addRoleGroup(RoleGroup roleGroup) throws CopSapException {
		throw new UnsupportedOperationException("addRoleGroup");
	}

	public void amdRoleGroup(RoleGroup roleGroup) throws CopSapException {
		throw new UnsupportedOperationException("amdRoleGroup");
	}

	public void setRoleGroupRoles(String app_id, String role_gid, List roles)
			throws CopSapException {
		throw new UnsupportedOperationException("setRoleGroupRoles");
	}

	public void delRoleGroup(String role_gid, String app_id) throws CopSapException {
		throw new UnsupportedOperationException("delRoleGroup");
	}

	public RoleGroup getRoleGroup(String role_gid, String app_id) throws CopSapException {
		return (RoleGroup) DbTools.queryOne(SELECT + "WHERE role_gid = ? AND app_id = ?",
				DbTools.reader(RoleGroup.class), role_gid, app_id);
	}

	public Collection getRoleGroupRoles(String app_id, String role_gid) throws CopSapException {
		throw new UnsupportedOperationException("getRoleGroupRoles");
	}

	public Collection getRoleGroups() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY app_id, role_gid", DbTools.reader(RoleGroup.class));
	}

	public Collection getRoleGroupsByAppId(String app_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? ORDER BY role_gid",
				DbTools.reader(RoleGroup.class), app_id);
	}
}
