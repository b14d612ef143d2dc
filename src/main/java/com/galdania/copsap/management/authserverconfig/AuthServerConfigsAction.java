/*
 * Lists the authentication server configurations for a Struts view. A session bean from
 * EjbTools.ejbLookup returns the configurations, and each one is copied into a HashMap row under
 * the same five field names. The list of rows is set as the AUTHSERVERCONFIGS request attribute
 * before forwarding to success. No form or request parameters are read, so the request cannot
 * narrow or page the list.
 */
package com.galdania.copsap.management.authserverconfig;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfig;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigs;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class AuthServerConfigsAction extends Action {
    // ----------------------------------------------------------- Action Method

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");

        AuthServerConfigsHome home = null;
        try {
            home = (AuthServerConfigsHome) EjbTools
                    .ejbLookup(
                            "java:copsap/AuthServerConfigs",
                            "com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/AuthServerConfigs", e);
        }
        // The list is created outside the try so it is still in scope when set on the request; an
        // empty result leaves it empty rather than null.
        ArrayList list = new ArrayList();
        try {
            DataMapping dataMapping = new DataMapping();

            AuthServerConfigs bean = home.create();
            for (Iterator iter = bean.getAuthServerConfigs().iterator(); iter
                    .hasNext();) {
                AuthServerConfig authserverconfig = (AuthServerConfig) iter.next();
                HashMap row = new HashMap();
                row.put("authserver_id", authserverconfig.getAuthserver_id());
                row.put("auth_type", authserverconfig.getAuth_type());
                // Only the IP address passes through StringTools.getGBtoISO; the other fields are
                // stored as returned.
                row.put("ipaddress", StringTools.getGBtoISO(authserverconfig
                        .getIpaddress()));
                row.put("port", authserverconfig.getPort());
                row.put("threadnum", authserverconfig.getThreadnum());
                list.add(row);
            }
        } catch (Exception e) {
            // Any failure while creating the bean or reading the rows aborts the page, so no
            // partial list is published.
            throw new ServletException(e.toString(), e);
        }
        request.setAttribute("AUTHSERVERCONFIGS", list);
        return mapping.findForward("success");
    }
}
