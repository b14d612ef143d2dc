package com.galdania.copsap.management.user;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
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
 * Set user status.
 * 
 * 
 */
public final class UserSetUserStatusAction extends Action {

    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded, or <code>null</code> if the response has
     * already been completed.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception Exception if business logic throws an exception
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        // Extract attributes we will need
        ActionErrors errors = new ActionErrors();

        HttpSession session = request.getSession();

        String manager = (String)session.getAttribute("g_userId");
        String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");

        // The submitted value is a status name from the page's list, not a number.
        String userStatus = request.getParameter("userStatus");

        UsersHome home = null;
        int status;

        // Retrieve users
        try {

            home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
                    "com.galdania.copsap.ejb.session.user.UsersHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Users", e);
        }
        
        DataMapping dataMapping = new DataMapping();
        try {
            Users users = home.create();
            // The current status decides which mapping reads the submitted name. This matches the
            // item lists UserGetUserStatusAction offers for each status.
            status = users.getUserStatus(user_id);
            
            int newStatus = -1;
            switch (status) {

	            case 0:

	            case 1:

	            	// Statuses 0 and 1 fall through to the same A mapping.
	            	newStatus = dataMapping.getUserStatusAKey(userStatus);
	            	break;	
	            	
	            case 2:
	            	
	            	newStatus = dataMapping.getUserStatusBKey(userStatus);
	            	break;
	            	
	            case 3:
	            	
	            	newStatus = dataMapping.getUserStatusGKey(userStatus);
	            	break;
	            	
	            // Any other current status leaves newStatus at -1, so the change is rejected
	            // below.
	            default:
            
            }

            // Covers both an unrecognised name and a current status outside 0 to 3. Nothing is
            // written in either case.
            if (newStatus < 0) {
                errors.add(ActionErrors.GLOBAL_ERROR,
                        new ActionError("errors.irregular"));
                saveErrors(request, errors);
                return (mapping.getInputForward());
            }

            // The stored value is the key resolved from the name, never the submitted text itself.
            users.setUserStatus(user_id, newStatus, manager, request.getRemoteAddr());

        } catch (NotExistException e) {
            errors.add(ActionErrors.GLOBAL_ERROR,
                    new ActionError("errors.usernotexist"));
            saveErrors(request, errors);
            return (mapping.getInputForward());
        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }
        
        return mapping.findForward("success");
    }
}
