/*
 * Amends one configuration parameter from the submitted form. It reads prog_name, param_name and
 * param_value from the form bean and builds a SysConfig stamped with the current time and the
 * session's g_userId. It then passes that record, the same id and the client address to
 * amdSysConfig on a SysConfigs session bean. A NotExistException returns the user to the input
 * page with "error.sysconfig.amend"; any other failure is rethrown as a ServletException.
 */
package com.galdania.copsap.management.sysconfig;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.sysconfig.SysConfig;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigs;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome;
import com.galdania.copsap.util.EjbTools;

import java.util.Date;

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

public final class SysConfigAmdAction
        extends Action {

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
            Exception {
        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();
        // This action reads "g_userId", not the "userName" attribute the read actions use; the
        // value is passed on unchanged, null included, both inside the record and as the second
        // argument to amdSysConfig.
        String managerId = (String)
                           session.getAttribute("g_userId");
        // getSimpleProperty reads the property by reflection, so the form bean must have these
        // three properties and each must hold a String or the cast fails.
        String prog_name = (String)
                           PropertyUtils.getSimpleProperty(form,
                "prog_name");
        String param_name = (String)
                            PropertyUtils.getSimpleProperty(form,
                "param_name");
        String param_value = (String)
                             PropertyUtils.getSimpleProperty(form,
                "param_value");
        SysConfigsHome home = null;

        try {
            home = (SysConfigsHome)
                   EjbTools.ejbLookup("java:copsap/SysConfigs",
                                      "com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome");
        } catch (Exception e) {
            throw new ServletException(
                    "Failed to lookup java:copsap/SysConfigs", e);
        }
        try {
            // The constructor is positional: only program name, the current Date, managerId,
            // param_name and param_value are filled, and every other slot is passed as null.
            SysConfig sysconfig = new SysConfig(prog_name, null,
                                                new Date(),
                                                managerId,
                                                null, null, null, null,
                                                param_name,
                                                param_value,
                                                null);
            SysConfigs bean = home.create();
            // getRemoteAddr gives the client address as the servlet container sees it.
            bean.amdSysConfig(sysconfig, managerId, request.getRemoteAddr());
        } catch (NotExistException e) {
            errors.add(
                    ActionErrors.GLOBAL_ERROR,
                    new ActionError(
                    "error.sysconfig.amend"));
            saveErrors(request, errors);
            // The NotExistException catch must stay before the Exception catch; in the reverse
            // order the compiler rejects it as unreachable.
            return mapping.getInputForward();
        } catch (Exception e) {
            throw new
                    ServletException(e.toString(), e);
        }
        return mapping.findForward("success");
    }
}
