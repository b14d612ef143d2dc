/*
 * Prepares the lists a page needs to choose a role permission key: role ids and resource ids for
 * the current application, and operation ids for the chosen resource. The application comes from
 * the session attribute "app_id", which RoleAclsAction stores, and defaults to "COPSAP" when that
 * attribute is absent or empty. The selected role_id and res_id request parameters are echoed back
 * as attributes with the same names.
 */
package com.galdania.copsap.management.roleacl;

import com.galdania.copsap.management.operation.OperationId;
import com.galdania.copsap.management.resource.ResourceId;
import com.galdania.copsap.management.role.RoleId;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 文件名称：RoleAclGetKeyIdAction.java
 * 描     述：角色权限键值获取Action类
 */
public final class RoleAclGetKeyIdAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String app_id = null;
        String res_id = null;

        //get application id from session
        HttpSession session = request.getSession();
        app_id = (String) session.getAttribute("app_id");
        // Both null and the empty string fall back to the default; for example, a new session with
        // no app_id yields "COPSAP".
        if (app_id == null || app_id.equals("")) {
            app_id = "COPSAP";
        }

        //get the role id arraylist
        RoleId roleId = new RoleId();
        request.setAttribute("ROLEIDS", roleId.getRoleIdListSpec(app_id));

        //get resource id arraylist
        ResourceId resourceId = new ResourceId();
        request.setAttribute("RESOURCEIDS", resourceId.getResourceIdList(app_id));

        //get resource id from request
        res_id = request.getParameter("res_id");

        // OperationId is queried only when res_id is non-empty; otherwise an empty OPERATIONIDS
        // list is still set, so the attribute is always present.
        if (res_id == null || res_id.equals("")) {
            // 若资源id为空，则操作id list为空
            request.setAttribute("OPERATIONIDS", new ArrayList());
        } else {
            //get operation id arraylist
            OperationId operationId = new OperationId();
            request.setAttribute("OPERATIONIDS", operationId.getOperationIdList(app_id, res_id));
        }

        //set application id
        request.setAttribute("app_id", app_id);
        //set role id
        request.setAttribute("role_id", request.getParameter("role_id"));
        //set resource id
        request.setAttribute("res_id", res_id);

        //forward to success page
        return (mapping.findForward("success"));
    }
}
