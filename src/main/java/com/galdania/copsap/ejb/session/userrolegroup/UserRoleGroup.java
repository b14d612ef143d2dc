/*
 * Immutable value for one userrolegroup row: a user's role group in one application and the user's
 * account id and password there. The constructor's parameter order matches the SELECT column order
 * in UserRoleGroupsBean.
 */
package com.galdania.copsap.ejb.session.userrolegroup;

import java.io.Serializable;

/**
 * 用户角色组
 */
public class UserRoleGroup implements Serializable {

	private String user_id;
	private String app_id;
	private String role_gid;
	private String app_user_id;
	private String app_user_pwd;

	public UserRoleGroup(String user_id, String app_id, String role_gid, String app_user_id,
			String app_user_pwd) {
		this.user_id = user_id;
		this.app_id = app_id;
		this.role_gid = role_gid;
		this.app_user_id = app_user_id;
		this.app_user_pwd = app_user_pwd;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getRole_gid() {
		return role_gid;
	}

	public String getApp_user_id() {
		return app_user_id;
	}

	public String getApp_user_pwd() {
		return app_user_pwd;
	}
}
