package com.galdania.copsap.ejb.session.dispense;

import java.io.Serializable;

/**
 * 用户帐户信息: the key is the initial password for auth type 1, otherwise the activation code
 */
public class DispenseInfo implements Serializable {

	private String user_id;
	private int auth_type;
	private String key;

	public DispenseInfo(String user_id, int auth_type, String key) {
		this.user_id = user_id;
		this.auth_type = auth_type;
		this.key = key;
	}

	public String getUser_id() {
		return user_id;
	}

	public int getAuth_type() {
		return auth_type;
	}

	public String getKey() {
		return key;
	}
}
