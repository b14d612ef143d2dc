/*
 * Builds the printable list of dispense records for the users picked in the previous step. The
 * user ids come from the session attribute "dispenseUser", which PrintGetAction stores and this
 * action removes as it reads it. If the attribute is missing, the request goes back to the input
 * page with "error.dispense". The Dispenses session bean supplies the activation URL and the
 * records for those users. Each record is flattened into a map that the "success" view reads from
 * the request attributes.
 */
package com.galdania.copsap.management.dispense;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.dispense.DispenseInfo;
import com.galdania.copsap.ejb.session.dispense.Dispenses;
import com.galdania.copsap.ejb.session.dispense.DispensesHome;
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
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class PrintDispensesAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Extract attributes we will need

		ActionErrors errors = new ActionErrors();

		// If this is not a valid request, forward to the specified action
		HttpSession hs = request.getSession();
		String[] user_id = (String[]) hs.getAttribute("dispenseUser");
		// The attribute is removed before the null check, so a second request in the same session
		// (a page reload, for example) finds nothing and gets the input forward instead of the
		// same list again.
		hs.removeAttribute("dispenseUser");
		if (user_id == null) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.dispense"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		DispensesHome dh = null;
		try {
			// A failed lookup is rethrown as a ServletException, so it reaches the container's
			// error handling rather than the input page.
			dh = (DispensesHome) EjbTools.ejbLookup("java:copsap/Dispenses",
					"com.galdania.copsap.ejb.session.dispense.DispensesHome");
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Dispenses", e);
		}


        DataMapping dataMapping = new DataMapping();

        ArrayList dispenseinfoList = new ArrayList();
		String activateUrl=null;
		try {
			Dispenses dispenses = dh.create();
			activateUrl=dispenses.getActivateURL();
			// Each element is cast to DispenseInfo, and the list keeps the order in which
			// getUsersKey returns them.
			Iterator it=dispenses.getUsersKey(user_id).iterator();
			while(it.hasNext()){
				DispenseInfo dispenseinfo=(DispenseInfo)it.next();
				HashMap dataMap = new HashMap();
				dataMap.put("user_id", dispenseinfo.getUser_id());
				// The int auth type is boxed and turned into a display value by DataMapping before
				// it goes into the map.
				dataMap.put("auth_type", dataMapping.getUserAuthType(new Integer(dispenseinfo.getAuth_type())));
				dataMap.put("key", dispenseinfo.getKey());
				dispenseinfoList.add(dataMap);
			}

		} catch (Exception e) {
			// Any bean failure here, including a failed cast, ends the request with a
			// ServletException, and no attributes are set.
			throw new ServletException(e.toString(),e);
		}
		request.setAttribute("DISPENSEINFOS", dispenseinfoList);
		request.setAttribute("activateUrl", activateUrl);

		return (mapping.findForward("success"));

	} // end execute

private String convert(String key){
  	return StringTools.getGBtoISO(key);
}
}
