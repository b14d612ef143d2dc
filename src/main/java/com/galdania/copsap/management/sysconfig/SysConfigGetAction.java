/*
 * Loads one configuration parameter, keyed by the prog_name and param_name request parameters, and
 * exposes its fields as request attributes for the next page. If either parameter is absent, the
 * user is sent back to the input page with "errors.irregular" before any bean is looked up.
 * Otherwise a SysConfigs session bean returns the record, and failure to find the home or to fetch
 * the record is rethrown as a ServletException. Each exposed value goes through
 * StringTools.getGBtoISO before the action forwards to "success".
 */
package com.galdania.copsap.management.sysconfig;

import com.galdania.copsap.ejb.session.sysconfig.SysConfig;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigs;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SysConfigGetAction
        extends Action {

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
            Exception {
        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();
        String adminName = (String)
                           session.getAttribute("userName");
        String prog_name = request.getParameter("prog_name");
        String param_name = request.getParameter("param_name");
        // Only absent parameters are rejected here; an empty string passes and reaches the bean as
        // a key.
        if ((prog_name == null) || (param_name == null)) {
            errors.add(ActionErrors.GLOBAL_ERROR,
                       new ActionError("errors.irregular"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        SysConfigsHome home = null;
        SysConfig sysconfig = null;

        try {
            home = (SysConfigsHome)
                   EjbTools.ejbLookup("java:copsap/SysConfigs",
                                      "com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome");
        } catch (Exception e) {
            throw new ServletException(
                    "Failed to lookup java:copsap/SysConfigs", e);
        }
        try {
            SysConfigs bean = home.create();
            sysconfig = bean.getSysConfig(prog_name, param_name);
        } catch (Exception e) {
            throw new
                    ServletException(e.toString(), e);
        }
        // The attribute names prog_name, param_name and param_value match the form properties
        // SysConfigAmdAction reads; param_desc is exposed here but is not one of those properties.
        request.setAttribute("prog_name",
                             StringTools.getGBtoISO(sysconfig.getProg_name())
                             );
        request.setAttribute("param_desc",
                             StringTools.getGBtoISO(sysconfig.getParam_desc())
                             );
        request.setAttribute("param_name",
                             StringTools.getGBtoISO(sysconfig.getParam_name())
                             );
        request.setAttribute("param_value",
                             StringTools.getGBtoISO(sysconfig.getParam_value())
                             );
        return mapping.findForward("success");
    }
}
