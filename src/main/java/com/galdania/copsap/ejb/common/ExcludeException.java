/*
 * A CopSapException subtype with a message only, so callers can catch it apart from its siblings.
 */
package com.galdania.copsap.ejb.common;

/**
 * 角色互斥
 */
public class ExcludeException extends CopSapException {

	public ExcludeException(String message) {
		super(message);
	}
}
