package com.galdania.copsap.management.user;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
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
 * Set user auth type.
 * 
 * 
 */
public final class UserSetUserAuthTypeAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded, or <code>null</code> if the response has
	 * already been completed.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The optional ActionForm bean for this request (if any)
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 * 
	 * @exception Exception
	 *                if business logic throws an exception
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Extract attributes we will need
		ActionErrors errors = new ActionErrors();

		HttpSession session = request.getSession();

		String manager = (String) session.getAttribute("g_userId");
		String user_id = (String) PropertyUtils.getSimpleProperty(form,
				"user_id");

		String userAuthType = request.getParameter("userAuthType");
		String[] userMAuthType = request.getParameterValues("userMAuthType");

		int authType = -1;

		DataMapping dataMapping = new DataMapping();

		// A name the mapping does not recognise gives a negative key and is rejected before any
		// EJB call.
		authType = dataMapping.getUserAuthTypeKey(userAuthType);

		if (authType < 0) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"errors.irregular"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}
		
		int mAuthType = 0;
		// For auth type 1, selected flags are ignored and mAuthType stays 0, which clears any
		// stored flags below. Each recognised name adds its key. The same name sent twice adds it
		// twice, for example 2 + 2 = 4. Keys of 0 or less are skipped.
		if (userMAuthType != null && authType != 1) {
			for (int i = 0; i < userMAuthType.length; i ++) {
				int eachMAuthType = dataMapping.getUserMAuthTypeKey(userMAuthType[i]);
				if (eachMAuthType > 0) {
					mAuthType = mAuthType + eachMAuthType;
				}
			}
		}

		UsersHome home = null;
		Users users = null;

		// Retrieve users
		try {

			home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users",
					"com.galdania.copsap.ejb.session.user.UsersHome");
			users = home.create();
			
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Users", e);
		}

        // 不同验证方式的卡不能混用
        if(authType == 1){
            // No new card value exists here, so null is passed as the card.
            if (users.isOtherUserCardExist(user_id, null)){
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass.cardexist"));
                saveErrors(request, errors);
                return (mapping.getInputForward());
            }
        }
        else if(authType == 3){
            if (users.isOtherCentralUserCardExist(user_id, null)){
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.apply.pass.centralcardexist"));
                saveErrors(request, errors);
                return (mapping.getInputForward());
            }
        }

		
		try {

			boolean bAuthTypeChange = false;

			// The old value is read before writing, so status 5 is set only on an actual change.
			int oldAuthType = users.getUserAuthType(user_id);
			if (oldAuthType != authType) {
				users.setUserAuthType(user_id, authType, manager, request
						.getRemoteAddr());

				// Changing the auth type sets the user status to 5
				users.setUserStatus(user_id, 5, manager,
						request.getRemoteAddr());
				bAuthTypeChange = true;
			}

			int oldMAuthType = users.getUserMAuthType(user_id);

			// Status 5 is skipped when the auth type change already set it. Old 2, new 6: 6 > 2,
			// so status 5. Old 6, new 2: 6 & 2 = 2, so no change. Old 4, new 2: 4 & 2 = 0, so
			// status 5. A new value of 0 never sets it.
			if (oldMAuthType != mAuthType) {
				users.setUserMAuthType(user_id, mAuthType, manager, request
						.getRemoteAddr());
				// Added auth flags also set the user status to 5
				if (bAuthTypeChange == false && mAuthType > 0 &&
						(mAuthType > oldMAuthType || (oldMAuthType&mAuthType) == 0)) { 
					users.setUserStatus(user_id, 5, manager
								, request.getRemoteAddr());
				}
			}

		} catch (NotExistException e) {
			// A missing user found at any step in this block returns the input page. Writes already made
			// earlier in the block are not undone.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"errors.usernotexist"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}

		return mapping.findForward("success");
	}
}
