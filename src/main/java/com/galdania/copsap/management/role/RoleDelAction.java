/*
 * Deletes the role identified by role_id and app_id through the Roles session bean. Only a failed
 * lookup is thrown. A PermissionException from delRole becomes error.role.deleteerr, and every
 * other exception becomes error.role.delete. Both errors return to the input page, and success
 * forwards to "success".
 */
package com.galdania.copsap.management.role;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.session.role.Roles;
import com.galdania.copsap.ejb.session.role.RolesHome;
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
 * 角色删除
 * 
 */
public final class RoleDelAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ActionErrors errors = new ActionErrors();
		// Extract attributes we will need
		HttpSession session = request.getSession();
		String adminName = (String) session.getAttribute("userName");

		// Extract attributes we will need
		String role_id = (String) PropertyUtils
				.getSimpleProperty(form, "role_id");
		// Unlike the add and amend actions, role_id is passed to delRole as submitted, without
		// upper-casing.
		String app_id = (String) PropertyUtils.getSimpleProperty(form,
				"app_id");

		RolesHome home = null;
		try {
			home = (RolesHome) EjbTools.ejbLookup("java:copsap/Roles", RolesHome.class.getName());

		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Roles", e);
		}

		try {
			Roles roles = home.create();
			roles.delRole(role_id, app_id);
		} catch(PermissionException e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.role.deleteerr"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		} catch (Exception e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.role.delete"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		return mapping.findForward("success");
	}
}
