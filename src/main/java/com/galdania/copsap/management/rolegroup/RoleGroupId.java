/*
 * Builds id and name rows of role groups for use by other classes, outside Struts.
 * getRoleGroupIdList looks up the RoleGroups home and creates a session bean. It lists groups for
 * one application, or all groups when app_id is null or empty. Each group becomes a HashMap with
 * role_gid and role_gname, passed through StringTools.getGBtoISO. Lookup and fetch failures are
 * rethrown as plain Exceptions that keep the cause.
 */
package com.galdania.copsap.management.rolegroup;

import com.galdania.copsap.ejb.session.rolegroup.RoleGroup;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroups;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroupsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RoleGroupId {
	public ArrayList getRoleGroupIdList(String app_id) throws Exception {
		RoleGroupsHome home = null;
		try {
			home =(RoleGroupsHome)EjbTools.ejbLookup(
				"java:copsap/RoleGroups",
					RoleGroupsHome.class.getName() );
		} catch (Exception e) {
			throw new Exception("Failed to lookup java:copsap/RoleGroups",e);
		}
		
		ArrayList list = new ArrayList();
		try {
			RoleGroups bean = home.create();
			Iterator iter = null;
			// A null or empty app_id selects every group; any other value selects only that
			// application's groups.
			if(app_id!=null&&!app_id.equals("")){
				iter = bean.getRoleGroupsByAppId(app_id).iterator();
			}
			else
				iter = bean.getRoleGroups().iterator();
			while( iter.hasNext() ){
				RoleGroup roleGroup = (RoleGroup)iter.next();
				// Each row holds two keys and no app_id, so callers cannot tell which application
				// a row came from when all groups were listed.
				HashMap row = new HashMap();
				row.put("role_gid", StringTools.getGBtoISO(roleGroup.getRole_gid()));
				row.put("role_gname", StringTools.getGBtoISO(roleGroup.getRole_gname()));
				list.add(row);
			}
			return list;
		}
		catch (Exception e){
			throw new Exception(e.toString(),e);
		}
	}
}
