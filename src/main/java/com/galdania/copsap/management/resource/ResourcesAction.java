/*
 * Lists every resource of one application for the resource management page. The application id
 * comes from the form, else from the session, else a fixed default, and a submitted id is kept in
 * the session for later requests. Matching resources from a Resources session bean become maps of
 * converted strings, put on the request under "RESOURCES". The chosen app_id and the full
 * application id list under "APPLICATIONIDS" are added alongside them.
 */
package com.galdania.copsap.management.resource;

import com.galdania.copsap.ejb.session.resource.Resource;
import com.galdania.copsap.ejb.session.resource.Resources;
import com.galdania.copsap.ejb.session.resource.ResourcesHome;
import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ResourcesAction extends Action
{
	/**
	 * This is the one place where displayed values go through StringTools.getGBtoISO, so every row
	 * field gets the same treatment.
	 */
	private String convert(String str)
	{
		return StringTools.getGBtoISO(str);
	}

	// ---------------------------------------------------------- Public Methods

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{

		HttpSession session = request.getSession();

		String adminName = (String) session.getAttribute("userName");

		String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");

		// For example, a form app_id of "APP1" is used and saved in the session. A later request
		// with an empty app_id reuses "APP1", and with nothing in the session either, "COPSAP" is
		// used.
		if (app_id != null && !app_id.equals(""))
		{
			session.setAttribute("app_id", app_id);
		}
		else
		{
			app_id = (String) session.getAttribute("app_id");
			if (app_id == null || app_id.equals(""))
			{
				app_id = "COPSAP";
			}
		}

		// Look up the requested Resources EJB

		ResourcesHome home = null;
		try
		{
			home = (ResourcesHome) EjbTools.ejbLookup("java:copsap/Resources",
					"com.galdania.copsap.ejb.session.resource.ResourcesHome");
		} catch (Exception e)
		{
			throw new ServletException("Failed to lookup java:copsap/Resources", e);
		}

		ArrayList list = new ArrayList();
		// Transfer parameters to EJB and Invoke method
		try
		{
			Resources ref = home.create(); // create a ref

			Iterator iter = null;

			iter = ref.getResourcesByAppId(app_id).iterator();

			while (iter.hasNext())
			{
				Resource resource = (Resource) iter.next();

				HashMap row = new HashMap();
				row.put("res_id", convert(resource.getRes_id()));
				row.put("res_name", convert(resource.getRes_name()));
				row.put("res_value", convert(resource.getRes_value()));
				row.put("app_id", convert(resource.getApp_id()));
				list.add(row);
			}
		} catch (Exception e)
		{
			throw new ServletException(e.toString(), e);
		}
		request.setAttribute("RESOURCES", list);
		request.setAttribute("app_id", app_id);

		ApplicationId appid = new ApplicationId();
		// This page gets the full list from getApplicationIdList, whereas ResourceGetAppIdAction
		// uses getOtherApplicationIdList.
		request.setAttribute("APPLICATIONIDS", appid.getApplicationIdList());

		return mapping.findForward("success");
	}
}
