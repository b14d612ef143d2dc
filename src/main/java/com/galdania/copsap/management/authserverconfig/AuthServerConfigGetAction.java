package com.galdania.copsap.management.authserverconfig;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfig;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigs;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome;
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
 * Loads one auth server config into request attributes under the same names as the form
 * properties. It also sets AUTHTYPES, the auth type items.
 */
public final class AuthServerConfigGetAction extends Action {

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
     * @exception ServletException
     *                if a servlet exception occurs
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");
        Integer authserver_id = (Integer) PropertyUtils.getSimpleProperty(form,
                "authserver_id");

        AuthServerConfigsHome home = null;
        AuthServerConfig authserverconfig = null;
        try {
            home = (AuthServerConfigsHome) EjbTools
                    .ejbLookup(
                            "java:copsap/AuthServerConfigs",
                            "com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
        } catch (Exception ex) {
            throw new ServletException("Failed to lookup java:copsap/AuthServerConfigs", ex);
        }
        // Any failure while creating the bean or reading the record is rethrown as
        // ServletException; this action has no error path back to the input page.
        try {
            AuthServerConfigs bean = home.create();
            authserverconfig = bean.getAuthServerConfig(authserver_id);
        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        DataMapping dataMapping = new DataMapping();
        request.setAttribute("authserver_id", authserverconfig
                .getAuthserver_id());
        request.setAttribute("auth_type", authserverconfig.getAuth_type());
        // Only ipaddress goes through getGBtoISO, the same as in AuthServerConfigsAction, so the
        // list and this page show the address the same way.
        request.setAttribute("ipaddress", StringTools
                .getGBtoISO(authserverconfig.getIpaddress()));
        request.setAttribute("port", authserverconfig.getPort());
        request.setAttribute("threadnum", authserverconfig.getThreadnum());
        // AUTHTYPES comes from DataMapping.getUserAuthTypeItems and is set on every successful
        // load, whatever auth_type the record holds.
        request.setAttribute("AUTHTYPES", dataMapping.getUserAuthTypeItems());

        return mapping.findForward("success");
    }
}
