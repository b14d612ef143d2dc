package com.galdania.copsap.management.user;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.user.UserFailInfo;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Get user status information.
 * 
 * 
 */
public final class UserGetUserStatusAction extends Action {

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

		String adminName = (String) session.getAttribute("userName");

		String user_id = (String) PropertyUtils.getSimpleProperty(form,
				"user_id");

		UsersHome home = null;
		int status;
		UserFailInfo failInfo = null;

		// Retrieve users
		try {

			home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
					"com.galdania.copsap.ejb.session.user.UsersHome");
			// This placeholder is always overwritten by getUserStatus or the method leaves early.
			status = -1;
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Users", e);
		}

		try {
			Users users = home.create();
			status = users.getUserStatus(user_id);
			// A NotExistException from either call returns the form with errors.usernotexist.
			failInfo = users.getUserFailStatus(user_id);

		} catch (NotExistException e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"errors.usernotexist"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}

		// Set user status

		DataMapping dataMapping = new DataMapping();

		request.setAttribute("user_id", user_id);
		request.setAttribute("userStatus", dataMapping
				.getUserStatus(new Integer(status)));

		ArrayList list = null;
		// The current status picks which choices are offered: 0 and 1 share the A items, 2 gets
		// the B items and 3 the G items. Any other status gets an empty list.
		switch (status) {
		case 0:
		case 1:
			list = dataMapping.getUserStatusAItems();
			break;
		case 2:
			list = dataMapping.getUserStatusBItems();
			break;
		case 3:
			list = dataMapping.getUserStatusGItems();
			break;
		default:
			list = new ArrayList();
		}

		request.setAttribute("userStatusItems", list);

		// failInfo is used without a null check, so getUserFailStatus must return an object.
		Date reDate = failInfo.getReenable_date();

		String timeStr = null;
		String failStatus = null;
		// A null re-enable date sets the literal text "null" and the same status message as a date
		// that has passed.
		if (reDate != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			timeStr = formatter.format(reDate);
			// Only a date strictly after the server's current time selects the first message.
			if (reDate.after(new Date())) {
				failStatus = "用户目前被禁止认证";
			} else {
				failStatus = "正常";
			}
		} else {
			timeStr = "null";
			failStatus = "正常";
		}

		request.setAttribute("reenable_date", timeStr);
		// Only the status message goes through getGBtoISO. The formatted date holds only digits
		// and separators.
		request.setAttribute("userFailStatus", StringTools.getGBtoISO(failStatus));
		request.setAttribute("consecutive_failures", failInfo
				.getConsecutive_failures());

		return mapping.findForward("success");
	}
}
