/*
 * Stores the "user_id" request values in the session under "dispenseUser" and forwards to
 * "success", where PrintDispensesAction later reads and removes them. If no user_id parameter is
 * sent, the action returns to the input page with "error.dispense" and leaves the session
 * unchanged.
 */
package com.galdania.copsap.management.dispense;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class PrintGetAction extends Action {

	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {

		// Extract attributes we will need

		ActionErrors errors = new ActionErrors();

		// If this is not a valid request, forward to the specified action
		HttpSession hs=request.getSession();
		// getParameterValues is null only when the parameter is absent, so a request with an empty
		// user_id value still passes the check.
		String[] user_id = request.getParameterValues("user_id");
		if ((user_id == null)) {
			errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.dispense"));
			saveErrors(request,errors);
			return (mapping.getInputForward());
		}

		hs.setAttribute("dispenseUser", user_id);

		return (mapping.findForward("success"));

	}
}
