/*
 * Deletes one user through the Users session bean and answers in plain text. It looks up the
 * bean's home, creates a Users instance, then calls delUser with the user_id parameter, a fixed
 * manager id and the caller's address. Any exception becomes the reply Err= plus its localized
 * message; otherwise the reply is true.
 */
package com.galdania.copsap.appinterface.server;

import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
import com.galdania.copsap.util.EjbTools;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 用户删除服务DelUser类：
 * 功能：
 * 继承HttpServlet类，
 * 重载doPost和doGet方法，用户请求方式可以GET或者POST。
 * 删除用户及其注册申请。
 * 请求参数：
 * /AppInt/DelUser.sap?user_id=userId
 * 应答：
 * 如果成功，返回"true"。
 * 如果失败，返回"Err="+错误原因。
 */
public class DelUser extends HttpServlet {

	public void doGet(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		//内容类型设置
		response.setContentType("text/html");

		//获取IO输出流
		PrintWriter out = response.getWriter();

		//错误提示字符串
		String message = "";
		// Passed to delUser as the acting manager on every request this servlet handles.
		String managerId = "AppManager";

		//user id
		String user_id = request.getParameter("user_id");

		try {
			// A failure in the lookup, the create or the delete lands in the catch below, so it is
			// reported in the reply rather than thrown to the container.
			UsersHome home = (UsersHome)EjbTools.ejbLookup("java:copsap/Users",
						"com.galdania.copsap.ejb.session.user.UsersHome");
			Users users = home.create();
			//删除用户及其注册申请
			users.delUser(user_id, managerId, request.getRemoteAddr());
		} catch (Exception e) {
			//如果用户不存在,返回错误信息
			message = e.getLocalizedMessage();
		}

		//构造返回字符串
		if("".equals(message)){
			// Success is recognised only by message still being the empty string it started as.
			out.write("true");
		} else{
			out.write("Err=" + message);
		}

		out.flush();
		out.close();
	}

	public void doPost(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		// POST takes the same path, and getParameter reads user_id from either the query string or
		// a form body.
		doGet(request,response);
	}
}
