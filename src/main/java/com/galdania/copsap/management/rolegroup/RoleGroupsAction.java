/*
 * Lists role groups for the list page. It first works out the application and remembers it in the
 * session for later requests. It then fetches the groups for that application, or for all
 * applications when the value is "*". For each group it makes a second call to fetch the group's
 * role ids and joins them into one display string. The rows go to ROLEGROUPS, and the chosen
 * app_id and the application id list go to APPLICATIONIDS.
 */
package com.galdania.copsap.management.rolegroup;

import com.galdania.copsap.ejb.session.rolegroup.RoleGroup;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroups;
import com.galdania.copsap.ejb.session.rolegroup.RoleGroupsHome;
import com.galdania.copsap.management.application.ApplicationId;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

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

/**
 * list角色组
 */
public final class RoleGroupsAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String adminName = (String)session.getAttribute("userName");
		String app_id = (String)PropertyUtils.getSimpleProperty(form, "app_id");
		// The application is resolved in order: a non-empty form value is used and saved, then the
		// session value, then "COPSAP", which is also saved.
		if(app_id!=null&&!app_id.equals("")){
			//用戶选择后写入app_id，继续使用
			session.setAttribute("app_id", app_id);
		}
		else{
			//用戶未选择，且session为空，默认选COPSAP
			app_id = (String)session.getAttribute("app_id");
			if(app_id==null||app_id.equals("")){
				app_id = "COPSAP";
				session.setAttribute("app_id", app_id);
			}
		}
		
		//取EJBHome
		RoleGroupsHome home = null;
		try {
			home =(RoleGroupsHome)EjbTools.ejbLookup(
					"java:copsap/RoleGroups",
					RoleGroupsHome.class.getName() );
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/RoleGroups",e);
		}
		
		//获数据方法
		ArrayList list = new ArrayList();
		try {
			RoleGroups ref = home.create();
			//获角色组信息，"*"表示全部应用
			Iterator iter = null;
			// Only the exact value "*" lists all applications; "*" can come from the form or the
			// session, but never from the default.
			if(app_id.equals("*")){
				iter = ref.getRoleGroups().iterator();
			}
			else{
				iter = ref.getRoleGroupsByAppId(app_id).iterator();
			}
			while( iter.hasNext() ){
				RoleGroup roleGroup = (RoleGroup)iter.next();
				HashMap row = new HashMap();
				String groupRoles = "";
				// Roles are fetched using the group's own app_id, so each group gets its own roles
				// even when "*" lists several applications.
				Iterator subIter = ref.getRoleGroupRoles(roleGroup.getApp_id(),roleGroup.getRole_gid()).iterator();
				while(subIter.hasNext()){
					// Each role id is followed by a space, so roles A and B give "A B " with a
					// trailing space, and a group with no roles gives "".
					groupRoles+=(String)subIter.next()+" ";
				}
				
				row.put("role_gid", convert(roleGroup.getRole_gid()));
				row.put("role_gname",convert(roleGroup.getRole_gname()));
				row.put("app_id",convert(roleGroup.getApp_id()));
				// The joined role string is stored without the GB-to-ISO conversion applied to the
				// other three fields.
				row.put("groupRoles",groupRoles);
				list.add(row);
			}
		}
		catch (Exception e){
			throw new ServletException(e.toString(),e);
		}
	     
		request.setAttribute("ROLEGROUPS", list);
		// This is the resolved app_id, so the page sees the session or default value when the form
		// left it empty.
		request.setAttribute("app_id", app_id);
		
        ApplicationId appid = new ApplicationId(); 
		request.setAttribute("APPLICATIONIDS", appid.getApplicationIdList());
        return (mapping.findForward("success"));
	}
	private String convert(String value){
		return StringTools.getGBtoISO(value);
	}
}
