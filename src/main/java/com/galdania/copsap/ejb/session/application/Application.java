/*
 * Serializable value object for one application row. DbTools.reader fills it through its
 * three-argument constructor, so queries must select app_id, app_name and remark in that order.
 */
package com.galdania.copsap.ejb.session.application;

import java.io.Serializable;

/**
 * 应用系统
 */
public class Application implements Serializable {

	private String app_id;
	private String app_name;
	private String remark;

	public Application(String app_id, String app_name, String remark) {
		this.app_id = app_id;
		this.app_name = app_name;
		this.remark = remark;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getRemark() {
		return remark;
	}
}
