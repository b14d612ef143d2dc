/*
 * Handles a Struts form submission that creates one operation. It reads the four operation fields
 * from the form bean, looks up the Operations session bean home through JNDI, creates a bean and
 * passes it a new Operation value. A duplicate reported as ExistException sends the user back to
 * the input page with a global error. Any other failure becomes a ServletException, and success
 * forwards to the "success" mapping.
 */
package com.galdania.copsap.management.operation;

import com.galdania.copsap.ejb.common.ExistException;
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

public final class OperationAddAction extends Action {
        /**
         * process the add operation information
         */

        public ActionForward execute(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
                throws Exception {

                // Extract attributes we will need
                ActionErrors errors = new ActionErrors();
                HttpSession session = request.getSession();
                String adminName = (String) session.getAttribute("userName");

                // Collect web form's data
                String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");
                // Properties are read by name through reflection, so the form bean must expose
                // oper_id, oper_name, app_id and res_id as Strings or the lookup or cast fails.
                String oper_name = (String) PropertyUtils.getSimpleProperty(form, "oper_name");
                String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
                String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");
                // The id is sent upper-case, so "view" becomes "VIEW". A form without oper_id
                // throws NullPointerException here, before any lookup.
                oper_id = oper_id.toUpperCase();

                OperationsHome home = null;
                try {
                        home =
                                (OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                                  "com.galdania.copsap.ejb.session.operation.OperationsHome");
                } catch (Exception e) {
                        // A lookup failure is treated as a server fault, not a user error, so it
                        // is not turned into a form message.
                        throw new ServletException("Failed to lookup java:copsap/Operations", e);
                }

                try {
                        // The constructor takes the id first, then the application, resource and
                        // name, which is not the order the fields are read above.
                        Operation operation = new Operation(oper_id,app_id,res_id,oper_name);
                        Operations bean = home.create();
                        bean.addOperation(operation);
                } catch (ExistException e) {
                        // Only ExistException reaches this branch. The message key is resolved
                        // from the Struts resources, and the input forward redisplays the form
                        // with the entered values.
                        errors.add(ActionErrors.GLOBAL_ERROR,
                                   new ActionError("error.operation.add"));
                        saveErrors(request,errors);
                        return(mapping.getInputForward());
                } catch (Exception e) {
                        throw new ServletException(e.toString(),e);
                }

                return (mapping.findForward("success"));
        }
}
