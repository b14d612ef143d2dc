package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
import com.galdania.copsap.ejb.session.manager.UserFailInfo;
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
 * Sets the fail status of another user through the Managers bean, acting as the manager stored in
 * the session.
 */
public final class UserSetUserFailStatusAction extends Action {

    /**
     * This is the main action called from the Struts framework.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return the forward object
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();

        String managerId = (String)session.getAttribute("g_userId");

        String user_id = (String)PropertyUtils.getSimpleProperty(form, "user_id");

        // A manager may not change their own status. The check runs before any bean lookup.
        if (managerId.equals(user_id))
            throw new PermissionException("用户不能设置自己的状态。");

        ManagersHome managersHome = null;
        try {
            managersHome = (ManagersHome)EjbTools.ejbLookup(
                    "java:copsap/Managers", "com.galdania.copsap.ejb.session.manager.ManagersHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Managers", e);
        }

        try{
            Managers managers = managersHome.create();

            // Only the user id is needed to describe the change.
            UserFailInfo userFailInfo = new UserFailInfo(user_id);
            
            // The acting manager and the client address are passed together with the target.
            managers.setManagerFailStatus(userFailInfo, managerId, request.getRemoteAddr());

        } catch (NotExistException ne) {
            // report the error using the appropriate name and ID.
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.usernotexist"));
            // Report any errors we have discovered back to the original form
            saveErrors(request, errors);
            // A NotExistException goes back to the input page with errors.usernotexist. Any other
            // exception is wrapped in a ServletException.
            return (mapping.getInputForward());

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        // Report that the transaction was successful
        return (mapping.findForward("success"));
    }
}
