/*
 * Loads one application by the user_id taken from the form, using Applys.getApply, and puts its
 * fields into request attributes for the page behind "success". Each text field is passed through
 * StringTools.getGBtoISO. The auth type is turned into its display value, the option lists for
 * auth types and machine auth types are added, and the machine auth type integer is split into a
 * list of names by getUserMAuthTypeList. Failures in the lookup or the bean calls are rethrown as
 * ServletException.
 */
package com.galdania.copsap.management.apply;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.apply.Apply;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ApplyGetAction extends Action
{

	/**
	 * The field is assigned in execute before getUserMAuthTypeList is called, and that helper
	 * reads it. The assignment therefore has to stay ahead of the helper call.
	 */
	DataMapping dataMapping = null;

	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
		throws Exception
	{

		HttpSession session = request.getSession();
		String adminName = (String) session.getAttribute("userName");

		// user_id comes from the form bean property, not straight from the request parameters.
		String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");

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

		Apply apply = null;
		try
		{
			Applys applys = home.create();
			// The loaded Apply is the only source of every attribute set below.
			apply = applys.getApply(user_id);
		}
		catch (Exception e)
		{
			throw new ServletException(e.toString(), e);
		}
		// The attribute names are the same as the parameter names read by the add and amend
		// actions, so the page can be filled from this record and submitted back.
		request.setAttribute("user_id", StringTools.getGBtoISO(apply.getUser_id()));
		request.setAttribute("dynamic_01", StringTools.getGBtoISO(apply.getDynamic_01()));
		request.setAttribute("dynamic_02", StringTools.getGBtoISO(apply.getDynamic_02()));
		request.setAttribute("dynamic_03", StringTools.getGBtoISO(apply.getDynamic_03()));
		request.setAttribute("dynamic_04", StringTools.getGBtoISO(apply.getDynamic_04()));
		request.setAttribute("dynamic_05", StringTools.getGBtoISO(apply.getDynamic_05()));
		request.setAttribute("dynamic_06", StringTools.getGBtoISO(apply.getDynamic_06()));
		request.setAttribute("dynamic_07", StringTools.getGBtoISO(apply.getDynamic_07()));
		request.setAttribute("dynamic_08", StringTools.getGBtoISO(apply.getDynamic_08()));
		request.setAttribute("dynamic_09", StringTools.getGBtoISO(apply.getDynamic_09()));
		request.setAttribute("dynamic_10", StringTools.getGBtoISO(apply.getDynamic_10()));
		request.setAttribute("dynamic_11", StringTools.getGBtoISO(apply.getDynamic_11()));
		request.setAttribute("dynamic_12", StringTools.getGBtoISO(apply.getDynamic_12()));
		request.setAttribute("dynamic_13", StringTools.getGBtoISO(apply.getDynamic_13()));
		request.setAttribute("dynamic_14", StringTools.getGBtoISO(apply.getDynamic_14()));
		request.setAttribute("dynamic_15", StringTools.getGBtoISO(apply.getDynamic_15()));
		request.setAttribute("dynamic_16", StringTools.getGBtoISO(apply.getDynamic_16()));
		request.setAttribute("dynamic_17", StringTools.getGBtoISO(apply.getDynamic_17()));
		request.setAttribute("dynamic_18", StringTools.getGBtoISO(apply.getDynamic_18()));
		request.setAttribute("dynamic_19", StringTools.getGBtoISO(apply.getDynamic_19()));
		request.setAttribute("dynamic_20", StringTools.getGBtoISO(apply.getDynamic_20()));
		dataMapping = new DataMapping();
		// The stored auth type code becomes its display value, and the page gets the full list of
		// choices next to it.
		request.setAttribute("auth_type", dataMapping.getUserAuthType(apply.getAuth_type()));
		request.setAttribute("AUTHTYPEITEMS", dataMapping.getUserAuthTypeItems());
		// The selected machine auth types are sent as a list of names, so the page can mark them
		// among the items.
		request.setAttribute("userMAuthType", this.getUserMAuthTypeList(apply.getMachine_auth_type()));
		request.setAttribute("userMAuthTypeItems", dataMapping.getUserMAuthTypeItems());
		return (mapping.findForward("success")); 
	}

	// splits the machine auth type bit set (flags 4, 2, 1) into display names
	private ArrayList getUserMAuthTypeList(int mAuthType) 
	{
		// Returns a new list each time. A value of 0 gives an empty list without entering the
		// loop.
		ArrayList list = new ArrayList();
		if (mAuthType == 0)
		{
			return list;
		}
		
		// The loop tests 4, then 2, then 1, and ends when integer halving of 1 gives 0. For
		// example, 5 yields the names for 4 and 1 in that order, and 6 yields 4 and 2. Bits above
		// 4, such as 8, are never tested.
		int hardFlag = 4;
		for (; hardFlag > 0;hardFlag /= 2) 
		{
			if ((mAuthType & hardFlag) > 0) 
			{
				list.add(dataMapping.getUserMAuthType(new Integer(hardFlag)));
			}
		}

		return list;
	}
	
}
