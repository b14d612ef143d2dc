/*
 * Lists every role of one application for the maintenance page. The application id comes from the
 * form, then the session, then "COPSAP", and the chosen id is stored in the session for later
 * requests and for RoleGetRoleIdAction. Each role becomes a row map of its fields, most converted
 * through convert. The request receives ROLES, app_id and the APPLICATIONIDS list before
 * forwarding to "success".
 */
package com.galdania.copsap.management.role;

import com.galdania.copsap.ejb.session.role.Role;
import com.galdania.copsap.ejb.session.role.Roles;
import com.galdania.copsap.ejb.session.role.RolesHome;
import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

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
 * 角色维护列表
 * 
 */
public final class RolesAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Extract attributes we will need
		HttpSession session = request.getSession();
		String adminName = (String) session.getAttribute("userName");

		// fall back to the session's app id, then to the default application
		String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
		// For example, with an empty form value and "X" in the session, app_id becomes "X" and the
		// session is left unchanged. With both empty, "COPSAP" is used and stored.
		if (app_id != null && !app_id.equals("")) {
			session.setAttribute("app_id", app_id);
		} else {
			app_id = (String) session.getAttribute("app_id");
			if (app_id == null || app_id.equals("")) {
				app_id = "COPSAP";
				session.setAttribute("app_id", app_id);
			}
		}

		RolesHome home = null;
		try {
			home = (RolesHome) EjbTools.ejbLookup("java:copsap/Roles", RolesHome.class.getName());

		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Roles", e);
		}

		ArrayList list = new ArrayList();

		try {
			Roles ref = home.create();
			// Any failure creating the bean or reading roles is thrown as a ServletException, so
			// no partial list reaches the page.
			Iterator iter = ref.getRolesByAppId(app_id).iterator();

			while (iter.hasNext()) {
				Role role = (Role) iter.next();
				HashMap row = new HashMap();
				row.put("role_id", convert(role.getRole_id()));
				row.put("app_id", convert(role.getApp_id()));
				row.put("role_name", convert(role.getRole_name()));
				row.put("up_roleid", convert(role.getUp_roleid()));
				row.put("exclude_roleid",
						convert(role.getExclude_roleid()));
				// maxusernum stays an Integer; only the string fields are converted.
				row.put("maxusernum", role.getMaxusernum());
				list.add(row);
			}
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}
		request.setAttribute("ROLES", list);
		request.setAttribute("app_id", app_id);
		ApplicationId appid = new ApplicationId();
		request.setAttribute("APPLICATIONIDS", appid.getApplicationIdList());
		return mapping.findForward("success");
	}

	/**
	 * A shorthand so that each string field of a row goes through StringTools.getGBtoISO in one
	 * place.
	 */
	private String convert(String str) {
		return StringTools.getGBtoISO(str);
	}
}
