/*
 * Handles a manager's form for adding an application on a user's behalf. It reads the user id and
 * twenty dynamic fields from the request and rejects a missing or repeated page flag. It then uses
 * the Applys session bean to add the application and pass it, and the Dispenses bean to read the
 * user's key and auth type and dispense the user. Each step runs only if the previous one
 * succeeded: lookup and bean failures become ServletException, while known business failures
 * return to the input page with a global error. On success the key, auth type and submitted fields
 * go into request attributes for the success forward.
 */
package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.apply.Apply;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
import com.galdania.copsap.ejb.session.dispense.DispenseInfo;
import com.galdania.copsap.ejb.session.dispense.Dispenses;
import com.galdania.copsap.ejb.session.dispense.DispensesHome;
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

public final class ApplyAddAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Errors collected here are saved to the request only on the early-return paths; the
		// success path never saves them.
		ActionErrors errors = new ActionErrors();

		// 从request读取申请信息
		String user_id = request.getParameter("user_id");
		// dynamic_10 is the card number that is later checked for uniqueness; the other dynamic
		// fields are only passed into Apply and echoed back to the page.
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
		String pageFlag = request.getParameter("pageFlag");
		// 从session中读取管理员id
		HttpSession session = request.getSession();
		// The manager id comes from the login session, not the request, and is recorded as the
		// operator on add, pass and dispense.
		String managerId = (String) session.getAttribute("g_userId");

		// The page flag is checked in two steps: a missing or empty flag is an error, and a flag
		// equal to the one stored in the session is treated as a refresh and rejected, so
		// submitting flag A twice fails the second time.
		if ((pageFlag == null) || (pageFlag.equals(""))) {
			// 错误处理
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.error"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		} else if (pageFlag.equals((String) session.getAttribute("pageFlag"))) {
			// 刷新
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.flush"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}
		// 页面刷新标志写session
		session.setAttribute("pageFlag", pageFlag);

		// The new flag is stored in the session before any bean call, so even if a later step
		// throws, resubmitting the same flag is rejected as a refresh.
		ApplysHome applysHome = null;
		try {
			applysHome = (ApplysHome) EjbTools.ejbLookup("java:copsap/Applys",
															"com.galdania.copsap.ejb.session.apply.ApplysHome");
		} catch (Exception exception) {
			throw new ServletException("Failed to lookup java:copsap/Applys",
										exception);
		}
		Applys applys = null;
		Date apply_date;
		try {
			applys = applysHome.create();
		} catch (Exception exception1) {
			throw new ServletException(exception1.toString(), exception1);
		}
		try
		{
			apply_date = new Date();

			// apply_date is passed in two positions of the Apply constructor, so both hold the
			// same instant.
			Apply applyInfo = new Apply(apply_date,null,user_id,dynamic_01,dynamic_02,dynamic_03,dynamic_04,dynamic_05,
										dynamic_06,dynamic_07,dynamic_08,dynamic_09,dynamic_10,dynamic_11,dynamic_12,dynamic_13,
										dynamic_14,dynamic_15,dynamic_16,dynamic_17,dynamic_18,dynamic_19,dynamic_20,null,new Integer(1),
										new Integer(1),null,apply_date,managerId,null,null);
			//检查申请卡号是否已存在
			if((dynamic_10 != null) && (!dynamic_10.equals("")) && (applys.isUserCardExist(dynamic_10)))
			{
				// The card check runs only when dynamic_10 is non-empty, so an application without
				// a card number skips it; a card that already exists returns to the input page
				// before anything is written.
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass.cardexist"));
				saveErrors(request, errors);
				return (mapping.getInputForward());
			}
			//添加申请
			applys.addApply(applyInfo, managerId, request.getRemoteAddr());

			//帮助用户申请通过
			applys.passApply(user_id, managerId, request.getRemoteAddr());
		}
		catch (ExistException exist_e)
		{
			// An ExistException thrown anywhere in the try block lands here and gives the add
			// error; any other failure is wrapped in a ServletException.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.add"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}
		catch (Exception exception)
		{
			throw new ServletException(exception.toString(), exception);
		}

		// This point is reached only after the application has been added and passed, so a failure
		// from here on throws while that application stays in place.
		DispensesHome dispensesHome = null;
		try {
			dispensesHome = (DispensesHome) EjbTools.ejbLookup("java:copsap/Dispenses",
						 									"com.galdania.copsap.ejb.session.dispense.DispensesHome");
		} catch (Exception exception1) {
			throw new ServletException("Failed to lookup java:copsap/Dispenses",
									    exception1);
		}
		Dispenses dispenses = null;
		DataMapping dataMapping = new DataMapping();
		DispenseInfo dispenseInfo;
		String key = null;
		String auth_type = null;
		try {
			dispenses = dispensesHome.create();
			// The key and auth type are read from getUserKey before dispenseUser runs, so the
			// values set on the request are the ones returned at this point.
			dispenseInfo = dispenses.getUserKey(user_id);
			// The numeric auth type is turned into its display form through DataMapping before
			// being forwarded.
			auth_type = dataMapping.getUserAuthType(new Integer(dispenseInfo
					.getAuth_type()));
			key = dispenseInfo.getKey();
			//为用户生成通信密钥
			dispenses.dispenseUser(user_id, managerId, request.getRemoteAddr());
		} catch (Exception exception1) {
			throw new ServletException(exception1.toString(), exception1);
		}

		//用户申请通过成功，将用户申请信息和生成的通信密钥发给客户端
		request.setAttribute("key", key);
		request.setAttribute("auth_type", auth_type);
		// Only user_id is lowercased for display; the dynamic fields are forwarded exactly as
		// submitted.
		request.setAttribute("user_id", user_id.toLowerCase());
		request.setAttribute("dynamic_01",dynamic_01);
		request.setAttribute("dynamic_02",dynamic_02);
		request.setAttribute("dynamic_03",dynamic_03);
		request.setAttribute("dynamic_04",dynamic_04);
		request.setAttribute("dynamic_05",dynamic_05);
		request.setAttribute("dynamic_06",dynamic_06);
		request.setAttribute("dynamic_07",dynamic_07);
		request.setAttribute("dynamic_08",dynamic_08);
		request.setAttribute("dynamic_09",dynamic_09);
		request.setAttribute("dynamic_10",dynamic_10);
		request.setAttribute("dynamic_11",dynamic_11);
		request.setAttribute("dynamic_12",dynamic_12);
		request.setAttribute("dynamic_13",dynamic_13);
		request.setAttribute("dynamic_14",dynamic_14);
		request.setAttribute("dynamic_15",dynamic_15);
		request.setAttribute("dynamic_16",dynamic_16);
		request.setAttribute("dynamic_17",dynamic_17);
		request.setAttribute("dynamic_18",dynamic_18);
		request.setAttribute("dynamic_19",dynamic_19);
		request.setAttribute("dynamic_20",dynamic_20);
		return (mapping.findForward("success"));
	}
}
