/*
 * Handles a Struts form submission that creates a role group and assigns its roles. The execute
 * method reads the group id, name, application id and selected role ids from the form and
 * upper-cases the id. It looks up the RoleGroups home under java:copsap/RoleGroups, creates a
 * session bean, adds the group, then sets its role list in a second call. Exclude and exist
 * failures return to the input page with a global error, while a failed lookup or any other
 * failure is rethrown as a ServletException.
 */
package com.galdania.copsap.management.rolegroup;

import com.galdania.copsap.ejb.common.ExcludeException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroup;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroups;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroupsHome;
import com.galdania.copsap.util.EjbTools;

import java.util.ArrayList;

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

public final class RoleGroupAddAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		
		// Properties are read by name, so the form bean must expose role_gid, role_gname and
		// app_id as String and groupRoles as String[], or these casts fail.
		String role_gid = (String)PropertyUtils.getSimpleProperty(form, "role_gid");
		String role_gname = (String)PropertyUtils.getSimpleProperty(form, "role_gname");
		String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");
		String[] groupRoles = (String[])PropertyUtils.getSimpleProperty(form, "groupRoles");
		// Input "admin" becomes "ADMIN", and this same upper-cased id is used for both the new
		// group and its role assignment.
		role_gid = role_gid.toUpperCase();
		
		RoleGroupsHome home = null;
		try {
			home =(RoleGroupsHome)EjbTools.ejbLookup(
				"java:copsap/RoleGroups",
				RoleGroupsHome.class.getName() );
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/RoleGroups",e);
		}
		
		try {
			RoleGroup roleGroup = new RoleGroup(role_gid,role_gname,app_id);
			RoleGroups bean = home.create();
			bean.addRoleGroup(roleGroup);
			
			// Copies the selected role ids one by one; an empty selection gives an empty list.
			ArrayList list = new ArrayList();
			for(int i=0;i<groupRoles.length;i++){
				list.add(groupRoles[i]);
			}
			bean.setRoleGroupRoles(app_id, role_gid, list);
		}
		catch (ExcludeException ex){
			// The exception message is passed as the argument of error.rolegroup.exclude, so the
			// page can show the detail.
			errors.add( ActionErrors.GLOBAL_ERROR , 
					new ActionError( "error.rolegroup.exclude" , ex.getMessage()) );
			saveErrors(request,errors);
			return (mapping.getInputForward());
		}
		catch (ExistException ex){
			errors.add( ActionErrors.GLOBAL_ERROR , 
					new ActionError( "error.rolegroup.add" ) );
			saveErrors(request,errors);
			return (mapping.getInputForward());
		}
		catch (Exception e){
			throw new ServletException(e.toString(),e);
		}
        return (mapping.findForward("success"));
	}
}
