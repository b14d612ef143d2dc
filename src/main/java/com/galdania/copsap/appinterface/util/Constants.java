package com.galdania.copsap.appinterface.util;

/**
 * 常量集
 */

public final class Constants {
		//应用系统用户注册URL
	public static final String APP_ADD_USER			  = "/AppInt/AddUser.sap";
	
		//应用系统用户删除URL
	public static final String APP_DEL_USER=	         "/AppInt/DelUser.sap";
}
