/*
 * Carries one log entry read back for display: user and userCard, client address, time, numeric
 * type and status, and a description. The constructor alone sets the fields and getters only read
 * them, so an entry does not change once built.
 */
package com.galdania.copsap.ejb.session.transaction;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志
 */
public class Transaction implements Serializable {

	private String user_id;
	private String userCard;
	private String ipaddress;
	private Date date_local;
	/**
	 * Type and status are boxed Integers, so either can be null.
	 */
	private Integer transaction_type;
	private Integer transaction_status;
	private String transaction_desc;

	public Transaction(String user_id, String userCard, String ipaddress, Date date_local,
			Integer transaction_type, Integer transaction_status, String transaction_desc) {
		this.user_id = user_id;
		this.userCard = userCard;
		this.ipaddress = ipaddress;
		this.date_local = date_local;
		this.transaction_type = transaction_type;
		this.transaction_status = transaction_status;
		this.transaction_desc = transaction_desc;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUserCard() {
		return userCard;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public Date getDate_local() {
		return date_local;
	}

	public Integer getTransaction_type() {
		return transaction_type;
	}

	public Integer getTransaction_status() {
		return transaction_status;
	}

	public String getTransaction_desc() {
		return transaction_desc;
	}
}
