/*
 * Handles the manager login. It checks user_id and transaction_id through the Validates EJB, then
 * confirms manager status through the Managers EJB. It then replaces any old session and stores
 * the user's ACL set, id and login time, which AccessFilter and LogoutAction read. The ACL set
 * comes from RoleAcls for "COPSAP" and is filtered against the context's "restrictAcl" set. Most
 * failures return to the input form with a global error key. Failures looking up RoleAcls, and
 * non-CopSapException errors fetching the ACL, throw ServletException instead.
 */
package com.galdania.copsap.management.login;

import com.galdania.copsap.common.AclInfo;
import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
import com.galdania.copsap.ejb.session.roleacl.RoleAcls;
import com.galdania.copsap.ejb.session.roleacl.RoleAclsHome;
import com.galdania.copsap.ejb.session.validate.Validates;
import com.galdania.copsap.ejb.session.validate.ValidatesHome;
import com.galdania.copsap.util.EjbTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import javax.servlet.ServletContext;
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

/**
 * 验证用户登录合法性，获取权限信息
 */
public final class LoginAction extends Action {

	/**
	 * Handles login requests.
	 * 处理从登录页面过来的请求
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The ActionForm (or null) for this request (if any)
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response we are creating
	 * @exception Exception if an exception is thrown
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//Get Applicationc scope context
		ServletContext context = servlet.getServletConfig().getServletContext();

		// Holds the single global error message shown on the input page.
		ActionErrors errors = new ActionErrors();

		//get user-id and transaction-id from request
        String user_id = request.getParameter("user_id");
        String transaction_id = request.getParameter("transaction_id");
	    //to - do  add more validation info or let validate class process int
        boolean bLogin = false;

		// If either parameter is missing, bLogin stays false and the "error.login" message is
		// shown.
		if(user_id != null && transaction_id != null) {
            //------用户登录---------
            user_id = user_id.toLowerCase();
            bLogin = true;

            try{
                ValidatesHome vhome = null;
                vhome = (ValidatesHome) EjbTools.ejbLookup(
                        "java:copsap/Validates","com.galdania.copsap.ejb.session.validate.ValidatesHome");

                Validates validate = vhome.create();
                // The validation result replaces the provisional true set above.
                bLogin = validate.simpleValidateUser(user_id, transaction_id);

            }catch(Exception e){
                // Lookup, create and call failures get their own "appserverfail" message, apart
                // from bad credentials.
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login.appserverfail"));
                saveErrors(request,errors);
                return (mapping.getInputForward());
            }

		}

		if ( !bLogin ) {
				//login fail
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login"));
				saveErrors(request,errors);
				  // Forward control back to the input form
				return (mapping.getInputForward());

		} else {
            //验证是否有管理权限
            try {
                Managers managers = null;
                ManagersHome mhome = null;
                // Checked only after the credentials pass.
                mhome = (ManagersHome) EjbTools.ejbLookup("java:copsap/Managers","com.galdania.copsap.ejb.session.manager.ManagersHome");
                managers = mhome.create();
                boolean bManager = managers.checkIfManager(user_id);
                if (!bManager) {
                    //不是管理员
                    errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login.permission"));
                    saveErrors(request,errors);
                    return (mapping.getInputForward());
                }
            }
            catch(Exception e){
                // Any error during the manager check shows the same message as wrong credentials.
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login"));
                saveErrors(request,errors);
                return (mapping.getInputForward());
            }
        }

		//Drop the session from before the login and create a new one
		HttpSession session = request.getSession(false);
		if (session != null) {
			// Dropping the old session keeps earlier attributes from carrying into the new login
			// and gives it a new session; getSession(false) avoids creating one just to drop it.
			session.invalidate();
		}
		session = request.getSession();

        //TODO:根据不同的项目获取用户权限
        RoleAcls racls = null;
        RoleAclsHome rhome = null;
        try{
            rhome = (RoleAclsHome)EjbTools.ejbLookup("java:copsap/RoleAcls",
                    "com.galdania.copsap.ejb.session.roleacl.RoleAclsHome");
            }catch(Exception e){
                // Unlike the earlier steps, a failed lookup throws instead of showing the form
                // again.
                throw new ServletException("Failed to lookup java:copsap/RoleAcls", e);
            }

        HashSet userAcl = null;
		try{
            //try get user acl
            racls = rhome.create();
            userAcl = racls.getUserAcl("COPSAP", user_id);

        }catch(CopSapException e){
        //login fail
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login.acl"));
            // A CopSapException from the ACL query is shown as an ACL error on the form.
            saveErrors(request,errors);
            return (mapping.getInputForward());

		}catch(Exception e){
            // Any other exception is wrapped and thrown.
            throw new ServletException(e.toString(), e);
        }

		//过滤用户权限
		HashSet restrictSet = (HashSet)context.getAttribute("restrictAcl");
		// Filtering is skipped when no restrictions were loaded or the set is empty.
		if(restrictSet != null && !restrictSet.isEmpty()){
		AclInfo aclInfo = new AclInfo();
		userAcl = aclInfo.filterUserAcl(userAcl, restrictSet);
		}

		// AccessFilter reads "userAcl" and "g_userId", and LogoutAction reads "g_userId" and
		// "g_loginTime".
		session.setAttribute("userAcl", userAcl);
		session.setAttribute("g_userId", user_id);
		session.setAttribute("g_loginTime", new Date());
        SimpleDateFormat forma = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted from a second Date, so it can differ slightly from the stored login time.
        String now = forma.format(new Date());
        request.setAttribute("user_id", user_id);
        request.setAttribute("loginTime", now);

		return (mapping.findForward("success"));

	}
}
