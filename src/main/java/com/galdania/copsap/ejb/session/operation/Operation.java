/*
 * Holds one operation row: oper_id, app_id and res_id together identify it, and oper_name is its
 * display name. The constructor follows the SELECT column order in OperationsBean.
 */
package com.galdania.copsap.ejb.session.operation;

import java.io.Serializable;

/**
 * 操作
 */
public class Operation implements Serializable {

	private String oper_id;
	private String app_id;
	private String res_id;
	private String oper_name;

	public Operation(String oper_id, String app_id, String res_id, String oper_name) {
		this.oper_id = oper_id;
		this.app_id = app_id;
		this.res_id = res_id;
		this.oper_name = oper_name;
	}

	public String getOper_id() {
		return oper_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getRes_id() {
		return res_id;
	}

	public String getOper_name() {
		return oper_name;
	}
}
