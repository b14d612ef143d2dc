/*
 * Carries one role permission row. Its key is the role, application, resource and operation; it
 * also holds a permission code and two restriction strings kept as plain text.
 */
package com.galdania.copsap.ejb.session.roleacl;

import java.io.Serializable;

/**
 * 角色权限
 */
public class RoleAcl implements Serializable {

	private String role_id;
	private String app_id;
	private String res_id;
	private String oper_id;
	private Integer permission;
	private String time_restrict;
	private String date_restrict;

	public RoleAcl(String role_id, String app_id, String res_id, String oper_id,
			Integer permission, String time_restrict, String date_restrict) {
		this.role_id = role_id;
		this.app_id = app_id;
		this.res_id = res_id;
		this.oper_id = oper_id;
		this.permission = permission;
		this.time_restrict = time_restrict;
		this.date_restrict = date_restrict;
	}

	public String getRole_id() {
		return role_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getRes_id() {
		return res_id;
	}

	public String getOper_id() {
		return oper_id;
	}

	/**
	 * A null permission reads as 0, which RoleAclsBean treats as a grant, so a RoleAcl built with
	 * null is stored as granting.
	 */
	public int getPermission() {
		return permission == null ? 0 : permission.intValue();
	}

	public String getTime_restrict() {
		return time_restrict;
	}

	public String getDate_restrict() {
		return date_restrict;
	}
}
