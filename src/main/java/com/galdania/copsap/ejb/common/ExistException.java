/*
 * A CopSapException subtype with a message only; addApplication throws it for a duplicate app_id.
 */
package com.galdania.copsap.ejb.common;

/**
 * 记录已存在
 */
public class ExistException extends CopSapException {

	public ExistException(String message) {
		super(message);
	}
}
