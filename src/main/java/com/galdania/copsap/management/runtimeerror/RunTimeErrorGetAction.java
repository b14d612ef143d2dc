/*
 * Looks up every runtime error record for the event id in the request and hands them to the view
 * as a list of maps. The eventId parameter is parsed first, then the RunTimeErrors home is found
 * through EjbTools, a session bean is created and its records are copied row by row into maps
 * keyed by lower-case field names. A bad id, any failure while reading, or an empty result sends
 * the user back to the input page with a global error. Otherwise the list goes to the request
 * under RUNTIMEERRORS and the action forwards to "success".
 */
package com.galdania.copsap.management.runtimeerror;

import com.galdania.copsap.ejb.session.runtimeerror.RunTimeError;
import com.galdania.copsap.ejb.session.runtimeerror.RunTimeErrors;
import com.galdania.copsap.ejb.session.runtimeerror.RunTimeErrorsHome;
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
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RunTimeErrorGetAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
            Exception {
        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();
        String adminName = (String)
                           session.getAttribute("userName");
        String eventIdStr = request.getParameter("eventId");
        // The -1 is only a starting value: every path past the parse has a real id, so -1 never
        // reaches the bean.
        int eventId = -1;
        RunTimeErrorsHome home = null;

        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing eventId
            // parameter takes the same route as non-numeric text such as "abc".
            eventId = Integer.parseInt(eventIdStr);
        } catch (NumberFormatException e) {
            errors.add(ActionErrors.GLOBAL_ERROR,
                       new ActionError("error.runtimeerror.number"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        try {
            home = (RunTimeErrorsHome)
                   EjbTools.ejbLookup(
                    "java:copsap/RunTimeErrors",
                    "com.galdania.copsap.ejb.session.runtimeerror.RunTimeErrorsHome");
        } catch (Exception e) {
            // A failed lookup is a server fault, so it is raised as a ServletException instead of
            // shown as a form error.
            throw new ServletException(
                    "Failed to lookup java:copsap/RunTimeErrors", e);
        }
        ArrayList list = new ArrayList();
        // Counts the rows added, so it always equals list.size() when the loop ends.
        int errCount = 0;
        try {
            RunTimeError runtimeerror = null;
            // Any exception from create, the query or a getter in the loop falls to the single
            // catch below.
            RunTimeErrors bean = home.create();
            Iterator iter = bean.getRunTimeErrorByEventid(
                    new Integer(eventId)).
                            iterator();
            while (iter.hasNext()) {
                runtimeerror = (RunTimeError) iter.next();
                HashMap row = new HashMap();
                row.put("errcode", runtimeerror.getErrcode());
                row.put("errdate", runtimeerror.getErrdate());
                row.put("errlevel", runtimeerror.getErrlevel());
                // Only the free-text fields (errtext, erraddtext, ipaddress, sourcename, user_id)
                // go through getGBtoISO; codes, date, level, event id, line number and system code
                // are stored as returned.
                row.put("errtext",
                        StringTools.getGBtoISO(runtimeerror.getErrtext()));
                row.put("erraddtext",
                        StringTools.getGBtoISO(runtimeerror.getErraddtext()));
                row.put("eventid", runtimeerror.getEventid());
                row.put("ipaddress",
                        StringTools.getGBtoISO(runtimeerror.getIpaddress()));
                row.put("linenumber", runtimeerror.getLinenumber());
                row.put("sourcename",
                        StringTools.getGBtoISO(runtimeerror.getSourcename()));
                row.put("systemcode", runtimeerror.getSystemcode());
                row.put("user_id",
                        StringTools.getGBtoISO(runtimeerror.getUser_id()));
                list.add(row);
                errCount++;
            }
        } catch (Exception e) {
            // Every failure here, whatever its type, shows the user only the generic
            // "errors.irregular" message and returns to the input page.
            errors.add(
                    ActionErrors.GLOBAL_ERROR,
                    new ActionError(
                    "errors.irregular"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        // An event with no records is treated as an error, so the success view never receives an
        // empty list.
        if (errCount < 1) {
            errors.add(ActionErrors.GLOBAL_ERROR,
                       new ActionError("error.runtimeerror.notexist"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        request.setAttribute("RUNTIMEERRORS", list);
        return mapping.findForward("success");
    }
}
