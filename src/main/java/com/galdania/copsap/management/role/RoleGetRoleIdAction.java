/*
 * Builds the ROLEIDS list for the application whose id is stored in the session under app_id,
 * which RolesAction sets. It also echoes that id back as a request attribute and forwards to
 * "success".
 */
package com.galdania.copsap.management.role;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 角色Id 获取服务
 * 
 */
public final class RoleGetRoleIdAction extends Action {

	public ActionForward execute(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {

		HttpSession session = request.getSession();
		String app_id = (String) session.getAttribute("app_id");
		
		// When no application id is stored, the action returns to the input page with no ROLEIDS.
		// This also stops getRoleIdList from falling back to listing every application's roles.
		if(app_id == null || app_id.equals("")) {
			return mapping.getInputForward();
		}

		RoleId roleId = new RoleId();
		request.setAttribute("ROLEIDS", roleId.getRoleIdList(app_id));
		request.setAttribute("app_id", app_id);
		return mapping.findForward("success");
	}

}
