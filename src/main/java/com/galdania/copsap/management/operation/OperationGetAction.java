/*
 * Loads one operation for display. It reads the id, application id and resource id from the form
 * bean, looks up the Operations home through JNDI, creates a bean and fetches the record with
 * getOperation. The four fields of the returned Operation are copied into request attributes named
 * like the form properties, for the page behind the "success" forward. Any failure, in the lookup
 * or the fetch, is raised as ServletException; there is no form-error path.
 */
package com.galdania.copsap.management.operation;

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
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class OperationGetAction extends Action {
        /**
         * view the detail information of a operation
         */
        public ActionForward execute(ActionMapping mapping,
                    ActionForm form,
                    HttpServletRequest request,
                    HttpServletResponse response)
                throws Exception {

                // Extract attributes we will need
                HttpSession session = request.getSession();
                String adminName = (String)session.getAttribute("userName");

                // Collect data from web form
                String oper_id = (String) PropertyUtils.getSimpleProperty(form, "oper_id");
                String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
                String res_id = (String) PropertyUtils.getSimpleProperty(form, "res_id");

                OperationsHome home = null;
                Operation operation = null;
                try {
                        home =
                                (OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                        "com.galdania.copsap.ejb.session.operation.OperationsHome");
                } catch (Exception e) {
                        throw new ServletException("Failed to lookup java:copsap/Operations", e);
                }

                try {
                        Operations bean = home.create();
                        // operation stays null only if this call throws. That case leaves through
                        // the catch below, so the attribute copies after the block run only after
                        // a completed call.
                        operation = bean.getOperation(oper_id,app_id,res_id);
                } catch (Exception e) {
                        throw new ServletException(e.toString(),e);
                }

                // Request attributes last only until the forwarded page renders, so the record is
                // fetched again on every view.
                request.setAttribute("oper_id",operation.getOper_id());
                request.setAttribute("oper_name",operation.getOper_name());
                request.setAttribute("app_id",operation.getApp_id());
                request.setAttribute("res_id",operation.getRes_id());

                return (mapping.findForward("success"));
        }
}
