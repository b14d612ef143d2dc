/*
 * Prepares the selection lists for an operation form without calling the Operations bean. The
 * application id comes from the request parameter. When that parameter is missing or empty, it
 * comes from the session attribute "app_id", which OperationsAction stores. The chosen ids, the
 * full application id list and the resource id list for that application are set as request
 * attributes before forwarding to "success".
 */
package com.galdania.copsap.management.operation;

import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.management.resource.ResourceId;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class OperationGetAppIdAction extends Action {
        /**
         * Prepare the application and resource id lists for the operation form
         */
        public ActionForward execute(ActionMapping mapping,
                    ActionForm form,
                    HttpServletRequest request,
                    HttpServletResponse response)
                throws Exception {

                // Extract attributes we will need
                HttpSession session = request.getSession();
                String adminName = (String)session.getAttribute("userName");

                // Get detail data
                ApplicationId appid = new ApplicationId();
                String app_id = request.getParameter("app_id");
                String res_id = request.getParameter("res_id");

		// An empty parameter counts as missing, so a request with app_id="" still picks up the
		// session value.
		if(app_id == null || app_id.equals("")){
		    	app_id = (String) session.getAttribute("app_id");
		} 

		request.setAttribute("app_id",app_id);
		request.setAttribute("res_id",res_id);
                request.setAttribute("APPLICATIONIDS",appid.getApplicationIdList());

                ResourceId resourceId = new ResourceId();
		// With no application id from either source, RESOURCEIDS is an empty ArrayList rather than
		// null or an unfiltered list. For example, no parameter and no session value gives an
		// empty resource list.
		if( app_id == null || app_id.equals(""))
                	request.setAttribute("RESOURCEIDS",new ArrayList());
		else
                	request.setAttribute("RESOURCEIDS",resourceId.getResourceIdList(app_id));

		return (mapping.findForward("success"));
	}
}
