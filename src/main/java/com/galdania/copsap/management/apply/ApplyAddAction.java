/*
 * Handles the request that registers a new application record. It reads user_id and twenty
 * dynamic_NN fields, rejects a missing or repeated pageFlag token, looks up the Applys session
 * bean home, builds an Apply stamped with the current time and the manager id from the session,
 * and calls addApply. An ExistException sends the user back to the input page with an error; any
 * other failure becomes a ServletException. On success the submitted values are copied into
 * request attributes, with user_id lowercased, and control forwards to "success".
 */
package com.galdania.copsap.management.apply;

import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.apply.Apply;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
import com.galdania.copsap.util.EjbTools;

import java.util.Date;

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

/**
 * This Class mainly creates an Apply object based on request and save it as a new record in database
 */
public final class ApplyAddAction extends Action {

    /**
     * The token check runs before the bean lookup, so a rejected submission never reaches the
     * Applys bean.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws Exception {

        // Local variables
        ActionErrors errors = new ActionErrors();

        // Obtain attribute values from request
        String user_id = request.getParameter("user_id");
        // Parameters are read as they are; an absent one is null and goes into the Apply
        // unchanged.
        String dynamic_01 = request.getParameter("dynamic_01");
        String dynamic_02 = request.getParameter("dynamic_02");
        String dynamic_03 = request.getParameter("dynamic_03");
        String dynamic_04 = request.getParameter("dynamic_04");
        String dynamic_05 = request.getParameter("dynamic_05");
        String dynamic_06 = request.getParameter("dynamic_06");
        String dynamic_07 = request.getParameter("dynamic_07");
        String dynamic_08 = request.getParameter("dynamic_08");
        String dynamic_09 = request.getParameter("dynamic_09");
        String dynamic_10 = request.getParameter("dynamic_10");
        String dynamic_11 = request.getParameter("dynamic_11");
        String dynamic_12 = request.getParameter("dynamic_12");
        String dynamic_13 = request.getParameter("dynamic_13");
        String dynamic_14 = request.getParameter("dynamic_14");
        String dynamic_15 = request.getParameter("dynamic_15");
        String dynamic_16 = request.getParameter("dynamic_16");
        String dynamic_17 = request.getParameter("dynamic_17");
        String dynamic_18 = request.getParameter("dynamic_18");
        String dynamic_19 = request.getParameter("dynamic_19");
        String dynamic_20 = request.getParameter("dynamic_20");

        // token used to reject a repeated submission of the same page
        String pageFlag = request.getParameter("pageFlag");

        // Obtain session between the Manager client and manager server
        HttpSession session = request.getSession();

        // Obtain the ID of corresponding Manager client
        String managerId = (String) session.getAttribute("g_userId");

        // An absent or empty token cannot be compared, so it is rejected with error.apply.error
        // and the input page is shown again.
        if (pageFlag == null || pageFlag.equals("")) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.error"));
            saveErrors(request, errors);
            return (mapping.getInputForward());
        } else {
            // The token is compared with the last accepted one kept in the session. For example,
            // if a post carrying "A" was accepted, another post carrying "A" lands here with
            // error.apply.flush. A later post carrying "B" passes and replaces the stored value.
            if (pageFlag.equals((String) session.getAttribute("pageFlag"))) {
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.flush"));
                saveErrors(request, errors);
                return (mapping.getInputForward());
            } else {
                // The token is stored before addApply runs, so it is used up even when the add
                // then fails with ExistException. Resending the same page after that gives the
                // flush error rather than the add error.
                session.setAttribute("pageFlag", pageFlag);
            }
        }

        // Variable of Applys Home interface
        ApplysHome home = null;

        // look up the ApplysHome interface
        try {
            // Fetches the home interface by its JNDI name and interface class name. Any lookup
            // failure is rethrown as a ServletException that keeps the cause.
            home = (ApplysHome) EjbTools.ejbLookup("java:copsap/Applys", "com.galdania.copsap.ejb.session.apply.ApplysHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Applys", e);
        }

        try {
            // create session bean to get new apply
            Applys applys = home.create();
            // One Date instance fills both timestamp slots of the Apply, the first and the
            // twenty-eighth arguments, so the two always hold the same time. The slots that
            // ApplyAmdAction fills with the machine auth type and auth type are left null here.
            Date now = new Date();

            /*
             * Object of Apply holds information of this registration,
             * the following parameters are corresponding item.
             */
            Apply applyInfo = new Apply(
                    now,
                    null,
                    user_id,
                    dynamic_01,
                    dynamic_02,
                    dynamic_03,
                    dynamic_04,
                    dynamic_05,
                    dynamic_06,
                    dynamic_07,
                    dynamic_08,
                    dynamic_09,
                    dynamic_10,
                    dynamic_11,
                    dynamic_12,
                    dynamic_13,
                    dynamic_14,
                    dynamic_15,
                    dynamic_16,
                    dynamic_17,
                    dynamic_18,
                    dynamic_19,
                    dynamic_20,
                    null,
                    null,
                    null,
                    null,
                    now,
                    managerId,
                    null,
                    null);
            // Along with the record, the bean receives the acting manager id and the client
            // address.
            applys.addApply(applyInfo, managerId, request.getRemoteAddr());
        } catch (ExistException e) {
            // ExistException is treated as an existing record for this user_id and reported as
            // error.apply.add on the input page.
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.add"));
            saveErrors(request, errors);
            return (mapping.getInputForward());
        } catch (Exception e) {
            // signal a failure back to the client
            throw new ServletException(e.toString(), e);
        }

        // return action execute result
        request.setAttribute("user_id", user_id.toLowerCase());
        // The remaining fields are echoed back exactly as submitted; only user_id is lowercased.
        request.setAttribute("dynamic_01", dynamic_01);
        request.setAttribute("dynamic_02", dynamic_02);
        request.setAttribute("dynamic_03", dynamic_03);
        request.setAttribute("dynamic_04", dynamic_04);
        request.setAttribute("dynamic_05", dynamic_05);
        request.setAttribute("dynamic_06", dynamic_06);
        request.setAttribute("dynamic_07", dynamic_07);
        request.setAttribute("dynamic_08", dynamic_08);
        request.setAttribute("dynamic_09", dynamic_09);
        request.setAttribute("dynamic_10", dynamic_10);
        request.setAttribute("dynamic_11", dynamic_11);
        request.setAttribute("dynamic_12", dynamic_12);
        request.setAttribute("dynamic_13", dynamic_13);
        request.setAttribute("dynamic_14", dynamic_14);
        request.setAttribute("dynamic_15", dynamic_15);
        request.setAttribute("dynamic_16", dynamic_16);
        request.setAttribute("dynamic_17", dynamic_17);
        request.setAttribute("dynamic_18", dynamic_18);
        request.setAttribute("dynamic_19", dynamic_19);
        request.setAttribute("dynamic_20", dynamic_20);
        // Reached only after addApply returned normally.
        return (mapping.findForward("success"));
    }
}
