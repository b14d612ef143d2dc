/*
 * Handles a Struts request that removes one operation, identified by the id, application id and
 * resource id read from the form bean. It looks up the Operations home through JNDI, creates a
 * bean and calls delOperation. Only a failed lookup is raised as ServletException. Every failure
 * after it, including create(), is shown to the user as the "error.operation.delete" message on
 * the input page.
 */
package com.galdania.copsap.management.operation;

import com.galdania.copsap.ejb.session.operation.Operations;
import com.galdania.copsap.ejb.session.operation.OperationsHome;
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

public final class OperationDelAction extends Action {
        /**
         * delete the specified operation
         */
        public ActionForward execute(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
                throws Exception {

                // Extract attributes we will need for processing
                ActionErrors errors = new ActionErrors();
                HttpSession session = request.getSession();
                String adminName = (String)session.getAttribute("userName");

                // Collect data from web form
                String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");
                String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
                String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");

                OperationsHome home = null;
                try {
                        home =
                                (OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                   "com.galdania.copsap.ejb.session.operation.OperationsHome");
                } catch (Exception e) {
                        throw new ServletException("Failed to lookup java:copsap/Operations", e);
                }

                try {
                        Operations bean = home.create();
                        bean.delOperation(oper_id,app_id,res_id);
                } catch (Exception e) {
                        errors.add(ActionErrors.GLOBAL_ERROR,
                                   new ActionError("error.operation.delete"));
                        saveErrors(request,errors);
                        return(mapping.getInputForward());
                }
                return (mapping.findForward("success"));
        }
}
