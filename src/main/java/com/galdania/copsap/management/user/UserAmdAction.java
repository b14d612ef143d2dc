/*
 * Saves an edited user record from a Struts request. It reads user_id and twenty dynamic_NN
 * request parameters and looks up the Users session bean. Before saving, it checks that the card
 * value in dynamic_10 is not held by another user of the same auth type. It then builds a User and
 * hands it to amdUser, together with the session's g_userId as manager and the client's address. A
 * card clash or a NotExistException returns to the input page with a global error, lookup or other
 * failures become a ServletException, and success forwards to "success".
 */
package com.galdania.copsap.management.user;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.user.User;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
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

public final class UserAmdAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // Extract attributes we will need
        ActionErrors errors = new ActionErrors();
        // Values come straight from request parameters rather than the form bean; an absent
        // parameter is null and is passed to User unchanged.
        String user_id = request.getParameter("user_id");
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

        HttpSession session = request.getSession();
        // The g_userId session attribute is used twice: as the last User field and as the acting
        // manager in amdUser.
        String manager = (String)session.getAttribute("g_userId");

        UsersHome home = null;
        Users users = null;
        try {
            // Lookup and create share one try, so a failure in either surfaces with the same
            // lookup message.
            home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
                    "com.galdania.copsap.ejb.session.user.UsersHome");
            users = home.create();
            
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Users", e);
        }

        // The -1 is only a starting value; if getUserAuthType fails, the method throws before
        // authType is read.
        int authType = -1;
        try {
            authType = users.getUserAuthType(user_id);
        } catch (Exception e) {
            throw new ServletException(
                    "can't get user auth type. java:copsap/Users", e);
        }

        // A card may not be used by another user of the same auth type
        if (authType == 1) {
            // Only auth types 1 and 3 have a card check, each against its own bean method and
            // error key; any other type goes straight to saving.
            if (users.isOtherUserCardExist(user_id, dynamic_10)) {
                errors
                        .add(ActionErrors.GLOBAL_ERROR, new ActionError(
                                "error.apply.pass.cardexist"));
                saveErrors(request, errors);
                return (mapping.getInputForward());
            }
        } else if (authType == 3) {
            if (users.isOtherCentralUserCardExist(user_id, dynamic_10)) {
                errors
                        .add(ActionErrors.GLOBAL_ERROR, new ActionError(
                                "error.apply.pass.centralcardexist"));
                saveErrors(request, errors);
                return (mapping.getInputForward());
            }
        }
        User user;
        try {
            Date now = new Date();
            // Arguments are positional: null, user_id, dynamic_01 through dynamic_20 in order, two
            // nulls, then manager. Reordering parameters here silently stores values in the wrong
            // fields.
            user = new User(null, user_id, dynamic_01, dynamic_02, dynamic_03,
                    dynamic_04, dynamic_05, dynamic_06, dynamic_07, dynamic_08,
                    dynamic_09, dynamic_10, dynamic_11, dynamic_12, dynamic_13,
                    dynamic_14, dynamic_15, dynamic_16, dynamic_17, dynamic_18,
                    dynamic_19, dynamic_20, null, null, manager);
            users.amdUser(user, manager, request.getRemoteAddr());
        } catch (NotExistException e) {
            errors.add(ActionErrors.GLOBAL_ERROR,
                    new ActionError("error.user.amd"));
            saveErrors(request, errors);
            return (mapping.getInputForward());
        } catch (Exception e) {
            // Any other failure is wrapped with its toString text as the message, keeping the
            // original as the cause.
            throw new ServletException(e.toString(), e);
        }

        // Report success
        return mapping.findForward("success");
    }
}
