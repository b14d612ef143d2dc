/*
 * Loads one role permission record by its four key fields and exposes each of its fields as a
 * request attribute for the "success" forward. The home is looked up, a RoleAcls bean is created
 * and getRoleAcl is called. Any failure in these steps is rethrown as ServletException, so this
 * action has no recoverable error path. String fields pass through StringTools.getGBtoISO before
 * being stored.
 */
package com.galdania.copsap.management.roleacl;

import com.galdania.copsap.ejb.session.roleacl.RoleAcl;
import com.galdania.copsap.ejb.session.roleacl.RoleAcls;
import com.galdania.copsap.ejb.session.roleacl.RoleAclsHome;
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
 * 文件名称：RoleAclGetAction.java
 * 描     述：角色权限获取Action类
 */
public final class RoleAclGetAction extends Action {

    /**
     * Reads role_id, app_id, res_id and oper_id as simple form properties and passes all four to
     * the bean unchanged, including any null.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        //get administrator name from session
        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");

        //get the parameters
        String role_id = (String) PropertyUtils.getSimpleProperty(form, "role_id");
        String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
        String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");
        String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");

        // roleAcl is declared outside the try so that the value read inside it is still in scope
        // when the attributes are set below.
        RoleAclsHome home = null;

        RoleAcl roleAcl = null;

        try {
            home = (RoleAclsHome) EjbTools.ejbLookup("java:copsap/RoleAcls",
                    "com.galdania.copsap.ejb.session.roleacl.RoleAclsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/RoleAcls", e);
        }

        try {
            RoleAcls bean = home.create();
            roleAcl = bean.getRoleAcl(role_id, app_id, res_id, oper_id);

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        //set the attributes
        request.setAttribute("role_id", StringTools.getGBtoISO(roleAcl.getRole_id()));
        request.setAttribute("app_id", StringTools.getGBtoISO(roleAcl.getApp_id()));
        request.setAttribute("res_id", StringTools.getGBtoISO(roleAcl.getRes_id()));
        request.setAttribute("oper_id", StringTools.getGBtoISO(roleAcl.getOper_id()));
        // Only the string fields go through getGBtoISO; permission is stored exactly as returned.
        request.setAttribute("permission", roleAcl.getPermission());
        request.setAttribute("time_restrict", StringTools.getGBtoISO(roleAcl.getTime_restrict()));
        request.setAttribute("date_restrict", StringTools.getGBtoISO(roleAcl.getDate_restrict()));


        //forward to success page
        return (mapping.findForward("success"));

    }
}
