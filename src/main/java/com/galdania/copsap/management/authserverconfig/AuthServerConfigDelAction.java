package com.galdania.copsap.management.authserverconfig;

import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigs;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome;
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
 * Deletes the auth server config whose authserver_id is in the form. No other form property is
 * read.
 */
public final class AuthServerConfigDelAction extends Action {

    // --------------------------------------------------------- Public Methods

    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded, or <code>null</code> if the response has
     * already been completed.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param form
     *            The ActionForm for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * 
     * @exception ServletException
     *                if a servlet exception occurs
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();

        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");
        Integer authserver_id = (Integer) PropertyUtils.getSimpleProperty(form,
                "authserver_id");

        AuthServerConfigsHome home = null;
        try {
            home = (AuthServerConfigsHome) EjbTools
                    .ejbLookup(
                            "java:copsap/AuthServerConfigs",
                            "com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
        } catch (Exception e) {
            // Only the lookup failure is thrown as ServletException; failures after that are
            // reported on the form.
            throw new ServletException("Failed to lookup java:copsap/AuthServerConfigs", e);
        }
        try {
            AuthServerConfigs bean = home.create();
            // Unlike add and amend, every exception here, bean creation included, becomes
            // error.authserverconfig.delete on the input page and is never rethrown.
            bean.delAuthServerConfig(authserver_id);
        } catch (Exception e) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
                    "error.authserverconfig.delete"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        return mapping.findForward("success");
    }
}
