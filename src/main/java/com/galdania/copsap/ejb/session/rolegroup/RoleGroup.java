/*
 * Carries one role group as an immutable value: its id and name within one application.
 * RoleGroupsBean uses app_id and role_gid together as the key.
 */
package com.galdania.copsap.ejb.session.rolegroup;

import java.io.Serializable;

/**
 * 角色组
 */
public class RoleGroup implements Serializable {

	private String role_gid;
	private String role_gname;
	private String app_id;

	public RoleGroup(String role_gid, String role_gname, String app_id) {
		this.role_gid = role_gid;
		this.role_gname = role_gname;
		this.app_id = app_id;
	}

	public String getRole_gid() {
		return role_gid;
	}

	public String getRole_gname() {
		return role_gname;
	}

	public String getApp_id() {
		return app_id;
	}
}
