package com.galdania.copsap.appinterface.server;

import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.session.apply.Apply;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
import com.galdania.copsap.util.EjbTools;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 用户注册申请提交服务AddUser类：
 * 功能：
 * 继承HttpServlet类，
 * 重载doPost和doGet方法，用户请求方式可以GET或者POST。
 * 将用户的的注册申请信息加到注册申请队列中。
 * 请求参数：
 * 请求<br>
 * /AppInt/AddUser.sap?user_id=userId&dynamic_01=userName&dynamic_02=password&dynamic_03=sex&...
 * 应答：
 * 如果成功，返回"true"。
 * 如果失败，返回"Err="+错误原因。
 */
public class AddUser extends HttpServlet {
	/**
	 * Constructor of the object.
	 */
	public AddUser() {
		super();
	}

	/**
	 * Destruction of the servlet. <br>
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 功能：
	 * 用户发送GET请求的时候，会调用该方法。
	 * 方法中完成将用户的的注册申请信息加到注册申请队列中。
	 *
	 * @param request 用户的请求.
	 * @param response 服务对客户请求的响应.
	 * @throws ServletException 标准servlet的错误.
	 * @throws IOException 处理中的IO错误.
	 */
	public void doGet(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		//内容类型设置
		response.setContentType("text/html");

		//获取IO输出流
		PrintWriter out = response.getWriter();

		//错误提示字符串
		String message = "";
		String managerId = "AppManager";

		/**
		 * 获取request信息
		 */
		//user id
		String user_id    = request.getParameter("user_id");
		//user attribute
		String dynamic_01 = request.getParameter("dynamic_01");
		String dynamic_02 = request.getParameter("dynamic_02");
		String dynamic_03 = request.getParameter("dynamic_03");
		String dynamic_04 = request.getParameter("dynamic_04");
		String dynamic_05 = request.getParameter("dynamic_05");
		String dynamic_06 = request.getParameter("dynamic_06");
		String dynamic_07 = request.getParameter("dynamic_07");
		String dynamic_08 = request.getParameter("dynamic_08");
		String dynamic_09 = request.getParameter("dynamic_09");
		String dynamic_10 = request.getParameter("dynamic_10");
		String dynamic_11 = request.getParameter("dynamic_11");
		String dynamic_12 = request.getParameter("dynamic_12");
		String dynamic_13 = request.getParameter("dynamic_13");
		String dynamic_14 = request.getParameter("dynamic_14");
		String dynamic_15 = request.getParameter("dynamic_15");
		String dynamic_16 = request.getParameter("dynamic_16");
		String dynamic_17 = request.getParameter("dynamic_17");
		String dynamic_18 = request.getParameter("dynamic_18");
		String dynamic_19 = request.getParameter("dynamic_19");
		String dynamic_20 = request.getParameter("dynamic_20");

		//Lookup资源池,获取Applys
		ApplysHome home = null;
		try {
			home = (ApplysHome)EjbTools.ejbLookup("java:copsap/Applys",
						"com.galdania.copsap.ejb.session.apply.ApplysHome");
		} catch (Exception e) {
			message = e.getLocalizedMessage();
		}

		if(message != null && message.equals("")){
			try{
				Applys applys = home.create();

				Date date=new Date();

				Apply apply = new Apply(date, null, user_id,
							dynamic_01, dynamic_02, dynamic_03, dynamic_04, dynamic_05,
							dynamic_06, dynamic_07, dynamic_08, dynamic_09, dynamic_10,
							dynamic_11, dynamic_12, dynamic_13, dynamic_14, dynamic_15,
							dynamic_16, dynamic_17, dynamic_18, dynamic_19, dynamic_20,
							null, null, null, null, date, managerId, null, null
							);

				//添加到注册申请队列中
				applys.addApply(apply, managerId, request.getRemoteAddr());
			} catch(ExistException e) {
				//如果用户id存在,返回错误信息
				message = e.getLocalizedMessage();
			} catch (Exception e) {
				message = e.getLocalizedMessage();
			}
		}

		//构造返回字符串
		if("".equals(message)){
			out.write("true");
		} else{
			out.write("Err=" + message);
		}

		out.flush();
		out.close();
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * 功能：
	 * 用户发送Post请求的时候，会调用该方法。
	 * 方法中调用doGet(request, response)。
	 *
	 * @param request 用户的请求.
	 * @param response 服务对客户请求的响应.
	 * @throws ServletException 标准servlet的错误.
	 * @throws IOException 处理中的IO错误.
	 */
	public void doPost(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		doGet(request,response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 功能：
	 * 1. Servlet在装载之后立即初始化这个方法。如果要进行相关初始化工作，可以在这个方法中实现。
	 * 2. 假如servlet在启动的时候初始化失败，这个需要在这个方法中抛出ServletException,并给出提示
	 *
	 * @throws ServletException if an error occure
	 */
	public void init() throws ServletException {
	}
}
