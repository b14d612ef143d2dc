/*
 * Handles the add-resource form. It reads four properties from the submitted form bean, builds a
 * Resource from them and asks a newly created Resources session bean to store it. The home
 * interface is found by JNDI lookup first, and a failed lookup ends the request with a
 * ServletException. A duplicate, reported as ExistException, sends the user back to the input page
 * with a global error message. Any other failure is rethrown as a ServletException, and success
 * takes the "success" forward.
 */
package com.galdania.copsap.management.resource;

import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.resource.Resource;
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

public final class ResourceAddAction extends Action
{

	// ---------------------------------------------------------- Public Methods

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{

		ActionErrors errors = new ActionErrors();

		HttpSession session = request.getSession();

		String adminName = (String) session.getAttribute("userName");

		String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");

		String res_name = (String) PropertyUtils.getSimpleProperty(form, "res_name");

		String res_value = (String) PropertyUtils.getSimpleProperty(form, "res_value");

		String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");

		// The id is stored upper-cased, so "ab1" typed in the form is added as "AB1". res_id must
		// be non-null at this point or the call throws.
		res_id = res_id.toUpperCase();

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
			Resource resource = new Resource(res_id, res_name, res_value, app_id);
			Resources bean = home.create();
			bean.addResource(resource);
		} catch (ExistException e)
		{
			// A duplicate counts as a user error, not a server failure: the message key is saved
			// on the request, and the input forward shows the form again so the user can correct
			// it.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.resource.add"));
			saveErrors(request, errors);
			return mapping.getInputForward();
		} catch (Exception e)
		{
			throw new ServletException(e.toString(), e);
		}

		return mapping.findForward("success");
	}
}
