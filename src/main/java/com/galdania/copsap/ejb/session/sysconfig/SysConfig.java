/*
 * Carries one system parameter row: program and parameter names, value, description, last change
 * time, manager and a readonly flag. Only the names, description and value have getters.
 */
package com.galdania.copsap.ejb.session.sysconfig;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统参数
 */
public class SysConfig implements Serializable {

	private String prog_name;
	private String param_desc;
	private Date date_local;
	private String manager_id;
	/**
	 * SysConfigsBean's SELECT supplies NULL for param_type, default_value, min_value and
	 * max_value, so these four are null in every object it builds.
	 */
	private String param_type;
	private String default_value;
	private String min_value;
	private String max_value;
	private String param_name;
	private String param_value;
	/**
	 * amdSysConfig changes only rows where this is 0.
	 */
	private Integer readonly;

	public SysConfig(String prog_name, String param_desc, Date date_local, String manager_id,
			String param_type, String default_value, String min_value, String max_value,
			String param_name, String param_value, Integer readonly) {
		this.prog_name = prog_name;
		this.param_desc = param_desc;
		this.date_local = date_local;
		this.manager_id = manager_id;
		this.param_type = param_type;
		this.default_value = default_value;
		this.min_value = min_value;
		this.max_value = max_value;
		this.param_name = param_name;
		this.param_value = param_value;
		this.readonly = readonly;
	}

	public String getProg_name() {
		return prog_name;
	}

	public String getParam_desc() {
		return param_desc;
	}

	public String getParam_name() {
		return param_name;
	}

	public String getParam_value() {
		return param_value;
	}
}
