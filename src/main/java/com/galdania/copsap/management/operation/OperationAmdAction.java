/*
 * Handles a Struts form submission that changes an existing operation, using the same steps as the
 * add action. It reads four String properties from the form bean, upper-cases the id, looks up the
 * Operations home through JNDI, creates a bean and calls amdOperation with a new Operation value.
 * A NotExistException returns the user to the input page with a global error. Other failures
 * become ServletException, and success forwards to "success".
 */
package com.galdania.copsap.management.operation;

import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.operation.Operation;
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

/**
 * This action class do amend a operation action.
 *
 */
public final class OperationAmdAction extends Action {
        /**
         * process the amend operation command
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

                // Collect the web form's data
                String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");
                String oper_name = (String) PropertyUtils.getSimpleProperty(form, "oper_name");
                String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
                String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");
                // Upper-cased the same way as in the add action, so "view" is sent as "VIEW". A
                // missing oper_id throws NullPointerException at this point.
                oper_id = oper_id.toUpperCase();

                OperationsHome home = null;
                try {
                        home =
                                (OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                                 "com.galdania.copsap.ejb.session.operation.OperationsHome");
                } catch (Exception e) {
                        throw new ServletException("Failed to lookup java:copsap/Operations", e);
                }

                try {
                        // Every field, including the name, comes from the form. Nothing is read
                        // back from the stored record before the amend call.
                        Operation operation = new Operation(oper_id,app_id,res_id,oper_name);
                        Operations bean = home.create();
                        bean.amdOperation(operation);
                } catch (NotExistException e) {
                        errors.add(ActionErrors.GLOBAL_ERROR,
                                   new ActionError("error.operation.amend"));
                        saveErrors(request,errors);
                        return(mapping.getInputForward());
                } catch (Exception e) {
                        throw new ServletException(e.toString(),e);
                }

                return (mapping.findForward("success"));
        }
}
