package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroup;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroups;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome;
import com.galdania.copsap.util.EjbTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that sets the role group of another user for the fixed application "COPSAP",
 * acting as the manager stored in the session.
 */
public final class UserRoleGroupAmdAction extends Action {

    /**
     * This is the main action called from the Struts framework.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return the forward object
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();

        String managerId = (String)session.getAttribute("g_userId");

        String app_id = "COPSAP";

        String user_id = (String)PropertyUtils.getSimpleProperty(form, "user_id");
        String role_gid = (String)PropertyUtils.getSimpleProperty(form, "role_gid");

        // A manager may never change their own role group. The check runs before the bean lookup,
        // so nothing is touched for such a request.
        if (managerId.equals(user_id))
            throw new PermissionException("用户不能设置自己的角色组信息。");

        UserRoleGroupsHome userRoleGroupsHome = null;
        try {
            userRoleGroupsHome = (UserRoleGroupsHome)EjbTools.ejbLookup(
                "java:copsap/UserRoleGroups", "com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/UserRoleGroups", e);
        }

        try{
            // Only the user, the application and the role group id from the form are filled in.
            UserRoleGroup userRoleGroup = new UserRoleGroup(user_id, app_id, role_gid, null, null);

            UserRoleGroups userRoleGroups = userRoleGroupsHome.create();

            // The acting manager and the client address are passed along with the change.
            userRoleGroups.amdManagerRoleGroup(userRoleGroup, managerId, request.getRemoteAddr());

        } catch (NotExistException ne) {
            // report the error using the appropriate name and ID.
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.userrolegroup.amend"));
            // Report any errors we have discovered back to the original form
            saveErrors(request, errors);
            // A NotExistException returns to the input page with a form error. Any other exception
            // is wrapped in a ServletException below.
            return(mapping.getInputForward());

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        // Report that the transaction was successful
        return (mapping.findForward("success"));
    }
}
