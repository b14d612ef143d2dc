package com.galdania.copsap.ejb.session.manager;

import java.io.Serializable;
import java.util.Date;

/**
 * 管理员认证失败信息
 */
public class UserFailInfo implements Serializable {

	private String user_id;
	private Integer consecutive_failures;
	private Date reenable_date;

	public UserFailInfo(String user_id, Integer consecutive_failures, Date reenable_date) {
		this.user_id = user_id;
		this.consecutive_failures = consecutive_failures;
		this.reenable_date = reenable_date;
	}

	public UserFailInfo(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public Integer getConsecutive_failures() {
		return consecutive_failures;
	}

	public Date getReenable_date() {
		return reenable_date;
	}
}
