package com.galdania.copsap.management.authserverconfig;

import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfig;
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
 * Creates an auth server config from the form's authserver_id, auth_type, ipaddress, port and
 * threadnum.
 */
public final class AuthServerConfigAddAction extends Action {
    // ----------------------------------------------------------- Action Method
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
     * @throws ServletException
     *             if a servlet exception occurs
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();

        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");
        // The casts require the form to hold authserver_id and threadnum as Integer and the rest
        // as String; any other type throws ClassCastException.
        Integer authserver_id = (Integer) PropertyUtils.getSimpleProperty(form,
                "authserver_id");
        String auth_type = (String) PropertyUtils.getSimpleProperty(form,
                "auth_type");
        String ipaddress = (String) PropertyUtils.getSimpleProperty(form,
                "ipaddress");
        String port = (String) PropertyUtils.getSimpleProperty(form, "port");
        Integer threadnum = (Integer) PropertyUtils.getSimpleProperty(form,
                "threadnum");

        AuthServerConfigsHome home = null;
        // A failed lookup is thrown as ServletException and is not shown as a form error.
        try {
            home = (AuthServerConfigsHome) EjbTools
                    .ejbLookup(
                            "java:copsap/AuthServerConfigs",
                            "com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/AuthServerConfigs", e);
        }
        try {
            AuthServerConfig authserverconfig = new AuthServerConfig(
                    authserver_id, auth_type, ipaddress, port, threadnum);

            AuthServerConfigs bean = home.create();
            // ExistException from addAuthServerConfig returns to the input form with
            // error.authserverconfig.add. Any other exception is rethrown as ServletException.
            bean.addAuthServerConfig(authserverconfig);
        } catch (ExistException e) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
                    "error.authserverconfig.add"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }
        return mapping.findForward("success");
    }
}
