/*
 * Amends a role permission record: the form's seven fields become a RoleAcl value object that is
 * passed to amdRoleAcl on a RoleAcls session bean. When the bean throws NotExistException, it
 * becomes the "error.roleacl.amend" global error and the user is sent back to the input page.
 * Lookup failures and any other exception are rethrown as ServletException, and success follows
 * the "success" forward.
 */
package com.galdania.copsap.management.roleacl;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.roleacl.RoleAcl;
import com.galdania.copsap.ejb.session.roleacl.RoleAcls;
import com.galdania.copsap.ejb.session.roleacl.RoleAclsHome;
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
 * 文件名称：RoleAclAmdAction.java
 * 描     述：角色权限修改Action类
 */
public final class RoleAclAmdAction extends Action {

    /**
     * Runs once per amend submission and needs the same simple form properties as the add action.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        ActionErrors errors = new ActionErrors();

        //get administrator name from session
        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");

        //get the parameters
        String role_id = (String) PropertyUtils.getSimpleProperty(form, "role_id");
        String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
        String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");
        String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");
        // permission arrives as an Integer; a property of another type fails this cast before the
        // bean is reached.
        Integer permission = (Integer) PropertyUtils.getSimpleProperty(form, "permission");
        String time_restrict = (String) PropertyUtils.getSimpleProperty(form, "time_restrict");
        String date_restrict = (String) PropertyUtils.getSimpleProperty(form, "date_restrict");

        RoleAclsHome home = null;

        try {
            home = (RoleAclsHome) EjbTools.ejbLookup("java:copsap/RoleAcls",
                    "com.galdania.copsap.ejb.session.roleacl.RoleAclsHome");
        } catch (Exception e) {
            // The lookup uses the same JNDI name and home class as the other role permission
            // actions; a failure here ends the request instead of becoming a form error.
            throw new ServletException("Failed to lookup java:copsap/RoleAcls", e);
        }

        try {
            //get parameters and set value object
            RoleAcl roleAcl = new RoleAcl(role_id, app_id, res_id, oper_id, permission, time_restrict, date_restrict);

            RoleAcls bean = home.create();
            // Only NotExistException from create() or this call is recoverable; any other
            // exception is wrapped with its toString() as the message.
            bean.amdRoleAcl(roleAcl);

        } catch (NotExistException e) {

            //add an recoverable error
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.roleacl.amend"));

            //report errors
            saveErrors(request, errors);

            //back to the input
            return (mapping.getInputForward());

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        //forward to success page
        return (mapping.findForward("success"));

    }
}
