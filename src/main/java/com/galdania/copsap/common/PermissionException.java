package com.galdania.copsap.common;

/**
 * 权限异常: the operation is not allowed to this manager or on this record.
 */
public class PermissionException extends Exception {

	public PermissionException(String message) {
		super(message);
	}
}
