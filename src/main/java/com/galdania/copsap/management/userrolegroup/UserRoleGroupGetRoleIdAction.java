/*
 * Builds the role-group choice for the application picked in the form and echoes back app_id and
 * user_id. When no application has been picked, it returns to the input page.
 */
package com.galdania.copsap.management.userrolegroup;

import com.galdania.copsap.management.rolegroup.RoleGroupId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 选择应用名称取得角色信息
 */

public final class UserRoleGroupGetRoleIdAction extends Action {

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");
		String user_id = (String)PropertyUtils.getSimpleProperty(form, "user_id");
		// A null or empty app_id returns to the input page before any list is built, so
		// ROLEGROUPIDS is set only for a chosen application.
		if (app_id == null || app_id.equals("")) 
			return mapping.getInputForward();
		RoleGroupId roleGroupId = new RoleGroupId();
		request.setAttribute("ROLEGROUPIDS",roleGroupId.getRoleGroupIdList(app_id));
		request.setAttribute("app_id",app_id);
		request.setAttribute("user_id",user_id);
		return (mapping.findForward("success"));
	}
	
}
