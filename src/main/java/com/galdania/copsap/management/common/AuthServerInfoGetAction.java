/*
 * Looks up the authorization-server configuration session bean and asks it for the manager's auth
 * server record. It then puts that record's id, its IP address (passed through
 * StringTools.getGBtoISO) and its first port into the request and forwards to "success". A failed
 * lookup or a failed bean call is rethrown as a ServletException, so the view never renders with
 * part of the data.
 */
package com.galdania.copsap.management.common;

import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfig;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigs;
import com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class AuthServerInfoGetAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
    throws Exception {

        request.getSession();

        //查找AuthServerConfig EJB
        AuthServerConfigsHome serverHome = null;

        try{
              serverHome = (AuthServerConfigsHome)EjbTools.ejbLookup("java:copsap/AuthServerConfigs","com.galdania.copsap.ejb.session.authserverconfig.AuthServerConfigsHome");
        }catch(Exception e){
              throw new ServletException("Failed to lookup java:copsap/AuthServerConfigs",e);
        }

        AuthServerConfig authserverconfig = null;

        //从EJB中获取授权服务器的配置
        try {
            AuthServerConfigs server = serverHome.create();
            authserverconfig = server.getManagerAuthServer();
        } catch (Exception e){
            //EJB错误
            throw new ServletException(e.toString(),e);
        }

        //对查询结果进行处理，并放到request里面

        //拆分端口
        String ports = authserverconfig.getPort();

        // The stored port value can hold several colon-separated ports, and only the first is
        // shown: "8443:9443" gives "8443". A value of ":" splits into a zero-length array because
        // split drops trailing empty strings, which is why the length is checked before port[0] is
        // read.
        String port[] = ports.split(":");
        // Fallback used when the stored value yields no first segment, for example ":9443", whose
        // first segment is empty.
        String usePort = "14431";

        if(port.length>0 && port[0].length()>0){
            usePort = port[0];
        }

        request.setAttribute("authserver_id",authserverconfig.getAuthserver_id());
        request.setAttribute("ipaddress",StringTools.getGBtoISO(authserverconfig.getIpaddress()));
        request.setAttribute("port",usePort);

        return mapping.findForward("success");
    }

}
