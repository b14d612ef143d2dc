/*
 * Amends an existing user-to-application role-group record through the UserRoleGroups session
 * bean. The five form fields are read by property name and built into a UserRoleGroup, which is
 * sent to amdUserRoleGroup with the session's g_userId and the client's remote address. Records
 * for the COPSAP application are refused first, a missing record is reported on the input page,
 * and other failures become ServletExceptions.
 */
package com.galdania.copsap.management.userrolegroup;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroup;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroups;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome;
import com.galdania.copsap.util.EjbTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 修改用户角色组合信息
 */

public final class UserRoleGroupAmdAction extends Action {

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		String managerId = (String)session.getAttribute("g_userId");
		String user_id = (String)PropertyUtils.getSimpleProperty(form, "user_id");
        String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");
        String role_gid = (String)PropertyUtils.getSimpleProperty(form, "role_gid");
        String app_user_id = (String)PropertyUtils.getSimpleProperty(form, "app_user_id");
        String app_user_pwd = (String)PropertyUtils.getSimpleProperty(form, "app_user_pwd");

		// The call is made on app_id itself, so the form must supply a non-null app_id. Any case
		// of "COPSAP" is refused.
		if (app_id.equalsIgnoreCase("COPSAP")) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.irregular"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
        UserRoleGroupsHome home = null;
        try {
            home = (UserRoleGroupsHome)EjbTools.ejbLookup("java:copsap/UserRoleGroups",
            												"com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome");
        } catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/UserRoleGroups",e);
        }
		try {
            // The full record, including role_gid and the application user fields, is rebuilt from
            // the form, so every field the form sends replaces the stored one.
            UserRoleGroup userRoleGroup = new UserRoleGroup(user_id,app_id,role_gid,app_user_id,app_user_pwd);
            UserRoleGroups userRoleGroups = home.create();
			userRoleGroups.amdUserRoleGroup(userRoleGroup,managerId,request.getRemoteAddr());
		} catch (NotExistException e) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.userrolegroup.amend"));
            saveErrors(request, errors);
	        return mapping.getInputForward();
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}
		 return (mapping.findForward("success"));
	}
	
}
