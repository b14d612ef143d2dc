package com.galdania.copsap.management.user;

import com.galdania.copsap.common.DataMapping;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepare the user search page.
 * 
 * 
 */
public final class UserSearchGetAction extends Action {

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


        // Creates a session if none exists. The returned session is not used.
        request.getSession();

        // Set user status items

        DataMapping dataMapping = new DataMapping();

        // The search page always gets the E items, whatever any user's status is.
        request.setAttribute("userStatusItems", dataMapping.getUserStatusEItems());

        
    	return mapping.findForward("success");
    }
}
