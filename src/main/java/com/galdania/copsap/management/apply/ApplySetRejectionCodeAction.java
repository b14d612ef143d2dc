package com.galdania.copsap.management.apply;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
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

public final class ApplySetRejectionCodeAction extends Action
{
	/**
	 * Process the specified HTTP request, and create the corresponding
	 * HTTP response (or forward to another web component that will create
	 * it). Return an <code>ActionForward</code> instance describing where
	 * and how control should be forwarded, or <code>null</code> if the
	 * response has already been completed.
	 *
	 * @param mapping The <code>ActionMapping</code> used to select this
	 *                instance
	 * @param form    The <code>ActionForm</code> bean for this request
	 *                (if any)
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response we are creating
	 *
	 * @exception Exception If business logic throws an exception
	 *
	 */
	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
		throws Exception
	{
		ActionErrors errors = new ActionErrors();

		HttpSession session = request.getSession();
		String managerId = (String) session.getAttribute("g_userId");

		String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");
		String rejectionCode = request.getParameter("rejectionCode");

		DataMapping dataMapping = new DataMapping();
		// The submitted rejection code name is mapped to its numeric key. A negative key means the
		// name was not recognized.
		int code = dataMapping.getRejectionCodeKey(rejectionCode);
		if (code < 0)
		{
			// An unrecognized code is rejected with errors.irregular before any EJB lookup.
			// Nothing is stored in that case.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.irregular"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		ApplysHome home = null;
		try
		{
			home = (ApplysHome)EjbTools.ejbLookup("java:copsap/Applys",
			    "com.galdania.copsap.ejb.session.apply.ApplysHome");
		}
		catch (Exception e)
		{
			throw new ServletException("Failed to lookup java:copsap/Applys", e);
		}

		try
		{
			Applys applys = home.create();
			// The code is stored together with the manager id from the session and the client
			// address. Any failure here becomes a ServletException.
			applys.setRejectionCode(user_id, code, managerId, request.getRemoteAddr());
		}
		catch (Exception e)
		{
			throw new ServletException(e.toString(), e);
		}

		return (mapping.findForward("success")); 
	}
}
