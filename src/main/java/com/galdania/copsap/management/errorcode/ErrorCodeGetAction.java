/*
 * Looks up one error code by number and gives its code, description and name to the "success"
 * view. The "errorCodeNum" parameter must parse as an int. A parse failure and a NotExistException
 * from the ErrorCodes bean each send the request back to the input page, each with its own message
 * key. The two text fields are passed through StringTools.getGBtoISO before they are stored as
 * request attributes.
 */
package com.galdania.copsap.management.errorcode;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.errorcode.ErrorCode;
import com.galdania.copsap.ejb.session.errorcode.ErrorCodes;
import com.galdania.copsap.ejb.session.errorcode.ErrorCodesHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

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

public final class ErrorCodeGetAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Extract attributes we will need

		ActionErrors errors = new ActionErrors();

		// If this is not a valid request, forward to the specified action
		HttpSession hs = request.getSession();
		String userName = (String) hs.getAttribute("userName");
		String errorCodeStr = request.getParameter("errorCodeNum");
		// -1 is only a starting value; every path that reaches the lookup has replaced it with the
		// parsed number.
		int errorCodeNum = -1;
		

		try {
			// Integer.parseInt also throws NumberFormatException for null, so a missing field gets
			// the same "error.errorcode.number" message as an input like "12a".
			errorCodeNum = Integer.parseInt(errorCodeStr);
		} catch (NumberFormatException e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.errorcode.number"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		ErrorCodesHome ech = null;
		try {
			ech = (ErrorCodesHome) EjbTools.ejbLookup("java:copsap/ErrorCodes",
					"com.galdania.copsap.ejb.session.errorcode.ErrorCodesHome");
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/ErrorCodes", e);
		}

		ErrorCode errorcode = null;
		try {
			ErrorCodes ecb = ech.create();
			// The int is boxed because getErrorCode takes an Integer key.
			errorcode = ecb.getErrorCode(new Integer(errorCodeNum));

		} catch (NotExistException e) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.errorcode.notexist"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		request.setAttribute("errorCodeNum", errorcode.getErrcode());
		request.setAttribute("errdesc", StringTools
				.getGBtoISO(errorcode.getErrdesc()));
		request.setAttribute("cerrname", StringTools
				.getGBtoISO(errorcode.getCerrname()));
		return (mapping.findForward("success"));

	} // end execute

}
