/*
 * Lists user-to-application role-group records for the management screen, either for every
 * application or for the one chosen in the form. A chosen app_id is remembered in the session.
 * Each UserRoleGroup returned by the UserRoleGroups session bean is flattened into a map with
 * every field passed through convert. The list, the filter used and the full application list from
 * ApplicationId.getApplicationIdList are placed on the request for the view.
 */
package com.galdania.copsap.management.userrolegroup;

import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroup;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroups;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome;
import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 用户角色组合信息列表
 */

public final class UserRoleGroupsAction extends Action {

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");
		// With no app_id in the form, the value read from the session is replaced at once by "*".
		// An empty form value therefore always lists all records, and the session keeps its
		// earlier value.
		if (app_id == null || app_id.equals("")) {
			app_id = (String)session.getAttribute("app_id");
			app_id = "*";
		} else {
			// Only a non-empty choice is written to the session.
			session.setAttribute("app_id", app_id);
		}		
		UserRoleGroupsHome home = null;
        try {
            home = (UserRoleGroupsHome)EjbTools.ejbLookup("java:copsap/UserRoleGroups",
            												"com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome");
        } catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/UserRoleGroups",e);
        }
        ArrayList userRoleGroupsList = new ArrayList();
		try {
            UserRoleGroups userRoleGroups = home.create();
            Iterator it = null;
			// "*" selects getUserRoleGroups for all records; any other value filters with
			// getUserRoleGroupsByAppId.
			if (app_id.equals("*"))
                it = userRoleGroups.getUserRoleGroups().iterator();
            else {
                it = userRoleGroups.getUserRoleGroupsByAppId(app_id).iterator();
            }
			while (it.hasNext()) {
                UserRoleGroup userRoleGroup = (UserRoleGroup)it.next();
                // Each row is a map keyed by the field names the view reads.
                HashMap rgMap = new HashMap();
                rgMap.put("user_id", convert(userRoleGroup.getUser_id()));
                rgMap.put("app_id", convert(userRoleGroup.getApp_id()));
                rgMap.put("role_gid", convert(userRoleGroup.getRole_gid()));
                rgMap.put("app_user_id", convert(userRoleGroup.getApp_user_id()));
                rgMap.put("app_user_pwd", convert(userRoleGroup.getApp_user_pwd()));
                userRoleGroupsList.add(rgMap);
            }			
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}
		//存入request中
		request.setAttribute("USERROLEGROUPS",userRoleGroupsList);
		// The filter actually used, "*" or the chosen id, is echoed so the view can show the
		// current selection.
		request.setAttribute("app_id",app_id);
		ApplicationId appid = new ApplicationId();
		//获得应用名称
		request.setAttribute("APPLICATIONIDS",appid.getApplicationIdList());
		return (mapping.findForward("success"));
	}

	/**
	 * From GB to ISO
	 * @param  str 字符串
	 * @return  返回字符串
	 */		
	private String convert(String str) {
		// Applies StringTools.getGBtoISO to each value placed in the row maps.
		return StringTools.getGBtoISO(str);
	}	
	
}
