package com.galdania.copsap.management.user;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
import com.galdania.copsap.util.EjbTools;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Get user auth type information.
 * 
 * 
 */
public final class UserGetUserAuthTypeAction extends Action {

	/**
	 * Assigned in execute before getUserMAuthTypeList is called, and that helper needs it
	 * non-null.
	 */
	DataMapping dataMapping = null;
    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded, or <code>null</code> if the response has
     * already been completed.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception Exception if business logic throws an exception
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

    	HttpSession session = request.getSession();

    	String adminName = (String)session.getAttribute("userName");
    	
        // Extract attributes we will need
        String user_id = (String) PropertyUtils.getSimpleProperty(form, "user_id");

        UsersHome home = null;
        int authType;
        int mAuthType;

        // Retrieve users
        try {
        	
            home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
                    "com.galdania.copsap.ejb.session.user.UsersHome");
            // These -1 values are only placeholders. Either the calls below overwrite them or the
            // method throws.
            authType = -1;
            mAuthType = -1;
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Users", e);
        }

        try {
            Users users = home.create();
            // Both values come from the same session bean instance, read in this order.
            authType = users.getUserAuthType(user_id);
            mAuthType = users.getUserMAuthType(user_id);
        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        // Set user auth type
    	dataMapping = new DataMapping();

        request.setAttribute("user_id", user_id);
        request.setAttribute("userAuthType", dataMapping.getUserAuthType(new Integer(authType)));
        request.setAttribute("userAuthTypeItems", dataMapping.getUserAuthTypeItems());
        // The stored flag value is sent as a list of names, not as a number.
        request.setAttribute("userMAuthType", getUserMAuthTypeList(mAuthType));
        request.setAttribute("userMAuthTypeItems", dataMapping.getUserMAuthTypeItems());

        return mapping.findForward("success");
    }
    
    /**
     * Splits the bit flags 4, 2 and 1 of the given auth type into their names.
     */
    private ArrayList getUserMAuthTypeList(int mAuthType) {
    	
    	ArrayList list = new ArrayList();
    	
    	// Zero means no flags, which gives an empty list.
    	if (mAuthType == 0) {
    		return list;
    	}
    	
    	// i takes the values 4, 2 and 1, then stops at 0, so only the low three bits count. For
    	// example, 5 yields the names for 4 and then 1, and a bit of 8 is ignored.
    	for (int i = 4; i > 0; i = i/2) {
    		// A negative value such as -1 has all three bits set and lists all three names.
    		if ((mAuthType&i) > 0) {
                list.add(dataMapping.getUserMAuthType(new Integer(i)));	
    		}
    	}    	
    	
    	return list;
    }
}
