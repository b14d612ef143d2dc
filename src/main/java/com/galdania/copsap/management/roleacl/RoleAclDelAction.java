/*
 * Deletes one role permission record through the RoleAcls session bean, identified by role_id,
 * app_id, res_id and oper_id read from the form. Unlike the add and amend actions, every exception
 * raised while creating the bean or deleting is treated as recoverable. Each such exception
 * becomes the "error.roleacl.delete" global error and returns the user to the input page. Only a
 * failed home lookup ends in ServletException.
 */
package com.galdania.copsap.management.roleacl;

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
 * 文件名称：RoleAclDelAction.java
 * 描     述：角色权限删除Action类
 */
public final class RoleAclDelAction extends Action {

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
        // Only the four key fields are read; permission and the two restrictions play no part in a
        // delete.
        String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");

        RoleAclsHome home = null;

        try {
            home = (RoleAclsHome) EjbTools.ejbLookup("java:copsap/RoleAcls",
                    "com.galdania.copsap.ejb.session.roleacl.RoleAclsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/RoleAcls", e);
        }

        // The caught exception is neither kept nor passed on, so a missing record and a bean
        // failure both show the same message.
        try {
            RoleAcls bean = home.create();
            bean.delRoleAcl(role_id, app_id, res_id, oper_id);

        } catch (Exception e) {
            //add an recoverable error
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.roleacl.delete"));

            //report errors
            saveErrors(request, errors);

            //back to the input
            return (mapping.getInputForward());
        }

        //forward to success page
        return (mapping.findForward("success"));

    }
}
