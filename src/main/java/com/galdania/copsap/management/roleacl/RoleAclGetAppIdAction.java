/*
 * Puts the list from ApplicationId.getApplicationIdList() into the request as "APPLICATIONIDS" and
 * always follows the "success" forward, without reading the form.
 */
package com.galdania.copsap.management.roleacl;

import com.galdania.copsap.management.application.ApplicationId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 文件名称：RoleAclGetAppIdAction.java
 * 描     述：角色权限应用ID列表获取Action类
 */
public final class RoleAclGetAppIdAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        //get the application id arraylist
        ApplicationId appid = new ApplicationId();
        request.setAttribute("APPLICATIONIDS", appid.getApplicationIdList());

        // This action has no error path of its own, so any exception from building the list
        // propagates out of execute.
        return (mapping.findForward("success"));
    }
}
