/*
 * Prepares the page for choosing an application id. It copies the application id remembered in the
 * session into the request, adds the list from ApplicationId.getOtherApplicationIdList under
 * "APPLICATIONIDS", and takes the "success" forward.
 */
package com.galdania.copsap.management.resource;

import com.galdania.copsap.management.application.ApplicationId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ResourceGetAppIdAction extends Action
{

	// ---------------------------------------------------------- Public Methods

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{

		HttpSession session = request.getSession();

		String adminName = (String) session.getAttribute("userName");

		ApplicationId appid = new ApplicationId();

		// This is the value ResourcesAction stores in the session when a non-empty app_id is
		// submitted. It is null if nothing has been stored yet.
		request.setAttribute("app_id", session.getAttribute("app_id"));
		request.setAttribute("APPLICATIONIDS", appid.getOtherApplicationIdList());

		return mapping.findForward("success");
	}
}
