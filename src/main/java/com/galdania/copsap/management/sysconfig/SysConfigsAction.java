/*
 * Builds two lists of configuration parameters, one from getSysConfigsRead and one from
 * getSysConfigsWrite, and puts them in the request under SYSCONFIGS_READ and SYSCONFIGS_WRITE.
 * Each row is a map of prog_name, param_desc, param_name and param_value, each value passed
 * through convert. A failure in either fetch is rethrown as a ServletException, so the page never
 * gets one list without the other. No form errors are raised: empty lists are forwarded to
 * "success" as they are.
 */
package com.galdania.copsap.management.sysconfig;

import com.galdania.copsap.ejb.session.sysconfig.SysConfig;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigs;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome;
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

public final class SysConfigsAction
        extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
            Exception {
        HttpSession session = request.getSession();
        String adminName = (String)
                           session.getAttribute("userName");
        SysConfigsHome home = null;
        try {
            home = (SysConfigsHome)
                       EjbTools.ejbLookup("java:copsap/SysConfigs",
                            "com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome");
        } catch (Exception e) {
            throw new ServletException(
                    "Failed to lookup java:copsap/SysConfigs", e);
        }
        //read
        ArrayList readlist = new ArrayList();
        try {
            // A separate session bean is created for each list; the write list below makes its own
            // with home.create().
            SysConfigs bean = home.create();
            Iterator iter = bean.getSysConfigsRead().iterator();
            while (iter.hasNext()) {
                SysConfig sysconfig = (SysConfig) iter.next();
                HashMap row = new HashMap();
                // These row keys are the same names SysConfigGetAction uses for its single-record
                // attributes.
                row.put("prog_name", convert(sysconfig.getProg_name()));
                row.put("param_desc", convert(sysconfig.getParam_desc()));
                row.put("param_name", convert(sysconfig.getParam_name()));
                row.put("param_value", convert(sysconfig.getParam_value()));
                readlist.add(row);
            }
        } catch (Exception e) {
            throw new
                    ServletException(e.toString(), e);
        }
        //write
        ArrayList writelist = new ArrayList();
        try {
            SysConfigs bean = home.create();
            Iterator iter = bean.getSysConfigsWrite().iterator();
            while (iter.hasNext()) {
                SysConfig sysconfig = (SysConfig) iter.next();
                HashMap row = new HashMap();
                row.put("prog_name", convert(sysconfig.getProg_name()));
                row.put("param_desc", convert(sysconfig.getParam_desc()));
                row.put("param_name", convert(sysconfig.getParam_name()));
                row.put("param_value", convert(sysconfig.getParam_value()));
                writelist.add(row);
            }
        } catch (Exception e) {
            throw new
                    ServletException(e.toString(), e);
        }
        // Both attributes are set only after both fetches have succeeded.
        request.setAttribute("SYSCONFIGS_READ", readlist);
        request.setAttribute("SYSCONFIGS_WRITE", writelist);
        return mapping.findForward("success");
    }

    /**
     * All four fields in both loops pass through this one wrapper, so changing it changes the read
     * and write lists alike.
     */
    private String convert(String value) {
        return StringTools.getGBtoISO(value);
    }
}
