/*
 * Puts the list from ApplicationId.getApplicationIdList into the request as APPLICATIONIDS and
 * forwards to "success". It reads nothing from the form or the session.
 */
package com.galdania.copsap.management.role;

import com.galdania.copsap.management.application.ApplicationId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 应用Id 获取服务
 * 
 */
public final class RoleGetAppIdAction extends Action {

	public ActionForward execute(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {

		ApplicationId appid = new ApplicationId();
		// Any exception from building the list propagates out of execute, because the method
		// declares throws Exception.
		request.setAttribute("APPLICATIONIDS", appid.getApplicationIdList());

		return mapping.findForward("success");
	}

}
