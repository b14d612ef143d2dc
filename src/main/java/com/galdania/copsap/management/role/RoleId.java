/*
 * Builds lists of rows for role selection. Each row is a HashMap holding role_id and role_name,
 * both passed through StringTools.getGBtoISO. Each call does its own JNDI lookup and creates a
 * fresh Roles bean. getRoleIdListSpec lists one application's roles without SUPER, while
 * getRoleIdList falls back to all roles when no application id is given. Failures are rethrown as
 * Exception with the original as cause.
 */
package com.galdania.copsap.management.role;

import com.galdania.copsap.ejb.session.role.Role;
import com.galdania.copsap.ejb.session.role.Roles;
import com.galdania.copsap.ejb.session.role.RolesHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 角色Id 获取服务
 * 
 * 
 */
public class RoleId {

	public RoleId() {
    }

	/**
	 * app_id is passed straight to getRolesByAppId, with no fallback for null or empty values.
	 */
	public ArrayList getRoleIdListSpec(String app_id) throws Exception {
		RolesHome home = null;
		try {
			home = (RolesHome) EjbTools.ejbLookup("java:copsap/Roles", RolesHome.class.getName());

		} catch (Exception e) {
			throw new Exception("Failed to lookup java:copsap/Roles", e);
		}

		ArrayList list = new ArrayList();

		try {
			Roles roles = home.create();
			Iterator iter = null;
			iter = roles.getRolesByAppId(app_id).iterator();

			while (iter.hasNext()) {
				Role role = (Role) iter.next();
				HashMap row = new HashMap();
				// the super role is left out of this list
				if(role.getRole_id().equals("SUPER")) {
					continue;
				}
				row.put("role_id", StringTools.getGBtoISO(role.getRole_id()));
				row.put("role_name", StringTools.getGBtoISO(role.getRole_name()));
				list.add(row);
			}
		} catch (Exception e) {
			throw new Exception(e.toString(), e);
		}
		return list;
	}
	
	public ArrayList getRoleIdList(String app_id) throws Exception {
		RolesHome home = null;
		try {
			home = (RolesHome) EjbTools.ejbLookup("java:copsap/Roles", RolesHome.class.getName());

		} catch (Exception e) {
			throw new Exception("Failed to lookup java:copsap/Roles", e);
		}

		ArrayList list = new ArrayList();

		try {
			Roles roles = home.create();
			Iterator iter = null;
			// A null or empty app_id selects getAllRoles, so the list then mixes roles from every
			// application.
			if(app_id != null && !app_id.equals(""))
				iter = roles.getRolesByAppId(app_id).iterator();
			else 
				iter = roles.getAllRoles().iterator();
			
			while (iter.hasNext()) {
				Role role = (Role) iter.next();
				HashMap row = new HashMap();
				row.put("role_id", StringTools.getGBtoISO(role.getRole_id()));
				row.put("role_name", StringTools.getGBtoISO(role.getRole_name()));
				list.add(row);
			}
		} catch (Exception e) {
			throw new Exception(e.toString(), e);
		}
		return list;
	}
}
