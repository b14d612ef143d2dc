/*
 * Prepares the mail-dispense form. It reads the configured SMTP server address from the Dispenses
 * bean and passes it, together with the user ids selected on the previous page, to the "success"
 * view. A failed bean lookup or a failed bean call is rethrown as a ServletException.
 */
package com.galdania.copsap.management.dispense;

import com.galdania.copsap.ejb.session.dispense.Dispenses;
import com.galdania.copsap.ejb.session.dispense.DispensesHome;
import com.galdania.copsap.util.EjbTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class MailGetAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
    throws Exception {

        ActionErrors errors = new ActionErrors();

        request.getSession();

        DispensesHome dispensesHome = null;

        try{
          dispensesHome = (DispensesHome) EjbTools.ejbLookup("java:copsap/Dispenses","com.galdania.copsap.ejb.session.dispense.DispensesHome");
        }catch(Exception e){
          throw new ServletException("Failed to lookup java:copsap/Dispenses",e);
        }

        Dispenses dispenses;
        String   smtpServer = null;

        try{
          dispenses = dispensesHome.create();
          smtpServer = dispenses.getSmtpServerAddress();
        }catch(Exception e){
          throw new ServletException(e.toString(),e);
        }

        // A null address becomes the literal text "null", because setting a request attribute to
        // null would remove it instead of storing a value.
        if(smtpServer == null)
            smtpServer = "null";

        request.setAttribute("smtpServer",smtpServer);
        // The selected ids are forwarded as an array; when none were sent the value is null and no
        // attribute is stored.
        request.setAttribute("user_ids",request.getParameterValues("user_id"));

        return (mapping.findForward("success"));
    }

}
