/*
 * Struts action that loads one application by app_id from the Applications session bean and
 * publishes its id, name and remark as request attributes for the success view. Each value passes
 * through StringTools.getGBtoISO first, as in ApplicationsAction and ApplicationId. Lookup and
 * load failures are wrapped in ServletException with the cause kept.
 */
package com.galdania.copsap.management.application;

import com.galdania.copsap.ejb.session.application.Application;
import com.galdania.copsap.ejb.session.application.Applications;
import com.galdania.copsap.ejb.session.application.ApplicationsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ApplicationGetAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
	    HttpServletRequest request, HttpServletResponse response)
	    throws Exception {
	HttpSession session = request.getSession();
	String adminName = (String) session.getAttribute("userName");

	String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");

	ApplicationsHome home = null;
	Application application = null;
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
	    Applications app = home.create();
	    application = app.getApplication(app_id);
	} catch (Exception e) {
	    throw new ServletException(e.toString(), e);
	}

	// If getApplication returned null, these accessor calls throw NullPointerException out of
	// execute.
	request.setAttribute("app_id", StringTools.getGBtoISO(application
		.getApp_id()));
	request.setAttribute("app_name", StringTools.getGBtoISO(application
		.getApp_name()));
	request.setAttribute("remark", StringTools.getGBtoISO(application
		.getRemark()));

	return (mapping.findForward("success"));
    }
}
