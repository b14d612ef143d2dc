package com.galdania.copsap.management.user;

import com.galdania.copsap.ejb.session.user.User;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Get user information.
 * 
 * 
 */
public final class UserGetAction extends Action {

    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it). Return
     * an <code>ActionForward</code> instance describing where and how control
     * should be forwarded, or <code>null</code> if the response has already been
     * completed.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param form
     *            The optional ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * 
     * @exception Exception
     *                if business logic throws an exception
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();

        String adminName = (String) session.getAttribute("userName");

        // Extract attributes we will need
        String user_id = (String) PropertyUtils.getSimpleProperty(form,
                "user_id");

        UsersHome home = null;

        User user = null;


      try {

            // Only the lookup is covered here. A create() or getUser failure is wrapped separately
            // below.
            home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
                    "com.galdania.copsap.ejb.session.user.UsersHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Users", e);
        }

        try {

            // Read user information
            Users users = home.create();

            // The attribute copying below needs getUser to return a non-null user.
            user = users.getUser(user_id);

        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        // Set user information
        request.setAttribute("user_id", StringTools.getGBtoISO(user
                .getUser_id()));
        // Each dynamic field goes through the same StringTools.getGBtoISO conversion as user_id.
        // The attribute names match the parameter names UserAmdAction reads.
        request.setAttribute("dynamic_01", StringTools.getGBtoISO(user
                .getDynamic_01()));
        request.setAttribute("dynamic_02", StringTools.getGBtoISO(user
                .getDynamic_02()));
        request.setAttribute("dynamic_03", StringTools.getGBtoISO(user
                .getDynamic_03()));
        request.setAttribute("dynamic_04", StringTools.getGBtoISO(user
                .getDynamic_04()));
        request.setAttribute("dynamic_05", StringTools.getGBtoISO(user
                .getDynamic_05()));
        request.setAttribute("dynamic_06", StringTools.getGBtoISO(user
                .getDynamic_06()));
        request.setAttribute("dynamic_07", StringTools.getGBtoISO(user
                .getDynamic_07()));
        request.setAttribute("dynamic_08", StringTools.getGBtoISO(user
                .getDynamic_08()));
        request.setAttribute("dynamic_09", StringTools.getGBtoISO(user
                .getDynamic_09()));
        request.setAttribute("dynamic_10", StringTools.getGBtoISO(user
                .getDynamic_10()));
        request.setAttribute("dynamic_11", StringTools.getGBtoISO(user
                .getDynamic_11()));
        request.setAttribute("dynamic_12", StringTools.getGBtoISO(user
                .getDynamic_12()));
        request.setAttribute("dynamic_13", StringTools.getGBtoISO(user
                .getDynamic_13()));
        request.setAttribute("dynamic_14", StringTools.getGBtoISO(user
                .getDynamic_14()));
        request.setAttribute("dynamic_15", StringTools.getGBtoISO(user
                .getDynamic_15()));
        request.setAttribute("dynamic_16", StringTools.getGBtoISO(user
                .getDynamic_16()));
        request.setAttribute("dynamic_17", StringTools.getGBtoISO(user
                .getDynamic_17()));
        request.setAttribute("dynamic_18", StringTools.getGBtoISO(user
                .getDynamic_18()));
        request.setAttribute("dynamic_19", StringTools.getGBtoISO(user
                .getDynamic_19()));
        request.setAttribute("dynamic_20", StringTools.getGBtoISO(user
                .getDynamic_20()));

        // All twenty fields and user_id are set before forwarding, whatever their values.
        return mapping.findForward("success");
    }
}
