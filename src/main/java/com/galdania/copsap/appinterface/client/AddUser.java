/*
 * Registers a user on a remote server by posting the user's fields through ConnectServer to the
 * Constants.APP_ADD_USER path. The fields go out as a GB2312 URL-encoded form. Callers fill fields
 * through the setters, then call add, which returns true only when the server replies with exactly
 * "true"; otherwise the reason is left for getMessage.
 */
package com.galdania.copsap.appinterface.client;

import com.galdania.copsap.appinterface.util.ConnectServer;
import com.galdania.copsap.appinterface.util.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** 
 * ADD THE USER MGR
 *  */
public class AddUser {
	private String userId;
	/**
	 * Optional fields start empty, so unset ones are sent as empty values; userId has no default
	 * and goes out as the text "null" if never set, because encode passes it through
	 * String.valueOf.
	 */
	private String userName = "";
	private String org = "";
	private String ou = "";
	private String duty = "";
	private String idCode = "";
	private String bankCode = "";
	private String phone = "";
	private String addr = "";
	private String email = "";
	private String message;

	public static void main(String[] args) {
        AddUser addUserMgr = new AddUser();
        addUserMgr.setUserId("WXM11");
        addUserMgr.setUserName("王小明");
		
		// Demo run: host and port come from the system properties copsap.host and copsap.port,
		// falling back to the shown defaults.
		if (!addUserMgr.add(System.getProperty("copsap.host", "10.1.9.80"), Integer.getInteger("copsap.port", 80).intValue())){
            System.out.println("Err:" + addUserMgr.getMessage());
        } else {
            System.out.println("SUC");
        }
	}
	
	/**
	 * 增加用户
	 * @return
	 */
	public boolean add(String strSrvAddr,int iPort) {
		boolean bRtn = false;
		String strRtnValue = null;
		// Only userName is required here; a missing userId is not checked.
		if (userName != null && !userName.equals("")) {
            ConnectServer conn = new ConnectServer();
			strRtnValue = conn.getResponseByHttp(strSrvAddr, buildParamInfo(),iPort,Constants.APP_ADD_USER);
            // A null reply means the request itself failed, so ConnectServer's own message is
            // copied.
            if (strRtnValue == null){
                message = conn.getMessage();
                return bRtn;
            }else if(strRtnValue.equals("true")){
                return true;
            }else {
                // Keeps the text after the first "="; e.g. "error=exists" gives "exists", and a
                // reply with no "=" is kept whole, since indexOf gives -1 and -1 plus 1 is 0.
                message = strRtnValue.substring(strRtnValue.indexOf("=") + 1);
                return bRtn;
            }
		}else {
			message = "userName is empt";
		}
		
		return bRtn;
	}
	
	/**
	 * 系统消息
	 * @return
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * 按GB2312对参数值作URL编码(服务器以GB2312解码)
	 * @param value
	 * @return
	 */
	static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "GB2312");
		} catch (UnsupportedEncodingException e) {
			// GB2312 support is required, so a missing charset becomes an unchecked error instead
			// of a boolean failure.
			throw new IllegalStateException(e);
		}
	}

	/***
	 * 组装待传递给服务器的信息
	 * @return
	 */
	private String buildParamInfo() {
		StringBuffer sbParam = new StringBuffer();
		// userName goes out as dynamic_01 through email as dynamic_09; only values are encoded,
		// parameter names are written as is.
		sbParam.append("user_id=" + encode(this.userId));
		sbParam.append("&dynamic_01=" + encode(this.userName));
		sbParam.append("&dynamic_02=" + encode(this.org));
		sbParam.append("&dynamic_03=" + encode(this.ou));
		sbParam.append("&dynamic_04=" + encode(this.duty));
		sbParam.append("&dynamic_05=" + encode(this.idCode));
		sbParam.append("&dynamic_06=" + encode(this.bankCode));
		sbParam.append("&dynamic_07=" + encode(this.phone));
		sbParam.append("&dynamic_08=" + encode(this.addr));
		sbParam.append("&dynamic_09=" + encode(this.email));
		
		return sbParam.toString();
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getOu() {
		return ou;
	}

	public void setOu(String ou) {
		this.ou = ou;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
