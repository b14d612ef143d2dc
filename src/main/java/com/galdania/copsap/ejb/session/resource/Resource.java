/*
 * Carries one resource row as an immutable value: a resource id, name and value that belong to one
 * application. ResourcesBean builds it from query rows and reads it back to insert or amend rows.
 */
package com.galdania.copsap.ejb.session.resource;

import java.io.Serializable;

/**
 * 资源
 */
public class Resource implements Serializable {

	private String res_id;
	private String res_name;
	private String res_value;
	private String app_id;

	public Resource(String res_id, String res_name, String res_value, String app_id) {
		this.res_id = res_id;
		this.res_name = res_name;
		this.res_value = res_value;
		this.app_id = app_id;
	}

	public String getRes_id() {
		return res_id;
	}

	public String getRes_name() {
		return res_name;
	}

	public String getRes_value() {
		return res_value;
	}

	public String getApp_id() {
		return app_id;
	}
}
