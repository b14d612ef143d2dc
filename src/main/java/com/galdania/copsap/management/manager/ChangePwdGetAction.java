/*
 * Prepares the change-password page. It looks up the manager auth server through AuthServerConfigs
 * and reads the minimum password length from SysConfigs. It then sets the server id, IP address, a
 * port and that length, together with the session's user id, as request attributes. Any lookup or
 * bean failure is wrapped in a ServletException, so the page is rendered only when all values were
 * read.
 */
package com.galdania.copsap.management.manager;

import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfig;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigs;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigs;
import com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome;
import com.galdania.copsap.util.EjbTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ChangePwdGetAction extends Action  {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
 			HttpServletRequest request, HttpServletResponse response
			) throws Exception {

		HttpSession session = request.getSession();
		AuthServerConfigsHome authServerConfigsHome = null;
		try {
			authServerConfigsHome = (AuthServerConfigsHome) EjbTools.ejbLookup(
					"java:copsap/AuthServerConfigs",
			"com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
		} catch (Exception exception) {
			throw new ServletException(
					"Failed to lookup java:copsap/AuthServerConfigs",
					exception);
		}
		AuthServerConfigs authServerConfigs = null;
		AuthServerConfig authserverconfig = null;
		// The value stays 0 only until SysConfigs answers; a failure there throws instead of
		// forwarding a zero length.
		int minPasswordLength = 0;
		try {
			authServerConfigs = authServerConfigsHome.create();
			authserverconfig = authServerConfigs.getManagerAuthServer();
		} catch (Exception exception1) {
			throw new ServletException(exception1.toString(), exception1);
		}
		//取得用户密码最小长度并返回
		try {
			SysConfigsHome sysConfigsHome = (SysConfigsHome) EjbTools.ejbLookup(
					"java:copsap/SysConfigs",
			"com.galdania.copsap.ejb.session.sysconfig.SysConfigsHome");
			SysConfigs sysConfigs = sysConfigsHome.create();
			minPasswordLength = sysConfigs.getMinPasswordLength();
		}
		catch (Exception exception2) {
			throw new ServletException(
					"Failed to lookup java:copsap/SysConfigs",
					exception2);
		}
		//应用需要端口和ip地址形式的 解析出端口号
		String ports = authserverconfig.getPort();
		// Only the part before the first colon is used: "443:8443" gives "443", while ":8443"
		// gives an empty first part and ":" gives an empty array, so both of those keep the
		// default.
		String[] port = ports.split(":");
		String usePort = "14431";//如果解析出来port为空 设置为管理服务器认证端口
		if (port.length > 0 && port[0].length() > 0){
			usePort = port[0];
		}
		
		// user_id comes from the session, not the request, so the page always shows the logged-in
		// manager.
		request.setAttribute("user_id",session.getAttribute("g_userId"));
		request.setAttribute("authserver_id",authserverconfig.getAuthserver_id());
		request.setAttribute("ipaddress",authserverconfig.getIpaddress());
		request.setAttribute("port",usePort);
		request.setAttribute("minPasswordLength", new Integer(minPasswordLength));

		return (mapping.findForward("success"));
	}
}
