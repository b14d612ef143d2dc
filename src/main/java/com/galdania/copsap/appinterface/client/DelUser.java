/*
 * Deletes a user on the remote server by posting its encoded user_id to the Constants.APP_DEL_USER
 * path through ConnectServer, reading the reply the same way AddUser.add does.
 */
package com.galdania.copsap.appinterface.client;

import com.galdania.copsap.appinterface.util.ConnectServer;
import com.galdania.copsap.appinterface.util.Constants;

/***
 * DELETE THE USER MGR
 */
public class DelUser {
	
	private String message;
	
	public static void main(String[] args) {
        DelUser delUserMgr = new DelUser();
		
		if (!delUserMgr.delUser(System.getProperty("copsap.host", "10.1.9.80"), Integer.getInteger("copsap.port", 80).intValue(),"wxm11")){
            System.out.println("Err:" + delUserMgr.getMessage());
        } else {
            System.out.println("SUCC");
        }
	}
	
	/**
	 * 删除用户
	 * @param strSrvAddr
	 * @param iPort
	 * @param userId
	 * @return
	 */
	public boolean delUser(String strSrvAddr,int iPort,String userId) {
        boolean bRtn = false;
        String strRtnValue = null;
        ConnectServer conn = new ConnectServer();
        // Reuses AddUser's GB2312 encoding so ids are encoded as when added; a null userId is sent
        // as the text "null".
        strRtnValue = conn.getResponseByHttp(strSrvAddr, "user_id=" + AddUser.encode(userId),iPort,Constants.APP_DEL_USER);
        if (strRtnValue == null){
            message = conn.getMessage();
            return bRtn;
        }else if(strRtnValue.equals("true")){
            return true;
        }else {
            // Text after the first "=" becomes the error, or the whole reply when it has no "=".
            message = strRtnValue.substring(strRtnValue.indexOf("=") + 1);
            return bRtn;
        }
	}

    /**
	 * get errmsg
	 * @return
     */
	public String getMessage() {
        return this.message;
    }
}
