/*
 * A CopSapException subtype; amdApplication and delApplication throw it when no row matched.
 */
package com.galdania.copsap.ejb.common;

/**
 * 记录不存在
 */
public class NotExistException extends CopSapException {

	public NotExistException(String message) {
		super(message);
	}
}
