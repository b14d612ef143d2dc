package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroup;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroups;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome;
import com.galdania.copsap.management.rolegroup.RoleGroupId;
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

/**
 * Loads the current role group of a user for editing, together with the list of role group ids for
 * "COPSAP", and puts both into request attributes.
 */
public final class UserRoleGroupGetAction extends Action {

    /**
     * This is the main action called from the Struts framework.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return the forward object
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();

        String managerId = (String)session.getAttribute("g_userId");

        String user_id = (String)PropertyUtils.getSimpleProperty(form, "user_id");

        String app_id = "COPSAP";

        // This is the same self-check as the amend action, so a manager cannot even open the form
        // for their own account.
        if (managerId.equals(user_id))
            throw new PermissionException("用户不能设置自己的角色组信息。");

        UserRoleGroupsHome userRoleGroupsHome = null;
        try {
            userRoleGroupsHome = (UserRoleGroupsHome)EjbTools.ejbLookup(
                    "java:copsap/UserRoleGroups", "com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/UserRoleGroups", e);
        }

        UserRoleGroup userRoleGroup = null;

        // A user without a role group leaves userRoleGroup null, so the page still opens; a
        // failure, including a failed bean creation, is rethrown as a ServletException.
        try{
            UserRoleGroups userRoleGroups = userRoleGroupsHome.create();
            userRoleGroup = userRoleGroups.getUserRoleGroup(user_id, app_id);

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        request.setAttribute("user_id", user_id);
        // A stored role group id is converted from GB to ISO before display. With no record, the
        // attribute is a single space rather than null.
        if (userRoleGroup != null) {
            request.setAttribute("role_gid", StringTools.getGBtoISO(userRoleGroup.getRole_gid()));
        }else{
            request.setAttribute("role_gid", " ");
        }
        
        RoleGroupId roleGroupId = new RoleGroupId();

        request.setAttribute("ROLEGROUPIDS", roleGroupId.getRoleGroupIdList(app_id));

        // Report that the transaction was successful
        return (mapping.findForward("success"));
    }
}
