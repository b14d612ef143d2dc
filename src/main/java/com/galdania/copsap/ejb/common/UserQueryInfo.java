/*
 * Serializable search criteria for the user queries, set through plain setters and read back
 * unchanged. Text criteria that are null or blank add no condition when given to DbTools.addLike
 * or addDateRange.
 */
package com.galdania.copsap.ejb.common;

import java.io.Serializable;

/**
 * 用户查询条件: user_id, name (dynamic_01) and card contain the values; apply or create date within the range; status -1 any
 */
public class UserQueryInfo implements Serializable {

	private String user_id;
	private String userName;
	private String dynamic_10;
	private String date_start;
	private String date_end;
	/**
	 * The default is -1, so a search that never calls setStatus matches any status; real codes run
	 * from 0 to 6 as in DataMapping.
	 */
	private int status = -1;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setDynamic_10(String dynamic_10) {
		this.dynamic_10 = dynamic_10;
	}

	public String getDynamic_10() {
		return dynamic_10;
	}

	/**
	 * Given to DbTools.addDateRange as yyyy-MM-dd; there the end day is included, through the
	 * bound of less than end plus one day.
	 */
	public void setDate_start(String date_start) {
		this.date_start = date_start;
	}

	public String getDate_start() {
		return date_start;
	}

	public void setDate_end(String date_end) {
		this.date_end = date_end;
	}

	public String getDate_end() {
		return date_end;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
