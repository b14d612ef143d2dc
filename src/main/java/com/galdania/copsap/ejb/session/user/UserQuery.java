package com.galdania.copsap.ejb.session.user;

import java.io.Serializable;

/**
 * 用户查询条件
 */
public class UserQuery implements Serializable {

	private String user_id;
	private String userName;
	private String dynamic_10;
	private int status;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setDynamic_10(String dynamic_10) {
		this.dynamic_10 = dynamic_10;
	}

	public String getDynamic_10() {
		return dynamic_10;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
