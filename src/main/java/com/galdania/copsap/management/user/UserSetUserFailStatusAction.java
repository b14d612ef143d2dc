package com.galdania.copsap.management.user;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.user.UserFailInfo;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
import com.galdania.copsap.util.EjbTools;

import java.util.Date;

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
 * Reset user authentication failure status.
 * 
 * 
 */
public final class UserSetUserFailStatusAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded, or <code>null</code> if the response has
	 * already been completed.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The optional ActionForm bean for this request (if any)
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 * 
	 * @exception Exception
	 *                if business logic throws an exception
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Extract attributes we will need
		ActionErrors errors = new ActionErrors();

		HttpSession session = request.getSession();

		// The session's g_userId and the remote address are recorded as who made the reset.
		String manager = (String) session.getAttribute("g_userId");
		String user_id = (String) PropertyUtils.getSimpleProperty(form,
				"user_id");

		UsersHome home = null;

		try {
			home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
					"com.galdania.copsap.ejb.session.user.UsersHome");
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Users", e);
		}

		try {

			Users users = home.create();

			// Sets the failure counter to 0 and the re-enable date to now. UserGetUserStatusAction
			// reads a date not after the current time as the normal status, so the user is no
			// longer blocked.
			UserFailInfo failInfo = new UserFailInfo(user_id, new Integer(0),
					new Date());

			// Any failure other than NotExistException, including one from create(), is wrapped as
			// a ServletException.
			users.setUserFailStatus(failInfo, manager, request.getRemoteAddr());
		} catch (NotExistException e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"errors.usernotexist"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}

		return mapping.findForward("success");
	}
}
