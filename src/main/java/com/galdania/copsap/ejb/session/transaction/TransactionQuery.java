/*
 * Holds search criteria for log entries as a mutable bean filled through setters, and nothing in
 * it checks or combines the values. The dates stay strings exactly as given. transaction_type is a
 * primitive int, so an unset type reads as 0, and callers cannot tell an unset type from an
 * explicit 0.
 */
package com.galdania.copsap.ejb.session.transaction;

import java.io.Serializable;

/**
 * 操作日志查询条件
 */
public class TransactionQuery implements Serializable {

	private String user_id;
	private String dynamic_10;
	private int transaction_type;
	private String date_local_start;
	private String date_local_end;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setDynamic_10(String dynamic_10) {
		this.dynamic_10 = dynamic_10;
	}

	public String getDynamic_10() {
		return dynamic_10;
	}

	public void setTransaction_type(int transaction_type) {
		this.transaction_type = transaction_type;
	}

	public int getTransaction_type() {
		return transaction_type;
	}

	public void setDate_local_start(String date_local_start) {
		this.date_local_start = date_local_start;
	}

	public String getDate_local_start() {
		return date_local_start;
	}

	public void setDate_local_end(String date_local_end) {
		this.date_local_end = date_local_end;
	}

	public String getDate_local_end() {
		return date_local_end;
	}
}
