/*
 * Carries one role row of an application as an immutable value. RolesBean reads its fields to
 * insert or amend the row, trimming up_roleid and exclude_roleid and storing empty ones as NULL.
 */
package com.galdania.copsap.ejb.session.role;

import java.io.Serializable;

/**
 * 角色
 */
public class Role implements Serializable {

	private String role_id;
	private String app_id;
	private String role_name;
	private String up_roleid;
	/**
	 * Names at most one role of the same application. RolesBean rejects it when it equals role_id
	 * or up_roleid.
	 */
	private String exclude_roleid;
	private Integer maxusernum;

	public Role(String role_id, String app_id, String role_name, String up_roleid,
			String exclude_roleid, Integer maxusernum) {
		this.role_id = role_id;
		this.app_id = app_id;
		this.role_name = role_name;
		this.up_roleid = up_roleid;
		this.exclude_roleid = exclude_roleid;
		this.maxusernum = maxusernum;
	}

	public String getRole_id() {
		return role_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public String getUp_roleid() {
		return up_roleid;
	}

	public String getExclude_roleid() {
		return exclude_roleid;
	}

	public Integer getMaxusernum() {
		return maxusernum;
	}
}
