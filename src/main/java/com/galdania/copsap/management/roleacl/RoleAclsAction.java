/*
 * Lists the role permission records of one role within one application and prepares the selection
 * lists for that page. The application id is resolved from the form, then the session, then the
 * default "COPSAP"; a non-empty form value is saved in the session, where RoleAclGetKeyIdAction
 * later reads it. The RoleAcls bean is queried only when a role_id request parameter is given, and
 * each RoleAcl becomes a HashMap row of converted strings in the "ROLEACLS" list. The resolved
 * app_id, the application and role id lists, and role_id are set on every request.
 */
package com.galdania.copsap.management.roleacl;

import com.galdania.copsap.ejb.session.roleacl.RoleAcl;
import com.galdania.copsap.ejb.session.roleacl.RoleAcls;
import com.galdania.copsap.ejb.session.roleacl.RoleAclsHome;
import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.management.role.RoleId;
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
 * 文件名称：RoleAclsAction.java
 * 描     述：角色权限列表显示Action类
 */
public final class RoleAclsAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        //get administrator name from session
        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");

        String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
        // Example: a form app_id "X" is stored in the session and used; an empty form value with
        // "X" in the session reuses "X"; with neither set, "COPSAP" is used and the session is
        // left untouched.
        if (app_id != null && !app_id.equals("")) {
            session.setAttribute("app_id", app_id);
        } else {
            app_id = (String) session.getAttribute("app_id");
            if (app_id == null || app_id.equals("")) {
                app_id = "COPSAP";
            }
        }


        String role_id = request.getParameter("role_id");

        // Without a role the ACL query is skipped entirely, so ROLEACLS is left unset rather than
        // set to an empty list.
        if (role_id != null && !role_id.equals("")) {

            RoleAclsHome home = null;

            try {
                home = (RoleAclsHome) EjbTools.ejbLookup("java:copsap/RoleAcls",
                        "com.galdania.copsap.ejb.session.roleacl.RoleAclsHome");
            } catch (Exception e) {
                throw new ServletException("Failed to lookup java:copsap/RoleAcls", e);
            }

            ArrayList list = new ArrayList();

            try {
                RoleAcls ref = home.create();

                Iterator iter = null;
                iter = ref.getRoleAclsByAppRoleId(app_id, role_id).iterator();

                // perm is reassigned by every branch of the switch below, so a label never carries
                // over from the previous row.
                String perm = "";

                while (iter.hasNext()) {

                    RoleAcl roleAcl = (RoleAcl) iter.next();

                    HashMap row = new HashMap();

                    // Permission codes map to display labels: 0 becomes 允许, 1 becomes 拒绝, and any
                    // other value, for example 2, becomes 不确定.
                    switch (roleAcl.getPermission()) {
                        case 0:
                            perm = "允许";
                            break;
                        case 1:
                            perm = "拒绝";
                            break;
                        default:
                            perm = "不确定";
                            break;
                    }

                    //put to HashMap
                    row.put("role_id", convert(roleAcl.getRole_id()));
                    row.put("app_id", convert(roleAcl.getApp_id()));
                    row.put("res_id", convert(roleAcl.getRes_id()));
                    row.put("oper_id", convert(roleAcl.getOper_id()));
                    // The label passes through convert like every other value in the row.
                    row.put("permission", convert(perm));
                    row.put("time_restrict", convert(roleAcl.getTime_restrict()));
                    row.put("date_restrict", convert(roleAcl.getDate_restrict()));

                    //アクセス権限情報を格納
                    list.add(row);
                }

            } catch (Exception e) {
                throw new ServletException(e.toString(), e);
            }
            //set the RoleACLS into a request scope
            request.setAttribute("ROLEACLS", list);
        }

        //set application id
        request.setAttribute("app_id", app_id);

        //get the application id arraylist
        ApplicationId appid = new ApplicationId();
        request.setAttribute("APPLICATIONIDS", appid.getApplicationIdList());

        //get the role id arraylist
        RoleId roleId = new RoleId();
        // ROLEIDS is built from the resolved app_id, so it matches the application used for the
        // ACL query.
        request.setAttribute("ROLEIDS", roleId.getRoleIdListSpec(app_id));

        //set role id
        request.setAttribute("role_id", request.getParameter("role_id"));

        return (mapping.findForward("success"));
    }

    /**
     * Thin wrapper over StringTools.getGBtoISO, applied to every value put into a row.
     */
    private String convert(String str) {
        return StringTools.getGBtoISO(str);
    }
}
