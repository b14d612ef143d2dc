/*
 * Shows a user's status and authentication-failure state to a manager. It refuses when the manager
 * targets their own id, then reads the status code and failure info from the Managers bean. It
 * maps the code to a display value and a list of allowed status changes, and derives a failure
 * status from the re-enable date. The results are set as request attributes for the success
 * forward.
 */
package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
import com.galdania.copsap.ejb.session.manager.UserFailInfo;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class UserGetUserStatusAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		String manager_id = (String) session.getAttribute("g_userId");
		String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");

		// The session id is compared with the form id before any bean call, so a manager can never
		// open the status page for their own account; a PermissionException is thrown instead.
		if(manager_id.equals(user_id)){
			throw new PermissionException("用户不能设置自己的状态。");
		}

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
		int userStatus;
		UserFailInfo userFailInfo = null;
		try {
			managers = managersHome.create();

			userStatus = managers.getManagerStatus(user_id);
			userFailInfo = managers.getManagerFailStatus(user_id);
		} catch (Exception exception1) {

			throw new ServletException(exception1.toString(), exception1);
		}
		DataMapping dataMapping = new DataMapping();
		request.setAttribute("user_id", user_id);
		request.setAttribute("userStatus", dataMapping
				.getUserStatus(new Integer(userStatus)));

		ArrayList userStatusItems;
		// Only codes 2 and 3 get choices; any other code gets an empty list, so the page always
		// receives a non-null list.
		switch (userStatus) {
		case 2:
			//申请状态时 持卡和请销卡可以操作
			userStatusItems = dataMapping.getUserStatusCItems();
			break;
		case 3:
			//使用状态时 挂失消卡可以操作
			userStatusItems = dataMapping.getUserStatusDItems();
			break;
		default:
			userStatusItems = new ArrayList();
		}
		request.setAttribute("userStatusItems", userStatusItems);

		Date reDate = userFailInfo.getReenable_date();
		String timeStr = null;
		String userFailStatus = null;
		if(reDate != null)
		{
			SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeStr = sim.format(reDate);
			// A re-enable date still in the future marks the user as barred: a date of 10:05
			// checked at 10:00 is barred, and checked at 10:06 it is normal.
			if(reDate.after(new Date())){
				userFailStatus = "用户目前被禁止认证";
			} else {
				userFailStatus = "正常";
			}
		} else {
			// With no re-enable date the page gets the literal text null and a normal status.
			timeStr = "null";
			userFailStatus = "正常";
		}
		//判断用户是否超过n次认证失败禁用户策略
		request.setAttribute("reenable_date", timeStr);
		request.setAttribute("userFailStatus", StringTools.getGBtoISO(userFailStatus));
		request.setAttribute("consecutive_failures",
				userFailInfo.getConsecutive_failures());
		return (mapping.findForward("success"));
	}
}
