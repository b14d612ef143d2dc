/*
 * Prepares a role-group entry page by loading the role ids of the application stored in the
 * session under app_id. The list page action stores that value in the session. When it is null or
 * empty, the request returns to the input page. Otherwise, ROLEIDS and app_id are set as request
 * attributes and the success forward is used.
 */
package com.galdania.copsap.management.rolegroup;

import com.galdania.copsap.management.role.RoleId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RoleGroupGetRoleIdAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		// The application comes from the session rather than the form, so this page follows
		// whichever application was last chosen on the list page.
		String app_id = (String)session.getAttribute("app_id");
		if (app_id==null || app_id.equals("")){
			return (mapping.getInputForward()); 
		}
		else{
			RoleId roleId = new RoleId();
			request.setAttribute("ROLEIDS", roleId.getRoleIdList(app_id));
			
			request.setAttribute("app_id", app_id);
			
			return (mapping.findForward("success"));
		}	
	}
}
