/*
 * Updates a user's attributes from a manager's form. It reads the user id and twenty dynamic
 * fields from the request, then checks through the Managers bean that the card number in
 * dynamic_10 is not held by another user. It then builds a Manager and passes it to amdManager
 * with the session's manager id and the client address. A taken card or a NotExistException
 * returns to the input page with a global error; lookup and other bean failures become
 * ServletException.
 */
package com.galdania.copsap.management.manager;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.manager.Manager;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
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

public final class UserAmdAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {

		ActionErrors errors = new ActionErrors();

		// 从request读取用户属性信息
		String user_id = request.getParameter("user_id");
		// The dynamic fields arrive as raw parameters; a field missing from the form is null and
		// is passed on as null.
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

		// 从session中读取管理员id
		HttpSession session = request.getSession();
		// The manager id is taken from the session and recorded both inside the Manager object and
		// as the operator of the change.
		String managerId = (String) session.getAttribute("g_userId");

		ManagersHome managersHome = null;
		Managers managers = null;
		try {
			managersHome = (ManagersHome) EjbTools.ejbLookup(
					"java:copsap/Managers",
					"com.galdania.copsap.ejb.session.manager.ManagersHome");
			// The bean is created in the same try as the lookup, so a failure in either gives the
			// same lookup error message.
			managers = managersHome.create();
		} catch (Exception exception) {
			throw new ServletException(
					"Failed to lookup java:copsap/Managers", exception);
		}

		//检查用户修改信息时 要修改的卡号是否已经存在
		if(managers.isOtherUserCardExist(user_id, dynamic_10)){
			// The card check runs on every request before any write, with dynamic_10 passed as is;
			// it sits outside the try, so its own exceptions leave execute unwrapped.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass.cardexist"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		// 修改用户属性信息
		try {
			Date user_date = new Date();

			// The leading slot and the two slots before managerId are left null; all other slots
			// take the user id and the twenty fields in order.
			Manager  manager = new Manager(null,user_id,dynamic_01,dynamic_02,dynamic_03,dynamic_04,dynamic_05,
											dynamic_06,dynamic_07,dynamic_08,dynamic_09,dynamic_10,dynamic_11,
											dynamic_12,dynamic_13,dynamic_14,dynamic_15,dynamic_16,dynamic_17,
											dynamic_18,dynamic_19,dynamic_20,null,null,managerId);
			managers.amdManager(manager, managerId, request.getRemoteAddr());
		} catch (NotExistException ex) {
			errors.add(ActionErrors.GLOBAL_ERROR,
					new ActionError("error.user.amd"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		} catch (Exception exception) {
			throw new ServletException(exception.toString(), exception);
		}

		return (mapping.findForward("success"));
	}
}
