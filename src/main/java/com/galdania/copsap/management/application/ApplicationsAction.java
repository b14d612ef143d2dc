/*
 * Struts action that lists every application for the success view. It looks up the Applications
 * home, creates the bean and turns each Application into a map with app_id, app_name and remark.
 * The list is stored under the request attribute APPLICATIONS. Lookup or listing failures become
 * ServletException.
 */
package com.galdania.copsap.management.application;

import com.galdania.copsap.ejb.session.application.Application;
import com.galdania.copsap.ejb.session.application.Applications;
import com.galdania.copsap.ejb.session.application.ApplicationsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ApplicationsAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
	    HttpServletRequest request, HttpServletResponse response)
	    throws Exception {
	HttpSession session = request.getSession();
	String adminName = (String) session.getAttribute("userName");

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

	// Created before the try so the attribute is an empty list, not null, when getApplications
	// returns nothing.
	ArrayList list = new ArrayList();
	try {
	    Applications app = home.create();
	    // get all applications
	    Iterator iter = app.getApplications().iterator();
	    Application application;
	    HashMap<String, String> row;
	    while (iter.hasNext()) {
		application = (Application) iter.next();
		row = new HashMap<String, String>();
		row.put("app_id", convert(application.getApp_id()));
		row.put("app_name", convert(application.getApp_name()));
		row.put("remark", convert(application.getRemark()));
		list.add(row);
	    }
	} catch (Exception e) {
	    throw new ServletException(e.toString(), e);
	}

	request.setAttribute("APPLICATIONS", list);

	// Forward
	return mapping.findForward("success");
    }

    /**
     * Single place for the StringTools.getGBtoISO conversion applied to all three fields, the same
     * conversion used by ApplicationGetAction and ApplicationId.
     */
    private String convert(String str) {
	return StringTools.getGBtoISO(str);
    }

}
