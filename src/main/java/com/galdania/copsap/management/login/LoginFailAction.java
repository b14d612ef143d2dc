/*
 * Shows the login failure page. It copies the "user_id" and "err" request parameters into request
 * attributes (null when absent) and forwards to "success".
 */
package com.galdania.copsap.management.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 显示登录失败
 */
public final class LoginFailAction extends Action {
	//Override the execute method.
	public ActionForward execute(ActionMapping mapping,
		   ActionForm form,
		   HttpServletRequest request,
		   HttpServletResponse response)
		   throws Exception {
		// Makes sure a session exists, creating one if needed.
		request.getSession();
		request.setAttribute("user_id",request.getParameter("user_id"));
		request.setAttribute("err",request.getParameter("err"));

		return (mapping.findForward("success"));
	}
}
