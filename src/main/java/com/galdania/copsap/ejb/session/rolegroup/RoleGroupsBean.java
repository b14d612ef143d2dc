/*
 * Implements RoleGroups on the rolegroup and rolegroup_role tables through DbTools. Group rows and
 * memberships are kept apart. setRoleGroupRoles checks the whole new list before replacing the
 * memberships. delRoleGroup removes memberships only after the group row itself is gone.
 */
package com.galdania.copsap.ejb.session.rolegroup;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExcludeException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 角色组管理: a role group holds roles of its application (rolegroup_role); two roles of which
 * either excludes the other may not be in one group.
 */
public class RoleGroupsBean implements RoleGroups {

	/**
	 * Column order follows the RoleGroup constructor's parameters.
	 */
	private static final String SELECT = "SELECT role_gid, role_gname, app_id FROM rolegroup ";

	public void addRoleGroup(RoleGroup roleGroup) throws ExistException, CopSapException {
		if (DbTools.exists("SELECT 1 FROM rolegroup WHERE app_id = ? AND role_gid = ?",
				roleGroup.getApp_id(), roleGroup.getRole_gid())) {
			throw new ExistException("角色组 " + roleGroup.getRole_gid() + " 已存在");
		}
		DbTools.update("INSERT INTO rolegroup (app_id, role_gid, role_gname) VALUES (?, ?, ?)",
				roleGroup.getApp_id(), roleGroup.getRole_gid(), roleGroup.getRole_gname());
	}

	public void amdRoleGroup(RoleGroup roleGroup) throws NotExistException, CopSapException {
		// Only role_gname can change, and a count of 0 means no group has this key.
		if (DbTools.update("UPDATE rolegroup SET role_gname = ? WHERE app_id = ? "
				+ "AND role_gid = ?", roleGroup.getRole_gname(), roleGroup.getApp_id(),
				roleGroup.getRole_gid()) == 0) {
			throw new NotExistException("角色组 " + roleGroup.getRole_gid() + " 不存在");
		}
	}

	/**
	 * Replaces the group's roles. Two roles that exclude each other throw ExcludeException
	 * naming both ("CLERK AUDITOR"), and the group keeps its old roles.
	 */
	public void setRoleGroupRoles(String app_id, String role_gid, List roles)
			throws ExcludeException, CopSapException {
		// The LinkedHashSet drops duplicate role ids but keeps their first order, so ["A","B","A"]
		// becomes ["A","B"]. Each pair is then checked and inserted once.
		List ids = new ArrayList(new LinkedHashSet(roles));
		for (int i = 0; i < ids.size(); i++) {
			// Each unordered pair is checked once, so n ids cost n(n-1)/2 queries. For example,
			// three ids give the pairs (0,1), (0,2) and (1,2).
			for (int j = i + 1; j < ids.size(); j++) {
				// Matches if either role names the other as exclude_roleid, so the exclusion
				// applies whichever of the two roles declares it.
				if (DbTools.exists("SELECT 1 FROM role WHERE app_id = ? AND ((role_id = ? "
						+ "AND exclude_roleid = ?) OR (role_id = ? AND exclude_roleid = ?))",
						app_id, ids.get(i), ids.get(j), ids.get(j), ids.get(i))) {
					throw new ExcludeException(ids.get(i) + " " + ids.get(j));
				}
			}
		}
		// Reached only after all pairs pass, so an ExcludeException leaves the old memberships
		// untouched. An empty list ends here with the group holding no roles.
		DbTools.update("DELETE FROM rolegroup_role WHERE app_id = ? AND role_gid = ?", app_id,
				role_gid);
		for (Iterator iter = ids.iterator(); iter.hasNext();) {
			DbTools.update("INSERT INTO rolegroup_role (app_id, role_gid, role_id) "
					+ "VALUES (?, ?, ?)", app_id, role_gid, iter.next());
		}
	}

	/** A group still given to users is not deleted; its roles go with it. */
	public void delRoleGroup(String role_gid, String app_id) throws CopSapException {
		// Users still holding the group block deletion before anything is removed.
		if (DbTools.exists("SELECT 1 FROM userrolegroup WHERE app_id = ? AND role_gid = ?",
				app_id, role_gid)) {
			throw new CopSapException("角色组 " + role_gid + " 仍分配给用户");
		}
		if (DbTools.update("DELETE FROM rolegroup WHERE app_id = ? AND role_gid = ?", app_id,
				role_gid) == 0) {
			// Thrown before the membership delete, so a missing group leaves rolegroup_role
			// untouched.
			throw new NotExistException("角色组 " + role_gid + " 不存在");
		}
		DbTools.update("DELETE FROM rolegroup_role WHERE app_id = ? AND role_gid = ?", app_id,
				role_gid);
	}

	public RoleGroup getRoleGroup(String role_gid, String app_id) throws CopSapException {
		return (RoleGroup) DbTools.queryOne(SELECT + "WHERE app_id = ? AND role_gid = ?",
				DbTools.reader(RoleGroup.class), app_id, role_gid);
	}

	/** the role ids (Strings) of the group */
	public Collection getRoleGroupRoles(String app_id, String role_gid) throws CopSapException {
		return DbTools.query("SELECT role_id FROM rolegroup_role WHERE app_id = ? "
				+ "AND role_gid = ? ORDER BY role_id", DbTools.FIRST_COLUMN, app_id, role_gid);
	}

	public Collection getRoleGroups() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY app_id, role_gid",
				DbTools.reader(RoleGroup.class));
	}

	public Collection getRoleGroupsByAppId(String app_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? ORDER BY role_gid",
				DbTools.reader(RoleGroup.class), app_id);
	}
}
