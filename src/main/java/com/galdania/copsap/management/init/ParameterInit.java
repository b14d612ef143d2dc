/*
 * Runs once at servlet start to prepare application data. It loads the page ACL and the restricted
 * operations from WEB-INF/conf into the context attributes "pageAcl" and "restrictAcl", which
 * AccessFilter and LoginAction read, and it sets up Log4j. Then it generates form JSP and script
 * files and table JSP files under /dynamic from configuration and template files. A failure
 * loading the ACL data aborts start-up with a ServletException. A failure while generating files
 * is only printed, and init continues.
 */
package com.galdania.copsap.management.init;

import com.galdania.copsap.common.AclInfo;
import com.galdania.copsap.common.InitLogConfInfo;
import com.galdania.copsap.common.ProduceFormItem;
import com.galdania.copsap.common.ProduceTableItem;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * 初始化Web服务器所需信息
 */
public class ParameterInit extends HttpServlet {

	/**
	 * Overrides the init method in Servlet.
	 * 覆盖Servlet.init方法
	 * @param config Context object of servlet
	 * @throws ServletException
	 */
	public void init(ServletConfig config) throws ServletException {

		// Must come first so the servlet's own getServletConfig works after init.
		super.init(config);
		ServletContext context = config.getServletContext();

		String confBase = context.getRealPath("/WEB-INF/conf/");
		String autoBase = context.getRealPath("/dynamic/");
		try {
		AclInfo aclInfo = new AclInfo();
		// These attribute names must match the lookups in AccessFilter and LoginAction.
		context.setAttribute("pageAcl", aclInfo.getAclInfo(confBase + "/acl.dat"));
		context.setAttribute("restrictAcl", aclInfo.getRestrictOperation(confBase + "/restrict.dat") );
		System.out.println("[CopSap Management Site] Acl Parameter init successful.");
        //初始化Log4j日志配置
        new InitLogConfInfo();
        System.out.println("[CopSap Management Site] Log4j Parameter init successful.");
		}catch(IOException e){
		//没有访问权限信息则不能启动
		throw new ServletException("Acl Parameter init failed", e);
		}

		ProduceFormItem formItem = new ProduceFormItem();
		try{
		// Each form config gives three HTML files, built with modes 1, 2 and 3 (suffixes none,
		// "Amd" and "Info"), plus one script file.
		ArrayList paramList = formItem.getParamList(confBase + "/formItemForManager.dat");
		formItem.writeData(autoBase + "/formManagerHtml.jsp", formItem.getFormHtml(paramList, 1));
		formItem.writeData(autoBase + "/formManagerHtmlAmd.jsp", formItem.getFormHtml(paramList, 2));
		formItem.writeData(autoBase + "/formManagerHtmlInfo.jsp", formItem.getFormHtml(paramList, 3));
		formItem.writeData(autoBase + "/formManagerScript.js", formItem.getFormScript(paramList));
		// The same list variable is reused for the user form config.
		paramList = formItem.getParamList(confBase + "/formItemForUser.dat");
		formItem.writeData(autoBase + "/formUserHtml.jsp", formItem.getFormHtml(paramList, 1));
		formItem.writeData(autoBase + "/formUserHtmlAmd.jsp", formItem.getFormHtml(paramList, 2));
		formItem.writeData(autoBase + "/formUserHtmlInfo.jsp", formItem.getFormHtml(paramList, 3));
		formItem.writeData(autoBase + "/formUserScript.js", formItem.getFormScript(paramList));
		System.out.println("[CopSap Management Site] Form Item File create successful.");
		}catch(IOException e){
		// An IOException skips the remaining form files, but table generation below still runs.
		System.out.println(e);
		}


		ProduceTableItem tableItem = new ProduceTableItem();
		// The config path must be set before any createTableItem call.
		tableItem.setConfPath(confBase + "/tableItem.dat");
		try{
		// Each call takes a key, a template file and an output JSP; an IOException stops the calls
		// after it.
		tableItem.createTableItem("pass", confBase + "/tableTemplet/pass.tpt", autoBase + "/tablePass.jsp");
		tableItem.createTableItem("dispense", confBase + "/tableTemplet/dispense.tpt", autoBase + "/tableDispense.jsp");
        tableItem.createTableItem("user", confBase + "/tableTemplet/user.tpt", autoBase + "/tableUser.jsp");
		tableItem.createTableItem("manager", confBase + "/tableTemplet/manager.tpt", autoBase + "/tableManager.jsp");
		System.out.println("[CopSap Management Site] Table Item File create successful.");
		}catch(IOException e){
		System.out.println(e);
		}
	}
}
