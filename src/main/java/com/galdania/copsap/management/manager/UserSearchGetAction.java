package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.DataMapping;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares the user search form by supplying the user status choices for its selection list.
 */
public final class UserSearchGetAction extends Action {

    /**
     * This is the main action called from the Struts framework.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return the forward object
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        // Called only for its side effect: a session is created if the request has none.
        request.getSession();

        DataMapping dm = new DataMapping();
        request.setAttribute("userStatusItems", dm.getUserStatusFItems());
        // Report that the transaction was successful
        return (mapping.findForward("success"));
    }
}
