/*
 * Prepares the application choice when starting a role-group assignment for a user: it stores the
 * list from ApplicationId.getOtherApplicationIdList as APPLICATIONIDS and echoes back the
 * request's user_id.
 */
package com.galdania.copsap.management.userrolegroup;

import com.galdania.copsap.management.application.ApplicationId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 选择应用名称取得角色信息
 */

public final class UserRoleGroupGetAppIdAction extends Action {

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		// user_id is read straight from the request parameter, not from a form bean, and is passed
		// through unchanged.
		String user_id = request.getParameter("user_id");
		ApplicationId appid = new ApplicationId();
		//获得应用名称
		request.setAttribute("APPLICATIONIDS",appid.getOtherApplicationIdList());
		request.setAttribute("user_id",user_id);	
		return (mapping.findForward("success"));
	}
	
}
