/*
 * Deletes one resource, identified by the res_id and app_id form properties, through a newly
 * created Resources session bean. A failed JNDI lookup of the home interface ends the request with
 * a ServletException. Any failure during creation or deletion instead returns to the input page
 * with the "error.resource.delete" global message. Otherwise the "success" forward is taken.
 */
package com.galdania.copsap.management.resource;

import com.galdania.copsap.ejb.session.resource.Resources;
import com.galdania.copsap.ejb.session.resource.ResourcesHome;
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

public final class ResourceDelAction extends Action
{

	// ---------------------------------------------------------- Public Methods

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{

		ActionErrors errors = new ActionErrors();

		HttpSession session = request.getSession();

		String adminName = (String) session.getAttribute("userName");

		// Unlike the add and amend actions, this passes the id on exactly as submitted, without
		// upper-casing it.
		String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");

		String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");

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

		// Transfer parameters to EJB and Invoke method
		try
		{
			Resources bean = home.create();
			bean.delResource(res_id, app_id);
		} catch (Exception e)
		{
			// Every exception here, not only a missing resource, is shown to the user as a delete
			// error rather than passed upward.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.resource.delete"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		return mapping.findForward("success");
	}
}
