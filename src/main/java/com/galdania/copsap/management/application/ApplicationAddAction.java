/*
 * Struts action that creates an application record from the submitted form. It reads app_id,
 * app_name and remark by property name, upper-cases the id, obtains the Applications session bean
 * through its home and calls addApplication. A duplicate id sends the user back to the input form
 * with a global error. Any other failure becomes a ServletException.
 */
package com.galdania.copsap.management.application;

import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.application.Application;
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

public final class ApplicationAddAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
	    HttpServletRequest request, HttpServletResponse response)
	    throws Exception {
	ActionErrors errors = new ActionErrors();
	HttpSession session = request.getSession();
	String adminName = (String) session.getAttribute("userName");

	String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
	String app_name = (String) PropertyUtils.getSimpleProperty(form, "app_name");
	String remark = (String) PropertyUtils.getSimpleProperty(form, "remark");

	// Ids are stored upper-case, so "crm" and "CRM" name the same application. A form without
	// app_id throws NullPointerException here.
	app_id = app_id.toUpperCase();

	ApplicationsHome home = null;
	try {
	    // Lookup a resource
	    home = (ApplicationsHome) EjbTools.ejbLookup(
		    "java:copsap/Applications",
		    "com.galdania.copsap.ejb.session.application.ApplicationsHome");
	} catch (Exception e) {
	    throw new ServletException(
		    "Failed to lookup java:copsap/Applications", e);
	}

	try {
	    Application application = new Application(app_id, app_name, remark);

	    Applications app = home.create();
	    app.addApplication(application);
	} catch (ExistException e) {
	    // Send an application exists message back to the form
	    errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
		    "error.application.add"));
	    // saveErrors puts the error list on the request so the input page can show the
	    // error.application.add message after the forward.
	    saveErrors(request, errors);

	    // Forward control back to the input form
	    return (mapping.getInputForward());
	} catch (Exception e) {
	    throw new ServletException(e.toString(), e);
	}

	return (mapping.findForward("success"));
    }
}
