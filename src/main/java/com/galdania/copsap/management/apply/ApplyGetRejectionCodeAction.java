/*
 * Prepares the page for choosing a rejection code. It copies user_id from the form into a request
 * attribute, adds the rejection code options from DataMapping, and forwards to "success" without
 * calling any bean.
 */
package com.galdania.copsap.management.apply;

import com.galdania.copsap.common.DataMapping;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ApplyGetRejectionCodeAction extends Action {

	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
		throws Exception
	{
		
		HttpSession session = request.getSession();
		String adminName = (String) session.getAttribute("userName");

		String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");

		DataMapping dataMapping = new DataMapping();

		request.setAttribute("user_id", user_id);
		// The option list goes under REJECTIONCODEITEMS. The page then submits the user's choice
		// as the rejectionCode parameter for the matching set action.
		request.setAttribute("REJECTIONCODEITEMS", dataMapping.getRejectionCodeItems());
		return (mapping.findForward("success")); 
	}

}
