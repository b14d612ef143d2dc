/*
 * Loads one user for display. The user id is taken from the form bean, and the Managers bean
 * returns that user's record. The id and its twenty dynamic fields are each passed through
 * StringTools.getGBtoISO and set as request attributes for the success forward. Lookup and bean
 * failures are wrapped in ServletException, so attributes are set only after getManager has
 * returned.
 */
package com.galdania.copsap.management.manager;

import com.galdania.copsap.ejb.session.manager.Manager;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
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

public final class UserGetAction extends Action {

	/**
	 * The id is read with PropertyUtils from the form property user_id, so the action needs a form
	 * bean with that property; a bean without it makes getSimpleProperty throw before any lookup.
	 */
	@SuppressWarnings("deprecation")
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		String userName = (String) session.getAttribute("userName");
		String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");

		ManagersHome managersHome = null;
		try {
			managersHome = (ManagersHome) EjbTools.ejbLookup(
					"java:copsap/Managers",
					"com.galdania.copsap.ejb.session.manager.ManagersHome");
		} catch (Exception exception) {
			throw new ServletException(
					"Failed to lookup java:copsap/Managers", exception);
		}

		Managers managers = null;
		Manager manager_Info = null;
		try {
			// Creation and the read share one try, so a failure in either is reported with the
			// exception's own text instead of a lookup message.
			managers = managersHome.create();

			manager_Info = managers.getManager(user_id);

		} catch (Exception exception1) {

			throw new ServletException(exception1.toString(), exception1);
		}

		// Every value, the id included, goes through getGBtoISO before reaching the page; the
		// attribute names match the record's fields one for one, from dynamic_01 to dynamic_20.
		request.setAttribute("user_id",
				StringTools.getGBtoISO(manager_Info.getUser_id()));
		request.setAttribute("dynamic_01",
				StringTools.getGBtoISO(manager_Info.getDynamic_01()));
		request.setAttribute("dynamic_02",
				StringTools.getGBtoISO(manager_Info.getDynamic_02()));
		request.setAttribute("dynamic_03",
				StringTools.getGBtoISO(manager_Info.getDynamic_03()));
		request.setAttribute("dynamic_04",
				StringTools.getGBtoISO(manager_Info.getDynamic_04()));
		request.setAttribute("dynamic_05",
				StringTools.getGBtoISO(manager_Info.getDynamic_05()));
		request.setAttribute("dynamic_06",
				StringTools.getGBtoISO(manager_Info.getDynamic_06()));
		request.setAttribute("dynamic_07",
				StringTools.getGBtoISO(manager_Info.getDynamic_07()));
		request.setAttribute("dynamic_08",
				StringTools.getGBtoISO(manager_Info.getDynamic_08()));
		request.setAttribute("dynamic_09",
				StringTools.getGBtoISO(manager_Info.getDynamic_09()));
		request.setAttribute("dynamic_10",
				StringTools.getGBtoISO(manager_Info.getDynamic_10()));
		request.setAttribute("dynamic_11",
				StringTools.getGBtoISO(manager_Info.getDynamic_11()));
		request.setAttribute("dynamic_12",
				StringTools.getGBtoISO(manager_Info.getDynamic_12()));
		request.setAttribute("dynamic_13",
				StringTools.getGBtoISO(manager_Info.getDynamic_13()));
		request.setAttribute("dynamic_14",
				StringTools.getGBtoISO(manager_Info.getDynamic_14()));
		request.setAttribute("dynamic_15",
				StringTools.getGBtoISO(manager_Info.getDynamic_15()));
		request.setAttribute("dynamic_16",
				StringTools.getGBtoISO(manager_Info.getDynamic_16()));
		request.setAttribute("dynamic_17",
				StringTools.getGBtoISO(manager_Info.getDynamic_17()));
		request.setAttribute("dynamic_18",
				StringTools.getGBtoISO(manager_Info.getDynamic_18()));
		request.setAttribute("dynamic_19",
				StringTools.getGBtoISO(manager_Info.getDynamic_19()));
		request.setAttribute("dynamic_20",
				StringTools.getGBtoISO(manager_Info.getDynamic_20()));

		// The action always forwards to success once all twenty-one attributes are set; it has no
		// input-page error path.
		return (mapping.findForward("success"));
	}
}
