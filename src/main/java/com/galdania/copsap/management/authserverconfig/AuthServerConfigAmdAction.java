/*
 * Amends an existing authentication server configuration from the values of a submitted Struts
 * form. The five form properties are read with PropertyUtils, packed into an AuthServerConfig, and
 * passed to amdAuthServerConfig on a session bean obtained through EjbTools.ejbLookup. A missing
 * record returns the user to the input page with an error, while any other failure becomes a
 * ServletException.
 */
package com.galdania.copsap.management.authserverconfig;

import com.galdania.copsap.ejb.common.NotExistException;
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

public final class AuthServerConfigAmdAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        ActionErrors errors = new ActionErrors();

        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");
        // The casts require the form to expose authserver_id and threadnum as Integer and the
        // other three as String; any other type fails with ClassCastException before any bean
        // call.
        Integer authserver_id = (Integer) PropertyUtils.getSimpleProperty(form,
                "authserver_id");
        String auth_type = (String) PropertyUtils.getSimpleProperty(form,
                "auth_type");
        String ipaddress = (String) PropertyUtils.getSimpleProperty(form,
                "ipaddress");
        String port = (String) PropertyUtils.getSimpleProperty(form, "port");
        Integer threadnum = (Integer) PropertyUtils.getSimpleProperty(form,
                "threadnum");

        // A lookup failure is not a form error: it is rethrown with the JNDI name in the message.
        AuthServerConfigsHome home = null;
        try {
            home = (AuthServerConfigsHome) EjbTools
                    .ejbLookup(
                            "java:copsap/AuthServerConfigs",
                            "com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/AuthServerConfigs", e);
        }
        try {
            AuthServerConfig authserverconfig = new AuthServerConfig(authserver_id,
                    auth_type, ipaddress, port, threadnum);

            AuthServerConfigs bean = home.create();
            // Only NotExistException becomes the error.authserverconfig.amend message; other
            // exceptions reach the generic handler.
            bean.amdAuthServerConfig(authserverconfig);
        } catch (NotExistException e) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
                    "error.authserverconfig.amend"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }
        // Reached only when the amendment call returned normally.
        return mapping.findForward("success");
    }
}
