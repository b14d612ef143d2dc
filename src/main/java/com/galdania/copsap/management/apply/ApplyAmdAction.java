/*
 * Amends an existing application and then passes it in the same request. It reads user_id, twenty
 * dynamic fields, a single auth type and a multi-valued machine auth type, and turns them into
 * integer keys through DataMapping. The amended Apply is saved with amdApply. For auth types 1 and
 * 3, the card id in dynamic_10 is checked against existing user or central user cards before
 * passApply is called. NotExistException from the bean calls gives error.apply.pass, and every
 * other exception becomes a ServletException.
 */
package com.galdania.copsap.management.apply;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.apply.Apply;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
import com.galdania.copsap.util.EjbTools;

import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ApplyAmdAction extends Action
{

	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
		throws Exception
	{
		ActionErrors errors = new ActionErrors();

		String user_id = request.getParameter("user_id");
		String dynamic_01 = request.getParameter("dynamic_01");
		String dynamic_02 = request.getParameter("dynamic_02");
		String dynamic_03 = request.getParameter("dynamic_03");
		String dynamic_04 = request.getParameter("dynamic_04");
		String dynamic_05 = request.getParameter("dynamic_05");
		String dynamic_06 = request.getParameter("dynamic_06");
		String dynamic_07 = request.getParameter("dynamic_07");
		String dynamic_08 = request.getParameter("dynamic_08");
		String dynamic_09 = request.getParameter("dynamic_09");
		String dynamic_10 = request.getParameter("dynamic_10");
		String dynamic_11 = request.getParameter("dynamic_11");
		String dynamic_12 = request.getParameter("dynamic_12");
		String dynamic_13 = request.getParameter("dynamic_13");
		String dynamic_14 = request.getParameter("dynamic_14");
		String dynamic_15 = request.getParameter("dynamic_15");
		String dynamic_16 = request.getParameter("dynamic_16");
		String dynamic_17 = request.getParameter("dynamic_17");
		String dynamic_18 = request.getParameter("dynamic_18");
		String dynamic_19 = request.getParameter("dynamic_19");
		String dynamic_20 = request.getParameter("dynamic_20");
		String auth_typeStr = request.getParameter("auth_type");
		String[] mAuth_typeStr = request.getParameterValues("mAuth_type");

		DataMapping dataMapping = new DataMapping();
		// The key serves two purposes: it is stored in the Apply, and it selects which card check
		// runs after the amendment.
		int authType = dataMapping.getUserAuthTypeKey(auth_typeStr);
		// machine auth types are summed as flags, except for auth type 1
		int mAuthType = 0;
		// mAuth_typeStr is null when no machine auth type was submitted, and mAuthType then stays
		// 0.
		if (mAuth_typeStr != null && authType != 1) 
		{
			for (int i = 0; i < mAuth_typeStr.length; i++) 
			{
				int eachMAuthType = dataMapping.getUserMAuthTypeKey(mAuth_typeStr[i]);
				// Keys of zero or below are skipped. Selecting the values whose keys are 4 and 1
				// gives mAuthType 5, which ApplyGetAction decodes back into those two entries.
				if (eachMAuthType > 0) 
				{
					mAuthType += eachMAuthType;
				}
			}
		}

		HttpSession session = request.getSession();
		String managerId = (String) session.getAttribute("g_userId");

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
			Date now = new Date();
			// Unlike the add action, this Apply carries the computed machine auth type and auth
			// type, wrapped as Integer objects.
			Apply applyInfo = new Apply(
				                  now,
				                  null,
				                  user_id,
				                  dynamic_01,
				                  dynamic_02,
				                  dynamic_03,
				                  dynamic_04,
				                  dynamic_05,
				                  dynamic_06,
				                  dynamic_07,
				                  dynamic_08,
				                  dynamic_09,
				                  dynamic_10,
				                  dynamic_11,
				                  dynamic_12,
				                  dynamic_13,
				                  dynamic_14,
				                  dynamic_15,
				                  dynamic_16,
				                  dynamic_17,
				                  dynamic_18,
				                  dynamic_19,
				                  dynamic_20,
				                  new Integer(mAuthType),
				                  new Integer(authType),
				                  null,
				                  null,
				                  now,
				                  managerId,
				                  null,
				                  null);
			// The bean is created only after the Apply is built, so an Apply construction failure
			// skips the bean entirely.
			Applys applys = home.create();
			applys.amdApply(applyInfo);

			// the amended apply is saved before the card check; dynamic_10 holds the card id
			if(authType == 1){
				// When the card id is already registered, passApply is not called and the user
				// returns to the input page.
				if (applys.isUserCardExist(dynamic_10)) {
					errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass.cardexist"));
					saveErrors(request, errors);
					return (mapping.getInputForward());
				}else
					applys.passApply(user_id, managerId, request.getRemoteAddr());	
			}else if(authType == 3){
				// Auth type 3 runs its own check against central user cards and reports it with a
				// separate message key.
				if (applys.isCentralUserCardExist(dynamic_10)) {
					errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass.centralcardexist"));
					saveErrors(request, errors);
					return (mapping.getInputForward());
				}else
					applys.passApply(user_id, managerId, request.getRemoteAddr());	
			}else
				applys.passApply(user_id, managerId, request.getRemoteAddr());

		}
		catch (NotExistException e) 
		{
			// Reported as a pass error on the input page. Any amendment already saved by amdApply
			// stays in place.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		} 
		catch (Exception e) 
		{
			throw new ServletException(e.toString(), e);
		}

		// Reached only after passApply has run on one of the three branches.
		return (mapping.findForward("success")); 
	}
}
