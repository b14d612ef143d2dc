/*
 * Struts action that deletes the application named by the form's app_id, then drops that id from
 * the session if it is the one stored there. A lookup PermissionException is rethrown with a fixed
 * message, and other lookup errors become ServletException. Any failure of the delete itself
 * returns to the input form with error.application.delete.
 */
package com.galdania.copsap.management.application;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.session.application.Applications;
import com.galdania.copsap.ejb.session.application.ApplicationsHome;
import com.galdania.copsap.util.EjbTools;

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

public final class ApplicationDelAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
	    HttpServletRequest request, HttpServletResponse response)
	    throws Exception {
	ActionErrors errors = new ActionErrors();
	HttpSession session = request.getSession();
	String adminName = (String) session.getAttribute("userName");

	// Passed to delApplication as submitted, without the toUpperCase applied by the add and update
	// actions.
	String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");

	ApplicationsHome home = null;
	try {
	    home = (ApplicationsHome) EjbTools.ejbLookup(
		    "java:copsap/Applications",
		    "com.galdania.copsap.ejb.session.application.ApplicationsHome");
	} catch (PermissionException e) {
	    // Must precede the Exception catch, since Java requires the narrower type first. The
	    // rethrow carries a fixed text and no cause.
	    throw new PermissionException("Permission error.");
	} catch (Exception e) {
	    throw new ServletException(
		    "Failed to lookup java:copsap/Applications", e);
	}

	try {
	    Applications app = home.create();
	    app.delApplication(app_id);
	} catch (Exception e) {
	    errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
		    "error.application.delete"));
	    saveErrors(request, errors);

	    // Forward control back to the input form
	    return (mapping.getInputForward());
	}

	// Runs only after a successful delete. A null app_id never matches, because equals returns
	// false for null.
	String t_app_id = (String) session.getAttribute("app_id");
	if (t_app_id != null && t_app_id.equals(app_id)) {
	    session.removeAttribute("app_id");
	}

	// Forward control to the specified success URI
	return (mapping.findForward("success"));
    }
}
