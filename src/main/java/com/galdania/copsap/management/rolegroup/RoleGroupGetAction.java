/*
 * Loads one role group and the data its edit page needs, then forwards to success. The execute
 * method takes role_gid and app_id from the form and looks up the RoleGroups home under
 * java:copsap/RoleGroups. From one session bean it fetches the group and its role ids. It stores
 * the group fields through StringTools.getGBtoISO as request attributes, along with the group's
 * roles as GROUPROLES and the application's role ids as ROLEIDS. Lookup and fetch failures are
 * rethrown as ServletException.
 */
package com.galdania.copsap.management.rolegroup;

import com.galdania.copsap.ejb.session.rolegroup.RoleGroup;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroups;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroupsHome;
import com.galdania.copsap.management.role.RoleId;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RoleGroupGetAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		
		String role_gid = (String)PropertyUtils.getSimpleProperty(form, "role_gid");
		String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");

		RoleGroupsHome home = null;
		RoleGroup roleGroup = null;
		Collection list = null;
		try {
			home =(RoleGroupsHome)EjbTools.ejbLookup(
					"java:copsap/RoleGroups",
					RoleGroupsHome.class.getName() );
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/RoleGroups",e);
		}
		
		try {
			RoleGroups bean = home.create();
			// The argument order differs between these two calls: getRoleGroup takes the id first,
			// and getRoleGroupRoles takes the application first.
			roleGroup = bean.getRoleGroup(role_gid,app_id);
			list = bean.getRoleGroupRoles(app_id,role_gid);
		}
		catch (Exception e){
			throw new ServletException(e.toString(),e);
		}
		
		// Attributes are taken from the loaded group rather than the form, then passed through
		// StringTools.getGBtoISO before the page reads them.
		request.setAttribute("role_gid", StringTools.getGBtoISO(roleGroup.getRole_gid()));
		request.setAttribute("role_gname", StringTools.getGBtoISO(roleGroup.getRole_gname()));
		request.setAttribute("app_id", StringTools.getGBtoISO(roleGroup.getApp_id()));
		request.setAttribute("GROUPROLES", list);
		
		// ROLEIDS is built from the form's app_id, giving the choices the page can offer alongside
		// the group's current roles in GROUPROLES.
		RoleId roleId = new RoleId();
		request.setAttribute("ROLEIDS", roleId.getRoleIdList(app_id));
		
		return (mapping.findForward("success"));
    }
}
