/*
 * Loads one user-to-application role-group record for editing. The record is fetched by the form's
 * user_id and app_id from the UserRoleGroups session bean, and its five fields are each passed
 * through StringTools.getGBtoISO into request attributes. The list of role-group ids for the same
 * application is attached as ROLEGROUPIDS for the view to choose from. Any failure to look up,
 * create or query the bean ends the request as a ServletException.
 */
package com.galdania.copsap.management.userrolegroup;

import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroup;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroups;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome;
import com.galdania.copsap.management.rolegroup.RoleGroupId;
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

/**
 * 得到用户角色组合信息
 */

public final class UserRoleGroupGetAction extends Action {

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		String user_id = (String)PropertyUtils.getSimpleProperty(form, "user_id");
        String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");
        UserRoleGroupsHome home = null;		
        try {
            home = (UserRoleGroupsHome)EjbTools.ejbLookup("java:copsap/UserRoleGroups",
															"com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/UserRoleGroups",e);			
        }
        UserRoleGroup userRoleGroup = null;
        Collection list = null;
		try {
            UserRoleGroups userRoleGroups = home.create();
			// The bean is asked for the single record matching both keys.
			userRoleGroup = userRoleGroups.getUserRoleGroup(user_id,app_id);
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}
		// Values shown on the edit page come from the stored record, not from the form.
		request.setAttribute("user_id",StringTools.getGBtoISO(userRoleGroup.getUser_id()));
		request.setAttribute("app_id",StringTools.getGBtoISO(userRoleGroup.getApp_id()));
		request.setAttribute("role_gid",StringTools.getGBtoISO(userRoleGroup.getRole_gid()));
		request.setAttribute("app_user_id",StringTools.getGBtoISO(userRoleGroup.getApp_user_id()));
		request.setAttribute("app_user_pwd",StringTools.getGBtoISO(userRoleGroup.getApp_user_pwd()));
		RoleGroupId roleGroupId = new RoleGroupId();
		// The choice list is built from the form's app_id rather than from the record's.
		request.setAttribute("ROLEGROUPIDS",roleGroupId.getRoleGroupIdList(app_id));
		return (mapping.findForward("success"));
	}
	
}
