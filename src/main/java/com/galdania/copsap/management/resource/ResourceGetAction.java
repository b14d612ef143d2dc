/*
 * Loads a single resource by the res_id and app_id form properties and gives its fields to the
 * view as request attributes. The Resources home is found by JNDI lookup, and a session bean is
 * created from it and queried. A failure in either the lookup or the query ends the request with a
 * ServletException. The page reached through the "success" forward reads the four attributes set
 * at the end.
 */
package com.galdania.copsap.management.resource;

import com.galdania.copsap.ejb.session.resource.Resource;
import com.galdania.copsap.ejb.session.resource.Resources;
import com.galdania.copsap.ejb.session.resource.ResourcesHome;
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

public final class ResourceGetAction extends Action
{

	// ---------------------------------------------------------- Public Methods

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{

		HttpSession session = request.getSession();

		String adminName = (String) session.getAttribute("userName");

		String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");

		String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");

		// Look up the requested Resources EJB
		ResourcesHome home = null;
		Resource resource = null;
		try
		{
			home = (ResourcesHome) EjbTools.ejbLookup("java:copsap/Resources",
					"com.galdania.copsap.ejb.session.resource.ResourcesHome");
		} catch (Exception e)
		{
			throw new ServletException("Failed to lookup java:copsap/Resources", e);
		}

		// Transfer parameters to EJB and Invoke method
		try
		{
			Resources bean = home.create();
			resource = bean.getResource(res_id, app_id);
		} catch (Exception e)
		{
			throw new ServletException(e.toString(), e);
		}
		// Each field goes through StringTools.getGBtoISO before display, the same step applied to
		// the listing rows in ResourcesAction and ResourceId. Each is stored under the same name
		// as the form property it matches.
		request.setAttribute("res_id", StringTools.getGBtoISO(resource.getRes_id()));
		request.setAttribute("res_name", StringTools.getGBtoISO(resource.getRes_name()));
		request.setAttribute("res_value", StringTools.getGBtoISO(resource.getRes_value()));
		request.setAttribute("app_id", StringTools.getGBtoISO(resource.getApp_id()));

		return mapping.findForward("success");
	}
}
