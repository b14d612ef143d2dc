/*
 * Handles the role-amend form submission, following the same steps as the add action but calling
 * amdRole. Before the bean is created, it rejects a role that names itself as its excluded role.
 * ExcludeException and NotExistException from the bean become global errors on the input page.
 * Other failures become a ServletException, and success forwards to "success".
 */
package com.galdania.copsap.management.role;

import com.galdania.copsap.ejb.common.ExcludeException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.role.Role;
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
 * 角色修改
 * 
 */
public final class RoleAmdAction extends Action {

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
		String app_id = (String) PropertyUtils.getSimpleProperty(form,
				"app_id");
		String role_name = (String) PropertyUtils.getSimpleProperty(form,
				"role_name");
		String up_roleid = (String) PropertyUtils.getSimpleProperty(form,
				"up_roleid");
		String exclude_roleid = (String) PropertyUtils.getSimpleProperty(form,
				"exclude_roleid");
		// The cast requires the form bean's maxusernum property to hold an Integer, or a
		// ClassCastException is thrown.
		Integer maxusernum = (Integer) PropertyUtils.getSimpleProperty(form,
				"maxusernum");

		// role ids are stored in upper case
		role_id = role_id.toUpperCase();

		RolesHome home = null;
		try {
			// The lookup runs before the self-exclusion check, so a lookup failure throws even for
			// input the check would reject.
			home = (RolesHome) EjbTools.ejbLookup("java:copsap/Roles", RolesHome.class.getName());

		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Roles", e);
		}

		// a role cannot exclude itself
		if (role_id.equals(exclude_roleid)) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.role.exculde", exclude_roleid, role_id));
			saveErrors(request, errors);
			// Returning here keeps the bean from being created or called for this input.
			return mapping.getInputForward();
		}

		try {
			Role role = new Role(role_id, app_id, role_name, up_roleid,
					exclude_roleid, maxusernum);
			Roles roles = home.create();
			roles.amdRole(role);
		} catch (ExcludeException e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.role.exculde", exclude_roleid, role_id));
			saveErrors(request, errors);
			return mapping.getInputForward();
		} catch (NotExistException e) {
			// The amend error takes no arguments, unlike the exclusion error, which names both
			// role ids.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.role.amend"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		} catch (Exception e) {
			// Any other exception, including create failures, is wrapped with its cause and thrown
			// instead of being shown on the form.
			throw new ServletException(e.toString(), e);
		}

		return mapping.findForward("success");

	}
}
