package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.common.PermissionException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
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
 * Changes another user's status to the one chosen in the "userStatus" request parameter, but only
 * along the transitions DataMapping gives for the current status.
 */
public final class UserSetUserStatusAction extends Action {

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

        // Read from the raw request parameter, not from the form bean.
        String status = request.getParameter("userStatus");

        if (managerId.equals(user_id))
            throw new PermissionException("用户不能设置自己的状态。");

        ManagersHome managersHome = null;
        try {
            managersHome = (ManagersHome)EjbTools.ejbLookup(
                    "java:copsap/Managers", "com.galdania.copsap.ejb.session.manager.ManagersHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Managers", e);
        }

        DataMapping dm = new DataMapping();

        try{
            Managers managers = managersHome.create();

            // The current status is read first because the allowed targets depend on it.
            int nowStatus = managers.getManagerStatus(user_id);

            int newStatus = -1;

            // the allowed target status depends on the current status
            switch (nowStatus) {
                // Only current statuses 2 and 3 can be changed, and each maps the requested status
                // through its own lookup. Any other current status leaves newStatus at -1.
                case 2 :
                {
                    newStatus = dm.getUserStatusCKey(status);
                    break;
                }
                case 3 :
                {
                    newStatus = dm.getUserStatusDKey(status);
                    break;
                }
            }

            // A negative result means the requested change is not allowed from the current status.
            // The user sees errors.irregular and no update is made.
            if (newStatus < 0) {
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.irregular"));
                // Report any errors we have discovered back to the original form
                saveErrors(request, errors);
                return (mapping.getInputForward());
            }

            // This is reached only after the transition check passes, so a rejected request never
            // changes the stored status.
            managers.setManagerStatus(user_id, newStatus, managerId, request.getRemoteAddr());

        } catch (NotExistException ne) {
            // report the error using the appropriate name and ID.
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.usernotexist"));
            // Report any errors we have discovered back to the original form
            saveErrors(request, errors);
            return (mapping.getInputForward());

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        // Report that the transaction was successful
        return (mapping.findForward("success"));
    }
}
