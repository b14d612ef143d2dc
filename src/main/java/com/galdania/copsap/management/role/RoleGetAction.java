/*
 * Loads one role by role_id and app_id and copies its fields into request attributes named like
 * the form properties. Each string is passed through StringTools.getGBtoISO. It also adds a
 * ROLEIDS list for the same application, built by RoleId, and forwards to "success".
 */
package com.galdania.copsap.management.role;

import com.galdania.copsap.ejb.session.role.Role;
import com.galdania.copsap.ejb.session.role.Roles;
import com.galdania.copsap.ejb.session.role.RolesHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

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
 * 获取角色
 * 
 */
public final class RoleGetAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Extract attributes we will need
		HttpSession session = request.getSession();
		String adminName = (String) session.getAttribute("userName");

		// Extract attributes we will need
		String role_id = (String) PropertyUtils
				.getSimpleProperty(form, "role_id");
		String app_id = (String) PropertyUtils.getSimpleProperty(form,
				"app_id");

		RolesHome home = null;
		Role role = null;
		try {
			home = (RolesHome) EjbTools.ejbLookup("java:copsap/Roles", RolesHome.class.getName());

		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Roles", e);
		}

		try {
			Roles roles = home.create();
			role = roles.getRole(role_id, app_id);
		} catch (Exception e) {
			// Any failure to create the bean or fetch the role is thrown, so the attributes below
			// are only set after a successful fetch.
			throw new ServletException(e.toString(), e);
		}

		// The role returned by getRole is used directly, so it must be non-null for these lines to
		// run.
		request.setAttribute("role_id", StringTools.getGBtoISO(role.getRole_id()));
		request.setAttribute("app_id", StringTools.getGBtoISO(role.getApp_id()));
		request.setAttribute("role_name", StringTools.getGBtoISO(role.getRole_name()));
		request.setAttribute("up_roleid", StringTools.getGBtoISO(role.getUp_roleid()));
		request.setAttribute("exclude_roleid", StringTools.getGBtoISO(role.getExclude_roleid()));
		// maxusernum is stored as the Integer from the role, without conversion.
		request.setAttribute("maxusernum", role.getMaxusernum());

		RoleId roleId = new RoleId();
		// RoleId performs its own lookup. If app_id is null or empty, the list holds the roles of
		// all applications.
		request.setAttribute("ROLEIDS", roleId.getRoleIdList(app_id));
		
		return mapping.findForward("success");
	}
}
