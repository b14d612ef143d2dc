/*
 * Lists the role-group rows of one user, chosen by the user_id request parameter. It looks up the
 * UserRoleGroups session bean home through EjbTools, creates a bean and copies each UserRoleGroup
 * it returns into a HashMap whose string fields pass through convert. The list and the user_id go
 * into request attributes before forwarding to "success"; a missing id returns to the input page
 * with a global error.
 */
package com.galdania.copsap.management.userrolegroup;

import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroup;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroups;
import com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class UserRoleGroupsUserAction extends Action {

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
      throws Exception {
    //1.组装返回消息处理对象
    ActionErrors errors = new ActionErrors();
    HttpSession session = request.getSession();
    // Get the administrator's name
    String adminName = (String) session.getAttribute("userName");

    // 2.业务逻辑判断
    // 2.1 非法操作判断
    String user_id = request.getParameter("user_id");
    // A null or empty id stops here, before any bean lookup, so the input page shows the
    // errors.irregular message.
    if (user_id == null || user_id.equals("")) {
      errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.irregular"));
      saveErrors(request, errors);
      return mapping.getInputForward();
    }

    // 3.缺省业务逻辑
    // lookup the UserRoleGroups ejb bean
    UserRoleGroupsHome home = null;
    try {
      // Any lookup failure is rethrown as a ServletException naming the JNDI entry, so execute
      // never goes on with a null home.
      home = (UserRoleGroupsHome) EjbTools.ejbLookup(
                                                     "java:copsap/UserRoleGroups"         ,
                                                     "com.galdania.copsap.ejb.session.userrolegroup.UserRoleGroupsHome"
                                                     );
    } catch (Exception cause) {
      throw new ServletException("Failed to lookup java:copsap/UserRoleGroups",
                                 cause);
    }
    ArrayList list = new ArrayList();

    try {
      UserRoleGroups ref = home.create();
      Iterator iter = null;
      iter = ref.getUserRoleGroupsByUserId(user_id).iterator();

      while (iter.hasNext()) {
        UserRoleGroup userRoleGroup = (UserRoleGroup) iter.next();
        // Each row maps five field names to converted values, and the view reads them from the
        // USERROLEGROUPS list in the order the bean returns them.
        HashMap row = new HashMap();

        row.put("user_id",    convert(userRoleGroup.getUser_id()));
        row.put("app_id",     convert(userRoleGroup.getApp_id()));
        row.put("role_gid",   convert(userRoleGroup.getRole_gid()));
        row.put("app_user_id",convert(userRoleGroup.getApp_user_id()));
        row.put("app_user_pwd",convert(userRoleGroup.getApp_user_pwd()));
        list.add(row);
      }
    } catch (Exception e) {
      // If create or iteration fails, the cause is wrapped and no request attributes are set.
      throw new ServletException(e.toString(), e);
    }
    // A user with no groups still forwards to success with an empty list.
    request.setAttribute("USERROLEGROUPS", list);
    request.setAttribute("user_id", user_id);


    //4 根据成功和错误结果跳转
    return mapping.findForward("success");
  }

//------------private function ------------------------
  private String convert(String s) {
    // Every row field goes through StringTools.getGBtoISO, so its handling of null decides what a
    // missing field becomes.
    return (StringTools.getGBtoISO(s));
  }


}
