/*
 * Lists the operations of one resource for the operation management page and supplies the
 * application and resource selection lists alongside. The application id is taken from the form
 * and remembered in the session. Later requests without one, here and in OperationGetAppIdAction,
 * fall back to the stored value, and if there is none "COPSAP" is used. Operations are queried
 * through the Operations session bean only when a resource id is given, and each one becomes a
 * HashMap row in the request attribute OPERATIONS. The chosen ids and both selection lists are
 * always set before forwarding to "success".
 */
package com.galdania.copsap.management.operation;

import com.galdania.copsap.ejb.session.operation.Operation;
import com.galdania.copsap.ejb.session.operation.Operations;
import com.galdania.copsap.ejb.session.operation.OperationsHome;
import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.management.resource.ResourceId;
import com.galdania.copsap.util.EjbTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class OperationsAction extends Action {
        /**
         * get the operation list with the cretical of app_id and res_id
         */

        public ActionForward execute(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
                throws Exception {

                // Extract attributes we will need
                HttpSession session = request.getSession();
                // app_id comes from the form bean while res_id is read straight from the request
                // parameters, so only the application id goes through the form.
                String app_id = (String) PropertyUtils.getSimpleProperty(form, "app_id");
                String res_id = request.getParameter("res_id");
		// Turning null into "" lets the later check and the res_id request attribute treat a
		// missing parameter as empty.
		if(res_id == null)
                	res_id = "";

		// Only a non-empty id replaces the session value. For example, form "HR" stores "HR", and
		// a later request with an empty form reuses "HR". After this block app_id is never null or
		// empty.
		if(app_id != null && !app_id.equals(""))
		    	session.setAttribute("app_id",app_id);
		else{
		    	app_id = (String) session.getAttribute("app_id");
			if(app_id == null || app_id.equals(""))
		    		app_id = "COPSAP";
		}

		// Without a resource id, the OPERATIONS attribute is not set at all, so the page finds it
		// absent rather than as an empty list.
		if( res_id != null && !res_id.equals("")){
                	OperationsHome home = null;
                	try {
                        	home =
                                	(OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                        "com.galdania.copsap.ejb.session.operation.OperationsHome");
                	} catch (Exception e) {
                        	throw new ServletException("Failed to lookup java:copsap/Operations", e);
                	}
                	ArrayList list = new ArrayList();
                	Operation operation = null;
			HashMap row = null;
                	try {
                        	Operations ref = home.create();
            	 		Iterator iter = null;
            	 		iter = ref.getOperationsByAppResId(app_id,res_id).iterator();
                        	while (iter.hasNext()) {
                               		operation = (Operation) iter.next();
			 		row = new HashMap();
		 	 		// Rows hold the strings from the bean with no character set conversion. They
		 	 		// also carry app_id and res_id, which together with oper_id are the three keys
		 	 		// the delete and view actions read.
		 	 		row.put("oper_id",operation.getOper_id());
	    		 		row.put("oper_name",operation.getOper_name());
			 		row.put("app_id",operation.getApp_id());
			 		row.put("res_id",operation.getRes_id());
                        		list.add(row);
				}
                	} catch (Exception e) {
                        	throw new ServletException(e.toString(),e);
                	}
                
                	request.setAttribute("OPERATIONS",list);
		}
                request.setAttribute("app_id",app_id);
                request.setAttribute("res_id",res_id);
                ApplicationId appid = new ApplicationId();
                request.setAttribute("APPLICATIONIDS",appid.getApplicationIdList());
                ResourceId resourceId = new ResourceId();
                // The resource list is always filtered by app_id, which by now holds the form
                // value, the session value or the default.
                request.setAttribute("RESOURCEIDS",resourceId.getResourceIdList(app_id));
                return (mapping.findForward("success"));
        }
}
