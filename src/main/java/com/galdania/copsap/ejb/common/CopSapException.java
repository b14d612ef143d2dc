/*
 * Base checked exception of the business layer, carrying a message and optionally a cause.
 */
package com.galdania.copsap.ejb.common;

/**
 * 所有业务异常的基类
 */
public class CopSapException extends Exception {

	public CopSapException(String message) {
		super(message);
	}

	public CopSapException(String message, Throwable cause) {
		super(message, cause);
	}
}
