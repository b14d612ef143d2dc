/*
 * Dispenses the selected users through the Dispenses session bean and then chooses the next page.
 * The manager id comes from the session attribute "g_userId" and the client address from the
 * request, and both are passed to dispenseUsers along with the user ids. A "type" of "print"
 * forwards to "print"; any other value, or none, forwards to "mail". Missing user ids return to
 * the input page with "error.dispense" before any lookup takes place.
 */
package com.galdania.copsap.management.dispense;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.dispense.Dispenses;
import com.galdania.copsap.ejb.session.dispense.DispensesHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SetDispensesAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ActionErrors errors = new ActionErrors();
		HttpSession hs = request.getSession();
		// If the session has no "g_userId", this is null and is passed to dispenseUsers as it is.
		String managerId = (String) hs.getAttribute("g_userId");
		String type = request.getParameter("type");
		String[] user_id = request.getParameterValues("user_id");

		if (user_id == null) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.dispense"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		DispensesHome dh = null;
		try {
			dh = (DispensesHome) EjbTools.ejbLookup("java:copsap/Dispenses",
					"com.galdania.copsap.ejb.session.dispense.DispensesHome");
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Dispenses", e);
		}

		DataMapping dataMapping = new DataMapping();

		ArrayList dispenseinfoList = new ArrayList();
		try {
			Dispenses dispenses = dh.create();
			// This runs before the forward is chosen, so if it fails a ServletException is raised
			// and neither page is reached.
			dispenses.dispenseUsers(user_id, managerId, request.getRemoteAddr());
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}
		// The null test comes first so that a request without "type" falls through to "mail"
		// instead of throwing.
		if ((type != null) && type.equals("print")) {
			return (mapping.findForward("print"));
		}
		return (mapping.findForward("mail"));
	} // end execute

	private String convert(String key) {
		return StringTools.getGBtoISO(key);
	}
}
