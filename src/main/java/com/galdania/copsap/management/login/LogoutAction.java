/*
 * Ends a manager login. It reads the id and login time that LoginAction stored and passes the user
 * id, login time and logout time to the "success" page as request attributes. It then removes the
 * login and paging attributes but keeps the session alive.
 */
package com.galdania.copsap.management.login;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 处理用户注销
 */
public final class LogoutAction extends Action {
    //Override the execute method.
    public ActionForward execute(ActionMapping mapping,
           ActionForm form,
           HttpServletRequest request,
           HttpServletResponse response)
           throws Exception {

        HttpSession session = request.getSession();
        String user_id = (String)session.getAttribute("g_userId");
        Date lTime = (Date)session.getAttribute("g_loginTime");

        // With no stored id the user is not logged in, so it goes to the "login" forward and
        // leaves the session unchanged.
        if(user_id == null){
            return (mapping.findForward("login"));
        }

        SimpleDateFormat forma = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String loginTime = forma.format(lTime);

        // Logout time uses the same pattern as the login time, e.g. "yyyy-MM-dd HH:mm:ss".
        forma = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String logoutTime = forma.format(new Date());

        request.setAttribute("user_id",user_id);
        request.setAttribute("loginTime",loginTime);
        request.setAttribute("logoutTime",logoutTime);

        //删除Session相关参数
        session.removeAttribute("g_userId");
        session.removeAttribute("g_loginTime");
        session.removeAttribute("userAcl");
        session.removeAttribute("user_id");
        session.removeAttribute("page");
        session.removeAttribute("pageSize");
        session.removeAttribute("app_id");

        return (mapping.findForward("success"));
    }

}
