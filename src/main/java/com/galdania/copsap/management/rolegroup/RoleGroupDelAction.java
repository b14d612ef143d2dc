/*
 * Handles a Struts request that deletes one role group identified by role_gid and app_id from the
 * form. It looks up the RoleGroups home under java:copsap/RoleGroups and creates a session bean.
 * It then calls delRoleGroup with the id first and the application second. A failed lookup is
 * rethrown as a ServletException; a failure during the delete returns to the input page with a
 * global error.
 */
package com.galdania.copsap.management.rolegroup;

import com.galdania.copsap.ejb.session.rolegroup.RoleGroup;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroups;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroupsHome;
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

public final class RoleGroupDelAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		
		// Unlike the add and amend actions, the id is passed on exactly as submitted, without
		// upper-casing.
		String role_gid = (String)PropertyUtils.getSimpleProperty(form, "role_gid");
		String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");

		RoleGroupsHome home = null;
		RoleGroup roleGroup = null;
		try {
			home =(RoleGroupsHome)EjbTools.ejbLookup(
					"java:copsap/RoleGroups",
					RoleGroupsHome.class.getName() );
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/RoleGroups",e);
		}
		
		try {
			RoleGroups bean = home.create();
			bean.delRoleGroup(role_gid, app_id);
		}
		catch (Exception e){
			errors.add( ActionErrors.GLOBAL_ERROR , 
					new ActionError( "error.rolegroup.delete" ) );
			saveErrors(request,errors);
			return (mapping.getInputForward());
		}
        return (mapping.findForward("success"));
	}
}
